/*
 * Shows a small modal dialog for a per-customer sales ranking report, where a date range and a
 * sort order (by sales or by profit) are entered; the range is pre-filled from the condition
 * master when the dialog is built. Each text field is checked when it loses focus, and all of them
 * together on Enter or on the output button. Output runs on a StartPrint thread that rebuilds
 * three work tables, totals the sales detail per customer into them, writes both ranks, hands the
 * range and mode to Gyom1543PDFBox and drops the tables. The dialog and that thread share the dt_,
 * gt_, ol_torcod, sqlQuery and rsSet fields as working storage.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoCreate;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 注釈情報 : 得意先別売上順位確認表出力
 */
public class Gyom1543 extends JDialog {
	/*--- Constant ---*/

	private static final long serialVersionUID = 1L;
	
	/*--- Field ----*/
	
	private String prgname = "Gyom1543";		//プログラム名
	/**
	 * Content pane with a null layout, so every component is placed only by its setBounds values.
	 */
	private Container c = null;
	/**
	 * Shared text of the statement most recently built; the create, insert, sort and drop steps
	 * each rebuild it from empty before use.
	 */
	private String sqlQuery;
	/**
	 * Name of the field that last gained focus, or "enter" while checkItem runs. A field's
	 * focus-lost handler checks that field only when this still holds its own name, so focus moves
	 * made by checkItem do not start a second single-field check.
	 */
	private String itemName = null;
	/**
	 * Read by getUriseq and getRekseq for the initial selection, set again by their action
	 * listeners, and passed to dataPrint as the order of the report.
	 */
	private String mode; // 並び順 ( uriseq / rekseq )
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JRadioButton uriseq = null;
	private JRadioButton rekseq = null;
	private ButtonGroup group = null;
	private JTextField stryy = null;	// 期間開始年
	private JTextField strmm = null;	// 期間開始月
	private JTextField strdd = null;	// 期間開始日
	private JTextField endyy = null;	// 期間終了年
	private JTextField endmm = null;	// 期間終了月
	private JTextField enddd = null;	// 期間終了日
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	private JLabel lbl7 = null;
	private JLabel lbl8 = null;
	/**
	 * Static, so it is shared by every instance; setMsg creates a new label each time a dialog is
	 * built, and the validation methods and the print thread write their messages here.
	 */
	public static JLabel msg = null;
	/**
	 * Scratch date parts: setGetuji, chkStrymd and chkEndymd each overwrite them, so their values
	 * hold only right after the call that set them.
	 */
	private int wk_yy, wk_mm, wk_dd;
	private int wk_ymd;
	
	/**
	 * Values of the detail row being read, copied from the result set in rsSetCreate; torcod,
	 * uriage and rieki are reused the same way in rsSetSort.
	 */
	private int dt_torcod = 0;		// 得意先ｺｰﾄﾞ
	private int dt_trikbn = 0;		// 取引区分
	private int dt_shzeikbn = 0;		// 消費税区分
	private int dt_tax = 0;			// 消費税額
	private int dt_taxout = 0;		// 消費税対象外金額
	private int dt_rieki = 0;			// 取引利益金額
	private int dt_uriage = 0;		// 取引売上金額
	/**
	 * The ranks stored in wk_nlist2 come from the UPDATE statements built in rsSetSort from these
	 * values.
	 */
	private int wk_uriseq = 0;		// 得意先別売上順位
	private int wk_rekseq = 0;		// 得意先別利益順位
	/**
	 * Customer code of the previous detail row; rsSetCreate compares it with dt_torcod to detect a
	 * change of customer, and the insert methods write it as tokcod. It is set to 999999 before
	 * the grand-total row is written.
	 */
	private int ol_torcod = 0;
	
	/*--- 集計用 ---*/
	
	private int dt_item1 = 0;			// 売　上
	private int dt_item2 = 0;			// 返品等
	private int dt_item3 = 0;			// 割　戻
	private int dt_item4 = 0;			// 利　益
	private int dt_item5 = 0;			// 消費税
	
	/**
	 * Grand totals over all customers, written once to wk_nlist3 and then cleared.
	 */
	private int gt_item1 = 0;			// 売　上　　総計用
	private int gt_item2 = 0;			// 利　益　　総計用
	
	/*--- インスタンス Instance ---*/
	
	private DbCntrol dbCntrol;
	private DaoSelect daoSelect;
	private DaoInsert daoInsert;
	private DaoUpdate daoUpdate;
	private DaoCreate daoCreate;
	
	/**
	 * Row returned by readRandom_kbn in readCntrol; null means no condition row was found.
	 */
	private ResultSet dtCntrol;
	/**
	 * Current row of the active sequential read; readSequential and readNext return null once no
	 * rows remain, which is what ends each read loop.
	 */
	private ResultSet rsSet;
	
	private GetKubun getKubun = new GetKubun();
	private ItemCheck itemCheck	= new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom1543PDFBox gyom1543PDFBox = new Gyom1543PDFBox();
	
	public Gyom1543(JDialog f,String title,boolean modal){
		super(f,title,modal);
			
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

	    size = new GetWindowSize();
	    // Scales the base 300 by 230 size for the operating system name; calcSize returns width
	    // first, then height.
	    int[] dimension = size.calcSize(GyomCommon.os_name,300,230);
	    setSize(dimension[0], dimension[1]);
		
	    // A null argument centers the dialog on the screen.
	    setLocationRelativeTo(null);
	    c = getContentPane();
	    c.setBackground(new Color(240,255,255));
        c.setLayout(null);
        
        // 並び順の初期値
        mode = "uriseq";
        this.itemName = "";
        // mode must already be set here because getUriseq and getRekseq read it to choose the
        // initially selected button.
        setItem();

	    // With modal true, this call blocks the caller until the dialog is disposed, either by the
	    // return button or by the print thread.
	    setVisible(true);
	 }

	// 期間開始年
	private JTextField getStryy() {
		// Created only on the first call; setItem calls each getter once while laying out the
		// dialog.
		if (stryy == null) {
			stryy = new JTextField();
			stryy.setBounds(90, 55, 30, 24);
			// Turns off the input method so keystrokes go straight into the field.
			stryy.enableInputMethods(false);
			stryy.setHorizontalAlignment(JTextField.CENTER);
			stryy.addKeyListener(new java.awt.event.KeyAdapter() {   
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter checks every field in screen order, not just this one, and moves focus
					// to the first that fails.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			stryy.addFocusListener(new java.awt.event.FocusAdapter() {
				
				// The yellow background marks the field being edited, and selecting all lets
				// typing replace the old value at once.
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "stryy";
					stryy.setBackground(new Color(255,255,00));
					stryy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					stryy.setBackground(new Color(255,255,255));
					// Skipped while itemName is "enter" or names another control, so this check
					// runs only when the user leaves the field directly.
					if (itemName.equals("stryy")) {
						chkStryy();
					}
				}
			});
		}
		return stryy;
	}
	// 期間開始月
	private JTextField getStrmm() {
		// Built like getStryy at the next position; its single-field check is chkStrmm.
		if (strmm == null) {
			strmm = new JTextField();
			strmm.setBounds(140, 55, 30, 24);
			strmm.enableInputMethods(false);
			strmm.setHorizontalAlignment(JTextField.CENTER);
			strmm.addKeyListener(new java.awt.event.KeyAdapter() {   
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			strmm.addFocusListener(new java.awt.event.FocusAdapter() {
				
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "strmm";
					strmm.setBackground(new Color(255,255,00));
					strmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					strmm.setBackground(new Color(255,255,255));
					if (itemName.equals("strmm")) {
						chkStrmm();
					}
				}
			});
		}
		return strmm;
	}
	// 期間開始日
	private JTextField getStrdd() {
		// Built like getStryy; its single-field check is chkStrdd.
		if (strdd == null) {
			strdd = new JTextField();
			strdd.setBounds(190, 55, 30, 24);
			strdd.enableInputMethods(false);
			strdd.setHorizontalAlignment(JTextField.CENTER);
			strdd.addKeyListener(new java.awt.event.KeyAdapter() {   
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			strdd.addFocusListener(new java.awt.event.FocusAdapter() {
				
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "strdd";
					strdd.setBackground(new Color(255,255,00));
					strdd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					strdd.setBackground(new Color(255,255,255));
					if (itemName.equals("strdd")) {
						chkStrdd();
					}
				}
			});
		}
		return strdd;
	}
	// 期間終了年
	private JTextField getEndyy() {
		// End-date row, one line below the start row; its single-field check is chkEndyy.
		if (endyy == null) {
			endyy = new JTextField();
			endyy.setBounds(90, 80, 30, 24);
			endyy.enableInputMethods(false);
			endyy.setHorizontalAlignment(JTextField.CENTER);
			endyy.addKeyListener(new java.awt.event.KeyAdapter() {   
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endyy.addFocusListener(new java.awt.event.FocusAdapter() {
				
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "endyy";
					endyy.setBackground(new Color(255,255,00));
					endyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					endyy.setBackground(new Color(255,255,255));
					if (itemName.equals("endyy")) {
						chkEndyy();
					}
				}
			});
		}
		return endyy;
	}
	// 期間終了月
	private JTextField getEndmm() {
		// Built like getEndyy; its single-field check is chkEndmm.
		if (endmm == null) {
			endmm = new JTextField();
			endmm.setBounds(140, 80, 30, 24);
			endmm.enableInputMethods(false);
			endmm.setHorizontalAlignment(JTextField.CENTER);
			endmm.addKeyListener(new java.awt.event.KeyAdapter() {   
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			endmm.addFocusListener(new java.awt.event.FocusAdapter() {
				
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "endmm";
					endmm.setBackground(new Color(255,255,00));
					endmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					endmm.setBackground(new Color(255,255,255));
					if(itemName.equals("endmm")) {
						chkEndmm();
					}
				}
			});
		}
		return endmm;
	}
	// 期間終了日
	private JTextField getEnddd() {
		// Built like getEndyy; its single-field check is chkEnddd.
		if (enddd == null) {
			enddd = new JTextField();
			enddd.setBounds(190, 80, 30, 24);
			enddd.enableInputMethods(false);
			enddd.setHorizontalAlignment(JTextField.CENTER);
			enddd.addKeyListener(new java.awt.event.KeyAdapter() {   
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						checkItem();
					}
				}
			});
			enddd.addFocusListener(new java.awt.event.FocusAdapter() {
				
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "enddd";
					enddd.setBackground(new Color(255,255,00));
					enddd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					enddd.setBackground(new Color(255,255,255));
					if(itemName.equals("enddd")) {
						chkEnddd();
					}
				}
			});
		}
		return enddd;
	}
	// 売上順
	private JRadioButton getUriseq() {
		if (uriseq == null) {
			boolean sw = false;
			// Starts selected only when mode already says sales order; the ButtonGroup set up in
			// setItem keeps the two buttons exclusive.
			if( mode.equals("uriseq") ) {
				sw = true;
			}		else	{
				sw = false;
			}
			uriseq = new JRadioButton("", sw);
			uriseq.setBounds(80, 105, 80, 24);
			uriseq.setBackground(new Color(240,255,255));
			uriseq.setText("売上順");
			// Not focusable, so clicking it leaves keyboard focus and the field highlight where
			// they were.
			uriseq.setFocusable(false);
			uriseq.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Changing mode is all the selection does; nothing is recomputed until output
					// is pressed.
					itemName = "uriseq";
					mode	= "uriseq";	
				}
			});
		}
		return uriseq;
	}
	// 粗利順
	private JRadioButton getRekseq() {
		if (rekseq == null) {
			boolean sw = false;
			// Starts selected only when mode already says profit order.
			if( mode.equals("rekseq") ) {
				sw = true;
			}		else	{
				sw = false;
			}
			rekseq = new JRadioButton("", sw);
			rekseq.setBounds(160, 105, 80, 24);
			rekseq.setBackground(new Color(240,255,255));
			rekseq.setText("粗利順");
			rekseq.setFocusable(false);
			rekseq.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "rekseq";
					mode	= "rekseq";	
				}
			});
		}
		return rekseq;
	}
	// 出　力　
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 150, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnprc";
					// The whole form must pass before work starts; the fields are then locked and
					// both buttons disabled, and they stay disabled because the print thread
					// disposes the dialog when it finishes.
					if (checkItem() == 0) {
						lockAll();
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);
						(new StartPrint()).start();
					}else   {
						// Shown for any failure, replacing the more specific message left by the
						// check that failed.
						msg.setText("日付の指定　エラー。");
					}
				}
			});
		}
		return prc_btn;
	}
	// 戻　る　
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 150, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Closes the dialog without running any output.
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/* - - - - - - - - - - - - - - - - - - */
	/*  画面項目セット                     */
	/* - - - - - - - - - - - - - - - - - - */
	private void setItem() {	

		// Heading, period labels and the year, month and day units beside each field; setMsg
		// builds the shared message label before everything is added.
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("得意先別売上順位表の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(25, 55, 60, 24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("期　間");
		lbl3 = new JLabel();
		lbl3.setBounds(120, 55, 20, 24);
		lbl3.setHorizontalAlignment(SwingConstants.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(170, 55, 20, 24);
		lbl4.setHorizontalAlignment(SwingConstants.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(225, 55, 80, 24);
		lbl5.setHorizontalAlignment(SwingConstants.LEFT);		
		lbl5.setText("日から");
		lbl6 = new JLabel();
		lbl6.setBounds(120, 80, 20, 24);
		lbl6.setHorizontalAlignment(SwingConstants.CENTER);		
		lbl6.setText("年");
		lbl7 = new JLabel();
		lbl7.setBounds(170, 80, 20, 24);
		lbl7.setHorizontalAlignment(SwingConstants.CENTER);		
		lbl7.setText("月");
		lbl8 = new JLabel();
		lbl8.setBounds(225, 80, 50, 24);
		lbl8.setHorizontalAlignment(SwingConstants.LEFT);		
		lbl8.setText("日まで");
		setMsg();
		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(lbl7);
		c.add(lbl8);
		c.add(msg);
		// The getters create the text fields here, so they exist before readCntrol writes the
		// default dates into them.
		c.add(getStryy(), null);
		c.add(getStrmm(), null);
		c.add(getStrdd(), null);
		c.add(getEndyy(), null);
		c.add(getEndmm(), null);
		c.add(getEnddd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);
		c.add(getUriseq(), null);
		c.add(getRekseq(), null);
		// 並び順用グループ登録
		group = new ButtonGroup();
        group.add(uriseq);
        group.add(rekseq);
        
        // readCntrol must run after the fields above are created, as it fills them. When it fails
        // the fields stay empty, and the dialog still opens after the notice.
        if (readCntrol() == false) {
	    	String msg = "条件マスタに売上締日関連の情報がありません";
	    	JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.INFORMATION_MESSAGE);
	    	return;
	    }
	}

	/* - - - - - - - - - - - - - - - - - - */
	/* 条件マスタ接続                      */
	/* - - - - - - - - - - - - - - - - - - */
	private boolean readCntrol() {
		// Stays false unless every step below succeeds, including the case where no condition row
		// exists.
		boolean blnReturn = false;
		String msg;
		try {
			this.dbCntrol = new DbCntrol();
			
			this.dtCntrol = null;
			// Reads the condition row for key "GETUU" under this program name; the finally block
			// closes the connection on every path, the early return included.
			this.dtCntrol = this.dbCntrol.readRandom_kbn("GETUU",this.prgname);
			if( this.dtCntrol == null ) {
				return blnReturn;
			}
			// Keeps the last six digits as yymmdd, so 20240520 gives year 24, month 5, day 20; the
			// end fields get these numbers without zero padding.
			int wk_endyy = this.dtCntrol.getInt("ct_zsimeymd") % 1000000 / 10000;
			int wk_endmm  = this.dtCntrol.getInt("ct_zsimeymd") % 10000 / 100;
			int wk_enddd = this.dtCntrol.getInt("ct_zsimeymd") % 100;
			endyy.setText(Integer.toString(wk_endyy));
			endmm.setText(Integer.toString(wk_endmm));
			enddd.setText(Integer.toString(wk_enddd));
			// Month and day of the end date as one number, for example 520, used below to choose
			// the start year.
			int endmd = wk_endmm * 100 + wk_enddd;	
			
			int wk_nenyy = this.dtCntrol.getInt("ct_suji1") % 1000000 / 10000;
			int wk_nenmm = this.dtCntrol.getInt("ct_suji1") % 10000 / 100;
			int wk_nendd = this.dtCntrol.getInt("ct_suji1") % 100;
			// ct_suji1 is split the same way, and setGetuji turns it into the first day of the
			// period that closes on that date.
			int nenymd = setGetuji(wk_nenyy,wk_nenmm,wk_nendd);
			wk_nenyy = nenymd / 10000;
			wk_nenmm = nenymd % 10000 / 100;
			wk_nendd = nenymd % 100;
			
			// The start year from setGetuji is replaced: when the start month and day fall later
			// in the year than the end month and day, for example 1221 against 520, the start lies
			// in the year before the end (24 becomes 23); otherwise it takes the end year.
			int nenmd = wk_nenmm * 100 + wk_nendd;
			if (nenmd > endmd) {
				wk_nenyy = wk_endyy - 1;
			} else {
				wk_nenyy = wk_endyy;
			}
			stryy.setText(Integer.toString(wk_nenyy));
			strmm.setText(Integer.toString(wk_nenmm));
			strdd.setText(Integer.toString(wk_nendd));
		blnReturn = true;
		} catch (SQLException e) {
			msg = "データベース異常";
			// The failure is logged and printed, and false is returned.
			this.logWrite.logWrite(this.prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
		} finally {
			this.dbCntrol.closeDB(this.prgname);
		}
		return blnReturn;
	}

	/* - - - - - - - - - - - - - - - - - - */
	/* メッセージ編集                      */
	/* - - - - - - - - - - - - - - - - - - */
	private static void setMsg() {
		// Red bold line under the period rows; every successful check empties it.
		msg = new JLabel();
		msg.setBounds(20, 130, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));	
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
	}

	/* - - - - - - - - - - - - - - - - - - */
	/* 全画面項目ロック                    */
	/* - - - - - - - - - - - - - - - - - - */
	private void lockAll() {
		// Removes the yellow highlight and takes the six fields out of keyboard focus, so their
		// text stays as validated while the print thread parses it; the radio buttons are left as
		// they are.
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
	
	/* - - - - - - - - - - - - - - - - - - */
	/* 月度から開始年月日を求める          */
	/* - - - - - - - - - - - - - - - - - - */
	private int setGetuji(int lnk_yy, int lnk_mm, int lnk_dd){

		// Turns a closing year, month and day into the first day of the period ending there. If
		// the day is the last of its month, the period is that calendar month; otherwise it starts
		// the day after the same date in the previous month, or on the 1st when that day does not
		// exist there. The result is packed as yymmdd: 24, 5, 20 gives 240421; 24, 1, 31 gives
		// 240101; 24, 1, 20 gives 231221; 24, 3, 30 gives 240301. Overwrites wk_yy, wk_mm and
		// wk_dd.
		Calendar cal = Calendar.getInstance();
		
		int strymd = 0;
		int stryy = 0, strmm = 0,  strdd = 0;

		this.wk_yy = lnk_yy;
		this.wk_mm = lnk_mm;
		this.wk_dd = lnk_dd;
		
		// Calendar months count from 0, so month wk_mm names the month after the 1-based month,
		// and day 0 rolls back to the last day of the month before; the result is the last day of
		// month wk_mm, for example 30 for month 4.
		cal.set(this.wk_yy, this.wk_mm, 0);	// 年月の末日をセットする為の下準備
		int chkdd = cal.get(Calendar.DAY_OF_MONTH);
		if (this.wk_dd == chkdd) {
			stryy = this.wk_yy;
			strmm = this.wk_mm;
			strdd = 1;
		} else {
			// The period start is looked for in the month before the closing month; January steps
			// back into December of the previous year.
			if (this.wk_mm == 1) {
				this.wk_yy = this.wk_yy-1;
				this.wk_mm = 12;
			} else {
				this.wk_mm = this.wk_mm - 1;
			}
			this.wk_dd = this.wk_dd+1;
			cal.set(this.wk_yy, this.wk_mm, 0);
			// The previous month's last day is found with the same day-0 rule and compared with
			// the day after the closing day.
			if (this.wk_dd > cal.get(Calendar.DAY_OF_MONTH)) {
				this.wk_yy = lnk_yy;
				this.wk_mm = lnk_mm;
				this.wk_dd = 1;
			}
			stryy = this.wk_yy - 0;
			strmm = this.wk_mm - 0;
			strdd = this.wk_dd - 0;
		}
		// Packs with two-digit years, matching the yymmdd form read from the condition master.
		strymd = stryy * 10000 + strmm * 100 + strdd;
		return strymd;
	}
	
	/* - - - - - - - - - - - - - - - - - - */
	/* TextFieldチェック                   */
	/* - - - - - - - - - - - - - - - - - - */
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns a check result into 0 or 1, showing its message on failure and emptying the
		// message line on success.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			msg.setText("");
			rtncode = 0;
		} else	{
			msg.setText(lnkobj.getErrmsg());
			rtncode=1;
		}
		return rtncode;
	}

	/* - - - - - - - - - - - - - - - - - - */
	/* TextFieldチェック                   */
	/* - - - - - - - - - - - - - - - - - - */
	private int chkStryy() {
		// An empty field gets the required-input message; otherwise checkYear decides. On success
		// the checker is replaced by a fresh ItemCheck with code 0, which also empties the message
		// line.
		if (stryy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(stryy.getText(),"年")) !=0)
			return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else	{
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * Same pattern as chkStryy, using checkMonth.
	 */
	private int chkStrmm() {
		if (strmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(strmm.getText(),"月")) !=0)
			return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else	{
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * Same pattern as chkStryy, using checkDay.
	 */
	private int chkStrdd() {
		if (strdd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(strdd.getText(),"日")) !=0)
			return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else	{
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * Same pattern as chkStryy for the end year.
	 */
	private int chkEndyy() {
		if (endyy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(endyy.getText(),"年")) !=0)
			return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else	{
			itemCheck = new ItemCheck(1, "年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * Same pattern as chkStrmm for the end month.
	 */
	private int chkEndmm() {
		if (endmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(endmm.getText(),"月")) !=0)
			return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else	{
			itemCheck = new ItemCheck(1, "月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * Same pattern as chkStrdd for the end day.
	 */
	private int chkEnddd() {
		if (enddd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(enddd.getText(),"日")) !=0)
			return 1;
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		} else	{
			itemCheck = new ItemCheck(1, "日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	private int chkStrymd() {
		// A part that does not parse is left as 0, so the combined date goes to checkYmd instead
		// of throwing here.
		this.wk_yy = 0;
		try {
			this.wk_yy = Integer.parseInt(stryy.getText());
			}	catch (NumberFormatException e)	{}
		this.wk_mm = 0;
		try {
			this.wk_mm = Integer.parseInt(strmm.getText());
			}	catch (NumberFormatException e)	{}
		this.wk_dd = 0;
		try {
			this.wk_dd = Integer.parseInt(strdd.getText());
			}	catch (NumberFormatException e)	{}
		// The two-digit year is shifted by 2000 to build yyyymmdd: 24, 2, 30 gives 20240230, which
		// checkYmd then judges as one whole date.
		this.wk_ymd = (this.wk_yy + 2000) * 10000 + this.wk_mm * 100 + this.wk_dd;
		String strymd = Integer.toString(this.wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd,"年月日")) !=0)
			return 1;
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}
	private int chkEndymd() {
		this.wk_yy = 0;
		try {
			this.wk_yy = Integer.parseInt(endyy.getText());
			}	catch (NumberFormatException e)	{}
		this.wk_mm = 0;
		try {
			this.wk_mm = Integer.parseInt(endmm.getText());
			}	catch (NumberFormatException e)	{}
		this.wk_dd = 0;
		try {
			this.wk_dd = Integer.parseInt(enddd.getText());
			}	catch (NumberFormatException e)	{}
		this.wk_ymd = (this.wk_yy + 2000) * 10000 + this.wk_mm * 100 + this.wk_dd;
		String strymd = Integer.toString(this.wk_ymd);
		if (setRtnCode(itemCheck.checkYmd(strymd,"年月日")) !=0)
			return 1;
		
		// 整合性チェック
		int wk_syy = Integer.parseInt(stryy.getText());
		// These start-field parses do not throw because checkItem runs chkStrymd before reaching
		// this method.
		int wk_smm = Integer.parseInt(strmm.getText());
		int wk_sdd = Integer.parseInt(strdd.getText());
		// Both dates are compared as yymmdd; the 2000 offset is left out on both sides, so their
		// order is unchanged. The start must be strictly earlier: 240421 against 240520 passes,
		// while two equal dates fail.
		int wk_symd = wk_syy * 10000 + wk_smm * 100 + wk_sdd;
		
		int wk_eyy = Integer.parseInt(endyy.getText());
		int wk_emm = Integer.parseInt(endmm.getText());
		int wk_edd = Integer.parseInt(enddd.getText());
		int wk_eymd = wk_eyy * 10000 + wk_emm * 100 + wk_edd;
		if (wk_symd >= wk_eymd) {
			itemCheck = new ItemCheck(1, "終了日付は開始日付より大きい。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
		
	}
	/**
	 * Checks in screen order and stops at the first failure, moving focus there and returning 1; 0
	 * means every field and both whole dates passed, which the output button requires. itemName
	 * becomes "enter" first so the focus move starts no single-field check.
	 */
	private int checkItem() {
		this.itemName = "enter";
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
		// A whole-date failure sends focus to the year field of that date.
		if (chkStrymd() != 0) {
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
		if (chkEndymd() != 0) {
			endyy.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	
	/* - - - - - - - - - - - - - - - - - - */
	/* ＰＤＦ編集処理                      */
	/* - - - - - - - - - - - - - - - - - - */
	class StartPrint extends Thread{
		
		/**
		 * Runs on its own thread, started by the output button after the form has passed
		 * checkItem.
		 */
		public void run() {
					
			try {
				// The three work tables are dropped and created before autocommit is turned off.
				createNlist1();
				createNlist2();
				createNlist3();
				/*--- create NOT autocommit ver ---*/
				daoSelect = new DaoSelect();
				daoCreate = new DaoCreate();
				daoInsert = new DaoInsert();
				daoUpdate = new DaoUpdate();
				rsSet =  null;
				// From here the inserts and rank updates form one transaction: committed together
				// at the end, or rolled back as a whole when an SQLException reaches the catch.
				CnPostgres.dataAutoCommit(false);
				
				//明細作成
				rsSetCreate();
				//明細ソート
				rsSetSort();
				
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				// After a rollback the thread still goes on to the data check and output below.
				CnPostgres.dataRollback(prgname);
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
			} finally {
				// All four DAOs are closed on every path.
				daoSelect.closeDB(prgname);
				daoCreate.closeDB(prgname);
				daoInsert.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}
			
			
			// ｐｄｆ編集する
			int wk_syy = Integer.parseInt(stryy.getText());
			// The fields were validated and locked before the thread started, so these parses see
			// the checked values; the PDF step receives two-digit years.
			int wk_smm = Integer.parseInt(strmm.getText());
			int wk_sdd = Integer.parseInt(strdd.getText());
			int wk_eyy = Integer.parseInt(endyy.getText());
			int wk_emm = Integer.parseInt(endmm.getText());
			int wk_edd = Integer.parseInt(enddd.getText());
			
			// Output runs only when wk_nlist2 yields at least one row; otherwise an error notice
			// is shown.
			if (fileExists() == true) {
				gyom1543PDFBox.dataPrint(wk_syy, wk_smm, wk_sdd, wk_eyy, wk_emm, wk_edd, mode);
			}	else	{
				JOptionPane.showMessageDialog(null,"対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
			}
			/*** 一時ファイル（wk_nlist1〜3）削除 ***/
			dt_drop();
		
			// The dialog closes itself once output and the table drop are done, which also
			// releases the caller blocked in the constructor.
			setVisible(false);
			dispose();
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 作表対象データ存在チェック          */
		/* - - - - - - - - - - - - - - - - - - */
		private boolean fileExists() {
			// A null from readSequential means no rows, the same signal the read loops stop on. A
			// database error counts as no data, so nothing is printed.
			try {
				daoSelect = new DaoSelect();
				rsSet =  null;
				
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " wk_nlist2";
				sqlQuery += " ORDER BY";
				sqlQuery += " tokcod";
				
				rsSet = daoSelect.readSequential(sqlQuery, prgname); 
				
				if (rsSet != null) {
					return true;
				}
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
				e.printStackTrace();
				return false;
			} finally {
				daoSelect.closeDB(prgname);
			}
			return false;
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 明細作成メインルーチン              */
		/* - - - - - - - - - - - - - - - - - - */
		private void rsSetCreate() throws SQLException {
			// Sums the sales detail per customer and writes one row per customer to wk_nlist1 and
			// wk_nlist2, then the grand totals to wk_nlist3. Any SQLException is logged here and
			// passed on to the caller, which rolls the work back.
			msg.setText("作表対象データ　作成中　！！");
			// This local string, not the shared field, holds the detail query so the catch block
			// can log it; the insert methods called below build their statements in the field.
			String sqlQuery = "";
			boolean fst_sw = false;
			clearDetail();
			clearGtotal();
			fst_sw = false;
			// Start state of the control break: no row seen yet and no previous customer.
			ol_torcod = 0;
			
			int wk_yy = 0, wk_mm = 0, wk_dd = 0;
			int wk_strymd = 0;
			int wk_endymd = 0;
			wk_yy = Integer.parseInt(stryy.getText());
			wk_mm = Integer.parseInt(strmm.getText());
			wk_dd = Integer.parseInt(strdd.getText());
			// Dates become yyyymmdd by adding 2000 to the two-digit year: 24, 4, 21 gives
			// 20240421. BETWEEN includes both ends of the range.
			wk_strymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			wk_yy = Integer.parseInt(endyy.getText());
			wk_mm = Integer.parseInt(endmm.getText());
			wk_dd = Integer.parseInt(enddd.getText());
			wk_endymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			
			try {
				sqlQuery = "";
				sqlQuery += "SELECT ";
				sqlQuery += "ruisk_h.rh_torcod,";
				sqlQuery += "ruisk_h.rh_trikbn,";
				sqlQuery += "ruisk_b.rb_shzeikbn,";
				sqlQuery += "ruisk_b.rb_tax,";
				sqlQuery += "ruisk_b.rb_taxout,";
				sqlQuery += "ruisk_b.rb_rieki ";
				sqlQuery += "FROM ";
				sqlQuery += "ruisk_h,ruisk_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "ruisk_h.rh_trisyu = ruisk_b.rb_trisyu AND ";
				sqlQuery += "ruisk_h.rh_denno  = ruisk_b.rb_denno AND ";
				sqlQuery += "ruisk_h.rh_trisyu = 'U' AND ";
				sqlQuery += "(ruisk_h.rh_syuymd BETWEEN "+wk_strymd+" AND "+ wk_endymd +") ";
				// Only headers of type 'U' are read, joined to their lines by type and slip
				// number; sorting by customer first makes each customer's rows arrive together,
				// which the control break below depends on.
				sqlQuery += "ORDER BY ruisk_h.rh_torcod,ruisk_h.rh_trikbn,ruisk_b.rb_shocod";
				
				rsSet = daoSelect.readSequential(sqlQuery, prgname); 
			
				while (rsSet != null ) {
					dt_torcod  = rsSet.getInt("rh_torcod");
					dt_trikbn  = rsSet.getInt("rh_trikbn");
					dt_shzeikbn= rsSet.getInt("rb_shzeikbn");
					dt_tax     = rsSet.getInt("rb_tax");
					dt_taxout  = rsSet.getInt("rb_taxout");
					dt_rieki   = rsSet.getInt("rb_rieki");
					
					// The first row only sets the flag. Later, a new customer code means the
					// previous customer is complete: its totals are written under ol_torcod, still
					// the old code, and cleared before this row is added.
					if ( fst_sw == false ) {
						fst_sw = true;
					} else	{
						if ( dt_torcod != ol_torcod ) {
							wk_uriseq = 0;
							wk_rekseq = 0;
							insertNlist1();
							insertNlist2();
							clearDetail();
						} else	{
						}
					}
					// Each entry from index 2 to 8 is "+" or "-" for one total; any other value
					// leaves that total unchanged for this row.
					String[] prog_array = getKubun.getPrintGyom1543(dt_trikbn); // 取引区分ごとの集計符号取得
					// Rows of tax type 9 add only their tax to dt_item5; all other rows feed
					// sales, returns, rebates and profit from rb_taxout and rb_rieki. A row with
					// taxout 1000 and "+" at index 2 adds 1000 to dt_item1; with "-" it subtracts
					// 1000.
					if (dt_shzeikbn != 9) {
						if (prog_array[2].equals("+")) {
							dt_item1 += dt_taxout;		// 売　上
						}
						if (prog_array[2].equals("-")) {
							dt_item1 -= dt_taxout;
						}
						if (prog_array[3].equals("+")) {
							dt_item2 += dt_taxout;		// 返品等
						}
						if (prog_array[3].equals("-")) {
							dt_item2 -= dt_taxout;
						}
						if (prog_array[4].equals("+")) {
							dt_item3 += dt_taxout;		// 割　戻
						}
						if (prog_array[4].equals("-")) {
							dt_item3 -= dt_taxout;
						}
						if (prog_array[5].equals("+")) {
							dt_item4 += dt_rieki;		// 利　益
						}
						if (prog_array[5].equals("-")) {
							dt_item4 -= dt_rieki;
						}
					} else	{
						if (prog_array[6].equals("+")) {
							dt_item5 += dt_tax;			//売上消費税
						}
						if (prog_array[6].equals("-")) {
							dt_item5 -= dt_tax;			//売上消費税
						}
					}
					// 総計用
					if (dt_shzeikbn != 9) {
						// Grand totals use their own signs at indices 7 and 8 and take no rows of
						// tax type 9.
						if (prog_array[7].equals("+")) {
							gt_item1 += dt_taxout;		// 売　上
						}
						if (prog_array[7].equals("-")) {
							gt_item1 -= dt_taxout;
						}
						if (prog_array[8].equals("+")) {
							gt_item2 += dt_rieki;		// 利　益
						}
						if (prog_array[8].equals("-")) {
							gt_item2 -= dt_rieki;
						}
					}
					
					// Updated only after the break check, so that check always compares with the
					// previous row.
					ol_torcod = dt_torcod;
					rsSet = daoSelect.readNext();
				}
				// 最終キーブレイク
				// テーブルの更新
				if ( fst_sw == true ) {
					// The last customer has no following row to trigger its break, so it is
					// written here; with no detail rows at all, no customer row is written.
					insertNlist1();
					insertNlist2();
				}
				clearDetail();

				// 明細行の総計処理
				// 総計行インサート
				ol_torcod = 999999;
				insertNlist3();
							
				// 総計行の確定
				clearGtotal();
			} catch (SQLException e) {
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();
				// Rethrown so run rolls the transaction back.
				throw e;
			}
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 明細クリア                          */
		/* - - - - - - - - - - - - - - - - - - */
		private void clearDetail() {
			// Called after each customer's rows are inserted and after the final break.
			dt_item1 = 0;
			dt_item2 = 0;
			dt_item3 = 0;
			dt_item4 = 0;
			dt_item5 = 0;
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 総計行クリア                        */
		/* - - - - - - - - - - - - - - - - - - */
		private void clearGtotal() {
			gt_item1 = 0;
			gt_item2 = 0;
		}

		/* - - - - - - - - - - - - - - - - - - */
		/* 売上順ファイル作成                  */
		/* - - - - - - - - - - - - - - - - - - */
		private int createNlist1() throws SQLException {
			// The DROP fails when the table does not exist yet; that error is ignored, as is any
			// error from CREATE, and the method always returns 0.
			daoCreate = new DaoCreate();
			sqlQuery = "";
			sqlQuery += "DROP TABLE wk_nlist1";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
				
			}
			
			sqlQuery = "";
			sqlQuery += "CREATE TABLE wk_nlist1 ";
			sqlQuery += "(";
			sqlQuery += " tokcod    numeric(6,0)";
			sqlQuery += ",urigak    numeric(10,0)";
			sqlQuery += ",hengak    numeric(10,0)";
			sqlQuery += ",zeikin    numeric(10,0)";
			sqlQuery += ",uriage    numeric(10,0)";
			sqlQuery += ",uriseq    numeric(5,0)";
			sqlQuery += ",rieki     numeric(10,0)";
			sqlQuery += ",rekseq    numeric(5,0)";
			sqlQuery += ")";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
			}
			// Each create method uses its own DaoCreate and closes it here; run assigns a new one
			// to the field afterwards.
			daoCreate.closeDB(prgname);
			return 0;
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 粗利順ファイル作成                  */
		/* - - - - - - - - - - - - - - - - - - */
		private int createNlist2() throws SQLException {
			// Same columns as wk_nlist1, so both tables can take identical rows.
			daoCreate = new DaoCreate();
			sqlQuery = "";
			sqlQuery += "DROP TABLE wk_nlist2";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
				
			}
			
			sqlQuery = "";
			sqlQuery += "CREATE TABLE wk_nlist2 ";
			sqlQuery += "(";
			sqlQuery += " tokcod    numeric(6,0)";
			sqlQuery += ",urigak    numeric(10,0)";
			sqlQuery += ",hengak    numeric(10,0)";
			sqlQuery += ",zeikin    numeric(10,0)";
			sqlQuery += ",uriage    numeric(10,0)";
			sqlQuery += ",uriseq    numeric(5,0)";
			sqlQuery += ",rieki     numeric(10,0)";
			sqlQuery += ",rekseq    numeric(5,0)";
			sqlQuery += ")";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
				
			}
			daoCreate.closeDB(prgname);
			return 0;
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 総計ファイル作成                    */
		/* - - - - - - - - - - - - - - - - - - */
		private int createNlist3() throws SQLException {
			// Holds only the grand-total row: code, sales and profit.
			daoCreate = new DaoCreate();
			sqlQuery = "";
			sqlQuery += "DROP TABLE wk_nlist3";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
			}
			
			sqlQuery = "";
			sqlQuery += "CREATE TABLE wk_nlist3 ";
			sqlQuery += "(";
			sqlQuery += " tokcod    numeric(6,0)";
			sqlQuery += ",uriage    numeric(10,0)";
			sqlQuery += ",rieki     numeric(10,0)";
			sqlQuery += ")";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
			}
			daoCreate.closeDB(prgname);
			return 0;
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* ペアーファイルの登録                */
		/* - - - - - - - - - - - - - - - - - - */
		private void insertNlist1() throws SQLException {
			// The values are written into the statement text as numbers. urigak gets dt_item1,
			// hengak dt_item2, zeikin dt_item5, uriage dt_item3 and rieki dt_item4; both rank
			// columns start at 0.
			sqlQuery = "";
			sqlQuery += "INSERT INTO wk_nlist1 (";
			sqlQuery += "tokcod,urigak,hengak,zeikin,uriage,uriseq,rieki,rekseq";
			sqlQuery += ") values (";
			sqlQuery += ""+ol_torcod+",";
			sqlQuery += ""+dt_item1+",";
			sqlQuery += ""+dt_item2+",";
			sqlQuery += ""+dt_item5+",";
			sqlQuery += ""+dt_item3+",";
			sqlQuery += "0,";
			sqlQuery += ""+dt_item4+",";
			sqlQuery += "0";
			sqlQuery += ")";
			daoInsert.dataInsert(sqlQuery, prgname);
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* ペアーファイルの登録                */
		/* - - - - - - - - - - - - - - - - - - */
		private void insertNlist2() throws SQLException {
			// Writes the same row as insertNlist1; rsSetSort later fills the rank columns in this
			// table, while wk_nlist1 keeps zeros.
			sqlQuery = "";
			sqlQuery += "INSERT INTO wk_nlist2 (";
			sqlQuery += "tokcod,urigak,hengak,zeikin,uriage,uriseq,rieki,rekseq";
			sqlQuery += ") values (";
			sqlQuery += ""+ol_torcod+",";
			sqlQuery += ""+dt_item1+",";
			sqlQuery += ""+dt_item2+",";
			sqlQuery += ""+dt_item5+",";
			sqlQuery += ""+dt_item3+",";
			sqlQuery += "0,";
			sqlQuery += ""+dt_item4+",";
			sqlQuery += "0";
			sqlQuery += ")";
			daoInsert.dataInsert(sqlQuery, prgname);
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 総計行の登録                        */
		/* - - - - - - - - - - - - - - - - - - */
		private void insertNlist3() throws SQLException {
			// Called once per run, after ol_torcod has been set to 999999.
			sqlQuery = "";
			sqlQuery += "INSERT INTO wk_nlist3 (";
			sqlQuery += "tokcod,uriage,rieki";
			sqlQuery += ") values (";
			sqlQuery += ""+ol_torcod+",";
			sqlQuery += ""+gt_item1+",";
			sqlQuery += ""+gt_item2 ;
			sqlQuery += ")";
			daoInsert.dataInsert(sqlQuery, prgname);
		}
		
		/* - - - - - - - - - - - - - - - - - - */
		/* 明細ソートルーチン                  */
		/* - - - - - - - - - - - - - - - - - - */
		private void rsSetSort() throws SQLException {
			// Ranks use competition ranking: rows come in descending order with ties broken by
			// tokcod, wk_cnt counts rows, and a row takes wk_cnt as its rank only when its value
			// differs from the previous row's. Sales of 500, 300, 300 and 100 give ranks 1, 2, 2
			// and 4.
			msg.setText("作表対象データ　分類中　！！");
			boolean fst_sw = false;
			int wk_seq = 0;
			int wk_cnt = 0;
			int ol_kingak = 0;
			int ol_rieki = 0;
			
			sqlQuery = "";
			sqlQuery += "SELECT * FROM wk_nlist1 ";
			sqlQuery += "ORDER BY uriage DESC,tokcod";
			rsSet = daoSelect.readSequential(sqlQuery, prgname); 
			wk_cnt = 0;
			// Each rank is written to the wk_nlist2 row with the same tokcod, while wk_nlist1 is
			// the table being read.
			while (rsSet != null ) {
				dt_torcod  = rsSet.getInt("tokcod");
				dt_uriage  = rsSet.getInt("uriage");
				dt_rieki   = rsSet.getInt("rieki");
				wk_cnt++;
				if ( fst_sw == false ) {
					fst_sw = true;
					wk_seq = wk_cnt;
				} else	{
					if ( dt_uriage != ol_kingak ) {
						wk_seq = wk_cnt;
					} else	{
					}
				}
				wk_uriseq = wk_seq;
				sqlQuery = "";
				sqlQuery += "UPDATE wk_nlist2 SET ";
				sqlQuery += "uriseq = " + wk_uriseq + " ";
				sqlQuery += "Where ";
				sqlQuery += "tokcod = " + dt_torcod;
				daoUpdate.dataUpdate(sqlQuery, prgname);
				ol_kingak = dt_uriage;
				ol_rieki = dt_rieki;
				rsSet = daoSelect.readNext();
			}
			// The profit pass resets the first-row flag and the counter; ol_rieki still holds the
			// last value of the sales pass but is not compared on the first row.
			fst_sw = false;
			sqlQuery = "";
			sqlQuery += "SELECT * FROM wk_nlist1 ";
			sqlQuery += "ORDER BY rieki DESC,tokcod";
			rsSet = daoSelect.readSequential(sqlQuery, prgname); 
			wk_cnt = 0;
			while (rsSet != null ) {
				dt_torcod  = rsSet.getInt("tokcod");
				dt_uriage  = rsSet.getInt("uriage");
				dt_rieki   = rsSet.getInt("rieki");
				wk_cnt++;
				if ( fst_sw == false ) {
					fst_sw = true;
					wk_seq = wk_cnt;
				} else	{
					if ( dt_rieki != ol_rieki ) {
						wk_seq = wk_cnt;
					} else	{
					}
				}
				// Profit ranks follow the same rule, comparing rieki instead of uriage.
				wk_rekseq = wk_seq;
				sqlQuery = "";
				sqlQuery += "UPDATE wk_nlist2 SET ";
				sqlQuery += "rekseq = " + wk_rekseq + " ";
				sqlQuery += "Where ";
				sqlQuery += "tokcod = " + dt_torcod;
				daoUpdate.dataUpdate(sqlQuery, prgname);
				ol_kingak = dt_uriage;
				ol_rieki = dt_rieki;
				rsSet = daoSelect.readNext();
			}
		}
		/*** 一時ファイル（wk_nlist1〜3）削除 ***/
		private void dt_drop() {
			// Each table is dropped in its own try, so a failed drop does not stop the others; the
			// statements go through the daoCreate field as run last set it.
			sqlQuery = "";
			sqlQuery += "DROP TABLE wk_nlist1";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
				
			}
			sqlQuery = "";
			sqlQuery += "DROP TABLE wk_nlist2";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
				
			}
			sqlQuery = "";
			sqlQuery += "DROP TABLE wk_nlist3";
			try {
				daoCreate.createTB(sqlQuery);
			} catch (SQLException e) {
				
			}
		}
		
	}	
	
}
