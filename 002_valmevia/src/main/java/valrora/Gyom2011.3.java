package valrora;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.EdtItem;

/**
 * Detail dialog with five rows, ix 0 to 4. Each row has two lines 25 px apart: the upper line at y
 * = 50*ix + 160 and the lower at y = 50*ix + 185. Row 0 uses y 160 and 185, row 4 uses y 360 and
 * 385. Totals sit at y 410 to 454, below row 4.
 */
public class Gyom2011 extends JDialog {

  /**
   * Group code handed to setGroup. The row key handlers set it to "G99" just before the call.
   */
  private String grp = null;
  /**
   * Name of the last field whose focusGained got past setGyo_1. Each focusLost compares it with
   * its own name, so only that field is validated when focus leaves.
   */
  private String itemName = null;

  /**
   * Static, so every open Gyom2011 shares one value. Each focusGained stores its row index here, 0
   * to 4, before anything else runs, so the value changes even when setGyo_1 then refuses the
   * field.
   */
  private static int lcnt = 0;                    // カウンタ＝＞先頭０　終り４

  private JTextField[] txt_mnokmm  = new JTextField[5];
  private JTextField[] txt_mnokdd  = new JTextField[5];
  private JTextField[] txt_tanka   = new JTextField[5];
  private JTextField[] txt_outtan  = new JTextField[5];
  private JTextField[] txt_kingak  = new JTextField[5];
  private JTextField[] txt_zaikbn  = new JTextField[5];
  private JTextField[] txt_taxout  = new JTextField[5];
  private JTextField[] txt_tax     = new JTextField[5];
  private JTextField[] txt_taxnam  = new JTextField[5];
  private JTextField[] txt_ktban   = new JTextField[5];
  private JTextField[] txt_zaiko   = new JTextField[5];
  private JTextField[] txt_sirsu   = new JTextField[5];
  private JTextField[] txt_bikou   = new JTextField[5];
  private JTextField[] txt_shzeikbn= new JTextField[5];
  private JTextField[] txt_shzeiritkbn
                                   = new JTextField[5];
  private JTextField[] txt_zeirit  = new JTextField[5];

  /**
   * Only four entries, against five detail rows. They form a strip of columns at x 70, 140, 210
   * and 280, each 69 wide, leaving 1 px between cells.
   */
  private JTextField[] txt_nouki   = new JTextField[4];
  private JTextField[] txt_hcusu   = new JTextField[4];

  private JTextField txt_syokei    = null;
  private JTextField txt_zeigak    = null;
  private JTextField txt_gokei     = null;

  private int wk_mm = 0;
  private int wk_dd = 0;

  /**
   * One formatting helper shared by every field's handlers.
   */
  private EdtItem edtRtn = new EdtItem();

  /*****************************************************************
   *  希納期＿月 txt_mnokmm                                        *
   ****************************************************************/
  private JTextField getTxt_mnokmm(final int ix) {
    // Created on first request only, so the listeners are attached once per field. ix must be 0 to
    // 4, or the array access throws ArrayIndexOutOfBoundsException.
    if(txt_mnokmm[ix] == null) {
      int posx = 620;
      // Upper line of the row. Example: ix 2 gives y 260, and with height 24 the field ends at
      // 284, just above the lower line at 285.
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_mnokmm[ix] = new JTextField();
      // Columns on the upper line step so each field is 1 px narrower than the gap to the next:
      // month at 620 (width 29), day at 650, unit price at 680 (width 89), amount at 770 (width
      // 89).
      txt_mnokmm[ix].setBounds(posx,posy,29,24);
      txt_mnokmm[ix].enableInputMethods(false);         // IME無効
      txt_mnokmm[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_mnokmm[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter first validates the field and stays on it if the check returns nonzero. Only
            // after a passing check is setGyo_2 asked. Only a 0 from setGyo_2 switches the group
            // to "G99".
            if(chkMnokmm(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_mnokmm[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          // Recording the row first lets other code know which row the cursor is on even when the
          // field is refused.
          lcnt = ix;
          // When setGyo_1 refuses, the handler returns before itemName is set. itemName keeps the
          // previous field's name, so focusLost validates this field only if that name happens to
          // be "mnokmm" already, for example after the same column in another row.
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "mnokmm";
          setDsphcu(ix);
          try {
            // A value of zero is shown blank so typing starts from an empty field. Text that does
            // not parse after toNoFormat throws NumberFormatException, which is swallowed, so the
            // text stays as it was. This local hides the wk_mm field.
            int wk_mm = Integer.parseInt(edtRtn.toNoFormat(txt_mnokmm[ix].getText()));
            if(wk_mm == 0) {
              txt_mnokmm[ix].setText("");
            }
          }
          catch(NumberFormatException e1){}
          txt_mnokmm[ix].setBackground(new Color(255,255,0));           // 黄色
          // Selecting all makes the first keystroke replace the old value.
          txt_mnokmm[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_mnokmm[ix].setBackground(new Color(255,255,255));         // 白色
          // The return value of chkMnokmm is not used here. Focus still moves on after a failed
          // check, unlike Enter, which stays put.
          if(itemName.equals("mnokmm")) {
            chkMnokmm(ix);
          }
        }
      });
    }
    return txt_mnokmm[ix];
  }
  /*****************************************************************
   *  希納期＿日 txt_mnokdd                                        *
   ****************************************************************/
  private JTextField getTxt_mnokdd(final int ix) {
    if(txt_mnokdd[ix] == null) {
      int posx = 650;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_mnokdd[ix] = new JTextField();
      txt_mnokdd[ix].setBounds(posx,posy,29,24);
      txt_mnokdd[ix].enableInputMethods(false);         // IME無効
      txt_mnokdd[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_mnokdd[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkMnokdd(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_mnokdd[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "mnokdd";
          setDsphcu(ix);
          try {
            // Same rule as the month field: zero becomes blank, and unparsable text is left
            // unchanged. This local hides the wk_dd field.
            int wk_dd = Integer.parseInt(edtRtn.toNoFormat(txt_mnokdd[ix].getText()));
            if(wk_dd == 0) {
              txt_mnokdd[ix].setText("");
            }
          }
          catch(NumberFormatException e1){}
          txt_mnokdd[ix].setBackground(new Color(255,255,0));           // 黄色
          txt_mnokdd[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_mnokdd[ix].setBackground(new Color(255,255,255));         // 白色
          if(itemName.equals("mnokdd")) {
            chkMnokdd(ix);
          }
        }
      });
    }
    return txt_mnokdd[ix];
  }
  /*****************************************************************
   *  単＿価 txt_tanka                                             *
   ****************************************************************/
  private JTextField getTxt_tanka(final int ix) {
    if(txt_tanka[ix] == null) {
      int posx = 680;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_tanka[ix] = new JTextField();
      txt_tanka[ix].setBounds(posx,posy,89,24);
      txt_tanka[ix].enableInputMethods(false);          // IME無効
      txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_tanka[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkTanka(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_tanka[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "tanka";    
          setDsphcu(ix);
          try {
            // Parsed as a double, unlike the month and day fields. Zero is blanked. Any other
            // parsable value is replaced by its toNoFormat text for editing. Unparsable text stays
            // as it was.
            double wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
            if(wk_tanka == 0) {
              txt_tanka[ix].setText("");
            }
            else {
              // Runs toNoFormat again on the current text rather than reusing the parsed double,
              // so the field keeps a text form rather than the double's own string form.
              txt_tanka[ix].setText(edtRtn.toNoFormat(txt_tanka[ix].getText()));
            }
          }
          catch(NumberFormatException e1){}
          txt_tanka[ix].setBackground(new Color(255,255,0));            // 黄色
          txt_tanka[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_tanka[ix].setBackground(new Color(255,255,255));          // 白色
          if(itemName.equals("tanka")) {
            chkTanka(ix);
          }
        }
      });
    }
    return txt_tanka[ix];
  }
  /*****************************************************************
   *  金＿額 txt_kingak                                            *
   ****************************************************************/
  private JTextField getTxt_kingak(final int ix) {
    if(txt_kingak[ix] == null) {
      int posx = 770;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_kingak[ix] = new JTextField();
      txt_kingak[ix].setBounds(posx,posy,89,24);
      txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
      // Filled by code only, so it never takes focus or fires input listeners.
      txt_kingak[ix].setFocusable(false);               // 入力不可
      txt_kingak[ix].setBackground(new Color(240,240,240)); // 灰色
    }
    return txt_kingak[ix];
  }
  /*****************************************************************
   *  在庫区分 txt_zaikbn                                          *
   ****************************************************************/
  private JTextField getTxt_zaikbn(final int ix) {
    // Hidden columns start at x 930, right of the visible ones, which end at 859. They carry
    // per-row values without being shown or focused.
    if(txt_zaikbn[ix] == null) {
      int posx = 930;
      int posy = 50 * ix + 160;                         // Y座標位置(0,1,2,3,4)
      txt_zaikbn[ix] = new JTextField();
      txt_zaikbn[ix].setBounds(posx,posy,19,24);
      txt_zaikbn[ix].setFocusable(false);               // 入力不可
      txt_zaikbn[ix].setVisible(false);                 // 表示なし
      txt_zaikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zaikbn[ix];
  }
  /*****************************************************************
   *  税　区　名 txt_taxnam                                        *
   ****************************************************************/
  private JTextField getTxt_taxnam(final int ix) {
    if(txt_taxnam[ix] == null) {
      int posx = 50;
      // Lower line of the row, 25 px below the upper one. Example: ix 0 gives y 185, right under
      // the upper fields at 160 to 184.
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_taxnam[ix] = new JTextField();
      txt_taxnam[ix].setBounds(posx,posy,149,24);
      txt_taxnam[ix].setBackground(new Color(240,240,240)); // 灰色
      txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
      txt_taxnam[ix].setFocusable(false);               // 入力不可 
      txt_taxnam[ix].setVisible(true);                  // 表示あり　
    }
    return txt_taxnam[ix];
  }
  /*****************************************************************
   *  規　　格 txt_ktban                                           *
   ****************************************************************/
  private JTextField getTxt_ktban(final int ix) {
    if(txt_ktban[ix] == null) {
      int posx = 200;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_ktban[ix] = new JTextField();
      txt_ktban[ix].setBounds(posx,posy,249,24);
      txt_ktban[ix].enableInputMethods(false);          // IME無効
      txt_ktban[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkKtban(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_ktban[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "ktban";
          setDsphcu(ix);
          txt_ktban[ix].setBackground(new Color(255,255,0));    // 黄色
          txt_ktban[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_ktban[ix].setBackground(new Color(255,255,255));  // 白色
          if(itemName.equals("ktban")) {
            chkKtban(ix);
          }
        }
      });
    }
    return txt_ktban[ix];
  }
  /*****************************************************************
   *  在　　　庫 txt_zaiko                                         *
   ****************************************************************/
  private JTextField getTxt_zaiko(final int ix) {
    if(txt_zaiko[ix] == null) {
      int posx = 450;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_zaiko[ix] = new JTextField();
      txt_zaiko[ix].setBounds(posx,posy,69,24);
      txt_zaiko[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_zaiko[ix].setFocusable(false);                // 入力不可
      txt_zaiko[ix].setBackground(new Color(240,240,240)); // 灰色
    }
    return txt_zaiko[ix];
  }
  /*****************************************************************
   *  txt_sirsu                                                    *
   ****************************************************************/
  private JTextField getTxt_sirsu(final int ix) {
    if(txt_sirsu[ix] == null) {
      int posx = 520;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_sirsu[ix] = new JTextField();
      txt_sirsu[ix].setBounds(posx,posy,69,24);
      txt_sirsu[ix].setHorizontalAlignment(JTextField.RIGHT);
      txt_sirsu[ix].setFocusable(false);                // 入力不可
      txt_sirsu[ix].setBackground(new Color(240,240,240)); // 灰色
    }
    return txt_sirsu[ix];
  }
  /*****************************************************************
   *  備　　考 txt_bikou                                           *
   ****************************************************************/
  private JTextField getTxt_bikou(final int ix) {
    if(txt_bikou[ix] == null) {
      int posx = 590;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_bikou[ix] = new JTextField();
      txt_bikou[ix].setBounds(posx,posy,269,24);
      txt_bikou[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            if(chkBikou(ix) != 0) {
              return;
            }

            if(setGyo_2(ix) == 0) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      /*************************************************************
       *  フォーカスイベント処理                                   *
       ************************************************************/
      txt_bikou[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          lcnt = ix;
          if(setGyo_1(ix) != 0) {
            return;
          }
          itemName = "bikou"; 
          setDsphcu(ix);
          txt_bikou[ix].setBackground(new Color(255,255,0));    // 黄色
          txt_bikou[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_bikou[ix].setBackground(new Color(255,255,255));  // 白色
          // The early return ends the handler either way. Focus has already left, so a failing
          // check does not hold the user here.
          if(itemName.equals("bikou")) {
            if(chkBikou(ix) != 0) {
              return;
            }
          }
        }
      });
    }
    return txt_bikou[ix];
  }
  /*****************************************************************
   *  消費税区分 txt_shzeikbn                                      *
   ****************************************************************/
  private JTextField getTxt_shzeikbn(final int ix) {
    if(txt_shzeikbn[ix] == null) {
      int posx = 930;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_shzeikbn[ix] = new JTextField();
      txt_shzeikbn[ix].setBounds(posx,posy,19,24);
      txt_shzeikbn[ix].setFocusable(false);             // 入力不可
      txt_shzeikbn[ix].setVisible(false);               // 表示なし
      txt_shzeikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_shzeikbn[ix];
  }
  /*****************************************************************
   *  消費税率区分 txt_shzeiritkbn                                 *
   ****************************************************************/
  private JTextField getTxt_shzeiritkbn(final int ix) {
    if(txt_shzeiritkbn[ix] == null) {
      int posx = 950;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_shzeiritkbn[ix] = new JTextField();
      txt_shzeiritkbn[ix].setBounds(posx,posy,19,24);
      txt_shzeiritkbn[ix].setFocusable(false);          // 入力不可
      txt_shzeiritkbn[ix].setVisible(false);            // 表示なし
      txt_shzeiritkbn[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_shzeiritkbn[ix];
  }
  /*****************************************************************
   *  消　費　税率 txt_zeirit                                      *
   ****************************************************************/
  private JTextField getTxt_zeirit(final int ix) {
    if(txt_zeirit[ix] == null) {
      int posx = 970;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_zeirit[ix] = new JTextField();
      txt_zeirit[ix].setBounds(posx,posy,69,24);
      txt_zeirit[ix].setFocusable(false);               // 入力不可
      txt_zeirit[ix].setVisible(false);                 // 表示なし
      txt_zeirit[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zeirit[ix];
  }
  /*****************************************************************
   *  税外区分 txt_taxout                                          *
   ****************************************************************/
  private JTextField getTxt_taxout(final int ix) {
    if(txt_taxout[ix] == null) {
      int posx = 1040;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_taxout[ix] = new JTextField();
      txt_taxout[ix].setBounds(posx,posy,39,24);
      txt_taxout[ix].setFocusable(false);               // 入力不可
      txt_taxout[ix].setVisible(false);                 // 表示なし
      txt_taxout[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_taxout[ix];
  }
  /*****************************************************************
   *  税　　額 txt_tax                                             *
   ****************************************************************/
  private JTextField getTxt_tax(final int ix) {
    if(txt_tax[ix] == null) {
      int posx = 1080;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_tax[ix] = new JTextField();
      txt_tax[ix].setBounds(posx,posy,39,24);
      txt_tax[ix].setFocusable(false);                  // 入力不可
      txt_tax[ix].setVisible(false);                    // 表示なし
      txt_tax[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_tax[ix];
  }
  /*****************************************************************
   *  税抜単価 txt_outtan                                          *
   ****************************************************************/
  private JTextField getTxt_outtan(final int ix) {
    if(txt_outtan[ix] == null) {
      int posx = 1120;
      int posy = 50 * ix + 185;                         // Y座標位置(0,1,2,3,4)
      txt_outtan[ix] = new JTextField();
      txt_outtan[ix].setBounds(posx,posy,39,24);
      txt_outtan[ix].setFocusable(false);               // 入力不可
      txt_outtan[ix].setVisible(false);                 // 表示なし
      txt_outtan[ix].setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_outtan[ix];
  }
  /*****************************************************************
   *  小　　計 txt_syokei                                          *
   ****************************************************************/
  private JTextField getTxt_syokei() {
    if(txt_syokei == null) {
      txt_syokei = new JTextField();
      // Totals line up under the detail columns: the subtotal under remarks at 590, tax under unit
      // price at 680, and the grand total under amount at 770.
      txt_syokei.setBounds(590,430,89,24);
      txt_syokei.setFocusable(false);                 // 入力不可
      txt_syokei.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_syokei;
  }
  /*****************************************************************
   *  消　費　税 txt_zeigak                                        *
   ****************************************************************/
  private JTextField getTxt_zeigak() {
    if(txt_zeigak == null) {
      txt_zeigak = new JTextField();
      txt_zeigak.setBounds(680,430,89,24);
      txt_zeigak.setFocusable(false);                 // 入力不可
      txt_zeigak.setHorizontalAlignment(JTextField.RIGHT);
    }
    return txt_zeigak;
  }
  /*****************************************************************
   *  合　　計 txt_gokei                                           *
   ****************************************************************/
  private JTextField getTxt_gokei() {
    if(txt_gokei == null) {
      txt_gokei = new JTextField();
      txt_gokei.setBounds(770,430,89,24);
      txt_gokei.setHorizontalAlignment(JTextField.RIGHT);
      txt_gokei.setFocusable(false);                 // 入力不可
    }
    return txt_gokei;
  }
  /*****************************************************************
   *  希納期＿配列0 txt_nouki_0                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_0() {
    // Header cell 19 px high at y 410, so it ends at 429, directly above the quantity cell at y
    // 430.
    if(txt_nouki[0] == null) {
      txt_nouki[0] = new JTextField();
      txt_nouki[0].setBounds(70,410,69,19);
      txt_nouki[0].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[0].setBackground(new Color(230,230,230));
      txt_nouki[0].setFocusable(false);
    }
    return txt_nouki[0];
  }
  /*****************************************************************
   *  数量＿配列０ txt_hcusu_0                                     *
   ****************************************************************/
  private JTextField getTxt_hcusu_0() {
    if(txt_hcusu[0] == null) {
      txt_hcusu[0] = new JTextField();
      txt_hcusu[0].setBounds(70,430,69,24);
      txt_hcusu[0].setHorizontalAlignment(JTextField.RIGHT);
      txt_hcusu[0].setFocusable(false);             // 入力不可
    }
    return txt_hcusu[0];
  }
  /*****************************************************************
   *  希納期＿配列1 txt_nouki_1                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_1() {
    if(txt_nouki[1] == null) {
      txt_nouki[1] = new JTextField();
      txt_nouki[1].setBounds(140,410,69,19);
      txt_nouki[1].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[1].setBackground(new Color(230,230,230));
      txt_nouki[1].setFocusable(false);
    }
    return txt_nouki[1];
  }
  /*****************************************************************
   *  数量＿配列１ txt_hcusu_1                                     *
   ****************************************************************/
  private JTextField getTxt_hcusu_1() {
    if(txt_hcusu[1] == null) {
      txt_hcusu[1] = new JTextField();
      txt_hcusu[1].setBounds(140,430,69,24);
      txt_hcusu[1].setHorizontalAlignment(JTextField.RIGHT);
      txt_hcusu[1].setFocusable(false);             // 入力不可
    }
    return txt_hcusu[1];
  }
  /*****************************************************************
   *  希納期＿配列2 txt_nouki_2                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_2() {
    if(txt_nouki[2] == null) {
      txt_nouki[2] = new JTextField();
      txt_nouki[2].setBounds(210,410,69,19);
      txt_nouki[2].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[2].setBackground(new Color(230,230,230));
      txt_nouki[2].setFocusable(false);
    }
    return txt_nouki[2];
  }
  /*****************************************************************
   *  数量＿配列２ txt_hcusu_2                                     *
   ****************************************************************/
  private JTextField getTxt_hcusu_2() {
    if(txt_hcusu[2] == null) {
      txt_hcusu[2] = new JTextField();
      txt_hcusu[2].setBounds(210,430,69,24);
      txt_hcusu[2].setHorizontalAlignment(JTextField.RIGHT);
      txt_hcusu[2].setFocusable(false);             // 入力不可
    }
    return txt_hcusu[2];
  }
  /*****************************************************************
   *  希納期＿配列3 txt_nouki_3                                     *
   ****************************************************************/
  private JTextField getTxt_nouki_3() {
    if(txt_nouki[3] == null) {
      txt_nouki[3] = new JTextField(); 
      txt_nouki[3].setBounds(280,410,69,19);
      txt_nouki[3].setHorizontalAlignment(JTextField.CENTER);
      txt_nouki[3].setBackground(new Color(230,230,230));
      // The only header cell with fixed text. It labels the last column of the strip.
      txt_nouki[3].setText("合 計");
      txt_nouki[3].setFocusable(false);
    }
    return txt_nouki[3];
  }
}
