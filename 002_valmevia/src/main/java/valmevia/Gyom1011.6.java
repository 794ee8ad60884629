package valmevia;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import subroutine.GetItem;

/**
 * Dialog whose fixed-position layout is built in setItem. Serializable through JDialog and
 * declares no serialVersionUID, hence the suppression.
 */
@SuppressWarnings("serial")
public class Gyom1011 extends JDialog {
	/**
	 * Container the components are added to. It must be assigned before setItem runs, because
	 * setItem calls c.add without a null check.
	 */
	private Container c = null;
	// 宣言
	// ﾗｼﾞｵﾎﾞﾀﾝ
	private javax.swing.JRadioButton rdo_add = null;  //  @jve:decl-index=0:
	private javax.swing.JRadioButton rdo_mdy = null;  //  @jve:decl-index=0:
	private JRadioButton rdo_del = null;  //  @jve:decl-index=0:
	// ｸﾞﾙｰﾌﾟ
	private javax.swing.ButtonGroup group = null;
	// ﾃｷｽﾄﾎﾞｯｸｽ
	private JTextField txt_inyy = null;  //  @jve:decl-index=0:
	private JTextField txt_indd = null;  //  @jve:decl-index=0:
	private JTextField txt_inmm = null;  //  @jve:decl-index=0:
	// ﾗﾍﾞﾙ
	private JLabel lbl_inymd = null;  //  @jve:decl-index=0:
	private JLabel lbl_soko = null;  //  @jve:decl-index=0:
	private JLabel lbl_denkb = null;  //  @jve:decl-index=0:
	private JLabel lbl_densyu = null;  //  @jve:decl-index=0:
	private JLabel lbl_sykymd = null;  //  @jve:decl-index=0:
	private JLabel lbl_tnname = null;  //  @jve:decl-index=0:
	private JLabel lbl_zeitmg = null;  //  @jve:decl-index=0:
	private JLabel lbl_zeical = null;  //  @jve:decl-index=0:
	private JLabel lbl_nntel = null;  //  @jve:decl-index=0:
	private JLabel lbl_nnfax = null;  //  @jve:decl-index=0:
	private JLabel lbl_nnnsu = null;  //  @jve:decl-index=0:
	private JLabel lbl_nnpost = null;  //  @jve:decl-index=0:
	private JLabel lbl_nnaddr1 = null;  //  @jve:decl-index=0:
	private JLabel lbl_nnaddr2 = null;  //  @jve:decl-index=0:
	private JLabel lbl_nhnymd = null;  //  @jve:decl-index=0:
	private JLabel lbl_toktan = null;  //  @jve:decl-index=0:
	private JLabel lbl_hsname = null;  //  @jve:decl-index=0:
	private JLabel lbl_usname = null;  //  @jve:decl-index=0:
	private JLabel lbl_tekiyo = null;  //  @jve:decl-index=0:
	private JLabel lbl_gyo = null;  //  @jve:decl-index=0:
	private JLabel lbl_shname = null;  //  @jve:decl-index=0:
	private JLabel lbl_suryo = null;  //  @jve:decl-index=0:
	private JLabel lbl_zaiko = null;  //  @jve:decl-index=0:
	private JLabel lbl_tani = null;  //  @jve:decl-index=0:
	private JLabel lbl_tankb = null;  //  @jve:decl-index=0:
	private JLabel lbl_kakrit = null;  //  @jve:decl-index=0:
	private JLabel lbl_kingak = null;  //  @jve:decl-index=0:
	private JLabel lbl_shzeikbn = null;  //  @jve:decl-index=0:
	private JLabel lbl_ktban = null;  //  @jve:decl-index=0:
	private JLabel lbl_bikou = null;  //  @jve:decl-index=0:
	private JLabel lbl_hnbtan = null;  //  @jve:decl-index=0:
	private JLabel lbl_uritan = null;  //  @jve:decl-index=0:
	private JLabel lbl_gentan = null;  //  @jve:decl-index=0:
	private JLabel lbl_syokei = null;  //  @jve:decl-index=0:
	private JLabel lbl_zeigak = null;  //  @jve:decl-index=0:
	private JLabel lbl_sokei = null;  //  @jve:decl-index=0:
	private JLabel lbl_msg = null;  //  @jve:decl-index=0:
	// 変数
	private int wk_ymd = 0;
	/**
	 * Year, month and day split out of wk_ymd. They are kept only to fill the input-date fields.
	 */
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	// ｻﾌﾞﾙｰﾁﾝ
	private GetItem getItem = new GetItem();

	// ﾌﾟﾛﾊﾟﾃｨｰｾｯﾄ
	private void setItem(){
	        // ﾗﾍﾞﾙ
	        // *** 初期表示行 ***
	        // 入力日付
	        lbl_inymd = new JLabel();
	        // Bounds only take effect when c has no layout manager. Under a layout manager these
	        // coordinates would be replaced. Widths are one less than the step to the next column,
	        // e.g. 20+89=109 and the next label starts at 110, so the borders sit side by side.
	        lbl_inymd.setBounds(20,10,89,19);
	        lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_inymd.setBackground(new Color(230,230,230));
	        // A JLabel paints no background until it is opaque, so without this the grey fill set
	        // above never shows.
	        lbl_inymd.setOpaque(true);
	        lbl_inymd.setBorder(new LineBorder(Color.BLACK));
	        lbl_inymd.setText("入力日付");
	        // 出荷倉庫
	        lbl_soko = new JLabel();
	        lbl_soko.setBounds(110,10,89,19);
	        lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_soko.setBackground(new Color(230,230,230));
	        lbl_soko.setOpaque(true);
	        lbl_soko.setBorder(new LineBorder(Color.BLACK));
	        lbl_soko.setText("出荷倉庫");
	        // 伝票区分
	        lbl_denkb = new JLabel();
	        lbl_denkb.setBounds(210,10,109,19);
	        lbl_denkb.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_denkb.setBackground(new Color(230,230,230));
	        lbl_denkb.setOpaque(true);
	        lbl_denkb.setBorder(new LineBorder(Color.BLACK));
	        lbl_denkb.setText("伝票区分");
	        // 伝票種別
	        lbl_densyu = new JLabel();
	        lbl_densyu.setBounds(330,10,59,19);
	        lbl_densyu.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_densyu.setBackground(new Color(230,230,230));
	        lbl_densyu.setOpaque(true);
	        lbl_densyu.setBorder(new LineBorder(Color.BLACK));
	        lbl_densyu.setText("伝票種別");
	        // 出荷日付
	        lbl_sykymd = new JLabel();
	        // Header rows sit on a fixed vertical step of 45 (10, 55 unused, 65, 110, 155, 200).
	        // Moving one row means moving its fields too.
	        lbl_sykymd.setBounds(380,65,89,19);
	        lbl_sykymd.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_sykymd.setBackground(new Color(230,230,230));
	        lbl_sykymd.setOpaque(true);
	        lbl_sykymd.setBorder(new LineBorder(Color.BLACK));
	        lbl_sykymd.setText("出荷日付");
	        // 担当者
	        lbl_tnname = new JLabel();
	        lbl_tnname.setBounds(470,65,149,19);
	        lbl_tnname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tnname.setBackground(new Color(230,230,230));
	        lbl_tnname.setOpaque(true);
	        lbl_tnname.setBorder(new LineBorder(Color.BLACK));
	        lbl_tnname.setText("担 当 者");
	        // 税ﾀｲﾐﾝｸﾞ
	        lbl_zeitmg = new JLabel();
	        lbl_zeitmg.setBounds(620,65,59,19);
	        lbl_zeitmg.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_zeitmg.setBackground(new Color(230,230,230));
	        lbl_zeitmg.setOpaque(true);
	        lbl_zeitmg.setBorder(new LineBorder(Color.BLACK));
	        lbl_zeitmg.setText("税ﾀｲﾐﾝｸﾞ");
	        // 税計算
	        lbl_zeical = new JLabel();
	        lbl_zeical.setBounds(680,65,59,19);
	        lbl_zeical.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_zeical.setBackground(new Color(230,230,230));
	        lbl_zeical.setOpaque(true);
	        lbl_zeical.setBorder(new LineBorder(Color.BLACK));
	        lbl_zeical.setText("税計算");
	        // 納品日付
	        lbl_nhnymd = new JLabel();
	        lbl_nhnymd.setBounds(380,110,89,19);
	        lbl_nhnymd.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nhnymd.setBackground(new Color(230,230,230));
	        lbl_nhnymd.setOpaque(true);
	        lbl_nhnymd.setBorder(new LineBorder(Color.BLACK));
	        lbl_nhnymd.setText("納品日付");
	        // 電話番号
	        lbl_nntel = new JLabel();
	        lbl_nntel.setBounds(470,110,99,19);
	        lbl_nntel.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nntel.setBackground(new Color(230,230,230));
	        lbl_nntel.setOpaque(true);
	        lbl_nntel.setBorder(new LineBorder(Color.BLACK));
	        lbl_nntel.setText("電話番号");
	        // FAX番号
	        lbl_nnfax = new JLabel();
	        lbl_nnfax.setBounds(570,110,99,19);
	        lbl_nnfax.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnfax.setBackground(new Color(230,230,230));
	        lbl_nnfax.setOpaque(true);
	        lbl_nnfax.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnfax.setText("FAX番号");
	        // 納品日数
	        lbl_nnnsu = new JLabel();
	        lbl_nnnsu.setBounds(670,110,69,19);
	        lbl_nnnsu.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnnsu.setBackground(new Color(230,230,230));
	        lbl_nnnsu.setOpaque(true);
	        lbl_nnnsu.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnnsu.setText("納品日数");
	        // 郵便番号
	        lbl_nnpost = new JLabel();
	        lbl_nnpost.setBounds(20,155,79,19);
	        lbl_nnpost.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnpost.setBackground(new Color(230,230,230));
	        lbl_nnpost.setOpaque(true);
	        lbl_nnpost.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnpost.setText("郵便番号");
	        // 住所１
	        lbl_nnaddr1 = new JLabel();
	        lbl_nnaddr1.setBounds(100,155,319,19);
	        lbl_nnaddr1.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnaddr1.setBackground(new Color(230,230,230));
	        lbl_nnaddr1.setOpaque(true);
	        lbl_nnaddr1.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnaddr1.setText("住　　所　　１");
	        // 住所2
	        lbl_nnaddr2 = new JLabel();
	        lbl_nnaddr2.setBounds(420,155,319,19);
	        lbl_nnaddr2.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_nnaddr2.setBackground(new Color(230,230,230));
	        lbl_nnaddr2.setOpaque(true);
	        lbl_nnaddr2.setBorder(new LineBorder(Color.BLACK));
	        lbl_nnaddr2.setText("住　　所　　２");
	        // 得意先担当者
	        lbl_toktan = new JLabel();
	        lbl_toktan.setBounds(20,200,119,19);
	        lbl_toktan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_toktan.setBackground(new Color(230,230,230));
	        lbl_toktan.setOpaque(true);
	        lbl_toktan.setBorder(new LineBorder(Color.BLACK));
	        lbl_toktan.setText("得意先担当者");
	        // 配送方法
	        lbl_hsname = new JLabel();
	        lbl_hsname.setBounds(140,200,99,19);
	        lbl_hsname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_hsname.setBackground(new Color(230,230,230));
	        lbl_hsname.setOpaque(true);
	        lbl_hsname.setBorder(new LineBorder(Color.BLACK));
	        lbl_hsname.setText("配送方法");
	        // 運送方法
	        lbl_usname = new JLabel();
	        lbl_usname.setBounds(240,200,179,19);
	        lbl_usname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_usname.setBackground(new Color(230,230,230));
	        lbl_usname.setOpaque(true);
	        lbl_usname.setBorder(new LineBorder(Color.BLACK));
	        lbl_usname.setText("運送方法");
	        // 摘要
	        lbl_tekiyo = new JLabel();
	        lbl_tekiyo.setBounds(420,200,319,19);
	        lbl_tekiyo.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tekiyo.setBackground(new Color(230,230,230));
	        lbl_tekiyo.setOpaque(true);
	        lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
	        lbl_tekiyo.setText("摘　　要");
	        // Table
	        // 行
	        lbl_gyo = new JLabel();
	        // Height 39 spans both table header lines: 255+39=294, which is where the second line
	        // at 275 ends (275+19).
	        lbl_gyo.setBounds(20,255,29,39);
	        lbl_gyo.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_gyo.setBackground(new Color(230,230,230));
	        lbl_gyo.setOpaque(true);
	        lbl_gyo.setBorder(new LineBorder(Color.BLACK));
	        lbl_gyo.setText("行");
	        // 商品名
	        lbl_shname = new JLabel();
	        lbl_shname.setBounds(200,255,249,19);
	        lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_shname.setBackground(new Color(230,230,230));
	        lbl_shname.setOpaque(true);
	        lbl_shname.setBorder(new LineBorder(Color.BLACK));
	        lbl_shname.setText("商　　　品　　　名");
	        // 数量
	        lbl_suryo = new JLabel();
	        lbl_suryo.setBounds(450,255,69,19);
	        lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_suryo.setBackground(new Color(230,230,230));
	        lbl_suryo.setOpaque(true);
	        lbl_suryo.setBorder(new LineBorder(Color.BLACK));
	        lbl_suryo.setText("数　量");
	        // 単位
	        lbl_tani = new JLabel();
	        lbl_tani.setBounds(520,255,69,19);
	        lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tani.setBackground(new Color(230,230,230));
	        lbl_tani.setOpaque(true);
	        lbl_tani.setBorder(new LineBorder(Color.BLACK));
	        lbl_tani.setText("単位");
	        // 単価区分
	        lbl_tankb = new JLabel();
	        lbl_tankb.setBounds(590,255,59,19);
	        lbl_tankb.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_tankb.setBackground(new Color(230,230,230));
	        lbl_tankb.setOpaque(true);
	        lbl_tankb.setBorder(new LineBorder(Color.BLACK));
	        lbl_tankb.setText("区分");
	        // 金額
	        lbl_kingak = new JLabel();
	        lbl_kingak.setBounds(740,255,89,19);
	        lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_kingak.setBackground(new Color(230,230,230));
	        lbl_kingak.setOpaque(true);
	        lbl_kingak.setBorder(new LineBorder(Color.BLACK));
	        lbl_kingak.setText("金　額");
	        // 消費税区分
	        lbl_shzeikbn = new JLabel();
	        // Starts at x=50, just right of the row label (20+29=49), on the second header line.
	        lbl_shzeikbn.setBounds(50,275,149,19);
	        lbl_shzeikbn.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_shzeikbn.setBackground(new Color(230,230,230));
	        lbl_shzeikbn.setOpaque(true);
	        lbl_shzeikbn.setBorder(new LineBorder(Color.BLACK));
	        lbl_shzeikbn.setText("消費税区分");
	        // 型番・規格
	        lbl_ktban = new JLabel();
	        lbl_ktban.setBounds(200,275,249,19);
	        lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_ktban.setBackground(new Color(230,230,230));
	        lbl_ktban.setOpaque(true);
	        lbl_ktban.setBorder(new LineBorder(Color.BLACK));
	        lbl_ktban.setText("型　番　・　規　格");
	        // 在庫
	        lbl_zaiko = new JLabel();
	        lbl_zaiko.setBounds(450,275,69,19);
	        lbl_zaiko.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_zaiko.setBackground(new Color(230,230,230));
	        lbl_zaiko.setOpaque(true);
	        lbl_zaiko.setBorder(new LineBorder(Color.BLACK));
	        lbl_zaiko.setText("在　庫");
	        // 掛率
	        lbl_kakrit = new JLabel();
	        lbl_kakrit.setBounds(520,275,69,19);
	        lbl_kakrit.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_kakrit.setBackground(new Color(230,230,230));
	        lbl_kakrit.setOpaque(true);
	        lbl_kakrit.setBorder(new LineBorder(Color.BLACK));
	        lbl_kakrit.setText("掛　率");
	        // 備考
	        lbl_bikou = new JLabel();
	        lbl_bikou.setBounds(590,275,239,19);
	        lbl_bikou.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_bikou.setBackground(new Color(230,230,230));
	        lbl_bikou.setOpaque(true);
	        lbl_bikou.setBorder(new LineBorder(Color.BLACK));
	        lbl_bikou.setText("備　　考");
	        // 通常
	        lbl_hnbtan = new JLabel();
	        // Totals line below the five detail rows. It shares the 19-pixel height of the other
	        // headers.
	        lbl_hnbtan.setBounds(20,545,79,19);
	        lbl_hnbtan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_hnbtan.setBackground(new Color(230,230,230));
	        lbl_hnbtan.setOpaque(true);
	        lbl_hnbtan.setBorder(new LineBorder(Color.BLACK));
	        lbl_hnbtan.setText("通　常");
	        // 売単価
	        lbl_uritan = new JLabel();
	        lbl_uritan.setBounds(100,545,79,19);
	        lbl_uritan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_uritan.setBackground(new Color(230,230,230));
	        lbl_uritan.setOpaque(true);
	        lbl_uritan.setBorder(new LineBorder(Color.BLACK));
	        lbl_uritan.setText("売　価");
	        // 原単価
	        lbl_gentan = new JLabel();
	        lbl_gentan.setBounds(180,545,79,19);
	        lbl_gentan.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_gentan.setHorizontalAlignment(SwingConstants.CENTER);
	        lbl_gentan.setBackground(new Color(230,230,230));
	        lbl_gentan.setOpaque(true);
	        lbl_gentan.setBorder(new LineBorder(Color.BLACK));
	        lbl_gentan.setText("原　価");
	        // 税抜金額計
	        lbl_syokei = new JLabel();
	        lbl_syokei.setBounds(560,545,89,19);
	        lbl_syokei.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_syokei.setBackground(new Color(230,230,230));
	        lbl_syokei.setOpaque(true);
	        lbl_syokei.setBorder(new LineBorder(Color.BLACK));
	        // The trailing full-width space keeps right-aligned text off the right border line.
	        lbl_syokei.setText("税抜金額計　");
	        // 消費税額
	        lbl_zeigak = new JLabel();
	        lbl_zeigak.setBounds(650,545,89,19);
	        lbl_zeigak.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_zeigak.setBackground(new Color(230,230,230));
	        lbl_zeigak.setOpaque(true);
	        lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
	        lbl_zeigak.setText("消費税額　");
	        // 税込金額計
	        lbl_sokei = new JLabel();
	        lbl_sokei.setBounds(740,545,89,19);
	        lbl_sokei.setHorizontalAlignment(SwingConstants.RIGHT);
	        lbl_sokei.setBackground(new Color(230,230,230));
	        lbl_sokei.setOpaque(true);
	        lbl_sokei.setBorder(new LineBorder(Color.BLACK));
	        lbl_sokei.setText("税込金額計　");
	        // ﾒｯｾｰｼﾞ①
	        lbl_msg = new JLabel();
	        // Message line with no border and no background, empty until a message is set. It is
	        // 400 wide, so longer text is cut off.
	        lbl_msg.setBounds(20,590,400,19);
	        // If the named font is not installed, Java falls back to a default logical font rather
	        // than failing.
	        lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
	        lbl_msg.setForeground(Color.RED);
	        lbl_msg.setText("");
	        // 追加
	        c.add(lbl_soko, null);
	        c.add(lbl_inymd, null);
	        c.add(lbl_denkb, null);
	        c.add(lbl_densyu, null);
	        c.add(lbl_tnname, null);
	        c.add(lbl_zeitmg, null);
	        c.add(lbl_zeical, null);
	        c.add(lbl_sykymd, null);
	        c.add(lbl_nntel, null);
	        c.add(lbl_nnfax, null);
	        c.add(lbl_nnnsu, null);
	        c.add(lbl_nnpost, null);
	        c.add(lbl_nnaddr1, null);
	        c.add(lbl_nnaddr2, null);
	        c.add(lbl_nhnymd, null);
	        c.add(lbl_toktan, null);
	        c.add(lbl_hsname, null);
	        c.add(lbl_usname, null);
	        c.add(lbl_tekiyo, null);
	        c.add(lbl_shname, null);
	        c.add(lbl_suryo, null);
	        c.add(lbl_zaiko, null);
	        c.add(lbl_tani, null);
	        c.add(lbl_tankb, null);
	        c.add(lbl_kakrit, null);
	        c.add(lbl_kingak, null);
	        c.add(lbl_gyo, null);
	        c.add(lbl_shzeikbn, null);
	        c.add(lbl_ktban, null);
	        c.add(lbl_bikou, null);
	        c.add(lbl_hnbtan, null);
	        c.add(lbl_uritan, null);
	        c.add(lbl_gentan, null);
	        c.add(lbl_syokei, null);
	        c.add(lbl_zeigak, null);
	        c.add(lbl_sokei, null);
	        c.add(lbl_msg, null);
	        // The radio buttons, buttons, combos and fields are all fetched through their getters
	        // and added with absolute bounds like the labels.
	        c.add(getRdo_add(), null);
	        c.add(getRdo_mdy(), null);
	        c.add(getRdo_del(), null);
	        c.add(getBtn_end(), null);
	        c.add(getBtn_den(), null);
	        c.add(getBtn_tok(), null);
	        c.add(getBtn_sam(), null);
	        c.add(getBtn_non(), null);
	        c.add(getBtn_sho(), null);
	        c.add(getBtn_tan(), null);
	        c.add(getBtn_zai(), null);
	        c.add(getBtn_can(), null);
	        c.add(getBtn_upt(), null);
	        c.add(getCmb_jukbn(), null);
	        c.add(getCmb_denkb(), null);
	        c.add(getCmb_hsname(), null);
	        c.add(getCmb_usname(), null);
	        c.add(getCmb_soko(), null);
	        c.add(getTxt_inyy(), null);
	        c.add(getTxt_inmm(), null);
	        c.add(getTxt_indd(), null);
	        c.add(getTxt_denno(), null);
	        c.add(getTxt_denkb(), null);
	        c.add(getTxt_tkcode(), null);
	        c.add(getTxt_tkname(), null);
	        c.add(getTxt_tkkeisyo(), null);
	        c.add(getTxt_sykyy(), null);
	        c.add(getTxt_sykmm(), null);
	        c.add(getTxt_sykdd(), null);
	        c.add(getTxt_tncode(), null);
	        c.add(getTxt_tnname(), null);
	        c.add(getTxt_zeitmg(), null);
	        c.add(getTxt_zeical(), null);
	        c.add(getTxt_nncode(), null);
	        c.add(getTxt_nnname(), null);
	        c.add(getCmb_keisyo(), null);
	        c.add(getTxt_nhnyy(), null);
	        c.add(getTxt_nhnmm(), null);
	        c.add(getTxt_nhndd(), null);
	        c.add(getTxt_nntel(), null);
	        c.add(getTxt_nnfax(), null);
	        c.add(getTxt_nnnsu(), null);
	        c.add(getTxt_nnpost(), null);
	        c.add(getTxt_nnaddr1(), null);
	        c.add(getTxt_nnaddr2(), null);
	        c.add(getTxt_toktan(), null);
	        c.add(getTxt_hscode(), null);
	        c.add(getTxt_uscode(), null);
	        c.add(getTxt_tekiyo(), null);
            // Table
	        for(int i = 0 ; i < 5 ; i++){
	        	// Called with row indexes 0 to 4. Every per-row getter must accept this range, and
	        	// the bound 5 is the number of detail rows on screen.
	        	c.add(getTxt_gyo(i), null);
	            c.add(getTxt_shcode(i), null);
	            c.add(getTxt_shname(i), null);
	            c.add(getTxt_suryo(i), null);
	            c.add(getCmb_tankb(i), null);
	            c.add(getTxt_tani(i), null);
	            c.add(getTxt_tanka(i), null);
	            c.add(getTxt_kingak(i), null);
	            c.add(getTxt_zaikbn(i), null);
	            c.add(getTxt_taxnam(i), null);
	            c.add(getTxt_ktban(i), null);
	            c.add(getTxt_zaiko(i), null);
	            c.add(getTxt_kakrit(i), null);
	            c.add(getTxt_bikou(i), null);
	            c.add(gettxt_shzeikbn(i), null);
	            c.add(gettxt_shzeiritkbn(i), null);
	            c.add(gettxt_zeirit(i), null);
	            c.add(getTxt_taxout(i), null);
	            c.add(getTxt_tax(i), null);
	            c.add(getTxt_outtan(i), null);
	            c.add(getTxt_genka(i), null);
	            c.add(getTxt_arari(i), null);
	        }
	        c.add(getTxt_hnbtan(), null);
	        c.add(getTxt_uritan(), null);
	        c.add(getTxt_gentan(), null);
	        c.add(getTxt_syokei(), null);
	        c.add(getTxt_zeigak(), null);
	        c.add(getTxt_sokei(), null);
            // ｸﾞﾙｰﾌﾟ
	        group = new ButtonGroup();
	        // ButtonGroup.add ignores null, so rdo_add, rdo_mdy and rdo_del must already hold the
	        // buttons added above. Otherwise the three act independently instead of allowing only
	        // one selection.
	        group.add(rdo_add);
	        group.add(rdo_mdy);
	        group.add(rdo_del);

	        // 初期化
	        clearTable();
	        // 日付設定
	        wk_ymd = getItem.getNowymd();
	        // The modulo 1000000 drops everything above the last six digits, then the division by
	        // 10000 keeps two. With 12345678 this gives year 34, month 56 and day 78. Only a
	        // two-digit year is shown.
	        wk_yy = wk_ymd % 1000000 / 10000;
	        wk_mm = wk_ymd % 10000 / 100;
	        wk_dd = wk_ymd % 100;
			// Integer.toString drops leading zeros, so a month or day of 07 is shown as "7".
			txt_inyy.setText(Integer.toString(wk_yy));
			txt_inmm.setText(Integer.toString(wk_mm));
			txt_indd.setText(Integer.toString(wk_dd));

}
}
