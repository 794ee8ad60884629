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
import javax.swing.border.LineBorder;
import subroutine.GetItem;

/**
 * Dialog laid out with fixed pixel bounds. Each field is built on first call to its getter and
 * reused after that. txt_srcode, txt_hcuno, txt_denno and txt_shcode are static, so every instance
 * of this dialog shares them, and the newest one to build them replaces them for all the others.
 */
public class Gyom2012 extends JDialog {
  private Container          c  = null;
  private JRadioButton    btn_add = null;
  private JRadioButton    btn_mdy = null;
  private JRadioButton    btn_del = null;
  private ButtonGroup     group = null;
  private JTextField      txt_inyy  = null;
  private JTextField      txt_inmm  = null;
  private JTextField      txt_indd  = null;
  private JComboBox<String>     cmb_soko  = null;
  private JTextField      txt_denkb = null;
  private JComboBox<String>     cmb_denkb = null;
  private static JTextField txt_srcode = null;
  private JTextField      txt_srname = null;
  private static JTextField txt_hcuno = null;
  private JTextField      txt_denyy = null;
  private JTextField      txt_denmm = null;
  private JTextField      txt_dendd = null;
  private static JTextField txt_denno = null;
  private JTextField      txt_tekiyo = null;
  /**
   * Five detail rows. Each per-row array and each loop below uses the literal 5, so a change to
   * the row count has to touch them all together.
   */
  private static JTextField[] txt_shcode  = new JTextField[5];
  private JTextField[] txt_shname  = new JTextField[5];
  private JTextField[] txt_suryo   = new JTextField[5];
  private JTextField[] txt_tani    = new JTextField[5];
  private JTextField[] txt_hcutan  = new JTextField[5];
  private JTextField[] txt_tanka   = new JTextField[5];
  private JTextField[] txt_kingak  = new JTextField[5];
  private JTextField[] txt_dtgno   = new JTextField[5];
  private JTextField[] txt_zaikbn  = new JTextField[5];
  private JTextField[] txt_gyo     = new JTextField[5];
  private JTextField[] txt_taxnam  = new JTextField[5];
  private JTextField[] txt_ktban   = new JTextField[5];
  private JTextField[] txt_hcusu   = new JTextField[5];
  private JTextField[] txt_sirsu   = new JTextField[5];
  private JTextField[] txt_bikou   = new JTextField[5];
  private JTextField[] txt_shzeikbn   = new JTextField[5];
  private JTextField[] txt_shzeiritkbn   = new JTextField[5];
  private JTextField[] txt_zeirit   = new JTextField[5];
  private JTextField[] txt_taxout   = new JTextField[5];
  private JTextField[] txt_tax   = new JTextField[5];
  private JTextField[] txt_outtan   = new JTextField[5];
  private JTextField      txt_syokei = null;
  private JTextField      txt_zeigak = null;
  private JTextField      txt_gokei = null;
  private JLabel      lbl_inymd       = null;
  private JLabel      lbl_denkb       = null;
  private JLabel      lbl_soko        = null;
  private JLabel      lbl_denymd      = null;
  private JLabel      lbl_tekiyo      = null;
  private JLabel      lbl_shname      = null;
  private JLabel      lbl_suryo       = null;
  private JLabel      lbl_tani        = null;
  private JLabel      lbl_hcutan      = null;
  private JLabel      lbl_tanka       = null;
  private JLabel      lbl_kingak      = null;
  private JLabel      lbl_gyo         = null;
  private JLabel      lbl_tax         = null;
  private JLabel      lbl_ktban       = null;
  private JLabel      lbl_hcuzan      = null;
  private JLabel      lbl_sirsu       = null;
  private JLabel      lbl_bikou       = null;
  private JLabel      lbl_syokei      = null;
  private JLabel      lbl_zeigak      = null;
  private JLabel      lbl_gokei       = null;
  private JLabel lbl_msg        = null;
  private int wk_ymd = 0;
  private int wk_yy  = 0;
  private int wk_mm  = 0;
  private int wk_dd  = 0;
  private GetItem getItem = new GetItem();
  // hidden per-row field, kept off screen and never focused
  private JTextField getTxt_outtan(int ix){
	  // Built once per row index. After that, the same field comes back until initClear drops the
	  // reference.
	  if( txt_outtan[ix] == null ){
		  // 825 + 215 + 80 = 1120.
		  int posx = 825 + 215 + 80;
		  // Rows are 50 pixels apart, starting at 185. ix 0 gives 185 and ix 4 gives 385, so the
		  // last row's field ends at 409, just above the totals labels at y 410.
		  int posy = (50 * ix) + 135 + 50;
		  txt_outtan[ix] = new JTextField();
		  txt_outtan[ix].setBounds(posx, posy, 39, 24);
		  txt_outtan[ix].setFocusable(false);
		  txt_outtan[ix].setVisible(false);
		  txt_outtan[ix].setHorizontalAlignment(SwingConstants.RIGHT);
	  }
	  return txt_outtan[ix];
  }
  /**
   * Totals fields sit at y 430, directly under their labels at y 410. Their x positions (590, 680,
   * 770) match lbl_syokei, lbl_zeigak and lbl_gokei. They are not focusable, so Tab skips them.
   */
  private JTextField getTxt_syokei(){
	  if( txt_syokei == null ){
		  int posx = 590;
		  int posy = 430;
		  txt_syokei = new JTextField();
		  txt_syokei.setBounds(posx, posy, 89, 24);
		  txt_syokei.setFocusable(false);
		  txt_syokei.setHorizontalAlignment(SwingConstants.RIGHT);
	  }
	  return txt_syokei;
  }
  private JTextField getTxt_zeigak(){
	  if( txt_zeigak == null ){
		  int posx = 680;
		  int posy = 430;
		  txt_zeigak = new JTextField();
		  txt_zeigak.setBounds(posx, posy, 89, 24);
		  txt_zeigak.setFocusable(false);
		  txt_zeigak.setHorizontalAlignment(SwingConstants.RIGHT);
	  }
	  return txt_zeigak;
  }
  private JTextField getTxt_gokei(){
	  if( txt_gokei == null ){
		  int posx = 770;
		  int posy = 430;
		  txt_gokei = new JTextField();
		  txt_gokei.setBounds(posx, posy, 89, 24);
		  txt_gokei.setHorizontalAlignment(SwingConstants.RIGHT)  ;
		  txt_gokei.setFocusable(false);
	  }
	  return txt_gokei;
  }
  /**
   * Dropping these references makes the next getter call build a new component. The old components
   * are not removed from c here. The static fields are nulled too, which also affects any other
   * open instance. Labels, buttons and group are not reset; setItem always makes new labels.
   */
  private void initClear(){
	  txt_inyy = null;
	  txt_inmm = null;
	  txt_indd = null;
	  txt_denkb= null;
	  cmb_denkb= null;
	  cmb_soko = null;
	  txt_srcode= null;
	  txt_srname= null;
	  txt_hcuno = null;
	  txt_denyy = null;
	  txt_denmm = null;
	  txt_dendd = null;
	  txt_denno = null;
	  txt_tekiyo= null;
	  // Bound must stay equal to the array length of 5.
	  for(int i=0; i < 5; i++){
		  txt_shcode[i]  = null;
                  txt_shname[i]  = null;
		  txt_suryo[i]   = null;
		  txt_tani[i]    = null;
		  txt_hcutan[i]  = null;
		  txt_tanka[i]   = null;
		  txt_kingak[i]  = null;
		  txt_dtgno[i]   = null;
		  txt_zaikbn[i]  = null;
		  txt_gyo[i]     = null;
		  txt_taxnam[i]  = null;
		  txt_ktban[i]   = null;
		  txt_hcusu[i]   = null;
		  txt_sirsu[i]   = null;
		  txt_bikou[i]   = null;
		  txt_shzeikbn[i]   = null;
		  txt_shzeiritkbn[i]   = null;
		  txt_zeirit[i]   = null;
		  txt_taxout[i]   = null;
		  txt_tax[i]   = null;
		  txt_outtan[i]   = null;
	  }
	  txt_syokei = null;
	  txt_zeigak = null;
	  txt_gokei = null;
  }
  /**
   * Needs c to be set before it runs, since every component is added through c.add. Builds all
   * labels, then adds labels, buttons and fields, then groups the radio buttons and fills in
   * today's date.
   */
  private void setItem(){
	  lbl_inymd = new JLabel();
	  lbl_inymd.setBounds(20, 10, 89, 19);
	  lbl_inymd.setHorizontalAlignment(JLabel.CENTER);
	  lbl_inymd.setBackground(new Color(230,230,230));
	  lbl_inymd.setOpaque(true);
	  lbl_inymd.setBorder(new LineBorder(Color.BLACK));
	  lbl_inymd.setText("\u5165\u529b\u65e5");
	  lbl_soko = new JLabel();
	  lbl_soko.setBounds(110, 10, 89, 19);
	  lbl_soko.setHorizontalAlignment(JLabel.CENTER);
	  lbl_soko.setBackground(new Color(230,230,230));
	  lbl_soko.setOpaque(true);
	  lbl_soko.setBorder(new LineBorder(Color.BLACK));
	  lbl_soko.setText("\u5009\u3000\u5eab");
	  lbl_denkb = new JLabel();
	  lbl_denkb.setBounds(210, 10, 109, 19);
	  lbl_denkb.setHorizontalAlignment(JLabel.CENTER);
	  lbl_denkb.setBackground(new Color(230,230,230));
	  lbl_denkb.setOpaque(true);
	  lbl_denkb.setBorder(new LineBorder(Color.BLACK));
	  lbl_denkb.setText("\u4f1d\u7968\u533a\u5206");
	  lbl_denymd = new JLabel();
	  lbl_denymd.setBounds(410, 65, 89, 19);
	  lbl_denymd.setHorizontalAlignment(JLabel.CENTER);
	  lbl_denymd.setBackground(new Color(230,230,230));
	  lbl_denymd.setOpaque(true);
	  lbl_denymd.setBorder(new LineBorder(Color.BLACK));
	  lbl_denymd.setText("\u4f1d\u7968\u65e5\u4ed8");
	  lbl_tekiyo = new JLabel();
	  lbl_tekiyo.setBounds(590, 65, 269, 19);
	  lbl_tekiyo.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tekiyo.setBackground(new Color(230,230,230));
	  lbl_tekiyo.setOpaque(true);
	  lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
	  lbl_tekiyo.setText("\u6458\u3000\u3000\u8981");
	  lbl_gyo = new JLabel();
	  // Height 39 spans both header rows at y 120 and y 140. The other headers are 19 high and
	  // fill one row each.
	  lbl_gyo.setBounds(20, 120, 29, 39);
	  lbl_gyo.setHorizontalAlignment(JLabel.CENTER);
	  lbl_gyo.setBackground(new Color(230,230,230));
	  lbl_gyo.setOpaque(true);
	  lbl_gyo.setBorder(new LineBorder(Color.BLACK));
	  lbl_gyo.setText("\u884c");
	  lbl_shname = new JLabel();
	  lbl_shname.setBounds(200, 120, 249, 19);
	  lbl_shname.setHorizontalAlignment(JLabel.CENTER);
	  lbl_shname.setBackground(new Color(230,230,230));
	  lbl_shname.setOpaque(true);
	  lbl_shname.setBorder(new LineBorder(Color.BLACK));
	  lbl_shname.setText("\u5546\u3000\u3000\u3000\u54c1\u3000\u3000\u3000\u540d");
	  lbl_suryo = new JLabel();
	  lbl_suryo.setBounds(450, 120, 69, 19);
	  lbl_suryo.setHorizontalAlignment(JLabel.CENTER);
	  lbl_suryo.setBackground(new Color(230,230,230));
	  lbl_suryo.setOpaque(true);
	  lbl_suryo.setBorder(new LineBorder(Color.BLACK));
	  lbl_suryo.setText("\u6570\u3000\u91cf");
	  lbl_tani = new JLabel();
	  lbl_tani.setBounds(520, 120, 69, 19);
	  lbl_tani.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tani.setBackground(new Color(230,230,230));
	  lbl_tani.setOpaque(true);
	  lbl_tani.setBorder(new LineBorder(Color.BLACK));
	  lbl_tani.setText("\u5358\u4f4d");
	  lbl_hcutan = new JLabel();
	  lbl_hcutan.setBounds(590, 120, 89, 19);
	  lbl_hcutan.setHorizontalAlignment(JLabel.CENTER);
	  lbl_hcutan.setBackground(new Color(230,230,230));
	  lbl_hcutan.setOpaque(true);
	  lbl_hcutan.setBorder(new LineBorder(Color.BLACK));
	  lbl_hcutan.setText("\u767a\u6ce8\u5358\u4fa1");
	  lbl_tanka = new JLabel();
	  lbl_tanka.setBounds(680, 120, 89, 19);
	  lbl_tanka.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tanka.setBackground(new Color(230,230,230));
	  lbl_tanka.setOpaque(true);
	  lbl_tanka.setBorder(new LineBorder(Color.BLACK));
	  lbl_tanka.setText("\u4ed5\u5165\u5358\u4fa1");
	  lbl_kingak = new JLabel();
	  lbl_kingak.setBounds(770, 120, 89, 19);
	  lbl_kingak.setHorizontalAlignment(JLabel.CENTER);
	  lbl_kingak.setBackground(new Color(230,230,230));
	  lbl_kingak.setOpaque(true);
	  lbl_kingak.setBorder(new LineBorder(Color.BLACK));
	  lbl_kingak.setText("\u91d1\u3000\u3000\u984d");
	  lbl_tax = new JLabel();
	  // Second header row at y 140. Its columns line up under the first row: x 200, 450, 520 and
	  // 590 match the labels above.
	  lbl_tax.setBounds(50, 140, 149, 19);
	  lbl_tax.setHorizontalAlignment(JLabel.CENTER);
	  lbl_tax.setBackground(new Color(230,230,230));
	  lbl_tax.setOpaque(true);
	  lbl_tax.setBorder(new LineBorder(Color.BLACK));
	  lbl_tax.setText("\u7a0e\u533a\u5206");
	  lbl_ktban = new JLabel();
	  lbl_ktban.setBounds(200, 140, 249, 19);
	  lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
	  lbl_ktban.setBackground(new Color(230,230,230));
	  lbl_ktban.setOpaque(true);
	  lbl_ktban.setBorder(new LineBorder(Color.BLACK));
	  lbl_ktban.setText("\u578b\u3000\u756a\u3000\u30fb\u3000\u898f\u3000\u683c");
	  lbl_hcuzan = new JLabel();
	  lbl_hcuzan.setBounds(450, 140, 69, 19);
	  lbl_hcuzan.setHorizontalAlignment(JLabel.CENTER);
	  lbl_hcuzan.setBackground(new Color(230,230,230));
	  lbl_hcuzan.setOpaque(true);
	  lbl_hcuzan.setBorder(new LineBorder(Color.BLACK));
	  lbl_hcuzan.setText("\u767a\u6ce8\u6b8b");
	  lbl_sirsu = new JLabel();
	  lbl_sirsu.setBounds(520, 140, 69, 19);
	  lbl_sirsu.setHorizontalAlignment(JLabel.CENTER);
	  lbl_sirsu.setBackground(new Color(230,230,230));
	  lbl_sirsu.setOpaque(true);
	  lbl_sirsu.setBorder(new LineBorder(Color.BLACK));
	  lbl_sirsu.setText("\u4ed5\u5165\u6e08\u6570");
	  lbl_bikou = new JLabel();
	  lbl_bikou.setBounds(590, 140, 269, 19);
	  lbl_bikou.setHorizontalAlignment(JLabel.CENTER);
	  lbl_bikou.setBackground(new Color(230,230,230));
	  lbl_bikou.setOpaque(true);
	  lbl_bikou.setBorder(new LineBorder(Color.BLACK));
	  lbl_bikou.setText("\u5099\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u8003");
	  lbl_syokei = new JLabel();
	  lbl_syokei.setBounds(590, 410, 89, 19);
	  lbl_syokei.setHorizontalAlignment(JLabel.CENTER);
	  lbl_syokei.setBackground(new Color(230,230,230));
	  lbl_syokei.setOpaque(true);
	  lbl_syokei.setBorder(new LineBorder(Color.BLACK));
	  lbl_syokei.setText("\u7a0e\u629c\u91d1\u984d\u8a08");
	  lbl_zeigak = new JLabel();
	  lbl_zeigak.setBounds(680, 410, 89, 19);
	  lbl_zeigak.setHorizontalAlignment(JLabel.CENTER);
	  lbl_zeigak.setBackground(new Color(230,230,230));
	  lbl_zeigak.setOpaque(true);
	  lbl_zeigak.setBorder(new LineBorder(Color.BLACK));
	  lbl_zeigak.setText("\u6d88\u8cbb\u7a0e\u984d");
	  lbl_gokei = new JLabel();
	  lbl_gokei.setBounds(770, 410, 89, 19);
	  lbl_gokei.setHorizontalAlignment(JLabel.CENTER);
	  lbl_gokei.setBackground(new Color(230,230,230));
	  lbl_gokei.setOpaque(true);
	  lbl_gokei.setBorder(new LineBorder(Color.BLACK));
	  lbl_gokei.setText("\u7a0e\u8fbc\u91d1\u984d\u8a08");
	  lbl_msg = new JLabel();
	  lbl_msg.setBounds(20, 455, 299, 19);
	  // Style 1 is Font.BOLD.
	  lbl_msg.setFont(new Font("\uff2d\uff33 \u30b4\u30b7\u30c3\u30af", 1, 12));
	  lbl_msg.setForeground(Color.red);
	  // Starts empty so no message shows until one is set.
	  lbl_msg.setText("");
	  // The second argument is a null constraint, so position comes only from the setBounds calls.
	  // In Swing, components added earlier are painted above later ones where they overlap.
	  c.add(lbl_inymd, null);
	  c.add(lbl_denkb, null);
	  c.add(lbl_soko, null);
	  c.add(lbl_denymd, null);
	  c.add(lbl_tekiyo, null);
	  c.add(lbl_shname, null);
	  c.add(lbl_suryo, null);
	  c.add(lbl_tani, null);
	  c.add(lbl_hcutan, null);
	  c.add(lbl_tanka, null);
	  c.add(lbl_kingak, null);
	  c.add(lbl_gyo, null);
	  c.add(lbl_tax , null);
	  c.add(lbl_ktban, null);
	  c.add(lbl_hcuzan, null);
	  c.add(lbl_sirsu, null);
	  c.add(lbl_bikou, null);
	  c.add(lbl_syokei, null);
	  c.add(lbl_zeigak, null);
	  c.add(lbl_gokei, null);
	  c.add(lbl_msg, null);
	  
	  c.add(getBtn_add(), null);
	  c.add(getBtn_mdy(), null);
	  c.add(getBtn_del(), null);
	  c.add(getBtn_end(), null);
	  c.add(getBtn_sir(), null);
	  c.add(getBtn_hcu(), null);
	  c.add(getBtn_den(), null);
	  c.add(getBtn_sho(), null);
	  c.add(getBtn_zai(), null);
	  c.add(getBtn_can(), null);
	  c.add(getBtn_upt(), null);
	  c.add(getTxt_inyy(), null);
	  c.add(getTxt_inmm(), null);
	  c.add(getTxt_indd(), null);
	  c.add(getCmb_soko(), null);
	  c.add(getTxt_denkb(), null);
	  c.add(getCmb_denkb(), null);
	  c.add(getTxt_srcode(), null);
	  c.add(getTxt_srname(), null);
	  c.add(getTxt_hcuno(), null);
	  c.add(getTxt_denyy(), null);
	  c.add(getTxt_denmm(), null);
	  c.add(getTxt_dendd(), null);
	  c.add(getTxt_denno(), null);
	  c.add(getTxt_tekiyo(), null);
	  // Fields are added row by row. The hidden per-row field is added like the visible ones, so
	  // it still holds a value for each row.
	  for(int i = 0; i < 5; i++){
		  c.add(getTxt_shcode(i), null);
		  c.add(getTxt_shname(i), null);
		  c.add(getTxt_suryo(i), null);
		  c.add(getTxt_tani(i), null);
		  c.add(getTxt_hcutan(i), null);
		  c.add(getTxt_tanka(i), null);
		  c.add(getTxt_kingak(i), null);
		  c.add(getTxt_dtgno(i), null);
		  c.add(getTxt_zaikbn(i), null);
		  c.add(getTxt_gyo(i), null);
		  c.add(getTxt_taxnam(i),null);
		  c.add(getTxt_ktban(i), null);
		  c.add(getTxt_hcusu(i), null);
		  c.add(getTxt_sirsu(i), null);
		  c.add(getTxt_bikou(i), null);
		  c.add(getTxt_shzeikbn(i), null);
		  c.add(getTxt_shzeiritkbn(i), null);
		  c.add(getTxt_zeirit(i), null);
		  c.add(getTxt_taxout(i), null);
		  c.add(getTxt_tax(i), null);
		  c.add(getTxt_outtan(i), null);
	  }
	  c.add(getTxt_syokei(), null);
	  c.add(getTxt_zeigak(), null);
	  c.add(getTxt_gokei(), null);
	  // This reads btn_add, btn_mdy and btn_del directly rather than through their getters, so it
	  // relies on the getBtn_ calls above having run first. The group lets only one of the three
	  // be selected at a time.
	  group = new ButtonGroup();
	  group.add(btn_add);
	  group.add(btn_mdy);
	  group.add(btn_del);
	  clearTable();
	  // split today's date (yyyymmdd) into two-digit year, month and day
	  wk_ymd = getItem.getNowymd();
	  // The remainder by 1000000 drops the leading two digits of the year, and the division by
	  // 10000 then leaves the last two. For example, 12345678 % 1000000 = 345678, and 345678 /
	  // 10000 = 34.
	  wk_yy  = (wk_ymd % 1000000)/10000;
	  // 12345678 % 10000 = 5678, and 5678 / 100 = 56.
	  wk_mm  = (wk_ymd % 10000)/100;
	  // 12345678 % 100 = 78.
	  wk_dd  = (wk_ymd % 100);
	  // Integer.toString does not pad, so a value of 3 is shown as "3", not "03". A year part of 0
	  // is shown as "0".
	  txt_inyy.setText(Integer.toString(wk_yy));
	  txt_inmm.setText(Integer.toString(wk_mm));
	  txt_indd.setText(Integer.toString(wk_dd));
  }
}
