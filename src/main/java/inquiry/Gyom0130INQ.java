package inquiry;

import database.DbRuiskb;
import database.DbRuiskh;
import database.DbSirnam;
import database.DbSoknam;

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
 * 概要  : 仕入伝票参照
 */

public class Gyom0130INQ extends JDialog {
	/**
	 * This class is a read-only dialog that shows one purchase document, with its header, up to
	 * five detail lines and the totals. It is looked up by the document number given to the
	 * constructor.
	 */
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom0130INQ";			// プログラム名
	private Container c;   							// JDIalogのContainer
	private String sqlQuery = null;    				// SQL文格納用

	/**
	 * This holds the number passed in. chkRuisk replaces it with the header's rh_denno before the
	 * detail lines are read.
	 */
	private String sv_denno = "";					// 伝票番号保存
//伝票表示用------------------------------------------------
	private JButton btn_end;	// 戻る
	private JTextField txt_inyy;					// 入力日（年）
	private JTextField txt_inmm;					// 入力日（月）
	private JTextField txt_indd;					// 入力日（日）
	private JTextField txt_soko;					// 倉庫
	private JTextField txt_denkb;					// 伝区
	private JTextField txt_dennm;					// 伝区名
	private JTextField txt_srcode;					// 仕入コード
	private JTextField txt_srname;					// 仕入先
	private JTextField txt_hcuno;					// 発注番号
	private JTextField txt_denyy;					// 伝票年
	private JTextField txt_denmm;					// 伝票月
	private JTextField txt_dendd;					// 伝票日

	private JTextField txt_denno;					// 伝票番号
	private JTextField txt_tekiyo;					// 摘要

	private JTextField txt_shcode[] = new JTextField[5];	// 商品コード[行]
	private JTextField txt_shname[] = new JTextField[5];	// 商品名[行]
	private JTextField txt_suryo[]  = new JTextField[5];	// 数量[行]
	private JTextField txt_tani[]   = new JTextField[5];	// 単位[行]
	private JTextField txt_hcutan[] = new JTextField[5];	// 発注単価[行]
	private JTextField txt_tanka[]  = new JTextField[5];	// 仕入単価[行]
	private JTextField txt_kingak[] = new JTextField[5];	// 金額[行]
	private JTextField txt_gyo[]    = new JTextField[5];	// 行[行]
	private JTextField txt_taxnam[] = new JTextField[5];	// 税名[行]
	private JTextField txt_ktban[]  = new JTextField[5];	// 型番[行]
	private JTextField txt_dummy[]  = new JTextField[5];	// ダミー[行]
	private JTextField txt_bikou[]  = new JTextField[5];	// 備考[行]

	private JTextField txt_syokei;					//	税抜金額計
	private JTextField txt_zeigak;					// 消費税全体額
	private JTextField txt_gokei;					// 合計金額

	private JLabel  lbl_inymd;						// 入力日
	private JLabel  lbl_denkb;						// 伝区
	private JLabel  lbl_soko;						// 倉庫
	private JLabel  lbl_srname;						// 仕入先
	private JLabel  lbl_hcuno;						// 発注番号
	private JLabel  lbl_denymd;						// 伝票日付
	private JLabel  lbl_denno;						// 伝票番号
	private JLabel  lbl_tekiyo;						// 摘要

	private JLabel  lbl_shcode;						// 商品コード
	private JLabel  lbl_shname;						// 商品名
	private JLabel  lbl_suryo;						// 数量
	private JLabel  lbl_tani;						// 単位
	private JLabel  lbl_hcutan;						// 発注単価
	private JLabel  lbl_tanka;						// 仕入単価
	private JLabel  lbl_kingak;						// 金額
	private JLabel  lbl_gyo;						// 行
	private JLabel  lbl_tax;						// 税区分
	private JLabel  lbl_ktban;						// 型番
	private JLabel  lbl_dummy;						// ダミー
	private JLabel  lbl_bikou;						// 備考

	private JLabel  lbl_syokei;						// 小計額
	private JLabel  lbl_zeigak;						// 消費税額
	private JLabel  lbl_gokei;						// 合計額

	/**
	 * These hold the document date parts and are filled only when a header row is found.
	 */
	private int     wk_yy = 0;								// 年
	private int 	wk_mm = 0;								// 月
	private int	wk_dd = 0;								// 日

	/**
	 * kb_code and kb_name are parallel. The name at each index belongs to the code at the same
	 * index, so both arrays must keep the same length and order.
	 */
	private int     kb_code[] = {30,36,37,38};				// 伝区コード
	private String  kb_name[] = {"仕入","返品","値引","その他仕入"};	// 伝区名

	private DbSoknam dbSoknam;
	private DbSirnam dbSirnam;
	private DbRuiskh dbRuiskh;
	private DbRuiskb dbRuiskb;

	private ResultSet dtRuiskh;
	private ResultSet dtRuiskb;
	private ResultSet dtSirnam;
	private ResultSet dtSoknam;

	private EdtItem edtRtn = new EdtItem();

	private GetWindowSize size = new GetWindowSize();

  	private LogWrite logWrite = new LogWrite();

	/**
	 *  コンストラクタ
	 *
	 * <br>[機  能] Gyom0130INQ(呼元のダイアログ,タイトル,モーダル指定,伝票番号)
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @return なし
	 */
	public Gyom0130INQ(JDialog f,String title,boolean modal,String lnk_denno) {
		super(f,title,modal);

		// The number is only stored here; nothing is read until setItem runs chkRuisk.
		sv_denno = lnk_denno;								// 伝票番号保存

		//ウインドウ初期設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// The base size is 880 by 515. dimension[0] is used as the width and dimension[1] as the
		// height.
		int dimension[] = size.calcSize(GyomCommon.os_name, 880, 515);

		setSize(dimension[0], dimension[1]);					// ウィンドウのサイズを設定
		setLocationRelativeTo(null);				// 画面中央に表示

		c = getContentPane();
		c.setBackground(new Color(240, 240, 240));		// 色設定
		// With no layout manager, every component relies on the absolute setBounds coordinates
		// used throughout this class.
		c.setLayout(null);

		// initClear runs first so that every lazy getter creates a fresh component. setItem then
		// builds the components, adds them, and fills them through chkRuisk. Filling cannot come
		// first, because chkRuisk writes into fields that setItem creates.
		initClear();

		setItem();

		// For a modal dialog, setVisible(true) blocks the caller until the dialog is hidden. Data
		// loading must therefore finish before this line.
		setVisible(true);									// ウィンドウ表示
	}
	/**
	 *  [戻　る]ボタン
	 *
	 * <br>[機  能] 本画面を閉じる。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return [戻　る]ボタン
	 */
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(760, 5, 100, 30);								//(x,y,w,h)
			btn_end.setText("戻　る");
			// Without focus, the button stays out of keyboard traversal and is reached only by the
			// mouse.
			btn_end.setFocusable(false);
			btn_end.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Hiding the dialog releases the caller blocked in the modal setVisible.
					// dispose then frees the dialog's window resources.
					setVisible(false);			//画面を消す
					dispose();					//自身に関するすべてのリソースを解放
				}
			});
		}
		return btn_end;
	}

	/**
	 *  入力日（年）
	 *
	 * <br>[機  能] 入力日（年）を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 入力日（年）
	 */
	private JTextField getTxt_inyy() {
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);									//(x,y,w,h)上段
			txt_inyy.setHorizontalAlignment(JTextField.RIGHT);
			// setFocusable(false) is used on every field in this dialog, so none of them can
			// receive focus. The user cannot type into the values loaded from the database.
			txt_inyy.setFocusable(false);
		}
		return txt_inyy;
	}

	/**
	 *  入力日（月）
	 *
	 * <br>[機  能] 入力日（月）を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 入力日（月）
	 */
	private JTextField getTxt_inmm() {
		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);									//(x,y,w,h)上段
			txt_inmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_inmm.setFocusable(false);
		}
		return txt_inmm;
	}

	/**
	 *  入力日（日）
	 *
	 * <br>[機  能] 入力日（日）を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 入力日（日）
	 */
	private JTextField getTxt_indd() {
		if (txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);									//(x,y,w,h)上段
			txt_indd.setHorizontalAlignment(JTextField.RIGHT);
			txt_indd.setFocusable(false);
		}
		return txt_indd;
	}

	/**
	 *  倉　庫
	 *
	 * <br>[機  能] 倉庫を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 倉庫
	 */
	private JTextField getTxt_soko() {
		if (txt_soko == null) {
			txt_soko = new JTextField();
			txt_soko.setBounds(110, 30, 89, 24);									//(x,y,w,h)上段
			txt_soko.setFocusable(false);
		}
		return txt_soko;
	}

	/**
	 *  伝票区分
	 *
	 * <br>[機  能] 伝票区分を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 伝票区分
	 */
	private JTextField getTxt_denkb() {
		if (txt_denkb == null) {
			txt_denkb = new JTextField();
			txt_denkb.setBounds(210, 30, 29, 24);									//(x,y,w,h)上段
			txt_denkb.setHorizontalAlignment(JTextField.CENTER);
			txt_denkb.setFocusable(false);
		}
		return txt_denkb;
	}

	/**
	 *  伝票名称
	 *
	 * <br>[機  能] 伝票名称を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 伝票名称
	 */
	private JTextField getTxt_dennm() {
		if (txt_dennm == null) {
			txt_dennm = new JTextField();
			txt_dennm.setBounds(240, 30, 79, 24);									//(x,y,w,h)上段
			txt_dennm.setFocusable(false);
		}
		return txt_dennm;
	}

	/**
	 *  仕入先コード
	 *
	 * <br>[機  能] 仕入先コードを設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 仕入先コード
	 */
	private JTextField getTxt_srcode() {
		if (txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 85, 49, 24);									//(x,y,w,h)上段
			txt_srcode.setHorizontalAlignment(JTextField.RIGHT);
			txt_srcode.setFocusable(false);
		}
		return txt_srcode;
	}

	/**
	 *  仕入先
	 *
	 * <br>[機  能] 仕入先名を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 仕入先
	 */
	private JTextField getTxt_srname() {
		if (txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 85, 249, 24);									//(x,y,w,h)上段
			txt_srname.setFocusable(false);
		}
		return txt_srname;
	}

	/**
	 *  発注番号
	 *
	 * <br>[機  能] 発注番号を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 発注番号
	 */
	private JTextField getTxt_hcuno() {
		if (txt_hcuno == null) {
			txt_hcuno = new JTextField();
			txt_hcuno.setBounds(320, 85, 89, 24);									//(x,y,w,h)上段
			txt_hcuno.setHorizontalAlignment(JTextField.CENTER);
			txt_hcuno.setFocusable(false);
		}
		return txt_hcuno;
	}

	/**
	 *  伝票年
	 *
	 * <br>[機  能] 伝票年を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 伝票年
	 */
	private JTextField getTxt_denyy() {
		if (txt_denyy == null) {
			txt_denyy = new JTextField();
			txt_denyy.setBounds(410, 85, 29, 24);									//(x,y,w,h)上段
			txt_denyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_denyy.setFocusable(false);
		}
		return txt_denyy;
	}

	/**
	 *  伝票月
	 *
	 * <br>[機  能] 伝票月を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 伝票月
	 */
	private JTextField getTxt_denmm() {
		if (txt_denmm == null) {
			txt_denmm = new JTextField();
			txt_denmm.setBounds(440, 85, 29, 24);									//(x,y,w,h)上段
			txt_denmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_denmm.setFocusable(false);
		}
		return txt_denmm;
	}

	/**
	 *  伝票日
	 *
	 * <br>[機  能] 伝票日を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 伝票日
	 */
	private JTextField getTxt_dendd() {
		if (txt_dendd == null) {
			txt_dendd = new JTextField();
			txt_dendd.setBounds(470, 85, 29, 24);									//(x,y,w,h)上段
			txt_dendd.setHorizontalAlignment(JTextField.RIGHT);
			txt_dendd.setFocusable(false);
		}
		return txt_dendd;
	}

	/**
	 *  伝票番号
	 *
	 * <br>[機  能] 伝票番号を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 伝票番号
	 */
	private JTextField getTxt_denno() {
		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(500, 85, 89, 24);									//(x,y,w,h)上段
			txt_denno.setFocusable(false);
		}
		return txt_denno;
	}

	/**
	 *  摘要
	 *
	 * <br>[機  能] 摘要を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 摘要
	 */
	private JTextField getTxt_tekiyo() {
		if (txt_tekiyo == null) {
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(590, 85, 269, 24);									//(x,y,w,h)上段
			txt_tekiyo.setFocusable(false);
		}
		return txt_tekiyo;
	}

	/**
	 *  行
	 *
	 * <br>[機  能] 行を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 行
	 */
	private JTextField getTxt_gyo(int ix) {
		if (txt_gyo[ix] == null) {
			int posx = 20;
			// Each detail row is 50 pixels tall. The line-number cell has height 49, so it spans
			// both the upper and lower field lines of one row. For ix 0 it covers 160 to 208.
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);											//(x,y,w,h)上段+
			txt_gyo[ix].setBackground( new Color(240,240,240) );
			txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_gyo[ix].setFocusable(false);
		}
		return txt_gyo[ix];
	}

	/**
	 *  商品コード
	 *
	 * <br>[機  能] 商品コードを設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 商品コード
	 */
	private JTextField getTxt_shcode(int ix) {
		if (txt_shcode[ix] == null) {
			int posx = 50;																	// X座標　50で固定
			// For ix 0 the upper line starts at 160, directly under the header labels at 120 and
			// 140. For ix 4 it starts at 360.
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_shcode[ix] = new JTextField();
 			txt_shcode[ix].setBounds(posx, posy, 149, 24);									//(x,y,w,h)上段
 			txt_shcode[ix].setFocusable(false);
		}
		return txt_shcode[ix];
	}

	/**
	 *  商品名
	 *
	 * <br>[機  能] 商品名を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 商品名
	 */
	private JTextField getTxt_shname(int ix) {
		if (txt_shname[ix] == null) {
			int posx = 200;																	// X座標　200で固定
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_shname[ix] = new JTextField();
 			txt_shname[ix].setBounds(posx, posy, 249, 24);									//(x,y,w,h)上段
 			txt_shname[ix].setFocusable(false);
		}
		return txt_shname[ix];
	}

	/**
	 *  数　量
	 *
	 * <br>[機  能] 数量を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 数　量
	 */
	private JTextField getTxt_suryo(int ix) {
		if (txt_suryo[ix] == null) {
			int posx = 450;																	// X座標　450で固定
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_suryo[ix] = new JTextField();
 			txt_suryo[ix].setBounds(posx, posy, 69, 24);									//(x,y,w,h)上段
 			txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);
 			txt_suryo[ix].setFocusable(false);
		}
		return txt_suryo[ix];
	}

	/**
	 *  単　位
	 *
	 * <br>[機  能] 単位を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 単　位
	 */
	private JTextField getTxt_tani(int ix) {
		if (txt_tani[ix] == null) {
			int posx = 520;																	// X座標　520で固定
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_tani[ix] = new JTextField();
 			txt_tani[ix].setBounds(posx, posy, 69, 24);									//(x,y,w,h)上段
 			txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
 			txt_tani[ix].setFocusable(false);
		}
		return txt_tani[ix];
	}

	/**
	 *  発注単価
	 *
	 * <br>[機  能] 発注単価を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 発注単価
	 */
	private JTextField getTxt_hcutan(int ix) {
		if (txt_hcutan[ix] == null) {
			int posx = 590;																	// X座標　590で固定
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_hcutan[ix] = new JTextField();
 			txt_hcutan[ix].setBounds(posx, posy, 89, 24);									//(x,y,w,h)上段
 			txt_hcutan[ix].setHorizontalAlignment(JTextField.RIGHT);
 			txt_hcutan[ix].setFocusable(false);
		}
		return txt_hcutan[ix];
	}

	/**
	 *  仕入単価
	 *
	 * <br>[機  能] 仕入単価を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 仕入単価
	 */
	private JTextField getTxt_tanka(int ix) {
		if (txt_tanka[ix] == null) {
			int posx = 680;																	// X座標　680で固定
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_tanka[ix] = new JTextField();
 			txt_tanka[ix].setBounds(posx, posy, 89, 24);									//(x,y,w,h)上段
 			txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);
 			txt_tanka[ix].setFocusable(false);
		}
		return txt_tanka[ix];
	}

	/**
	 *  仕入金額
	 *
	 * <br>[機  能] 仕入金額を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 仕入金額
	 */
	private JTextField getTxt_kingak(int ix) {
		if (txt_kingak[ix] == null) {
			int posx = 770;																	// X座標　770で固定
			int posy = (50 * ix) + 160;													// Y座標　初回160 以降50ピッチ
			txt_kingak[ix] = new JTextField();
 			txt_kingak[ix].setBounds(posx, posy, 89, 24);									//(x,y,w,h)上段
 			txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
 			txt_kingak[ix].setFocusable(false);
		}
		return txt_kingak[ix];
	}

	/**
	 *  税区分
	 *
	 * <br>[機  能] 税区分を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 税区分
	 */
	private JTextField getTxt_taxnam(int ix) {
		if (txt_taxnam[ix] == null) {
			int posx = 50;																	// X座標　50で固定
			// The lower line of a row sits 25 pixels below the upper line. For ix 4 this line
			// starts at 385 and ends at 408, just above the total labels at 410.
			int posy = (50 * ix) + 185;													// Y座標　初回185 以降50ピッチ
			txt_taxnam[ix] = new JTextField();
			txt_taxnam[ix].setBounds(posx, posy, 149, 24);									//(x,y,w,h)上段
			txt_taxnam[ix].setBackground( new Color(240,240,240) );
			txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
			txt_taxnam[ix].setFocusable(false);
			txt_taxnam[ix].setVisible(true);
		}
		return txt_taxnam[ix];
	}

	/**
	 *  型　番
	 *
	 * <br>[機  能] 型番を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 型　番
	 */
	private JTextField getTxt_ktban(int ix) {
		if (txt_ktban[ix] == null) {
			int posx = 200;																	// X座標　200で固定
			int posy = (50 * ix) + 185;													// Y座標　初回185 以降50ピッチ
			txt_ktban[ix] = new JTextField();
 			txt_ktban[ix].setBounds(posx, posy, 249, 24);									//(x,y,w,h)上段
 			txt_ktban[ix].setFocusable(false);
		}
		return txt_ktban[ix];
	}

	/**
	 *  ダミー
	 *
	 * <br>[機  能] ダミーを設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return ダミー
	 */
	private JTextField getTxt_dummy(int ix) {
		if (txt_dummy[ix] == null) {
			int posx = 450;																	// X座標　450で固定
			int posy = (50 * ix) + 185;													// Y座標　初回185 以降50ピッチ
			txt_dummy[ix] = new JTextField();
 			txt_dummy[ix].setBounds(posx, posy, 139, 24);									//(x,y,w,h)上段
 			txt_dummy[ix].setBackground( new Color(240,240,240) );
 			txt_dummy[ix].setHorizontalAlignment(JTextField.RIGHT);
 			txt_dummy[ix].setFocusable(false);
		}
		return txt_dummy[ix];
	}

	/**
	 *  備　考
	 *
	 * <br>[機  能] 備考を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  ix
	 * @return 備　考
	 */
	private JTextField getTxt_bikou(int ix) {
		if (txt_bikou[ix] == null) {
			int posx = 590;																	// X座標　590で固定
			int posy = (50 * ix) + 185;													// Y座標　初回185 以降50ピッチ
			txt_bikou[ix] = new JTextField();
 			txt_bikou[ix].setBounds(posx, posy, 269, 24);									//(x,y,w,h)上段
 			txt_bikou[ix].setFocusable(false);
		}
		return txt_bikou[ix];
	}

	/**
	 *  税抜金額計
	 *
	 * <br>[機  能] 税抜金額計を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 税抜金額計
	 */
	private JTextField getTxt_syokei() {
		if (txt_syokei == null) {
			txt_syokei = new JTextField();
			txt_syokei.setBounds(590, 430, 89, 24);									//(x,y,w,h)上段
			txt_syokei.setFocusable(false);
			txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_syokei;
	}

	/**
	 *  消費税全体
	 *
	 * <br>[機  能] 消費税全体を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 消費税全体
	 */
	private JTextField getTxt_zeigak() {
		if (txt_zeigak == null) {
			txt_zeigak = new JTextField();
			txt_zeigak.setBounds(680, 430, 89, 24);									//(x,y,w,h)上段
			txt_zeigak.setFocusable(false);
			txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);

		}
		return txt_zeigak;
	}

	/**
	 *  合計額
	 *
	 * <br>[機  能] 合計額を設定する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return 合計額
	 */
	private JTextField getTxt_gokei() {
		if (txt_gokei == null) {
			txt_gokei = new JTextField();
			txt_gokei.setBounds(770, 430, 89, 24);									//(x,y,w,h)上段
			txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
			txt_gokei.setFocusable(false);
		}
		return txt_gokei;
	}

	/**
	 *  変数の初期化処理
	 *
	 * <br>[機  能] 使用する変数の初期化処理を行う。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return なし
	 */
	private void initClear() {
		txt_inyy   = null;
		txt_inmm   = null;
		txt_indd   = null;
		txt_denkb  = null;
		txt_dennm  = null;
		txt_soko   = null;
		txt_srcode = null;
		txt_srname = null;
		txt_hcuno  = null;
		txt_denyy  = null;
		txt_denmm  = null;
		txt_dendd  = null;

		txt_denno  = null;
		txt_tekiyo = null;

		// The bound of 5 must match the length of the txt_ row arrays and the loop in setItem. A
		// larger bound would index past the arrays.
		for( int i = 0; i < 5; i++ ) {	// 5行定義のため
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_ktban[i]  = null;
			txt_suryo[i]  = null;
			txt_tani[i]   = null;
			txt_hcutan[i] = null;
			txt_tanka[i]  = null;
			txt_kingak[i] = null;
			txt_gyo[i]    = null;
			txt_taxnam[i] = null;
			txt_dummy[i]  = null;
			txt_bikou[i]  = null;
		}

		txt_syokei = null;
		txt_zeigak = null;
		txt_gokei  = null;
	}

	/**
	 *  項目設定処理
	 *
	 * <br>[機  能] 項目の設定処理を行う。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @param  なし
	 * @return なし
	 */
	private void setItem() {
		lbl_inymd  = new JLabel();											// 入力日
		lbl_inymd.setBounds(20, 10, 89, 19);								// (x, y, w, h)
		lbl_inymd.setHorizontalAlignment(JLabel.CENTER);
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new LineBorder(Color.BLACK));
        lbl_inymd.setText("入力日");

		lbl_soko = new JLabel();											// 倉庫
		lbl_soko.setBounds(110, 10, 89, 19);								// (x, y, w, h)
		lbl_soko.setHorizontalAlignment(JLabel.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new LineBorder(Color.BLACK));
        lbl_soko.setText("倉\u3000庫");

        lbl_denkb = new JLabel();											// 伝票区分
		lbl_denkb.setBounds(210, 10, 109, 19);								// (x, y, w, h)
		lbl_denkb.setHorizontalAlignment(JLabel.CENTER);
		lbl_denkb.setBackground(new Color(230, 230, 230));
		lbl_denkb.setOpaque(true);
		lbl_denkb.setBorder(new LineBorder(Color.BLACK));
        lbl_denkb.setText("伝票区分");

        lbl_srname = new JLabel();											//仕入先
        lbl_srname.setBounds(20, 65, 299, 19);								// (x, y, w, h)
        lbl_srname.setHorizontalAlignment(JLabel.CENTER);
        lbl_srname.setBackground(new Color(230, 230, 230));
        lbl_srname.setOpaque(true);
        lbl_srname.setBorder(new LineBorder(Color.BLACK));
        lbl_srname.setText("仕\u3000\u3000入\u3000\u3000先");

        lbl_hcuno = new JLabel();											//発注番号
        lbl_hcuno.setBounds(320, 65, 89, 19);								// (x, y, w, h)
        lbl_hcuno.setHorizontalAlignment(JLabel.CENTER);
        lbl_hcuno.setBackground(new Color(230, 230, 230));
        lbl_hcuno.setOpaque(true);
        lbl_hcuno.setBorder(new LineBorder(Color.BLACK));
        lbl_hcuno.setText("発注番号");

        lbl_denymd = new JLabel();											//伝票日付
        lbl_denymd.setBounds(410, 65, 89, 19);								// (x, y, w, h)
        lbl_denymd.setHorizontalAlignment(JLabel.CENTER);
        lbl_denymd.setBackground(new Color(230, 230, 230));
        lbl_denymd.setOpaque(true);
        lbl_denymd.setBorder(new LineBorder(Color.BLACK));
        lbl_denymd.setText("伝票日付");

        lbl_denno = new JLabel();											//伝票番号
        lbl_denno.setBounds(500, 65, 89, 19);								// (x, y, w, h)
        lbl_denno.setHorizontalAlignment(JLabel.CENTER);
        lbl_denno.setBackground(new Color(230, 230, 230));
        lbl_denno.setOpaque(true);
        lbl_denno.setBorder(new LineBorder(Color.BLACK));
        lbl_denno.setText("伝票番号");

        lbl_tekiyo = new JLabel();											//摘要
        lbl_tekiyo.setBounds(590, 65, 269, 19);								// (x, y, w, h)
        lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
        lbl_tekiyo.setBackground(new Color(230, 230, 230));
        lbl_tekiyo.setOpaque(true);
        lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
        lbl_tekiyo.setText("摘\u3000\u3000要");

        lbl_gyo = new JLabel();												//行
        lbl_gyo.setBounds(20, 120, 29, 39);									// (x, y, w, h)
        lbl_gyo.setHorizontalAlignment(JLabel.CENTER);
        lbl_gyo.setBackground(new Color(230, 230, 230));
        lbl_gyo.setOpaque(true);
        lbl_gyo.setBorder(new LineBorder(Color.BLACK));
        lbl_gyo.setText("行");

        lbl_shcode = new JLabel();											//商品コード
        lbl_shcode.setBounds(50, 120, 149, 19);								// (x, y, w, h)
        lbl_shcode.setHorizontalAlignment(JLabel.CENTER);
        lbl_shcode.setBackground(new Color(230, 230, 230));
        lbl_shcode.setOpaque(true);
        lbl_shcode.setBorder(new LineBorder(Color.BLACK));
        lbl_shcode.setText("商\u3000品\u3000コ\u3000ー\u3000ド");

        lbl_shname = new JLabel();											//商品名
        lbl_shname.setBounds(200, 120, 249, 19);							// (x, y, w, h)
        lbl_shname.setHorizontalAlignment(JLabel.CENTER);
        lbl_shname.setBackground(new Color(230, 230, 230));
        lbl_shname.setOpaque(true);
        lbl_shname.setBorder(new LineBorder(Color.BLACK));
        lbl_shname.setText("商\u3000\u3000\u3000品\u3000\u3000\u3000名");

        lbl_suryo = new JLabel();											//数量
        lbl_suryo.setBounds(450, 120, 69, 19);								// (x, y, w, h)
        lbl_suryo.setHorizontalAlignment(JLabel.CENTER);
        lbl_suryo.setBackground(new Color(230, 230, 230));
        lbl_suryo.setOpaque(true);
        lbl_suryo.setBorder(new LineBorder(Color.BLACK));
        lbl_suryo.setText("数\u3000量");

        lbl_tani = new JLabel();											//単位
        lbl_tani.setBounds(520, 120, 69, 19);								// (x, y, w, h)
        lbl_tani.setHorizontalAlignment(JLabel.CENTER);
        lbl_tani.setBackground(new Color(230, 230, 230));
        lbl_tani.setOpaque(true);
        lbl_tani.setBorder(new LineBorder(Color.BLACK));
        lbl_tani.setText("単位");

        lbl_hcutan = new JLabel();											//発注単価
        lbl_hcutan.setBounds(590, 120, 89, 19);								// (x, y, w, h)
        lbl_hcutan.setHorizontalAlignment(JLabel.CENTER);
        lbl_hcutan.setBackground(new Color(230, 230, 230));
        lbl_hcutan.setOpaque(true);
        lbl_hcutan.setBorder(new LineBorder(Color.BLACK));
        lbl_hcutan.setText("発注単価");

        lbl_tanka = new JLabel();											//仕入単価
        lbl_tanka.setBounds(680, 120, 89, 19);								// (x, y, w, h)
        lbl_tanka.setHorizontalAlignment(JLabel.CENTER);
        lbl_tanka.setBackground(new Color(230, 230, 230));
        lbl_tanka.setOpaque(true);
        lbl_tanka.setBorder(new LineBorder(Color.BLACK));
        lbl_tanka.setText("仕入単価");

        lbl_kingak = new JLabel();											//仕入金額
        lbl_kingak.setBounds(770, 120, 89, 19);								// (x, y, w, h)
        lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
        lbl_kingak.setBackground(new Color(230, 230, 230));
        lbl_kingak.setOpaque(true);
        lbl_kingak.setBorder(new LineBorder(Color.BLACK));
        lbl_kingak.setText("金\u3000\u3000額");

        lbl_tax = new JLabel();												// 税区分
        lbl_tax.setBounds(50, 140, 149, 19);								// (x, y, w, h)
        lbl_tax.setHorizontalAlignment(JLabel.CENTER);
        lbl_tax.setBackground(new Color(230, 230, 230));
        lbl_tax.setOpaque(true);
        lbl_tax.setBorder(new LineBorder(Color.BLACK));
        lbl_tax.setText("税区分");

        lbl_ktban = new JLabel();											//型　番
        lbl_ktban.setBounds(200, 140, 249, 19);								// (x, y, w, h)
        lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
        lbl_ktban.setBackground(new Color(230, 230, 230));
        lbl_ktban.setOpaque(true);
        lbl_ktban.setBorder(new LineBorder(Color.BLACK));
        lbl_ktban.setText("型\u3000番\u3000・\u3000規\u3000格");

        lbl_dummy = new JLabel();											//ダミー [行]
        lbl_dummy.setBounds(450, 140, 139, 19);								// (x, y, w, h)
        lbl_dummy.setHorizontalAlignment(JLabel.CENTER);
        lbl_dummy.setBackground(new Color(230, 230, 230));
        lbl_dummy.setOpaque(true);
        lbl_dummy.setBorder(new LineBorder(Color.BLACK));
        // This label stays blank. It only frames the column above the dummy fields so the grid
        // keeps its borders.
        lbl_dummy.setText("");

        lbl_bikou = new JLabel();											//備考
        lbl_bikou.setBounds(590, 140, 269, 19);								// (x, y, w, h)
        lbl_bikou.setHorizontalAlignment(JLabel.CENTER);
        lbl_bikou.setBackground(new Color(230, 230, 230));
        lbl_bikou.setOpaque(true);
        lbl_bikou.setBorder(new LineBorder(Color.BLACK));
        lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

        lbl_syokei = new JLabel();											//税抜金額計
        lbl_syokei.setBounds(590, 410, 89, 19);								// (x, y, w, h)
        lbl_syokei.setHorizontalAlignment(JLabel.CENTER);
        lbl_syokei.setBackground(new Color(230, 230, 230));
        lbl_syokei.setOpaque(true);
        lbl_syokei.setBorder(new LineBorder(Color.BLACK));
        lbl_syokei.setText("税抜金額計");

        lbl_zeigak = new JLabel();											//消費税額
        lbl_zeigak.setBounds(680, 410, 89, 19);								// (x, y, w, h)
        lbl_zeigak.setHorizontalAlignment(JLabel.CENTER);
        lbl_zeigak.setBackground(new Color(230, 230, 230));
        lbl_zeigak.setOpaque(true);
        lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
        lbl_zeigak.setText("消費税額");

        lbl_gokei = new JLabel();											//合計額
        lbl_gokei.setBounds(770, 410, 89, 19);								// (x, y, w, h)
        lbl_gokei.setHorizontalAlignment(JLabel.CENTER);
        lbl_gokei.setBackground(new Color(230, 230, 230));
        lbl_gokei.setOpaque(true);
        lbl_gokei.setBorder(new LineBorder(Color.BLACK));
        lbl_gokei.setText("税込金額計");

        c.add(lbl_inymd,null);
		c.add(lbl_denkb,null);
        c.add(lbl_soko,null);
        c.add(lbl_srname,null);
        c.add(lbl_hcuno,null);
        c.add(lbl_denymd,null);
        c.add(lbl_denno,null);
        c.add(lbl_tekiyo,null);
        c.add(lbl_shcode,null);
        c.add(lbl_shname,null);
        c.add(lbl_suryo,null);
        c.add(lbl_tani,null);
        c.add(lbl_hcutan,null);
        c.add(lbl_tanka,null);
        c.add(lbl_kingak,null);
        c.add(lbl_gyo,null);
        c.add(lbl_tax,null);
        c.add(lbl_ktban,null);
        c.add(lbl_dummy,null);
        c.add(lbl_bikou,null);
        c.add(lbl_syokei,null);
        c.add(lbl_zeigak,null);
        c.add(lbl_gokei,null);

        c.add(getBtn_end(),null);
        c.add(getTxt_inyy(),null);
		c.add(getTxt_inmm(),null);
		c.add(getTxt_indd(),null);
		c.add(getTxt_soko(),null);
		c.add(getTxt_denkb(),null);
		c.add(getTxt_dennm(),null);
		c.add(getTxt_srcode(),null);
		c.add(getTxt_srname(),null);
		c.add(getTxt_hcuno(),null);
		c.add(getTxt_denyy(),null);
		c.add(getTxt_denmm(),null);
		c.add(getTxt_dendd(),null);

		c.add(getTxt_denno(),null);
		c.add(getTxt_tekiyo(),null);

		// The same five rows are built here as are cleared in initClear. chkRuisk can fill only
		// these rows.
		for(int i = 0; i < 5; i++) {								// 明細5行定義
			c.add(getTxt_shcode(i),null);
			c.add(getTxt_shname(i),null);
			c.add(getTxt_suryo(i) ,null);
			c.add(getTxt_tani(i)  ,null);
			c.add(getTxt_hcutan(i),null);
			c.add(getTxt_tanka(i) ,null);
			c.add(getTxt_kingak(i),null);
			c.add(getTxt_gyo(i) ,null);
			c.add(getTxt_taxnam(i) ,null);
			c.add(getTxt_ktban(i)  ,null);
			c.add(getTxt_dummy(i),null);
			c.add(getTxt_bikou(i) ,null);
		}

		c.add(getTxt_syokei(),null);
		c.add(getTxt_zeigak(),null);
		c.add(getTxt_gokei(),null);

		// Loading runs only after every field is created and added, because chkRuisk writes
		// straight into them.
		chkRuisk();

	}

//=================================================================================================
// 初期処理関連 ここまで
//=================================================================================================

//=================================================================================================
// 画面表示処理 ここから
//=================================================================================================
	/**
	 *  SQL文字列リテラル用のエスケープ
	 *
	 * @param  value 値
	 * @return シングルクォートを二重化した値（nullはそのまま）
	 */
	private static String escapeSql(String value) {
		// Each single quote is doubled so it cannot end the quoted literal early. For example, a'b
		// becomes a''b. null is passed through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 *  累積ファイルの読込み
	 *
	 * <br>[機  能] 伝票累積ファイルを検索する。
	 * <br>[解  説]
	 * <br>[備  考]
	 *
	 * @return 0
	 */
	private int chkRuisk() {

		String wk_denno = sv_denno;	// 伝票番号のセット

		try {
		    dbRuiskh = new DbRuiskh();
		    dbRuiskb = new DbRuiskb();
		    dbSirnam = new DbSirnam();
		    dbSoknam = new DbSoknam();

		    // The result references are reset so that each null check below reflects this call's
		    // own reads.
		    dtRuiskh = null;
		    dtRuiskb = null;
		    dtSirnam = null;
		    dtSoknam = null;

		    sqlQuery = "";
		    sqlQuery += " SELECT";
		    sqlQuery += "  *";
		    sqlQuery += " FROM";
		    sqlQuery += "  ruisk_h";
		    sqlQuery += " WHERE";
		    // The 'S' filter here must match the rb_trisyu filter in the detail query. If they
		    // differ, the header and its lines would come from different record kinds.
		    sqlQuery += " rh_trisyu = 'S' AND";
		    // The document number is quoted and passed through escapeSql because it is text. The
		    // numeric codes in the later queries are concatenated without quotes.
		    sqlQuery += " rh_denno = '" + escapeSql(wk_denno) + "'";

			// A null result is treated as no matching header. All fields then stay blank, and the
			// totals also stay empty.
			dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

			if ( dtRuiskh != null ) {										// 伝票データがあった場合

				// rh_syuymd holds the date as digits, and each part is cut out arithmetically. For
				// 12345678, %1000000 gives 345678, and /10000 then gives 34 as the year.
				// %10000/100 gives 56 as the month, and %100 gives 78 as the day. Only the last
				// two year digits survive, and no leading zero is kept.
				txt_inyy.setText(Integer.toString((dtRuiskh.getInt("rh_syuymd")%1000000)/10000));	// 入力日 年
				txt_inmm.setText(Integer.toString((dtRuiskh.getInt("rh_syuymd")%10000) /100));		// 月
				txt_indd.setText(Integer.toString((dtRuiskh.getInt("rh_syuymd")%100)));				// 日

				txt_denkb.setText(Integer.toString(dtRuiskh.getInt("rh_trikbn")));			// 伝票区分

				int wk_kbn = dtRuiskh.getInt("rh_trikbn");									// 伝票区分
				// idx starts at 0, so a code missing from kb_code is shown with kb_name[0]. No
				// blank or error is shown for it.
				int idx = 0;
				for (int i = 0 ; i < kb_code.length ; i++){
					if (wk_kbn == kb_code[i]){
						idx = i;
						break;
					}
				}
				txt_dennm.setText(kb_name[idx]);										// 伝票区分名称

				txt_srcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));			// 仕入先コード
				txt_hcuno.setText(dtRuiskh.getString("rh_jhno"));							// 伝票番号(発注)
				// This uses the same digit split as the input date, applied to rh_nohymd. The
				// parts are kept in wk_yy, wk_mm and wk_dd before being shown.
				wk_yy = (dtRuiskh.getInt("rh_nohymd")%1000000)/10000;						// 伝票年
				wk_mm = (dtRuiskh.getInt("rh_nohymd")%10000)/100;							// 伝票月
				wk_dd =  dtRuiskh.getInt("rh_nohymd")%100;									// 伝票日

				txt_denyy.setText(Integer.toString(wk_yy));									// 伝票年
				txt_denmm.setText(Integer.toString(wk_mm));									// 伝票月
				txt_dendd.setText(Integer.toString(wk_dd));									// 伝票日

				txt_denno.setText(dtRuiskh.getString("rh_sirden"));							// 伝票番号

				sqlQuery = "";
				sqlQuery += " SELECT";
				sqlQuery += "  *";
				sqlQuery += " FROM";
				sqlQuery += "  sirnam_m";
				sqlQuery += " WHERE ";
				// The supplier code is appended as a bare number because it was read with getInt.
				sqlQuery += "  sr_code = " + dtRuiskh.getInt("rh_torcod");				// 仕入先コード

				dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);

				// An unknown supplier code leaves the name blank while the code itself is still
				// shown.
				if ( dtSirnam != null ) {													// データがあった場合
					txt_srname.setText(dtSirnam.getString("sr_name"));
				}
				else {
					// The name is cleared explicitly on a failed lookup, so no earlier text can
					// remain.
					txt_srname.setText("");
				}

				int ix = 0;
				// The detail query uses the number read back from the header row rather than the
				// value passed in. The displayed details therefore always belong to the header
				// that was found.
				sv_denno = dtRuiskh.getString("rh_denno");
				sqlQuery = "";
				sqlQuery += "SELECT * FROM ruisk_b";
				sqlQuery += " WHERE ";
				sqlQuery += "  rb_trisyu = 'S' AND ";
				sqlQuery += "  rb_denno = '" + escapeSql(sv_denno) +"' ";
				// The ordering on rb_dengno makes screen rows fill in line-number order. The total
				// row falls wherever its line number puts it.
				sqlQuery += " ORDER BY rb_dengno";

				dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);

				// readSequential returns the first row or null, and readNext returns each
				// following row. The loop ends at the first null.
				while (dtRuiskb != null) {

					// Rows whose tax class is 9 carry the document totals. Every other row is a
					// detail line, which takes the next display row and advances ix while a
					// display row is left.
					if( dtRuiskb.getInt("rb_shzeikbn") != 9 && ix < 5 ) {			// 税区分<>合計


						sqlQuery = "";
						sqlQuery += " SELECT";
						sqlQuery += "  *";
						sqlQuery += " FROM";
						sqlQuery += "  soknam_m ";
						sqlQuery += " WHERE ";
						// The warehouse code comes from each detail row rather than from the
						// header.
						sqlQuery += "  sk_code = " + dtRuiskb.getInt("rb_soko");			// 倉庫コード

						// The warehouse is looked up again for every detail row, and txt_soko is
						// overwritten each time. The header shows the warehouse of the last detail
						// row read.
						dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

							// A missing warehouse entry clears the field instead of keeping the
							// previous row's name.
							if ( dtSoknam == null ) {													// データがない場合
								txt_soko.setText("");
							}
							else {
								txt_soko.setText(dtSoknam.getString("sk_name"));		// 倉庫名称
							}

						txt_shcode[ix].setText(dtRuiskb.getString("rb_shocod"));						// 商品コード
						txt_shname[ix].setText(dtRuiskb.getString("rb_shonam"));						// 商品名
						// The width and decimal places for quantity and prices come from shared
						// settings in GyomCommon, so all screens format these figures alike.
						txt_suryo[ix] .setText(edtRtn.doubleToString(dtRuiskb.getDouble("rb_suryo"),
																	6, GyomCommon.pnt_su));					// 数量
						txt_tani[ix]  .setText(dtRuiskb.getString("rb_tani") );							// 単位
						txt_hcutan[ix].setText(edtRtn.doubleToString(dtRuiskb.getDouble("rb_genka"),
																	6, GyomCommon.pnt_tan));				// 発注単価
						txt_tanka[ix] .setText(edtRtn.doubleToString(dtRuiskb.getDouble("rb_tanka"),
																	6, GyomCommon.pnt_tan));				// 仕入単価
						// Amounts are read as whole ints and formatted to width 8, while
						// quantities and prices are read as doubles.
						txt_kingak[ix].setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"),8));		// 金額
						// The line number shown is the stored rb_dengno, not ix+1. Gaps in the
						// stored numbering appear on screen as they are.
						txt_gyo[ix]   .setText(Integer.toString(dtRuiskb.getInt("rb_dengno")) );		// 伝票行

						// Tax classes 0 and 1 add a reduced-rate suffix when rb_shzeiritkbn is
						// nonzero. Any class other than 0, 1 or 2 leaves the tax name empty.
						switch (dtRuiskb.getInt("rb_shzeikbn")) {				// 税区分
							case 0:
								if( dtRuiskb.getInt("rb_shzeiritkbn") == 0 ) {
									txt_taxnam[ix].setText("税抜");
								}
								else {
									txt_taxnam[ix].setText("税抜-軽減");
								}
								break;
							case 1:
								if( dtRuiskb.getInt("rb_shzeiritkbn") == 0 ) {
									txt_taxnam[ix].setText("税込");
								}
								else {
									txt_taxnam[ix].setText("税込-軽減");
								}
								break;
							case 2:
								txt_taxnam[ix].setText("非課税");
								break;
						}

						txt_ktban[ix]  .setText(dtRuiskb.getString("rb_ktban"));
						txt_bikou[ix]  .setText(dtRuiskb.getString("rb_bikou"));
						// Only five detail rows exist on screen, so ix stays below 5. A sixth
						// non-total row is skipped by the ix < 5 test above.
						ix++;
					} else if( dtRuiskb.getInt("rb_shzeikbn") == 9 ) {

						// The total fields are filled only if a class-9 row exists; otherwise they
						// stay empty. If several such rows exist, the last one read wins.
						txt_syokei.setText(edtRtn.intToString(dtRuiskb.getInt("rb_taxout"),8));		// 税抜き金額
						txt_zeigak.setText(edtRtn.intToString(dtRuiskb.getInt("rb_tax"),8));		// 消費税額
						// On the total row, rb_kingak is the tax-included grand total. On detail
						// rows, the same column is the line amount.
						txt_gokei .setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"),8));		// 合計金額
					}
					dtRuiskb = dbRuiskb.readNext();
				}
			}

		} catch (SQLException e) {
    		String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(),
    							e.getClass().getName(), e.getMessage(), sqlQuery );

    		e.printStackTrace();
    		// The method returns 0 on every path, and the constructor ignores the result.
    		return 0;
		} finally {
			dbRuiskh.closeDB(prgname);
			dbRuiskb.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbSoknam.closeDB(prgname);
		}
		// 0 is returned on success as well, so the value never reports the outcome.
		return 0;
	}
}
