/*
 * Shows one payment slip read-only in a dialog. The constructor sizes and centres the dialog, then
 * initClear and setItem build labels and text fields at fixed pixel positions, and setItem ends by
 * calling chkRuisk. chkRuisk reads the slip header from ruisk_h, looks up the supplier name in
 * sirnam_m by the header's supplier code, and reads the detail rows from ruisk_b into six rows,
 * one per payment kind. Each getter creates its field only while the reference is null, so
 * initClear has to run before setItem. The fields must exist before chkRuisk, because it writes
 * into them directly.
 */
package inquiry;

import database.DbRuiskb;
import database.DbRuiskh;
import database.DbSirnam;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 支払伝票(出金)の内容を照会する<BR>
 * <BR>
 * @see subroutine.EdtItem
 * @see subroutine.GetWindowSize
 * @see subroutine.LogWrite
 */
public class Gyom0150INQ extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the program name to every database read, every close and the error log.
	 */
	private String prgname = "Gyom0130INQ";	// プログラム名
	private Container	c=null;				// コンテナ
	/**
	 * Holds the statement most recently built in chkRuisk, so the catch block can log the query
	 * that was running when it failed.
	 */
	private String sqlQuery = null;			// SQL文編集用
	/**
	 * Set by the constructor and used in both the header query and the detail query.
	 */
	private String sv_denno = "";			// 伝票番号
	
	private JButton btn_rtn = null;							//戻る

	private JTextField	txt_srcode	= null;					//内容ヘッダ－ー取引先コード
	private JTextField	txt_srname	= null;					//内容ヘッダ－ー取引先名
	private JTextField	txt_denno	= null;					//内容ヘッダ－ー伝票番号
	private JTextField	txt_sihyy	= null;					// 支払日-YY
	private JTextField	txt_sihmm	= null;					// 支払日-MM
	private JTextField	txt_sihdd	= null;					// 支払日-DD
	private JTextField	txt_sihkin	= null;					// 支払日-金額
	/**
	 * Slot i holds the amount for payment kind kubun[i]; setItem creates and adds only slots 0 to
	 * 5.
	 */
	private JTextField[] txt_kingak = new JTextField[7];	//金額
	private JTextField[] txt_tekiyo = new JTextField[7];	//摘要
	private JTextField  txt_gokei   = null;					//合計
	
	private JLabel lbl_srname	= null;
	private JLabel lbl_denno	= null;
	private JLabel lbl_syuymd   = null;
	private JLabel lbl_syukin   = null;
	private JLabel lbl_kingak	= null;
	private JLabel lbl_syubet	= null;
	private JLabel lbl_tekiyo	= null;
	private JLabel lbl_genkin	= null;
	private JLabel lbl_furi	    = null;
	private JLabel lbl_kogit    = null;
	private JLabel lbl_nebik    = null;
	private JLabel lbl_sosai    = null;
	private JLabel lbl_sonota   = null;
	private JLabel lbl_gokei    = null;

	/**
	 * The position in this array selects the display row, so the order must match the kind labels
	 * from top to bottom; for example code 64 is index 3, which lands at y = 25*3+190 = 265, the
	 * row of the 64 label.
	 */
	private int[]     kubun = {60,61,62,64,67,68};				//現金,振込,小切手,値引,相殺,その他
	private DbSirnam  dbSirnam;								// データベースコントロール
	private DbRuiskh  dbRuiskh;								// データベースコントロール
	private DbRuiskb  dbRuiskb;								// データベースコントロール
	private ResultSet dtSirnam;								// データコンテナ
	private ResultSet dtRuiskh;								// データコンテナ
	private ResultSet dtRuiskb;								// データコンテナ

	private EdtItem edtRtn   = new EdtItem();								// データ編集サブルーチン
	private GetWindowSize size  = new GetWindowSize();						// ウィンドウサイズ取得処理
	private LogWrite logWrite = new LogWrite();								// ログ書込

	/**
	 * 照会画面を生成して表示する
	 * @param lnk_denno 伝票番号
	 */
	public Gyom0150INQ(JDialog f,String title ,boolean modal,String lnk_denno) {
		// When modal is true, the setVisible(true) at the end of this constructor blocks until the
		// dialog is hidden, so the constructor returns only after the user presses the return
		// button.
		super(f,title,modal);
		sv_denno = lnk_denno;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		//画面サイズ取得
		size = new GetWindowSize();
		// The 420 by 415 base size goes to calcSize together with the OS name, and the returned
		// width and height are applied as they come.
		int[] dimension = size.calcSize(GyomCommon.os_name, 420,415);
		this.setSize(dimension[0],dimension[1]);
		
		//画面の中心に表示
		this.setLocationRelativeTo(null);
		//コンテナ生成
		c=this.getContentPane();
		c.setBackground(new Color(240 , 240 , 240));
		//絶対位置で配置
		c.setLayout(null);
		// initClear resets the field references so that the getters called inside setItem build
		// fresh components; setItem then loads the slip data.
		initClear();
		setItem();
		this.setVisible(true);
		
	}
	/**
	 * 戻るボタンを定義する
	 */
	private JButton getBtn_rtn() {
		// Built on first call only; later calls return the same button.
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(300, 5, 100,30);
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);
			// Hiding and disposing the dialog releases it, and for a modal dialog this also lets
			// the constructor's setVisible call return.
			btn_rtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					//自クラスを終了
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_rtn;
	} 
	/**
	 * 取引先コードを定義する
	 */
	private JTextField getTxt_srcode() {
		if (txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 70, 49,24);
	        txt_srcode.setHorizontalAlignment(JTextField.RIGHT);
	        // Every field is non-focusable, so the keyboard cannot reach it and the screen serves
	        // for display only.
	        txt_srcode.setFocusable(false);
		}
		return txt_srcode;
	} 
	/**
	 * 取引先名を定義する
	 */
	private JTextField getTxt_srname() {
		if (txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 70, 229,24);
			txt_srname.setFocusable(false);
		}
		return txt_srname;
	} 
	private JTextField getTxt_denno() {
		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(300, 70, 89,24);
	        txt_denno.setHorizontalAlignment(JTextField.RIGHT);
	        txt_denno.setFocusable(false);
		}
		return txt_denno;
	} 
	// 出金日 - 年
	private JTextField getTxt_sihyy() {
		if (txt_sihyy == null) {
			txt_sihyy = new JTextField();
			txt_sihyy.setBounds(20, 125, 29, 24);
			txt_sihyy.setHorizontalAlignment(JTextField.RIGHT);
	        txt_sihyy.setFocusable(false);
		}
		return txt_sihyy;
	}
	// 出金日 - 月
	private JTextField getTxt_sihmm() {
		if (txt_sihmm == null) {
			txt_sihmm = new JTextField();
			txt_sihmm.setBounds(50, 125, 29, 24);
			txt_sihmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihmm.setFocusable(false);
		}
		return txt_sihmm;
	}
	// 出金日 - 日
	private JTextField getTxt_sihdd() {
		if (txt_sihdd == null) {
			txt_sihdd = new JTextField();
			txt_sihdd.setBounds(80, 125, 29, 24);
			txt_sihdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihdd.setFocusable(false);
		}
		return txt_sihdd;
	}
	// 今回出金額
	private JTextField getTxt_sihkin() {
		if (txt_sihkin == null) {
			txt_sihkin = new JTextField();
			txt_sihkin.setBounds(110, 125, 99, 24);
			txt_sihkin.setHorizontalAlignment(JTextField.RIGHT);
	        txt_sihkin.setFocusable(false);
		}
		return txt_sihkin;
	}
	/**
	 * 金額を定義する
	 */
	private JTextField getTxt_kingak(int ix) {
		if (txt_kingak[ix] == null) {
			int posx = 110;
			// Rows sit 25 pixels apart from y=190: index 0 is at 190 and index 5 at 315, level
			// with the kind labels beside them.
			int posy = 25 * ix + 190;
			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx , posy, 99, 24);
	        txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
	        txt_kingak[ix].setFocusable(false);
		}
		return txt_kingak[ix];
	} 
	/**
	 * 摘要を定義する
	 */
	private JTextField getTxt_tekiyo(int ix) {
		if (txt_tekiyo[ix] == null) {
			int posx = 210;
			int posy = 25 * ix + 190;
			txt_tekiyo[ix] = new JTextField();
			txt_tekiyo[ix].setBounds(posx , posy , 189, 24);
			txt_tekiyo[ix].setFocusable(false);
		}
		return txt_tekiyo[ix];
	} 
	// 合計
	private JTextField getTxt_gokei() {
		if (txt_gokei == null) {
			txt_gokei = new JTextField();
			txt_gokei.setBounds(110, 340, 99, 24);
			txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
	        txt_gokei.setFocusable(false);
		}
		return txt_gokei;
	}
	
	/**
	 * 初期クリア処理を行う<BR>
	 */
	private void initClear() {
		// テキストフィールド
		txt_srcode	= null; //内容ヘッダ－ー取引先コード
		txt_srname	= null; //内容ヘッダ－ー取引先名
		txt_denno	= null;	//内容ヘッダ－ー伝票番号
		txt_sihyy	= null; // 支払日-YY
		txt_sihmm	= null; // 支払日-MM
		txt_sihdd	= null; // 支払日-DD
		txt_sihkin	= null; // 支払日-金額
		// Clears all seven slots, including the one setItem never creates.
		for(int i=0; i<7; i++) {
			txt_kingak[i] = null; 	//金額
	        txt_tekiyo[i] = null; 	//摘要
		}
	    txt_gokei = null;           //合計
	    

	}

	/**
	 * 各項目ラベル・項目、ボタンを設定
	 *
	 */
	private void setItem() {
		//入力フィールドのラベル
		lbl_srname = new JLabel();
		// Each header label sits above its fields; this one spans x 20 to 299, which covers both
		// the code field (20–69) and the name field (70–299).
		lbl_srname.setBounds(20, 50, 279, 19);
		lbl_srname.setHorizontalAlignment(JLabel.CENTER);
		lbl_srname.setBackground(new Color(230, 230, 230));
		lbl_srname.setOpaque(true);
		lbl_srname.setBorder(new LineBorder(Color.BLACK));
		lbl_srname.setText("仕　　　入　　　先");

		lbl_denno = new JLabel();
		lbl_denno.setBounds(300, 50, 89, 19);
		lbl_denno.setHorizontalAlignment(JLabel.CENTER);
		lbl_denno.setBackground(new Color(230, 230, 230));
		lbl_denno.setOpaque(true);
		lbl_denno.setBorder(new LineBorder(Color.BLACK));
		lbl_denno.setText("伝票番号");

		lbl_syuymd = new JLabel();
		lbl_syuymd.setBounds(20, 105, 89, 19);
		lbl_syuymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_syuymd.setBackground(new Color(230, 230, 230));
		lbl_syuymd.setOpaque(true);
		lbl_syuymd.setBorder(new LineBorder(Color.BLACK));
		lbl_syuymd.setText("出金日付");
		// 出金金額
		lbl_syukin = new JLabel();
		lbl_syukin.setBounds(110, 105, 99, 19);
		lbl_syukin.setHorizontalAlignment(JLabel.CENTER);
		lbl_syukin.setBackground(new Color(230, 230, 230));
		lbl_syukin.setOpaque(true);
		lbl_syukin.setBorder(new LineBorder(Color.BLACK));
		lbl_syukin.setText("今回出金額");

		lbl_syubet = new JLabel();
		lbl_syubet.setBounds(20, 170, 89, 19);
		lbl_syubet.setHorizontalAlignment(JLabel.CENTER);
		lbl_syubet.setBackground(new Color(230, 230, 230));
		lbl_syubet.setOpaque(true);
		lbl_syubet.setBorder(new LineBorder(Color.BLACK));
		lbl_syubet.setText("出金種別");

		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(110, 170, 99, 19);
		lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
		lbl_kingak.setBackground(new Color(230, 230, 230));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new LineBorder(Color.BLACK));
		lbl_kingak.setText("金　額");

		lbl_tekiyo = new JLabel();
		lbl_tekiyo.setBounds(210, 170, 189, 19);
		lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
		lbl_tekiyo.setBackground(new Color(230, 230, 230));
		lbl_tekiyo.setOpaque(true);
		lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
		lbl_tekiyo.setText("摘　　要");

		lbl_genkin = new JLabel();
		lbl_genkin.setBounds(20, 190, 89, 24);
		lbl_genkin.setBackground(new Color(230, 230, 230));
		lbl_genkin.setOpaque(true);
		lbl_genkin.setBorder(new LineBorder(Color.BLACK));
		lbl_genkin.setText(" 60：現　　金");
		
		lbl_furi = new JLabel();
		lbl_furi.setBounds(20, 215, 89, 24);
		lbl_furi.setBackground(new Color(230, 230, 230));
		lbl_furi.setOpaque(true);
		lbl_furi.setBorder(new LineBorder(Color.BLACK));
		lbl_furi.setText(" 61：振　　込");
		
		lbl_kogit = new JLabel();
		lbl_kogit.setBounds(20, 240, 89, 25);
		lbl_kogit.setBackground(new Color(230, 230, 230));
		lbl_kogit.setOpaque(true);
		lbl_kogit.setBorder(new LineBorder(Color.BLACK));
		lbl_kogit.setText(" 62：小 切 手");
		
		lbl_nebik = new JLabel();
		lbl_nebik.setBounds(20, 265, 89, 24);
		lbl_nebik.setBackground(new Color(230, 230, 230));
		lbl_nebik.setOpaque(true);
		lbl_nebik.setBorder(new LineBorder(Color.BLACK));
		lbl_nebik.setText(" 64：値　　引");
		
		lbl_sosai = new JLabel();
		lbl_sosai.setBounds(20, 290, 89, 24);
		lbl_sosai.setBackground(new Color(230, 230, 230));
		lbl_sosai.setOpaque(true);
		lbl_sosai.setBorder(new LineBorder(Color.BLACK));
		lbl_sosai.setText(" 67：相　　殺");
		
		lbl_sonota = new JLabel();
		lbl_sonota.setBounds(20, 315, 89, 24);
		lbl_sonota.setBackground(new Color(230, 230, 230));
		lbl_sonota.setOpaque(true);
		lbl_sonota.setBorder(new LineBorder(Color.BLACK));
		lbl_sonota.setText(" 68：そ の 他");
		
		lbl_gokei = new JLabel();
		lbl_gokei.setBounds(20, 340, 89, 24);
		lbl_gokei.setHorizontalAlignment(JLabel.CENTER);
		lbl_gokei.setBackground(new Color(230, 230, 230));
		lbl_gokei.setOpaque(true);
		lbl_gokei.setBorder(new LineBorder(Color.BLACK));
		lbl_gokei.setText("合　　　計");

		//コンテナにフィールドを追加
		c.add(lbl_srname,null);
		c.add(lbl_denno, null);
		c.add(lbl_syuymd, null);
		c.add(lbl_syukin, null);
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

		c.add(getBtn_rtn(),null);
		c.add(getTxt_srcode(),null);
		c.add(getTxt_srname(),null);
		c.add(getTxt_denno(),null);
		c.add(getTxt_sihyy(), null);
		c.add(getTxt_sihmm(), null);
		c.add(getTxt_sihdd(), null);
		c.add(getTxt_sihkin(), null);
		c.add(getTxt_gokei(), null);
		
		// Six rows, one for each entry in kubun.
		for(int i=0; i<6; i++) {
			c.add(getTxt_kingak(i),null);
			c.add(getTxt_tekiyo(i),null);
		}

		// Runs only after every field exists and has been added, because chkRuisk calls setText on
		// the fields themselves and not through the getters.
		chkRuisk(); //伝票検索
	}
	/**
	 * 伝票のヘッダ・明細を検索して画面に表示する
	 */
	private void chkRuisk() {
		//ローカル変数定義
		String wk_denno = sv_denno == null ? null : sv_denno.replace("'", "''");		//伝票番号(SQL用にエスケープ)
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		int wk_tkcode;

		try {
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbSirnam = new DbSirnam();
			dtRuiskh = null;
			dtRuiskb = null;
			dtSirnam = null;
			sqlQuery        				= "";
			sqlQuery        				= sqlQuery + " SELECT";
			sqlQuery        				= sqlQuery + "  *";
			sqlQuery        				= sqlQuery + " FROM";
			sqlQuery        				= sqlQuery + "  ruisk_h";
			sqlQuery        				= sqlQuery + " WHERE";
			sqlQuery        				= sqlQuery + " rh_trisyu = 'H' AND";
			// Single quotes in the slip number were doubled above so the number fits inside this
			// quoted literal, e.g. 12'3 becomes 12''3; a null slip number is written as the
			// literal text null.
			sqlQuery        				= sqlQuery + " rh_denno = '" + wk_denno + "'";
			// A null result counts as no matching header, and every field then stays empty. getInt
			// is called at once, so the returned set is treated as already on its first row.
			dtRuiskh = dbRuiskh.readSequential(sqlQuery,prgname);
			if(dtRuiskh != null) {
				txt_srcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
				
				wk_tkcode = dtRuiskh.getInt("rh_torcod");
				sqlQuery="";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + "  *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + "  sirnam_m";
				sqlQuery = sqlQuery + " WHERE ";
				// The supplier code is numeric and goes into the query unquoted.
				sqlQuery = sqlQuery + "  sr_code = " + wk_tkcode;
				dtSirnam = dbSirnam.readSequential(sqlQuery,prgname);
				if(dtSirnam != null) {
					txt_srname.setText(dtSirnam.getString("sr_name"));
				}
				else {
					// With no supplier record, the name field is set to empty while the code stays
					// shown.
					txt_srname.setText("");
				}
				txt_denno.setText(dtRuiskh.getString("rh_denno"));
				// 日付を年(下2桁)・月・日に分解
				wk_yy = (dtRuiskh.getInt("rh_nohymd") % 1000000) / 10000;
				wk_mm = (dtRuiskh.getInt("rh_nohymd") % 10000) / 100;
				wk_dd = dtRuiskh.getInt("rh_nohymd") % 100;
				txt_sihyy.setText(Integer.toString(wk_yy));
				txt_sihmm.setText(Integer.toString(wk_mm));
				txt_sihdd.setText(Integer.toString(wk_dd));
				// The header's own total is shown as the amount paid this time.
				txt_sihkin.setText(edtRtn.intToString(dtRuiskh.getInt("rh_gokei"), 9));

				int ix=0;
				int wk_kingak = 0;
				sqlQuery = "";
				sqlQuery = sqlQuery + "SELECT * FROM ruisk_b ";
				sqlQuery = sqlQuery + "WHERE ";
				sqlQuery = sqlQuery + "rb_trisyu = 'H' AND ";
				sqlQuery = sqlQuery + "rb_denno = '" + wk_denno + "' ";
				// Ordering by line number means that when two rows share a kind, the later row's
				// amount and remark overwrite the earlier one in the same slot.
				sqlQuery = sqlQuery + "ORDER BY rb_dengno";
				
				dtRuiskb = dbRuiskb.readSequential(sqlQuery,prgname);
				while(dtRuiskb != null) {
					// Reset for each row so that a kind not found in kubun leaves ix at -1 and the
					// row is not displayed.
					ix = -1;
					for(int i=0; i<kubun.length; i++) {
						if (dtRuiskb.getInt("rb_trikbn") == kubun[i]) {
							ix = i;
							break;
						}
					}
					if (ix >= 0) {
						txt_kingak[ix].setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"), 9));
						txt_tekiyo[ix].setText(dtRuiskb.getString("rb_bikou"));
					}

					// Every detail row is added to the total, even rows whose kind is not
					// displayed or that were overwritten; for example, two kind 60 rows of 1000
					// and 500 show 500 in the cash row but add 1500 to the total.
					wk_kingak += dtRuiskb.getInt("rb_kingak");
					// The loop ends when readNext returns null.
					dtRuiskb = dbRuiskb.readNext();
				}
				// The total comes from the detail rows, not from the header's rh_gokei, so the two
				// figures on screen can differ.
				txt_gokei.setText(edtRtn.intToString(wk_kingak, 9));
			}
		}
		catch (SQLException e) {
			//ログ書き込み
			String msg  = "データベース異常";
			// The error is logged with the statement that was running. Fields filled before the
			// failure keep their text, and the dialog is still shown.
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
		}
		finally {
			// Runs after success or failure, closing all three connections opened at the start of
			// the try block.
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
		}
	}
}
