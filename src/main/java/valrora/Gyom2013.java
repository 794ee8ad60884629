/*
 * Runs a modal Swing screen that records, reverses and re-records payment slips for a supplier.
 * Each slip is one header row in ruisk_h and up to six category rows in ruisk_b, all with trade
 * kind 'H'. Input moves through groups held in grp and applied by setGroup: G01 header (supplier,
 * date, amount), G02 slip number, G11 the six amount and memo rows, and G99 confirm. Enter runs
 * checkG01, checkG02 or checkG11 and advances, while cancelRtn steps back; add runs G01, G11, G99,
 * modify runs G02, G01, G11, G99, and delete runs G02, G99. Modify and delete keep the stored
 * amounts as they are: they insert a negated copy linked through rh_taino, and modify then inserts
 * a fresh slip, all in one CnPostgres transaction.
 */
package valrora;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbSirnam;

import inquiry.Gyom0220INQ;
import inquiry.Gyom0440INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/*****************************************************************************************
 *	処理概要	：	仕入・出金
 *****************************************************************************************/
public class Gyom2013 extends JDialog {
	//--------------------------------------------------------
	// serialVersionUID
	//--------------------------------------------------------
	private static final long serialVersionUID = 1L;
	//--------------------------------------------------------
	// common object
	//--------------------------------------------------------
	private String prgname = "Gyom2013";
	/**
	 * Points at this dialog so the anonymous listeners can pass it as the owner of the modal
	 * lookup dialogs opened by btn_sir and btn_den.
	 */
	private JDialog dialog = null;
	/**
	 * Content pane taken in the constructor; setItem adds every label, button and field to it, so
	 * it has to be set before setItem runs.
	 */
	private Container c = null;
	//--------------------------------------------------------
	// common variable
	//--------------------------------------------------------
	private String			sqlQuery = null;				// Ｓｑｌクエリ
	/**
	 * Current input group: "G01" header, "G02" slip number, "G11" detail rows or "G99" confirm.
	 * Every transition writes it and then calls setGroup with it, and the cancel button hands it
	 * to cancelRtn to choose the step back.
	 */
	private String			grp		= null;
	/**
	 * Key of the field that last gained focus, or a marker set by a button or a checkGxx method.
	 * Each focusLost handler runs its own check only while this still holds its key, so a lookup
	 * dialog or an Enter-driven focus move does not trigger a second check of the field being
	 * left.
	 */
	private String			itemName = null;				// Gainedフォーカス項目
	/**
	 * Written by insertRuiskHead with the number it stores. updateData and deleteData each declare
	 * a local of the same name, which hides this field inside those two methods.
	 */
	private String			sv_denno = "";
	//--------------------------------------------------------
	// オペレーションエリア
	//--------------------------------------------------------
	private JRadioButton	btn_add			= null;
	private JRadioButton	btn_mdy			= null;
	private JRadioButton	btn_del			= null;
	/**
	 * Joins btn_add, btn_mdy and btn_del in setItem so one mode is selected at a time; updateProc,
	 * cancelRtn and the slip number Enter handler branch on which one it is.
	 */
	private ButtonGroup		group			= null;
	private JButton			btn_end			= null;
	private JButton			btn_upt			= null;
	/**
	 * Enabled only while txt_srcode holds focus: that field's focusGained turns it on, and its
	 * focusLost and lockAll turn it off.
	 */
	private JButton			btn_sir			= null;
	/**
	 * Enabled only while txt_denno holds focus, through the same pairing of focus handlers and
	 * lockAll.
	 */
	private JButton			btn_den			= null;
	private JButton			btn_can			= null;
	//--------------------------------------------------------
	// テキストエリア
	//--------------------------------------------------------
	private static JTextField	txt_srcode		= null;
	/**
	 * Shows the supplier name found by readSirnam or checkRuisk; it is never focusable, so only
	 * code fills it.
	 */
	private JTextField			txt_srname		= null;
	/**
	 * Declared static, as is txt_srcode, so the reference is shared by every instance of this
	 * class; initClear resets both to null so each new dialog builds its own fields.
	 */
	private static JTextField	txt_denno		= null;
	/**
	 * Holds a two-digit year; every place that turns it into a full year adds 2000, together with
	 * the month and day fields beside it.
	 */
	private JTextField			txt_sihyy		= null;
	private JTextField			txt_sihmm		= null;
	private JTextField			txt_sihdd		= null;
	/**
	 * Header payment amount; checkG11 requires it to equal the sum in txt_gokei before the screen
	 * moves to G99.
	 */
	private JTextField			txt_sihkin		= null;
	/**
	 * Six amount rows. Row i sits on the same line as the category label at y = 190 + 25 * i and
	 * is tied to entry i of getShowKubunName("Gyom2013") when saving and loading. A blank or zero
	 * row is not stored.
	 */
	private JTextField[]			txt_kingak	= new JTextField[6];
	/**
	 * Memo per row; chkTekiyo rejects a memo on a row whose amount is blank.
	 */
	private JTextField[]			txt_tekiyo	= new JTextField[6];
	/**
	 * Read-only sum of the six rows, written by calcKingak and by checkRuisk.
	 */
	private JTextField			txt_gokei		= null;
	//--------------------------------------------------------
	// ラベルエリア
	//--------------------------------------------------------
	private JLabel			lbl_sihymd		= null;
	private JLabel			lbl_sihkin		= null;
	private JLabel			lbl_kingak		= null;
	private JLabel			lbl_syubet		= null;
	private JLabel			lbl_tekiyo		= null;
	private JLabel			lbl_genkin		= null;
	private JLabel			lbl_furi		= null;
	private JLabel			lbl_kogit		= null;
	private JLabel			lbl_nebik		= null;
	private JLabel			lbl_sosai		= null;
	private JLabel			lbl_sonota		= null;
	private JLabel			lbl_gokei		= null;
	/**
	 * Single message line: setRtnCode writes each check's message here, and setGroup clears it on
	 * every group change.
	 */
	private JLabel			lbl_msg			= null;
	//--------------------------------------------------------
	// 変数
	//--------------------------------------------------------
	private int				wk_ymd		= 0;				// 作業用年月日
	/**
	 * Cleared by updateProc before each run and set by insertData, updateData or deleteData when
	 * their SQLException handler runs; updateProc reads it to decide whether to clear the screen.
	 */
	private boolean			dbErr		= false;			// 更新異常
	/**
	 * Year-month key built as (2000 + yy) * 100 + mm and handed to the slip number routines
	 * together with the "DENSIH" key.
	 */
	private int				wk_yymm		= 0;				// 作業用年月
	/**
	 * wk_yy, wk_mm and wk_dd are scratch values that setItem, chkSihymd, checkRuisk, insertData,
	 * updateData, deleteData and insertRuiskHead each overwrite, so no method may rely on a value
	 * left by another.
	 */
	private int				wk_yy		= 0;				// 作業用年
	private int				wk_mm		= 0;				// 作業用月
	private int				wk_dd		= 0;				// 作業用日
	//--------------------------------------------------------
	// ＤＢオブジェクト
	//--------------------------------------------------------
	private DbDenno				dbDenno;
	private DbSirnam			dbSirnam;
	private DbRuiskh			dbRuiskh;
	private DbRuiskb			dbRuiskb;
	/**
	 * Created only by updateData and deleteData, which need it for the reads in updateRuiskHead
	 * and updateRuiskBody.
	 */
	private DaoSelect			daoSelect;
	private DaoInsert			daoInsert;
	private DaoUpdate			daoUpdate;
	//--------------------------------------------------------
	// ＤＢリザルトセット
	//--------------------------------------------------------
	private ResultSet		dtSirnam			= null;
	private ResultSet		dtRuiskh			= null;
	private ResultSet		dtRuiskb			= null;
	/**
	 * Cursors over the old slip's header and detail rows, which updateRuiskHead and
	 * updateRuiskBody copy into negated rows.
	 */
	private ResultSet		dtRhread			= null;
	private ResultSet		dtRbread			= null;
	//--------------------------------------------------------
	// オブジェクト
	//--------------------------------------------------------
	private GetItem			getItem				= new GetItem();
	private EdtItem			edtRtn				= new EdtItem();
	private UpdateRtn		updateRtn			= new UpdateRtn();
	private GetKubun		getKubun			= new GetKubun();
	/**
	 * Serves both as validator and as holder of the last result: the check methods call a check on
	 * whatever instance this currently holds, then replace it with new ItemCheck(0, "") or an
	 * error object before passing it to setRtnCode.
	 */
	private ItemCheck       itemCheck           = new ItemCheck();
	private GetWindowSize	size			    = new GetWindowSize();
	private LogWrite		logWrite			= new LogWrite();
    //--------------------------------------------------------
	// Gyom2013
	// <説明>
	//	:Gyom2013の初期処理
	// <引数>
	//	:JDialog		f			：親ダイアログ
	//	:String			title		：タイトル
	//	:boolean		modal		：モーダル
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	public Gyom2013(JDialog f, String title, boolean modal) {
		// Builds the screen in add mode at group G01 and shows it. When modal is true, setVisible
		// blocks, so the constructor returns only after the dialog is closed.
		super(f, title, modal);
		dialog = this;

		// 使用するＬＯＯＫ＆ＦＥＥＬを取得
		SetLook	setLook = new SetLook();
		// Runs before any component is created, so whatever it configures is already in place when
		// setItem builds the screen.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		
		// ＯＳに合わせたウィンドウサイズを設定する
		size = new GetWindowSize();
		// calcSize receives the base size 420 by 465 and the OS name and returns a two-element
		// array used as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name,420,465);
		setSize(dimension[0], dimension[1]);
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);

		// コンポーネント初期化
		c = getContentPane();
		c.setBackground(new Color(240, 255, 240));
		// With a null layout nothing is arranged automatically; each component takes its place
		// from its own setBounds call.
		c.setLayout(null);
		
	    // 「登録」が選択されていることとする
		initClear();
		setItem();
		// Starts in the header group to match btn_add, which is created selected.
		grp = "G01";
		setGroup(grp);

		// 画面表示
		setVisible(true);
	}

	//--------------------------------------------------------
	// getBtn_end
	// <説明>
	//	:btn_end
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_end
	//--------------------------------------------------------
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(300, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);	//フォーカス不可
			// Hides and disposes the dialog; for a modal dialog this lets the constructor's
			// setVisible call return.
			btn_end.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					setVisible(false);
					dispose();
				}	
			});
		}
		return btn_end;
	}

	//--------------------------------------------------------
	// getBtn_sir
	// <説明>
	//	:btn_sir
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_sir
	//--------------------------------------------------------
	private JButton getBtn_sir() {
		if (btn_sir == null) {
			btn_sir = new JButton();
			btn_sir.setBounds(20, 50, 279, 19);
			btn_sir.setText("仕　　　入　　　先");
			btn_sir.setFocusable(false);	//フォーカス不可
			btn_sir.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Set before the lookup opens so that when the modal lookup takes focus,
					// txt_srcode's focusLost sees another key and skips chkSrcode on a field that
					// may still be empty.
					itemName = "btnsir";
					// 仕入先照会(Gyom0220INQ)
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
					// After the modal lookup closes, its static sv_srcode holds the chosen code,
					// which is copied into the field.
					txt_srcode.setText(Gyom0220INQ.sv_srcode);
					// Returning focus lets focusGained set itemName back to "srcode", so leaving
					// the field or pressing Enter validates the picked code.
					txt_srcode.requestFocusInWindow();
				}	
			});
		}
		return btn_sir;
	}

	//--------------------------------------------------------
	// getBtn_den
	// <説明>
	//	:btn_den
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_den
	//--------------------------------------------------------
	private JButton getBtn_den() {
		if (btn_den == null) {
			btn_den = new JButton();
			btn_den.setBounds(300, 50, 99, 19);
			btn_den.setText("伝票番号");
			btn_den.setFocusable(false);	//フォーカス不可
			btn_den.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Same pattern as btn_sir: the marker keeps txt_denno's focusLost from
					// checking while the lookup is open, and the lookup's static sv_denno is
					// copied back afterwards.
					itemName = "btnden";
					// 出金照会(Gyom0440INQ)
					new Gyom0440INQ(dialog, "出金照会(Gyom0440INQ)", true);
					txt_denno.setText(Gyom0440INQ.sv_denno);
					txt_denno.requestFocusInWindow();
				}	
			});
		}
		return btn_den;
	}

	//--------------------------------------------------------
	// getBtn_can
	// <説明>
	//	:btn_can
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_can
	//--------------------------------------------------------
	private JButton getBtn_can() {
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(300, 385, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);	//フォーカス不可
			btn_can.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					itemName = "btncan";
					// The step back depends on the group active at the moment of the click, as
					// decided in cancelRtn.
					cancelRtn(grp);
				}	
			});
			// Enter support matters only in G99, the one group where setGroup makes this button
			// focusable.
			btn_can.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			btn_can.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
			    	  // Red text while focused shows which of the two buttons Enter will activate;
			    	  // focusLost restores the look-and-feel default colour.
			    	  btn_can.setForeground(new Color(255,0,0));
			      }
			      public void focusLost(FocusEvent e) {
			    	  btn_can.setForeground(UIManager.getColor("Button.foreground"));
			      }
			});
		}
		return btn_can;
	}

	//--------------------------------------------------------
	// getBtn_upt
	// <説明>
	//	:btn_upt
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_upt
	//--------------------------------------------------------
	private JButton getBtn_upt() {
		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(140, 385, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);	//フォーカス不可
			btn_upt.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					itemName = "btnupt";
					// Click and Enter both run the same updateProc.
					updateProc();
				}	
			});
			btn_upt.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateProc();
					}
				}
			});
			btn_upt.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
			    	  btn_upt.setForeground(new Color(255,0,0));
			      }
			      public void focusLost(FocusEvent e) {
			    	  btn_upt.setForeground(UIManager.getColor("Button.foreground"));
			      }
			});
		}
		return btn_upt;
	}

	//--------------------------------------------------------
	// getBtn_add
	// <説明>
	//	:btn_add
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_add
	//--------------------------------------------------------
	private JRadioButton getBtn_add() {
		if (btn_add == null) {
			// Created selected, matching the G01 state the constructor starts in.
			btn_add = new JRadioButton("", true);
			btn_add.setBounds(100, 10, 59, 24);
			btn_add.setBackground(new Color(240, 255, 240));
			btn_add.setText("登録");
			btn_add.setFocusable(false);	//フォーカス不可
			btn_add.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					itemName = "rdoadd";
					// Changing mode clears header, slip number and detail rows, so nothing loaded
					// in one mode carries over into another.
					clearG01();
					clearG02();
					clearG11();
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return btn_add;
	}

	//--------------------------------------------------------
	// getBtn_mdy
	// <説明>
	//	:btn_mdy
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_mdy
	//--------------------------------------------------------
	private JRadioButton getBtn_mdy() {
		if (btn_mdy == null) {
			btn_mdy = new JRadioButton("", false);
			btn_mdy.setBounds(160, 10, 59, 24);
			btn_mdy.setBackground(new Color(240, 255, 240));
			btn_mdy.setText("修正");
			btn_mdy.setFocusable(false);	//フォーカス不可
			btn_mdy.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					itemName = "rdomdy";
					clearG01();
					clearG02();
					clearG11();
					// Modify and delete both begin by asking for the slip number in G02; add goes
					// straight to header entry.
					grp = "G02";
					setGroup(grp);
				}
			});
		}
		return btn_mdy;
	}

	//--------------------------------------------------------
	// getBtn_del
	// <説明>
	//	:btn_del
	// <引数>
	//	:なし
	// <戻値>
	//	:btn_del
	//--------------------------------------------------------
	private JRadioButton getBtn_del() {
		if (btn_del == null) {
			btn_del = new JRadioButton("", false);
			btn_del.setBounds(220, 10, 59, 24);
			btn_del.setBackground(new Color(240, 255, 240));
			btn_del.setText("削除");
			btn_del.setFocusable(false);	//フォーカス不可
			btn_del.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e)
				{
					itemName = "rdodel";
					clearG01();
					clearG02();
					clearG11();
					grp = "G02";
					setGroup(grp);
				}
			});
		}
		return btn_del;
	}

	//--------------------------------------------------------
	// getTxt_srcode
	// <説明>
	//	:txt_srcode
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_srcode
	//--------------------------------------------------------
	private JTextField getTxt_srcode() {
		if (txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 70, 49, 24);
			// Input methods are turned off on the numeric fields; the memo fields leave them at
			// the default.
			txt_srcode.enableInputMethods(false);
			txt_srcode.setHorizontalAlignment(JTextField.RIGHT);
			txt_srcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter on any header field validates the whole header through checkG01,
						// not only this field, and only then opens the detail rows.
						if (checkG01() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			txt_srcode.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "srcode";
				  	// The lookup button is usable only while this field has focus; focusLost
				  	// disables it again.
				  	btn_sir.setEnabled(true);
					txt_srcode.setBackground(new Color(255, 255, 0));
					txt_srcode.selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_srcode.setBackground(new Color(255, 255, 255));
				  	btn_sir.setEnabled(false);
				  	// Skipped when Enter or a button has changed itemName, so a field is not
				  	// checked twice for one action.
				  	if (itemName.equals("srcode")) {
				  		chkSrcode();
				  	}
			     }
			});
		}
		return txt_srcode;
	}

	//--------------------------------------------------------
	// getTxt_srname
	// <説明>
	//	:txt_srname
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_srname
	//--------------------------------------------------------
	private JTextField getTxt_srname() {
		if (txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 70, 229, 24);
			txt_srname.setBackground(new Color(240, 240, 240));
			txt_srname.setFocusable(false);	//フォーカス不可
		}
		return txt_srname;
	}

	//--------------------------------------------------------
	// getTxt_denno
	// <説明>
	//	:txt_denno
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_denno
	//--------------------------------------------------------
	private JTextField getTxt_denno() {
		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(300, 70, 99, 24);
			txt_denno.enableInputMethods(false);
			txt_denno.setHorizontalAlignment(JTextField.CENTER);
			txt_denno.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkG02 loads the stored slip into the screen. In modify mode the
						// header then becomes editable; in delete mode the screen goes straight to
						// confirm. The field is focusable only in G02, which add mode never
						// reaches.
						if (checkG02() == 0) {
							if (btn_mdy.isSelected()) {
								grp = "G01";
								setGroup(grp);
							}
							if (btn_del.isSelected()) {
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_denno.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "denno";
				  	btn_den.setEnabled(true);
					txt_denno.setBackground(new Color(255, 255, 0));
					txt_denno.selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_denno.setBackground(new Color(255, 255, 255));
				  	btn_den.setEnabled(false);
				  	if (itemName.equals("denno")) {
				  		chkDenno();
				  	}
			     }
			});
		}
		return txt_denno;
	}

	//--------------------------------------------------------
	// getTxt_sihyy
	// <説明>
	//	:txt_sihyy
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_sihyy
	//--------------------------------------------------------
	private JTextField getTxt_sihyy() {
		if (txt_sihyy == null) {
			txt_sihyy = new JTextField();
			txt_sihyy.setBounds(20, 125, 29, 24);
			txt_sihyy.enableInputMethods(false);
			txt_sihyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			txt_sihyy.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "sihyy";
					txt_sihyy.setBackground(new Color(255, 255, 0));
					txt_sihyy.selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_sihyy.setBackground(new Color(255, 255, 255));
				  	if (itemName.equals("sihyy")) {
				  		// Checks the year on its own; the whole date is validated only through
				  		// Enter, in chkSihymd.
				  		chkSihyy();
				  	}
			     }
			});
		}
		return txt_sihyy;
	}

	//--------------------------------------------------------
	// getTxt_sihmm
	// <説明>
	//	:txt_sihmm
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_sihmm
	//--------------------------------------------------------
	private JTextField getTxt_sihmm() {
		if (txt_sihmm == null) {
			txt_sihmm = new JTextField();
			txt_sihmm.setBounds(50, 125, 29, 24);
			txt_sihmm.enableInputMethods(false);
			txt_sihmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			txt_sihmm.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "sihmm";
					txt_sihmm.setBackground(new Color(255, 255, 0));
					txt_sihmm.selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_sihmm.setBackground(new Color(255, 255, 255));
				  	if (itemName.equals("sihmm")) {
				  		chkSihmm();
				  	}
			     }
			});
		}
		return txt_sihmm;
	}

	//--------------------------------------------------------
	// getTxt_sihdd
	// <説明>
	//	:txt_sihdd
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_sihdd
	//--------------------------------------------------------
	private JTextField getTxt_sihdd() {
		if (txt_sihdd == null) {
			txt_sihdd = new JTextField();
			txt_sihdd.setBounds(80, 125, 29, 24);
			txt_sihdd.enableInputMethods(false);
			txt_sihdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			txt_sihdd.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "sihdd";
					txt_sihdd.setBackground(new Color(255, 255, 0));
					txt_sihdd.selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_sihdd.setBackground(new Color(255, 255, 255));
				  	if (itemName.equals("sihdd")) {
				  		chkSihdd();
				  	}
			     }
			});
		}
		return txt_sihdd;
	}

	//--------------------------------------------------------
	// getTxt_sihkin
	// <説明>
	//	:txt_sihkin
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_sihkin
	//--------------------------------------------------------
	private JTextField getTxt_sihkin() {
		if (txt_sihkin == null) {
			txt_sihkin = new JTextField();
			txt_sihkin.setBounds(110, 125, 99, 24);
			txt_sihkin.enableInputMethods(false);
			txt_sihkin.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihkin.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG01() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			txt_sihkin.addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "sihkin";
					try {
		        		if (txt_sihkin.getText().length() == 0) {
		        			txt_sihkin.setText("");
		        		} else {
		        			// On focus the displayed amount is turned back into plain text for
		        			// editing; if toNoFormat throws NumberFormatException the text is left
		        			// as it was.
		        			txt_sihkin.setText(edtRtn.toNoFormat(txt_sihkin.getText()));
		        		}
		        	} catch (NumberFormatException e1) {
		        	} 
					txt_sihkin.setBackground(new Color(255, 255, 0));
					txt_sihkin.selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_sihkin.setBackground(new Color(255, 255, 255));
				  	if (itemName.equals("sihkin")) {
				  		// chkSihkin rewrites the amount in its 9-wide display form when it is
				  		// valid.
				  		chkSihkin();
				  	}
			     }
			});
		}
		return txt_sihkin;
	}

	//--------------------------------------------------------
	// getTxt_kingak
	// <説明>
	//	:txt_kingak[]
	// <引数>
	//	:int				ix			：indexNo
	// <戻値>
	//	:txt_kingak[]
	//--------------------------------------------------------
	private JTextField getTxt_kingak(final int ix) {
		if (txt_kingak[ix] == null) {
			int posx = 110;
			// Rows are 25 pixels apart from y = 190: row 0 at 190, row 2 at 240, row 5 at 315, the
			// same y values as the six category labels.
			int posy = (25 * ix) + 190;
			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 99, 24);
			txt_kingak[ix].enableInputMethods(false);
			txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_kingak[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Enter in any amount or memo row validates all six rows and the total
						// together, then moves to confirm.
						if (checkG11() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_kingak[ix].addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "kingak";
					try {
		        		// Same unformatting on focus as txt_sihkin, so the user edits the bare
		        		// number.
		        		if (txt_kingak[ix].getText().length() == 0) {
		        			txt_kingak[ix].setText("");
		        		} else {
		        			txt_kingak[ix].setText(edtRtn.toNoFormat(txt_kingak[ix].getText()));
		        		}
		        	} catch (NumberFormatException e1) {
		        	} 
					txt_kingak[ix].setBackground(new Color(255, 255, 0));
					txt_kingak[ix].selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_kingak[ix].setBackground(new Color(255, 255, 255));
				  	if (itemName.equals("kingak")) {
				  		// chkKingak also refreshes txt_gokei, so the total follows each edited
				  		// row.
				  		chkKingak(ix);
				  	}
			     }
			});
		}
		return txt_kingak[ix];
	}

	//--------------------------------------------------------
	// getTxt_tekiyo
	// <説明>
	//	:txt_tekiyo[]
	// <引数>
	//	:int				ix			：indexNo
	// <戻値>
	//	:txt_tekiyo[]
	//--------------------------------------------------------
	private JTextField getTxt_tekiyo(final int ix) {
		if (txt_tekiyo[ix] == null) {
			int posx = 210;
			int posy = (25 * ix) + 190;
			txt_tekiyo[ix] = new JTextField();
			// No enableInputMethods(false) here, unlike the numeric fields, so memo text can be
			// typed through an input method.
			txt_tekiyo[ix].setBounds(posx, posy, 189, 24);
			txt_tekiyo[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkG11() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_tekiyo[ix].addFocusListener(new FocusAdapter()	{
			      public void focusGained(FocusEvent e)	{
					itemName = "tekiyo";
					txt_tekiyo[ix].setBackground(new Color(255, 255, 0));
					txt_tekiyo[ix].selectAll();
				}
			      public void focusLost(FocusEvent e) {
					txt_tekiyo[ix].setBackground(new Color(255, 255, 255));
				  	if (itemName.equals("tekiyo")) {
				  		chkTekiyo(ix);
				  	}
			     }
			});
		}
		return txt_tekiyo[ix];
	}

	//--------------------------------------------------------
	// getTxt_gokei
	// <説明>
	//	:txt_gokei
	// <引数>
	//	:なし
	// <戻値>
	//	:txt_gokei
	//--------------------------------------------------------
	private JTextField getTxt_gokei() {
		if (txt_gokei == null) {
			txt_gokei = new JTextField();
			// Not focusable; its content comes only from calcKingak and checkRuisk.
			txt_gokei.setBounds(110, 340, 99, 24);
			txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
			txt_gokei.setBackground(new Color(240, 240, 240));
			txt_gokei.setFocusable(false);	//フォーカス不可
		}
		return txt_gokei;
	}

	//--------------------------------------------------------
	// initClear
	// <説明>
	//	:オブジェクトを初期化する
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void initClear() {
		// Nulling the fields makes each lazy getter build a fresh component; this matters most for
		// the static txt_srcode and txt_denno, which would otherwise still refer to an earlier
		// dialog's fields.
		txt_srcode		= null;
		txt_srname		= null;
		txt_denno		= null;
		txt_sihyy		= null;
		txt_sihmm		= null;
		txt_sihdd		= null;
		txt_sihkin		= null;
		for (int i = 0; i < 6; i++) {
			txt_kingak[i]	= null;
			txt_tekiyo[i]	= null;
		}
		txt_gokei		= null;
	}

	//--------------------------------------------------------
	// setItem
	// <説明>
	//	:項目を配置する
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void setItem() {
		//--------------------------------------------------------
		//ラベル
		//--------------------------------------------------------
		lbl_sihymd = new JLabel();
		lbl_sihymd.setBounds(20, 105, 89, 19);
		lbl_sihymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_sihymd.setBackground(new Color(230, 230, 230));
		lbl_sihymd.setOpaque(true);
		lbl_sihymd.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_sihymd.setText("出金日付");
		//--------------------------------------------------------
		lbl_sihkin = new JLabel();
		lbl_sihkin.setBounds(110, 105, 99, 19);
		lbl_sihkin.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_sihkin.setBackground(new Color(230, 230, 230));
		lbl_sihkin.setOpaque(true);
		lbl_sihkin.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_sihkin.setText("今回出金額");
		//--------------------------------------------------------
		lbl_syubet = new JLabel();
		lbl_syubet.setBounds(20, 170, 89, 19);
		lbl_syubet.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_syubet.setBackground(new Color(230, 230, 230));
		lbl_syubet.setOpaque(true);
		lbl_syubet.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_syubet.setText("出金種別");
		//--------------------------------------------------------
		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(110, 170, 99, 19);
		lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_kingak.setBackground(new Color(230, 230, 230));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_kingak.setText("金　額");
		//--------------------------------------------------------
		lbl_tekiyo = new JLabel();
		lbl_tekiyo.setBounds(210, 170, 189, 19);
		lbl_tekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tekiyo.setBackground(new Color(230, 230, 230));
		lbl_tekiyo.setOpaque(true);
		lbl_tekiyo.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_tekiyo.setText("摘　　要");
		//--------------------------------------------------------
		lbl_genkin = new JLabel();
		lbl_genkin.setBounds(20, 190, 89, 24);
		lbl_genkin.setBackground(new Color(230, 230, 230));
		lbl_genkin.setOpaque(true);
		lbl_genkin.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_genkin.setText(" 60：現　　金");
		//--------------------------------------------------------
		lbl_furi = new JLabel();
		lbl_furi.setBounds(20, 215, 89, 24);
		lbl_furi.setBackground(new Color(230, 230, 230));
		lbl_furi.setOpaque(true);
		lbl_furi.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_furi.setText(" 61：振　　込");
		//--------------------------------------------------------
		lbl_kogit = new JLabel();
		lbl_kogit.setBounds(20, 240, 89, 24);
		lbl_kogit.setBackground(new Color(230, 230, 230));
		lbl_kogit.setOpaque(true);
		lbl_kogit.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_kogit.setText(" 62：小 切 手");
		//--------------------------------------------------------
		lbl_nebik = new JLabel();
		lbl_nebik.setBounds(20, 265, 89, 24);
		lbl_nebik.setBackground(new Color(230, 230, 230));
		lbl_nebik.setOpaque(true);
		lbl_nebik.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_nebik.setText(" 64：値　　引");
		//--------------------------------------------------------
		lbl_sosai = new JLabel();
		lbl_sosai.setBounds(20, 290, 89, 24);
		lbl_sosai.setBackground(new Color(230, 230, 230));
		lbl_sosai.setOpaque(true);
		lbl_sosai.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_sosai.setText(" 67：相　　殺");
		//--------------------------------------------------------
		lbl_sonota = new JLabel();
		lbl_sonota.setBounds(20, 315, 89, 24);
		lbl_sonota.setBackground(new Color(230, 230, 230));
		lbl_sonota.setOpaque(true);
		lbl_sonota.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_sonota.setText(" 68：そ の 他");
		//--------------------------------------------------------
		lbl_gokei = new JLabel();
		lbl_gokei.setBounds(20, 340, 89, 24);
		lbl_gokei.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gokei.setBackground(new Color(230, 230, 230));
		lbl_gokei.setOpaque(true);
		lbl_gokei.setBorder(new LineBorder(java.awt.Color.BLACK));
		lbl_gokei.setText("合　　　計");
		//--------------------------------------------------------
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 365, 369, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");
		//--------------------------------------------------------
		//各項目の貼り付け
		//--------------------------------------------------------
		//ラベル
		c.add(lbl_sihymd, null);
		c.add(lbl_sihkin, null);
		c.add(lbl_kingak, null);
		c.add(lbl_syubet, null);
		c.add(lbl_tekiyo, null);
		c.add(lbl_genkin, null);
		c.add(lbl_furi, null);
		c.add(lbl_kogit, null);
		c.add(lbl_nebik, null);
		c.add(lbl_sosai, null);
		c.add(lbl_sonota, null);
		c.add(lbl_gokei, null);
		c.add(lbl_msg, null);
		//ボタン
		c.add(getBtn_add(), null);
		c.add(getBtn_mdy(), null);
		c.add(getBtn_del(), null);
		c.add(getBtn_end(), null);
		c.add(getBtn_upt(), null);
		c.add(getBtn_sir(), null);
		c.add(getBtn_den(), null);
		c.add(getBtn_can(), null);
		//テキスト
		c.add(getTxt_srcode(), null);
		c.add(getTxt_srname(), null);
		c.add(getTxt_denno(), null);
		c.add(getTxt_sihyy(), null);
		c.add(getTxt_sihmm(), null);
		c.add(getTxt_sihdd(), null);
		c.add(getTxt_sihkin(), null);
		// Six rows are hard-coded here as in every other row loop, matching the length of
		// txt_kingak and txt_tekiyo.
		for (int i = 0; i < 6; i++) {
			c.add(getTxt_kingak(i), null);
			c.add(getTxt_tekiyo(i), null);
		}
		c.add(getTxt_gokei(), null);

		//ラジオボタンをグループ化
		group = new ButtonGroup();	
		// Built after the getters above, so the three radio buttons already exist.
		group.add(btn_add);
		group.add(btn_mdy);
		group.add(btn_del);

		// 現在の年月日を編集
		wk_ymd = getItem.getNowymd();
		// For today written as 20YYMMDD, % 1000000 leaves YYMMDD and / 10000 leaves the two-digit
		// YY; % 10000 / 100 leaves MM and % 100 leaves DD. Integer.toString shows them without
		// leading zeros.
		wk_yy = (wk_ymd % 1000000) / 10000;
		wk_mm = (wk_ymd % 10000) / 100;
		wk_dd = wk_ymd % 100;
		txt_sihyy.setText(Integer.toString(wk_yy));
		txt_sihmm.setText(Integer.toString(wk_mm));
		txt_sihdd.setText(Integer.toString(wk_dd));
	}

	//--------------------------------------------------------
	// clearG01
	// <説明>
	//	:オブジェクトを初期化する
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void clearG01() {
		// The date fields are left untouched, so a cleared header keeps the last date.
		txt_srcode.setText("");
		txt_srname.setText("");
		txt_sihkin.setText("");
	}

	//--------------------------------------------------------
	// clearG02
	// <説明>
	//	:オブジェクトを初期化する
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void clearG02() {
		txt_denno.setText("");
	}

	//--------------------------------------------------------
	// clearG11
	// <説明>
	//	:オブジェクトを初期化する
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void clearG11() {
		// Needs setItem to have run, since it dereferences every row field.
		for (int i = 0; i < 6; i++) {
			txt_kingak[i].setText("");
			txt_tekiyo[i].setText("");
		}
		txt_gokei.setText("");
	}

	//--------------------------------------------------------
	// lockAll
	// <説明>
	//	:オブジェクトをロックする
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void lockAll() {
		// Every group starts from this fully locked state and setGroup then opens only what the
		// group needs; txt_srname and txt_gokei are not listed because they are never focusable.
		btn_end.setEnabled(false);
		btn_sir.setEnabled(false);
		btn_den.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);
		btn_add.setEnabled(false);
		btn_mdy.setEnabled(false);
		btn_del.setEnabled(false);
		btn_can.setFocusable(false);	//フォーカス不可
		btn_upt.setFocusable(false);	//フォーカス不可
		txt_srcode.setFocusable(false);
		txt_denno.setFocusable(false);
		txt_sihyy.setFocusable(false);
		txt_sihmm.setFocusable(false);
		txt_sihdd.setFocusable(false);
		txt_sihkin.setFocusable(false);
		for (int i = 0; i < 6; i++) {
			txt_kingak[i].setFocusable(false);
			txt_tekiyo[i].setFocusable(false);
		}
	}

	//--------------------------------------------------------
	// setGroup
	// <説明>
	//	:グループを設定する
	// <引数>
	//	:String			lnk_grp		：グループ
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void setGroup(String lnk_grp) {
		// オブジェクトをＬＯＣＫする
		lockAll();
		
		// グループＧ０１の場合
		if (lnk_grp.equals("G01")) {
			// Header group: supplier, date and amount fields can take focus, while the slip number
			// and detail rows cannot.
			btn_end.setEnabled(true);
			btn_can.setEnabled(true);
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			txt_srcode.setFocusable(true);
			txt_sihyy.setFocusable(true);
			txt_sihmm.setFocusable(true);
			txt_sihdd.setFocusable(true);
			txt_sihkin.setFocusable(true);
			txt_srcode.requestFocusInWindow();
		}
		
		// グループＧ０２の場合
		if (lnk_grp.equals("G02")) {
			btn_end.setEnabled(true);
			btn_can.setEnabled(true);
			btn_add.setEnabled(true);
			btn_mdy.setEnabled(true);
			btn_del.setEnabled(true);
			// Slip number group: txt_denno is the only field that can take focus.
			txt_denno.setFocusable(true);
			txt_denno.requestFocusInWindow();
		}
		
		// グループＧ１１の場合
		if (lnk_grp.equals("G11")) {
			// Detail group: the mode buttons and btn_end stay disabled, so the user leaves only
			// through cancel or by completing the rows with Enter.
			btn_can.setEnabled(true);
			for (int i = 0; i < 6; i++) {
				txt_kingak[i].setFocusable(true);
				txt_tekiyo[i].setFocusable(true);
			}
			txt_kingak[0].requestFocusInWindow();
		}
		
		// グループＧ９９の場合
		if (lnk_grp.equals("G99")) {
			// Confirm group: btn_upt receives focus so that Enter on it runs updateProc at once.
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			btn_can.setFocusable(true);
			btn_upt.setFocusable(true);
			btn_upt.requestFocusInWindow();
		}
		
		// メッセージクリア
		lbl_msg.setText("");

	}

	//--------------------------------------------------------
	// cancelRtn
	// <説明>
	//	:取消処理
	// <引数>
	//	:String			lnk_grp		：グループ
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void cancelRtn (String lnk_grp) {
		// The step back depends on both the group and the selected mode.
		lbl_msg.setText("");
		
		// グループＧ０１の場合
		if (lnk_grp.equals("G01")) {
			clearG01();
			// Cancel at the header in modify mode drops the loaded slip and asks for a slip number
			// again; in add mode it only clears supplier, name and amount and stays at the header.
			if (btn_mdy.isSelected()) {
				clearG02();
				clearG11();
				grp = "G02";
			} else {
				grp = "G01";
			}
			setGroup(grp);
			return;
		}
		
		// グループＧ０２の場合
		if (lnk_grp.equals("G02")) {
			// Cancel at the slip number only clears that field.
			clearG02();
			grp = "G02";
			setGroup(grp);
			return;
		}
		
		// グループＧ１１の場合
		if (lnk_grp.equals("G11")) {
			// In add mode the detail rows are wiped; in modify mode the loaded rows stay so they
			// can be edited again after the header.
			if (btn_add.isSelected()) {
				clearG11();
			}
			grp = "G01";
			setGroup(grp);
			return;
		}
		
		// グループＧ９９の場合
		if (lnk_grp.equals("G99")) {
			// Cancel at confirm in delete mode drops the loaded slip and returns to G02; otherwise
			// it goes back to the detail rows with their values kept.
			if (btn_del.isSelected()) {
				clearG01();
				clearG11();
				grp = "G02";
			} else {
				grp = "G11";
			}
			setGroup(grp);
			return;
		}
	}

	//--------------------------------------------------------
	// updateProc
	// <説明>
	//	:更新処理
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void updateProc() {
		// Runs the selected mode and, when it succeeds, clears the screen. Add returns to header
		// entry with the dates kept; modify and delete return to slip number entry.
		dbErr = false;
		// insertRuiskHead writes the new slip number into txt_denno before the transaction ends,
		// so this copy is put back when the write fails and is rolled back.
		String wk_denno = txt_denno.getText();
		if (btn_add.isSelected()) {
			insertData();
			if (dbErr) {
				txt_denno.setText(wk_denno);
				return;
			}
			clearG01();
			clearG11();
			grp = "G01";
			setGroup(grp);
		}
		if (btn_mdy.isSelected()) {
			updateData();
			if (dbErr) {
				txt_denno.setText(wk_denno);
				return;
			}
			clearG01();
			clearG02();
			clearG11();
			grp = "G02";
			setGroup(grp);
		}
		if (btn_del.isSelected()) {
			deleteData();
			// Delete never calls insertRuiskHead, so txt_denno needs no restoring here.
			if (dbErr) {
				return;
			}
			clearG01();
			clearG02();
			clearG11();
			grp = "G02";
			setGroup(grp);
		}
	}

	//--------------------------------------------------------
	// setRtnCode
	// <説明>
	//	:チェック結果のメッセージを表示する
	// <引数>
	//	:ItemCheck		lnkobj	：チェック結果
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into the 0 or 1 the check methods return, showing its message
		// on failure or clearing the line on success.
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

	//--------------------------------------------------------
	// chkSrcode
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkSrcode() {
		
		// 必須入力かつ、マスタチェック
		if (txt_srcode.getText().length() != 0) {
			// Validates the format first, so the parseInt below gets a value checkIntPls6
			// accepted.
			if (setRtnCode(itemCheck.checkIntPls6(txt_srcode.getText(), "仕入先コード")) != 0) {
				return 1;
			}
			// readSirnam fills txt_srname on success and sets its own message when the code is not
			// found.
			if (!readSirnam(Integer.parseInt(txt_srcode.getText()))) {
				return 1;
			}
			// 正常をセットする
			itemCheck = new ItemCheck(0, "");	//正常セット
			setRtnCode(itemCheck);
			return 0;
		}
		
		// 必須
		itemCheck = new ItemCheck(1, "仕入先コードは必須入力です。");	//エラーセット
		setRtnCode(itemCheck);
		return 1;
	}

	//--------------------------------------------------------
	// readSirnam
	// <説明>
	//	:仕入先名マスタ読込
	// <引数>
	//	:int			pintSircd	： 仕入先コード
	// <戻値>
	//	:false＝未登録・データベース異常
	//--------------------------------------------------------
	private boolean readSirnam(int pintSircd) {
		try {
			// 仕入先名マスタ読込
			dbSirnam = new DbSirnam();					// インスタンス
			dtSirnam = null;
			// A null result means no supplier row for the code; the error then reaches lbl_msg
			// through setRtnCode.
			dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);
			if (dtSirnam != null) {
				String wk_srname = dtSirnam.getString("sr_name");
				txt_srname.setText(wk_srname);
			} else {
				itemCheck = new ItemCheck(1, "仕入先コード未登録");	//エラーセット
				setRtnCode(itemCheck);
				return false;
			}
		} catch (SQLException e) {
			// 例外エラー情報出力
			String msg = "データベース異常";
			// On a database error the failure is logged and false returned without writing to
			// lbl_msg, so the screen keeps its previous message; the finally block still closes
			// dbSirnam.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return false;
		} finally {
			// リソースを開放
			dbSirnam.closeDB(prgname);
		}
		return true;
	}

	//--------------------------------------------------------
	// chkDenno
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkDenno() {
		
		// 必須入力かつ、マスタチェック
		if (txt_denno.getText().length() != 0) {
			// The format is checked before checkRuisk looks the number up.
			if (setRtnCode(itemCheck.checkStr12(txt_denno.getText(), "支払番号")) != 0) {
				return 1;
			}
			// checkRuisk both verifies and loads: on success the supplier, date, amount, rows and
			// total on screen come from the stored slip.
			if (checkRuisk(txt_denno.getText()) != 0) {
				return 1;
			}
			// 正常をセットする
			itemCheck = new ItemCheck(0, "");	//正常セット
			setRtnCode(itemCheck);
			return 0;
		}
		
		// 必須
		itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");	//エラーセット
		setRtnCode(itemCheck);
		return 1;
	}

	//--------------------------------------------------------
	// checkRuisk
	// <説明>
	//	:項目チェック
	// <引数>
	//	:String			pstrDenno	： 伝票番号
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int checkRuisk(String pstrDenno) {
		// 変数
		int				wk_kingak	= 0;

		try {
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbSirnam = new DbSirnam();
			dtRuiskh = null;
			dtRuiskb = null;
			dtSirnam = null;
			
			// 取引ヘッダ読込
			dtRuiskh = dbRuiskh.readRandom_sih(pstrDenno, prgname);
			if (dtRuiskh != null) {
				// 修正済みの場合
				if (!dtRuiskh.getString("rh_taino").equals("")) {
					// A non-empty rh_taino means updateRuiskHead has already reversed this slip,
					// so it cannot be modified or deleted a second time.
					lbl_msg.setText("修正済みデータを指定しています。");	//エラーセット
					txt_denno.requestFocusInWindow();
					return 1;
				}
				// The header's supplier code, its name, the date from rh_nohymd and the total from
				// rh_gokei overwrite the screen fields.
				txt_srcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
				dtSirnam = dbSirnam.readRandom_code(dtRuiskh.getInt("rh_torcod"), prgname);
				if (dtSirnam != null) {
					txt_srname.setText(dtSirnam.getString("sr_name"));
				} else {
					// A missing supplier row only blanks the name; it does not fail the check.
					txt_srname.setText("");
				}
				// The same 20YYMMDD split as in setItem, applied to the stored rh_nohymd.
				wk_yy = (dtRuiskh.getInt("rh_nohymd") % 1000000) / 10000;
				wk_mm = (dtRuiskh.getInt("rh_nohymd") % 10000) / 100;
				wk_dd = dtRuiskh.getInt("rh_nohymd") % 100;
				txt_sihyy.setText(Integer.toString(wk_yy));
				txt_sihmm.setText(Integer.toString(wk_mm));
				txt_sihdd.setText(Integer.toString(wk_dd));
				txt_sihkin.setText(edtRtn.intToString(dtRuiskh.getInt("rh_gokei"), 9));
			} else {
				itemCheck = new ItemCheck(1, "取引データに支払が存在しません。");	//エラーセット
				setRtnCode(itemCheck);
				return 1;
			}
			
			// 取引明細読込
			wk_kingak = 0;
			// Single quotes in the slip number are doubled so the value stays one SQL string
			// literal; rows come back in line-number order.
			sqlQuery = "";
			sqlQuery += "SELECT * FROM ruisk_b ";
			sqlQuery += "WHERE ";
			sqlQuery += "rb_trisyu = 'H' AND ";
			sqlQuery += "rb_denno = '" + pstrDenno.replace("'", "''") + "' ";
			sqlQuery += "ORDER BY rb_dengno";
			dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
			// readSequential and readNext return null once no rows are left, which ends the loop.
			while (dtRuiskb != null) {
				// Finds the screen row whose category code in column 0 of show_array equals
				// rb_trikbn; when no code matches, idx stays 0 and the line lands in the first
				// row.
				int idx = 0;
				String [][] show_array = getKubun.getShowKubunName("Gyom2013");
				for (int i = 0; i < show_array.length; i++) {
					int kb_swcode = Integer.parseInt(show_array[i][0]);
					if (dtRuiskb.getInt("rb_trikbn") == kb_swcode) {
						idx = i;
						break;
					}
				}
				txt_kingak[idx].setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"), 9));
				txt_tekiyo[idx].setText(dtRuiskb.getString("rb_bikou"));
				// The total adds every detail line read and is written to txt_gokei after the
				// loop.
				wk_kingak += dtRuiskb.getInt("rb_kingak");
				// 次を読込む
				dtRuiskb = dbRuiskb.readNext();
			}
			txt_gokei.setText(edtRtn.intToString(wk_kingak, 9));
			return 0;

		} catch (SQLException e) {
			// 例外エラー情報出力
			String msg = "データベース異常";
			// The log entry carries the last SQL text held in sqlQuery.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
			return 1;
		} finally {
			// リソースを開放
			dbRuiskh.closeDB(prgname);
			// The three helpers created at the top are closed whether the method returned 0,
			// returned 1 or hit an exception.
			dbRuiskb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}

	//--------------------------------------------------------
	// chkSihyy
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkSihyy() {
		
		// 必須入力
		if (txt_sihyy.getText().length() != 0) {
			// Only checks the year field's own value; whether the whole date exists is checked
			// later in chkSihymd.
			if (setRtnCode(itemCheck.checkYear(txt_sihyy.getText(), "年")) != 0) {
				return 1;
			}
			// 正常をセットする
			itemCheck = new ItemCheck(0, "");	//正常セット
			setRtnCode(itemCheck);
			return 0;
		}
		
		// 必須
		itemCheck = new ItemCheck(1, "年は必須入力です。");	//エラーセット
		setRtnCode(itemCheck);
		return 1;
	}

	//--------------------------------------------------------
	// chkSihmm
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkSihmm() {
		
		// 必須入力
		if (txt_sihmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(txt_sihmm.getText(), "月")) != 0) {
				return 1;
			}
			// 正常をセットする
			itemCheck = new ItemCheck(0, "");	//正常セット
			setRtnCode(itemCheck);
			return 0;
		}
		
		// 必須
		itemCheck = new ItemCheck(1, "月は必須入力です。");	//エラーセット
		setRtnCode(itemCheck);
		return 1;
	}

	//--------------------------------------------------------
	// chkSihdd
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkSihdd() {
		
		// 必須入力
		if (txt_sihdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(txt_sihdd.getText(), "日")) != 0) {
				return 1;
			}
			// 正常をセットする
			itemCheck = new ItemCheck(0, "");	//正常セット
			setRtnCode(itemCheck);
			return 0;
		}
		
		// 必須
		itemCheck = new ItemCheck(1, "日は必須入力です。");	//エラーセット
		setRtnCode(itemCheck);
		return 1;
	}

	//--------------------------------------------------------
	// chkSihymd
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkSihymd() {
		// 変数初期化
		wk_yy = 0;
		// Each part that fails to parse stays 0, so checkYmd receives a zero in that position.
		try {
			wk_yy = Integer.parseInt(txt_sihyy.getText());
		} catch (NumberFormatException e) {
		}
		wk_mm = 0;
		try {
			wk_mm = Integer.parseInt(txt_sihmm.getText());
		} catch (NumberFormatException e) {
		}
		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(txt_sihdd.getText());
		} catch (NumberFormatException e) {
		}
		
		// 年月日を編集
		String strymd = "";							//入力年月日(ymd)
		// Packs the parts as 20000000 + yy * 10000 + mm * 100 + dd, giving the eight digits
		// 20YYMMDD for a two-digit year.
		strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
		if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
			return 1;
		}
		// 年月編集
		wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;
		
		// 出金伝票番号登録
		try {
			// Once the date passes, a slip number entry for "DENSIH" and the year-month is
			// registered through insertDenno in its own transaction, committed here during header
			// validation and independent of the later update.
			dbDenno = new DbDenno();
			daoInsert = new DaoInsert();
			// Auto-commit is switched off only around this call and switched back on after the
			// commit.
			CnPostgres.dataAutoCommit(false);
			updateRtn.insertDenno(dbDenno, daoInsert, "DENSIH", wk_yymm);
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (Exception e) {
			// Any exception rolls back, shows an error dialog and fails the header check, so the
			// screen stays at G01.
			CnPostgres.dataRollback(prgname);
			// 例外エラー情報出力
			JOptionPane.showMessageDialog(null,	"データベース異常", "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return 1;
		} finally {
			// リソースを開放
			dbDenno.closeDB(prgname);
			daoInsert.closeDB(prgname);
		}

		// 正常をセットする
		itemCheck = new ItemCheck(0, "");	//正常セット
		setRtnCode(itemCheck);
		return 0;
	}

	//--------------------------------------------------------
	// chkSihkin
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkSihkin() {
		
		// 必須入力
		if (txt_sihkin.getText().length() != 0) {
			// The amount is unformatted first so checkInt9 sees bare digits, then rewritten with
			// intToString at width 9 when valid.
			txt_sihkin.setText(edtRtn.toNoFormat(txt_sihkin.getText()));
			if (setRtnCode(itemCheck.checkInt9(txt_sihkin.getText(), "今回支払額")) != 0) {
				return 1;
			}
			
			// ９桁整形数値編集
			int wk_kingak = Integer.parseInt(txt_sihkin.getText());
			txt_sihkin.setText(edtRtn.intToString(wk_kingak, 9));
			
			// 正常をセットする
			itemCheck = new ItemCheck(0, "");	//正常セット
			setRtnCode(itemCheck);
			return 0;
		}
		
		// 必須
		itemCheck = new ItemCheck(1, "今回支払額は必須入力です。");	//エラーセット
		setRtnCode(itemCheck);
		return 1;
	}

	//--------------------------------------------------------
	// chkKingak
	// <説明>
	//	:項目チェック
	// <引数>
	//	:int			ix			：インデックス
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkKingak(final int ix) {
		
		// 必須入力ＯＲ未入力
		if (txt_kingak[ix].getText().length() != 0) {
			// Same unformat, check and reformat as chkSihkin; a blank row is allowed and counts as
			// zero in the total.
			txt_kingak[ix].setText(edtRtn.toNoFormat(txt_kingak[ix].getText()));
			if (setRtnCode(itemCheck.checkInt9(txt_kingak[ix].getText(), "支払額")) != 0) {
				return 1;
			}

			// ９桁整形数値編集
			int wk_kingak = Integer.parseInt(txt_kingak[ix].getText());
			txt_kingak[ix].setText(edtRtn.intToString(wk_kingak, 9));
		} else {
			txt_kingak[ix].setText("");
		}
		// Runs for blank and filled rows alike, so clearing a row also lowers the total.
		calcKingak();

		// 正常をセットする
		itemCheck = new ItemCheck(0, "");	//正常セット
		setRtnCode(itemCheck);
		return 0;
	}

	//--------------------------------------------------------
	// chkTekiyo
	// <説明>
	//	:項目チェック
	// <引数>
	//	:int			ix			：インデックス
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkTekiyo(final int ix) {

		// 入力
		if (txt_tekiyo[ix].getText().length() != 0) {
			// The memo is checked by checkStr60 first, then tied to its row: a memo with no amount
			// fails.
			if (setRtnCode(itemCheck.checkStr60(txt_tekiyo[ix].getText(), "摘要")) != 0) {
				return 1;
			}

			// 必須
			if (txt_kingak[ix].getText().length() == 0) {
				itemCheck = new ItemCheck(1, "支払金額が入力されていません。");	//エラーセット
				setRtnCode(itemCheck);
				return 1;
			}
		}
		
		// 正常をセットする
		itemCheck = new ItemCheck(0, "");	//正常セット
		setRtnCode(itemCheck);
		return 0;
	}

	//--------------------------------------------------------
	// chkGokei
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int chkGokei() {
		// 入力金額と合計額のチェックを行う
		int wk_nyukin = Integer.parseInt(edtRtn.toNoFormat(txt_sihkin.getText()));
		// Both values are unformatted before parsing. For example, a header amount of 5000 against
		// rows of 3000 and 1500 gives a total of 4500 and fails.
		int wk_gokei = Integer.parseInt(edtRtn.toNoFormat(txt_gokei.getText()));
		if (wk_nyukin != wk_gokei) {
			itemCheck = new ItemCheck(1, "支払合計と明細合計が一致しません。");	//エラーセット
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	//--------------------------------------------------------
	// checkG01
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int checkG01() {
		// Marks the check as Enter-driven so the focusLost of the field left by the focus moves
		// below does not run a second check.
		itemName = "enter";

		// Checks run in screen order and stop at the first failure, which gets focus while its
		// message stays in lbl_msg.
		if (chkSrcode() != 0) {
			txt_srcode.requestFocusInWindow();
			return 1;
		}
		if (chkSihyy() != 0) {
			txt_sihyy.requestFocusInWindow();
			return 1;
		}
		if (chkSihmm() != 0) {
			txt_sihmm.requestFocusInWindow();
			return 1;
		}
		if (chkSihdd() != 0) {
			txt_sihdd.requestFocusInWindow();
			return 1;
		}
		// The full date and the slip number registration run only after year, month and day have
		// each passed on their own.
		if (chkSihymd() != 0) {
			txt_sihyy.requestFocusInWindow();
			return 1;
		}
		if (chkSihkin() != 0) {
			txt_sihkin.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	//--------------------------------------------------------
	// checkG02
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int checkG02() {
		// Same Enter marker as in checkG01.
		itemName = "enter";

		if (chkDenno() != 0) {
			txt_denno.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	//--------------------------------------------------------
	// checkG11
	// <説明>
	//	:項目チェック
	// <引数>
	//	:なし
	// <戻値>
	//	:0＝正常
	//	:1＝エラー
	//--------------------------------------------------------
	private int checkG11() {
		itemName = "enter";

		// Rows are checked top to bottom, amount before memo; chkKingak also formats each amount
		// and refreshes the total that chkGokei then compares.
		for (int i = 0; i < 6; i++) {
			if (chkKingak(i) != 0) {
				txt_kingak[i].requestFocusInWindow();
				return 1;
			}
			if (chkTekiyo(i) != 0) {
				txt_tekiyo[i].requestFocusInWindow();
				return 1;
			}
		}
		// 入力金額と合計額のチェックを行う
		if (chkGokei() != 0) {
			// A mismatch with the header amount sends focus back to the first row.
			txt_kingak[0].requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	//--------------------------------------------------------
	// calcKingak
	// <説明>
	//	:支払金額の集計を行う
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void calcKingak() {
		// 変数初期化
		int 	wk_gokei = 0;		//金額
		int		wk_genkin = 0;		//金額
		int		wk_furi = 0;		//金額
		int		wk_kogit = 0;		//金額
		int		wk_nebik = 0;		//金額
		int		wk_sosai = 0;		//金額
		int		wk_sonota = 0;		//金額
		
		// 各項目を編集し、合計を算出する
		try {
			// Each row is parsed separately and anything that does not parse counts as 0, so blank
			// rows do not stop the sum.
			wk_genkin = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[0].getText()));
		} catch (NumberFormatException e) {
			wk_genkin = 0;
		}
		try {
			wk_furi = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[1].getText()));
		} catch (NumberFormatException e) {
			wk_furi = 0;
		}
		try {
			wk_kogit = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[2].getText()));
		} catch (NumberFormatException e) {
			wk_kogit = 0;
		}
		try {
			wk_nebik = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[3].getText()));
		} catch (NumberFormatException e) {
			wk_nebik = 0;
		}
		try {
			wk_sosai = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[4].getText()));
		} catch (NumberFormatException e) {
			wk_sosai = 0;
		}
		try {
			wk_sonota = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[5].getText()));
		} catch (NumberFormatException e) {
			wk_sonota = 0;
		}
		// For example, rows of 1000 and 2500 with the rest blank give 3500, written in the 9-wide
		// display form.
		wk_gokei = wk_genkin + wk_furi + wk_kogit + wk_nebik + wk_sosai + wk_sonota;
		txt_gokei.setText(edtRtn.intToString(wk_gokei, 9));
	}

	//--------------------------------------------------------
	// insertData
	// <説明>
	//	:データ追加処理
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void insertData() {
		// The wait cursor stays until the end of the method, after the finally block has closed
		// the helpers.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// 変数初期化
		wk_yy = 0;
		wk_mm = 0;
		wk_yymm = 0;
		String wk_denno = "";					//伝票番号

		// 追加処理
		try {
			dbDenno = new DbDenno();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			daoUpdate = new DaoUpdate();
			dtRuiskh = null;
			dtRuiskb = null;
			dtRhread = null;
			dtRbread = null;

			// Auto-commit is off from here to the commit, so the number update, the header and
			// every detail row are committed together or rolled back together.
			CnPostgres.dataAutoCommit(false);

			// 伝票番号取得
			wk_yy = Integer.parseInt(txt_sihyy.getText());
			wk_mm = Integer.parseInt(txt_sihmm.getText());
			// The year-month key is (2000 + yy) * 100 + mm, a six-digit value.
			wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;
			// setDenno returns the number this slip is stored under; insertRuiskHead also shows it
			// in txt_denno.
			wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSIH", wk_yymm);
			
			// 取引ヘッダ追加
			insertRuiskHead(wk_denno);

			// 取引明細追加
			int gyocnt = 0;
			for (int i = 0; i < 6; i++) {
				if (txt_kingak[i].getText().length() != 0) {
					int wk_kingak = 0;
					try {
						wk_kingak = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[i].getText()));
					} catch (NumberFormatException e) {
						wk_kingak = 0;
					}
					if (wk_kingak != 0) {
						gyocnt++;
						insertRuiskBody(wk_denno, i, gyocnt);
					}
				}
			}
			
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// The rollback undoes this transaction's writes, and dbErr tells updateProc to keep
			// the screen as entered.
			CnPostgres.dataRollback(prgname);

			// 例外エラー情報出力
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
			dbErr = true;
			lbl_msg.setText(msg);
		} finally {
			// リソースを開放
			dbDenno.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		// Restored after the finally block, on success and on failure alike.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//--------------------------------------------------------
	// updateData
	// <説明>
	//	:データ修正処理
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void updateData() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// 変数初期化
		wk_yy = 0;
		wk_mm = 0;
		wk_yymm = 0;
		String			wk_denno = "";					//伝票番号
		String			sv_denno = "";

		// 修正処理
		try {
			dbDenno = new DbDenno();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			daoSelect = new DaoSelect();
			daoUpdate = new DaoUpdate();
			dtRuiskh = null;
			dtRuiskb = null;
			dtRhread = null;
			dtRbread = null;

			// One transaction covers the reversal of the old slip and the insertion of its
			// replacement.
			CnPostgres.dataAutoCommit(false);

			// 伝票番号取得
			wk_yy = Integer.parseInt(txt_sihyy.getText());
			wk_mm = Integer.parseInt(txt_sihmm.getText());
			wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;
			// The first number from setDenno is the one the negated copy of the old slip is stored
			// under.
			wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSIH", wk_yymm);
			// The old slip number is the one checkRuisk loaded into the field.
			sv_denno = txt_denno.getText();
			
			// ○取引ヘッダ修正
			updateRuiskHead(sv_denno, wk_denno);
			// ○取引明細修正
			updateRuiskBody(sv_denno, wk_denno);

			// 伝票番号取得
			wk_yy = Integer.parseInt(txt_sihyy.getText());
			wk_mm = Integer.parseInt(txt_sihmm.getText());
			wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;
			// A second setDenno call supplies the number for the replacement slip built from the
			// edited screen.
			wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSIH", wk_yymm);
			
			// ★取引ヘッダ追加（修正伝票）
			insertRuiskHead(wk_denno);

			// ★取引明細追加（修正伝票）
			int gyocnt = 0;
			// Same row rules as insertData: blank or zero rows are skipped and stored lines are
			// numbered from 1.
			for (int i = 0; i < 6; i++) {
				if (txt_kingak[i].getText().length() != 0) {
					int wk_kingak = 0;
					try {
						wk_kingak = Integer.parseInt(edtRtn.toNoFormat(txt_kingak[i].getText()));
					} catch (NumberFormatException e) {
						wk_kingak = 0;
					}
					if (wk_kingak != 0) {
						gyocnt++;
						insertRuiskBody(wk_denno, i, gyocnt);
					}
				}
			}
			
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);

			// 例外エラー情報出力
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
			dbErr = true;
			lbl_msg.setText(msg);
		} finally {
			// リソースを開放
			dbDenno.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//--------------------------------------------------------
	// deleteData
	// <説明>
	//	:データ削除処理
	// <引数>
	//	:なし
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void deleteData() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// 変数初期化
		wk_yy = 0;
		wk_mm = 0;
		wk_yymm = 0;
		String			wk_denno = "";					//伝票番号
		String			sv_denno = "";

		// 削除処理
		try {
			dbDenno = new DbDenno();
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			daoSelect = new DaoSelect();
			daoUpdate = new DaoUpdate();
			dtRuiskh = null;
			dtRuiskb = null;
			dtRhread = null;
			dtRbread = null;

			CnPostgres.dataAutoCommit(false);

			// 伝票番号取得
			wk_yy = Integer.parseInt(txt_sihyy.getText());
			wk_mm = Integer.parseInt(txt_sihmm.getText());
			wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;
			// As in updateData, this number goes to the negated copy; deletion stores no
			// replacement slip.
			wk_denno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSIH", wk_yymm);
			sv_denno = txt_denno.getText();
			
			// ○取引ヘッダ修正
			updateRuiskHead(sv_denno, wk_denno);
			// ○取引明細修正
			updateRuiskBody(sv_denno, wk_denno);

			// The negated header, the rh_taino link on the old header and the negated lines are
			// committed together.
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			CnPostgres.dataRollback(prgname);

			// 例外エラー情報出力
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
			dbErr = true;
			lbl_msg.setText(msg);
		} finally {
			// リソースを開放
			dbDenno.closeDB(prgname);
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			daoSelect.closeDB(prgname);
			daoUpdate.closeDB(prgname);
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	//--------------------------------------------------------
	// insertRuiskHead
	// <説明>
	//	:ヘッダ挿入処理
	// <引数>
	//	:String			denno		： 伝票番号
	// <戻値>
	//	:伝票番号
	//--------------------------------------------------------
	private String insertRuiskHead(String denno) throws SQLException {
		
		// 変数初期化
		sv_denno = "";
		// CnvItem converts screen text, and the values kept are its getRtnint and getRtnstring
		// results.
		CnvItem cnvItem = new CnvItem();
		wk_yy = 0;
		wk_mm = 0;
		wk_dd = 0;

		// クラスに格納
		dbRuiskh.rh_trisyu = "H";						//取引識別
		// The header always carries category 60, the code shown on the first row's label,
		// whichever rows are filled.
		dbRuiskh.rh_trikbn = 60;						//取引区分
		dbRuiskh.rh_denno = denno;						//取引先伝票番号
		sv_denno = denno;
		dbRuiskh.rh_taino = "";							//対伝票番号
		dbRuiskh.rh_jhno = "";							//受払№
		dbRuiskh.rh_sirden = " ";						//仕入伝票
		// rh_syuymd and rh_nohymd are packed the same way from the screen date as (2000 + yy) *
		// 10000 + mm * 100 + dd, so both hold equal values.
		wk_yy = cnvItem.cnvInteger(txt_sihyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sihmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_sihdd.getText()).getRtnint();
		dbRuiskh.rh_syuymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;	//出荷日
		wk_yy = cnvItem.cnvInteger(txt_sihyy.getText()).getRtnint();
		wk_mm = cnvItem.cnvInteger(txt_sihmm.getText()).getRtnint();
		wk_dd = cnvItem.cnvInteger(txt_sihdd.getText()).getRtnint();
		dbRuiskh.rh_nohymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;	//納品日
		// Stamped with today's date rather than the entered one.
		dbRuiskh.rh_syrymd = getItem.getNowymd();		//請求伝票日付
		dbRuiskh.rh_denymd = 0;							//伝票日付
		dbRuiskh.rh_torcod = cnvItem.cnvInteger(txt_srcode.getText()).getRtnint();	//仕入先コード
		dbRuiskh.rh_tancod = 0;							//伝票区分
		dbRuiskh.rh_noncod = 0;							//納品先コード
		dbRuiskh.rh_nonname = "";						//納品先名称
		dbRuiskh.rh_keisyo = "";						//敬省略
		dbRuiskh.rh_nonpost = " ";						//納品先郵便番号
		dbRuiskh.rh_nonaddr1 = " ";						//納品先住所１
		dbRuiskh.rh_nonaddr2 = " ";						//納品先住所２
		dbRuiskh.rh_tel = " ";							//ＴＥＬ
		dbRuiskh.rh_fax = " ";							//ＦＡＸ
		dbRuiskh.rh_hsokbn = 0;							//配送区分
		dbRuiskh.rh_unskbn = 0;							//運賃区分
		dbRuiskh.rh_tekiyo = " ";						//摘要
		dbRuiskh.rh_syzeitmg = 0;						//消費税タイミング
		dbRuiskh.rh_tkzeikbn = 0;						//外税区分
		dbRuiskh.rh_zeirit = 0;							//税率
		// The header amount comes from txt_sihkin, which checkG11 has required to equal the sum of
		// the rows.
		dbRuiskh.rh_gokei = cnvItem.cnvInteger(edtRtn.toNoFormat(txt_sihkin.getText())).getRtnint();	//今回支払額
		dbRuiskh.rh_taxout = 0;							//消費外税
		// The workstation value from GyomCommon is converted to a number.
		dbRuiskh.rh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();	//ＷＳ
		dbRuiskh.rh_lstflg = 0;							//最終更新フラグ
		dbRuiskh.rh_rptflg = 0;							//発行フラグ
		dbRuiskh.rh_userid = GyomCommon.login_user;		//入力ユーザーＩＤ
		dbRuiskh.rh_addymd = getItem.getNowymd();		//登録日付
		dbRuiskh.rh_mdyymd = getItem.getNowymd();		//更新日付
		dbRuiskh.rh_mdytime = getItem.getNowtime();		//更新時間
		// 伝票番号をセット
		txt_denno.setText(denno);
		// データ追加
		dbRuiskh.dataInsert(prgname);

		// The callers in this class ignore the returned number; they already hold it.
		return sv_denno;
	}

	//--------------------------------------------------------
	// insertRuiskBody
	// <説明>
	//	:明細挿入処理
	// <引数>
	//	:String			denno		：伝票番号
	//	:int			ix			：インデックス
	//	:int			gyocnt		：行番号
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void insertRuiskBody(String denno, final int ix, int gyocnt) throws SQLException {
		CnvItem cnvItem = new CnvItem();

		// クラスに格納
		String [][] show_array = getKubun.getShowKubunName("Gyom2013");
		dbRuiskb.rb_trisyu = "H";						//取引識別
		// Row ix of show_array supplies the category code in column 0 and the name in column 1, so
		// the array needs at least six rows for ix up to 5.
		dbRuiskb.rb_trikbn = Integer.parseInt(show_array[ix][0]);	//取引区分
		dbRuiskb.rb_denno = denno;						//取引先伝票番号
		// The line number passed by the caller, not the screen row, so gaps between filled rows
		// disappear.
		dbRuiskb.rb_dengno = gyocnt;					//伝票行番号
		dbRuiskb.rb_soko = 0;							//倉庫
		dbRuiskb.rb_shocod = " ";						//商品コード
		dbRuiskb.rb_shonam = show_array[ix][1];			//商品名
		dbRuiskb.rb_ktban = " ";						//管理番号
		dbRuiskb.rb_suryo = 0;							//数量
		dbRuiskb.rb_tani = " ";							//単位
		dbRuiskb.rb_tanka = 0;							//単価
		dbRuiskb.rb_outtan = 0;							//外税単価
		dbRuiskb.rb_genka = 0;							//原価
		// The row amount is unformatted before conversion.
		dbRuiskb.rb_kingak = cnvItem.cnvInteger(edtRtn.toNoFormat(txt_kingak[ix].getText())).getRtnint();	//金額
		dbRuiskb.rb_taxout = 0;							//消費外税
		dbRuiskb.rb_tax = 0;							//消費税
		dbRuiskb.rb_rieki = 0;							//利益
		dbRuiskb.rb_taxsubject1 = 0;					//軽減８％対象額（軽減税率、税率２）
		dbRuiskb.rb_taxrit1 = 0;						//軽減消費税率（軽減税率、税率２）
		dbRuiskb.rb_taxamount1 = 0;						//軽減消費税額（軽減税率、税率２）
		dbRuiskb.rb_taxsubject2 = 0;					//１０％対象額（標準税率、税率１）
		dbRuiskb.rb_taxrit2 = 0;						//標準消費税率（標準税率、税率１）
		dbRuiskb.rb_taxamount2 = 0;						//標準消費税額（標準税率、税率１）
		dbRuiskb.rb_shzeikbn = 0;						//消費税区分
		dbRuiskb.rb_shzeiritkbn = 0;					//消費税率区分
		dbRuiskb.rb_zeirit = 0;							//消費税率
		dbRuiskb.rb_bikou = cnvItem.cnvString(txt_tekiyo[ix].getText()).getRtnstring();	//備考
		dbRuiskb.rb_jhno = "";							//受払№
		dbRuiskb.rb_jhgno = 0;							//受払行番号
		dbRuiskb.rb_symd = 0;							//出荷日
		dbRuiskb.rb_sbflg = 0;							//本支店フラグ（出荷）
		dbRuiskb.rb_slflg = 0;							//本支店ﾛｹｰｼｮﾝﾌﾗｸﾞ（出荷）
		dbRuiskb.rb_saflg = 0;							//本支店アドレスフラグ（出荷）
		dbRuiskb.rb_uymd = 0;							//売上日
		dbRuiskb.rb_ubflg = 0;							//本支店フラグ（売上）
		dbRuiskb.rb_ulflg = 0;							//本支店ﾛｹｰｼｮﾝﾌﾗｸﾞ（売上）
		dbRuiskb.rb_uaflg = 0;							//本支店アドレスフラグ（売上）
		dbRuiskb.rb_zymd = 0;							//請求日
		dbRuiskb.rb_zbflg = 0;							//本支店フラグ（請求）
		dbRuiskb.rb_zlflg = 0;							//本支店ﾛｹｰｼｮﾝﾌﾗｸﾞ（請求）
		dbRuiskb.rb_zaflg = 0;							//本支店アドレスフラグ（請求）
		dbRuiskb.rb_userid = GyomCommon.login_user;		//入力ユーザーＩＤ
		dbRuiskb.rb_addymd = getItem.getNowymd();		//登録日付
		dbRuiskb.rb_mdyymd = getItem.getNowymd();		//更新日付
		dbRuiskb.rb_mdytime = getItem.getNowtime();		//更新時間
		// データ追加
		dbRuiskb.dataInsert(prgname);
	}

	//--------------------------------------------------------
	// updateRuiskHead
	// <説明>
	//	:ヘッダ更新処理
	// <引数>
	//	:String			old_denno	： 伝票番号
	//	:String			new_denno	： 対伝票番号
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void updateRuiskHead(String old_denno, String new_denno) throws SQLException {
		// 該当取引読込
		sqlQuery = "";
		// Reads the old header by kind 'H' and slip number, with single quotes doubled.
		sqlQuery += " SELECT";
		sqlQuery += "  *";
		sqlQuery += " FROM";
		sqlQuery += "  ruisk_h";
		sqlQuery += " WHERE";
		sqlQuery += " rh_trisyu = 'H' AND";
		sqlQuery += " rh_denno = '" + old_denno.replace("'", "''") + "'";
		// A null result means no header; then no negated copy is written, while the UPDATE below
		// still runs.
		dtRhread = daoSelect.readSequential(sqlQuery, prgname);

		// 取引ヘッダすべてをInsert （マイナスに変換）
		if (dtRhread != null) {
			dbRuiskh.rh_trisyu = dtRhread.getString("rh_trisyu");		//取引識別
			dbRuiskh.rh_trikbn = dtRhread.getInt("rh_trikbn");			//取引区分
			// The copy is stored under the new number, with rh_taino pointing back to the old
			// slip.
			dbRuiskh.rh_denno = new_denno;								//取引先伝票番号
			dbRuiskh.rh_taino = old_denno;								//対伝票番号
			dbRuiskh.rh_jhno = "";										//受払№
			dbRuiskh.rh_sirden = "";									//仕入伝票
			// The copy is dated today rather than with the old slip's dates.
			dbRuiskh.rh_syuymd = getItem.getNowymd();					//出荷日
			dbRuiskh.rh_nohymd = getItem.getNowymd();					//納品日
			dbRuiskh.rh_syrymd = getItem.getNowymd();					//請求伝票日付
			dbRuiskh.rh_denymd = 0;										//伝票日付
			dbRuiskh.rh_torcod = dtRhread.getInt("rh_torcod");			//仕入先コード
			dbRuiskh.rh_tancod = dtRhread.getInt("rh_tancod");			//伝票区分
			dbRuiskh.rh_noncod = 0;										//納品先コード
			dbRuiskh.rh_nonname = "";									//納品先名称
			dbRuiskh.rh_keisyo = "";									//敬省略
			dbRuiskh.rh_nonpost = "";									//納品先郵便番号
			dbRuiskh.rh_nonaddr1 = "";									//納品先住所１
			dbRuiskh.rh_nonaddr2 = "";									//納品先住所２
			dbRuiskh.rh_tel = "";										//ＴＥＬ
			dbRuiskh.rh_fax = "";										//ＦＡＸ
			dbRuiskh.rh_hsokbn = dtRhread.getInt("rh_hsokbn");			//配送区分
			dbRuiskh.rh_unskbn = dtRhread.getInt("rh_unskbn");			//運賃区分
			dbRuiskh.rh_tekiyo = dtRhread.getString("rh_tekiyo");		//摘要
			dbRuiskh.rh_syzeitmg = 0;									//消費税タイミング
			dbRuiskh.rh_tkzeikbn = 0;									//外税区分
			dbRuiskh.rh_zeirit = 0;										//税率
			// The amount is negated, so an old total of 5000 becomes -5000 and the two headers sum
			// to zero.
			dbRuiskh.rh_gokei = dtRhread.getInt("rh_gokei") * -1;		//今回支払額
			dbRuiskh.rh_taxout = 0;										//消費外税
			dbRuiskh.rh_wsno = dtRhread.getInt("rh_wsno");				//ＷＳ
			dbRuiskh.rh_lstflg = 0;										//最終更新フラグ
			dbRuiskh.rh_rptflg = 0;										//発行フラグ
			dbRuiskh.rh_userid = GyomCommon.login_user;					//入力ユーザーＩＤ
			dbRuiskh.rh_addymd = getItem.getNowymd();					//登録日付
			dbRuiskh.rh_mdyymd = getItem.getNowymd();					//更新日付
			dbRuiskh.rh_mdytime = getItem.getNowtime();					//更新時間
			dbRuiskh.dataInsert(prgname);
		}

		// 取引ヘッダ対伝票更新
		sqlQuery = "";
		// Marks the old header as reversed by setting its rh_taino to the new number; checkRuisk
		// rejects any header whose rh_taino is non-empty.
		sqlQuery += "UPDATE ruisk_h SET ";
		sqlQuery += "rh_taino = '" + new_denno + "' ";
		sqlQuery += "WHERE ";
		sqlQuery += "rh_trisyu = 'H' AND ";
		sqlQuery += "rh_denno = '" + old_denno.replace("'", "''") + "'";
		daoUpdate.dataUpdate(sqlQuery, prgname);
	}

	//--------------------------------------------------------
	// updateRuiskBody
	// <説明>
	//	:明細更新処理
	// <引数>
	//	:String			old_denno	： 伝票番号
	//	:String			new_denno	： 対伝票番号
	// <戻値>
	//	:なし
	//--------------------------------------------------------
	private void updateRuiskBody(String old_denno, String new_denno) throws SQLException {
		// 該当取引読込
		sqlQuery = "";
		// All detail lines of the old slip, in line-number order.
		sqlQuery += "SELECT * FROM ruisk_b ";
		sqlQuery += "WHERE ";
		sqlQuery += "rb_trisyu = 'H' AND ";
		sqlQuery += "rb_denno = '" + old_denno.replace("'", "''") + "' ";
		sqlQuery += "ORDER BY rb_dengno";
		dtRbread = daoSelect.readSequential(sqlQuery, prgname);

		// 取引明細すべてをInsert （マイナスに変換）
		while (dtRbread != null) {
			// Each old line is copied under the new number, keeping its line number, category and
			// text fields.
			dbRuiskb.rb_trisyu = dtRbread.getString("rb_trisyu");		//取引識別
			dbRuiskb.rb_trikbn = dtRbread.getInt("rb_trikbn");			//取引区分
			dbRuiskb.rb_denno = new_denno;								//取引先伝票番号
			dbRuiskb.rb_dengno = dtRbread.getInt("rb_dengno");			//伝票行番号
			dbRuiskb.rb_soko = 0;										//倉庫
			dbRuiskb.rb_shocod = dtRbread.getString("rb_shocod");		//商品コード
			dbRuiskb.rb_shonam = dtRbread.getString("rb_shonam");		//商品名
			dbRuiskb.rb_ktban = dtRbread.getString("rb_ktban");			//管理番号
			// Quantity, amount, tax values, profit and taxable bases are negated, while unit
			// prices, cost and tax rates keep their sign; a line amount of 1500 becomes -1500.
			dbRuiskb.rb_suryo = dtRbread.getInt("rb_suryo") * -1;		//数量
			dbRuiskb.rb_tani = dtRbread.getString("rb_tani");			//単位
			dbRuiskb.rb_tanka = dtRbread.getInt("rb_tanka");			//単価
			dbRuiskb.rb_outtan = dtRbread.getInt("rb_outtan");			//外税単価
			dbRuiskb.rb_genka = dtRbread.getInt("rb_genka");			//原価
			dbRuiskb.rb_kingak = dtRbread.getInt("rb_kingak") * -1;		//金額
			dbRuiskb.rb_taxout = dtRbread.getInt("rb_taxout") * -1;		//消費外税
			dbRuiskb.rb_tax = dtRbread.getInt("rb_tax") * -1;			//消費税
			dbRuiskb.rb_rieki = dtRbread.getInt("rb_rieki") * -1;		//利益
			dbRuiskb.rb_taxsubject1 = dtRbread.getInt("rb_taxsubject1") * -1;	//軽減８％対象額（軽減税率、税率２）
			dbRuiskb.rb_taxrit1 = dtRbread.getInt("rb_taxrit1");		//軽減消費税率（軽減税率、税率２）
			dbRuiskb.rb_taxamount1 = dtRbread.getInt("rb_taxamount1") * -1;	//軽減消費税額（軽減税率、税率２）
			dbRuiskb.rb_taxsubject2 = dtRbread.getInt("rb_taxsubject2") * -1;	//１０％対象額（標準税率、税率１）
			dbRuiskb.rb_taxrit2 = dtRbread.getInt("rb_taxrit2");		//標準消費税率（標準税率、税率１）
			dbRuiskb.rb_taxamount2 = dtRbread.getInt("rb_taxamount2") * -1;	//標準消費税額（標準税率、税率１）
			dbRuiskb.rb_shzeikbn = dtRbread.getInt("rb_shzeikbn");		//消費税区分
			dbRuiskb.rb_shzeiritkbn = dtRbread.getInt("rb_shzeiritkbn");//消費税率区分
			dbRuiskb.rb_zeirit = dtRbread.getInt("rb_zeirit");			//消費税率
			dbRuiskb.rb_bikou = dtRbread.getString("rb_bikou");			//備考
			dbRuiskb.rb_jhno = dtRbread.getString("rb_jhno");			//受払№
			dbRuiskb.rb_jhgno = dtRbread.getInt("rb_jhgno");			//受払行番号
			dbRuiskb.rb_symd = 0;										//出荷日
			dbRuiskb.rb_sbflg = 0;										//本支店フラグ（出荷）
			dbRuiskb.rb_slflg = 0;										//本支店ﾛｹｰｼｮﾝﾌﾗｸﾞ（出荷）
			dbRuiskb.rb_saflg = 0;										//本支店アドレスフラグ（出荷）
			dbRuiskb.rb_uymd = 0;										//売上日
			dbRuiskb.rb_ubflg = 0;										//本支店フラグ（売上）
			dbRuiskb.rb_ulflg = 0;										//本支店ﾛｹｰｼｮﾝﾌﾗｸﾞ（売上）
			dbRuiskb.rb_uaflg = 0;										//本支店アドレスフラグ（売上）
			dbRuiskb.rb_zymd = 0;										//請求日
			dbRuiskb.rb_zbflg = 0;										//本支店フラグ（請求）
			dbRuiskb.rb_zlflg = 0;										//本支店ﾛｹｰｼｮﾝﾌﾗｸﾞ（請求）
			dbRuiskb.rb_zaflg = 0;										//本支店アドレスフラグ（請求）
			dbRuiskb.rb_userid = GyomCommon.login_user;					//入力ユーザーＩＤ
			dbRuiskb.rb_addymd = getItem.getNowymd();					//登録日付
			dbRuiskb.rb_mdyymd = getItem.getNowymd();					//更新日付
			dbRuiskb.rb_mdytime = getItem.getNowtime();					//更新時間
			// One new row is inserted per old line; the old lines themselves are left unchanged.
			dbRuiskb.dataInsert(prgname);
			
			// 次を読込
			dtRbread = daoSelect.readNext();
		}
	}
}
