/*
 * Runs inventory monthly closing. A dialog takes a two-digit year, month and day, and the date
 * must match one of the closing dates in the control master and be later than the previous
 * closing. A background thread then rebuilds the stock statistics for every product and warehouse
 * pair, sets a valuation price for each product, and stamps the control master, all in one
 * transaction. readCntrol loads the control data when the dialog is built. checkItem validates the
 * fields and, through chkymd, sets the period bounds the thread uses, so it must succeed before
 * updateData starts. The wk_ and hk_ fields are shared by the dialog and the thread.
 */
package daldario;

import connect.CnPostgres;

import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShotok;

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
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 *
 * 在庫月次処理　Form
 *
 */
public class Gyom3221 extends JDialog{
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every database call and log write in this class.
	 */
	private String	prgname	= "Gyom3221";
	private Container contentPane;
	/**
	 * Holds the name of the field that last gained focus, or a marker ("enter", "btnprc"). Each
	 * focusLost handler checks its own field only while itemName still equals that field's name,
	 * so the focus moves that checkItem causes do not run the single-field checks a second time.
	 */
	private String itemName = null;
	/**
	 * Shared by every query builder in the dialog and the thread. After a failure it holds the
	 * last statement built, and the catch in run writes that statement to the log.
	 */
	private String sqlQuery = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField txt_yy = null;
	private JTextField txt_mm = null;
	private JTextField txt_dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	/**
	 * Static, so each new dialog replaces it. It receives both the validation errors and the
	 * progress count that the update thread writes.
	 */
	public static JLabel msg = null;
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	/**
	 * Entered date as yyyymmdd, built by chkymd from the three fields with 2000 added to the
	 * two-digit year.
	 */
	private int wk_ymd;
	private int wk_mmdd;
	/**
	 * Entered closing date as yyyymmdd. chkymd sets it and run recomputes it from the fields.
	 */
	private int wk_getuji;
	/**
	 * wk_getuji1 to wk_getuji16 come from ct_suji1 to ct_suji16 of the GETUZ control row. chkymd
	 * accepts only a date equal to one of them and starts the period after the entry before it.
	 */
	private int wk_getuji1;
	private int wk_getuji2;
	private int wk_getuji3;
	private int wk_getuji4;
	private int wk_getuji5;
	private int wk_getuji6;
	private int wk_getuji7;
	private int wk_getuji8;
	private int wk_getuji9;
	private int wk_getuji10;
	private int wk_getuji11;
	private int wk_getuji12;
	private int wk_getuji13;
	private int wk_getuji14;
	private int wk_getuji15;
	private int wk_getuji16;
	/**
	 * ct_zsimeymd from the GETUZ row; chkymd rejects any entered date less than or equal to it.
	 */
	private int wk_zengetu;
	/**
	 * ct_kesn from the COP row. chkymd adds it to year*10000, so it acts as the month-day part of
	 * the fiscal closing date. It is used only when the entered date matches wk_getuji1.
	 */
	private int wk_kessan;
	/**
	 * Period start and end set by chkymd. run passes both to updateShotok and passes wk_strgetu to
	 * GetTanka for the fallback price.
	 */
	private int wk_strgetu	= 0;
	private int wk_endgetu	= 0;
	/**
	 * ct_suji1 of the HYOKA control row. In updateHyoka, 0 selects the last purchase price and any
	 * other value selects the weighted average.
	 */
	private int hk_kbn		= 0;
	private double hk_zensu	= 0;		// 評価・前数量
	private int hk_zenkn	= 0;		// 評価・前金額
	private double hk_sirsu	= 0;		// 評価・仕入数量
	private int hk_sirkn	= 0;		// 評価・仕入金額
	private double hk_hennsu= 0;		// 評価・戻返数量
	private int hk_hennkn	= 0;		// 評価・戻返金額
	private double hk_idonsu= 0;		// 評価・移入数量
	private int hk_idonkn	= 0;		// 評価・移入金額
	private double hk_urisu	= 0;		// 評価・売上数量
	private int hk_urikn	= 0;		// 評価・売上金額
	private double hk_henssu= 0;		// 評価・変出数量
	private int hk_henskn	= 0;		// 評価・変出金額
	private double hk_idossu= 0;		// 評価・移出数量
	private int hk_idoskn	= 0;		// 評価・移出金額
	private double hk_haisu	= 0;		// 評価・廃棄数量
	private int hk_haikn	= 0;		// 評価・廃棄金額
	private double hk_cyosu	= 0;		// 評価・調整数量
	private int hk_cyokn	= 0;		// 評価・調整金額
	private int hk_sirymd	= 0;		// 評価日付（評価単価＞０）
	private double hk_sirtan= 0;		// 評価単価
	/**
	 * The wk_ totals below are reset per product and warehouse pair by clearWork. wk_zenymd,
	 * wk_zentan, wk_sirymd and wk_sirtan are reset only by clearHyoka, at a product change.
	 */
	private double wk_zensu	= 0;		// 在庫月次・前数量
	private int wk_zenkn	= 0;		// 在庫月次・前金額
	private int wk_sirct	= 0;		// 在庫月次・仕入件数
	private double wk_sirsu	= 0;		// 在庫月次・仕入数量
	private int wk_sirkn	= 0;		// 在庫月次・仕入金額
	private int wk_hennct	= 0;		// 在庫月次・戻返件数
	private double wk_hennsu= 0;		// 在庫月次・戻返数量
	private int wk_hennkn	= 0;		// 在庫月次・戻返金額
	private int wk_idonct	= 0;		// 在庫月次・移入件数
	private double wk_idonsu= 0;		// 在庫月次・移入数量
	private int wk_idonkn	= 0;		// 在庫月次・移入金額
	private int wk_urict	= 0;		// 在庫月次・売上件数
	private double wk_urisu	= 0;		// 在庫月次・売上数量
	private int wk_urikn	= 0;		// 在庫月次・売上金額
	private int wk_hensct	= 0;		// 在庫月次・変出件数
	private double wk_henssu= 0;		// 在庫月次・変出数量
	private int wk_henskn	= 0;		// 在庫月次・変出金額
	private int wk_idosct	= 0;		// 在庫月次・移出件数
	private double wk_idossu= 0;		// 在庫月次・移出数量
	private int wk_idoskn	= 0;		// 在庫月次・移出金額
	private int wk_haict	= 0;		// 在庫月次・廃棄件数
	private double wk_haisu	= 0;		// 在庫月次・廃棄数量
	private int wk_haikn	= 0;		// 在庫月次・廃棄金額
	private int wk_cyoct	= 0;		// 在庫月次・棚調件数
	private double wk_cyosu	= 0;		// 在庫月次・棚調数量
	private int wk_cyokn	= 0;		// 在庫月次・棚調金額
	private int wk_zenymd	= 0;		// 在庫月次・前月次年月日
	private double wk_zentan= 0;		// 在庫月次・前月次単価
	private int wk_sirymd	= 0;		// 在庫月次・仕入年月日
	private double wk_sirtan= 0;		// 在庫月次・仕入単価
	// クラス・インスタンス化
	/* DB*/
	private DbCntrol	dbCntrol;		// 業務条件マスタ
	private DbShonam	dbShonam;		// 商品統計マスタ
	private DbShotok	dbShotok;		// 在庫月次統計
	private DbRuiskh	dbRuiskh;		// 累積仕入履歴
	private DaoSelect	daoSelect;		// SELECT
	private DaoUpdate	daoUpdate;		// UPDATE
	/* SQL */
	private ResultSet dtCntrol;			// 業務条件マスタ
	private ResultSet dtShotok;			// 在庫月次統計
	private ResultSet dtRuisk;			// 累積仕入履歴
	private ResultSet rsSet;			// 汎用SQLセット
	/* subroutine */
	private GetItem		getItem		= new GetItem();		// 入力値取得サブルーチン
	private CalcRtn		calcRtn		= new CalcRtn();		// 端数処理
	private GetKubun	getKubun	= new GetKubun();		// 名称区分取得サブルーチン
	private ItemCheck	itemCheck	= new ItemCheck();		// 入力値チェックサブルーチン
	private GetWindowSize size = new GetWindowSize();		// 画面サイズ取得
	private LogWrite logWrite		= new LogWrite();

	// コンストラクタ
	public Gyom3221(JDialog owner,String title,boolean modal){
		super(owner,title,modal);
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize receives the OS name and a 300 by 180 base size and returns width and height in
		// dimension[0] and dimension[1].
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		// 画面コンテナ
		contentPane = getContentPane();
		contentPane.setBackground(new Color(255,255,240));
		// With no layout manager, every component is placed by the setBounds call in its getter or
		// in setItem.
		contentPane.setLayout(null);										// コンテナのレイアウトマネージャ
		itemName = "";
		// setItem must run before the dialog is shown: it creates the text fields and then calls
		// readCntrol, which writes into them.
		setItem();
		// 画面表示
		setVisible(true);
	}

	/* GUI
	 *
	 *	年月次TextField
	 */
	private JTextField getTxtyy() {
	  if(txt_yy == null) {
	     txt_yy = new JTextField();
	     txt_yy.setBounds(100,55,29,24);
	     // Turns off the input method so digits go straight into the field.
	     txt_yy.enableInputMethods(false);
	     txt_yy.setHorizontalAlignment(JTextField.CENTER);
	     // Enter in any of the three date fields runs the whole checkItem chain, not only the
	     // check for this field.
	     txt_yy.addKeyListener(new KeyAdapter() {
	   	  public void keyPressed(KeyEvent e) {
		      if(e.getKeyCode()==KeyEvent.VK_ENTER) {
		     	 checkItem();
	   	  	     }
	   	  	}
	     });
	     txt_yy.addFocusListener(new FocusAdapter() {
	   	  public void focusGained(FocusEvent e) {
	   		  itemName = "txt_yy";
	          txt_yy.setBackground(new Color(255,255,0));
	          txt_yy.selectAll();
	   	  }
	   	  public void focusLost(FocusEvent e) {
	   		  txt_yy.setBackground(new Color(255,255,255));
	   		  // Skipped when checkItem set itemName to "enter", which prevents a duplicate check
	   		  // and message when checkItem moves focus.
	   		  if(itemName.equals("txt_yy")){
					chkyy();
	      		  }
	   	  }
	     });
	  }
	  return txt_yy;
    }
	/*	月次TextField	*/
	private JTextField getTxtmm() {
		  if(txt_mm == null) {
		     txt_mm = new JTextField();
		     txt_mm.setBounds(150,55,29,24);
		     txt_mm.enableInputMethods(false);
		     txt_mm.setHorizontalAlignment(JTextField.CENTER);
		     txt_mm.addKeyListener(new KeyAdapter() {
		   	  public void keyPressed(KeyEvent e) {
		   	     if(e.getKeyCode()==KeyEvent.VK_ENTER) {
		     	    checkItem();
		   	  	     }
		   	  	}
		     });
		     txt_mm.addFocusListener(new FocusAdapter() {
		   	  public void focusGained(FocusEvent e) {
		   		  itemName = "txt_mm";
		          txt_mm.setBackground(new Color(255,255,0));
		          txt_mm.selectAll();
		   	  }
		   	  public void focusLost(FocusEvent e) {
		   		  txt_mm.setBackground(new Color(255,255,255));
		   		  if(itemName.equals("txt_mm")){
						chkmm();
		      		  }
		   	  }
		     });
		  }
		  return txt_mm;
	    }
	/*	日次TextField	*/
	private JTextField getTxtdd() {
		  if(txt_dd == null) {
		     txt_dd = new JTextField();
		     txt_dd.setBounds(200,55,29,24);
		     txt_dd.enableInputMethods(false);
		     txt_dd.setHorizontalAlignment(JTextField.CENTER);
		     txt_dd.addKeyListener(new KeyAdapter() {
		   	  public void keyPressed(KeyEvent e) {
		   	     if(e.getKeyCode()==KeyEvent.VK_ENTER) {
		     	    checkItem();
		   	  	     }
		   	  	}
		     });
		     txt_dd.addFocusListener(new FocusAdapter() {
		   	  public void focusGained(FocusEvent e) {
		   		  itemName = "txt_dd";
		          txt_dd.setBackground(new Color(255,255,0));
		          txt_dd.selectAll();
		   	  }
		   	  public void focusLost(FocusEvent e) {
		   		  txt_dd.setBackground(new Color(255,255,255));
		   		  if(itemName.equals("txt_dd")){
						chkdd();
		      		  }
		   	  }
		     });
		  }
		  return txt_dd;
	    }
	/*	開始ボタン	*/
	private JButton getPrcbtn() {
		if(prc_btn == null) {
		     prc_btn = new JButton();
		     prc_btn.setBounds(20, 100, 100, 30);
		     prc_btn.setText("開　始");
		     // A non-focusable button does not take focus from a date field, so clicking it
		     // triggers no focusLost check.
		     prc_btn.setFocusable(false);
		     prc_btn.addActionListener(new ActionListener() {
		   	  public void actionPerformed(ActionEvent e) {
		   		  itemName="btnprc";
		   		  // checkItem must pass here because it also sets wk_strgetu and wk_endgetu for
		   		  // the thread. Both buttons are disabled so the update cannot start twice or the
		   		  // dialog close during the run; the thread disposes the dialog when it ends.
		   		  if(checkItem()==0){
			   		  prc_btn.setEnabled(false);
			   		  rtn_btn.setEnabled(false);
			   		  	new updateData().start();	//	更新処理開始Thread
			   		}else{
		                // Replaces whatever specific message the failed check showed with a
		                // general date error.
		                msg.setText("日付の指定　エラー。");
		   		  }
		   	  }
		     });
		  }
		  return prc_btn;
	}
	/*	戻るボタン	*/
	private JButton getRtnbtn() {
		if(rtn_btn == null) {
		     rtn_btn = new JButton();
		     rtn_btn.setBounds(180, 100, 100, 30);
		     rtn_btn.setText("戻　る");
		     rtn_btn.setFocusable(false);
		     rtn_btn.addActionListener(new ActionListener() {
		   	  public void actionPerformed(ActionEvent e) {
		   		  setVisible(false);
		   		  dispose();
		   	  }
		     });
		  }
		  return rtn_btn;
	}
	/*
	 *  画面項目セット
	 */
	private void setItem() {
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("在庫準備更新を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("在庫月次");
		lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(JTextField.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(235, 55, 50, 24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日");
		msg = new JLabel();
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");
		contentPane.add(lbl1);
		contentPane.add(lbl2);
		contentPane.add(lbl3);
		contentPane.add(lbl4);
		contentPane.add(lbl5);
		contentPane.add(msg);
		contentPane.add(getTxtyy(), null);
		contentPane.add(getTxtmm(), null);
		contentPane.add(getTxtdd(), null);
		contentPane.add(getPrcbtn(), null);
		contentPane.add(getRtnbtn(), null);
		// Must follow creation of the text fields, since readCntrol fills them. On failure it only
		// shows a notice, and the constructor still opens the dialog.
		if(readCntrol()){
			// 処理なし
		}else{
			String msg ="条件マスタに在庫月次関連の情報がありません";
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}


	/**
	 *		****************************
	 *		*		業務条件マスタ			*
	 *		****************************
	 */
	private boolean readCntrol(){
		// Reads the GETUZ, COP and HYOKA control rows in that order. A null result for any row
		// returns false, leaving the fields read from earlier rows set.
		boolean blnReturn = false	;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// 前回在庫月次更新年月日
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ",prgname);
			if(dtCntrol==null){
				return blnReturn;
			}else{
				// Splits ct_tsimeymd into two-digit year, month and day: 20071220 % 1000000 =
				// 71220, then /10000 = 7; % 10000 / 100 = 12; % 100 = 20.
				wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
				wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
				wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
				txt_yy.setText(Integer.toString(wk_yy));
				txt_mm.setText(Integer.toString(wk_mm));
				txt_dd.setText(Integer.toString(wk_dd));
				wk_zengetu=dtCntrol.getInt("ct_zsimeymd");
				wk_getuji1=dtCntrol.getInt("ct_suji1");
				wk_getuji2=dtCntrol.getInt("ct_suji2");
				wk_getuji3=dtCntrol.getInt("ct_suji3");
				wk_getuji4=dtCntrol.getInt("ct_suji4");
				wk_getuji5=dtCntrol.getInt("ct_suji5");
				wk_getuji6=dtCntrol.getInt("ct_suji6");
				wk_getuji7=dtCntrol.getInt("ct_suji7");
				wk_getuji8=dtCntrol.getInt("ct_suji8");
				wk_getuji9=dtCntrol.getInt("ct_suji9");
				wk_getuji10=dtCntrol.getInt("ct_suji10");
				wk_getuji11=dtCntrol.getInt("ct_suji11");
				wk_getuji12=dtCntrol.getInt("ct_suji12");
				wk_getuji13=dtCntrol.getInt("ct_suji13");
				wk_getuji14=dtCntrol.getInt("ct_suji14");
				wk_getuji15=dtCntrol.getInt("ct_suji15");
				wk_getuji16=dtCntrol.getInt("ct_suji16");
			}
			// 会計年月日（決算日）
			dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);
			if(dtCntrol==null){
				return blnReturn;
			}else{
				wk_kessan=dtCntrol.getInt("ct_kesn");
			}
			// 評価単価区分
			dtCntrol = dbCntrol.readRandom_kbn("HYOKA",prgname);
			if(dtCntrol==null){
				return blnReturn;
			}else{
				hk_kbn=dtCntrol.getInt("ct_suji1");
			}
			blnReturn =true;
		} catch (SQLException e) {
			String msg ="データベース異常";
			logWrite.logWrite(prgname,msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();
		}finally{
			// Runs on the early returns as well, so the control connection is closed on every
			// path.
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}
	// 入力値チェック：リターンコードセット
	private int setRtnCode(ItemCheck lnkobj){
		// Converts an ItemCheck result to 0 or 1, and shows its error text or clears the message
		// label.
		int rtncode = 0;
		if(lnkobj.getRtncode()==0){
			msg.setText("");
			rtncode = 0;
		}else{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	// 年の必須チェック
	private int chkyy(){
	   	// An empty field gives the required-input message. Otherwise checkYear judges the text,
	   	// and a pass installs a fresh code-0 ItemCheck that clears the label. chkmm and chkdd
	   	// follow the same pattern.
	   	if(txt_yy.getText().length()!=0){
	   		if(setRtnCode(itemCheck.checkYear(txt_yy.getText(), "年"))!=0){
				return 1;
			}
			itemCheck	= new ItemCheck(0,"");
			setRtnCode(itemCheck);
	   	}else{
			itemCheck	= new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	   	return 0;
	}
	// 月の必須チェック
	private int chkmm(){
	   	if(txt_mm.getText().length()!=0){
	   		if(setRtnCode(itemCheck.checkMonth(txt_mm.getText(), "月"))!=0){
				return 1;
			}
			itemCheck	= new ItemCheck(0,"");
			setRtnCode(itemCheck);
	   	}else{
			itemCheck	= new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	   	return 0;
	}
	// 日の必須チェック
	private int chkdd(){
	   	if(txt_dd.getText().length()!=0){
	   		if(setRtnCode(itemCheck.checkDay(txt_dd.getText(), "日"))!=0){
				return 1;
	   		}
	   		itemCheck	= new ItemCheck(0,"");
	   		setRtnCode(itemCheck);
	   	}else{
	   		itemCheck	= new ItemCheck(1,"日は必須入力です。");
	   		setRtnCode(itemCheck);
	   		return 1;
	   	}
	   	return 0;
	}
	// 年月日の妥当性
	private int chkymd(){
	   	// A field that does not parse stays 0, so the combined number fails checkYmd rather than
	   	// throwing.
	   	wk_yy	= 0;
	   	try{
	   		wk_yy = Integer.parseInt(txt_yy.getText());
	   	}catch(NumberFormatException numerror){
	   		// 処理なし
	   	}
	   	wk_mm	= 0;
	   	try{
	   		wk_mm = Integer.parseInt(txt_mm.getText());
	   	}catch(NumberFormatException numerror){
	   		// 処理なし
	   	}
	   	wk_dd	= 0;
	   	try{
	   		wk_dd = Integer.parseInt(txt_dd.getText());
	   	}catch(NumberFormatException numerror){
	   		// 処理なし
	   	}
	   	// Example: year 7, month 4, day 30 gives (7 + 2000) * 10000 + 400 + 30 = 20070430.
	   	wk_ymd	= (wk_yy + 2000 )* 10000 + wk_mm * 100 + wk_dd;
	   	String strymd	= Integer.toString(wk_ymd);
	   	if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日"))!=0){
			return 1;
		}
	   	// The date must be later than ct_zsimeymd, read in readCntrol.
	   	if(wk_ymd <= wk_zengetu){
	   		itemCheck	= new ItemCheck(1,"前回月次以前を指定しています。");
			setRtnCode(itemCheck);
			return 1;
	   	}
	   	itemCheck	= new ItemCheck(0,"");
		setRtnCode(itemCheck);
		//月次締め日の妥当性
		wk_getuji	= wk_ymd;
		if(wk_getuji1 == wk_getuji){
			wk_mmdd	= wk_getuji % 10000;
			int wk_date = 0;
			// Example with wk_kessan 331 and entry 20070430: mmdd 430 > 331, so wk_date =
			// 20070331. An entry of 20070331 would give 331 <= 331 and use the previous year,
			// 20060331.
			if(wk_mmdd <= wk_kessan){
				wk_date = (2000 + wk_yy - 1) * 10000 + wk_kessan;
			}else{
				wk_date = (2000 + wk_yy) * 10000 + wk_kessan;
			}
			wk_strgetu	= calcRtn.calcDate("after", wk_date, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji2 == wk_getuji){
			// For the k-th closing date, calcDate("after", ..., 1) is applied to the (k-1)-th
			// closing date to get the start.
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji1, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji3 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji2, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji4 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji3, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji5 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji4, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji6 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji5, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji7 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji6, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji8 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji7, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji9 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji8, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji10 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji9, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji11 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji10, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji12 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji11, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji13 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji12, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji14 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji13, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji15 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji14, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else if(wk_getuji16 == wk_getuji){
			wk_strgetu	= calcRtn.calcDate("after", wk_getuji15, 1);
			wk_endgetu	= wk_getuji;
			return 0;
		}else{
			// An entered date that matches no closing date is rejected even when it is a valid
			// calendar date.
			itemCheck	= new ItemCheck(1,"月次締日の入力にエラーがあります。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/*
	 *	SQL文字列リテラル用に単一引用符を重ねる
	 */
	private static String sqlLiteral(String value){
		// Doubles each single quote so a value placed between quotes in the concatenated SQL stays
		// one literal; null is returned unchanged.
		if(value == null){
			return null;
		}
		return value.replace("'", "''");
	}
	/*
	 *	チェック項目を処理順に実行
	 */
	private int checkItem(){
		// Runs year, month, day, then the combined date check, stopping at the first failure and
		// focusing the field to correct. It returns 0 only when every check passes.
		itemName="enter";
		if(chkyy()!=0){
			txt_yy.requestFocusInWindow();
			return 1;
		}
		if(chkmm()!=0){
			txt_mm.requestFocusInWindow();
			return 1;
		}
		if(chkdd()!=0){
			txt_dd.requestFocusInWindow();
			return 1;
		}
		if(chkymd()!=0){
			// A combined-date failure focuses the day field.
			txt_dd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	/**
	 * 	*****************************
	 * 	*		内部クラス			*
	 * 	*****************************
	 *
	 *	在庫準備データ処理
	 *
	 */
	class updateData extends Thread{
		/**
		 * Batch body. It crosses all products and warehouses, carries forward the opening balance,
		 * sums the unprocessed history into a statistics row, flushes a valuation price at each
		 * product change, and finally updates the control row.
		 */
		public void run(){
			int cnt		= 0;
			int sw_fst	= 0;
			String old_code = "";
			String new_code = "";
			int new_soko	= 0;
			int old_ymd		= 0;
			// Parsed without a catch, so this relies on checkItem having passed before the thread
			// started.
			wk_yy = Integer.parseInt(txt_yy.getText());
			wk_mm = Integer.parseInt(txt_mm.getText());
			wk_dd = Integer.parseInt(txt_dd.getText());
			wk_getuji = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
			try {
				// クラス・インスタンス化
				/* DB */
				dbCntrol	= new DbCntrol();			// 業務条件マスタ
				dbShotok	= new DbShotok();			// 在庫月次統計
				dbShonam	= new DbShonam();			// 商品統計マスタ
				dbRuiskh	= new DbRuiskh();			// 累積仕入履歴
				daoSelect	= new DaoSelect();			// SELECT
				daoUpdate	= new DaoUpdate();			// UPDATE
				/* SQL*/
				dtCntrol	= null;						// 業務条件マスタ
				dtShotok	= null;						// 在庫月次統計
				dtRuisk		= null;						// 累積仕入履歴
				rsSet		= null;						// 汎用SQLセット
				// With autocommit off, every insert and update below becomes permanent only at
				// dataCommit, and dataRollback undoes them all.
				CnPostgres.dataAutoCommit(false);		// 自動CommitをOFF
				// 評価情報クリア
				clearHyoka();
				/*	商品統計マスタ（ZEIを除く）		*/
				sqlQuery	= "";
				sqlQuery += " SELECT";
				sqlQuery += "  shonam.sh_code AS sh_code";
				sqlQuery += " ,soknam.sk_code AS sh_soko";
				sqlQuery += " FROM";
				// Cross join of every product except 'ZEI' with every warehouse. The ORDER BY
				// keeps each product's warehouse rows together, which the product-change check
				// depends on.
				sqlQuery += "  (select sh_code from shonam_m where sh_code <> 'ZEI') as shonam";
				sqlQuery += " ,(select sk_code from soknam_m) as soknam";
				sqlQuery += " ORDER BY";
				sqlQuery += "  shonam.sh_code,soknam.sk_code";
				rsSet = dbShonam.readSequential(sqlQuery, prgname);
				while(rsSet != null){
				    cnt++;
			    	msg.setText("商品統計マスタ更新中     " + Integer.toString(cnt));
					new_soko	= rsSet.getInt("sh_soko");
					new_code	= rsSet.getString("sh_code");
					// Control break: when the product code changes, the totals gathered across the
					// previous product's warehouses are written by updateHyoka and then cleared.
					if(sw_fst==0){
						sw_fst	=1;
						old_code = new_code;
					}else{
						if(!new_code.equals(old_code)){
							updateHyoka(old_code, wk_getuji);
							clearHyoka();
						}
					}
					int wk_soko	= new_soko;
					String wk_code	= new_code;
					/*	在庫月次統計を取得			*/
					sqlQuery	= "";
					sqlQuery += " SELECT";
					sqlQuery += "  *";
					sqlQuery += " FROM";
					sqlQuery += "  shotok_m";
					sqlQuery += " WHERE ";
					sqlQuery += "     st_soko = " + wk_soko;
					sqlQuery += " AND st_code = '" + sqlLiteral(wk_code) + "'";
					sqlQuery += " AND st_endymd < " + wk_getuji;
					sqlQuery += " ORDER BY";
					sqlQuery += "  st_endymd DESC";
					dtShotok = dbShotok.readSequential(sqlQuery,prgname);
					// The first row is the latest statistics row before this closing. Opening
					// quantity = previous opening + (purchase − return + transfer-in) − (sales −
					// sales-return + transfer-out) − (disposal + adjustment); e.g. 10 + (5 − 1 +
					// 0) − (6 − 2 + 0) − (1 + 0) = 9.
					if(dtShotok!=null){
						// 前在庫数量
						wk_zensu	= dtShotok.getDouble("st_zensu")
									+ (dtShotok.getDouble("st_sirsu")
									- dtShotok.getDouble("st_hennsu")
									+ dtShotok.getDouble("st_idonsu"))
									- (dtShotok.getDouble("st_urisu")
									- dtShotok.getDouble("st_henssu")
									+ dtShotok.getDouble("st_idossu"))
									- (dtShotok.getDouble("st_haisu")
									+ dtShotok.getDouble("st_cyosu"));
						// 前月次年月日
						wk_zenymd	= dtShotok.getInt("st_sirymd");
						// 前月次単価
						if(dtShotok.getDouble("st_sirtan")==0){
							// A stored price of 0 falls back to the price from GetTanka for this
							// product at the period start.
							GetTanka dtTanka	= new GetTanka();
							GetTanka data	= dtTanka.calcZaiTanka(daoSelect,wk_code,wk_strgetu);
							wk_zentan		= data.getGentan();
						}else{
							wk_zentan		= dtShotok.getDouble("St_sirtan");
						}
						// 前在庫金額
						wk_zenkn	= (int)calcRtn.round45(wk_zensu * wk_zentan, 0);
					}else{
						// With no earlier row, the opening quantity and amount are 0 and only the
						// price is looked up.
						wk_zensu	= 0;
						GetTanka dtTanka	= new GetTanka();
						GetTanka data	= dtTanka.calcZaiTanka(daoSelect,wk_code,wk_strgetu);
						wk_zentan		= data.getGentan();
						wk_zenkn	= 0;
					}
					// 取引累積処理
					clearWork();
					// Counts history rows read, so a pair with movement but a zero opening balance
					// is still written.
					int cnt_rui = 0;
					/* 	累積履歴の取得
					 * 	Filter>>取引種別:U,S,Z,SK,NK・累積区分0
					 */
					sqlQuery	= "";
					sqlQuery += " SELECT";
					sqlQuery += " *";
					sqlQuery += " FROM";
					sqlQuery += " ruisk_v";
					sqlQuery += " WHERE ";
					sqlQuery += "     ruisk_v.rb_soko = " + wk_soko;
					sqlQuery += " AND ruisk_v.rb_shocod = '" + sqlLiteral(wk_code) + "'";
					sqlQuery += " AND (ruisk_v.rh_trisyu = 'U'";
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'S'";
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'Z'";
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'SK'";
					sqlQuery += "  OR  ruisk_v.rh_trisyu = 'NK')";
					// Takes every unprocessed row of the five trade types dated on or before the
					// closing date, oldest first, which includes older rows that an earlier run
					// did not cover.
					sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_getuji;
					sqlQuery += " AND ruisk_v.rb_zbflg = 0";
					sqlQuery += " ORDER BY";
					sqlQuery += " ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno";
					dtRuisk = dbRuiskh.readSequential(sqlQuery,prgname);
					// For each row, getUpdateShotok maps rb_trikbn to an array whose entries 2 to
					// 9 say, per category, "+" to add or "-" to subtract count, quantity and
					// amount. Other values leave that category alone, and one row may affect
					// several categories.
					while(dtRuisk != null){
						// 処理区分取得
						String[] updt_array = getKubun.getUpdateShotok(dtRuisk.getInt("rb_trikbn"));
						// 仕入件数／数量／金額
						if(updt_array[2].equals("+")){
							wk_sirct++;
							wk_sirsu+=dtRuisk.getDouble("rb_suryo");
							wk_sirkn+=dtRuisk.getInt("rb_taxout");
							// old_ymd stays 0 in this method and rows arrive in ascending date
							// order, so the last positive-dated purchase read sets wk_sirymd and
							// wk_sirtan.
							if(old_ymd < dtRuisk.getInt("rh_syuymd")){
								wk_sirymd	= dtRuisk.getInt("rh_syuymd");
								wk_sirtan	= dtRuisk.getDouble("rb_tanka");
							}
						}
						if(updt_array[2].equals("-")){
							wk_sirct++;
							// A negative purchase still adds one to the count while subtracting
							// quantity and amount.
							wk_sirsu-=dtRuisk.getDouble("rb_suryo");
							wk_sirkn-=dtRuisk.getInt("rb_taxout");
						}
						// 戻返件数／数量／金額
						if(updt_array[3].equals("+")){
							wk_hennct++;
							wk_hennsu+=dtRuisk.getDouble("rb_suryo");
							wk_hennkn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[3].equals("-")){
							wk_hennct++;
							wk_hennsu-=dtRuisk.getDouble("rb_suryo");
							wk_hennkn-=dtRuisk.getInt("rb_taxout");
						}
						// 移入件数／数量／金額
						if(updt_array[4].equals("+")){
							wk_idonct++;
							wk_idonsu+=dtRuisk.getDouble("rb_suryo");
							wk_idonkn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[4].equals("-")){
							wk_idonct++;
							wk_idonsu-=dtRuisk.getDouble("rb_suryo");
							wk_idonkn-=dtRuisk.getInt("rb_taxout");
						}
						// 売上件数／数量／金額
						if(updt_array[5].equals("+")){
							wk_urict++;
							wk_urisu+=dtRuisk.getDouble("rb_suryo");
							wk_urikn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[5].equals("-")){
							wk_urict++;
							wk_urisu-=dtRuisk.getDouble("rb_suryo");
							wk_urikn-=dtRuisk.getInt("rb_taxout");
						}
						// 変出件数／数量／金額
						if(updt_array[6].equals("+")){
							wk_hensct++;
							wk_henssu+=dtRuisk.getDouble("rb_suryo");
							wk_henskn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[6].equals("-")){
							wk_hensct++;
							wk_henssu-=dtRuisk.getDouble("rb_suryo");
							wk_henskn-=dtRuisk.getInt("rb_taxout");
						}
						// 移出件数／数量／金額
						if(updt_array[7].equals("+")){
							wk_idosct++;
							wk_idossu+=dtRuisk.getDouble("rb_suryo");
							wk_idoskn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[7].equals("-")){
							wk_idosct++;
							wk_idossu-=dtRuisk.getDouble("rb_suryo");
							wk_idoskn-=dtRuisk.getInt("rb_taxout");
						}
						// 廃棄件数／数量／金額
						if(updt_array[8].equals("+")){
							wk_haict++;
							wk_haisu+=dtRuisk.getDouble("rb_suryo");
							wk_haikn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[8].equals("-")){
							wk_haict++;
							wk_haisu-=dtRuisk.getDouble("rb_suryo");
							wk_haikn-=dtRuisk.getInt("rb_taxout");
						}
						// 調整件数／数量／金額
						if(updt_array[9].equals("+")){
							wk_cyoct++;
							wk_cyosu+=dtRuisk.getDouble("rb_suryo");
							wk_cyokn+=dtRuisk.getInt("rb_taxout");
						}
						if(updt_array[9].equals("-")){
							wk_cyoct++;
							wk_cyosu-=dtRuisk.getDouble("rb_suryo");
							wk_cyokn-=dtRuisk.getInt("rb_taxout");
						}
						// 処理済更新
						cnt_rui++;
						String wk_trisyu	= dtRuisk.getString("rb_trisyu");
						String wk_denno		= dtRuisk.getString("rb_denno");
						int wk_dengyo		= dtRuisk.getInt("rb_dengno");
						// Sets rb_zbflg = 1 and rb_zymd to the closing date, so the rb_zbflg = 0
						// filter excludes this row from later runs; a rollback clears the mark
						// again.
						updateRuiskb(wk_getuji,wk_trisyu,wk_denno,wk_dengyo);
						// readNext returning null ends the loop, as readSequential does when no
						// row matches.
						dtRuisk = dbRuiskh.readNext();
					}
					// 在庫月次更新
					if(cnt_rui!=0 || wk_zensu!=0 || wk_zenkn!=0){
						// Runs only when the pair had history rows or a nonzero opening quantity
						// or amount, so empty pairs produce no statistics row.
						updateShotok(	wk_soko,
										wk_code,
										wk_getuji,
										0,
										wk_strgetu,
										wk_endgetu,
										wk_zensu,
										wk_zenkn,
										wk_zentan,
										wk_sirymd,
										wk_sirtan,
										wk_sirct,
										wk_sirsu,
										wk_sirkn,
										wk_hennct,
										wk_hennsu,
										wk_hennkn,
										wk_idonct,
										wk_idonsu,
										wk_idonkn,
										wk_urict,
										wk_urisu,
										wk_urikn,
										wk_hensct,
										wk_henssu,
										wk_henskn,
										wk_idosct,
										wk_idossu,
										wk_idoskn,
										wk_haict,
										wk_haisu,
										wk_haikn,
										wk_cyoct,
										wk_cyosu,
										wk_cyokn);
					}
					// Adds this warehouse's figures to the product totals that updateHyoka uses at
					// the next product change.
					hk_zensu	= hk_zensu + wk_zensu;
					hk_zenkn	= hk_zenkn + wk_zenkn;
					hk_sirsu	= hk_sirsu + wk_sirsu;
					hk_sirkn	= hk_sirkn + wk_sirkn;
					hk_hennsu	= hk_hennsu + wk_hennsu;
					hk_hennkn	= hk_hennkn + wk_hennkn;
					hk_idonsu	= hk_idonsu + wk_idonsu;
					hk_idonkn	= hk_idonkn + wk_idonkn;
					hk_urisu	= hk_urisu + wk_urisu;
					hk_urikn	= hk_urikn + wk_urikn;
					hk_henssu	= hk_henssu + wk_henssu;
					hk_henskn	= hk_henskn + wk_henskn;
					hk_idossu	= hk_idossu + wk_idossu;
					hk_idoskn	= hk_idoskn + wk_idoskn;
					hk_haisu	= hk_haisu + wk_haisu;
					hk_haikn	= hk_haikn + wk_haikn;
					hk_cyosu	= hk_cyosu + wk_cyosu;
					hk_cyokn	= hk_cyokn + wk_cyokn;
					// The product's valuation date and price take this warehouse's purchase
					// values, falling back to the opening values, so the last warehouse in sort
					// order decides.
					if(wk_sirymd!=0){
						hk_sirymd	= wk_sirymd;
					}else{
						hk_sirymd	= wk_zenymd;
					}
					if(wk_sirtan!=0){
						hk_sirtan	= wk_sirtan;
					}else{
						hk_sirtan	= wk_zentan;
					}
					// old_code updates only after the pair is fully handled, so the break check
					// compares against the product just finished.
					old_code = new_code;
					rsSet = dbShonam.readNext();
				}
				// Flushes the last product, which no code change follows.
				updateHyoka(old_code,wk_getuji);
				clearHyoka();
				// 業務条件マスタ
				updateCntrol(wk_getuji);
				// commit
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
			} catch (SQLException e) {
				// Undoes every write in this run. Control-master values read at startup are
				// unchanged, so the same date can be processed again.
				CnPostgres.dataRollback(prgname);
				String msg ="データベース異常";
				logWrite.logWrite(prgname,msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),sqlQuery);
				e.printStackTrace();
				JOptionPane.showMessageDialog(null,msg + "：在庫準備更新は行われませんでした","エラー",JOptionPane.ERROR_MESSAGE);
			} finally {
				// Each DB object closes its connection, whether the run succeeded or failed.
				dbCntrol.closeDB(prgname);
				dbShotok.closeDB(prgname);
				dbShonam.closeDB(prgname);
				dbRuiskh.closeDB(prgname);
				daoSelect.closeDB(prgname);
				daoUpdate.closeDB(prgname);
			}
			// Closes the dialog in both the success and the failure case; the error case has
			// already shown a message.
			setVisible(false);
			dispose();
		}
		/*	評価情報クリア	*/
		private void clearHyoka(){
			// Also resets wk_zenymd, wk_zentan, wk_sirymd and wk_sirtan so purchase dates and
			// prices never carry from one product into the next.
			hk_zensu	= 0;
			hk_zenkn	= 0;
			hk_sirsu	= 0;
			hk_sirkn	= 0;
			hk_hennsu	= 0;
			hk_hennkn	= 0;
			hk_idonsu	= 0;
			hk_idonkn	= 0;
			hk_urisu	= 0;
			hk_urikn	= 0;
			hk_henssu	= 0;
			hk_henskn	= 0;
			hk_idossu	= 0;
			hk_idoskn	= 0;
			hk_haisu	= 0;
			hk_haikn	= 0;
			hk_cyosu	= 0;
			hk_cyokn	= 0;
			hk_sirymd	= 0;
			hk_sirtan	= 0;
			wk_zenymd	= 0;
			wk_zentan	= 0;
			wk_sirymd	= 0;
			wk_sirtan	= 0;
		}
		/*	取引累積ワーク項目クリア	*/
		private void clearWork(){
			// Resets only the counts, quantities and amounts for the next product and warehouse
			// pair.
			wk_sirct	= 0;
			wk_sirsu	= 0;
			wk_sirkn	= 0;
			wk_hennct	= 0;
			wk_hennsu	= 0;
			wk_hennkn	= 0;
			wk_idonct	= 0;
			wk_idonsu	= 0;
			wk_idonkn	= 0;
			wk_urict	= 0;
			wk_urisu	= 0;
			wk_urikn	= 0;
			wk_hensct	= 0;
			wk_henssu	= 0;
			wk_henskn	= 0;
			wk_idosct	= 0;
			wk_idossu	= 0;
			wk_idoskn	= 0;
			wk_haict	= 0;
			wk_haisu	= 0;
			wk_haikn	= 0;
			wk_cyoct	= 0;
			wk_cyosu	= 0;
			wk_cyokn	= 0;
		}
		/*	在庫月次処理			*/
		private void updateShotok(	int lnk_soko,
									String lnk_shocod,
									int lnk_getuji,
									int lnk_ksykbn,
									int lnk_strgetu,
									int lnk_endgetu,
									double lnk_zensu,
									int lnk_zenkin,
									double lnk_zentan,
									int lnk_sirymd,
									double lnk_sirtan,
									int lnk_sirct,
									double lnk_sirsu,
									int lnk_sirkin,
									int lnk_hennct,
									double lnk_hennsu,
									int lnk_hennkin,
									int lnk_idonct,
									double lnk_idonsu,
									int lnk_idonkin,
									int lnk_urict,
									double lnk_urisu,
									int lnk_urikin,
									int lnk_hensct,
									double lnk_henssu,
									int lnk_henskin,
									int lnk_idosct,
									double lnk_idossu,
									int lnk_idoskin,
									int lnk_haict,
									double lnk_haisu,
									int lnk_haikin,
									int lnk_cyoct,
									double lnk_cyosu,
									int lnk_cyokin) throws SQLException{
			// Looks for a row with the same warehouse, product and end date. It inserts when none
			// exists and updates otherwise, so a repeated closing on the same date overwrites
			// rather than duplicates.
			Boolean sw_inv = false;
			sqlQuery	= "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  shotok_m";
			sqlQuery += " WHERE ";
			sqlQuery += "     st_soko = " + lnk_soko;
			sqlQuery += " AND st_code = '" + sqlLiteral(lnk_shocod) + "'";
			sqlQuery += " AND st_endymd = " + lnk_getuji;
			sqlQuery += " ORDER BY";
			sqlQuery += "  st_endymd DESC";
			dtShotok = dbShotok.readSequential(sqlQuery,prgname);
			if(dtShotok == null){
				sw_inv = true;
			}else{
				sw_inv = false;
			}
			int chk_soko		= lnk_soko;										// 倉庫番号
			String chk_code		= lnk_shocod;									// 商品コード
			int chk_ksykbn		= lnk_ksykbn;									// 集計基準区分
			int chk_strymd		= lnk_strgetu;									// 集計開始年月日
			int chk_endymd		= lnk_endgetu;									// 集計終了年月日
			double chk_zensu	= lnk_zensu;									// 前数量
			int chk_zenkin		= lnk_zenkin;									// 前金額
			double chk_zentan	= lnk_zentan;									// 前単価
			int chk_sirymd;														// 仕入年月日
			// A zero purchase date or price means no purchase in the period, so the opening values
			// wk_zenymd and wk_zentan are stored instead.
			if(lnk_sirymd!=0){
				chk_sirymd		= lnk_sirymd;									// 仕入年月日
			}else{
				chk_sirymd = wk_zenymd;
			}
			double chk_sirtan;													// 仕入単価（総平均単価）
			if(lnk_sirtan!=0){
				chk_sirtan		= lnk_sirtan;									// 仕入単価（総平均単価）
			}else{
				chk_sirtan =wk_zentan;
			}
			int chk_sircnt		= lnk_sirct;									// 仕入件数
			double chk_sirsu	= lnk_sirsu;									// 仕入数量
			int chk_sirkin		= lnk_sirkin;									// 仕入金額
			int chk_henncnt		= lnk_hennct;									// 戻返件数
			double chk_hennsu	= lnk_hennsu;									// 戻返数量
			int chk_hennkin		= lnk_hennkin;									// 戻返金額
			int chk_idoncnt		= lnk_idonct;									// 移入件数
			double chk_idonsu	= lnk_idonsu;									// 移入数量
			int chk_idonkin		= lnk_idonkin;									// 移入金額
			int chk_uricnt		= lnk_urict;									// 売上げ件数
			double chk_urisu	= lnk_urisu;									// 売上げ数量
			int chk_urikin		= lnk_urikin;									// 売上げ金額
			int chk_henscnt		= lnk_hensct;									// 変出件数
			double chk_henssu	= lnk_henssu;									// 変出数量
			int chk_henskin		= lnk_henskin;									// 変出金額
			int chk_idoscnt		= lnk_idosct;									// 移出件数
			double chk_idossu	= lnk_idossu;									// 移出数量
			int chk_idoskin		= lnk_idoskin;									// 移出金額
			int chk_haicnt		= lnk_haict;									// 廃棄件数
			double chk_haisu	= lnk_haisu;									// 廃棄数量
			int chk_haikin		= lnk_haikin;									// 廃棄金額
			int chk_cyocnt		= lnk_cyoct;									// 調整件数
			double chk_cyosu	= lnk_cyosu;									// 調整数量
			int chk_cyokin		= lnk_cyokin;									// 調整金額
			// The login user and the current date and time stamp both inserted and updated rows;
			// addymd is set on update too.
			String chk_userid	= GyomCommon.login_user;						// 利用者コード
			int chk_addymd		= getItem.getNowymd();							// 登録年月日
			int chk_mdyymd		= getItem.getNowymd();							// 最終更新年月日
			int chk_mdytime		= getItem.getNowtime();							// 最終更新日時
			dbShotok.st_soko	= chk_soko;
			dbShotok.st_code	= chk_code;
			dbShotok.st_ksykbn	= chk_ksykbn;
			dbShotok.st_strymd	= chk_strymd;
			dbShotok.st_endymd	= chk_endymd;
			dbShotok.st_zensu	= chk_zensu;
			dbShotok.st_zenkin	= chk_zenkin;
			dbShotok.st_zentan	= chk_zentan;
			dbShotok.st_sirymd	= chk_sirymd;
			dbShotok.st_sirtan	= chk_sirtan;
			dbShotok.st_sircnt	= chk_sircnt;
			dbShotok.st_sirsu	= chk_sirsu;
			dbShotok.st_sirkin	= chk_sirkin;
			dbShotok.st_henncnt	= chk_henncnt;
			dbShotok.st_hennsu	= chk_hennsu;
			dbShotok.st_hennkin	= chk_hennkin;
			dbShotok.st_idoncnt	= chk_idoncnt;
			dbShotok.st_idonsu	= chk_idonsu;
			dbShotok.st_idonkin	= chk_idonkin;
			dbShotok.st_uricnt	= chk_uricnt;
			dbShotok.st_urisu	= chk_urisu;
			dbShotok.st_urikin	= chk_urikin;
			dbShotok.st_henscnt	= chk_henscnt;
			dbShotok.st_henssu	= chk_henssu;
			dbShotok.st_henskin	= chk_henskin;
			dbShotok.st_idoscnt	= chk_idoscnt;
			dbShotok.st_idossu	= chk_idossu;
			dbShotok.st_idoskin	= chk_idoskin;
			dbShotok.st_haicnt	= chk_haicnt;
			dbShotok.st_haisu	= chk_haisu;
			dbShotok.st_haikin	= chk_haikin;
			dbShotok.st_cyocnt	= chk_cyocnt;
			dbShotok.st_cyosu	= chk_cyosu;
			dbShotok.st_cyokin	= chk_cyokin;
			dbShotok.st_userid	= chk_userid;
			dbShotok.st_addymd	= chk_addymd;
			dbShotok.st_mdyymd	= chk_mdyymd;
			dbShotok.st_mdytime	= chk_mdytime;
			// dataInsert or dataUpdate writes the st_ fields just set on dbShotok.
			if(sw_inv){
				dbShotok.dataInsert(prgname);
			}else{
				dbShotok.dataUpdate(prgname);
			}
		}
		/*	処理済み累積		*/
		private void updateRuiskb(	int lnk_ymd,
									String lnk_trisyu,
									String lnk_denno,
									int lnk_dengno) throws SQLException{
			// Keys on trade type, slip number and slip line, which are the three values run reads
			// from each history row.
			sqlQuery = "";
			sqlQuery += "UPDATE ruisk_b ";
			sqlQuery += "SET ";
			sqlQuery += "rb_zymd = " + lnk_ymd + ",";
			sqlQuery += "rb_zbflg = 1 ";
			sqlQuery += " WHERE";
			sqlQuery += " rb_trisyu = '" + sqlLiteral(lnk_trisyu) + "' AND";
			sqlQuery += " rb_denno = '" + sqlLiteral(lnk_denno) + "' AND";
			sqlQuery += " rb_dengno = " + lnk_dengno;
			daoUpdate.dataUpdate(sqlQuery,prgname);
		}
		/*	商品統計＆仕入単価更新		*/
		private void updateHyoka(	String lnk_code,
									int lnk_getuji) throws SQLException{
			// Chooses the product's valuation price and writes it to this closing's statistics
			// rows and to the product master.
			int wk_ymd		= 0;
			double wk_tan	= 0;
			double wk_tousu	= 0;
			int wk_toukn	= 0;
			// 月次単価：前月次単価／最終仕入単価、今回評価（総平均／最終仕入単価）
			if(hk_kbn==0){									//	最終仕入単価
				wk_ymd = hk_sirymd;							//	仕入年月日
				wk_tan = hk_sirtan;							//	仕入単価
			}else{											//	総平均単価
				wk_ymd = hk_sirymd;							//	仕入年月日
				// Weighted average over the opening balance and net purchases; e.g. amounts 1000 +
				// (500 − 100) = 1400 and quantities 10 + (5 − 1) = 14 give 1400 / 14 = 100.
				// Division is in double because wk_tousu is double.
				wk_tousu = hk_zensu + (hk_sirsu - hk_hennsu);	// 当数量
				wk_toukn = hk_zenkn + (hk_sirkn - hk_hennkn);	// 当金額
				if(wk_tousu == 0){
					wk_tan = 0;
				}else{
					// rnd_tan chooses truncation (0), half-up (1) or round-up (2) to pnt_tan
					// decimal places. Any other value leaves the price 0.
					switch(GyomCommon.rnd_tan){
					case 0:
						// 切捨て
						wk_tan	= calcRtn.roundDown(wk_toukn / wk_tousu,GyomCommon.pnt_tan);
						break;
					case 1:
						// 四捨五入
						wk_tan	= calcRtn.round45(wk_toukn / wk_tousu,GyomCommon.pnt_tan);
						break;
					case 2:
						// 切上げ
						wk_tan	= calcRtn.roundUp(wk_toukn / wk_tousu,GyomCommon.pnt_tan);
						break;
					}
				}
			}
			// 商品統計
			sqlQuery	= "";
			// Has no warehouse condition, so every warehouse row of the product for this closing
			// receives the same date and price.
			sqlQuery += " UPDATE";
			sqlQuery += "  shotok_m";
			sqlQuery += " SET";
			sqlQuery += "  st_sirymd = " + wk_ymd;
			sqlQuery += " ,st_sirtan = " + wk_tan;
			sqlQuery += " WHERE";
			sqlQuery += "  st_code = '" + sqlLiteral(lnk_code) + "'";
			sqlQuery += "  AND st_endymd = " + lnk_getuji;
			daoUpdate.dataUpdate(sqlQuery,prgname);
			sqlQuery	= "";
			// Records the closing date and price as the product's current valuation.
			sqlQuery += " UPDATE";
			sqlQuery += "  shonam_m";
			sqlQuery += " SET";
			sqlQuery += "  sh_hykymd = " + lnk_getuji;
			sqlQuery += " ,sh_hyktan = " + wk_tan;
			sqlQuery += " WHERE";
			sqlQuery += "  sh_code = '" + sqlLiteral(lnk_code) + "'";
			daoUpdate.dataUpdate(sqlQuery,prgname);
		}
		/*	業務条件マスタ	*/
		private void updateCntrol(int lnk_getuji) throws SQLException{
			// Sets both ct_tsimeymd and ct_nsimeymd of the GETUZ row to this closing and zeroes
			// ct_suji20. ct_zsimeymd, which chkymd compares against, is left as it was.
			sqlQuery = "";
			sqlQuery += "UPDATE cntrol_m ";
			sqlQuery += "SET ";
			sqlQuery += "ct_tsimeymd = " + lnk_getuji + ",";
			sqlQuery += "ct_nsimeymd = " + lnk_getuji + ",";
			sqlQuery += "ct_suji20 = 0 ";
			sqlQuery += "WHERE ";
			sqlQuery += "ct_kbn = 'GETUZ'";
			daoUpdate.dataUpdate(sqlQuery,prgname);
		}
	}

}
