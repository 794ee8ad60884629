package valrora;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import subroutine.GetItem;

/**
 * Dialog with header fields, five detail rows, four pairs of fields at the bottom and three total
 * fields.
 */
public class Gyom2011 extends JDialog {

	private Container c = null;
	private JRadioButton btn_add = null;
	private JRadioButton btn_mdy = null;
	private JRadioButton btn_del = null;
	private ButtonGroup group = null;

	private JTextField txt_inyy = null;
	private JTextField txt_inmm = null;
	private JTextField txt_indd = null;
	private JComboBox<String> cmb_soko = null;
	/**
	 * Static, like txt_srcode and txt_shcode, so every instance of this dialog shares one field.
	 * initClear() on any instance nulls it for all of them.
	 */
	private static JTextField txt_denno = null;
	private static JTextField txt_srcode = null;
	private JTextField txt_srname = null;
	private JTextField txt_nokyy = null;
	private JTextField txt_nokmm = null;
	private JTextField txt_nokdd = null;
	private JTextField txt_tekiyo = null;
	private JTextField txt_zeikbn = null;
	private static JTextField txt_shcode[] = new JTextField[5];
	private JTextField txt_shname[] = new JTextField[5];
	private JTextField txt_suryo[] = new JTextField[5];
	private JTextField txt_tani[] = new JTextField[5];
	private JTextField txt_mnokyy[] = new JTextField[5];
	private JTextField txt_mnokmm[] = new JTextField[5];
	private JTextField txt_mnokdd[] = new JTextField[5];
	private JTextField txt_tanka[] = new JTextField[5];
	private JTextField txt_outtan[] = new JTextField[5];
	private JTextField txt_kingak[] = new JTextField[5];
	private JTextField txt_gyo[] = new JTextField[5];
	private JTextField txt_taxout[] = new JTextField[5];
	private JTextField txt_tax[] = new JTextField[5];
	private JTextField txt_taxnam[] = new JTextField[5];
	private JTextField txt_ktban[] = new JTextField[5];
	private JTextField txt_zaiko[] = new JTextField[5];
	private JTextField txt_sirsu[] = new JTextField[5];
	private JTextField txt_bikou[] = new JTextField[5];
	private JTextField txt_shzeikbn[] = new JTextField[5];
	private JTextField txt_shzeiritkbn[] = new JTextField[5];
	private JTextField txt_zeirit[] = new JTextField[5];
	/**
	 * Only four entries, while the row arrays have five, so txt_nouki and txt_hcusu are indexed 0
	 * to 3 and have one getter per index.
	 */
	private JTextField txt_nouki[] =new JTextField[4];
	private JTextField txt_hcusu[] =new JTextField[4];
	private JTextField txt_syokei = null;
	private JTextField txt_zeigak = null;
	private JTextField txt_gokei = null;
	private JLabel lbl_inymd = null;
	private JLabel lbl_soko = null;
	private JLabel lbl_nokymd = null;
	private JLabel lbl_tekiyo = null;
	private JLabel lbl_zeikbn = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_suryo = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_mnokymd = null;
	private JLabel lbl_tanka = null;
	private JLabel lbl_kingak = null;
	private JLabel lbl_gyo = null;
	private JLabel lbl_tax = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_gensu = null;
	private JLabel lbl_sirsu = null;
	private JLabel lbl_bikou = null;
	private JLabel lbl_nouki = null;
	private JLabel lbl_hcusu = null;
	private JLabel lbl_syokei = null;
	private JLabel lbl_zeigak = null;
	private JLabel lbl_gokei = null;
	private JLabel lbl_msg = null;

	/**
	 * Today's date as read from getItem, then split into two-digit year, month and day for the
	 * input-date fields.
	 */
	private  int wk_ymd = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;

	private GetItem getItem = new GetItem();

	/**
	 * This method initializes txt_hcusu_3
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxt_hcusu_3() {

    // Created once and reused until initClear() sets it back to null. Not focusable, so it is
    // skipped by keyboard focus traversal and acts as a display-only value.
    if(txt_hcusu[3] == null) {

		txt_hcusu[3] = new JTextField();
		txt_hcusu[3].setBounds(280, 430, 69, 24);
		txt_hcusu[3].setHorizontalAlignment(SwingConstants.RIGHT);
		txt_hcusu[3].setFocusable(false);

    }

		return txt_hcusu[3];

	}

	/**
	 * Resets the input fields so that their getters create them anew.
	 */
	private void initClear() {

		txt_inyy = null;
		txt_indd = null;
		txt_inmm = null;
		cmb_soko = null;
		txt_denno = null;
		txt_srcode = null;
		txt_srname = null;
		txt_nokyy = null;
		txt_nokmm = null;
		txt_nokdd = null;
		txt_tekiyo = null;
		txt_zeikbn = null;

		for(int i = 0; i < 5; i++) {

			txt_gyo[i] = null;
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_suryo[i] = null;
			txt_tani[i] = null;
			txt_mnokyy[i] = null;
			txt_mnokmm[i] = null;
			txt_mnokdd[i] = null;
			txt_tanka[i] = null;
			txt_outtan[i] = null;
			txt_kingak[i] = null;
			txt_shzeikbn[i] = null;
			txt_shzeiritkbn[i] = null;
			txt_zeirit[i] = null;
			txt_taxnam[i] = null;
			txt_taxout[i] = null;
			txt_tax[i] = null;
			txt_ktban[i] = null;
			txt_zaiko[i] = null;
			txt_bikou[i] = null;
			txt_sirsu[i] = null;

		}

		// Bound is 4, not 5, to match the length of txt_nouki and txt_hcusu.
		for(int i = 0; i < 4; i++) {

			txt_nouki[i] = null;
			txt_hcusu[i] = null;

		}

		txt_syokei = null;
		txt_zeigak = null;
		txt_gokei = null;

	}

	/**
	 * Builds the labels, adds all components to the dialog and sets today's date.
	 */
	private void setItem() {

		lbl_inymd = new JLabel();
		lbl_inymd.setBounds(20, 10, 89, 19);
		lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_inymd.setBackground(new Color(230, 230, 230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_inymd.setText("入力日");

		lbl_soko = new JLabel();
		lbl_soko.setBounds(110, 10, 89, 19);
		lbl_soko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_soko.setBackground(new Color(230, 230, 230));
		lbl_soko.setOpaque(true);
		lbl_soko.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_soko.setText("倉　庫");

		lbl_nokymd = new JLabel();
		lbl_nokymd.setBounds(360, 65, 89, 19);
		lbl_nokymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nokymd.setBackground(new Color(230, 230, 230));
		lbl_nokymd.setOpaque(true);
		lbl_nokymd.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_nokymd.setText("納　　期");

		lbl_tekiyo = new JLabel();
		lbl_tekiyo.setBounds(450, 65, 339, 19);
		lbl_tekiyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tekiyo.setBackground(new Color(230, 230, 230));
		lbl_tekiyo.setOpaque(true);
		lbl_tekiyo.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tekiyo.setText("摘\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000要");

		lbl_zeikbn = new JLabel();
		lbl_zeikbn.setBounds(790, 65, 69, 19);
		lbl_zeikbn.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zeikbn.setBackground(new Color(230, 230, 230));
		lbl_zeikbn.setOpaque(true);
		lbl_zeikbn.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_zeikbn.setText("税区分");

		lbl_gyo = new JLabel();
		lbl_gyo.setBounds(20, 120, 29, 39);
		lbl_gyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gyo.setBackground(new Color(230, 230, 230));
		lbl_gyo.setOpaque(true);
		lbl_gyo.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_gyo.setText("行");

		lbl_shname = new JLabel();
		lbl_shname.setBounds(200, 120, 249, 19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230, 230, 230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_shname.setText("商　　　品　　　名");

		lbl_suryo = new JLabel();
		lbl_suryo.setBounds(450, 120, 69, 19);
		lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_suryo.setBackground(new Color(230, 230, 230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_suryo.setText("数　量");

		lbl_tani = new JLabel();
		lbl_tani.setBounds(520, 120, 69, 19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230, 230, 230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tani.setText("単位");

		lbl_mnokymd = new JLabel();
		lbl_mnokymd.setBounds(590, 120, 89, 19);
		lbl_mnokymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_mnokymd.setBackground(new Color(230, 230, 230));
		lbl_mnokymd.setOpaque(true);
		lbl_mnokymd.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_mnokymd.setText("納　期");

		lbl_tanka = new JLabel();
		lbl_tanka.setBounds(680, 120, 89, 19);
		lbl_tanka.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tanka.setBackground(new Color(230, 230, 230));
		lbl_tanka.setOpaque(true);
		lbl_tanka.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tanka.setText("発注単価");

		lbl_kingak = new JLabel();
		lbl_kingak.setBounds(770, 120, 89, 19);
		lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_kingak.setBackground(new Color(230, 230, 230));
		lbl_kingak.setOpaque(true);
		lbl_kingak.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_kingak.setText("金　　額");

		lbl_tax = new JLabel();
		lbl_tax.setBounds(50, 140, 149, 19);
		lbl_tax.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tax.setBackground(new Color(230, 230, 230));
		lbl_tax.setOpaque(true);
		lbl_tax.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_tax.setText("税区分");

		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(200, 140, 249, 19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230, 230, 230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_ktban.setText("　　型　番　・　規　格");

		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(450, 140, 69, 19);
		lbl_gensu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gensu.setBackground(new Color(230, 230, 230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫");

		lbl_sirsu = new JLabel();
		lbl_sirsu.setBounds(520, 140, 69, 19);
		lbl_sirsu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_sirsu.setBackground(new Color(230, 230, 230));
		lbl_sirsu.setOpaque(true);
		lbl_sirsu.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_sirsu.setText("仕入済数");

		lbl_bikou = new JLabel();
		lbl_bikou.setBounds(590, 140, 269, 19);
		lbl_bikou.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_bikou.setBackground(new Color(230, 230, 230));
		lbl_bikou.setOpaque(true);
		lbl_bikou.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

		lbl_nouki = new JLabel();
		lbl_nouki.setBounds(20, 410, 49, 19);
		lbl_nouki.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nouki.setBackground(new Color(230, 230, 230));
		lbl_nouki.setOpaque(true);
		lbl_nouki.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_nouki.setText("納　期");

		lbl_hcusu = new JLabel();
		lbl_hcusu.setBounds(20, 430, 49, 24);
		lbl_hcusu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_hcusu.setBackground(new Color(230, 230, 230));
		lbl_hcusu.setOpaque(true);
		lbl_hcusu.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_hcusu.setText("発注残");

		lbl_syokei = new JLabel();
		lbl_syokei.setBounds(590, 410, 89, 19);
		lbl_syokei.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_syokei.setBackground(new Color(230, 230, 230));
		lbl_syokei.setOpaque(true);
		lbl_syokei.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_syokei.setText("税抜金額計");

		lbl_zeigak = new JLabel();
		lbl_zeigak.setBounds(680, 410, 89, 19);
		lbl_zeigak.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zeigak.setBackground(new Color(230, 230, 230));
		lbl_zeigak.setOpaque(true);
		lbl_zeigak.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_zeigak.setText("消費税額");

		lbl_gokei = new JLabel();
		lbl_gokei.setBounds(770, 410, 89, 19);
		lbl_gokei.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gokei.setBackground(new Color(230, 230, 230));
		lbl_gokei.setOpaque(true);
		lbl_gokei.setBorder(new javax.swing.border.LineBorder(Color.BLACK));
		lbl_gokei.setText("税込金額計");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 455, 300, 19);
		// If this font family is not installed, Java falls back to its default logical font, so
		// the message still shows but with a different look.
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");


    	// c must be assigned before setItem() runs; it starts as null, and the first add would
    	// then throw.
    	c.add(lbl_inymd, null);
    	c.add(lbl_soko, null);
    	c.add(lbl_nokymd, null);
    	c.add(lbl_tekiyo, null);
    	c.add(lbl_zeikbn, null);
    	c.add(lbl_shname, null);
    	c.add(lbl_suryo, null);
    	c.add(lbl_tani, null);
    	c.add(lbl_mnokymd, null);
    	c.add(lbl_tanka, null);
    	c.add(lbl_kingak, null);
    	c.add(lbl_gyo, null);
    	c.add(lbl_tax, null);
    	c.add(lbl_ktban, null);
    	c.add(lbl_gensu, null);
    	c.add(lbl_sirsu, null);
    	c.add(lbl_bikou, null);
    	c.add(lbl_nouki, null);
    	c.add(lbl_hcusu, null);
    	c.add(lbl_syokei, null);
    	c.add(lbl_zeigak, null);
    	c.add(lbl_gokei, null);
    	c.add(lbl_msg, null);

        c.add(getBtn_add(), null);
        c.add(getBtn_mdy(), null);
        c.add(getBtn_del(), null);
        c.add(getBtn_end(), null);
        c.add(getBtn_sir(), null);
        c.add(getBtn_den(), null);
        c.add(getBtn_sho(), null);
        c.add(getBtn_zai(), null);
        c.add(getBtn_can(), null);
        c.add(getBtn_upt(), null);
        c.add(getTxt_inyy(), null);
    	c.add(getTxt_inmm(), null);
    	c.add(getTxt_indd(), null);
    	c.add(getCmb_soko(), null);
    	c.add(getTxt_denno(), null);
    	c.add(getTxt_srcode(), null);
    	c.add(getTxt_srname(), null);
    	c.add(getTxt_nokyy(), null);
    	c.add(getTxt_nokmm(), null);
    	c.add(getTxt_nokdd(), null);
    	c.add(getTxt_tekiyo(), null);
    	c.add(getTxt_zeikbn(), null);

    	// Adds the fields for all five detail rows; each getter takes the row index 0 to 4.
    	for(int i = 0; i < 5; i++) {

    		c.add(getTxt_shcode(i), null);
    		c.add(getTxt_shname(i), null);
    		c.add(getTxt_suryo(i), null);
    		c.add(getTxt_tani(i), null);
    		c.add(getTxt_mnokyy(i), null);
    		c.add(getTxt_mnokmm(i), null);
    		c.add(getTxt_mnokdd(i), null);
    		c.add(getTxt_tanka(i), null);
    		c.add(getTxt_kingak(i), null);
    		c.add(getTxt_zaikbn(i), null);
    		c.add(getTxt_gyo(i), null);
    		c.add(getTxt_taxnam(i), null);
    		c.add(getTxt_ktban(i), null);
    		c.add(getTxt_zaiko(i), null);
    		c.add(getTxt_sirsu(i), null);
    		c.add(getTxt_bikou(i), null);
    		c.add(getTxt_shzeikbn(i), null);
    		c.add(getTxt_shzeiritkbn(i), null);
    		c.add(getTxt_zeirit(i), null);
    		c.add(getTxt_taxout(i), null);
    		c.add(getTxt_tax(i), null);
    		c.add(getTxt_outtan(i), null);

    	}

    	c.add(getTxt_nouki_0(), null);
    	c.add(getTxt_hcusu_0(), null);
    	c.add(getTxt_nouki_1(), null);
    	c.add(getTxt_hcusu_1(), null);
    	c.add(getTxt_nouki_2(), null);
    	c.add(getTxt_hcusu_2(), null);
    	c.add(getTxt_nouki_3(), null);
    	c.add(getTxt_hcusu_3(), null);
    	c.add(getTxt_syokei(), null);
    	c.add(getTxt_zeigak(), null);
    	c.add(getTxt_gokei(), null);

    	// The group makes the three radio buttons mutually exclusive. It reads btn_add, btn_mdy
    	// and btn_del directly, so it must come after their getters above; a field that is still
    	// null would not be a usable group member.
    	group = new ButtonGroup();
    	group.add(btn_add);
    	group.add(btn_mdy);
    	group.add(btn_del);

    	// Runs before the input date is written, so the date set below is the one left in the
    	// fields whatever clearTable() does to them.
    	clearTable();

    	// split the current date (yyyymmdd) into two-digit year, month and day
    	wk_ymd = getItem.getNowymd();
    	// Keeps only the last two digits of the year. For a yyyymmdd value such as 12345678, %
    	// 1000000 leaves 345678 and / 10000 gives 34; the next two lines give month 56 and day 78.
    	wk_yy = (wk_ymd % 1000000) / 10000;
    	wk_mm = (wk_ymd % 10000) / 100;
    	wk_dd = wk_ymd % 100;

    	// Integer.toString adds no leading zero, so a month or day below 10 (or a two-digit year
    	// such as 05) is shown as a single digit. The field is read directly, which works only
    	// because getTxt_inyy() above has already assigned it.
    	txt_inyy.setText(Integer.toString(wk_yy));
    	txt_inmm.setText(Integer.toString(wk_mm));
    	txt_indd.setText(Integer.toString(wk_dd));
	}

}
