package valmevia;

import java.awt.Color;
import javax.swing.JTextField;

/**
 * Dialog with lazily created text fields for tax, price, cost, profit and totals,
 * along with a routine that resets the input fields to null.
 */
public class Gyom1011 extends javax.swing.JDialog {

    private javax.swing.JTextField txt_inyy = null;
    private javax.swing.JTextField txt_indd = null;
    private javax.swing.JTextField txt_inmm = null;
    private javax.swing.JTextField txt_denkb = null;
    private javax.swing.JComboBox<String> cmb_denkb = null;
    private javax.swing.JComboBox<String> cmb_jukbn = null;
    /**
     * Static, so this field is shared by every instance of the dialog, and initClear on any
     * instance resets it for all of them. The same holds for txt_tkcode, txt_nncode, txt_shcode
     * and txt_tanka.
     */
    private static javax.swing.JTextField txt_denno = null;
    private javax.swing.JComboBox<String> cmb_soko = null;
    private static javax.swing.JTextField txt_tkcode = null;
    private javax.swing.JTextField txt_tkname = null;
    private javax.swing.JTextField txt_sykyy = null;
    private javax.swing.JTextField txt_sykmm = null;
    private javax.swing.JTextField txt_sykdd = null;
    private javax.swing.JTextField txt_tncode = null;
    private javax.swing.JTextField txt_tnname = null;
    private javax.swing.JTextField txt_zeitmg = null;
    private javax.swing.JTextField txt_zeical = null;
    private static javax.swing.JTextField txt_nncode = null;
    private javax.swing.JTextField txt_nnname = null;
    private javax.swing.JComboBox<String> cmb_nnkeisyo = null;
    private javax.swing.JTextField txt_nhnyy = null;
    private javax.swing.JTextField txt_nhnmm = null;
    private javax.swing.JTextField txt_nhndd = null;
    private javax.swing.JTextField txt_nntel = null;
    private javax.swing.JTextField txt_nnfax = null;
    private javax.swing.JTextField txt_nnnsu = null;
    private javax.swing.JTextField txt_nnpost = null;
    private javax.swing.JTextField txt_nnaddr1 = null;
    private javax.swing.JTextField txt_nnaddr2 = null;
    private javax.swing.JTextField txt_hscode = null;
    private javax.swing.JComboBox<String> cmb_hsname = null;
    private javax.swing.JTextField txt_uscode = null;
    private javax.swing.JComboBox<String> cmb_usname = null;
    private javax.swing.JTextField txt_tekiyo = null;

    /**
     * Each per-row array holds 5 detail rows, so every row getter accepts only ix 0 to 4. Any
     * other index throws ArrayIndexOutOfBoundsException.
     */
    private javax.swing.JTextField[] txt_gyo = new javax.swing.JTextField[5];
    /**
     * This array is static, so row slots are shared across dialog instances.
     */
    private static javax.swing.JTextField[] txt_shcode = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_shname = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_suryo = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_tani = new javax.swing.JTextField[5];
    private javax.swing.JComboBox<String>[] cmb_tankb = new javax.swing.JComboBox[5];
    private static javax.swing.JTextField[] txt_tanka = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_kingak = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_zaikbn = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_taxnam = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_ktban = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_zaiko = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_kakrit = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_shzeikbn = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_shzeiritkbn = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_taxout = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_tax = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_outtan = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_genka = new javax.swing.JTextField[5];
    private javax.swing.JTextField[] txt_arari = new javax.swing.JTextField[5];

    private javax.swing.JTextField txt_hnbtan = null;
    private javax.swing.JTextField txt_uritan = null;
    private javax.swing.JTextField txt_gentan = null;
    private javax.swing.JTextField txt_syokei = null;
    private javax.swing.JTextField txt_zeigak = null;
    private javax.swing.JTextField txt_sokei = null;
 
 /**
  * Builds the row's field on first call and returns that same instance until initClear nulls the
  * slot. The field starts hidden and non-focusable, so it cannot be reached by tabbing.
  */
 private javax.swing.JTextField getTxt_tax(final int ix){
    if (txt_tax[ix] == null) {

      int posx = 1010;
      // Rows are 50 px apart: ix 0 sits at y 320 and ix 4 at y 520.
      int posy = 50 * ix + 320;
      
      txt_tax[ix] = new JTextField();
      txt_tax[ix].setBounds(posx, posy, 49, 24);
      txt_tax[ix].setFocusable(false);
      txt_tax[ix].setVisible(false);
      txt_tax[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_tax[ix];
  }
 
 private javax.swing.JTextField getTxt_outtan(final int ix){
    if (txt_outtan[ix] == null) {

      // Starts at 1060, just past the tax field's right edge (1010 + 49 = 1059).
      int posx = 1060;
      int posy = 50 * ix + 320;

      txt_outtan[ix] = new JTextField();
      txt_outtan[ix].setBounds(posx, posy, 49, 24);
      txt_outtan[ix].setBackground(new Color(240, 240, 240));
      txt_outtan[ix].setFocusable(false);
      txt_outtan[ix].setVisible(false);
      txt_outtan[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_outtan[ix];
  }
 
 private javax.swing.JTextField getTxt_genka(final int ix){
    if (txt_genka[ix] == null) {

      // Starts at 1110, just past this outtan field (1060 + 49 = 1109). Its y base is 290, not the
      // 320 used by the other row fields.
      int posx = 1110;
      int posy = 50 * ix + 290;

      txt_genka[ix] = new JTextField();
      txt_genka[ix].setBounds(posx, posy, 32, 24);
      txt_genka[ix].setBackground(new Color(240, 240, 240));
      txt_genka[ix].setFocusable(false);
      txt_genka[ix].setVisible(false);
      txt_genka[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_genka[ix];
  }
 
  private javax.swing.JTextField getTxt_arari(final int ix){
    if (txt_arari[ix] == null) {

      // Begins at 1200, leaving a gap after the genka field, which ends at 1110 + 32 = 1142.
      int posx = 1200;
      int posy = 50 * ix + 320;

      txt_arari[ix] = new JTextField();
      txt_arari[ix].setBounds(posx, posy, 89, 24);
      txt_arari[ix].setBackground(new Color(240, 240, 240));
      txt_arari[ix].setFocusable(false);
      txt_arari[ix].setVisible(false);
      txt_arari[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_arari[ix];
  }
  
  /**
   * Footer fields share y 565. The first three are 79 px wide at x 20, 100 and 180, leaving 1 px
   * between them. Unlike the row fields, the footer fields are visible from creation.
   */
  private javax.swing.JTextField getTxt_hnbtan() {
    if (txt_hnbtan == null) {
      txt_hnbtan = new JTextField();
      txt_hnbtan.setBounds(20, 565, 79, 24);
      txt_hnbtan.setFocusable(false);
      txt_hnbtan.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_hnbtan;
  }
  private javax.swing.JTextField getTxt_uritan(){
    if (txt_uritan == null) {
      txt_uritan = new JTextField();
      txt_uritan.setBounds(100, 565, 79, 24);
      txt_uritan.setFocusable(false);
      txt_uritan.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_uritan;
  }
  private javax.swing.JTextField getTxt_gentan(){
    if (txt_gentan == null) {
      txt_gentan = new JTextField();
      txt_gentan.setBounds(180, 565, 79, 24);
      txt_gentan.setFocusable(false);
      txt_gentan.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_gentan;
  }
  private javax.swing.JTextField getTxt_syokei() {
    if (txt_syokei == null) {
      txt_syokei = new JTextField();
      // Starts the second footer group. Its 89 px fields sit at x 560, 650 and 740.
      txt_syokei.setBounds(560, 565, 89, 24);
      txt_syokei.setFocusable(false);
      txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_syokei;
  }
  private javax.swing.JTextField getTxt_zeigak(){
    if (txt_zeigak == null) {
      txt_zeigak = new JTextField();
      txt_zeigak.setBounds(650, 565, 89, 24);
      txt_zeigak.setFocusable(false);
      txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zeigak;
  }
  private javax.swing.JTextField getTxt_sokei(){
    if (txt_sokei == null) {
      txt_sokei = new JTextField();
      txt_sokei.setBounds(740, 565, 89, 24);
      txt_sokei.setFocusable(false);
      txt_sokei.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_sokei;
  }
 
 /**
  * Only drops the references; the arrays themselves are kept. The next getter call therefore
  * creates a fresh component rather than returning the previous one. Because some fields are
  * static, this reset also reaches every other instance.
  */
 private void initClear() {
    txt_inyy = null;
    txt_indd = null;
    txt_inmm = null;
    txt_denkb = null;
    cmb_denkb = null;
    cmb_jukbn = null;
    txt_denno = null;
    txt_tkcode = null;
    txt_tkname = null;
    txt_sykyy = null;
    txt_sykmm = null;
    txt_sykdd = null;
    txt_tncode = null;
    txt_tnname = null;
    txt_zeitmg = null;
    txt_zeical = null;
    cmb_soko = null;
    txt_nncode = null;
    txt_nnname = null;
    cmb_nnkeisyo = null;
    txt_nntel = null;
    txt_nnfax = null;
    txt_nnnsu = null;
    txt_nnpost = null;
    txt_nnaddr1 = null;
    txt_nnaddr2 = null;
    txt_nhnyy = null;
    txt_nhnmm = null;
    txt_nhndd = null;
    txt_hscode = null;
    cmb_hsname = null;
    txt_uscode = null;
    cmb_usname = null;
    txt_tekiyo = null;
    // The bound 5 must match the length of the per-row arrays. A smaller bound would leave old row
    // fields in place, and a larger one would throw.
    for (int i = 0; i < 5; i++) {
      txt_shcode[i] = null;
      txt_shname[i] = null;
      txt_zaikbn[i] = null;
      txt_suryo[i] = null;
      txt_tani[i] = null;
      txt_tanka[i] = null;
      cmb_tankb[i] = null;
      txt_kingak[i] = null;
      txt_gyo[i] = null;
      txt_shzeikbn[i] = null;
      txt_shzeiritkbn[i] = null;
      txt_taxnam[i] = null;
      txt_taxout[i] = null;
      txt_tax[i] = null;
      txt_ktban[i] = null;
      txt_zaiko[i] = null;
      txt_kakrit[i] = null;
      txt_outtan[i] = null;
      txt_genka[i] = null;
      txt_arari[i] = null;
    }
    txt_hnbtan = null;
    txt_uritan = null;
    txt_gentan = null;
    txt_syokei = null;
    txt_zeigak = null;
    txt_sokei = null;
  }
 
}
