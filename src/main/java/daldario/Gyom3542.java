/*
 * Shows a small dialog that takes a warehouse and an end date and writes the product sales
 * statistics report as a PDF. On open it reads the control master ("GETUZ") to prefill the end
 * date and load sixteen monthly closing dates into getuji. Field checks run on focus loss and
 * again together on Enter or the output button. The final date check maps the entered date to a
 * closing date and fills getue with six monthly dates. A background thread then checks that
 * matching rows exist in ruisk_v before handing getue to Gyom3542PDFBox, and closes the dialog
 * either way.
 */
package daldario;

import database.DaoSelect;
import database.DbCntrol;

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
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom3542 extends JDialog {

	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom3542";							//プログラムＩＤ

	private Container c = null;
	private String itemName = null;

	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JComboBox<String> cmb_soko = null;
	private JTextField endyy = null;
	private JTextField endmm = null;
	private JTextField enddd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	/**
	 * Static, so every instance of this dialog shares one message label; setMsg replaces it each
	 * time a dialog is built.
	 */
	public static JLabel msg = null;

	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;
	/**
	 * Filled by readCntrol in column order ct_suji1..ct_suji16 as yyyymmdd values; chkEndymd scans
	 * it in that stored order.
	 */
	private int getuji[] = new int [16];		//印刷対象の6か月分の日付を得る「月次緕日」
	/**
	 * Six yyyymmdd dates built by setGetuji, oldest at index 0 and the matched closing date at
	 * index 5; read by the print thread for both the existence query and the PDF.
	 */
	private int getue[] = new int[6];		//印刷対象の6か月分の日付を入れる

	private DbCntrol dbCntrol;
	private DaoSelect daoSelect;
	private ResultSet dtCntrol;
	private ResultSet rsRuisk;

	/**
	 * Warehouse code to display name, and name to code; setCboSokoname replaces both maps and adds
	 * the 99999 "倉庫合計" pair.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();

	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom3542PDFBox gyom3542PDFBox = new Gyom3542PDFBox();

	/**
	 * Builds and lays out everything before setVisible; when modal is true, the constructor does
	 * not return until the dialog is closed.
	 */
	public Gyom3542(JDialog f, String title, boolean modal) {
		super (f, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));
		c.setLayout(null);

		itemName = "";

		// setItem must run before setVisible, because it creates the date fields that readCntrol
		// fills.
		setItem();

		setVisible(true);
	}

	private JComboBox<String> getCmbsoko() {
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(100, 55, 89, 24);
			cmb_soko.setBackground(Color.white);
			setCboSokoname();
			// GyomCommon.soko_name holds a numeric code; it is parsed and mapped to its display
			// name to preselect it, and it must parse as an int when non-empty.
			if(GyomCommon.soko_name.length() != 0) {
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
		}
		return(cmb_soko);
	}

	private JTextField getEndyy() {
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(100, 80, 29, 24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			// Enter in any date field runs the full checkItem sequence, not only this field's
			// check.
			endyy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endyy.addFocusListener(new FocusAdapter() {
					@Override
					public void focusGained(FocusEvent e) {
						itemName = "endyy";
						endyy.setBackground(new Color(255,255,0));
						endyy.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e) {
						endyy.setBackground(new Color(255,255,255));
						// The single-field check runs only if itemName still names this field;
						// checkItem sets it to "enter", so a focus change caused by checkItem
						// itself does not re-check and overwrite its message.
						if (itemName.equals("endyy")) {
							chkEndyy();
						}
					}
			});

		}
		return(endyy);
	}

	private JTextField getEndmm() {
		if (endmm == null) {
			endmm = new JTextField();
			endmm.setBounds(150, 80, 29, 24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(JTextField.CENTER);
			endmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endmm.addFocusListener(new FocusAdapter() {
					@Override
					public void focusGained(FocusEvent e) {
						itemName = "endmm";
						endmm.setBackground(new Color(255,255,0));
						endmm.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e) {
						endmm.setBackground(new Color(255,255,255));
						// Same focus rule as the year field: a focus loss that checkItem caused
						// skips this check.
						if (itemName.equals("endmm")) {
							chkEndmm();
						}
					}
			});

		}
		return(endmm);
	}

	private JTextField getEnddd() {
		if (enddd == null) {
			enddd = new JTextField();
			enddd.setBounds(200, 80, 29, 24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(JTextField.CENTER);
			enddd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			enddd.addFocusListener(new FocusAdapter() {
					@Override
					public void focusGained(FocusEvent e) {
						itemName = "enddd";
						enddd.setBackground(new Color(255,255,0));
						enddd.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e) {
						enddd.setBackground(new Color(255,255,255));
						// Same focus rule as the year field, applied to the day.
						if (itemName.equals("enddd")) {
							chkEnddd();
						}
					}
			});

		}
		return(enddd);
	}

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			// Not focusable, so clicking it does not take focus from a date field and fire that
			// field's focusLost check first.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					// checkItem returns 0 only after all four checks pass, which also leaves getue
					// filled for the thread started below.
					if(checkItem() == 0) {
						// Fields are locked and both buttons disabled before the thread starts, so
						// the inputs and getue cannot change while the report is being produced.
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						new StartPrint().start();
					}
				}
			});
		}
		return(prc_btn);
	}

	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return(rtn_btn);
	}

	/**
	 * Creates the labels and controls, then calls readCntrol; the getters must run first, because
	 * readCntrol writes into endyy, endmm and enddd.
	 */
	private void setItem() {

		lbl1 = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("商品販売統計表の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("倉　　庫");
		lbl3 = new JLabel();
		lbl3.setBounds(35, 80, 60, 24);
		lbl3.setHorizontalAlignment(JLabel.RIGHT);
		lbl3.setText("終了日付");
		lbl4 = new JLabel();
		lbl4.setBounds(130, 80, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("年");
		lbl5 = new JLabel();
		lbl5.setBounds(180, 80, 20, 24);
		lbl5.setHorizontalAlignment(JLabel.CENTER);
		lbl5.setText("月");
		lbl6 = new JLabel();
		lbl6.setBounds(235, 80, 50, 24);
		lbl6.setHorizontalAlignment(JLabel.LEFT);
		lbl6.setText("日");
		setMsg();

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);
		c.add(getCmbsoko(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		//月次緕日のデータセット
		if(readCntrol() == false) {
			// The dialog still opens after this notice, with empty date fields and getuji left at
			// zero.
			String msg = "条件マスタに在庫月次関連の情報がありません";
			JOptionPane.showMessageDialog(null,
					msg,
					"確認",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}


	}

	/**
	 * <P>処理名			条件マスタの取得
	 * <P>処理概要		条件マスタから在庫月次関連の日付のデータを取得し画面にセット
	 * <P>インプット		無し
	 * <P>アウトプット	true:データあり,false:データなし又は異常した場合
	**/
	private boolean readCntrol() {
		boolean blnReturn = false;
		int wk_endyy;
		int wk_endmm;
		int wk_enddd;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// A null result means the "GETUZ" row was not found, and false is returned without
			// touching the fields.
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);
			if(dtCntrol == null) {
				return(blnReturn);
			}else {
				// ct_zsimeymd is yyyymmdd; 20240331 % 1000000 = 240331, / 10000 = 24, so the field
				// shows a two-digit year, and chkEndymd adds 2000 back.
				wk_endyy = (dtCntrol.getInt("ct_zsimeymd") % 1000000) / 10000;
				wk_endmm = (dtCntrol.getInt("ct_zsimeymd") % 10000) / 100;
				wk_enddd = dtCntrol.getInt("ct_zsimeymd") % 100;
				endyy.setText(Integer.toString(wk_endyy));
				endmm.setText(Integer.toString(wk_endmm));
				enddd.setText(Integer.toString(wk_enddd));

				getuji[0] = dtCntrol.getInt("ct_suji1");
				getuji[1] = dtCntrol.getInt("ct_suji2");
				getuji[2] = dtCntrol.getInt("ct_suji3");
				getuji[3] = dtCntrol.getInt("ct_suji4");
				getuji[4] = dtCntrol.getInt("ct_suji5");
				getuji[5] = dtCntrol.getInt("ct_suji6");
				getuji[6] = dtCntrol.getInt("ct_suji7");
				getuji[7] = dtCntrol.getInt("ct_suji8");
				getuji[8] = dtCntrol.getInt("ct_suji9");
				getuji[9] = dtCntrol.getInt("ct_suji10");
				getuji[10] = dtCntrol.getInt("ct_suji11");
				getuji[11] = dtCntrol.getInt("ct_suji12");
				getuji[12] = dtCntrol.getInt("ct_suji13");
				getuji[13] = dtCntrol.getInt("ct_suji14");
				getuji[14] = dtCntrol.getInt("ct_suji15");
				getuji[15] = dtCntrol.getInt("ct_suji16");

			}
			blnReturn = true;
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}finally {
			// Runs on every path, including the early null return and SQLException.
			dbCntrol.closeDB(prgname);
		}
		return(blnReturn);
	}

	/**
	 * Red bold label shared by all checks; setRtnCode writes to it.
	 */
	private static void setMsg() {
		msg = new JLabel();
		msg.setBounds(20, 105, 220, 19);
		msg.setFont( new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");
	}

	/**
	 * Resets the yellow focus highlight to white, since the fields lose focusability and will not
	 * get a focusLost to clear it.
	 */
	private void lockAll() {
		endyy.setBackground(new Color(255,255,255));
		endmm.setBackground(new Color(255,255,255));
		enddd.setBackground(new Color(255,255,255));
		cmb_soko.setFocusable(false);
		endyy.setFocusable(false);
		endmm.setFocusable(false);
		enddd.setFocusable(false);
	}

	/**
	 * Rebuilds the items and both lookup maps from GetCboSokoname, then appends a "倉庫合計" entry
	 * whose code 99999 the print thread treats as no warehouse filter.
	 */
	private void setCboSokoname() {
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for(int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
		cmb_soko.addItem("倉庫合計");
		hasCmbSokoName.put("倉庫合計", 99999);
		hasCmbSokoCode.put(99999, "倉庫合計");

	}

	/**
	 * <P>処理名		返却コードチェック
	 * <P>処理概要	正常なら空白、異常ならエラーメッセージをセットする
	 * <P>引き数      lnkobj
	 * <P>返却値		0:正常,1:異常
	**/
	private int setRtnCode(ItemCheck lnkobj) {
		// Clears msg on success; otherwise shows the checker's error text; returns 0 or 1 for the
		// caller's early exit.
		int rtncode = 0;

		if(lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		}else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return(rtncode);
	}

	private int chkEndyy() {
		if(endyy.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkYear(endyy.getText(), "年")) != 0) {
				return(1);
			}else {
				// Replaces the shared itemCheck with a fresh success instance; later checks call
				// their check methods on this new object.
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
			}
		}else {
			// An empty field fails with its own "required" message, without calling checkYear.
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return(1);
		}
		return(0);
	}

	private int chkEndmm() {
		if(endmm.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkMonth(endmm.getText(), "月")) != 0) {
				return(1);
			}else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
			}
		}else {
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return(1);
		}
		return(0);
	}

	private int chkEnddd() {
		if(enddd.getText().length() != 0) {
			if(setRtnCode(itemCheck.checkDay(enddd.getText(), "日")) != 0) {
				return(1);
			}else {
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
			}
		}else {
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return(1);
		}
		return(0);
	}

	private int chkEndymd() {
		// A value that does not parse stays 0 and is left for checkYmd to reject.
		wk_yy = 0;
		try{
			wk_yy = Integer.parseInt(endyy.getText());
		}catch(NumberFormatException e) {

		}
		wk_mm = 0;
		try{
			wk_mm = Integer.parseInt(endmm.getText());
		}catch(NumberFormatException e) {

		}
		wk_dd = 0;
		try{
			wk_dd = Integer.parseInt(enddd.getText());
		}catch(NumberFormatException e) {

		}
		// Two-digit year input: 24, 3, 31 gives (24 + 2000) * 10000 + 300 + 31 = 20240331.
		wk_ymd = (((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd);
		String strymd=Integer.toString(wk_ymd);

		if(setRtnCode(itemCheck.checkYmd(strymd , "入力年月日")) != 0) {
			return(1);
		}

		//月次緕日のワークへのセットはここで行う
		boolean sw_match;
		int getYmd;
		getYmd = wk_ymd;
		sw_match = false;
		// Takes the first of the sixteen closing dates, in stored order, that falls on or after
		// the entered date. Because the match only needs "on or after", a date between two closing
		// dates still passes and uses the later one. Only a date later than all sixteen is
		// rejected.
		for(int i = 0; i < 16; i++){
			if(getYmd <= getuji[i]){
				// This local shadows the field, so the field wk_ymd keeps the entered date while
				// the matched closing date is split into year, month and day.
				int wk_ymd = getuji[i];
				wk_yy = wk_ymd / 10000;
				wk_mm = (wk_ymd % 10000) / 100;
				wk_dd = wk_ymd % 100;
				setGetuji(wk_yy, wk_mm, wk_dd);			//印刷対象である6ヶ月の日付をgetue[]へセットする
				sw_match = true;
				break;
			}
		}
		if (sw_match == false){
			msg.setText("入力日付は月次締日ではありません。");
			return(1);
		}

		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);

		return(0);
	}

	/**
	 * <P>処理名		項目チェック
	 * <P>処理概要	Enterを押した時の最終チェックを行う
	 * <P>引き数		無し
	 * <P>返却値		0:正常,1:異常
	**/
	private int checkItem() {

		// Marks the check as a whole-form check, so the focusLost handlers triggered by
		// requestFocusInWindow below skip their single-field checks.
		itemName = "enter";

		if(chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return(1);
		}
		if(chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return(1);
		}
		if(chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return(1);
		}
		// Runs last, because it parses the three fields that the earlier checks have already
		// confirmed are present and valid.
		if(chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return(1);
		}

		return(0);
	}

	/**
	 * <P>処理名		月次締日のセット
	 * <P>処理概要	指定月から遡って6ヶ月分の月次締日をセットする
	**/
	private void setGetuji(int lnk_yy, int lnk_mm, int lnk_dd) {
		Calendar cal = Calendar.getInstance();
		int wk_yy = lnk_yy;
		int wk_mm = lnk_mm;
		int wk_dd = lnk_dd;

		// Calendar months are 0-based, so passing the 1-based month with day 0 lets the lenient
		// calendar roll back to the last day of that month; set(2024, 3, 0) gives March 31.
		cal.set(wk_yy, wk_mm, 0);		//その月の末日を求める
		int chkdd = cal.get(Calendar.DATE);
		// A closing date on the month end switches to month-end mode (wk_dd 0), so each earlier
		// month uses its own last day instead of a copied day number.
		if(wk_dd == chkdd)wk_dd = 0;			//月末処理
		int ck_yy = 0;
		int ck_mm = 0;
		int ck_dd = 0;
		// Fills getue from index 5 back to 0, one month earlier each step, wrapping January to
		// December of the year before.
		for(int i = 5; i >= 0; i--){
			if(wk_dd == 0){
				ck_yy = wk_yy;
				ck_mm = wk_mm;
				ck_dd = wk_dd;
				cal.set(ck_yy, ck_mm, ck_dd);		//その月の末日を求める
				chkdd = cal.get(Calendar.DATE);
				// Month-end example from 20240331: index 5 gets 20240331, index 4 gets 20240229,
				// index 3 gets 20240131, and on back to index 0 with 20231031. From 20240320 the
				// day 20 is kept: 20240220, 20240120, and so on.
				getue[i] = (wk_yy * 10000) + (wk_mm * 100) + chkdd;
			}else{
				getue[i] = (wk_yy * 10000) + (wk_mm * 100) + wk_dd;
			}
			if(wk_mm == 1){
				wk_yy = wk_yy - 1;
				wk_mm = 12;
			}else{
				wk_mm = wk_mm - 1;
			}
		}
	}
	/**
	 *
	 * <P>処理名 		スレッド
	 * <P>処理概要 	Pdf出力のスレッド
	 *
	**/
	class StartPrint extends Thread {
		@Override
		public void run() {
			// The selected display name is mapped back to its code; the "倉庫合計" entry gives 99999.
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
			String wk_sokoname = cmb_soko.getSelectedItem().toString();
			int wk_eyy = Integer.parseInt(endyy.getText());
			int wk_emm = Integer.parseInt(endmm.getText());
			int wk_edd = Integer.parseInt(enddd.getText());


			// The PDF is written only if the existence query finds rows; otherwise an error dialog
			// is shown instead.
			if(fileExists(wk_soko, getue)) {
				gyom3542PDFBox.dataPrint(wk_soko, wk_sokoname, wk_eyy, wk_emm, wk_edd, getue);
			}else {					//なかったらさようなら
				JOptionPane.showMessageDialog(null,
						"対照データは存在しません。",
						"確認",
						JOptionPane.ERROR_MESSAGE);
			}
			// The dialog closes after either outcome, since its inputs were locked before this
			// thread started.
			setVisible(false);
			dispose();
		}
		/**
		 * <P>処理概要	データ取得前に対象があるかどうかのチェック
		 * <P>引数		pintsoko int:倉庫コード
		 * <P>引数		pintgetu int[]:対象月次コード
		 * <P>戻り		boolean true:ファイルあり false:ファイルなし
		**/
		private boolean fileExists(int pintsoko, int pintgetu[]) {
			int sv_soko = pintsoko;
			// Works on its own copy of the six dates taken from the array it is passed.
			int[] sv_getue = new int[6];


			try{
				for(int i=0; i < 6; i++){
					sv_getue[i] = pintgetu[i];
				}

				daoSelect = new DaoSelect();
				rsRuisk = null;
				String sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_v";
				sqlQuery = sqlQuery + " WHERE";
				// The range excludes getue[0] and includes getue[5]; for the month-end example,
				// rows dated after 20231031 up to 20240331 qualify.
				sqlQuery = sqlQuery + "     ruisk_v.rh_syuymd >"+sv_getue[0];
				sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd <="+sv_getue[5];
				sqlQuery = sqlQuery + " AND (ruisk_v.rh_trisyu = 'U'";
				sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'S'";
				sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'Z'";
				sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'SK'";
				sqlQuery = sqlQuery + "  OR  ruisk_v.rh_trisyu = 'NK')";
				sqlQuery = sqlQuery + " AND ruisk_v.rb_shzeikbn <> 9";
				// The 99999 total entry leaves out the warehouse condition, so rows for every
				// warehouse count.
				if(sv_soko != 99999){
					sqlQuery = sqlQuery + " AND ruisk_v.rb_soko = "+sv_soko;
				}
				// LIMIT 10 is enough, because only whether any row exists is used, not the rows
				// themselves.
				sqlQuery = sqlQuery + " LIMIT 10";
				rsRuisk = daoSelect.readSequential(sqlQuery, prgname);
				// A null result set is taken to mean no matching data.
				if( rsRuisk==null ){
					return(false);
				}

			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
				e.printStackTrace();
				return(false);
			}finally {
				daoSelect.closeDB(prgname);
			}
			return(true);
		}
		}
}
