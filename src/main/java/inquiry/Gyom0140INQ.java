/*
 * Builds a modal, display-only dialog for one payment slip, identified by the slip number handed
 * in by the parent dialog. The constructor runs initClear, then setItem, then setVisible.
 * initClear nulls every text field. setItem places labels and lazily created fields at fixed
 * coordinates and then calls chkRuisk. chkRuisk reads the slip header from ruisk_h and the
 * customer name from toknam_m. It then reads the slip's detail rows from ruisk_b and spreads them
 * over six category rows, summing their amounts into a total. Every field is non-focusable, so the
 * dialog only displays data until the return button disposes it.
 */
package inquiry;

import database.DbRuiskb;
import database.DbRuiskh;
import database.DbToknam;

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

public class Gyom0140INQ extends JDialog{

	private static final long serialVersionUID = 1L;

	/**
	 * Program identifier passed to every database read, close and log call, so log entries and
	 * connections can be tied to this screen.
	 */
	private String prgname = "Gyom0140INQ";

	private Container c = null;
	private String sqlQuery = null;
	/**
	 * Slip number from the parent dialog; chkRuisk doubles any single quotes in it before placing
	 * it inside quoted SQL literals.
	 */
	private String sv_denno = "";

	//ボタンの定義
	private JButton btn_rtn					= null;	//戻る

	//得意先系項目
	private JTextField txt_tkcode			= null;	//得意先コード
	private JTextField txt_tkname			= null;	//得意先名
	private JTextField txt_denno			= null;	//伝票番号

	//入金系項目
	private JTextField txt_nyuyy			= null;	//入金日 年
	private JTextField txt_nyumm			= null;	//月
	private JTextField txt_nyudd			= null;	//日
	private JTextField txt_nyukin			= null;	//今回入金額

	//入金明細項目
	private JTextField[] txt_kingak			= new JTextField[6];	//金額
	private JTextField[] txt_tekiyo			= new JTextField[6];	//摘要

	//合計項目
	private JTextField txt_gokei			= null;

	//ラベルの定義
	private JLabel lbl_tkname				= null;
	private JLabel lbl_denno				= null;

	private JLabel lbl_nyuymd				= null;
	private JLabel lbl_nyukin				= null;

	private JLabel lbl_kingak				= null;
	private JLabel lbl_syubet				= null;
	private JLabel lbl_tekiyo				= null;
	private JLabel lbl_genkin				= null;	//現金
	private JLabel lbl_furi					= null;	//振込
	private JLabel lbl_kogit				= null;	//小切手
	private JLabel lbl_nebik				= null;	//値引
	private JLabel lbl_sosai				= null;	//相殺
	private JLabel lbl_sonota				= null;	//その他

	private JLabel lbl_gokei				= null;

	//入金区分内容保持
	private int[] kubun = {50, 51, 52, 54, 57, 58};

	//DB
	private DbToknam dbToknam;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;
	//DB値内容
	private ResultSet dtToknam;
	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;

	//編集系
	private EdtItem edtRtn = new EdtItem();
	//ウィンドウサイズ取得系
	private GetWindowSize size = new GetWindowSize();
	//ログ出力系
	private LogWrite logWrite = new LogWrite();

	/**
	 * When modal is true, the setVisible(true) call at the end blocks, so this constructor does
	 * not return until the dialog is closed.
	 */
	public Gyom0140INQ(JDialog f, String title, boolean modal, String lnk_denno) {
		//親画面定義
		super(f, title, modal);
		sv_denno = lnk_denno;		//伝票番号を親画面より取得

		//共通項目セット
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// The base size 420 by 415 is passed with the OS name, and the first two returned elements
		// are used as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 420, 415);
		this.setSize(dimension[0], dimension[1]);

		//画面初期位置決め
		this.setLocationRelativeTo(null);
		c = this.getContentPane();
		c.setBackground(new Color(0xf0, 0xf0, 0xf0));
		// With a null layout every component is placed by its own setBounds call, so resizing one
		// field means adjusting the coordinates of its neighbours by hand.
		c.setLayout(null);

		//メンバ属性初期化
		initClear();

		//画面項目セット
		setItem();

		//画面表示
		this.setVisible(true);
	}

	//戻るボタン
	private JButton getBtn_rtn() {
		// Created on first call only; initClear resets the field to null so a later call would
		// build a new button.
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(300, 5, 100, 30);	//位置、サイズ指定
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);
			btn_rtn.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// 画面を閉じる
					setVisible(false);
					// Hiding and then disposing releases the window, which ends the blocking
					// setVisible call in the constructor for a modal dialog.
					dispose();
				}
			});
		}
		return btn_rtn;
	}

	//得意先コード
	private JTextField getTxt_tkcode() {
		if (txt_tkcode == null) {
			txt_tkcode = new JTextField();
			txt_tkcode.setBounds(20, 70, 49, 24);	//位置、サイズ指定
			txt_tkcode.setHorizontalAlignment(JTextField.RIGHT);
			// A non-focusable field cannot receive keyboard input, which keeps these fields
			// read-only even though setEditable is never called.
			txt_tkcode.setFocusable(false);
		}
		return txt_tkcode;
	}

	//得意先名
	private JTextField getTxt_tkname() {
		if (txt_tkname == null) {
			txt_tkname = new JTextField();
			txt_tkname.setBounds(70, 70, 229, 24);	//位置、サイズ指定
			txt_tkname.setFocusable(false);
		}
		return txt_tkname;
	}

	//伝票番号
	private JTextField getTxt_denno() {
		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(300, 70, 99, 24);	//位置、サイズ指定
			txt_denno.setHorizontalAlignment(JTextField.CENTER);
			txt_denno.setFocusable(false);
		}
		return txt_denno;
	}

	//入金日　年
	private JTextField getTxt_nyuyy() {
		if (txt_nyuyy == null) {
			txt_nyuyy = new JTextField();
			txt_nyuyy.setBounds(20, 125, 29, 24);	//位置、サイズ指定
			txt_nyuyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_nyuyy.setFocusable(false);
		}
		return txt_nyuyy;
	}

	//　　　　月
	private JTextField getTxt_nyumm() {
		if (txt_nyumm == null) {
			txt_nyumm = new JTextField();
			txt_nyumm.setBounds(50, 125, 29, 24);	//位置、サイズ指定
			txt_nyumm.setHorizontalAlignment(JTextField.RIGHT);
			txt_nyumm.setFocusable(false);
		}
		return txt_nyumm;
	}

	//　　　　日
	private JTextField getTxt_nyudd() {
		if (txt_nyudd == null) {
			txt_nyudd = new JTextField();
			txt_nyudd.setBounds(80, 125, 29, 24);	//位置、サイズ指定
			txt_nyudd.setHorizontalAlignment(JTextField.RIGHT);
			txt_nyudd.setFocusable(false);
		}
		return txt_nyudd;
	}

	//今回入金額
	private JTextField getTxt_nyukin() {
		if (txt_nyukin == null) {
			txt_nyukin = new JTextField();
			txt_nyukin.setBounds(110, 125, 99, 24);//位置、サイズ指定
			txt_nyukin.setHorizontalAlignment(JTextField.RIGHT);
			txt_nyukin.setFocusable(false);
		}
		return txt_nyukin;
	}

	//金額項目
	private JTextField getTxt_kingak(int ix) {
		// Row ix sits at y = 25 * ix + 190, so ix 0 gives 190 and ix 5 gives 315, lining up with
		// the category labels at 190 through 315; ix must be 0 to 5 or the array access throws.
		if (txt_kingak[ix] == null) {
			int posx = 110;
			int posy = (25 * ix) + 190;
			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 99, 24);	//位置、サイズ指定
			txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_kingak[ix].setFocusable(false);
		}
		return txt_kingak[ix];
	}

	//摘要項目
	private JTextField getTxt_tekiyo(int ix) {
		// Uses the same row formula as the amount fields, so each remark sits beside its amount
		// for the same category.
		if (txt_tekiyo[ix] == null) {
			int posx = 210;
			int posy = (25 * ix) + 190;
			txt_tekiyo[ix] = new JTextField();
			txt_tekiyo[ix].setBounds(posx, posy, 189, 24);	//位置、サイズ指定
			txt_tekiyo[ix].setFocusable(false);
		}
		return txt_tekiyo[ix];
	}

	//合計フィールド
	private JTextField getTxt_gokei() {
		if (txt_gokei == null) {
			txt_gokei = new JTextField();
			// Placed at y 340, directly under the last detail row, which spans 315 to 339.
			txt_gokei.setBounds(110, 340, 99, 24);	//位置、サイズ指定
			txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
			txt_gokei.setFocusable(false);
		}
		return txt_gokei;
	}

	//各種初期化
	private void initClear(){
		//テキストフィールド初期化
		txt_tkcode			= null;
		txt_tkname			= null;
		txt_denno			= null;
		txt_nyuyy			= null;
		txt_nyumm			= null;
		txt_nyudd			= null;
		txt_nyukin			= null;
		// The bound 6 matches the length of both detail arrays and of kubun; changing the number
		// of categories means changing all of them.
		for(int i = 0; i < 6; i++){
			txt_kingak[i]	= null;
			txt_tekiyo[i]	= null;
		}
		txt_gokei			= null;
	}

	//各種項目セット
	private void setItem(){
		//ラベル属性値セット

		//得意先名
		lbl_tkname = new JLabel();
		// The header labels at y 50, 105 and 170 sit directly above the fields and columns they
		// name.
		lbl_tkname.setBounds(20, 50, 279, 19);	//位置、サイズ指定
		lbl_tkname.setHorizontalAlignment(JLabel.CENTER);
		lbl_tkname.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_tkname.setOpaque(true);
		lbl_tkname.setBorder(new LineBorder(Color.BLACK));
		lbl_tkname.setText("得　　　意　　　先");

		//伝票番号
		lbl_denno = new JLabel();
		lbl_denno.setBounds(300, 50, 99, 19);	//位置、サイズ指定
		lbl_denno.setHorizontalAlignment(JLabel.CENTER);
		lbl_denno.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_denno.setOpaque(true);
		lbl_denno.setBorder(new LineBorder(Color.BLACK));
		lbl_denno.setText("伝票番号");

		//入金日付
		lbl_nyuymd = new JLabel();
		lbl_nyuymd.setBounds(20, 105, 89, 19);//位置、サイズ指定
		lbl_nyuymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_nyuymd.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_nyuymd.setOpaque(true);
		lbl_nyuymd.setBorder(new LineBorder(Color.BLACK));
		lbl_nyuymd.setText("入金日付");

		//入金金額
		lbl_nyukin = new JLabel();
		lbl_nyukin.setBounds(110, 105, 99, 19);//位置、サイズ指定
		lbl_nyukin.setHorizontalAlignment(JLabel.CENTER);
		lbl_nyukin.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_nyukin.setOpaque(true);
		lbl_nyukin.setBorder(new LineBorder(Color.BLACK));
		lbl_nyukin.setText("今回入金額");

		//入金種別
		lbl_syubet = new JLabel();
		lbl_syubet.setBounds(20, 170, 89, 19);//位置、サイズ指定
		lbl_syubet.setHorizontalAlignment(JLabel.CENTER);
		lbl_syubet.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_syubet.setOpaque(true);
		lbl_syubet.setBorder(new LineBorder(Color.BLACK));
		lbl_syubet.setText("入金種別");

		//金額
		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(110, 170, 99, 19);//位置、サイズ指定
		lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
		lbl_kingak.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new LineBorder(Color.BLACK));
		lbl_kingak.setText("金　額");

		//摘要
		lbl_tekiyo = new JLabel();
		lbl_tekiyo.setBounds(210, 170, 189, 19);//位置、サイズ指定
		lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
		lbl_tekiyo.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_tekiyo.setOpaque(true);
		lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
		lbl_tekiyo.setText("摘　　要");

		//現金
		lbl_genkin = new JLabel();
		lbl_genkin.setBounds(20, 190, 89, 24);//位置、サイズ指定
		lbl_genkin.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_genkin.setOpaque(true);
		lbl_genkin.setBorder(new LineBorder(Color.BLACK));
		// The code prefixes on these six labels follow the same order as the kubun array, so label
		// row i describes the values written to row i.
		lbl_genkin.setText(" 50：現　　金");

		//振込
		lbl_furi = new JLabel();
		lbl_furi.setBounds(20, 215, 89, 24);//位置、サイズ指定
		lbl_furi.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_furi.setOpaque(true);
		lbl_furi.setBorder(new LineBorder(Color.BLACK));
		lbl_furi.setText(" 51：振　　込");

		//小切手
		lbl_kogit = new JLabel();
		lbl_kogit.setBounds(20, 240, 89, 24);//位置、サイズ指定
		lbl_kogit.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_kogit.setOpaque(true);
		lbl_kogit.setBorder(new LineBorder(Color.BLACK));
		lbl_kogit.setText(" 52：小 切 手");

		//値引
		lbl_nebik = new JLabel();
		lbl_nebik.setBounds(20, 265, 89, 24);//位置、サイズ指定
		lbl_nebik.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_nebik.setOpaque(true);
		lbl_nebik.setBorder(new LineBorder(Color.BLACK));
		lbl_nebik.setText(" 54：値　　引");

		//相殺
		lbl_sosai = new JLabel();
		lbl_sosai.setBounds(20, 290, 89, 24);//位置、サイズ指定
		lbl_sosai.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_sosai.setOpaque(true);
		lbl_sosai.setBorder(new LineBorder(Color.BLACK));
		lbl_sosai.setText(" 57：相　　殺");

		//その他
		lbl_sonota = new JLabel();
		lbl_sonota.setBounds(20, 315, 89, 24);//位置、サイズ指定
		lbl_sonota.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_sonota.setOpaque(true);
		lbl_sonota.setBorder(new LineBorder(Color.BLACK));
		lbl_sonota.setText(" 58：そ の 他");

		//合計
		lbl_gokei = new JLabel();
		lbl_gokei.setBounds(20, 340, 89, 24);//位置、サイズ指定
		lbl_gokei.setHorizontalAlignment(JLabel.CENTER);
		lbl_gokei.setBackground(new Color(0xe6,0xe6,0xe6));
		lbl_gokei.setOpaque(true);
		lbl_gokei.setBorder(new LineBorder(Color.BLACK));
		lbl_gokei.setText("合　　　計");

		//各種部品を画面にセット
		c.add(lbl_tkname,null);		//得意先名
		c.add(lbl_denno,null);		//伝票番号
		c.add(lbl_nyuymd,null);		//入金日付
		c.add(lbl_nyukin,null);		//入金金額
		c.add(lbl_kingak,null);		//金額
		c.add(lbl_syubet,null);		//入金種別
		c.add(lbl_tekiyo,null);		//摘要
		c.add(lbl_genkin,null);		//現金
		c.add(lbl_furi,null);		//振込
		c.add(lbl_kogit,null);		//小切手
		c.add(lbl_nebik,null);		//値引
		c.add(lbl_sosai,null);		//相殺
		c.add(lbl_sonota,null);		//その他
		c.add(lbl_gokei,null);		//合計

		//各種項目を配置
		c.add(getBtn_rtn(),null);	//戻るボタン

		// These getters create the fields at this point; chkRuisk writes to the fields directly,
		// so it must run only after this block, as it does at the end of setItem.
		c.add(getTxt_tkcode(),null);//得意先コード
		c.add(getTxt_tkname(),null);//得意先名
		c.add(getTxt_denno(),null);	//伝票番号
		c.add(getTxt_nyuyy(),null);	//入金日付 年
		c.add(getTxt_nyumm(),null);	//        月
		c.add(getTxt_nyudd(),null);	//        日
		c.add(getTxt_nyukin(),null);//今回入金額

		// Adds the amount and remark fields for rows 0 to 5.
		for(int i = 0; i < 6; i++){
			c.add(getTxt_kingak(i),null);//金額
			c.add(getTxt_tekiyo(i),null);//摘要
		}

		c.add(getTxt_gokei(),null);	//合計フィールド

		//DBより各種データを取得してセット
		chkRuisk();
	}

	//伝票データを取得して画面にセット
	private void chkRuisk(){
		// 伝票番号内容保持（SQL文字列用に単一引用符をエスケープ）
		String wk_denno = (sv_denno == null) ? null : sv_denno.replace("'", "''");

		//日付
		int wk_yy = 0;
		// Date parts default to 0 and are only filled when a header row is found.
		int wk_mm = 0;
		int wk_dd = 0;

		try{
			dbRuiskh = new DbRuiskh();
			dbRuiskb = new DbRuiskb();
			dbToknam = new DbToknam();

			// Cleared before each read so that a previous result cannot be mistaken for the
			// current one.
			dtRuiskh = null;
			dtRuiskb = null;
			dtToknam = null;

			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  ruisk_h";
			sqlQuery += " WHERE";
			sqlQuery += " rh_trisyu = 'N' AND";							//取止フラグ
			// With a null slip number, string concatenation places the text null inside the
			// quotes.
			sqlQuery += " rh_denno = '" + wk_denno + "'";				//伝票番号
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

			// A null result is treated as no active slip for this number; every field then stays
			// empty and no detail query runs.
			if(dtRuiskh != null){
				//得意先コード
				txt_tkcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));

				//得意先名取得
				int wk_tkcode = dtRuiskh.getInt("rh_torcod");	//得意先コード保持
				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  toknam_m";
				sqlQuery += " WHERE ";
				// The customer code is an int read from the header, so it is concatenated without
				// quotes.
				sqlQuery += "  tk_code = " + wk_tkcode;					//得意先コードの項目値を指定する
				dtToknam = dbToknam.readSequential(sqlQuery, prgname);

				if(dtToknam != null){
					txt_tkname.setText(dtToknam.getString("tk_name"));
				}else{
					txt_tkname.setText("");
				}
				txt_denno.setText(dtRuiskh.getString("rh_denno"));	//伝票番号
				// The stored value is split by digit position, so 12345678 gives 345678 / 10000 =
				// 34 for the year, 5678 / 100 = 56 for the month and 78 for the day; only two year
				// digits are shown.
				wk_yy = (dtRuiskh.getInt("rh_nohymd") % 1000000) / 10000;	//入金日（年）
				wk_mm = (dtRuiskh.getInt("rh_nohymd") % 10000) / 100;		//入金日（月）
				wk_dd = (dtRuiskh.getInt("rh_nohymd") % 100);				//入金日（日）
				txt_nyuyy.setText(Integer.toString(wk_yy));
				txt_nyumm.setText(Integer.toString(wk_mm));
				txt_nyudd.setText(Integer.toString(wk_dd));

				// Displays the header total through the same formatter and width argument 9 as the
				// detail amounts and the computed total.
				txt_nyukin.setText(edtRtn.intToString(dtRuiskh.getInt("rh_gokei"), 9));		//今回入金額

				/** 入金を区分別に振り分け */
				int ix = 0;
				// ix persists across detail rows, so a row whose category matches nothing reuses
				// the previous row's slot, which is row 0 before any match.
				int wk_kingak = 0;		//合計額

				sqlQuery = "";
				sqlQuery += "SELECT * FROM ruisk_b ";
				sqlQuery += "WHERE ";
				sqlQuery += "rb_trisyu = 'N' AND ";
				sqlQuery += "rb_denno = '" + wk_denno + "' ";
				// Rows are read in rb_dengno order, so when two rows share a category the later
				// one's amount and remark overwrite the earlier text.
				sqlQuery += "ORDER BY rb_dengno";
				dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);

				// The loop ends when readNext returns null.
				while(dtRuiskb != null){
					//入金区分から画面項目の表示範囲を決定（該当なしは直前の位置のまま）
					for(int i = 0; i < 6; i++){
						// Maps the category code to its row through kubun; for example code 54
						// matches kubun[3] and fills the fourth row. An unmatched code leaves ix
						// unchanged.
						if(dtRuiskb.getInt("rb_trikbn") == kubun[i]){
							ix = i;
							break;
						}
					}

					//金額
					txt_kingak[ix].setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"), 9));

					//摘要
					txt_tekiyo[ix].setText(dtRuiskb.getString("rb_bikou"));

					//合計額計算
					wk_kingak = wk_kingak + dtRuiskb.getInt("rb_kingak");

					// Advances to the next detail row; the same result object is replaced on each
					// pass.
					dtRuiskb = dbRuiskb.readNext();
				}
				// The total is the sum of every detail amount read, including rows that overwrote
				// another row's text, so it can differ from the sum of the visible amounts and
				// from the header total shown above.
				txt_gokei.setText(edtRtn.intToString(wk_kingak, 9));
			}
		}catch(java.sql.SQLException e){
			String msg = "データベース異常";
			// sqlQuery still holds the statement that was running when the exception occurred, so
			// the log records the query that failed.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		}finally{
			// All three readers are closed whether the reads succeed or throw, since each one is
			// created at the start of the try block.
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbToknam.closeDB(prgname);
		}
	}

}
