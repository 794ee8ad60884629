/*
 * A modal dialog that takes a start and end date, each as a two-digit year, a month and a day,
 * fills them with defaults from the control master, validates them, and hands them to
 * Gyom1542PDFBox for printing. setItem creates every field before readCntrol writes the defaults
 * into them. A focus-loss handler checks only its own field, while Enter or the output button runs
 * checkItem over all fields in a fixed order. itemName records the focused field and is switched
 * to "enter" during that pass. On success a StartPrint thread looks for matching ruisk_v rows,
 * then prints or reports that none exist, and closes the dialog.
 */
package valmevia;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom1542 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database, close and log call in this class.
	 */
	private String prgname = "Gyom1542";

	private Container c = null;

	/**
	 * Holds the name of the field that last gained focus, "enter" while checkItem runs, or
	 * "btnprc" after the output button is clicked; each focusLost handler compares against it
	 * before validating.
	 */
	private String itemName = null;

	private JButton prc_btn = null;
	private JButton rtn_btn = null;

	private JTextField stryy = null;
	private JTextField strmm = null;
	private JTextField strdd = null;
	private JTextField endyy = null;
	private JTextField endmm = null;
	private JTextField enddd = null;

	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	private JLabel lbl7 = null;
	private JLabel lbl8 = null;
	/**
	 * Static, so one label is shared by all instances; setMsg replaces it each time a dialog is
	 * built, and every check writes its error text here.
	 */
	static public JLabel msg = null;

	/**
	 * Scratch values shared by setGetuji, chkStrymd and chkEndymd; each of those calls overwrites
	 * them.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;

	private DbCntrol dbCntrol;
	private DaoSelect daoSelect;
	/**
	 * Holds the control-master row read by readCntrol; rsRuisk holds the result of the existence
	 * query in fileExists.
	 */
	private ResultSet dtCntrol;
	private ResultSet rsRuisk;

	/**
	 * Each check replaces this with a new instance, so it carries the outcome of the last check,
	 * and later check calls run on that newest instance.
	 */
	private ItemCheck itemCheck = new ItemCheck();

	private GetWindowSize size = new GetWindowSize();

	private Gyom1542PDFBox gyom1542PDFBox = new Gyom1542PDFBox();

	private LogWrite logWrite = new LogWrite();

	public Gyom1542(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		/////////////////////////////////////
		//ＯＳによる画面の設定　設定後の表示が優先
		/////////////////////////////////////
		SetLook setLook = new SetLook();
		// The look and feel is applied before any component is created, so the new components use
		// it.
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		/////////////////////////////////////
		//あたい取得クラスのインスタンス化
		/////////////////////////////////////
		size = new GetWindowSize();

		/////////////////////////////////////
		//画面の大きさを設定
		/////////////////////////////////////
		int[] dimension = size.calcSize(GyomCommon.os_name,300,205);
		// calcSize is given the OS name and a 300x205 base; index 0 of its result is used as the
		// width and index 1 as the height.
		setSize(dimension[0],dimension[1]);

		this.setLocationRelativeTo(null);			//画面センタリング

		c = getContentPane();
		c.setBackground(new Color( 240,255,255));
		// With no layout manager, every component is placed by the absolute bounds set in setItem
		// and in the getters.
		c.setLayout(null);

		itemName = "";

		// Builds the components and loads the default dates; it runs before setVisible so the
		// fields already hold values when shown.
		setItem();

		// For a modal dialog this call blocks, so the constructor returns only after the dialog is
		// closed.
		setVisible(true);
	}

	/**
	 * Lazily creates the start-year field, the first of six fields that follow one pattern: start
	 * fields sit on the y=55 row and end fields on the y=80 row, in columns x=90, 140 and 190.
	 */
	private JTextField getStryy() {
		if(stryy == null){
			stryy = new JTextField();
			stryy.setBounds(90,55,30,24);
			// Input methods are switched off so that keystrokes go into the field directly instead
			// of through composition.
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(JTextField.CENTER);
			stryy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter validates every field, not just this one.
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						checkItem();
					}
               }
			});
			stryy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "stryy";
					// Yellow marks the active field; selecting all lets typed input replace the
					// old value.
					stryy.setBackground(new Color(255,255,0));
					stryy.selectAll();
				}
				public void focusLost(FocusEvent e){
					stryy.setBackground(new Color(255,255,255));
					// checkItem sets itemName to "enter" before moving focus. That stops this
					// per-field check from rerunning and replacing checkItem's own error message.
					if (itemName.equals("stryy")) {
						chkStryy();
					}
				}
			});
		}
		return stryy;
	}

	private JTextField getStrmm() {
		if(strmm == null){
			strmm = new JTextField();
			strmm.setBounds(140,55,30,24);
			strmm.enableInputMethods(false);
			strmm.setHorizontalAlignment(JTextField.CENTER);
			strmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						checkItem();
					}
               }
			});
			strmm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "strmm";
					strmm.setBackground(new Color(255,255,0));
					strmm.selectAll();
				}
				public void focusLost(FocusEvent e){
					strmm.setBackground(new Color(255,255,255));
					if (itemName.equals("strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return strmm;
	}

	private JTextField getStrdd() {
		if(strdd == null){
			strdd = new JTextField();
			strdd.setBounds(190,55,30,24);
			strdd.enableInputMethods(false);
			strdd.setHorizontalAlignment(JTextField.CENTER);
			strdd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						checkItem();
					}
               }
			});
			strdd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "strdd";
					strdd.setBackground(new Color(255,255,0));
					strdd.selectAll();
				}
				public void focusLost(FocusEvent e){
					strdd.setBackground(new Color(255,255,255));
					if (itemName.equals("strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return strdd;
	}

	private JTextField getEndyy() {
		if(endyy == null){
			endyy = new JTextField();
			endyy.setBounds(90,80,30,24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			endyy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						checkItem();
					}
               }
			});
			endyy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "endyy";
					endyy.setBackground(new Color(255,255,0));
					endyy.selectAll();
				}
				public void focusLost(FocusEvent e){
					endyy.setBackground(new Color(255,255,255));
					if (itemName.equals("endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return endyy;
	}

	private JTextField getEndmm() {
		if(endmm == null){
			endmm = new JTextField();
			endmm.setBounds(140,80,30,24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(JTextField.CENTER);
			endmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						checkItem();
					}
               }
			});
			endmm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "endmm";
					endmm.setBackground(new Color(255,255,0));
					endmm.selectAll();
				}
				public void focusLost(FocusEvent e){
					endmm.setBackground(new Color(255,255,255));
					if (itemName.equals("endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return endmm;
	}

	private JTextField getEnddd() {
		if(enddd == null){
			enddd = new JTextField();
			enddd.setBounds(190,80,30,24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(JTextField.CENTER);
			enddd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						checkItem();
					}
               }
			});
			enddd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "enddd";
					enddd.setBackground(new Color(255,255,0));
					enddd.selectAll();
				}
				public void focusLost(FocusEvent e){
					enddd.setBackground(new Color(255,255,255));
					if (itemName.equals("enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return enddd;
	}

	/**
	 * The output button is not focusable, so clicking it does not take focus from a text field and
	 * does not fire that field's focusLost check.
	 */
	private JButton getPrcbtn() {
		if(prc_btn == null){
			prc_btn = new JButton();
			prc_btn.setBounds(20,125,100,30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// checkItem sets itemName to "enter" as its first step, so this value lasts
					// only until the next line.
					itemName = "btnprc";
					if (checkItem() == 0) {
						// Fields are locked and both buttons disabled before the thread starts;
						// nothing re-enables them, because StartPrint closes the dialog when it
						// finishes.
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						// 印刷の開始(非同期)
						Gyom1542.StartPrint startPrint = new Gyom1542.StartPrint();
						// run executes on its own thread, so the click handler returns at once.
						startPrint.start();
					}
               }
			});
		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
		if(rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,125,100,30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Hides and releases the dialog; for a modal dialog this lets the
					// constructor's setVisible call return.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * Creates the labels and the message line, adds everything to the content pane, then fills the
	 * date fields from the control master.
	 */
	private void setItem(){

		lbl1 = new JLabel();
		lbl1.setBounds(10,20,280,19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("得意先別商品別集計表の出力を行います");

		lbl2 = new JLabel();
		lbl2.setBounds(25,55,60,24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("期　間");

		lbl3 = new JLabel();
		lbl3.setBounds(120,55,20,24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");

		lbl4 = new JLabel();
		lbl4.setBounds(170,55,20,24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");

		lbl5 = new JLabel();
		lbl5.setBounds(225,55,80,24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日から");

		lbl6 = new JLabel();
		lbl6.setBounds(120,80,20,24);
		lbl6.setHorizontalAlignment(JLabel.CENTER);
		lbl6.setText("年");

		lbl7 = new JLabel();
		lbl7.setBounds(170,80,20,24);
		lbl7.setHorizontalAlignment(JLabel.CENTER);
		lbl7.setText("月");

		lbl8 = new JLabel();
		lbl8.setBounds(225,80,50,24);
		lbl8.setHorizontalAlignment(JLabel.LEFT);
		lbl8.setText("日まで");

		// msg has to exist before it is added to the pane below.
		setMsg();

		c.add (lbl1);
		c.add (lbl2);
		c.add (lbl3);
		c.add (lbl4);
		c.add (lbl5);
		c.add (lbl6);
		c.add (lbl7);
		c.add (lbl8);
		c.add (msg);
		c.add (getStryy(),null);
		c.add (getStrmm(),null);
		c.add (getStrdd(),null);
		c.add (getEndyy(),null);
		c.add (getEndmm(),null);
		c.add (getEnddd(),null);
		c.add (getPrcbtn(),null);
		c.add (getRtnbtn(),null);

		//////////////////////////
		//条件マスタから情報を取得
		//////////////////////////
		if (!readCntrol()) {
			// This local variable shadows the static msg label and only carries the dialog text.
			String msg = "条件マスタに売上締日関連の情報がありません";
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	////////////////////////////////////////
	//条件マスタから期間関連の情報を取得
	////////////////////////////////////////
	private boolean readCntrol() {
		// Returns true only after all six fields are filled. The end date comes from ct_zsimeymd.
		// The start date comes from ct_suji1, which setGetuji shifts; it is then given a year
		// relative to the end date.
		boolean blnReturn = false;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// A null result means no row was found, and the method returns false.
			dtCntrol = dbCntrol.readRandom_kbn("GETUU",prgname);
			if (dtCntrol == null) {
				return blnReturn;
			}

			///////////////////////////////////////////
			// 前台締年月日から利用面に年月日を設定(SYS)
			///////////////////////////////////////////
			int wk_endyy = (dtCntrol.getInt("ct_zsimeymd") % 1000000) / 10000;
			// Together with the line above, mod 1000000 drops the century, so 20240320 gives year
			// 24, then month 3 and day 20.
			int wk_endmm = (dtCntrol.getInt("ct_zsimeymd") % 10000) / 100;
			int wk_enddd = (dtCntrol.getInt("ct_zsimeymd") % 100);
			// Integer.toString does not pad, so month 3 shows as "3".
			endyy.setText(Integer.toString(wk_endyy));
			endmm.setText(Integer.toString(wk_endmm));
			enddd.setText(Integer.toString(wk_enddd));

			////////////////////////////////
			//今月の前台締日から前月台の計算
			//利用面に開始年月日を設定(SYS)
			////////////////////////////////
			int endmd = (wk_endmm * 100) + wk_enddd;

			// ct_suji1 is split the same way, then setGetuji moves it to the day after the same
			// day one month earlier; that result is split again below.
			int wk_nenyy = (dtCntrol.getInt("ct_suji1") % 1000000) / 10000;
			int wk_nenmm = (dtCntrol.getInt("ct_suji1") % 10000) / 100;
			int wk_nendd = (dtCntrol.getInt("ct_suji1") % 100);
			int nenymd   = setGetuji(wk_nenyy,wk_nenmm,wk_nendd);
			wk_nenyy = nenymd / 10000;
			wk_nenmm = (nenymd % 10000) / 100;
			wk_nendd = nenymd % 100;
			int nenmd = (wk_nenmm * 100) + wk_nendd;

			// Only the start month and day are kept, and the start year is taken from the end
			// year. Example: an end of 24/3/20 gives endmd 320; a start of 12/16 is greater, so
			// the start year becomes 23, while a start of 2/21 keeps 24.
			if (nenmd > endmd){
				wk_nenyy = wk_endyy - 1;
			} else {
				wk_nenyy = wk_endyy;
			}
			stryy.setText(Integer.toString(wk_nenyy));
			strmm.setText(Integer.toString(wk_nenmm));
			strdd.setText(Integer.toString(wk_nendd));
			blnReturn = true;

		} catch (SQLException e) {
			// A database error is logged and false is returned, so setItem shows the
			// missing-information dialog.
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			return blnReturn;
		} finally {
			// Closes the connection on every exit, including the early null return.
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	//////////
	//注意喚起
	//////////
	private static void setMsg(){
		// Builds the red, right-aligned line at y=105 that every check writes into; it starts out
		// empty.
		msg = new JLabel();
		msg.setBounds(20,105,260,19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.RIGHT);
		msg.setForeground(Color.red);
		msg.setText("");
	}

	private void lockAll(){
		// Resets the highlight, then makes each field unfocusable so that no field can take
		// keyboard input while printing runs.
		stryy.setBackground(new Color(255,255,255));
		strmm.setBackground(new Color(255,255,255));
		strdd.setBackground(new Color(255,255,255));
		endyy.setBackground(new Color(255,255,255));
		endmm.setBackground(new Color(255,255,255));
		enddd.setBackground(new Color(255,255,255));

		stryy.setFocusable(false);
		strmm.setFocusable(false);
		strdd.setFocusable(false);
		endyy.setFocusable(false);
		endmm.setFocusable(false);
		enddd.setFocusable(false);
	}

	/**
	 * Returns yymmdd for the day after the same day of the previous month. If the given day is the
	 * last day of its month, or the day after does not exist in the previous month, it returns
	 * the 1st of that month instead. Month arguments are 1-based.
	 */
	private int setGetuji(int lnk_yy,int lnk_mm,int lnk_dd){
		Calendar cal = Calendar.getInstance();
		int strymd = 0;
		// These locals shadow the text fields of the same names inside this method.
		int stryy = 0;
		int strmm = 0;
		int strdd = 0;

		// These writes overwrite the shared wk_ fields.
		wk_yy = lnk_yy;
		wk_mm = lnk_mm;
		wk_dd = lnk_dd;

		// Calendar months are 0-based, so passing the 1-based month with day 0 gives the last day
		// of that 1-based month: 3 gives 31.
		cal.set(wk_yy,wk_mm,0);
		int chkdd = cal.get(Calendar.DAY_OF_MONTH);

		if (wk_dd == chkdd){
			stryy = wk_yy;
			strmm = wk_mm;
			strdd = 1;
		} else {
			// January wraps to December of the previous year.
			if (wk_mm == 1){
				wk_yy --;
				wk_mm = 12;
			} else {
				wk_mm --;
			}
			wk_dd ++;
			// The same day-0 call now gives the length of the previous month.
			cal.set(wk_yy,wk_mm,0);
			// Example: for 24,3,20, day 20 is not March's last, so the date steps back to month 2
			// with day 21, which fits, giving 240221. For 24,3,30 the result would be day 31 of
			// month 2, which is too large, so the date falls back to 240301. For 24,1,15 it wraps
			// to 231216.
			if (wk_dd > cal.get(Calendar.DAY_OF_MONTH)){
				wk_yy = lnk_yy;
				wk_mm = lnk_mm;
				wk_dd = 1;
			}
			stryy = wk_yy;
			strmm = wk_mm;
			strdd = wk_dd;
		}
		// With a two-digit year this packs the date as yymmdd, so 23,12,16 gives 231216.
		strymd = (stryy * 10000) +  (strmm * 100) + strdd;
		return strymd;
	}

	////////////////////////////////////////
	//エラーメッセージの表示
	////////////////////////////////////////
	private int setRtnCode(ItemCheck lnkobj) {
		// Any nonzero ItemCheck code becomes 1 and its message is shown; code 0 clears the message
		// line.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0)  {
			msg.setText("");
			rtncode = 0;
		} else {
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	////////////////////////////////////////
	//開始年チェック
	////////////////////////////////////////
	private int chkStryy() {
		// Empty input fails with a required-entry message; otherwise checkYear decides. On
		// success, a fresh zero-result ItemCheck clears the message line. The other five field
		// checks follow this pattern, using checkMonth or checkDay.
		if (stryy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(stryy.getText(),"年")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//開始月チェック
	////////////////////////////////////////
	private int chkStrmm() {
		if (strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(strmm.getText(),"月")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//開始日チェック
	////////////////////////////////////////
	private int chkStrdd() {
		if (strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(strdd.getText(),"日")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//終了年チェック
	////////////////////////////////////////
	private int chkEndyy() {
		// End fields use the same messages as the start fields, so the message does not say which
		// row failed.
		if (endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(endyy.getText(),"年")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//終了月チェック
	////////////////////////////////////////
	private int chkEndmm() {
		if (endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(endmm.getText(),"月")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//終了日チェック
	////////////////////////////////////////
	private int chkEnddd() {
		if (enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(enddd.getText(),"日")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//開始年月日チェック
	////////////////////////////////////////
	private int chkStrymd() {
		String strymd = null;
		// Each part stays 0 if it does not parse.
		wk_yy = 0;
		try {
			wk_yy  = Integer.parseInt(stryy.getText());
		} catch(NumberFormatException e) {
			//0のまま
		}

		wk_mm = 0;
		try {
			wk_mm  = Integer.parseInt(strmm.getText());
		} catch(NumberFormatException e) {
			//0のまま
		}

		wk_dd = 0;
		try{
			wk_dd = Integer.parseInt(strdd.getText());
		} catch(NumberFormatException e) {
			//0のまま
		}
		// Adding 2000 turns the two-digit year into four digits for checkYmd, so 24, 3, 20 gives
		// 20240320.
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd,"年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//終了年月日チェック
	////////////////////////////////////////
	private int chkEndymd() {
		// Validates the end date the same way, then compares the start and end dates as two-digit
		// yymmdd numbers.
		String strymd = null;
		wk_yy = 0;
		try {
			wk_yy  = Integer.parseInt(endyy.getText());
		} catch(NumberFormatException e) {
			//0のまま
		}

		wk_mm = 0;
		try {
			wk_mm  = Integer.parseInt(endmm.getText());
		} catch(NumberFormatException e) {
			//0のまま
		}

		wk_dd = 0;
		try {
			wk_dd = Integer.parseInt(enddd.getText());
		} catch(NumberFormatException e) {
			//0のまま
		}
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		strymd = Integer.toString(wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd,"年月日")) != 0) {
			return 1;
		}
		// These parses have no NumberFormatException guard; checkItem calls this method only after
		// the start checks and the end field checks have passed.
		int wk_syy = Integer.parseInt(stryy.getText());
		int wk_smm = Integer.parseInt(strmm.getText());
		int wk_sdd = Integer.parseInt(strdd.getText());
		int wk_symd = (wk_syy * 10000) + (wk_smm * 100) + wk_sdd;

		int wk_eyy = Integer.parseInt(endyy.getText());
		int wk_emm = Integer.parseInt(endmm.getText());
		int wk_edd = Integer.parseInt(enddd.getText());
		int wk_eymd = (wk_eyy * 10000) + (wk_emm * 100) + wk_edd;

		// Equal dates also fail, so the end must be at least one day after the start; for example
		// 240221 against 240320 passes.
		if (wk_symd >= wk_eymd) {
			itemCheck = new ItemCheck(1,"終了日付は開始日付より大きい。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	////////////////////////////////////////
	//入力チェック
	////////////////////////////////////////
	private int checkItem() {
		// The checks run in a fixed order and stop at the first failure, which keeps its message
		// and gets focus. The start date is checked in full before any end field, so chkEndymd can
		// parse it.
		itemName = "enter";
		if (chkStryy() != 0) {
			stryy.requestFocusInWindow();
			return 1;
		}
		if (chkStrmm() != 0) {
			strmm.requestFocusInWindow();
			return 1;
		}
		if (chkStrdd() != 0) {
			strdd.requestFocusInWindow();
			return 1;
		}
		if (chkStrymd() != 0) {
			// An invalid start date sends focus to the year field, whichever part is wrong.
			stryy.requestFocusInWindow();
			return 1;
		}
		if (chkEndyy() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		if (chkEndmm() != 0) {
			endmm.requestFocusInWindow();
			return 1;
		}
		if (chkEnddd() != 0) {
			enddd.requestFocusInWindow();
			return 1;
		}
		// 終了年月日チェック
		if (chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * 非同期を実現するためにスレッドを生成しています
	 */
	class StartPrint extends Thread {
		/**
		 * Runs only after checkItem has passed, so the six fields are parsed without guards.
		 * Whether data is found, missing or the query fails, the dialog closes at the end.
		 */
		public void run() {

			int wk_syy = Integer.parseInt(stryy.getText());
			int wk_smm = Integer.parseInt(strmm.getText());
			int wk_sdd = Integer.parseInt(strdd.getText());
			int wk_eyy = Integer.parseInt(endyy.getText());
			int wk_emm = Integer.parseInt(endmm.getText());
			int wk_edd = Integer.parseInt(enddd.getText());

			//////////////////////////////////
			//照会対象のデータが存在するかの確認
			//////////////////////////////////
			if (fileExists(wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd)) {
				// The years are still two-digit; dataPrint receives the values as entered.
				gyom1542PDFBox.dataPrint(wk_syy,wk_smm,wk_sdd,wk_eyy,wk_emm,wk_edd);
			} else {
				// This message also appears when fileExists returned false because of a database
				// error.
				JOptionPane.showMessageDialog(null,"対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
			}
			setVisible(false);
			dispose();
		}

		/**
		 * 指定対象のデータの存在を確認する
		 * @param pintsyy         <--開始年
		 * @param pintsmm         <--開始月
		 * @param pintsdd         <--開始日
		 * @param pinteyy         <--終了年
		 * @param pintemm         <--終了月
		 * @param pintedd         <--終了日
		 * @return boolean           存在の有無
		 */
		private boolean fileExists(int pintsyy,int pintsmm,int pintsdd,int pinteyy,int pintemm,int pintedd){
			// Example: 24,2,21 to 24,3,20 gives 20240221 and 20240320; BETWEEN includes both ends.
			int sv_symd = ((2000 + pintsyy) * 10000) + (pintsmm * 100) + pintsdd;
			int sv_eymd = ((2000 + pinteyy) * 10000) + (pintemm * 100) + pintedd;

			try {
				daoSelect = new DaoSelect();

				rsRuisk = null;

				String sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " ruisk_v";
				sqlQuery = sqlQuery + " WHERE";
				// Only rows whose rh_trisyu is 'U' count; the rows themselves are never read here,
				// only whether a result came back.
				sqlQuery = sqlQuery + "     ruisk_v.rh_trisyu = 'U'";
				sqlQuery = sqlQuery + " AND ruisk_v.rh_syuymd BETWEEN " + sv_symd + " AND " + sv_eymd;
				sqlQuery = sqlQuery + " LIMIT 10";

				rsRuisk = daoSelect.readSequential(sqlQuery,prgname);

				// Existence is judged only by readSequential returning a non-null result.
				if (rsRuisk != null) {
					return true;
				}
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
				// A database error returns false, so nothing is printed.
				return false;
			} finally {
				// Closes the DAO on every path, after the result has been checked.
				daoSelect.closeDB(prgname);
			}
			return false;
		}
	}
}
