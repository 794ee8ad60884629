package valrora;

import database.DaoDelete;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbCntrol;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbShonam;
import database.DbShozan;
import database.DbSirnam;
import database.DbTanka;

import daldario.Gyom3431;

import inquiry.Gyom0220INQ;
import inquiry.Gyom0230INQ;
import inquiry.Gyom0410INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetTanka;
import subroutine.GetTax;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * Entry dialog for one slip of up to five detail lines (1 to 5 for each tb_ and txt_ array). Each
 * detail line has four delivery-count slots, so tb_nouki and tb_hcusu are [5][4].
 */
public class Gyom2011 extends JDialog{
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom2011";

	/**
	 * クラス変数定義
	 */
	private JDialog dialog = null;		/* ダイアログクラス */
	private Container c = null;			/* コンテナ */
	private String sqlQuery = null;		/* SQL文字列(クエリー) */
	/**
	 * Name of the input group now active, such as "G01", "G02" or "G11". setGroup uses it to
	 * decide which fields take input, and cancelRtn receives it.
	 */
	private String grp = null;
	/**
	 * Set by every focus gain and button action. A field's focusLost check runs only if itemName
	 * still holds that field's own name, so once another handler has claimed it, the pending check
	 * is skipped.
	 */
	private String itemName = null;
	/**
	 * Holds the row index lcnt had when the product button was clicked. The inquiry result is
	 * written back into that row.
	 */
	private int sv_lcnt = 0;
	/**
	 * Static, so every open instance of this dialog shares it. It must be 0 to 4, because it
	 * indexes txt_shcode.
	 */
	private static int lcnt = 0;

	/* ラジオ・ボタン 定義 *****/
	private JRadioButton btn_add  = null;		/* ラジオ・ボタン ADD				*/
	private JRadioButton btn_mdy  = null;		/* ラジオ・ボタン MDY				*/
	private JRadioButton btn_del  = null;		/* ラジオ・ボタン DEL				*/
	private ButtonGroup group = null;			/* ボタン・グループ					*/

	/* コマンド・ボタン 定義 *******/
	private JButton btn_end = null;				/* コマンド・ボタン 戻る			*/
	private JButton btn_sir = null;				/* コマンド・ボタン 仕入先照会		*/
	private JButton btn_den = null;				/* コマンド・ボタン 発注番号照会		*/
	private JButton btn_sho = null;				/* コマンド・ボタン 商品照会			*/
	private JButton btn_zai = null;				/* コマンド・ボタン 在庫照会			*/
	private JButton btn_can = null;				/* コマンド・ボタン 取消			*/
	private JButton btn_upt = null;				/* コマンド・ボタン 更新			*/

	/* テキスト・フィールド 定義 ***/
	private JTextField txt_inyy = null;				/* テキスト・フィールド 入力年 Ｙ	*/
	private JTextField txt_inmm = null;				/* テキスト・フィールド 入力年 Ｍ	*/
	private JTextField txt_indd = null;				/* テキスト・フィールド 入力年 Ｄ	*/
	private JComboBox<String> cmb_soko	= null;				/* コンボ・ボックス 倉庫 		 */
	/**
	 * Static, like txt_srcode and txt_shcode, so these fields are shared by all instances rather
	 * than owned by each dialog.
	 */
	private static JTextField txt_denno  = null;			/* テキスト・フィールド NO	 		 */
	private static JTextField txt_srcode = null;			/* テキスト・フィールド 仕入先コード */
	private JTextField txt_srname = null;			/* テキスト・フィールド 仕入先名 	 */
	private JTextField txt_nokyy	= null;				/* テキスト・フィールド 伝票納期 Ｙ	 */
	private JTextField txt_nokmm	= null;				/* テキスト・フィールド 伝票納期 Ｍ	 */
	private JTextField txt_nokdd	= null;				/* テキスト・フィールド 伝票納期 Ｄ	 */
	private JTextField txt_tekiyo = null;			/* テキスト・フィールド 摘要 		 	 */
	private JTextField txt_zeikbn = null;			/* テキスト・フィールド 税区分	 	 */
	/* 配列テキスト・フィールド ****/
	private static JTextField txt_shcode[] = new JTextField[5];		/* テキスト・フィールド 商品コード 	 */
	private JTextField txt_shname[] = new JTextField[5];				/* テキスト・フィールド 商品名 		 */
	private JTextField txt_suryo[] = new JTextField[5];				/* テキスト・フィールド 数量 		 	 */
	private JTextField txt_tani[] = new JTextField[5];				/* テキスト・フィールド 単位			 */
	private JTextField txt_mnokyy[] = new JTextField[5];				/* テキスト・フィールド 明細納期 Ｙ	 */
	private JTextField txt_mnokmm[] = new JTextField[5];				/* テキスト・フィールド 明細納期 Ｍ	 */
	private JTextField txt_mnokdd[] = new JTextField[5];				/* テキスト・フィールド 明細納期 Ｄ	 */
	private JTextField txt_tanka[] = new JTextField[5];				/* テキスト・フィールド 単価 		 	 */
	private JTextField txt_outtan[] = new JTextField[5];				/* テキスト・フィールド 出庫単価		 */
	private JTextField txt_kingak[] = new JTextField[5];				/* テキスト・フィールド 金額		 	 */
	private JTextField txt_zaikbn[] = new JTextField[5];				/* テキスト・フィールド 在庫区分	 	 */
	private JTextField txt_gyo[] = new JTextField[5];				/* テキスト・フィールド 行番号		 	 */
	private JTextField txt_taxout[] = new JTextField[5];				/* テキスト・フィールド 外税額		 	 */
	private JTextField txt_tax[] = new JTextField[5];				/* テキスト・フィールド 内税額		 	 */
	private JTextField txt_taxnam[] = new JTextField[5];				/* テキスト・フィールド 消費税名		 */
	private JTextField txt_ktban[] = new JTextField[5];				/* テキスト・フィールド 得意先番号 		 */
	private JTextField txt_zaiko[] = new JTextField[5];				/* テキスト・フィールド 在庫数量 		 */
	private JTextField txt_sirsu[] = new JTextField[5];				/* テキスト・フィールド 仕入数量 	 	 */
	private JTextField txt_bikou[] = new JTextField[5];				/* テキスト・フィールド 備考 		 	 */
	private JTextField txt_shzeikbn[] = new JTextField[5];			/* テキスト・フィールド 消費税区分 	 */
	private JTextField txt_shzeiritkbn[] = new JTextField[5];		/* テキスト・フィールド 消費税率区分 	 */
	private JTextField txt_zeirit[] = new JTextField[5];				/* テキスト・フィールド 消費税率 	 	 */
	private JTextField txt_nouki[] = new JTextField[4];			/* テキスト・フィールド 納期回数		 	 */
	private JTextField txt_hcusu[] = new JTextField[4];			/* テキスト・フィールド 回数			 */
	private JTextField txt_syokei = null;			/* テキスト・フィールド 小計 		 	 */
	private JTextField txt_zeigak = null;			/* テキスト・フィールド 消費税額	 	 */
	private JTextField txt_gokei = null;			/* テキスト・フィールド 合計			 */

	/* ラベル 定義 ************************************************************************/
	private JLabel lbl_inymd  = null;	/* ラベル 入力日  */
	private JLabel lbl_soko  = null;
	private JLabel lbl_nokymd  = null;
	private JLabel lbl_tekiyo  = null;
	private JLabel lbl_zeikbn  = null;
	private JLabel lbl_shname	= null;
	private JLabel lbl_suryo  = null;
	private JLabel lbl_tani	= null;
	private JLabel lbl_mnokymd  = null;
	private JLabel lbl_tanka  = null;
	private JLabel lbl_kingak = null;
	private JLabel lbl_gyo  = null;
	private JLabel lbl_tax  = null;
	private JLabel lbl_ktban	= null;
	private JLabel lbl_gensu  = null;
	private JLabel lbl_sirsu  = null;
	private JLabel lbl_bikou  = null;
	private JLabel lbl_nouki	= null;
	private JLabel lbl_hcusu  = null;
	private JLabel lbl_syokei = null;
	private JLabel lbl_zeigak = null;
	private JLabel lbl_gokei  = null;
	private JLabel lbl_msg	= null;		/* ラベル メッセージ */

	/* HSP  Set Key Values */
	private int sav_zeikbn = 0;
	private int sav_zeitmg = 0;
	private int sav_zeirnd = 0;
	private int sav_haskbn = 0;
	private int sav_chkgyo = 0;
	private int sav_chklne = 0;

	/* Save Text */
	private String tb_shcode[] = new String[5];
	private String tb_shname[] = new String[5];
	private double tb_suryo[] = new double[5];
	private String tb_tani[] = new String[5];
	private int tb_mnokyy[] = new int[5];
	private int tb_mnokmm[] = new int[5];
	private int tb_mnokdd[] = new int[5];
	private double tb_tanka[] = new double[5];
	private double tb_outtan[] = new double[5];
	private int tb_kingak[] = new int[5];
	private int tb_gyo[] = new int[5];
	private int tb_taxkbn[] = new int[5];
	private int tb_taxout[] = new int[5];
	private int tb_tax[] = new int[5];
	private String tb_taxnam[] = new String[5];
	private String tb_ktban[] = new String[5];
	private double tb_zaiko[] = new double[5];
	private double tb_sirsu[] = new double[5];
	private String tb_bikou[] = new String[5];
	private double tb_nyusu[] = new double[5];
	private int tb_item[] = new int[5];
	private int tb_shzeikbn[]	 = new int[5];
	private int tb_shzeiritkbn[] = new int[5];
	private int tb_zeirit[]  = new int[5];
	private int tb_zaikbn[]  = new int[5];
	private int tb_nouki[][] = new int[5][4];
	private double tb_hcusu[][] = new double[5][4];

	/* 仕入先フラグ　*/
	private boolean swSirnam = false;
	private int ol_srcode = 0;

	/* 商品コードフラグ　*/
	private boolean swShonam[] = new boolean[5];
	private String ol_shcode[] = new String[5];

	/* オプションBoxの選択アイテムを保持する配列 */
	private String[] kb_item= new String[9];

	/* 日付項目 作業変数 */
	private int wk_ymd = 0;
	private int wk_yymm = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	/* 税率用 作業変数 */
	private int sav_tzeirit;
	private int sav_tzeirit1;
	private int sav_nzeiymd;
	private int sav_nzeirit;
	private int sav_nzeirit1;
	private int sav_zeirit;
	private int sav_zeirit1;

	/* インスタンス作成 */
	private DbCntrol dbCntrol;			/* マスタファイル管理情報ＤＢクラス */
	private DbDenno dbDenno;			/* マスタファイル伝票Ｎｏ情報ＤＢクラス */
	private DbSirnam dbSirnam;			/* マスタファイル仕入情報ＤＢクラス */
	private DbShonam dbShonam;			/* マスタファイル商品情報ＤＢクラス */
	private DbShozan dbShozan;			/* マスタファイル商品在庫情報ＤＢクラス */
	private DbTanka dbTanka;			/* マスタファイル商品単価情報ＤＢクラス */
	private DbJhzanh dbJhzanh;			/* 受払在庫ファイル情報ＤＢクラス */
	private DbJhzanb dbJhzanb;			/* 受払在庫履歴ファイル情報ＤＢクラス */
	private DaoSelect daoSelect;		/* マスタテーブル参照ＤＡＯクラス */
	private DaoInsert daoInsert;		/* マスタテーブル登録ＤＡＯクラス */
	private DaoDelete daoDelete;		/* マスタテーブル削除ＤＡＯクラス */
	private DaoUpdate daoUpdate;		/* マスタテーブル更新ＤＡＯクラス */

	private ResultSet dtCntrol;		/* マスタファイル管理情報ＤＢクラス */
	private ResultSet dtSirnam;		/* マスタファイル仕入情報ＤＢクラス */
	private ResultSet dtShonam;		/* マスタファイル商品情報ＤＢクラス */
	private ResultSet dtShozan;		/* マスタファイル商品在庫情報ＤＢクラス */
	private ResultSet dtJhzan;		/* 受払在庫ファイル情報ＤＢクラス */
	private ResultSet dtJhzanh;		/* 受払在庫ファイル情報ＤＢクラス */
	private ResultSet dtJhzanb;		/* 受払在庫履歴ファイル情報ＤＢクラス */

	private GetItem getItem = new GetItem();		/* 項目取込み処理(GetItem)Classインスタンス作成 */
	private GetTax gtTax = new GetTax();			/* 税率取得(GetTax)Classインスタンス作成 */
	private GetTanka gtTanka = new GetTanka();		/* 単価取得(GetTanka)Classインスタンス作成 */
	private EdtItem edtRtn = new EdtItem();			/* 編集処理(EdtItem)Classインスタンス作成 */
	private CalcRtn calcRtn = new CalcRtn();		/* 計算処理(CalcRtn)Classインスタンス作成 */
	private UpdateRtn updateRtn = new UpdateRtn();	/* 受払・在庫更新処理(UpdateRtn)Classインスタンス作成 */
	private GetKubun getKubun = new GetKubun();		/* オプションボックス区分取得(GetKubun)Classインスタンス作成 */
	private ItemCheck itemCheck = new ItemCheck();	/* 項目チェック(ItemCheck)Classインスタンス作成 */
	private GetWindowSize size = new GetWindowSize();/* ウィンドウ作成サイズ取得(GetWindowSize)Classインスタンス作成 */
	private LogWrite logWrite = new LogWrite();		/* ログファイル作成(LogWrite)Classインスタンス作成 */

	/* コンボボックス用 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	private Vector<String> vecCmbSokoName = new Vector<String>();


	/**
	 * コンストラクターメソッド
	 *
	 * @param f		ダイアログ
	 * @param title	タイトル
	 * @param model	モーダル指定
	 */
	public Gyom2011(JDialog f, String title, boolean model){
		super(f, title, model);

		// Keeps a reference to the dialog. Inside the anonymous listeners, "this" is the listener,
		// so they pass this field as the owner of the inquiry dialogs.
		dialog = this;

		/* ＬＡＦ指定 */
		SetLook setLook = new SetLook();
		// GyomCommonのOS名を使用
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/* ウィンドウの作成 */
		size = new GetWindowSize();
		// The base size is 880 x 555 and calcSize adjusts it for the OS. Every setBounds in this
		// class is an absolute pixel position, because line 281 removes the layout manager.
		int[] dimension = size.calcSize(GyomCommon.os_name, 880, 555);
		setSize(dimension[0], dimension[1]);					/* ウィンドウサイズの指定 */
		setLocationRelativeTo(null);							/* ウィンドウをセンタリング */
		c = getContentPane();									/* コンテント・ペインの取り出し */
		c.setBackground(new Color(240,255,240));				/* 背景色の設定 */
		c.setLayout(null);										/* レイアウトマネージャ指定なし */

		/*** 各種機能  Initialize Setting ***/
		/* 各種項目、他クリア & 初期値設定 */
		initClear();
		/* 画面アイテムの設定 */
		setItem();

		/** 消費税関係未設定チェック */
		if(chkTax() != 0){
			lbl_msg.setText("消費税内容が存在しません");
			lockAll();
			btn_end.setEnabled(true);
		}else{
			grp = "G01";						/* 次の入力フィールド 			*/
			/* 各種項目, 入力付加制御 再設定 */
			this.setGroup(grp);					/* G01*/
		}

		// This runs after either branch above has finished, so it takes place after lockAll as
		// well.
		grp = "G01";						/* 次の入力フィールド 			*/
		/* 各種項目, 入力付加制御 再設定 */
		this.setGroup(grp);					/* G01*/

		/* ダイアログの表示 */
		setVisible(true);
	}

	/**
	 * 戻るボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(760, 5, 100, 30);
			btn_end.setText("戻　る");
			// Buttons in this dialog are not focusable. A click then leaves keyboard focus in the
			// current text field, so that field's focusLost check does not fire just because a
			// button was pressed.
			btn_end.setFocusable(false);

			/* 戻るボタンをクリック時の処理 */
			btn_end.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					// Releases the dialog's native resources. Hiding it alone would keep them
					// alive.
					dispose();
				}
			});
		}
		return btn_end;
	}

	/**
	 * 仕入先照会ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_sir(){
		if (btn_sir == null) {
			btn_sir = new JButton();
			btn_sir.setBounds(20, 65, 339, 19);
			btn_sir.setText("仕　　入　　先");
			btn_sir.setFocusable(false);

			/* 仕入先照会ボタンをクリック時の処理 */
			btn_sir.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Claims itemName before the inquiry opens. When focus leaves the current
					// field, its own check is then skipped.
					itemName = "btnsir";						/* アイテム名 */

					/* 仕入先照会画面の表示 */
					new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);

					/* 仕入先コードにフォーカスセット */
					txt_srcode.setText(Gyom0220INQ.sv_srcode);
					txt_srcode.requestFocusInWindow();
				}
			});
		}
		return btn_sir;
	}

	/**
	 * 発注番号ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_den(){
		if (btn_den == null) {
			btn_den = new JButton();
			btn_den.setBounds(210, 10, 89, 19);
			btn_den.setText("発注番号");
			btn_den.setFocusable(false);

			/* 発注番号ボタンをクリック時の処理 */
			btn_den.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "btnden";						/* アイテム名 */

					/* 発注照会画面の表示 */
					new Gyom0410INQ(dialog, "発注照会(Gyom0410INQ)", true);

					/* 発注番号にフォーカスセット */
					txt_denno.setText(Gyom0410INQ.jhno);
					txt_denno.requestFocusInWindow();

				}
			});
		}
		return btn_den;
	}

	/**
	 * 商品コードボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_sho(){
		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(50, 120, 149, 19);
			btn_sho.setText("商品コード");
			btn_sho.setFocusable(false);

			/* 伝票表示中 商品コードボタンをクリック時の処理 */
			btn_sho.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "btnsho";						/* アイテム名 */
					/* 商品コードテキスト項目のカーソル位置保存 */
					sv_lcnt = lcnt;

					/* 商品照会画面の表示 */
					new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
					/* 商品コードにフォーカスセット */
					txt_shcode[sv_lcnt].setText(Gyom0230INQ.shcode);
					txt_shcode[sv_lcnt].requestFocusInWindow();
				}
			});
		}
		return btn_sho;
	}

	/**
	 * 在庫ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_zai(){
		if (btn_zai == null) {
			btn_zai = new JButton();
			btn_zai.setBounds(20, 475, 100, 30);
			btn_zai.setText("在　庫");
			btn_zai.setFocusable(false);

			/* 在庫照会ボタンをクリック時の処理 */
			btn_zai.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "btnzai";						/* アイテム名 */
					/* 在庫照会画面の表示 */
					new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom2011", 0, "");

				}
			});
		}
		return btn_zai;
	}

	/**
	 * 取消ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_can(){
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(760, 475, 100, 30);
			btn_can.setText("取　消");
			btn_can.setFocusable(false);

			/* 取消ボタンをクリックした時の処理 */
			btn_can.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					itemName = "btncan";			/* "btncan" */

					/** 取消処理 */
					cancelRtn(grp);
				}
			});
			/* 取消ボタンの Enter Key時の処理 */
			btn_can.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						itemName = "btncan";			/* "btncan" */

						/** 取消処理 */
						cancelRtn(grp);
					}
				}
			});
			/* 取消ボタンのFocus入場、退場時の処理 */
			btn_can.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					/* 取消ボタンに入場 */
					btn_can.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e){
					/* 取消ボタンに退場 */
					btn_can.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_can;
	}

	/**
	 * 更新ボタン
	 *
	 * @return JButton
	 */
	private JButton getBtn_upt(){
		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(600, 475, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.setFocusable(false);

			/* 更新ボタンをクリックした時の処理 */
			btn_upt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){
					itemName = "btnupt";			/* "btnupt" */

					/** 更新処理 */
					updateProc();
				}
			});
			/* 更新ボタンの Enter Key時の処理 */
			btn_upt.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						itemName = "btnupt";			/* "btnupt" */

						/** 更新処理 */
						updateProc();
					}
				}
			});
			/* 更新ボタンのFocus入場、退場時の処理 */
			btn_upt.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					/* 更新ボタンに入場 */
					btn_upt.setForeground(new Color(255,0,0));
				}
				public void focusLost(FocusEvent e){
					/* 更新ボタンに退場 */
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	/**
	 * ラジオ・ボタン 登録 処理
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_add(){
		if (btn_add == null) {
			// Registration is the initial mode; the true argument starts this button selected.
			btn_add = new JRadioButton("",true);
			btn_add.setBounds(540, 10, 59, 24);
			btn_add.setBackground(new Color(240,255,240));
			btn_add.setText("登録");
			btn_add.setFocusable(false);

			/*** 登録（ADD)ボタンをクリック時の処理 ***/
			btn_add.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "rdoadd";						/* アイテム名 */
					/* 各グループのクリア処理　*/
					clearG02();
					clearG11();
					clearG21();
					// Registration starts a new slip, so it skips slip-number entry and goes
					// straight to group G11.
					grp = "G11";
					/* 各種項目, 入力付加制御 再設定 */
					setGroup(grp);							/* G11*/
				}
			});
		}
		return btn_add;
	}

	/**
	 * ラジオ・ボタン 修正 処理
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_mdy(){
		if (btn_mdy == null) {
			btn_mdy = new JRadioButton("",false);
			btn_mdy.setBounds(600, 10, 59, 24);
			btn_mdy.setBackground(new Color(240,255,240));
			btn_mdy.setText("修正");
			btn_mdy.setFocusable(false);

			/*** 修正（MDY)ボタンをクリック時の処理 ***/
			btn_mdy.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "rdomdy";						/* アイテム名 */
					/* 各グループのクリア処理　*/
					clearG02();
					clearG11();
					clearG21();
					// Modification needs an existing slip, so it goes to group G02 to enter the
					// slip number first. Deletion does the same.
					grp = "G02";
					/* 各種項目, 入力付加制御 再設定 */
					setGroup(grp);							/* G02*/
				}
			});
		}
		return btn_mdy;
	}

	/**
	 * ラジオ・ボタン 削除 処理
	 *
	 * @return JRadioButton
	 */
	private JRadioButton getBtn_del(){
		if (btn_del == null) {
			btn_del = new JRadioButton("",false);
			btn_del.setBounds(660, 10, 59, 24);
			btn_del.setBackground(new Color(240,255,240));
			btn_del.setText("削除");
			btn_del.setFocusable(false);

			/*** 削除（DEL)ボタンをクリック時の処理 ***/
			btn_del.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					itemName = "rdodel";						/* アイテム名 */
					/* 各グループのクリア処理　*/
					clearG02();
					clearG11();
					clearG21();

					grp = "G02";
					/* 各種項目, 入力付加制御 再設定 */
					setGroup(grp);							/* G02*/
				}
			});
		}
		return btn_del;
	}

	/**
	 * テキスト・フィールド 入力日 Ｙ
	 *
	 * @return JTextField
	 */
	private JTextField getTxt_inyy(){
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20, 30, 29, 24);
			// The input method is switched off because the field takes digits only.
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment(JTextField.RIGHT);

			/***《Enter Key処理 》***/
			txt_inyy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// The mode changes only if checkG01 returns 0. Otherwise focus stays in the
					// date fields. In registration the next group is G11; in modification or
					// deletion it is G02.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkG01() == 0)) {
						//Enterキー処理（入力日 Ｙ項目処理）
						if(btn_add.isSelected()){
							grp = "G11";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G11*/
						}else{
							grp = "G02";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G02*/
						}
					}
				}
			});
			/****《Focus 処理》****/
			txt_inyy.addFocusListener(new FocusAdapter(){
				//フォーカス入場時の処理
				@Override
				public void focusGained(FocusEvent e) {
					/*** 入力日 Ｙ ***/
					itemName = "inyy";				/* アイテム名 */
					txt_inyy.setBackground(new Color(255, 255, 0));
				    // Selects the whole value, so typing replaces the old value instead of adding
				    // to it.
				    txt_inyy.selectAll();
				}
				//フォーカス退場時の処理
				@Override
				public void focusLost(FocusEvent e) {
					txt_inyy.setBackground(new Color(255, 255, 255));
					/** 入力日 Ｙ項目チェック&データセット */
					if(itemName.equals("inyy")){
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

	/**
	 * テキスト・フィールド 入力日 Ｍ
	 *
	 * @return JTextField
	 */
	private JTextField getTxt_inmm() {
		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment(JTextField.RIGHT);

			/***《Enter Key処理 */
			txt_inmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// This follows the same rule as the year field: pressing Enter leaves the date
					// only after checkG01 returns 0.
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) && (checkG01() == 0)) {
						//Enterキー処理（入力日 Ｍ項目処理）
						if(btn_add.isSelected()){
							grp = "G11";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G11*/
						}else{
							grp = "G02";
							/* 各種項目, 入力付加制御 再設定 */
							setGroup(grp);					/* G02*/
						}
					}
				}
			});
			/****《Focus 処理》****/
			txt_inmm.addFocusListener(new FocusAdapter(){
				//フォーカス入場時の処理
				@Override
				public void focusGained(FocusEvent e) {
					/*** 入力日 Ｍ ***/
					itemName = "inmm";				/* アイテム名 */
					txt_inmm.setBackground(new Color(255, 255, 0));
				    txt_inmm.selectAll();
				}
				//フォーカス退場時の処理
				@Override
				public void focusLost(FocusEvent e) {
					txt_inmm.setBackground(new Color(255, 255, 255));
					/** 入力日 Ｍ項目チェック&データセット */
					if(itemName.equals("inmm")){
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}
}
