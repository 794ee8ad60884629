/*
 * Shows one stock-transfer slip in a read-only dialog, found by the slip number passed to the
 * constructor. The constructor sizes and centres the window, resets the field references and calls
 * setItem. setItem lays out the headings and text fields by absolute position, then calls
 * clearTable and startDisplay. startDisplay reads the slip's rows from jhzan_v, fills the header
 * from the first row, looks up both warehouse names in soknam_m, buffers the detail rows and shows
 * the first five. Every text field is created non-focusable, so the return button, which hides and
 * disposes the dialog, is the only control the user operates.
 */
package inquiry;

import database.DaoSelect;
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
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 出庫伝票照会画面
 * 
 */
public class Gyom0160INQ extends JDialog {

	private static final long serialVersionUID = 1L;

	// 自身のプログラム名
	private String prgname = "Gyom0160INQ";
	// 画面
	private Container contentPane = null;
	// SQL
	private String sqlQuery = null;

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// アイテム部品
	////////////////////////////////////////////////////////////////////////////////////////////////

	/** 戻るボタン */
	private JButton btn_end = null;

	/** 入力日(年) */
	private JTextField txt_inyy = null;
	/** 入力日(月) */
	private JTextField txt_inmm = null;
	/** 入力日(日) */
	private JTextField txt_indd = null;
	/** 出庫倉庫 */
	private JTextField txt_otsoko = null;
	/** 入庫倉庫 */
	private JTextField txt_insoko = null;
	/** 出庫番号 */
	private JTextField txt_denno = null;

	/** 商品コード */
	private JTextField[] txt_shcode = new JTextField[5];
	/** 商品名称 */
	private JTextField[] txt_shname = new JTextField[5];
	/** 数　量 */
	private JTextField[] txt_suryo = new JTextField[5];
	/** 単位 */
	private JTextField[] txt_tani = new JTextField[5];
	/** dummy1 */
	private JTextField[] txt_dummy1 = new JTextField[5];
	/** 行番号 */
	private JTextField[] txt_gyo = new JTextField[5];
	/** dummy2 */
	private JTextField[] txt_dummy2 = new JTextField[5];
	/** 型　番 */
	private JTextField[] txt_ktban = new JTextField[5];
	/** dummy3 */
	private JTextField[] txt_dummy3 = new JTextField[5];
	/** 備　考 */
	private JTextField[] txt_bikou = new JTextField[5];

	// 見出し
	/** 入力日 */
	private JLabel lbl_inymd = null;
	/** 出庫倉庫 */
	private JLabel lbl_otsoko = null;
	/** 入庫倉庫 */
	private JLabel lbl_insoko = null;
	/** 出庫番号 */
	private JLabel lbl_denno = null;
	/** 商品コード */
	private JLabel lbl_shcode = null;
	/** 商品名称 */
	private JLabel lbl_shname = null;
	/** 数　量 */
	private JLabel lbl_suryo = null;
	/** 単位 */
	private JLabel lbl_tani = null;
	/** dummy1 */
	private JLabel lbl_dummy1 = null;
	/** 行番号 */
	private JLabel lbl_gyo = null;
	/** dummy2 */
	private JLabel lbl_dummy2 = null;
	/** 型　番 */
	private JLabel lbl_ktban = null;
	/** 現在庫 */
	private JLabel lbl_gensu = null;
	/** 備　考 */
	private JLabel lbl_bikou = null;

	/** 出庫番号 */
	private String sv_denno = "";
	/** 商品コード */
	private String[] tb_shcode = new String[50];
	/** 商品名称 */
	private String[] tb_shname = new String[50];
	/** 数　量 */
	private double[] tb_suryo = new double[50];
	/** 単位 */
	private String[] tb_tani = new String[50];
	/** 行番号 */
	private int[] tb_gyo = new int[50];
	/** 型　番 */
	private String[] tb_ktban = new String[50];
	/** 現在庫 */
	private double[] tb_zaiko = new double[50];
	/** 備　考 */
	private String[] tb_bikou = new String[50];

	/** 作業用日付（年月日） */
	private int wk_ymd = 0;
	/** 作業用日付（年） */
	private int wk_yy = 0;
	/** 作業用日付（月） */
	private int wk_mm = 0;
	/** 作業用日付（日） */
	private int wk_dd = 0;

	// DB
	/** soknam_m アクセス用DAO */
	private DbSoknam dbSoknam;
	/** 一般汎用Select文 アクセス用DAO */
	private DaoSelect daoSelect;

	/** soknam_m からの受取レコード */
	private ResultSet dtSoknam;

	/** jhzan_v からの受取レコード */
	private ResultSet dtJhzan;

	/** 数値編集用 */
	private EdtItem edtRtn = new EdtItem();

	/** 画面サイズ計算用 */
	private GetWindowSize size = new GetWindowSize();

	/** ログ出力用 */
	private LogWrite logWrite = new LogWrite();;

	/**
	 * 処理クラス
	 * 
	 * @param owner
	 *            呼び出し元ダイアログ
	 * @param title
	 *            タイトル
	 * @param modal
	 *            モーダル指定
	 * @param lnk_denno
	 *            出庫番号
	 */
	public Gyom0160INQ(JDialog owner, String title, boolean modal,
			String lnk_denno) {
		// The owner dialog and the modal flag decide whether the caller's window is blocked while
		// this one is open.
		super(owner, title, modal);
		// startDisplay builds its query from this saved field, not from its own parameter, so the
		// value must be stored before setItem runs.
		sv_denno = lnk_denno;

		// ルック＆フィール
		SetLook setLook = new SetLook();
		// The look and feel is applied before any component is built, so the fields and labels
		// created below are made under it.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		// 画面サイズ
		size = new GetWindowSize();
		// 810 by 405 is the base layout size handed to calcSize together with the OS name. The
		// returned array supplies width at index 0 and height at index 1.
		int[] dimension = size.calcSize(GyomCommon.os_name, 810, 405);
		setSize(dimension[0], dimension[1]);
		// 画面中央に表示
		setLocationRelativeTo(null);
		// メインパネルの作成
		contentPane = getContentPane();
		contentPane.setBackground(new Color(220, 230, 230));
		// With a null layout, every label and field appears exactly where its setBounds call puts
		// it. Moving a column means editing the x values of its heading and of all its fields
		// together.
		contentPane.setLayout(null);
		// The getters only build a component when its reference is null, so the reset must come
		// before setItem asks for them.
		initClear();

		// setItem also loads the data, so the database queries run inside the constructor, before
		// the dialog is shown.
		setItem();

		// For a modal dialog this call blocks the caller until the return button disposes the
		// window.
		setVisible(true);
	}

	/** 戻るボタン */
	private JButton getBtn_end() {
		// Built on first request only. Later calls return the same button, so its listener is
		// attached once.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(690, 10, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding and then disposing releases the window. A new instance is needed to
					// show another slip.
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_end;
	}

	/** 入力日(年) */
	private JTextField getTxt_inyy() {
		if (txt_inyy == null) {
			txt_inyy = new JTextField();
			// The year, month and day boxes sit at x 20, 50 and 80, each 29 wide with a 1-pixel
			// gap. Together they fill the 89-pixel 入力日 heading that starts at x 20.
			txt_inyy.setBounds(20, 30, 29, 24);
			txt_inyy.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_inyy.setFocusable(false);
		}
		return txt_inyy;
	}

	/** 入力日(月) */
	private JTextField getTxt_inmm() {
		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			txt_inmm.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_inmm.setFocusable(false);
		}
		return txt_inmm;
	}

	/** 入力日(日) */
	private JTextField getTxt_indd() {
		if (txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);
			txt_indd.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_indd.setFocusable(false);
		}
		return txt_indd;
	}

	/** 出庫倉庫 */
	private JTextField getTxt_otsoko() {
		if (txt_otsoko == null) {
			txt_otsoko = new JTextField();
			txt_otsoko.setBounds(110, 30, 89, 24);
			txt_otsoko.setHorizontalAlignment(SwingConstants.LEFT);
			txt_otsoko.setFocusable(false);
		}
		return txt_otsoko;
	}

	/** 入庫倉庫 */
	private JTextField getTxt_insoko() {
		if (txt_insoko == null) {
			txt_insoko = new JTextField();
			txt_insoko.setBounds(300, 30, 89, 24);
			txt_insoko.setHorizontalAlignment(SwingConstants.LEFT);
			txt_insoko.setFocusable(false);
		}
		return txt_insoko;
	}

	/** 出庫番号 */
	private JTextField getTxt_denno() {
		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(390, 30, 89, 24);
			txt_denno.setHorizontalAlignment(SwingConstants.CENTER);
			txt_denno.setFocusable(false);
		}
		return txt_denno;
	}

	/** 行番号 */
	private JTextField getTxt_gyo(int ix) {
		// Each detail row ix, from 0 to 4, is 50 pixels tall and starts at y 105 + 50*ix. This
		// field is 49 high, so it spans both lines of the row. For ix 2 it covers y 205 to 253,
		// beside the upper line at 205 and the lower line at 230.
		if (txt_gyo[ix] == null) {
			int posx = 20;
			int posy = (50 * ix) + 105;
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);
			txt_gyo[ix].setBackground(new Color(240, 240, 240));
			txt_gyo[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_gyo[ix].setFocusable(false);
		}
		return txt_gyo[ix];
	}

	/** 商品コード */
	private JTextField getTxt_shcode(int ix) {
		// Upper line of the row at y 105 + 50*ix, in the column under the 商品コード heading at x 50.
		if (txt_shcode[ix] == null) {
			int posx = 50;
			int posy = (50 * ix) + 105;
			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			txt_shcode[ix].setFocusable(false);
		}
		return txt_shcode[ix];
	}

	/** 商品名称 */
	private JTextField getTxt_shname(int ix) {
		if (txt_shname[ix] == null) {
			int posx = 200;
			int posy = (50 * ix) + 105;
			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setBackground(new Color(240, 240, 240));
			txt_shname[ix].setFocusable(false);
		}
		return txt_shname[ix];
	}

	/** 数　量 */
	private JTextField getTxt_suryo(int ix) {
		if (txt_suryo[ix] == null) {
			int posx = 450;
			int posy = (50 * ix) + 105;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_suryo[ix].setFocusable(false);
		}
		return txt_suryo[ix];
	}

	/** 単位 */
	private JTextField getTxt_tani(int ix) {
		if (txt_tani[ix] == null) {
			int posx = 520;
			int posy = (50 * ix) + 105;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 39, 24);
			txt_tani[ix].setBackground(new Color(240, 240, 240));
			txt_tani[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_tani[ix].setFocusable(false);
		}
		return txt_tani[ix];
	}

	/** dummy1 */
	private JTextField getTxt_dummy1(int ix) {
		// Fills the rest of the upper line from x 560 to 789, matching the blank heading above it.
		if (txt_dummy1[ix] == null) {
			int posx = 560;
			int posy = (50 * ix) + 105;
			txt_dummy1[ix] = new JTextField();
			txt_dummy1[ix].setBounds(posx, posy, 229, 24);
			txt_dummy1[ix].setBackground(new Color(240, 240, 240));
			txt_dummy1[ix].setFocusable(false);
		}
		return txt_dummy1[ix];
	}

	/** dummy2 */
	private JTextField getTxt_dummy2(int ix) {
		if (txt_dummy2[ix] == null) {
			int posx = 50;
			// Lower line of the row, 25 pixels below the upper line at 130 + 50*ix, under the
			// blank heading at x 50.
			int posy = (50 * ix) + 130;
			txt_dummy2[ix] = new JTextField();
			txt_dummy2[ix].setBounds(posx, posy, 149, 24);
			txt_dummy2[ix].setBackground(new Color(240, 240, 240));
			txt_dummy2[ix].setFocusable(false);
		}
		return txt_dummy2[ix];
	}

	/** 型　番 */
	private JTextField getTxt_ktban(int ix) {
		if (txt_ktban[ix] == null) {
			int posx = 200;
			// Lower line under the 型番・規格 heading, showing the model number buffered for the row.
			int posy = (50 * ix) + 130;
			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].setFocusable(false);
		}
		return txt_ktban[ix];
	}

	/** dummy3 */
	private JTextField getTxt_dummy3(int ix) {
		if (txt_dummy3[ix] == null) {
			// Lower-line column under the 現在庫 heading at x 450, right-aligned like the quantity
			// above it.
			int posx = 450;
			int posy = (50 * ix) + 130;
			txt_dummy3[ix] = new JTextField();
			txt_dummy3[ix].setBounds(posx, posy, 69, 24);
			txt_dummy3[ix].setBackground(new Color(240, 240, 240));
			txt_dummy3[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_dummy3[ix].setFocusable(false);
		}
		return txt_dummy3[ix];
	}

	/** 備　考 */
	private JTextField getTxt_bikou(int ix) {
		if (txt_bikou[ix] == null) {
			// Lower-line remarks column, 269 wide so it ends at x 789 like the upper line.
			int posx = 520;
			int posy = (50 * ix) + 130;
			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 269, 24);
			txt_bikou[ix].setFocusable(false);
		}
		return txt_bikou[ix];
	}

	/**
	 * 設定欄の初期化
	 * 
	 * @return なし
	 */
	private void initClear() {
		// 項目
		txt_inyy = null;
		// Setting these references to null makes the lazy getters called from setItem create new
		// components instead of reusing old ones.
		txt_indd = null;
		txt_inmm = null;
		txt_denno = null;

		// The bound of 5 matches the five detail rows on screen, not the 50 buffer slots.
		for (int i = 0; i < 5; i++) {
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_suryo[i] = null;
			txt_tani[i] = null;

			txt_gyo[i] = null;
			txt_ktban[i] = null;

			txt_bikou[i] = null;
		}
	}

	/**
	 * 項目部品を貼り付け
	 * 
	 * @return なし
	 */
	private void setItem() {
		// 見出
		// 見出(入力日)
		lbl_inymd = new JLabel();
		// Header headings sit on y 10 above the fields at y 30. The detail headings use two lines,
		// at y 65 and 85, mirroring the two-line layout of each detail row.
		lbl_inymd.setBounds(20, 10, 89, 19);
		lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_inymd.setText("入力日");
		// 見出(出庫倉庫)
		lbl_otsoko = new JLabel();
		lbl_otsoko.setBounds(110, 10, 89, 19);
		lbl_otsoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_otsoko.setBackground(new Color(230, 230, 230));
		lbl_otsoko.setOpaque(true);
		lbl_otsoko.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_otsoko.setText("出庫倉庫");
		// 見出(入庫倉庫)
		lbl_insoko = new JLabel();
		lbl_insoko.setBounds(300, 10, 89, 19);
		lbl_insoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_insoko.setBackground(new Color(230, 230, 230));
		lbl_insoko.setOpaque(true);
		lbl_insoko.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_insoko.setText("入庫倉庫");
		// 見出(出庫番号)
		lbl_denno = new JLabel();
		lbl_denno.setBounds(390, 10, 89, 19);
		lbl_denno.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_denno.setBackground(new Color(230, 230, 230));
		lbl_denno.setOpaque(true);
		lbl_denno.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_denno.setText("出庫番号");
		// 見出(行)
		lbl_gyo = new JLabel();
		// 39 high, covering both heading lines from y 65 to 103, just as the row-number fields
		// span both lines of their rows.
		lbl_gyo.setBounds(20, 65, 29, 39);
		lbl_gyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gyo.setBackground(new Color(230, 230, 230));
		lbl_gyo.setOpaque(true);
		lbl_gyo.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_gyo.setText("行");
		// 見出(商品コード)
		lbl_shcode = new JLabel();
		lbl_shcode.setBounds(50, 65, 149, 19);
		lbl_shcode.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shcode.setBackground(new Color(230, 230, 230));
		lbl_shcode.setOpaque(true);
		lbl_shcode.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_shcode.setText("商品コード");
		// 見出(商品名称)
		lbl_shname = new JLabel();
		lbl_shname.setBounds(200, 65, 249, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_shname.setText("商　　　品　　　名");
		// 見出(数　量)
		lbl_suryo = new JLabel();
		lbl_suryo.setBounds(450, 65, 69, 19);
		lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_suryo.setBackground(new Color(230, 230, 230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_suryo.setText("数　量");
		// 見出(単位)
		lbl_tani = new JLabel();
		lbl_tani.setBounds(520, 65, 39, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_tani.setText("単位");
		// 見出(空欄)
		lbl_dummy1 = new JLabel();
		lbl_dummy1.setBounds(560, 65, 229, 19);
		lbl_dummy1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_dummy1.setBackground(new Color(230, 230, 230));
		lbl_dummy1.setOpaque(true);
		lbl_dummy1.setBorder(new LineBorder(Color.black)); // 罫線の作成
		// A blank heading that keeps the bordered grid continuous over the unused upper-line
		// column.
		lbl_dummy1.setText("");
		// 見出(空欄)
		lbl_dummy2 = new JLabel();
		lbl_dummy2.setBounds(50, 85, 149, 19);
		lbl_dummy2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_dummy2.setBackground(new Color(230, 230, 230));
		lbl_dummy2.setOpaque(true);
		lbl_dummy2.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_dummy2.setText("");
		// 見出(型　番　・　規　格)
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(200, 85, 249, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_ktban.setText("型　番　・　規　格");
		// 見出(現在庫)
		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(450, 85, 69, 19);
		lbl_gensu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_gensu.setText("現在庫");
		// 見出(備　　考)
		lbl_bikou = new JLabel();
		lbl_bikou.setBounds(520, 85, 269, 19);
		lbl_bikou.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_bikou.setBackground(new Color(230, 230, 230));
		lbl_bikou.setOpaque(true);
		lbl_bikou.setBorder(new LineBorder(Color.black)); // 罫線の作成
		lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

		// 貼り付け
		// 見出(入力日)
		contentPane.add(lbl_inymd, null);
		// 見出(出庫倉庫)
		contentPane.add(lbl_otsoko, null);
		// 見出(入庫倉庫)
		contentPane.add(lbl_insoko, null);
		// 見出(出庫番号)
		contentPane.add(lbl_denno, null);

		// 見出(商品コード)
		contentPane.add(lbl_shcode, null);
		// 見出(商品名称)
		contentPane.add(lbl_shname, null);
		// 見出(数　量)
		contentPane.add(lbl_suryo, null);
		// 見出(単位)
		contentPane.add(lbl_tani, null);
		// 見出(空欄)
		contentPane.add(lbl_dummy1, null);
		// 見出(行)
		contentPane.add(lbl_gyo, null);
		// 見出(空欄)
		contentPane.add(lbl_dummy2, null);
		// 見出(型　番)
		contentPane.add(lbl_ktban, null);
		// 見出(現在庫)
		contentPane.add(lbl_gensu, null);
		// 見出(備　考)
		contentPane.add(lbl_bikou, null);

		// 戻るボタン
		contentPane.add(getBtn_end(), null);
		// 入力日(年)
		contentPane.add(getTxt_inyy(), null);
		// 入力日(月)
		contentPane.add(getTxt_inmm(), null);
		// 入力日(日)
		contentPane.add(getTxt_indd(), null);

		// 出庫倉庫
		contentPane.add(getTxt_otsoko(), null);
		// 入庫倉庫
		contentPane.add(getTxt_insoko(), null);
		// 出庫番号
		contentPane.add(getTxt_denno(), null);

		// Each of the five rows adds ten fields. The getters create them here, and clearTable and
		// startDisplay below depend on them already existing.
		for (int i = 0; i < 5; i++) {
			// 商品コード
			contentPane.add(getTxt_shcode(i), null);
			// 商品名
			contentPane.add(getTxt_shname(i), null);
			// 数量
			contentPane.add(getTxt_suryo(i), null);
			// 単位
			contentPane.add(getTxt_tani(i), null);
			// 空欄
			contentPane.add(getTxt_dummy1(i), null);
			// 行番号
			contentPane.add(getTxt_gyo(i), null);
			// 空欄
			contentPane.add(getTxt_dummy2(i), null);
			// 型　番
			contentPane.add(getTxt_ktban(i), null);
			// 空欄
			contentPane.add(getTxt_dummy3(i), null);
			// 備　考
			contentPane.add(getTxt_bikou(i), null);
		}
		// 各テーブルの初期化
		clearTable();
		// データテーブル設定
		startDisplay(sv_denno);
	}

	/**
	 * 各テーブルの初期化
	 * 
	 * @return なし
	 */
	private void clearTable() {
		// Resets all 50 buffer slots. An empty code string is the marker startDisplay checks
		// before showing a row. Row numbers start at 1.
		for (int i = 0; i < 50; i++) {
			tb_shcode[i] = "";
			tb_shname[i] = "";
			tb_suryo[i] = 0.00;
			tb_tani[i] = "";
			tb_gyo[i] = i + 1;
			tb_ktban[i] = "";
			tb_zaiko[i] = 0.00;
			tb_bikou[i] = "";
		}
		// Writes 1 to 5 into the row-number fields. This only works after setItem has created
		// them; called earlier, it would dereference null.
		for (int i = 0; i < 5; i++) {
			txt_gyo[i].setText(Integer.toString(i + 1));
		}
	}

	/**
	 * データテーブル設定
	 * 
	 * @param lnk_denno
	 *            出庫番号
	 * @return 常に0
	 */
	private int startDisplay(String lnk_denno) {
		try {

			// DB
			daoSelect = new DaoSelect();
			// Both DAOs are created before any query and closed in the finally block, whether or
			// not reading succeeds.
			dbSoknam = new DbSoknam();
			dtJhzan = null;
			dtSoknam = null;
			// Counts the rows read so far and is the slot index for the next row.
			int ix = 0; // 明細行位置

			// jhzan_v から出庫明細を取得
			sqlQuery = "";
			sqlQuery += " SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_v";
			sqlQuery += " WHERE ";
			sqlQuery += "     jh_trisyu = 'SK'";
			// Doubling each single quote keeps the number inside the SQL literal. For example, A'B
			// becomes 'A''B'. A null number is concatenated as the text null between the quotes.
			sqlQuery += " AND jh_jhno = '"
					+ (sv_denno == null ? null : sv_denno.replace("'", "''"))
					+ "'";
			sqlQuery += " ORDER BY";
			// Sorting by line number makes the buffer slots, and so the five visible rows, follow
			// the slip's line order.
			sqlQuery += " jb_jhgno";
			// ＤＢ読み込み
			dtJhzan = daoSelect.readSequential(sqlQuery, prgname);
			while (dtJhzan != null) {
				// The date, warehouses and number are slip-level values, so they are taken from
				// the first row only.
				if (ix == 0) {
					wk_ymd = dtJhzan.getInt("jh_syuymd");
					// The modulo keeps the last six digits, then the division keeps two of them.
					// For 12345678, the year is 345678 / 10000 = 34, the month is 5678 / 100 = 56
					// and the day is 78.
					wk_yy = (wk_ymd % 1000000) / 10000;
					wk_mm = (wk_ymd % 10000) / 100;
					wk_dd = wk_ymd % 100;

					txt_inyy.setText(Integer.toString(wk_yy));
					txt_inmm.setText(Integer.toString(wk_mm));
					txt_indd.setText(Integer.toString(wk_dd));

					// 出庫倉庫名
					txt_otsoko.setText("");
					sqlQuery = "";
					sqlQuery += " SELECT";
					sqlQuery += "  *";
					sqlQuery += " FROM";
					sqlQuery += "  soknam_m ";
					sqlQuery += " WHERE ";
					// The code is read with getInt and appended unquoted, so the comparison
					// against sk_code is numeric.
					sqlQuery += "  sk_code = "
							+ dtJhzan.getInt("jh_torcod");
					// The field was cleared just above, so a missing warehouse leaves it blank
					// rather than showing text from a previous slip.
					dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
					if (dtSoknam != null) {
						txt_otsoko.setText(dtSoknam.getString("sk_ryk"));
					}
					// 入庫倉庫名
					txt_insoko.setText("");
					sqlQuery = "";
					sqlQuery += " SELECT";
					sqlQuery += "  *";
					sqlQuery += " FROM";
					sqlQuery += "  soknam_m ";
					sqlQuery += " WHERE ";
					sqlQuery += "  sk_code = "
							+ dtJhzan.getInt("jh_noncod");
					// Same lookup, keyed on the receiving warehouse code jh_noncod instead of the
					// issuing code jh_torcod.
					dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
					if (dtSoknam != null) {
						txt_insoko.setText(dtSoknam.getString("sk_ryk"));
					}
					// Shows the number the dialog was opened with, not a column read from the row.
					txt_denno.setText(sv_denno);
				}

				// Copies this row into slot ix. The current stock column of the buffer is not set
				// here.
				tb_shcode[ix] = dtJhzan.getString("jb_shocod");
				tb_shname[ix] = dtJhzan.getString("jb_shonam");
				tb_suryo[ix] = dtJhzan.getDouble("jb_suryo");
				tb_tani[ix] = dtJhzan.getString("jb_tani");
				tb_ktban[ix] = dtJhzan.getString("jb_ktban");
				tb_bikou[ix] = dtJhzan.getString("jb_bikou");
				ix++;
				// Moves to the next row of the same result. Its null return ends the loop.
				dtJhzan = daoSelect.readNext();
			}

			// Only slots 0 to 4 are shown. Slots whose code is still empty leave their row's
			// fields blank.
			for (int i = 0; i < 5; i++) {
				if (tb_shcode[i].length() != 0) {
					txt_shcode[i].setText(tb_shcode[i]);
					txt_shname[i].setText(tb_shname[i]);
					// The quantity is formatted by EdtItem.doubleToString, which receives the
					// arguments 7 and GyomCommon.pnt_su.
					txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7,
							GyomCommon.pnt_su));
					txt_tani[i].setText(tb_tani[i]);
					txt_ktban[i].setText(tb_ktban[i]);
					txt_bikou[i].setText(tb_bikou[i]);
				}
			}
		} catch (SQLException e) {
			// ログ生成
			String msg = "データベース異常";
			// The log receives the stack trace, the exception class, its message and sqlQuery.
			// sqlQuery holds whichever of the three queries was built last, so the failing
			// statement can be identified.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			// Closing both DAOs in finally releases them after normal completion and after an
			// SQLException alike.
			dbSoknam.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		// The result is 0 in every case, and setItem ignores it.
		return 0;
	}
}
