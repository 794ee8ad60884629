/*
 * Builds a Swing panel that shows and edits one control record of closing dates and reads and
 * writes it through DbCntrol. The three radio buttons (売掛, 買掛, 在庫) choose the record. Choosing one
 * loads the record's previous and current closing dates, sixteen monthly closing dates and a
 * year-end date into text fields; if the record is missing, monthly defaults are computed from the
 * COP record instead. The shared fields kbn, grp and itemName drive a small mode switch. lockAll
 * leaves only the kind and return buttons usable, G01 opens the date fields, and G99 is reached
 * when Enter passes checkItem and opens update and cancel. getJp(JPanel, JDialog) must run first,
 * because it sets kbn and creates every component the other methods touch.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;


public class Gyom5Z13{

  /**
   * Passed to every DbCntrol, CnPostgres and LogWrite call, so that their records identify this
   * screen.
   */
  private String prgname ="Gyom5Z13";
  /**
   * Dialog that hosts the panel; the return button hides it before disposing of its window.
   */
  protected JDialog dialog =null;

  /**
   * Last mode given to setGroup: "G01" for date entry or "G99" for the update/cancel step.
   */
  private String grp =null;
  /**
   * Name of the item that last took focus or fired an action. Each field's focusLost runs its own
   * check only while this still holds that field's name. checkItem sets it to "enter", so the
   * focus moves it causes do not re-run single-field checks and overwrite its message.
   */
  private String itemName =null;
  /**
   * Chosen kind: "uri", "kai" or "zai", or empty before any choice. Every chk method returns 1 at
   * once while it is empty. checkCode and gyomData map it to the control key GETUU, GETUS or
   * GETUZ, and any other value maps to GETUZ.
   */
  private String kbn =null;

  private JRadioButton uri_btn =null;
  private JRadioButton kai_btn =null;
  private JRadioButton zai_btn =null;
  private ButtonGroup group =null;

  private JButton end_btn =null;
  private JButton can_btn =null;
  private JButton upt_btn =null;

  private JTextField ctzenyy =null;
  private JTextField ctzenmm =null;
  private JTextField ctzendd =null;
  private JTextField cttouyy =null;
  private JTextField cttoumm =null;
  private JTextField cttoudd =null;
  /**
   * Sixteen monthly closing date fields, each holding a date as yymmdd; index 0 is the first
   * month.
   */
  private JTextField[] cttuki =new JTextField[16];
  private JTextField ctnenji =null;

  private JLabel lbl_zenget =null;
  private JLabel lbl_touget =null;
  private JLabel[] lbl_tuki =new JLabel[16];
  private JLabel lbl_nenji =null;

  private JLabel lbl_msg =null;

  /**
   * Label and field positions for the sixteen months, laid out in rows of six, six and four at
   * 65-pixel steps. Each field sits 20 pixels under its label; for example, index 7 is at x 85
   * with its label at y 200 and its field at y 220.
   */
  private int[] lbl_posx ={20,  85, 150, 215, 280, 345,
                              20,  85, 150, 215, 280, 345,
                              20,  85, 150, 215};
  private int[] lbl_posy ={130,130,130,130,130,130,
                             200,200,200,200,200,200,
                             270,270,270,270};
  private int[] txt_posx ={20,  85, 150, 215, 280, 345,
                              20,  85, 150, 215, 280, 345,
                              20,  85, 150, 215};
  private int[] txt_posy ={150,150,150,150,150,150,
                             220,220,220,220,220,220,
                             290,290,290,290};

  /**
   * Shared by checkCode and gyomData; each one replaces it with a new instance and closes it in
   * its finally block.
   */
  private DbCntrol dbCntrol;
  /**
   * Row last returned by readRandom_kbn; null is treated as "no record for this key".
   */
  private ResultSet dtCntrol;

  private GetItem getItem =new GetItem();
  /**
   * The chk methods replace this with a fresh ItemCheck to post a message, so it holds the result
   * of the latest check.
   */
  private ItemCheck itemCheck =new ItemCheck();
  private LogWrite logWrite =new LogWrite();

  /**
   * Builds the panel only when jp is null; otherwise it returns the given panel untouched, apart
   * from recording the dialog.
   */
  public JPanel getJp(JPanel jp,JDialog jd){
    dialog =jd;
    if (jp ==null){
      jp =new JPanel();
      jp.setLayout(null);
      jp.setBackground(new Color(245,245,245));

      // kbn starts empty, so every check fails silently and getJp() locks the screen until a kind
      // is picked.
      kbn ="";
      group =new ButtonGroup();
      group.add(uri_btn);
      group.add(kai_btn);
      group.add(zai_btn);

      // The order is required: setItem creates the components that lockAll then disables, and
      // lockAll would fail on unbuilt fields.
      initClear();
      setItem(jp);
      lockAll();
    }
    return jp;
  }

  /**
   * Re-entry point that restores the mode. It needs kbn to be non-null, which only the building
   * call above guarantees. With no kind chosen it locks the screen; otherwise it reopens date
   * entry.
   */
  public void getJp() {
    if (kbn.equals("")){
      lockAll();
    }else{
      grp ="G01";
      setGroup(grp);
    }
  }

  private JButton getEnd_btn() {
    if (end_btn ==null) {
      end_btn =new JButton();
      end_btn.setBounds(310, 10, 100, 30);
      end_btn.setText("戻　る");
      end_btn.setFocusable(false);
      // Hides the dialog, then disposes of whatever window holds the button, which releases its
      // resources.
      end_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          dialog.setVisible(false);
          SwingUtilities.windowForComponent((JButton)e.getSource()).dispose();
        }
      });
    }
    return end_btn;
  }

  private JRadioButton getUri_btn() {
    if (uri_btn ==null) {
      uri_btn =new JRadioButton("", false);
      uri_btn.setBounds(20, 10, 59, 24);
      uri_btn.setBackground(new Color(245,245,245));
      uri_btn.setText("売掛");
      uri_btn.setFocusable(false);

      // Records the kind, loads its record into the fields and opens date entry with focus on the
      // first field. The other two kind buttons differ only in the kind they set.
      uri_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName ="btnuri";
          kbn ="uri";
          checkCode();

          grp ="G01";
          setGroup(grp);
        }
      });
    }
    return uri_btn;
  }

private JRadioButton getKai_btn() {
    if (kai_btn ==null) {
      kai_btn =new JRadioButton("", false);
      kai_btn.setBounds(80, 10, 59, 24);
      kai_btn.setBackground(new Color(245,245,245));
      kai_btn.setText("買掛");
      kai_btn.setFocusable(false);

      kai_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName ="btnkai";
          kbn ="kai";
          checkCode();

          grp ="G01";
          setGroup(grp);
        }
      });
    }
    return kai_btn;
  }

private JRadioButton getZai_btn() {
    if (zai_btn ==null) {
      zai_btn =new JRadioButton("", false);
      zai_btn.setBounds(140, 10, 59, 24);
      zai_btn.setBackground(new Color(245,245,245));
      zai_btn.setText("在庫");
      zai_btn.setFocusable(false);

      zai_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName ="btnzai";
          kbn ="zai";
          checkCode();

          grp ="G01";
          setGroup(grp);
        }
      });
    }
    return zai_btn;
  }

/**
 * Heading over the three previous-closing-date fields (year, month, day at x 20, 50 and 80).
 */
private JLabel getLblzenget() {
    if (lbl_zenget ==null) {
      lbl_zenget =new JLabel();
      lbl_zenget.setBounds(20, 60, 89, 19);
      lbl_zenget.setHorizontalAlignment(SwingConstants.CENTER);
      lbl_zenget.setText("前月締日");
    }
    return lbl_zenget;
  }

private JLabel getLbltouget() {
    if (lbl_touget ==null) {
      lbl_touget =new JLabel();
      lbl_touget.setBounds(150, 60, 89, 19);
      lbl_touget.setHorizontalAlignment(SwingConstants.CENTER);
      lbl_touget.setText("当月締日");
    }
    return lbl_touget;
  }

  /**
   * Two-digit year of the previous closing date. The key and focus wiring here is repeated, apart
   * from names, by the other five split-date fields and by the year-end field.
   */
  private JTextField getCtzenyy() {
    if (ctzenyy ==null) {
      ctzenyy =new JTextField();
      ctzenyy.setBounds(20, 80, 29, 24);
      // Input methods are turned off so keystrokes go straight into the field as plain characters.
      ctzenyy.enableInputMethods(false);
      ctzenyy.setHorizontalAlignment(JTextField.RIGHT);
      // Enter validates the whole screen, not just this field; only when every check passes does
      // the screen move to the update/cancel step.
      ctzenyy.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

       ctzenyy.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
           // Recording the name lets focusLost tell a user leaving the field from a focus move
           // made by checkItem.
           itemName ="ctzenyy";

           // Yellow marks the active field, and selecting all makes typing replace the old value.
           ctzenyy.setBackground(new Color(255,255,0));
           ctzenyy.selectAll();
         }
         public void focusLost(FocusEvent e) {
           ctzenyy.setBackground(new Color(255,255,255));

           // Checks only this field, so its message appears as soon as the user tabs away. This is
           // skipped when checkItem has moved focus, because itemName is then "enter" or another
           // field's name.
           if (itemName.equals("ctzenyy")) {
             chkZenyy();
           }
         }
      });
    }
    return ctzenyy;
  }

  private JTextField getCtzenmm() {
    if (ctzenmm ==null) {
      ctzenmm =new JTextField();
      ctzenmm.setBounds(50, 80, 29, 24);
      ctzenmm.enableInputMethods(false);
      ctzenmm.setHorizontalAlignment(JTextField.RIGHT);

      ctzenmm.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

       ctzenmm.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
           itemName ="ctzenmm";

           ctzenmm.setBackground(new Color(255,255,0));
           ctzenmm.selectAll();
         }
         public void focusLost(FocusEvent e) {
           ctzenmm.setBackground(new Color(255,255,255));

           if (itemName.equals("ctzenmm")) {
             chkZenmm();
           }
         }
      });
    }
    return ctzenmm;
  }

  private JTextField getCtzendd() {
    if (ctzendd ==null) {
      ctzendd =new JTextField();
      ctzendd.setBounds(80, 80, 29, 24);
      ctzendd.enableInputMethods(false);
      ctzendd.setHorizontalAlignment(JTextField.RIGHT);

      ctzendd.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

      ctzendd.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName ="ctzendd";

          ctzendd.setBackground(new Color(255,255,0));
          ctzendd.selectAll();
        }
        public void focusLost(FocusEvent e) {
          ctzendd.setBackground(new Color(255,255,255));

          if (itemName.equals("ctzendd")) {
            chkZendd();
          }
        }
      });
    }
    return ctzendd;
  }

  private JTextField getCttouyy() {
    if (cttouyy ==null) {
      cttouyy =new JTextField();
      cttouyy.setBounds(150, 80, 29, 24);
      cttouyy.enableInputMethods(false);
      cttouyy.setHorizontalAlignment(JTextField.RIGHT);

      cttouyy.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

      cttouyy.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName ="cttouyy";

          cttouyy.setBackground(new Color(255,255,0));
          cttouyy.selectAll();
        }
        public void focusLost(FocusEvent e) {
          cttouyy.setBackground(new Color(255,255,255));

          if (itemName.equals("cttouyy")) {
            chkTouyy();
          }
        }
      });
    }
    return cttouyy;
  }

  private JTextField getCttoumm() {
    if (cttoumm ==null) {
      cttoumm =new JTextField();
      cttoumm.setBounds(180, 80, 29, 24);
      cttoumm.enableInputMethods(false);
      cttoumm.setHorizontalAlignment(JTextField.RIGHT);

      cttoumm.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

      cttoumm.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName ="cttoumm";

          cttoumm.setBackground(new Color(255,255,0));
          cttoumm.selectAll();
        }
        public void focusLost(FocusEvent e) {
          cttoumm.setBackground(new Color(255,255,255));

          if (itemName.equals("cttoumm")) {
            chkToumm();
          }
        }
      });
    }
    return cttoumm;
  }

  private JTextField getCttoudd() {
    if (cttoudd ==null) {
      cttoudd =new JTextField();
      cttoudd.setBounds(210, 80, 29, 24);
      cttoudd.enableInputMethods(false);
      cttoudd.setHorizontalAlignment(JTextField.RIGHT);

      cttoudd.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

      cttoudd.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName ="cttoudd";

          cttoudd.setBackground(new Color(255,255,0));
          cttoudd.selectAll();
        }
        public void focusLost(FocusEvent e) {
          cttoudd.setBackground(new Color(255,255,255));

          if (itemName.equals("cttoudd")) {
            chkToudd();
          }
        }
      });
    }
    return cttoudd;
  }

  /**
   * Label for month ix, showing ix+1, so index 0 reads "1" and index 15 reads "16".
   */
  private JLabel getLbltuki(int ix) {
    if (lbl_tuki[ix] ==null) {
      lbl_tuki[ix] =new JLabel();
      int posx =lbl_posx[ix];
      int posy =lbl_posy[ix];

      lbl_tuki[ix].setBounds(posx, posy, 64, 19);
      lbl_tuki[ix].setHorizontalAlignment(SwingConstants.CENTER);

      int wk_tuki =ix +1;
      String strtuki =Integer.toString(wk_tuki);
      lbl_tuki[ix].setText(strtuki);
    }
    return lbl_tuki[ix];
  }

  /**
   * Creates month field ix at its position from the txt_pos tables. The listeners capture ix, so
   * each field validates its own month.
   */
  private JTextField getCttuki(int ix) {
    if (cttuki[ix] ==null) {
      cttuki[ix] =new JTextField();
      int posx =txt_posx[ix];
      int posy =txt_posy[ix];

      cttuki[ix].setBounds(posx, posy, 64, 24);
      cttuki[ix].enableInputMethods(false);
      cttuki[ix].setHorizontalAlignment(JTextField.RIGHT);

      cttuki[ix].addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

      cttuki[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          // All sixteen fields share this one name. The focusLost test therefore passes for any
          // month field, and the captured ix decides which one is checked.
          itemName ="cttuki0";

          cttuki[ix].setBackground(new Color(255,255,0));
          cttuki[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          cttuki[ix].setBackground(new Color(255,255,255));

          if (itemName.equals("cttuki0")) {
            chkTuki(ix);
          }
        }
      });
    }
    return cttuki[ix];
  }

  /**
   * Heading for the year-end field, placed after the four-item third row of months.
   */
  private JLabel getLblnenji() {
    if (lbl_nenji ==null) {
      lbl_nenji =new JLabel();
      lbl_nenji.setBounds(345, 270, 64, 19);
      lbl_nenji.setHorizontalAlignment(SwingConstants.CENTER);
      lbl_nenji.setText("年度締日");
    }
    return lbl_nenji;
  }

  private JTextField getCtnenji() {
    if (ctnenji ==null) {
      ctnenji =new JTextField();
      ctnenji.setBounds(345, 290, 64, 24);
      ctnenji.enableInputMethods(false);
      ctnenji.setHorizontalAlignment(JTextField.RIGHT);

      ctnenji.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            if (checkItem() ==0) {
              grp ="G99";
              setGroup(grp);
            }
          }
        }
      });

      ctnenji.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName ="ctnenji";

          ctnenji.setBackground(new Color(255,255,0));
          ctnenji.selectAll();
        }
        public void focusLost(FocusEvent e) {
          ctnenji.setBackground(new Color(255,255,255));

          if (itemName.equals("ctnenji")) {
            chkNenji();
          }
        }
      });
    }
    return ctnenji;
  }

  /**
   * Red message line where setRtnCode shows a failed check's message and clears it on success.
   */
  private JLabel getLblmsg() {
    if (lbl_msg ==null) {
      lbl_msg =new JLabel();
      lbl_msg.setBounds(20, 350, 399, 19);
      lbl_msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
      lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
      lbl_msg.setForeground(Color.red);
      lbl_msg.setText("");
    }
    return lbl_msg;
  }

  /**
   * Cancel discards edits. It blanks every field, reloads the stored record (or computed defaults)
   * and returns to date entry.
   */
  private JButton getCan_btn() {
    if (can_btn ==null) {
      can_btn =new JButton();
      can_btn.setBounds(310, 370, 100, 30);
      can_btn.setText("取　消");
      // Enter is handled by this key listener and clicks by the action listener below, so either
      // one runs the same steps.
      can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            itemName ="btncan";
            clearItem();
            checkCode();

            grp ="G01";
            setGroup(grp);
          }
        }
      });

      can_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName ="btncan";
          clearItem();
          checkCode();

          grp ="G01";
          setGroup(grp);
        }
      });

      can_btn.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          can_btn.setForeground(new Color(255,0,0));
        }
        public void focusLost(FocusEvent e) {
          can_btn.setForeground(UIManager.getColor("Button.foreground"));
        }
      });
    }
    return can_btn;
  }

  /**
   * Update saves and then reloads. gyomData writes the fields, then checkCode refills them from
   * the database so the screen shows what was stored, and date entry reopens.
   */
  private JButton getUpt_btn() {
    if (upt_btn ==null) {
      upt_btn =new JButton();
      upt_btn.setBounds(150, 370, 100, 30);
      upt_btn.setText("更　新");
      upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() ==java.awt.event.KeyEvent.VK_ENTER) {
            itemName ="btnupt";
            gyomData();
            checkCode();

            grp ="G01";
            setGroup(grp);
          }
        }
      });

      upt_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName ="btnupt";
          gyomData();
          checkCode();

          grp ="G01";
          setGroup(grp);
        }
      });

      upt_btn.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          upt_btn.setForeground(new Color(255,0,0));
        }
        public void focusLost(FocusEvent e) {
          upt_btn.setForeground(UIManager.getColor("Button.foreground"));
        }
      });
    }

    return upt_btn;
  }

  /**
   * Drops references to the date fields so the getters in setItem build new components.
   */
  private void initClear(){
    ctzenyy =null;
    ctzenmm =null;
    ctzendd =null;
    cttouyy =null;
    cttoumm =null;
    cttoudd =null;

    for (int i=0; i<16; i++) {
      cttuki[i] =null;
    }
  }

  /**
   * Adds every label, button and field to the absolute-layout panel. The getters create each
   * component on first call, so this is where the components come into being.
   */
  private void setItem(JPanel jp) {

    jp.add(getLblzenget());
    jp.add(getLbltouget());
    for (int i=0; i<16; i++) {
      jp.add(this.getLbltuki(i));
    }
    jp.add(getLblnenji());
    jp.add(getLblmsg());
    jp.add(getUri_btn(), null);
    jp.add(getKai_btn(), null);
    jp.add(getZai_btn(), null);
    jp.add(getEnd_btn(), null);
    jp.add(getCan_btn(), null);
    jp.add(getUpt_btn(), null);
    jp.add(getCtzenyy(), null);
    jp.add(getCtzenmm(), null);
    jp.add(getCtzendd(), null);
    jp.add(getCttouyy(), null);
    jp.add(getCttoumm(), null);
    jp.add(getCttoudd(), null);
    for (int i=0; i<16; i++) {
      jp.add(this.getCttuki(i), null);
    }
    jp.add(getCtnenji(), null);

    // Puts the three kind buttons, now created, in one group, so selecting one deselects the
    // others.
    group =new ButtonGroup();
    group.add(uri_btn);
    group.add(kai_btn);
    group.add(zai_btn);

    // Loads a record only when a kind is already chosen. On the first build kbn is empty and the
    // fields stay blank.
    if (kbn.equals("uri") || kbn.equals("kai") || kbn.equals("zai")){
      checkCode();
    }
  }

  /**
   * Base state for every mode: return and kind buttons usable, cancel and update disabled and
   * unfocusable, and every date field unfocusable so Tab skips it. setGroup always starts here and
   * only switches on what the mode needs.
   */
  private void lockAll() {
    end_btn.setEnabled(true);
    uri_btn.setEnabled(true);
    kai_btn.setEnabled(true);
    zai_btn.setEnabled(true);

    can_btn.setEnabled(false);
    upt_btn.setEnabled(false);

    can_btn.setFocusable(false);
    upt_btn.setFocusable(false);

    ctzenyy.setFocusable(false);
    ctzenmm.setFocusable(false);
    ctzendd.setFocusable(false);
    cttouyy.setFocusable(false);
    cttoumm.setFocusable(false);
    cttoudd.setFocusable(false);

    for (int i=0; i<16; i++) {
      cttuki[i].setFocusable(false);
    }
    ctnenji.setFocusable(false);
  }

/**
 * Applies a mode on top of lockAll. Names other than "G01" and "G99" leave the locked state.
 */
private void setGroup(String lnk_grp) {
  lockAll();

  // Date-entry mode: every date field becomes focusable, cancel is enabled and focus goes to the
  // previous-closing year.
  if (lnk_grp.equals("G01")) {
    end_btn.setEnabled(true);
    can_btn.setEnabled(true);
    uri_btn.setEnabled(true);
    kai_btn.setEnabled(true);
    zai_btn.setEnabled(true);
    ctzenyy.setFocusable(true);
    ctzenmm.setFocusable(true);
    ctzendd.setFocusable(true);
    cttouyy.setFocusable(true);
    cttoumm.setFocusable(true);
    cttoudd.setFocusable(true);
    for (int i=0; i<16; i++) {
      cttuki[i].setFocusable(true);
    }
    ctnenji.setFocusable(true);

    ctzenyy.requestFocusInWindow();
  }

  // Confirm mode: because lockAll ran first, the date fields stay unfocusable, so the user can
  // only update, cancel, return or pick another kind. Focus goes to update, so Enter saves.
  if (lnk_grp.equals("G99")) {
    can_btn.setEnabled(true);
    upt_btn.setEnabled(true);

    can_btn.setFocusable(true);
    upt_btn.setFocusable(true);

    upt_btn.requestFocusInWindow();
  }
}

  /**
   * Blanks all 23 date fields; cancel calls this before checkCode refills them.
   */
  private void clearItem() {

    ctzenyy.setText("");
    ctzenmm.setText("");
    ctzendd.setText("");
    cttouyy.setText("");
    cttoumm.setText("");
    cttoudd.setText("");

    for (int i=0; i<16; i++) {
      cttuki[i].setText("");
    }
    ctnenji.setText("");
  }

  /**
   * Loads the control record for the chosen kind into the fields. If none exists, it blanks the
   * split dates and lets setGetuji compute the monthly and year-end defaults. SQL errors are
   * logged only; no message is shown.
   */
  private void checkCode() {
    int sv_ymd =0;
    int sv_yy =0;
    int sv_mm =0;
    int sv_dd =0;

    String sv_kbn =null;
    if (kbn.equals("uri")) {
      sv_kbn ="GETUU";
    }else if (kbn.equals("kai")) {
      sv_kbn ="GETUS";
    }else{
      sv_kbn ="GETUZ";
    }

    try{
      dbCntrol = new DbCntrol();
      dtCntrol =null;

      dtCntrol =dbCntrol.readRandom_kbn(sv_kbn,prgname);

      // A missing record leads to the else branch below; a found row fills every field from its
      // columns.
      if (dtCntrol !=null){
        sv_ymd =dtCntrol.getInt("ct_zsimeymd");
        // Splits an eight-digit date. For example, 20240131 % 1000000 = 240131, and /10000 gives
        // 24; 20240131 % 10000 = 131, and /100 gives 1; 20240131 % 100 gives 31. The fields show
        // 24, 1 and 31 without leading zeros.
        sv_yy =(sv_ymd % 1000000) / 10000;
        sv_mm =(sv_ymd % 10000) / 100;
        sv_dd =(sv_ymd % 100);
        ctzenyy.setText(Integer.toString(sv_yy));
        ctzenmm.setText(Integer.toString(sv_mm));
        ctzendd.setText(Integer.toString(sv_dd));

        sv_ymd =dtCntrol.getInt("Ct_tsimeymd");
        sv_yy =(sv_ymd % 1000000) / 10000;
        sv_mm =(sv_ymd % 10000) / 100;
        sv_dd =(sv_ymd % 100);
        cttouyy.setText(Integer.toString(sv_yy));
        cttoumm.setText(Integer.toString(sv_mm));
        cttoudd.setText(Integer.toString(sv_dd));

        // Subtracting 20000000 shows each stored yyyymmdd as yymmdd, so 20240430 appears as
        // 240430; gyomData adds it back when saving.
        cttuki[0].setText(Integer.toString(dtCntrol.getInt("ct_suji1") -20000000));
        cttuki[1].setText(Integer.toString(dtCntrol.getInt("ct_suji2") -20000000));
        cttuki[2].setText(Integer.toString(dtCntrol.getInt("ct_suji3") -20000000));
        cttuki[3].setText(Integer.toString(dtCntrol.getInt("ct_suji4") -20000000));
        cttuki[4].setText(Integer.toString(dtCntrol.getInt("ct_suji5") -20000000));
        cttuki[5].setText(Integer.toString(dtCntrol.getInt("ct_suji6") -20000000));
        cttuki[6].setText(Integer.toString(dtCntrol.getInt("ct_suji7") -20000000));
        cttuki[7].setText(Integer.toString(dtCntrol.getInt("ct_suji8") -20000000));
        cttuki[8].setText(Integer.toString(dtCntrol.getInt("ct_suji9") -20000000));
        cttuki[9].setText(Integer.toString(dtCntrol.getInt("ct_suji10") -20000000));
        cttuki[10].setText(Integer.toString(dtCntrol.getInt("ct_suji11") -20000000));
        cttuki[11].setText(Integer.toString(dtCntrol.getInt("ct_suji12") -20000000));
        cttuki[12].setText(Integer.toString(dtCntrol.getInt("ct_suji13") -20000000));
        cttuki[13].setText(Integer.toString(dtCntrol.getInt("ct_suji14") -20000000));
        cttuki[14].setText(Integer.toString(dtCntrol.getInt("ct_suji15") -20000000));
        cttuki[15].setText(Integer.toString(dtCntrol.getInt("ct_suji16") -20000000));

        ctnenji.setText(Integer.toString(dtCntrol.getInt("ct_tnenji") -20000000));

      }else{
        ctzenyy.setText("");
        ctzenmm.setText("");
        ctzendd.setText("");
        cttouyy.setText("");
        cttoumm.setText("");
        cttoudd.setText("");

        // setGetuji fills the sixteen months and the year-end field, so the user can save a new
        // record without typing every date.
        setGetuji();
      }
    } catch (SQLException e) {
      String msg ="データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
      e.printStackTrace();
    } finally {
      // Runs in every path, including after a logged SQLException, so the connection is closed.
      dbCntrol.closeDB(prgname);
    }
  }

/**
 * Computes defaults from the COP record's ct_kesn. The year-end date is this year's date for that
 * value, moved one year on if it is already past. The sixteen months run consecutively from the
 * day after the year-end date one year earlier. If COP is missing, the month fields are blanked
 * and the year-end field is left as it was.
 */
private void setGetuji() {

    SimpleDateFormat fmt =new SimpleDateFormat("yyyyMMdd");
    Date date = new Date();
    // Today as a number: a yyyyMMdd string such as 20240515 parses to 20240515, and dividing by
    // 10000 gives 2024.
    int now = Integer.parseInt(fmt.format(date));
    int now_yy =now / 10000;
    Calendar cal =Calendar.getInstance();
    int sv_ksnymd =0;
    int[] chk_strymd =new int[16];
    int[] chk_endymd =new int[16];

    int wk_yy =0;
    int wk_mm =0;
    int wk_dd =0;
    DbCntrol dbCntrol =null;

    try {
      dbCntrol =new DbCntrol();
      dtCntrol =null;

      dtCntrol =dbCntrol.readRandom_kbn("COP",prgname);

      if (dtCntrol !=null) {
        // ct_kesn is added as month*100+day. For example, 331 gives 20240331; that is before
        // 20240515, so it moves to 20250331. A date equal to today is not moved, because the test
        // is strict.
        sv_ksnymd =(now_yy * 10000 ) +dtCntrol.getInt("ct_kesn");
        if (sv_ksnymd < now) {
          sv_ksnymd = sv_ksnymd + 10000;
        }
        // The year-end field shows yymmdd, here 250331.
        ctnenji.setText(Integer.toString(sv_ksnymd - 20000000));

        wk_yy =sv_ksnymd / 10000;
        // Calendar months are zero-based, hence the -1. The calendar is set to the year-end date,
        // moved back one year and forward one day, so 20250331 gives a start of 2024-04-01.
        wk_mm =(sv_ksnymd % 10000) / 100 -1;
        wk_dd =sv_ksnymd % 100;
        cal.set(wk_yy, wk_mm, wk_dd);
        cal.add(Calendar.YEAR, -1);
        cal.add(Calendar.DATE, 1);

        // Each pass records a start date, moves forward one month and back one day to get the
        // period end, then steps one day to the next start. From 2024-04-01 the ends run 20240430,
        // 20240531 and so on up to 20250731 for the sixteenth month.
        for (int i=0; i<16; i++) {
          wk_yy =cal.get(Calendar.YEAR);
          wk_mm =cal.get(Calendar.MONTH) + 1;
          wk_dd =cal.get(Calendar.DATE);
          chk_strymd[i] = wk_yy * 10000 + wk_mm * 100 + wk_dd;

          cal.add(Calendar.MONTH, 1);
          cal.add(Calendar.DATE, -1);

          wk_yy =cal.get(Calendar.YEAR);
          wk_mm =cal.get(Calendar.MONTH) + 1;
          wk_dd =cal.get(Calendar.DATE);
          chk_endymd[i] = wk_yy * 10000 + wk_mm * 100 + wk_dd;

          cal.add(Calendar.DATE, 1);
        }

        cal.add(Calendar.MONTH, 1);

        // The month fields receive the period ends as yymmdd, for example 240430.
        for (int i=0; i<16; i++) {
          cttuki[i].setText(Integer.toString(chk_endymd[i] - 20000000));
        }
      }else{
        cttuki[0].setText("");
        cttuki[1].setText("");
        cttuki[2].setText("");
        cttuki[3].setText("");
        cttuki[4].setText("");
        cttuki[5].setText("");
        cttuki[6].setText("");
        cttuki[7].setText("");
        cttuki[8].setText("");
        cttuki[9].setText("");
        cttuki[10].setText("");
        cttuki[11].setText("");
        cttuki[12].setText("");
        cttuki[13].setText("");
        cttuki[14].setText("");
        cttuki[15].setText("");
      }
    } catch (SQLException e){
      String msg ="データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
      e.printStackTrace();
    } finally{
      // Closes the connection opened for the COP read, in every path.
      dbCntrol.closeDB(prgname);
    }
  }

  /**
   * Shows the check's message and returns 1 on failure; on success it clears the message label and
   * returns 0. Every chk method reports its result through this.
   */
  private int setRtnCode(ItemCheck lnkobj) {

    int rtncode =0;

    if (lnkobj.getRtncode() ==0) {
      lbl_msg.setText("");
      rtncode =0;
    }else{
      lbl_msg.setText(lnkobj.getErrmsg());
      rtncode =1;
    }
    return rtncode;
  }

/**
 * Checks the previous-closing year and returns 0 or 1. With no kind chosen it returns 1 and posts
 * no message. A blank field gets a required-input message. Otherwise ItemCheck.checkYear decides,
 * and on success the message line is cleared. The five other split-date checks follow the same
 * steps with checkMonth or checkDay.
 */
private int chkZenyy() {
   int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  if (ctzenyy.getText().length() !=0) {
    if (this.setRtnCode(itemCheck.checkYear(ctzenyy.getText(), "前月締日の年")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, "前月締日の年は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

private int chkZenmm() {
   int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  if (ctzenmm.getText().length() !=0) {
    if (this.setRtnCode(itemCheck.checkMonth(ctzenmm.getText(), "前月締日の月")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, "前月締日の月は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

private int chkZendd() {
   int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  if (ctzendd.getText().length() !=0) {
    if (this.setRtnCode(itemCheck.checkDay(ctzendd.getText(), "前月締日の日")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, "前月締日の日は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

/**
 * Checks the three previous-closing parts together as one date, after the single-part checks have
 * each passed in checkItem.
 */
private int chkZenymd() {
  int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  try{
    DecimalFormat fmt =new DecimalFormat("00");
    int wk_yy =Integer.parseInt(ctzenyy.getText());
    int wk_mm =Integer.parseInt(ctzenmm.getText());
    int wk_dd =Integer.parseInt(ctzendd.getText());
    // Each part is padded to two digits behind "20", so 24, 1 and 31 give "20240131" for checkYmd.
    String strymd ="20" + fmt.format(wk_yy)
                        + fmt.format(wk_mm)
                        + fmt.format(wk_dd);

    if (this.setRtnCode(itemCheck.checkYmd(strymd, "前月締日日付")) !=0){
      rtncode =1;
      return rtncode;
    }

 } catch (NumberFormatException ex){
    // Non-numeric text returns 1 without changing the message label.
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

private int chkTouyy() {
   int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  if (cttouyy.getText().length() !=0) {
    if (this.setRtnCode(itemCheck.checkYear(cttouyy.getText(), "当月締日の年")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, "当月締日の年は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

private int chkToumm() {
   int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  if (cttoumm.getText().length() !=0) {
    if (this.setRtnCode(itemCheck.checkMonth(cttoumm.getText(), "当月締日の月")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, "当月締日の月は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

private int chkToudd() {
   int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  if (cttoudd.getText().length() !=0) {
    if (this.setRtnCode(itemCheck.checkDay(cttoudd.getText(), "当月締日の日")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, "当月締日の日は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

/**
 * Same combined-date check as chkZenymd, for the current-closing year, month and day.
 */
private int chkTouymd() {
  int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  try{
    DecimalFormat fmt =new DecimalFormat("00");
    int wk_yy =Integer.parseInt(cttouyy.getText());
    int wk_mm =Integer.parseInt(cttoumm.getText());
    int wk_dd =Integer.parseInt(cttoudd.getText());
    String strymd ="20" + fmt.format(wk_yy)
                        + fmt.format(wk_mm)
                        + fmt.format(wk_dd);

    if (this.setRtnCode(itemCheck.checkYmd(strymd, "当月締日日付")) !=0){
      rtncode =1;
      return rtncode;
    }

 } catch (NumberFormatException ex){
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

/**
 * Checks month field ix. The field is required and must parse as an integer, and the value plus
 * 20000000 must pass checkYmd. Each failure posts a message naming the month.
 */
private int chkTuki(int ix) {
  int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  // Builds the month's name from ix+1; ix 2 gives "3ヶ月目締年月日".
  String wk_msg =Integer.toString(ix +1) + "ヶ月目締年月日" ;

   if (cttuki[ix].getText().length() !=0){
    Integer inttiku =0;
    try{
      inttiku =Integer.parseInt(cttuki[ix].getText());
    }catch (NumberFormatException e){
      itemCheck =new ItemCheck(1, wk_msg + "に数値以外が入力されています。");
      this.setRtnCode(itemCheck);
      rtncode =1;
      return rtncode;
    }

    // Turns yymmdd into yyyymmdd, so 240430 becomes 20240430 before the date check.
    int intymd =20000000 + inttiku.intValue();

    if (this.setRtnCode(itemCheck.checkYmd(Integer.toString(intymd), wk_msg)) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
    itemCheck =new ItemCheck(1, wk_msg + "は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
  }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

/**
 * Checks the year-end field the same way chkTuki checks a month: required, numeric, and valid
 * after adding 20000000.
 */
private int chkNenji() {
  int rtncode =0;

  if (kbn.equals("")) {
     rtncode =1;
     return rtncode;
  }

  String strnenji =ctnenji.getText();
  if (strnenji.length() !=0){
    Integer intnenji =0;
    try{
      intnenji =Integer.parseInt(ctnenji.getText());
     }catch (NumberFormatException e){
      itemCheck =new ItemCheck(1, "年度締年月日に数値以外が入力されています。");
      this.setRtnCode(itemCheck);
      rtncode =1;
      return rtncode;
    }

    int intymd =20000000 + intnenji.intValue();
    if (this.setRtnCode(itemCheck.checkYmd(Integer.toString(intymd), "年度締年月日")) !=0){
      rtncode =1;
      return rtncode;
    }
  }else{
   itemCheck =new ItemCheck(1, "年度締年月日は必須入力です。");
    this.setRtnCode(itemCheck);
    rtncode =1;
    return rtncode;
   }

  itemCheck =new ItemCheck(0, "");
  this.setRtnCode(itemCheck);
  return rtncode;
}

/**
 * Validates the whole screen in a fixed order. The first failure focuses the offending field and
 * returns 1. A return of 0 lets the Enter handlers switch to confirm mode.
 */
private int checkItem() {

    // Setting "enter" makes the focusLost handlers skip their own checks while this method moves
    // focus, so the message posted here stays visible.
    itemName ="enter";

    if (chkZenyy() !=0){
      ctzenyy.requestFocusInWindow();
      return 1;
    }

    if (chkZenmm() !=0){
      ctzenmm.requestFocusInWindow();
      return 1;
    }

    if (chkZendd() !=0){
      ctzendd.requestFocusInWindow();
      return 1;
    }

    // The combined date is checked only after year, month and day each pass; a failure focuses the
    // year part.
    if (chkZenymd() !=0){
      ctzenyy.requestFocusInWindow();
      return 1;
    }

    if (chkTouyy() !=0){
      cttouyy.requestFocusInWindow();
      return 1;
    }

    if (chkToumm() !=0){
      cttoumm.requestFocusInWindow();
      return 1;
    }

    if (chkToudd() !=0){
      cttoudd.requestFocusInWindow();
      return 1;
    }

    if (chkTouymd() !=0){
      cttouyy.requestFocusInWindow();
      return 1;
    }

    for (int i=0; i<16; i++) {
      if (chkTuki(i) !=0){
        cttuki[i].requestFocusInWindow();
        return 1;
      }
    }
    int ix1 =0;
    // The sixteen month dates must strictly increase. For example, 240531 followed by 240430
    // fails, and focus goes to the earlier one. Comparing the yymmdd numbers keeps date order.
    // parseInt cannot throw here, because chkTuki has already parsed every field.
    for (ix1=0; ix1<15; ix1++) {
      int ymd1 =Integer.parseInt(cttuki[ix1].getText());
      int ymd2 =Integer.parseInt(cttuki[ix1 +1].getText());
      if (ymd1 >= ymd2){
        itemCheck =new ItemCheck(1, "締日の大小関係エラー");
        this.setRtnCode(itemCheck);
        cttuki[ix1].requestFocusInWindow();
        return 1;
      }
    }

    // The year-end date is checked last; the ordering check above covers only the sixteen month
    // fields.
    if (chkNenji() !=0){
      ctnenji.requestFocusInWindow();
      return 1;
    }

    return 0;
  }

/**
 * Saves the screen into the control record for the chosen kind. A missing row is inserted; an
 * existing row is updated with its other columns read back unchanged. The work runs inside one
 * transaction, which is committed on success and rolled back on SQLException.
 */
private void gyomData() {

  CnvItem cnvItem =new CnvItem();

  String sv_kbn =null;
  if (kbn.equals("uri")) {
    sv_kbn ="GETUU";
  }else if (kbn.equals("kai")) {
    sv_kbn ="GETUS";
  }else{
    sv_kbn ="GETUZ";
  }

  int chk_yy =0;
  int chk_mm =0;
  int chk_dd =0;

  try {
    dbCntrol = new DbCntrol();
    dtCntrol =null;

    // Auto-commit is turned off so that the read and the insert or update are committed together.
    CnPostgres.dataAutoCommit(false);

    dtCntrol =dbCntrol.readRandom_kbn(sv_kbn,prgname);

    // No record yet: non-date columns get empty strings or zeros, and the dates come from the
    // screen.
    if(dtCntrol ==null){
      dbCntrol.ct_kbn =sv_kbn;
      dbCntrol.ct_name ="";
      dbCntrol.ct_post ="";
      dbCntrol.ct_addr1 ="";
      dbCntrol.ct_addr2 ="";
      dbCntrol.ct_tel ="";
      dbCntrol.ct_fax ="";
      dbCntrol.ct_email ="";
      dbCntrol.ct_smtp ="";
      dbCntrol.ct_user ="";
      dbCntrol.ct_pass ="";

      dbCntrol.ct_kesn =0;
      dbCntrol.ct_tzeirit =0;
      dbCntrol.ct_tzeirit1 =0;
      dbCntrol.ct_nzeiymd =0;
      dbCntrol.ct_nzeirit =0;
      dbCntrol.ct_nzeirit1 =0;

      dbCntrol.ct_zsimecd =0;
      chk_yy =cnvItem.cnvInteger(ctzenyy.getText()).getRtnint();
      chk_mm =cnvItem.cnvInteger(ctzenmm.getText()).getRtnint();
      chk_dd =cnvItem.cnvInteger(ctzendd.getText()).getRtnint();
      // Rebuilds yyyymmdd from the split fields, so 24, 1 and 31 give (24+2000)*10000 + 100 + 31 =
      // 20240131.
      dbCntrol.ct_zsimeymd =(chk_yy+2000)* 10000 + chk_mm * 100 + chk_dd;

      dbCntrol.ct_tsimecd =0;
      chk_yy =cnvItem.cnvInteger(cttouyy.getText()).getRtnint();
      chk_mm =cnvItem.cnvInteger(cttoumm.getText()).getRtnint();
      chk_dd =cnvItem.cnvInteger(cttoudd.getText()).getRtnint();
      dbCntrol.ct_tsimeymd =(chk_yy+2000)* 10000 + chk_mm * 100 + chk_dd;

      dbCntrol.ct_nsimecd =0;
      dbCntrol.ct_nsimeymd =0;

      // Both year-end columns come from the same field, one year apart: 250331 gives 20240331 here
      // and 20250331 below.
      dbCntrol.ct_znenji =19990000 + cnvItem.cnvInteger(ctnenji.getText()).getRtnint();
      dbCntrol.ct_tnenji =20000000 + cnvItem.cnvInteger(ctnenji.getText()).getRtnint();

      dbCntrol.ct_gendo ="";
      dbCntrol.ct_suji1 =20000000 + cnvItem.cnvInteger(cttuki[0].getText()).getRtnint();
      dbCntrol.ct_suji2 =20000000 + cnvItem.cnvInteger(cttuki[1].getText()).getRtnint();
      dbCntrol.ct_suji3 =20000000 + cnvItem.cnvInteger(cttuki[2].getText()).getRtnint();
      dbCntrol.ct_suji4 =20000000 + cnvItem.cnvInteger(cttuki[3].getText()).getRtnint();
      dbCntrol.ct_suji5 =20000000 + cnvItem.cnvInteger(cttuki[4].getText()).getRtnint();
      dbCntrol.ct_suji6 =20000000 + cnvItem.cnvInteger(cttuki[5].getText()).getRtnint();
      dbCntrol.ct_suji7 =20000000 + cnvItem.cnvInteger(cttuki[6].getText()).getRtnint();
      dbCntrol.ct_suji8 =20000000 + cnvItem.cnvInteger(cttuki[7].getText()).getRtnint();
      dbCntrol.ct_suji9 =20000000 + cnvItem.cnvInteger(cttuki[8].getText()).getRtnint();
      dbCntrol.ct_suji10 =20000000 + cnvItem.cnvInteger(cttuki[9].getText()).getRtnint();
      dbCntrol.ct_suji11 =20000000 + cnvItem.cnvInteger(cttuki[10].getText()).getRtnint();
      dbCntrol.ct_suji12 =20000000 + cnvItem.cnvInteger(cttuki[11].getText()).getRtnint();
      dbCntrol.ct_suji13 =20000000 + cnvItem.cnvInteger(cttuki[12].getText()).getRtnint();
      dbCntrol.ct_suji14 =20000000 + cnvItem.cnvInteger(cttuki[13].getText()).getRtnint();
      dbCntrol.ct_suji15 =20000000 + cnvItem.cnvInteger(cttuki[14].getText()).getRtnint();
      dbCntrol.ct_suji16 =20000000 + cnvItem.cnvInteger(cttuki[15].getText()).getRtnint();
      dbCntrol.ct_suji17 =0;
      dbCntrol.ct_suji18 =0;
      dbCntrol.ct_suji19 =0;
      dbCntrol.ct_suji20 =0;

      dbCntrol.ct_imgname1 ="";
      dbCntrol.ct_imgname2 ="";

      // The saving user and the current date and time are stamped on the row; an insert also takes
      // today as its creation date.
      dbCntrol.ct_userid =GyomCommon.login_user;
      dbCntrol.ct_addymd =getItem.getNowymd();
      dbCntrol.ct_mdyymd =getItem.getNowymd();
      dbCntrol.ct_mdytime =getItem.getNowtime();

      dbCntrol.dataInsert(prgname);

    }else{
      // Existing record: every column this screen does not edit is copied from the row, so the
      // update writes it back as it was. Only the closing dates and the modification stamp change.
      dbCntrol.ct_kbn =sv_kbn;
      dbCntrol.ct_name =dtCntrol.getString("ct_name");
      dbCntrol.ct_post =dtCntrol.getString("ct_post");
      dbCntrol.ct_addr1 =dtCntrol.getString("ct_addr1");
      dbCntrol.ct_addr2 =dtCntrol.getString("ct_addr2");
      dbCntrol.ct_tel =dtCntrol.getString("ct_tel");
      dbCntrol.ct_fax =dtCntrol.getString("ct_fax");
      dbCntrol.ct_email =dtCntrol.getString("ct_email");
      dbCntrol.ct_smtp =dtCntrol.getString("ct_smtp");
      dbCntrol.ct_user =dtCntrol.getString("ct_user");
      dbCntrol.ct_pass =dtCntrol.getString("ct_pass");

      dbCntrol.ct_kesn =dtCntrol.getInt("ct_kesn");
      dbCntrol.ct_tzeirit =dtCntrol.getInt("ct_tzeirit");
      dbCntrol.ct_tzeirit1 =dtCntrol.getInt("ct_tzeirit1");
      dbCntrol.ct_nzeiymd =dtCntrol.getInt("ct_nzeiymd");
      dbCntrol.ct_nzeirit =dtCntrol.getInt("ct_nzeirit");
      dbCntrol.ct_nzeirit1 =dtCntrol.getInt("ct_nzeirit1");

      dbCntrol.ct_zsimecd =dtCntrol.getInt("ct_zsimecd");
      chk_yy =cnvItem.cnvInteger(ctzenyy.getText()).getRtnint();
      chk_mm =cnvItem.cnvInteger(ctzenmm.getText()).getRtnint();
      chk_dd =cnvItem.cnvInteger(ctzendd.getText()).getRtnint();
      dbCntrol.ct_zsimeymd =(chk_yy+2000)* 10000 + chk_mm * 100 + chk_dd;

      dbCntrol.ct_tsimecd =dtCntrol.getInt("ct_tsimecd");
      chk_yy =cnvItem.cnvInteger(cttouyy.getText()).getRtnint();
      chk_mm =cnvItem.cnvInteger(cttoumm.getText()).getRtnint();
      chk_dd =cnvItem.cnvInteger(cttoudd.getText()).getRtnint();
      dbCntrol.ct_tsimeymd =(chk_yy+2000)* 10000 + chk_mm * 100 + chk_dd;

      dbCntrol.ct_nsimecd =dtCntrol.getInt("ct_nsimecd");
      dbCntrol.ct_nsimeymd =dtCntrol.getInt("ct_nsimeymd");

      dbCntrol.ct_znenji =19990000 + cnvItem.cnvInteger(ctnenji.getText()).getRtnint();
      dbCntrol.ct_tnenji =20000000 + cnvItem.cnvInteger(ctnenji.getText()).getRtnint();

      dbCntrol.ct_gendo =dtCntrol.getString("ct_gendo");
      dbCntrol.ct_suji1 =20000000 + cnvItem.cnvInteger(cttuki[0].getText()).getRtnint();
      dbCntrol.ct_suji2 =20000000 + cnvItem.cnvInteger(cttuki[1].getText()).getRtnint();
      dbCntrol.ct_suji3 =20000000 + cnvItem.cnvInteger(cttuki[2].getText()).getRtnint();
      dbCntrol.ct_suji4 =20000000 + cnvItem.cnvInteger(cttuki[3].getText()).getRtnint();
      dbCntrol.ct_suji5 =20000000 + cnvItem.cnvInteger(cttuki[4].getText()).getRtnint();
      dbCntrol.ct_suji6 =20000000 + cnvItem.cnvInteger(cttuki[5].getText()).getRtnint();
      dbCntrol.ct_suji7 =20000000 + cnvItem.cnvInteger(cttuki[6].getText()).getRtnint();
      dbCntrol.ct_suji8 =20000000 + cnvItem.cnvInteger(cttuki[7].getText()).getRtnint();
      dbCntrol.ct_suji9 =20000000 + cnvItem.cnvInteger(cttuki[8].getText()).getRtnint();
      dbCntrol.ct_suji10 =20000000 + cnvItem.cnvInteger(cttuki[9].getText()).getRtnint();
      dbCntrol.ct_suji11 =20000000 + cnvItem.cnvInteger(cttuki[10].getText()).getRtnint();
      dbCntrol.ct_suji12 =20000000 + cnvItem.cnvInteger(cttuki[11].getText()).getRtnint();
      dbCntrol.ct_suji13 =20000000 + cnvItem.cnvInteger(cttuki[12].getText()).getRtnint();
      dbCntrol.ct_suji14 =20000000 + cnvItem.cnvInteger(cttuki[13].getText()).getRtnint();
      dbCntrol.ct_suji15 =20000000 + cnvItem.cnvInteger(cttuki[14].getText()).getRtnint();
      dbCntrol.ct_suji16 =20000000 + cnvItem.cnvInteger(cttuki[15].getText()).getRtnint();
      dbCntrol.ct_suji17 =dtCntrol.getInt("ct_suji17");
      dbCntrol.ct_suji18 =dtCntrol.getInt("ct_suji18");
      dbCntrol.ct_suji19 =dtCntrol.getInt("ct_suji19");
      dbCntrol.ct_suji20 =dtCntrol.getInt("ct_suji20");

      dbCntrol.ct_imgname1 =dtCntrol.getString("ct_imgname1");
      dbCntrol.ct_imgname2 =dtCntrol.getString("ct_imgname2");

      dbCntrol.ct_userid =GyomCommon.login_user;
      // The creation date is kept from the stored row, unlike an insert, which uses today.
      dbCntrol.ct_addymd =dtCntrol.getInt("ct_addymd");
      dbCntrol.ct_mdyymd =getItem.getNowymd();
      dbCntrol.ct_mdytime =getItem.getNowtime();

      dbCntrol.dataUpdate(prgname);
    }
    // Auto-commit is switched back on after the commit, or after the rollback below.
    CnPostgres.dataCommit(prgname);
    CnPostgres.dataAutoCommit(true);

  }catch (SQLException e) {
    // Undoes the partial write and, unlike checkCode, also shows the database error message on
    // screen before logging it.
    CnPostgres.dataRollback(prgname);

    String msg ="データベース異常";
    lbl_msg.setText(msg);
    logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
    e.printStackTrace();
  } finally{
    // Closes the connection whether the save succeeded or failed.
    dbCntrol.closeDB(prgname);
  }
}

}
