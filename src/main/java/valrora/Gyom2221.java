/*
 * Dialog that takes a closing year, month and day, checks them against dates in the control table,
 * and then rebuilds each supplier's payable balance row for that date on a background thread. On
 * open, readCntrol fills the fields from the GETUS control row and loads sixteen comparison dates,
 * a lower date limit and the ct_kesn value. chkymd uses these to choose the period's start, end
 * and flag. The start button runs checkItem, locks the inputs and starts updateData, which walks
 * the suppliers in sr_code order, sums their ruisk_v rows into wk_kin by the sign codes from
 * getUpdateSirkzn, stamps each row in ruisk_b, and inserts or updates a sirkzn_m row unless
 * everything is zero. All writes run with auto-commit off and are committed together after the
 * control row is updated, or rolled back on an SQLException, and the dialog closes either way.
 */
package valrora;

import connect.CnPostgres;

import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbSirkzn;
import database.DbSirnam;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.CalcRtn;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

// 2221:買掛残高ファイル更新
public class Gyom2221 extends JDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database helper, close and log call in this dialog.
	 */
	private String           prgname           = "Gyom2221";

	/**
	 * Content pane with a null layout, so every component below is placed only by its own
	 * setBounds values.
	 */
	private Container        c                 = null;

	/**
	 * Name of the field that last gained focus; a field's focus-lost check runs only while this
	 * still holds its own name, and checkItem sets it to "enter" so that focus moves it causes do
	 * not re-run a single-field check and overwrite its message.
	 */
	private String           itemName          = null;
	/**
	 * Holds the SQL text last built by any step of the update thread, so the SQLException handler
	 * can log the statement that was running.
	 */
	private String           sqlQuery          = null;

	private JButton          prc_btn           = null;
	private JButton          rtn_btn           = null;
	private JTextField       yy                = null;
	private JTextField       mm                = null;
	private JTextField       dd                = null;
	private JLabel           lbl1              = null;
	private JLabel           lbl2              = null;
	private JLabel           lbl3              = null;
	private JLabel           lbl4              = null;
	private JLabel           lbl5              = null;
	/**
	 * Red line under the date fields that shows the current validation error, or the running
	 * supplier count during the update.
	 */
	private JLabel           msg               = null;

	/**
	 * Two-digit year, month and day as typed; chkymd and the update thread rebuild the full date
	 * by adding 2000 to the year.
	 */
	private int              wk_yy;
	private int              wk_mm;
	private int              wk_dd;
	private int              wk_ymd;
	private int              wk_mmdd;
	/**
	 * Entered date as a yyyymmdd number, set by chkymd and again by the update thread; it is the
	 * closing date written to every table.
	 */
	private int              wk_getuji;
	/**
	 * Sixteen dates loaded from ct_suji1 to ct_suji16; the entered date must equal one of them,
	 * and the one before the match gives the period start.
	 */
	private int              wk_getuji1;
	private int              wk_getuji2;
	private int              wk_getuji3;
	private int              wk_getuji4;
	private int              wk_getuji5;
	private int              wk_getuji6;
	private int              wk_getuji7;
	private int              wk_getuji8;
	private int              wk_getuji9;
	private int              wk_getuji10;
	private int              wk_getuji11;
	private int              wk_getuji12;
	private int              wk_getuji13;
	private int              wk_getuji14;
	private int              wk_getuji15;
	private int              wk_getuji16;
	/**
	 * Value of ct_zsimeymd; chkymd rejects any entered date that is not after it.
	 */
	private int              wk_zengetu;
	/**
	 * Value of ct_kesn from the COP row, compared with the month-and-day part of the entered date
	 * in mmdd form.
	 */
	private int              wk_kessan;

	/**
	 * 0 when the entered date matches wk_getuji1, 1 for any later match; written to sk_ksykbn.
	 */
	private int              wk_ksflg          = 0;
	/**
	 * Start and end dates of the period chosen by chkymd, written to sk_strymd and sk_endymd.
	 */
	private int              wk_strgetu        = 0;
	private int              wk_endgetu        = 0;

	/**
	 * Per-supplier amount totals; clearTbl zeroes all 25 slots before each supplier, but only
	 * slots 0 to 12 are filled and passed to updateSirkzn.
	 */
	private int[]            wk_kin            = new int[25];

	private DbCntrol         dbCntrol;
	private DbSirnam         dbSirnam;
	private DbSirkzn         dbSirkzn;
	private DaoSelect        daoSelect;
	private DaoUpdate        daoUpdate;
	/**
	 * Cursors shared between readCntrol and the update thread; the loops treat a null from a read
	 * as no rows left.
	 */
	private ResultSet        dtCntrol;
	private ResultSet        dtSirnam;
	private ResultSet        dtSirkzn;
	private ResultSet        dtRuisk;

	private GetItem          getItem           = new GetItem();
	private CalcRtn          calcRtn           = new CalcRtn();
	private GetKubun         getKubun          = new GetKubun();
	private ItemCheck        itemCheck         = new ItemCheck();
	private GetWindowSize    size              = new GetWindowSize();
	private LogWrite         logWrite          = new LogWrite();

	/**
	 * Builds the form, reads the control data into it, then shows the dialog; with modal true,
	 * setVisible blocks the caller until the dialog is disposed.
	 */
	public Gyom2221(JDialog f,String title,boolean modal)
	{
		super(f,title,modal);

		// 見た目 Look&Feel
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// サイズ設定
		size		= new GetWindowSize();
        // The base size of 300 by 180 is adjusted for the OS, and the returned pair is used as
        // width and height.
        int[] dimension	= size.calcSize(GyomCommon.os_name,300,180);
        setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);								// 画面の中心

		c = getContentPane();
		c.setBackground(new Color(240,255,240));
		c.setLayout(null);

		itemName = "";
		// setItem must run before setVisible, since it creates the fields that readCntrol fills.
		setItem();													// アイテム設定準備

        setVisible(true);
	}

	// 年
	private JTextField getYy()
	{
		// Created on the first call only; setItem is the sole caller, so the listeners are
		// attached a single time.
		if(yy == null)
		{
			yy = new JTextField();
			yy.setBounds(100,55,29,24);
			// Input methods are turned off so typed digits go straight into the field.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.addKeyListener(
				new KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						// ENTERキー
						if(e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							// Enter checks all three fields and the full date, but only the start
							// button begins the update.
							checkItem();
						}
					}
				}
			);
			yy.addFocusListener(
				new FocusAdapter()
				{
					public void focusGained(FocusEvent e)
					{
						// Claims itemName so the matching focusLost below knows the user left this
						// field directly.
						itemName = "yy";
				        yy.setBackground(Color.yellow);
				        yy.selectAll();
					}
					public void focusLost(FocusEvent e)
					{
				        yy.setBackground(Color.white);
						// Skipped when checkItem moved focus away, because it set itemName to
						// "enter" before requesting focus.
						if(itemName.equals("yy"))
						{
							chkyy();
						}
					}
				}
			);
		}
		return yy;
	}

	// 月
	private JTextField getMm()
	{
		// Same lazy build, Enter and focus handling as the year field, with chkmm run on leaving
		// the field.
		if(mm == null)
		{
			mm = new JTextField();
			mm.setBounds(150,55,29,24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.addKeyListener(
				new KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						// ENTERキー
						if(e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							checkItem();
						}
					}
				}
			);
			mm.addFocusListener(
				new FocusAdapter()
				{
					public void focusGained(FocusEvent e)
					{
						itemName = "mm";
				        mm.setBackground(Color.yellow);
				        mm.selectAll();
					}
					public void focusLost(FocusEvent e)
					{
				        mm.setBackground(Color.white);
						if(itemName.equals("mm"))
						{
							chkmm();
						}
					}
				}
			);
		}
		return mm;
	}

	// 日
	private JTextField getDd()
	{
		// Same lazy build, Enter and focus handling as the year field, with chkdd run on leaving
		// the field.
		if(dd == null)
		{
			dd = new JTextField();
			dd.setBounds(200,55,29,24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.addKeyListener(
				new KeyAdapter()
				{
					public void keyPressed(KeyEvent e)
					{
						// ENTERキー
						if(e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							checkItem();
						}
					}
				}
			);
			dd.addFocusListener(
				new FocusAdapter()
				{
					public void focusGained(FocusEvent e)
					{
						itemName = "dd";
				        dd.setBackground(Color.yellow);
				        dd.selectAll();
					}
					public void focusLost(FocusEvent e)
					{
				        dd.setBackground(Color.white);
						if(itemName.equals("dd"))
						{
							chkdd();
						}
					}
				}
			);
		}
		return dd;
	}

	// 開始
	private JButton getPrcbtn()
	{
		if(prc_btn == null)
		{
			prc_btn = new JButton();
			prc_btn.setBounds(20,100,100,30);
			prc_btn.setText("開　始");
			// Not focusable, so a click leaves focus in the date field and fires no focus-lost
			// check before checkItem runs.
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						itemName = "btnprc";
						if(checkItem() == 0)
						{
							// Inputs and both buttons are locked before the thread starts, so the
							// values the thread parses cannot change and a second run cannot
							// begin.
							lockAll();
							prc_btn.setEnabled(false);
							rtn_btn.setEnabled(false);

							// A new thread on each click; the disabled button keeps it to one run
							// per dialog.
							new updateData().start();
						}
					}
				}
			);
		}
		return prc_btn;
	}

	// 戻る
	private JButton getRtnbtn()
	{
		if(rtn_btn == null)
		{
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,100,100,30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Leaves without touching the database.
						setVisible(false);
						dispose();
					}
				}
			);
		}
		return rtn_btn;
	}

	// アイテム設定準備
	private void setItem()
	{
		// ラベル1
		lbl1 = new JLabel();
        lbl1.setBounds(10,20,280,19);
        lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("買掛準備更新を行います");

		// ラベル2 買掛月次
		lbl2 = new JLabel();
        lbl2.setBounds(10,55,85,24);
        lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("買掛月次");

		// ラベル3 年
		lbl3 = new JLabel();
        lbl3.setBounds(130,55,20,24);
        lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");

		// ラベル4 月
		lbl4 = new JLabel();
        lbl4.setBounds(180,55,20,24);
        lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");

		// ラベル5 日
		lbl5 = new JLabel();
        lbl5.setBounds(235,55,50,24);
        lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日");

		// メッセージ出力
		msg = new JLabel();
        msg.setBounds(20,80,260,19);
        msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
        msg.setHorizontalAlignment(JLabel.LEFT);
        msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);

		c.add(getYy(),null);
		c.add(getMm(),null);
		c.add(getDd(),null);

		c.add(getPrcbtn(),null);
		c.add(getRtnbtn(),null);

		// Runs after the fields are added, since readCntrol writes straight into yy, mm and dd.
		if(!readCntrol())
		{
			// The dialog still opens after this notice, with whatever the read managed to fill in.
			String msg = "条件マスタに仕入月次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	// データ取得（条件マスタ）
	private boolean readCntrol()
	{
		// Loads the working values from two control rows and returns true only if both reads and
		// all column reads succeed; the helper is closed in the finally block on every path, early
		// returns included.
		boolean blnReturn = false;

		try
		{
			dbCntrol  = new DbCntrol();
			dtCntrol = null;

			// 条件マスタテーブル読込み
			dtCntrol = dbCntrol.readRandom_kbn("GETUS",prgname);
			if(dtCntrol == null)
			{
		    	return blnReturn;
			}

		    // 年月日作成
		    wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
		    // Each part is cut from the yyyymmdd value by modulus and division: for 20240331 the
		    // year step gives 240331 / 10000 = 24, this gives 331 / 100 = 3, and the day is 31.
		    wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
		    wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);
		    yy.setText(Integer.toString(wk_yy));
		    mm.setText(Integer.toString(wk_mm));
		    dd.setText(Integer.toString(wk_dd));

		    // The earlier closing date, used only as the lower limit in chkymd.
		    wk_zengetu	= dtCntrol.getInt("ct_zsimeymd");
		    wk_getuji1	= dtCntrol.getInt("ct_suji1");
		    wk_getuji2	= dtCntrol.getInt("ct_suji2");
		    wk_getuji3	= dtCntrol.getInt("ct_suji3");
		    wk_getuji4	= dtCntrol.getInt("ct_suji4");
		    wk_getuji5	= dtCntrol.getInt("ct_suji5");
		    wk_getuji6	= dtCntrol.getInt("ct_suji6");
		    wk_getuji7	= dtCntrol.getInt("ct_suji7");
		    wk_getuji8	= dtCntrol.getInt("ct_suji8");
		    wk_getuji9	= dtCntrol.getInt("ct_suji9");
		    wk_getuji10	= dtCntrol.getInt("ct_suji10");
		    wk_getuji11	= dtCntrol.getInt("ct_suji11");
		    wk_getuji12	= dtCntrol.getInt("ct_suji12");
		    wk_getuji13	= dtCntrol.getInt("ct_suji13");
		    wk_getuji14	= dtCntrol.getInt("ct_suji14");
		    wk_getuji15	= dtCntrol.getInt("ct_suji15");
		    wk_getuji16	= dtCntrol.getInt("ct_suji16");
		    
			// 条件マスタテーブル読込み
			dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);
			// A missing COP row still returns false, even though the date fields and sixteen dates
			// were already filled above.
			if(dtCntrol == null)
			{
		    	return blnReturn;
			}
			wk_kessan	= dtCntrol.getInt("ct_kesn");

			blnReturn = true;
		}
		catch (SQLException e)
		{
			// データベース例外
			String msg = "データベース異常" ;
			// The failure is logged with an empty query text, and false is returned after the
			// finally block closes the helper.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName()
																	, e.getMessage(), "");
			e.printStackTrace();
			return blnReturn;
		}
		finally
		{
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	// アイテムロック
	private void lockAll()
	{
		// Making the fields unfocusable stops further typing; the buttons are disabled by the
		// caller.
		yy.setFocusable(false);
		mm.setFocusable(false);
		dd.setFocusable(false);
	}

	// 出力設定
	private int setRtnCode(ItemCheck lnkobj)
	{
		int rtncode = 0;

		// Shows the check's message, or clears the line when its code is 0, and turns the check's
		// code into 0 or 1 for the caller.
		if(lnkobj.getRtncode() == 0)
		{
			msg.setText("");
			rtncode = 0;
		}
		else
		{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	// 入力チェック
	private int chkyy()
	{
		// An empty field gives the required-input message; otherwise checkYear decides and its
		// message is shown as it comes.
		if(yy.getText().length() != 0)
		{
			if(setRtnCode(itemCheck.checkYear(yy.getText(), "年"))
				!= 0)
			{
				return 1;
			}
			else
			{
				// The itemCheck field is replaced with a blank result so the message line clears;
				// later checks call their methods on this new instance.
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
		else
		{
	        itemCheck = new ItemCheck(1, "年は必須入力です。");
	        setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Month counterpart of chkyy, using checkMonth and its own required-input message.
	 */
	private int chkmm()
	{
		if(mm.getText().length() != 0)
		{
			if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月"))
				!= 0)
			{
				return 1;
			}
			else
			{
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
		else
		{
	        itemCheck = new ItemCheck(1, "月は必須入力です。");
	        setRtnCode(itemCheck);
			return 1;
		}
	}

	/**
	 * Day counterpart of chkyy, using checkDay and its own required-input message.
	 */
	private int chkdd()
	{
		if(dd.getText().length() != 0)
		{
			if(setRtnCode(itemCheck.checkDay(dd.getText(), "日"))
				!= 0)
			{
				return 1;
			}
			else
			{
				itemCheck = new ItemCheck(0, "");
				setRtnCode(itemCheck);
				return 0;
			}
		}
		else
		{
	        itemCheck = new ItemCheck(1, "日は必須入力です。");
	        setRtnCode(itemCheck);
			return 1;
		}
	}

	// 入力チェック
	private int chkymd()
	{
		// Any field that does not parse stays 0, and checkYmd below then judges the combined
		// number.
		wk_yy = 0;
		try
		{
			wk_yy = Integer.parseInt(yy.getText());
		}
		catch(NumberFormatException e)
		{

		}

		wk_mm = 0;
		try
		{
			wk_mm = Integer.parseInt(mm.getText());
		}
		catch(NumberFormatException e)
		{

		}

		wk_dd = 0;
		try
		{
			wk_dd = Integer.parseInt(dd.getText());
		}
		catch(NumberFormatException e)
		{

		}
		// For yy 24, mm 3 and dd 31: (2000 + 24) * 10000 + 3 * 100 + 31 = 20240331.
		wk_ymd = ((2000 + wk_yy) * 10000+ wk_mm * 100 + wk_dd);

		String strymd = Integer.toString(wk_ymd);
		// checkYmd receives the eight-digit text of that number.
		if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日"))
			!= 0)
		{
			return 1;
		}
		// The date must be later than ct_zsimeymd; an equal date is also rejected.
		if(wk_ymd <= wk_zengetu)
		{
			itemCheck = new ItemCheck(1, "今回月次以前を指定しています。");
			setRtnCode(itemCheck);
			return 1;
		}
		else
		{
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
		}

		// The entered date is compared with the sixteen stored dates in order; the first equal one
		// picks the period, and no match is an error.
		wk_getuji = wk_ymd;

		if(wk_getuji1 == wk_getuji)
		{
			// Month-and-day part: 20240331 % 10000 = 331.
			wk_mmdd = (wk_getuji % 10000);
			int wk_date = 0;
			// At or before ct_kesn the base date uses the previous year: with ct_kesn 331, entry
			// 20240331 gives 331 <= 331 and wk_date = 2023 * 10000 + 331 = 20230331, while entry
			// 20240430 would give 20240331.
			if(wk_mmdd <= wk_kessan)
			{
				wk_date = (2000 + wk_yy -1) * 10000 + wk_kessan;
			}
			else
			{
				wk_date = (2000 + wk_yy) * 10000 + wk_kessan;
			}

			wk_ksflg	= 0;
			// The first stored date takes its start from calcDate applied to that base date with
			// "after" and 1, and the flag is 0.
			wk_strgetu	= calcRtn.calcDate("after", wk_date, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji2 == wk_getuji)
		{
			// Every later match takes its start from calcDate applied to the previous stored date,
			// so each period follows on from the one before it, and the flag is 1.
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji1, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji3 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji2, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji4 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji3, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji5 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji4, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji6 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji5, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji7 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji6, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji8 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji7, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji9 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji8, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji10 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji9, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji11 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji10, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji12 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji11, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji13 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji12, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji14 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji13, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji15 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji14, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else if(wk_getuji16 == wk_getuji)
		{
			wk_ksflg	= 1;
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji15, 1);
			wk_endgetu	= wk_getuji;									// 終了月次
			return 0;
		}
		else
		{
			// The date passed checkYmd and the earlier-date limit but equals none of the sixteen
			// stored dates.
			itemCheck = new ItemCheck(1, "月次締日の入力にエラーがあります。");
			setRtnCode(itemCheck);
			return 1;
		}
	}

	// 入力チェック
	private int checkItem()
	{
		// Checks run year, month, day, then the full date; the first failure moves focus to that
		// field, or to the year for a bad full date, and stops with its message on screen.
		itemName = "enter";
		if(chkyy() != 0)
		{
			yy.requestFocusInWindow();
			return 1;
		}
		if(chkmm() != 0)
		{
			mm.requestFocusInWindow();
			return 1;
		}
		if(chkdd() != 0)
		{
			dd.requestFocusInWindow();
			return 1;
		}
		if(chkymd() != 0)
		{
			yy.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	// メイン処理
	private class updateData extends Thread
	{
		/**
		 * Runs off the event thread: one pass over all suppliers inside a single transaction,
		 * after which the dialog closes whether it succeeded or failed.
		 */
		public void run()
		{
			int					cnt					= 0;

			// 入力項目のセット
		    wk_yy = Integer.parseInt(yy.getText());
		    // Parsing is not guarded here, since the fields were checked and made unfocusable just
		    // before the thread started.
		    wk_mm = Integer.parseInt(mm.getText());
		    wk_dd = Integer.parseInt(dd.getText());
		    // Same yyyymmdd date that chkymd built; wk_ksflg, wk_strgetu and wk_endgetu from that
		    // check are used unchanged.
		    wk_getuji = ((2000 + wk_yy) * 10000+ wk_mm * 100 + wk_dd);

			try
			{
				// Fresh helpers are made for each run, and auto-commit is switched off just below,
				// so every update up to the commit after updateCntrol lands together or not at
				// all.
				dbCntrol	= new DbCntrol();
				dbSirnam	= new DbSirnam();
				dbSirkzn	= new DbSirkzn();
				daoSelect	= new DaoSelect();
				daoUpdate	= new DaoUpdate();
				dtCntrol = null;
				dtSirnam = null;
				dtSirkzn = null;
				dtRuisk = null;

				// オートコミットの設定
				CnPostgres.dataAutoCommit(false);

				// 仕入先マスタの読込み
				sqlQuery = "";
				sqlQuery += "SELECT * FROM sirnam_m ";
				sqlQuery += "ORDER BY sr_code";
				dtSirnam = dbSirnam.readSequential(sqlQuery,prgname);
				// One pass per supplier row: the counter is shown, wk_kin is cleared, the
				// supplier's rows are summed and stamped, and the totals go to updateSirkzn before
				// the next supplier is read.
				while (dtSirnam != null)
				{
					// カウントアップ
					cnt ++;

					// 処理件数表示
					msg.setText("買掛残高マスタ更新中     " + Integer.toString(cnt));

					// 計算結果ワークの初期化
					clearTbl();

                    // 買掛データの読込み
					sqlQuery = "";
					// Selects this supplier's rows of type S or H dated on or before the closing
					// date that are either unstamped (rb_uymd 0) or already stamped with this same
					// date, so a repeat run for a date picks up the rows it stamped before.
					sqlQuery += " SELECT";
					sqlQuery += " *";
					sqlQuery += " FROM";
					sqlQuery += " ruisk_v";
					sqlQuery += " WHERE ";
					sqlQuery += "     ruisk_v.rh_trisyu IN ('S', 'H')";
					sqlQuery += " AND ruisk_v.rh_torcod = " + dtSirnam.getInt("sr_code");
					sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_getuji;
					sqlQuery += " AND (ruisk_v.rb_uymd = 0 OR ruisk_v.rb_uymd = " + wk_getuji + ")";
					sqlQuery += " ORDER BY";
					sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_trisyu";

					dtRuisk = daoSelect.readSequential(sqlQuery,prgname);
					// Each row's rb_trikbn is turned by getUpdateSirkzn into an array of sign
					// codes; "+" adds the row's amount to a slot, "-" subtracts it, and any other
					// code leaves that slot alone.
					while(dtRuisk != null)
					{
						// 更新区分取得
						String updt_array[] = getKubun.getUpdateSirkzn(dtRuisk.getInt("rb_trikbn"));

						// 取引種別の判断
						if(dtRuisk.getString("rh_trisyu").equals("S"))
						{
							// For S rows with rh_syzeitmg 0 or 1, only rows whose rb_shzeikbn is 9
							// count: rb_taxout goes to slots 0 to 3 by codes 2 to 5, and rb_tax to
							// slot 4 by code 6.
							if(dtRuisk.getInt("rh_syzeitmg") == 0 || dtRuisk.getInt("rh_syzeitmg") == 1)
							{
								if(dtRuisk.getInt("rb_shzeikbn") == 9)
								{
									// 税抜金額
									if(updt_array[2].equals("+"))
									{
										// With code 2 set to "+" and rb_taxout 500, slot 0 rises
										// by 500; with "-" it falls by 500.
										wk_kin[0] = wk_kin[0] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[2].equals("-"))
									{
										wk_kin[0] = wk_kin[0] - dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[3].equals("+"))
									{
										wk_kin[1] = wk_kin[1] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[3].equals("-"))
									{
										wk_kin[1] = wk_kin[1] - dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[4].equals("+"))
									{
										wk_kin[2] = wk_kin[2] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[4].equals("-"))
									{
										wk_kin[2] = wk_kin[2] - dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[5].equals("+"))
									{
										wk_kin[3] = wk_kin[3] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[5].equals("-"))
									{
										wk_kin[3] = wk_kin[3] - dtRuisk.getInt("rb_taxout");
									}
									
									// 消費税
									if(updt_array[6].equals("+"))
									{
										wk_kin[4] = wk_kin[4] + dtRuisk.getInt("rb_tax");
									}
									if(updt_array[6].equals("-"))
									{
										wk_kin[4] = wk_kin[4] - dtRuisk.getInt("rb_tax");
									}
								}
							}
							// For rh_syzeitmg 2, rb_shzeikbn 9 adds only rb_tax to slot 4, while
							// any other value adds rb_taxout to slots 0 to 3 and rb_rieki to slot
							// 5 by code 7; S rows with any other rh_syzeitmg add nothing.
							if(dtRuisk.getInt("rh_syzeitmg") == 2)
							{
								if(dtRuisk.getInt("rb_shzeikbn") == 9)
								{
									if(updt_array[6].equals("+"))
									{
										wk_kin[4] = wk_kin[4] + dtRuisk.getInt("rb_tax");
									}
									if(updt_array[6].equals("-"))
									{
										wk_kin[4] = wk_kin[4] - dtRuisk.getInt("rb_tax");
									}
								}
								else
								{
									// 税抜金額
									if(updt_array[2].equals("+"))
									{
										wk_kin[0] = wk_kin[0] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[2].equals("-"))
									{
										wk_kin[0] = wk_kin[0] - dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[3].equals("+"))
									{
										wk_kin[1] = wk_kin[1] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[3].equals("-"))
									{
										wk_kin[1] = wk_kin[1] - dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[4].equals("+"))
									{
										wk_kin[2] = wk_kin[2] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[4].equals("-"))
									{
										wk_kin[2] = wk_kin[2] - dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[5].equals("+"))
									{
										wk_kin[3] = wk_kin[3] + dtRuisk.getInt("rb_taxout");
									}
									if(updt_array[5].equals("-"))
									{
										wk_kin[3] = wk_kin[3] - dtRuisk.getInt("rb_taxout");
									}
									
									if(updt_array[7].equals("+"))
									{
										wk_kin[5] = wk_kin[5] + dtRuisk.getInt("rb_rieki");
									}
									if(updt_array[7].equals("-"))
									{
										wk_kin[5] = wk_kin[5] - dtRuisk.getInt("rb_rieki");
									}
								}
							}
						}
						else
						{
							// Rows not of type S, which the query limits to H, put rb_kingak into
							// slots 5 to 12 by codes 7 to 14.
							if(updt_array[7].equals("+"))
							{
								wk_kin[5] = wk_kin[5] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[7].equals("-"))
							{
								wk_kin[5] = wk_kin[5] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[8].equals("+"))
							{
								wk_kin[6] = wk_kin[6] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[8].equals("-"))
							{
								wk_kin[6] = wk_kin[6] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[9].equals("+"))
							{
								wk_kin[7] = wk_kin[7] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[9].equals("-"))
							{
								wk_kin[7] = wk_kin[7] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[10].equals("+"))
							{
								wk_kin[8] = wk_kin[8] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[10].equals("-"))
							{
								wk_kin[8] = wk_kin[8] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[11].equals("+"))
							{
								wk_kin[9] = wk_kin[9] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[11].equals("-"))
							{
								wk_kin[9] = wk_kin[9] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[12].equals("+"))
							{
								wk_kin[10] = wk_kin[10] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[12].equals("-"))
							{
								wk_kin[10] = wk_kin[10] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[13].equals("+"))
							{
								wk_kin[11] = wk_kin[11] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[13].equals("-"))
							{
								wk_kin[11] = wk_kin[11] - dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[14].equals("+"))
							{
								wk_kin[12] = wk_kin[12] + dtRuisk.getInt("rb_kingak");
							}
							if(updt_array[14].equals("-"))
							{
								wk_kin[12] = wk_kin[12] - dtRuisk.getInt("rb_kingak");
							}
						}

						// 請求月次の更新
						String wk_trisyu = dtRuisk.getString("rb_trisyu");
						// Every row read is stamped, whether or not any of its codes moved a
						// total.
						String wk_denno = dtRuisk.getString("rb_denno");
						int wk_dengyo = dtRuisk.getInt("rb_dengno");
						// Once stamped with this date, rb_uymd is no longer 0, so a later run for
						// a different date does not select the row again.
						updateRuiskb(wk_getuji, wk_trisyu, wk_denno, wk_dengyo);

						// 次データ読込み
						dtRuisk = daoSelect.readNext();
					}

					// 買掛残高マスタの更新
					updateSirkzn(dtSirnam.getInt("sr_code"), wk_ksflg, wk_getuji, wk_strgetu, wk_endgetu,
							wk_kin[0], wk_kin[1], wk_kin[2], wk_kin[3], wk_kin[4], 
							wk_kin[5], wk_kin[6], wk_kin[7], wk_kin[8], wk_kin[9], 
							wk_kin[10], wk_kin[11], wk_kin[12]);

					// 次データ読込み
					dtSirnam = dbSirnam.readNext();
				}

				// 条件マスタテーブル更新
				updateCntrol(wk_getuji);

				// コミット
				CnPostgres.dataCommit(prgname);

				// オートコミットの設定
				CnPostgres.dataAutoCommit(true);
			}
			catch (SQLException e)
			{
				// Only SQLException rolls back.
				CnPostgres.dataRollback(prgname);
				// データベース例外
				String msg = "データベース異常" ;
				// The last built statement in sqlQuery is logged, which shows the step that
				// failed.
				logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName()
																	, e.getMessage(), sqlQuery);
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				// All five helpers are closed on every path.
				dbCntrol.closeDB(prgname);
				dbSirnam.closeDB(prgname);
				dbSirkzn.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}

			// The dialog closes after a commit or a rollback alike; this code shows no separate
			// success notice.
			setVisible(false);
			dispose();
		}

		// 計算結果ワークの初期化
		private void clearTbl()
		{
			// Clears all 25 slots so one supplier's totals never carry into the next.
			for(int i = 0;i < 25;i ++)
			{
				wk_kin[i] = 0;
			}
		}

		// SQL文字列リテラル用に引用符をエスケープ
		private String escapeSql(String value)
		{
			// Doubles each single quote, so a value like O'K is written as 'O''K' inside the SQL
			// literal.
			return value == null ? null : value.replace("'", "''");
		}

		// 請求月次更新
		private void updateRuiskb(int lnk_ymd, String lnk_trisyu, String lnk_denno,
																int lnk_dengno)
																throws SQLException
		{
			// Marks one ruisk_b row, found by rb_trisyu, rb_denno and rb_dengno, with the closing
			// date and rb_ubflg 1.
			sqlQuery = "";
			sqlQuery += "UPDATE ruisk_b";
			sqlQuery += " SET";
			sqlQuery += " rb_uymd = " + lnk_ymd + ",";
			sqlQuery += " rb_ubflg = 1";
			sqlQuery += " WHERE";
			sqlQuery += " rb_trisyu = '" + escapeSql(lnk_trisyu) + "' AND";
			sqlQuery += " rb_denno = '" + escapeSql(lnk_denno) + "' AND";
			sqlQuery += " rb_dengno = " + lnk_dengno;

			daoUpdate.dataUpdate(sqlQuery, prgname);
		}

		// 買掛残高マスタの更新
		private void updateSirkzn(int lnk_srcode, int lnk_ksflg, int lnk_getuji, int lnk_strgetu,
									int lnk_endgetu, int lnk_sirkin, int lnk_henkin, int lnk_nebkin,
									int lnk_sonkin, int lnk_zeikin, int lnk_gensih, int lnk_frisih, 
									int lnk_kgtsih, int lnk_tegsih, int lnk_nebsih, int lnk_sossih, 
									int lnk_sonsih, int lnk_zeisih) throws SQLException
		{
			// 前月買掛残高の取得・編集
			int wk_zenzan = 0;
			// Looks for this supplier's rows that ended before the closing date, newest first.
			sqlQuery = "";
			sqlQuery += "SELECT * FROM sirkzn_m ";
			sqlQuery += "WHERE ";
			sqlQuery += "sk_code = " + lnk_srcode + " AND ";
			sqlQuery += "sk_endymd < " + lnk_getuji + " ";
			sqlQuery += "ORDER BY sk_endymd DESC";

			// Columns are read straight from the returned cursor, so only the newest earlier row
			// feeds the carried balance below.
			dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
		    if(dtSirkzn != null)
		    {
		    	// The carried balance is the old balance plus tax balance, plus purchases less
		    	// returns and discounts plus other and tax, less the eight payment columns listed.
		    	// For example, 1000 + 0 + (500 - 50 - 0 + 0 + 50) - 300 = 1200.
		    	wk_zenzan	= dtSirkzn.getInt("sk_kaizan")
								+ dtSirkzn.getInt("sk_zeizan")
								+ (dtSirkzn.getInt("sk_sirkin")
								- dtSirkzn.getInt("sk_henkin")
								- dtSirkzn.getInt("sk_nebkin")
								+ dtSirkzn.getInt("sk_sonkin")
								+ dtSirkzn.getInt("sk_zeikin"))
								- (dtSirkzn.getInt("sk_gensih")
								+ dtSirkzn.getInt("sk_frisih")
								+ dtSirkzn.getInt("sk_kgtsih")
								+ dtSirkzn.getInt("sk_tegsih")
								+ dtSirkzn.getInt("sk_nebsih")
								+ dtSirkzn.getInt("sk_sossih")
								+ dtSirkzn.getInt("sk_sonsih")
								+ dtSirkzn.getInt("sk_zeisih"));
		    }
		    else
		    {
		    	// No earlier row means the supplier starts from a zero balance.
		    	wk_zenzan	= 0;
		    }

			int    wk_code   ;
			int    wk_ksykbn ;
			int    wk_strymd ;
			int    wk_endymd ;
			int    wk_sirzan ;
			int    wk_motno  ;
			int    wk_zeizan ;
			int    wk_sirkin ;
			int    wk_henkin ;
			int    wk_nebkin ;
			int    wk_sonkin ;
			int    wk_zeikin ;
			int    wk_gensih ;
			int    wk_frisih ;
			int    wk_kgtsih ;
			int    wk_tegsih ;
			int    wk_nebsih ;
			int    wk_sossih ;
			int    wk_sonsih ;
			int    wk_zeisih ;
			String wk_userid ;
			int    wk_addymd ;
			int    wk_mdyymd ;
			int    wk_mdytime;

			// Copies the inputs into locals and adds the login user and the current date and time
			// for the audit columns.
			wk_code		= lnk_srcode;
			wk_ksykbn	= lnk_ksflg;									// 決算期区分
			wk_strymd	= lnk_strgetu;									// 開始月次
			wk_endymd	= lnk_endgetu;									// 終了月次
			wk_sirzan	= wk_zenzan;									// 前月残高
			// sk_motno is always written as 0.
			wk_motno	= 0;
			// The previous tax balance is already folded into wk_zenzan, so the new row's tax
			// balance starts at 0.
			wk_zeizan	= 0;											// 消費税残高
			wk_sirkin	= lnk_sirkin;									// 仕入金
			wk_henkin	= lnk_henkin;									// 返品金
			wk_nebkin	= lnk_nebkin;									// 値引金
			wk_sonkin	= lnk_sonkin;									// その他金
			wk_zeikin	= lnk_zeikin;									// 消費税金
			wk_gensih	= lnk_gensih;
			wk_frisih	= lnk_frisih;
			wk_kgtsih	= lnk_kgtsih;
			wk_tegsih	= lnk_tegsih;									// 手形支払
			wk_nebsih	= lnk_nebsih;									// 値引支払
			wk_sossih	= lnk_sossih;									// 相殺支払
			wk_sonsih	= lnk_sonsih;									// その他支払
			wk_zeisih	= lnk_zeisih;									// 消費税支払
			wk_userid	= GyomCommon.login_user;						// ユーザーＩＤ
			wk_addymd	= getItem.getNowymd();							// 登録日付
			wk_mdyymd	= getItem.getNowymd();							// 更新日付
			wk_mdytime	= getItem.getNowtime();							// 更新時間

			// 残高がある場合は追加・更新
			if((wk_sirzan == 0) && (wk_sirkin == 0) && (wk_henkin == 0)
				&& (wk_nebkin == 0) && (wk_sonkin == 0) && (wk_zeikin == 0)
				&& (wk_gensih == 0) && (wk_frisih == 0) && (wk_kgtsih == 0)
				&& (wk_tegsih == 0) && (wk_nebsih == 0) && (wk_sossih == 0)
				&& (wk_sonsih == 0) && (wk_zeisih == 0))
			{
				// A supplier with no carried balance and no movement gets no row, although its
				// ruisk_b rows were still stamped by the caller.
				return;
			}

			// Values are set as fields on the dbSirkzn helper, which dataInsert or dataUpdate then
			// writes.
			dbSirkzn.sk_code		= wk_code;
			dbSirkzn.sk_ksykbn		= wk_ksykbn;						// 決算期区分
			dbSirkzn.sk_strymd		= wk_strymd;						// 開始月次
			dbSirkzn.sk_endymd		= wk_endymd;						// 終了月次
			dbSirkzn.sk_kaizan		= wk_sirzan;						// 前月残高
			dbSirkzn.sk_zeizan		= wk_zeizan;						// 消費税残高
			dbSirkzn.sk_motno		= wk_motno;
			dbSirkzn.sk_sirkin		= wk_sirkin;						// 仕入金
			dbSirkzn.sk_henkin		= wk_henkin;						// 返品金
			dbSirkzn.sk_nebkin		= wk_nebkin;						// 値引金
			dbSirkzn.sk_sonkin		= wk_sonkin;						// その他金
			dbSirkzn.sk_zeikin		= wk_zeikin;						// 消費税金
			dbSirkzn.sk_gensih		= wk_gensih;
			dbSirkzn.sk_frisih		= wk_frisih;
			dbSirkzn.sk_kgtsih		= wk_kgtsih;
			dbSirkzn.sk_tegsih		= wk_tegsih;						// 手形支払
			dbSirkzn.sk_nebsih		= wk_nebsih;						// 値引支払
			dbSirkzn.sk_sossih		= wk_sossih;						// 相殺支払
			dbSirkzn.sk_sonsih		= wk_sonsih;						// その他支払
			dbSirkzn.sk_zeisih		= wk_zeisih;						// 消費税支払
			dbSirkzn.sk_userid		= wk_userid;						// ユーザーＩＤ
			dbSirkzn.sk_addymd		= wk_addymd;						// 登録日付
			dbSirkzn.sk_mdyymd		= wk_mdyymd;						// 更新日付
			dbSirkzn.sk_mdytime		= wk_mdytime;						// 更新時間

			sqlQuery = "";
			sqlQuery += "SELECT * FROM sirkzn_m ";
			sqlQuery += "WHERE ";
			sqlQuery += "sk_code = " + lnk_srcode + " AND ";
			sqlQuery += "sk_endymd = " + lnk_getuji + " ";
		    dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
		    // If a row for this supplier already ends on the closing date, such as one written by
		    // an earlier run for that date, dataUpdate is called; otherwise dataInsert.
		    if(dtSirkzn == null)
		    {
		    	dbSirkzn.dataInsert(prgname);
		    }
		    else
		    {
		    	dbSirkzn.dataUpdate(prgname);
		    }
		}
	
		// 条件マスタ更新
		private void updateCntrol(int lnk_getuji) throws SQLException
		{
			// Moves the GETUS control row to the new date in ct_tsimeymd and ct_nsimeymd and
			// zeroes ct_suji20, inside the same transaction as the supplier updates; the next time
			// the dialog opens, its fields start from this date.
			sqlQuery = "";
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			sqlQuery += "ct_tsimeymd = " + lnk_getuji + ",";
			sqlQuery += "ct_nsimeymd = " + lnk_getuji + ",";
			sqlQuery += "ct_suji20 = 0 ";
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'GETUS'";

			daoUpdate.dataUpdate(sqlQuery, prgname);
		}
	}
}// JDialogクラス終わり
