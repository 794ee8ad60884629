/*
 * Runs a modal Swing dialog that registers, corrects and cancels payment-receipt slips for a
 * customer, writing header rows to ruisk_h and detail rows to ruisk_b. The screen moves through
 * input groups held in grp: G01 (customer, date, amount), G02 (slip number), G11 (six detail rows)
 * and G99 (update or cancel). setGroup locks everything and then opens only the current group.
 * Each field validates itself on focus loss through a chk method, and Enter runs the group's
 * checkG method, which repeats every check and advances only when all pass. Corrections and
 * deletions keep the original amounts: they insert a negated copy under a new number and link the
 * two slips through rh_taino.
 */
package valmevia;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbToknam;
import database.DbTokszn;

import inquiry.Gyom0210INQ;
import inquiry.Gyom0330INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * 入金登録(Gyom1013)
 */
public class Gyom1013 extends JDialog {
  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Caller name passed with every database call, every close and every log write in this class.
   */
  private String prgname = "Gyom1013";
  /**
   * Holds this dialog so the anonymous listeners can pass it as the owner of the lookup dialogs;
   * inside those listeners "this" would be the listener object.
   */
  private JDialog dialog = null;
  private Container c = null;
  /**
   * Shared SQL text built by readToknam, chkRuisk, updateRuiskHead and updateRuiskBody. The SQL
   * error handlers in readToknam and chkRuisk log it, so the log shows the last query that was
   * built.
   */
  private String sqlQuery = null;
  /**
   * Current input group ("G01", "G02", "G11" or "G99"). The Enter handlers and updateProc assign
   * it before calling setGroup, and the 取消 button passes it to cancelRtn to decide what to clear
   * and where to go.
   */
  private String grp = null;
  /**
   * Name of the field that last gained focus, or a marker such as "enter", "btntok" or "btnupt"
   * set by an action. Each focusLost handler validates its field only when this still holds that
   * field's own name, which keeps a field from being checked twice.
   */
  private String itemName = null;
  /**
   * Set by insertRuiskHead to the number it writes. updateData and deleteData declare a local
   * variable with the same name and do not touch this field.
   */
  private String sv_denno = "";
  /**
   * Error flag for the database work started from 更新. updateProc clears it before each run, and
   * the catch blocks of insertData, updateData and deleteData set it, so updateProc keeps the
   * screen as it was.
   */
  private boolean dbErr = false;

  private JRadioButton btn_add = null;
  private JRadioButton btn_mdy = null;
  private JRadioButton btn_del = null;
  private ButtonGroup group = null;
  private JButton btn_end = null;
  private JButton btn_upt = null;
  private JButton btn_tok = null;
  private JButton btn_den = null;
  private JButton btn_can = null;
  private static JTextField txt_tkcode = null;
  private JTextField txt_tkname = null;
  private static JTextField txt_denno = null;
  private JTextField txt_nyuyy = null;
  private JTextField txt_nyumm = null;
  private JTextField txt_nyudd = null;
  private JTextField txt_nyukin = null;
  private JTextField txt_yotei = null;
  /**
   * Index 0 to 5 matches the type labels from top to bottom (50, 51, 52, 54, 57, 58). calcKingak,
   * insertRuiskBody and chkRuisk all rely on this row order.
   */
  private JTextField[] txt_kingak = new JTextField[6];
  private JTextField[] txt_tekiyo = new JTextField[6];
  private JTextField  txt_gokei = null;

  private JLabel lbl_yotei = null;
  private JLabel lbl_nyuymd = null;
  private JLabel lbl_nyukin = null;
  private JLabel lbl_kingak = null;
  private JLabel lbl_syubet = null;
  private JLabel lbl_tekiyo = null;
  private JLabel lbl_genkin = null;
  private JLabel lbl_furi = null;
  private JLabel lbl_kogit = null;
  private JLabel lbl_nebik = null;
  private JLabel lbl_sosai = null;
  private JLabel lbl_sonota = null;
  private JLabel lbl_gokei = null;
  private JLabel lbl_msg = null;

  /**
   * Person code from the last successful readToknam. insertRuiskHead writes it as rh_tancod.
   */
  private int sv_tncode = 0;

  /**
   * wk_ymd and the four fields below are scratch date values shared by setItem, chkRuisk,
   * chkNyuymd, insertRuiskHead, insertData, updateData and deleteData. Each of these methods
   * assigns the values before reading them, so nothing carries over between calls.
   */
  private int wk_ymd = 0;
  private int wk_yymm = 0;
  private int wk_yy = 0;
  private int wk_mm = 0;
  private int wk_dd = 0;

  /**
   * Database handles are created new inside each operation and closed in that operation's finally
   * block. They are stored in fields because insertRuiskHead, updateRuiskHead and updateRuiskBody
   * use the ones their caller opened.
   */
  private DbDenno  dbDenno;
  private DbToknam dbToknam;
  private DbTokszn dbTokszn;
  private DbRuiskh dbRuiskh;
  private DbRuiskb dbRuiskb;

  /**
   * The DAO handles follow the same pattern. dataSelect and dataUpdate must be created by the
   * caller before updateRuiskHead or updateRuiskBody runs, because those methods use the fields
   * directly.
   */
  private DaoSelect dataSelect;
  private DaoInsert dataInsert;
  private DaoUpdate dataUpdate;
  private ResultSet dtToknam;
  private ResultSet dtTokszn;
  private ResultSet dtRuiskh;
  private ResultSet dtRuiskb;

  /**
   * Cursors over the original slip's header and detail rows, which the reversal methods read
   * through dataSelect.
   */
  private ResultSet dtRhread;
  private ResultSet dtRbread;

  private GetItem getItem = new GetItem();

  private EdtItem      edtItem      = new EdtItem();
  private UpdateRtn    updateRtn    = new UpdateRtn();
  private GetKubun     getKubunname = new GetKubun();
  private ItemCheck    itemCheck    = new ItemCheck();
  private GetWindowSize size = new GetWindowSize();
  private LogWrite   logWrite   = new LogWrite();
  
  /**
   * コンストラクタ 
   * @param f
   * @param title
   * @param modal
   */
  public Gyom1013(JDialog f, String title, boolean modal) {
    // スーパクラスのコンストラクタを呼び出し、引数を譲り渡す 
    super(f, title, modal);
    dialog = this;
    // The look and feel is set before setItem builds any component, so every component is created
    // under it.
    SetLook setlook = new SetLook();
    setlook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
  
    size = new GetWindowSize();
    // （420,465)=基準サイズを渡して、ＯＳにより(幅、長さ）を調整変更する。
    int[] dimension = size.calcSize(GyomCommon.os_name, 420, 465);
    // The size comes from the OS-adjusted dimensions. setLocationRelativeTo(null) then centres the
    // dialog on the screen.
    setSize(dimension[0], dimension[1]);
    setLocationRelativeTo(null);

    c = this.getContentPane();
    c.setBackground(new Color(240,255,255));
    // With a null layout, each component is placed only by its own setBounds values.
    c.setLayout(null);

    // 初期化
    initClear();
    // 画面項目を設定する。
    itemName = "";
    // Must run after initClear so that the lazy getters build new fields. setGroup comes after it
    // because lockAll touches every component that setItem creates.
    setItem();
    // 入金　登録モードにする。
    grp = "G01";
    setGroup(grp);

    // When opened as modal (modal true), setVisible blocks until the dialog closes. All components
    // and the starting group must therefore be set before this line.
    setVisible(true);

  }

  /**
   * リターンボタンの設定
   * @return
   */
  private JButton getBtn_end() {
    if (btn_end == null) {
      btn_end = new JButton();
      btn_end.setBounds(300, 5, 100, 30);
      btn_end.setText("戻　る");
      btn_end.setFocusable(false);
      btn_end.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Hiding and then disposing the modal dialog lets the setVisible call in the
          // constructor, and so the code that opened this dialog, continue.
          setVisible(false);
          dispose();
        }
      });
    }
    return btn_end;
  }

  /**
   * 得意先ボタンの設定
   * @return
   */
  private JButton getBtn_tok() {
    if (btn_tok == null) {
      btn_tok = new JButton();
      btn_tok.setBounds(20, 50, 279, 19);
      btn_tok.setText("得　　　意　　　先");
      // Because the button is not focusable, a click leaves focus on the customer field. The
      // button is enabled only while that field has focus, so it stays usable for that click.
      btn_tok.setFocusable(false);
      btn_tok.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btntok";
          new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
          // The lookup is modal, so its static sv_tkcode is read only after it closes. Requesting
          // focus sets itemName back to "tkcode", so the code is checked when the user leaves the
          // field.
          txt_tkcode.setText(Gyom0210INQ.sv_tkcode);
          txt_tkcode.requestFocusInWindow();
        }
      });
    }
    return btn_tok;
  }

  /**
   * 伝票番号ボタンの設定
   * @return
   */
  private JButton getBtn_den() {
    if (btn_den == null) {
      btn_den = new JButton();
      btn_den.setBounds(300, 50, 99, 19);
      btn_den.setText("伝票番号");
      // Like the 得意先 button, it is enabled only while the slip number field has focus, and
      // clicking it does not take focus away from that field.
      btn_den.setFocusable(false);
      btn_den.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btnden";
          new Gyom0330INQ(dialog, "入金照会(Gyom0330INQ)", true);
          // Same pattern as the customer lookup: the chosen number is read after the modal lookup
          // closes, then checked when focus leaves.
          txt_denno.setText(Gyom0330INQ.sv_denno);
          txt_denno.requestFocusInWindow();
        }
      });
    }
    return btn_den;
  }

  /**
   * 取消ボタンの設定
   * @return
   */
  private JButton getBtn_can() {
    if (btn_can == null) {
      btn_can = new JButton();
      btn_can.setBounds(300, 385, 100, 30);
      btn_can.setText("取　消");
      btn_can.setFocusable(false);
      btn_can.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btncan";
          // The group passed in decides what is cleared and which group comes next, as laid out in
          // cancelRtn.
          cancelRtn(grp);
        }
      });
      // A JButton fires its action on the space key by default. This listener makes Enter act as a
      // click once G99 makes the button focusable.
      btn_can.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            itemName = "btncan";
            cancelRtn(grp);
          }
        }
      });
      btn_can.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          // Red text shows which of 取消 and 更新 has focus, because in G99 Enter acts on the focused
          // button.
          btn_can.setForeground(new Color(255, 0, 0));
        }
        public void focusLost(FocusEvent e) {
          btn_can.setForeground(UIManager.getColor("Button.foreground"));
        }
      });
    }
    return btn_can;
  }

  /**
   * 更新ボタンの設定
   * @return
   */
  private JButton getBtn_upt() {
    if (btn_upt == null) {
      btn_upt = new JButton();
      btn_upt.setBounds(140, 385, 100, 30);
      btn_upt.setText("更　新");
      btn_upt.setFocusable(false);
      btn_upt.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btnupt";
          // updateProc chooses insert, correct or delete from the selected radio button.
          updateProc();
        }
      });
      btn_upt.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            itemName = "btnupt";
            updateProc();
          }
        }
      });
      btn_upt.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          btn_upt.setForeground(new Color(255, 0, 0));
        }
        public void focusLost(FocusEvent e) {
          btn_upt.setForeground(UIManager.getColor("Button.foreground"));
        }
      });
    }
    return btn_upt;
  }

  /** 
   * 登録ボタンの設定
   */
  private JRadioButton getBtn_add() {
    if (btn_add == null) {
      // Selected at construction, which matches the G01 group that the constructor starts in.
      btn_add = new JRadioButton("", true);
      btn_add.setBounds(100, 10, 59, 24);
      btn_add.setBackground(new Color(240,255,255));
      btn_add.setText("登録");
      btn_add.setFocusable(false);
      btn_add.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "rdoadd";
          // Switching mode discards all input. Modify and delete both start from the slip number
          // (G02).
          clearG01();
          clearG02();
          clearG11();
          grp = "G01";
          setGroup(grp);
        }
      });
    }
    return btn_add;
  }

  /**
   * 修正ボタンの設定
   * @return
   */
  private JRadioButton getBtn_mdy() {
    if (btn_mdy == null) {
      btn_mdy = new JRadioButton("", false);
      btn_mdy.setBounds(160, 10, 59, 24);
      btn_mdy.setBackground(new Color(240,255,255));
      btn_mdy.setText("修正");
      btn_mdy.setFocusable(false);
      btn_mdy.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "rdomdy";
          clearG01();
          clearG02();
          clearG11();
          grp = "G02";
          setGroup(grp);
        }
      });
    }
    return btn_mdy;
  }

  /**
   * 削除ボタンの設定
   * @return
   */
  private JRadioButton getBtn_del() {
    if (btn_del == null) {
      btn_del = new JRadioButton("", false);
      btn_del.setBounds(220, 10, 59, 24);
      btn_del.setBackground(new Color(240,255,255));
      btn_del.setText("削除");
      btn_del.setFocusable(false);
      btn_del.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "rdodel";
          clearG01();
          clearG02();
          clearG11();
          grp = "G02";
          setGroup(grp);
        }
      });
    }
    return btn_del;
  }

  /**
   * 得意先コードの設定
   * @return
   */
  private JTextField getTxt_tkcode() {
    if (txt_tkcode == null) {
      txt_tkcode = new JTextField();
      txt_tkcode.setBounds(20, 70, 49, 24);
      // Input methods are turned off for this numeric field, so keystrokes go straight into the
      // text without composition.
      txt_tkcode.enableInputMethods(false);
      txt_tkcode.setHorizontalAlignment(SwingConstants.RIGHT);
      //
      txt_tkcode.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          // Every G01 field runs the full checkG01 on Enter, and only a
          // clean result moves on to the detail rows (G11).
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG01() == 0) {
            grp = "G11";
            setGroup(grp);
          }
        }
      });

      txt_tkcode.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "tkcode";
          // The 得意先 button is enabled only while this field has focus, and focusLost disables it
          // again.
          btn_tok.setEnabled(true);
          txt_tkcode.setBackground(new Color(255, 255, 0));
          txt_tkcode.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_tkcode.setBackground(new Color(255, 255, 255));
          btn_tok.setEnabled(false);
          // The field is validated only if it was the last to gain focus and nothing has changed
          // itemName since. The 得意先 button sets "btntok" before opening the lookup, so losing
          // focus to that dialog does not flag an unfinished code. An Enter check sets "enter", so
          // the field is not checked a second time.
          if (itemName.equals("tkcode")) {
            chkTkcode();
          }
        }
      });
    }
    return txt_tkcode;
  }

  /**
   * 得意先名称の設定
   * @return
   */
  private JTextField getTxt_tkname() {
    if (txt_tkname == null) {
      txt_tkname = new JTextField();
      txt_tkname.setBounds(70, 70, 229, 24);
      // Display only. readToknam and chkRuisk fill it, and clearG01 empties it.
      txt_tkname.setFocusable(false);
      txt_tkname.setBackground(new Color(240,240,240));
    }
    return txt_tkname;
  }

  /** 
   * 伝票番号 
   * @return
   */
  private JTextField getTxt_denno() {
    if (txt_denno == null) {
      txt_denno = new JTextField();
      txt_denno.setBounds(300, 70, 99, 24);
      txt_denno.enableInputMethods(false);
      txt_denno.setHorizontalAlignment(SwingConstants.CENTER);
      txt_denno.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          // checkG02 loads the whole slip into the screen through chkDenno and chkRuisk before the
          // group changes. In add mode this field is never focusable, so the handler only runs in
          // G02.
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG02() == 0) {
            // In modify mode the loaded header goes back to G01 for editing. In delete mode it
            // goes straight to G99 for confirmation.
            if (btn_mdy.isSelected()) {
              grp = "G01";
              setGroup(grp);
            }
            if (btn_del.isSelected()) {
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_denno.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "denno";
          btn_den.setEnabled(true);
          txt_denno.setBackground(new Color(255, 255, 0));
          txt_denno.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_denno.setBackground(new Color(255, 255, 255));
          btn_den.setEnabled(false);
          // Checking here also loads the slip when the user leaves the field without pressing
          // Enter.
          if (itemName.equals("denno")) {
            chkDenno();
          }
        }
      });
    }
    return txt_denno;
  }
  
  /**
   * 入金年 
   * 
   **/
  private JTextField getTxt_nyuyy() {
    if (txt_nyuyy == null) {
      txt_nyuyy = new JTextField();
      txt_nyuyy.setBounds(20, 125, 29, 24);
      txt_nyuyy.enableInputMethods(false);
      // Year, month and day are separate fields. Their individual checks run on focus loss, and
      // the combined date is checked only by checkG01 through chkNyuymd.
      txt_nyuyy.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_nyuyy.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG01() == 0) {
            grp = "G11";
            setGroup(grp);
          }
        }
      });
      txt_nyuyy.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "nyuyy";
          txt_nyuyy.setBackground(new Color(255, 255, 0));
          txt_nyuyy.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_nyuyy.setBackground(new Color(255, 255, 255));
          if (itemName.equals("nyuyy")) {
            chkNyuyy();
          }
        }
      });
    }
    return txt_nyuyy;
  }

  /**
   * 入金月 
   * 
   **/
  private JTextField getTxt_nyumm() {
    if (txt_nyumm == null) {
      txt_nyumm = new JTextField();
      txt_nyumm.setBounds(50, 125, 29, 24);
      txt_nyumm.enableInputMethods(false);
      txt_nyumm.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_nyumm.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG01() == 0) {
            grp = "G11";
            setGroup(grp);
          }
        }
      });
      txt_nyumm.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "nyumm";
          txt_nyumm.setBackground(new Color(255, 255, 0));
          txt_nyumm.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_nyumm.setBackground(new Color(255, 255, 255));
          if (itemName.equals("nyumm")) {
            chkNyumm();
          }
        }
      });
    }
    return txt_nyumm;
  }
  
  /** 
   * 入金日 
   * @return
   */
  private JTextField getTxt_nyudd() {
    if (txt_nyudd == null) {
      txt_nyudd = new JTextField();
      txt_nyudd.setBounds(80, 125, 29, 24);
      txt_nyudd.enableInputMethods(false);
      txt_nyudd.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_nyudd.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG01() == 0) {
            grp = "G11";
            setGroup(grp);
          }
        }
      });
      txt_nyudd.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "nyudd";
          txt_nyudd.setBackground(new Color(255, 255, 0));
          txt_nyudd.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_nyudd.setBackground(new Color(255, 255, 255));
          if (itemName.equals("nyudd")) {
            chkNyudd();
          }
        }
      });
    }
    return txt_nyudd;
  }

  /**
   * 入金額
   */
  private JTextField getTxt_nyukin() {
    if (txt_nyukin == null) {
      txt_nyukin = new JTextField();
      txt_nyukin.setBounds(110, 125, 99, 24);
      txt_nyukin.enableInputMethods(false);
      txt_nyukin.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_nyukin.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG01() == 0) {
            grp = "G11";
            setGroup(grp);
          }
        }
      });
      txt_nyukin.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "nyukin";
          try {
            // Formatting is stripped on entry so the user edits plain digits, and chkNyukin
            // reformats on leaving. If toNoFormat throws, the text is left as it was.
            if (txt_nyukin.getText().length() == 0) {
              txt_nyukin.setText("");
            }
            else {
              txt_nyukin.setText(edtItem.toNoFormat(txt_nyukin.getText()));
            }
          }
          catch (NumberFormatException e1) {
          }
          txt_nyukin.setBackground(new Color(255, 255, 0));
          txt_nyukin.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_nyukin.setBackground(new Color(255, 255, 255));
          if (itemName.equals("nyukin")) {
            chkNyukin();
          }
        }
      });
    }
    return txt_nyukin;
  }

  /**
   *  予定額
   */
  private JTextField getTxt_yotei() {
    if (txt_yotei == null) {
      txt_yotei = new JTextField();
      txt_yotei.setBounds(300, 125, 99, 24);
      txt_yotei.setHorizontalAlignment(SwingConstants.RIGHT);
      // Display only. readToknam fills it with the collection forecast when a customer is checked,
      // and chkRuisk empties it when a slip is loaded.
      txt_yotei.setFocusable(false);
      txt_yotei.setBackground(new Color(240,240,240));
    }
    return txt_yotei;
  }

  /**
   *  入金額
   */
  private JTextField getTxt_kingak(final int ix) {
    // Built once per index. ix is final so that each listener acts on its own row.
    if (txt_kingak[ix] == null) {
      int posx = 110;
      // Rows are 25 pixels apart starting at y 190, in line with the type labels: row 0 at 190
      // beside 50 現金, row 5 at 315 beside 58 その他.
      int posy = 25 * ix + 190;
      //
      txt_kingak[ix] = new JTextField();
      txt_kingak[ix].setBounds(posx, posy, 99, 24);
      //
      txt_kingak[ix].enableInputMethods(false);
      txt_kingak[ix].setHorizontalAlignment(SwingConstants.RIGHT);
      txt_kingak[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          // Enter on any row runs checkG11 over all six rows, not only the current one.
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG11() == 0) {
            grp = "G99";
            setGroup(grp);
          }
        }
      });
      txt_kingak[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          // All six rows share the marker "kingak". focusLost validates the row that lost focus,
          // because the index comes from the listener itself.
          itemName = "kingak";
          try {
            if (txt_kingak[ix].getText().length() == 0) {
              txt_kingak[ix].setText("");
            }
            else {
              txt_kingak[ix].setText(edtItem.toNoFormat(txt_kingak[ix].getText()));
            }
          }
          catch (NumberFormatException e1) {
          }
          txt_kingak[ix].setBackground(new Color(255, 255, 0));
          txt_kingak[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_kingak[ix].setBackground(new Color(255, 255, 255));
          if (itemName.equals("kingak")) {
            chkKingak(ix);
          }
        }
      });
    }
    return txt_kingak[ix];
  }

  /**
   * 摘　要 
   */
  private JTextField getTxt_tekiyo(final int ix) {
    if (txt_tekiyo[ix] == null) {
      int posx = 210;
      // Remark fields sit beside the amount fields on the same 25-pixel rows.
      int posy = 25 * ix + 190;
      //
      txt_tekiyo[ix] = new JTextField();
      txt_tekiyo[ix].setBounds(posx, posy, 189, 24);
      //
      txt_tekiyo[ix].addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          // Enter in a remark field also runs the full checkG11 and moves to G99 on success.
          if (e.getKeyCode() == KeyEvent.VK_ENTER && checkG11() == 0) {
            grp = "G99";
            setGroup(grp);
          }
        }
      });
      txt_tekiyo[ix].addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "tekiyo";
          txt_tekiyo[ix].setBackground(new Color(255, 255, 0));
          txt_tekiyo[ix].selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_tekiyo[ix].setBackground(new Color(255, 255, 255));
          if (itemName.equals("tekiyo")) {
            chkTekiyo(ix);
          }
        }
      });
    }
    return txt_tekiyo[ix];
  }

  /**
   * 合　　　計
   */
  private JTextField getTxt_gokei() {
    if (txt_gokei == null) {
      txt_gokei = new JTextField();
      // The total sits on the row below the six amount rows: the last row starts at y 315 (190 + 5
      // × 25), so y 340 follows it.
      txt_gokei.setBounds(110, 340, 99, 24);
      txt_gokei.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_gokei.setFocusable(false);
      txt_gokei.setBackground(new Color(240,240,240));
    }
    return txt_gokei;
  }


  /**
   * 入力項目の参照を初期化する
   */
  private void initClear() {
    // The customer code and slip number fields are static and outlive a closed dialog. Nulling
    // them makes the lazy getters build fresh fields bound to this instance. Otherwise a second
    // dialog would reuse fields whose listeners belong to the first.
    txt_tkcode  = null;
    txt_tkname  = null;
    txt_denno   = null;
    txt_nyuyy   = null;
    txt_nyumm   = null;
    txt_nyudd   = null;
    txt_nyukin  = null;
    txt_yotei   = null;

    // Both arrays are reset together so that every row is rebuilt with listeners bound to this
    // instance.
    for (int i = 0; i < 6; i++) {
      txt_kingak[i] = null;
      txt_tekiyo[i] = null;
    }
    txt_gokei   = null;
  }

  /**
   * Builds the fixed labels, adds every component to the content pane, groups the three mode
   * buttons and fills the date fields with today. The getters it calls create each field once, so
   * this method must run once per dialog, after initClear.
   */
  private void setItem() {
    lbl_nyuymd = new javax.swing.JLabel();
    lbl_nyuymd.setBounds(20, 105, 89, 19);
    lbl_nyuymd.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_nyuymd.setBackground(new Color(230,230,230));
    lbl_nyuymd.setOpaque(true);
    lbl_nyuymd.setBorder(new LineBorder(Color.BLACK));
    lbl_nyuymd.setText("入金日付");
    lbl_nyukin = new javax.swing.JLabel();
    lbl_nyukin.setBounds(110, 105, 99, 19);
    lbl_nyukin.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_nyukin.setBackground(new Color(230,230,230));
    lbl_nyukin.setOpaque(true);
    lbl_nyukin.setBorder(new LineBorder(Color.BLACK));
    lbl_nyukin.setText("今回入金額");

    lbl_yotei = new javax.swing.JLabel();
    lbl_yotei.setBounds(300, 105, 99, 19);
    lbl_yotei.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_yotei.setBackground(new Color(230,230,230));
    lbl_yotei.setOpaque(true);
    lbl_yotei.setBorder(new LineBorder(Color.BLACK));
    lbl_yotei.setText("回収予定額");    
    

    lbl_syubet = new javax.swing.JLabel();
    lbl_syubet.setBounds(20, 170, 89, 19);
    lbl_syubet.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_syubet.setBackground(new Color(230,230,230));
    lbl_syubet.setOpaque(true);
    lbl_syubet.setBorder(new LineBorder(Color.BLACK));
    lbl_syubet.setText("入金種別");

    lbl_kingak = new javax.swing.JLabel();
    lbl_kingak.setBounds(110, 170, 99, 19);
    lbl_kingak.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_kingak.setBackground(new Color(230,230,230));
    lbl_kingak.setOpaque(true);
    lbl_kingak.setBorder(new LineBorder(Color.BLACK));
    lbl_kingak.setText("金　額");

    lbl_tekiyo = new javax.swing.JLabel();
    lbl_tekiyo.setBounds(210, 170, 189, 19);
    lbl_tekiyo.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_tekiyo.setBackground(new Color(230,230,230));
    lbl_tekiyo.setOpaque(true);
    lbl_tekiyo.setBorder(new LineBorder(Color.BLACK));
    lbl_tekiyo.setText("摘　　要");
    
    
    lbl_genkin = new javax.swing.JLabel();
    lbl_genkin.setBounds(20, 190, 89, 24);
    lbl_genkin.setBackground(new Color(230,230,230));
    lbl_genkin.setOpaque(true);
    lbl_genkin.setBorder(new LineBorder(Color.BLACK));
    lbl_genkin.setText(" 50：現　　金");

    lbl_furi = new javax.swing.JLabel();
    lbl_furi.setBounds(20, 215, 89, 24);
    lbl_furi.setBackground(new Color(230,230,230));
    lbl_furi.setOpaque(true);
    lbl_furi.setBorder(new LineBorder(Color.BLACK));
    lbl_furi.setText(" 51：振　　込");

    lbl_kogit = new javax.swing.JLabel();
    lbl_kogit.setBounds(20, 240, 89, 24);
    lbl_kogit.setBackground(new Color(230,230,230));
    lbl_kogit.setOpaque(true);
    lbl_kogit.setBorder(new LineBorder(Color.BLACK));
    lbl_kogit.setText(" 52：小 切 手");

    lbl_nebik = new javax.swing.JLabel();
    lbl_nebik.setBounds(20, 265, 89, 24);
    lbl_nebik.setBackground(new Color(230,230,230));
    lbl_nebik.setOpaque(true);
    lbl_nebik.setBorder(new LineBorder(Color.BLACK));
    lbl_nebik.setText(" 54：値　　引");

    lbl_sosai = new javax.swing.JLabel();
    lbl_sosai.setBounds(20, 290, 89, 24);
    lbl_sosai.setBackground(new Color(230,230,230));
    lbl_sosai.setOpaque(true);
    lbl_sosai.setBorder(new LineBorder(Color.BLACK));
    lbl_sosai.setText(" 57：相　　殺");

    lbl_sonota = new javax.swing.JLabel();
    lbl_sonota.setBounds(20, 315, 89, 24);
    lbl_sonota.setBackground(new Color(230,230,230));
    lbl_sonota.setOpaque(true);
    lbl_sonota.setBorder(new LineBorder(Color.BLACK));
    lbl_sonota.setText(" 58：そ の 他");
    
    lbl_gokei = new javax.swing.JLabel();
    lbl_gokei.setBounds(20, 340, 89, 24);
    lbl_gokei.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_gokei.setBackground(new Color(230,230,230));
    lbl_gokei.setOpaque(true);
    lbl_gokei.setBorder(new LineBorder(Color.BLACK));
    lbl_gokei.setText("合　　　計");

    lbl_msg = new javax.swing.JLabel();
    lbl_msg.setBounds(20, 365, 369, 19);
    // The message line is red and bold. setRtnCode is the only writer outside the database error
    // handlers.
    lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
    lbl_msg.setForeground(Color.red);
    lbl_msg.setText("");

    c.add(lbl_yotei, null);
    c.add(lbl_nyuymd, null);
    c.add(lbl_nyukin, null);
    c.add(lbl_kingak, null);
    c.add(lbl_syubet, null);
    c.add(lbl_tekiyo, null);
    
    c.add(lbl_genkin, null);
    c.add(lbl_furi, null);
    c.add(lbl_kogit, null);
    c.add(lbl_nebik, null);
    c.add(lbl_sosai, null);
    c.add(lbl_sonota, null);
    c.add(lbl_gokei, null);
    c.add(lbl_msg, null);
    
    //
    c.add(getBtn_add(), null);
    c.add(getBtn_mdy(), null);
    c.add(getBtn_del(), null);
    c.add(getBtn_end(), null);   // 戻る
    c.add(getBtn_upt(), null);
    c.add(getBtn_tok(), null);
    c.add(getBtn_den(), null);   // 伝票番号
    c.add(getBtn_can(), null);  

    c.add(getTxt_tkcode(), null);
    c.add(getTxt_tkname(), null);
    c.add(getTxt_denno(), null);
    
    c.add(getTxt_nyuyy(), null);
    c.add(getTxt_nyumm(), null);
    c.add(getTxt_nyudd(), null);
    c.add(getTxt_nyukin(), null);
    c.add(getTxt_yotei(), null);
    
    // Both arrays are filled here, so every later loop over the six rows finds non-null fields.
    for (int i = 0; i < 6; i++) {
      c.add(getTxt_kingak(i), null);
      c.add(getTxt_tekiyo(i), null);
    }
    c.add(getTxt_gokei(), null);

    // ***************************************
    // 登録・修正・削除の　Radio Button のセットアップ
    group = new ButtonGroup();
    // Exactly one of 登録/修正/削除 is selected at a time, and 登録 starts selected.
    group.add(btn_add);
    group.add(btn_mdy);
    group.add(btn_del);

    // 本日日付を入金日の初期値にする
    wk_ymd = getItem.getNowymd();
    // The current date is split the same way: % 1000000 / 10000 keeps the last two digits of the
    // year. chkNyuymd and the inserts add 2000 back.
    wk_yy = (wk_ymd % 1000000) / 10000;
    wk_mm = (wk_ymd % 10000) / 100;
    wk_dd = (wk_ymd % 100);
    txt_nyuyy.setText(Integer.toString(wk_yy));
    txt_nyumm.setText(Integer.toString(wk_mm));
    txt_nyudd.setText(Integer.toString(wk_dd));
  }

  /**
   * 明細画面データクリアー
   */
  private void clearG01() {
    // Clears customer, name, amount and forecast but not the date fields.
    txt_tkcode.setText("");
    txt_tkname.setText("");
    txt_nyukin.setText("");
    txt_yotei.setText("");
  }

  /**
   * 明細画面データクリアー
   */
  private void clearG02() {
    // Only the slip number. Callers combine clearG01, clearG02 and clearG11 as each transition
    // needs.
    txt_denno.setText("");
  }

  /**
   * 明細画面データクリアー
   */
  private void clearG11() {
    // Empties the six amount and remark rows and the total.
    for (int i = 0; i < 6; i++) {
      txt_kingak[i].setText("");
      txt_tekiyo[i].setText("");
    }
    txt_gokei.setText("");
  }  
  
  /**
   * 画面項目の使用不可設定
   */
  private void lockAll() {
    // Disables every button and makes every text field non-focusable. A non-focusable field can be
    // neither typed into nor reached with Tab, so setGroup can reopen just one group.
    btn_end.setEnabled(false);
    btn_tok.setEnabled(false);
    btn_den.setEnabled(false);
    btn_can.setEnabled(false);
    btn_upt.setEnabled(false);
    btn_add.setEnabled(false);
    btn_mdy.setEnabled(false);
    btn_del.setEnabled(false);
    
    txt_tkcode.setFocusable(false);
    txt_tkname.setFocusable(false);
    
    txt_denno.setFocusable(false);
    txt_nyuyy.setFocusable(false);
    txt_nyumm.setFocusable(false);
    txt_nyudd.setFocusable(false);
    txt_nyukin.setFocusable(false);
    txt_yotei.setFocusable(false);
    
    for (int i = 0; i < 6; i++) {
      txt_kingak[i].setFocusable(false);
      txt_tekiyo[i].setFocusable(false);
    }
    txt_gokei.setFocusable(false);

  }
  
  /**
   * 各画面項目のFocus設定
   * @param lnk_grp
   */
  private void setGroup(String lnk_grp) {
    // 画面項目の使用不可設定
    lockAll();
    /**
     *  得意先（登録・修正時）
     */
    if (lnk_grp.equals("G01")) {
      // G01 is customer, date and amount; G02 is the slip number; G11 is the detail rows; G99 is
      // 更新/取消 only. lockAll runs first, so each group enables only its own items.
      btn_end.setEnabled(true);
      btn_can.setEnabled(true);
      btn_add.setEnabled(true);
      btn_mdy.setEnabled(true);
      btn_del.setEnabled(true);
      txt_tkcode.setFocusable(true);
      txt_nyuyy.setFocusable(true);
      txt_nyumm.setFocusable(true);
      txt_nyudd.setFocusable(true);
      txt_nyukin.setFocusable(true);
      // requestFocusInWindow fires focusGained, which sets itemName to the field's marker and
      // highlights the field.
      txt_tkcode.requestFocusInWindow();
    }
    /**
     *  伝票番号（修正・削除時）
     */
    if (lnk_grp.equals("G02")) {
      btn_end.setEnabled(true);
      btn_can.setEnabled(true);
      btn_add.setEnabled(true);
      btn_mdy.setEnabled(true);
      btn_del.setEnabled(true);
      txt_denno.setFocusable(true);
      // In G02 only the slip number can be typed in, and the mode buttons stay enabled so the user
      // can switch back to add mode.
      txt_denno.requestFocusInWindow();
    }    
    /**
     *  受取額関連
     */
    if (lnk_grp.equals("G11")) {
      // In G11 the 戻る and mode buttons stay disabled, so leaving detail entry is possible only
      // through 取消, which returns to G01.
      btn_can.setEnabled(true);
      for (int i = 0; i < 6; i++) {
        txt_kingak[i].setFocusable(true);
        txt_tekiyo[i].setFocusable(true);
      }
      
      txt_kingak[0].requestFocusInWindow();
    }
   /**
    *  更新領域
    */
    if (lnk_grp.equals("G99")) {
      btn_can.setEnabled(true);
      // After lockAll only 取消 and 更新 are enabled, so the slip cannot change between the last check
      // and the write.
      btn_upt.setEnabled(true);
      // The buttons are built non-focusable. G99 makes 取消 and 更新 focusable so their Enter
      // listeners can fire, and lockAll never resets this.
      btn_can.setFocusable(true);
      btn_upt.setFocusable(true);
      btn_upt.requestFocusInWindow();
    }
  }
  
  /**
   * 受取登録の中止処理
   */
  private void cancelRtn(String lnk_grp) {
    // What is cleared depends on the group and the mode. G01 clears the header, and in modify mode
    // also the slip number and rows. G02 clears the slip number. G11 clears rows only in add mode.
    // G99 clears header and rows only in delete mode.
    if (lnk_grp.equals("G01")) {
      clearG01();
      // In modify mode the header came from a loaded slip, so the whole slip is cleared and the
      // slip number is asked for again.
      if (btn_mdy.isSelected()) {
        clearG02();
        clearG11(); 
        grp = "G02";
      } else {
        grp = "G01";
      }
      setGroup(grp);
      return;
    }
    // In G02 only the slip number is cleared, and entry restarts in the same group.
    if (lnk_grp.equals("G02")) {
      clearG02();
      grp = "G02";
      setGroup(grp);
      return;
    }
/**
 *  受取額関連
 */
    if (lnk_grp.equals("G11")) {
      // In add mode the rows are cleared. In modify mode the rows loaded from the slip are kept
      // when going back to G01.
      if (btn_add.isSelected()) {
        clearG11();
      }
      grp = "G01";
      setGroup(grp);
      return;
    }
    // From G99, add and modify modes go back to the detail rows with their values kept.
    if (lnk_grp.equals("G99")) {
      // Delete mode goes back to slip number entry, and other modes return to the detail rows.
      if (btn_del.isSelected()) {
        clearG01();
        clearG11();
        grp = "G02";
      } else {
        grp = "G11";
      }
      setGroup(grp);
      return;
    }
  }
  
  /**
   * 更新処理　振分け
   */
  private void updateProc() {
    // The ButtonGroup keeps exactly one mode selected, so only one branch runs.
    dbErr = false;
    // Saved first because insertRuiskHead puts the new number into txt_denno. On a database error
    // the old text is put back.
    String wk_denno = txt_denno.getText();
    if (btn_add.isSelected()) {
      insertData();
      if (dbErr) {
        txt_denno.setText(wk_denno);
        return;
      }
      // clearG02 is not called here, so the number that insertRuiskHead put into txt_denno stays
      // on screen after registration.
      clearG01();
      clearG11();
      grp = "G01";
      setGroup(grp);
    }
    // After a successful correction the slip number is cleared too, and the screen waits for the
    // next slip to correct.
    if (btn_mdy.isSelected()) {
      updateData();
      if (dbErr) {
        txt_denno.setText(wk_denno);
        return;
      }
      clearG01();
      clearG02();
      clearG11();
      grp = "G02";
      setGroup(grp);
    }
    // In delete mode txt_denno is not restored on error, because deleteData never writes to it.
    if (btn_del.isSelected()) {
      deleteData();
      if (dbErr) {
        return;
      }
      clearG01();
      clearG02();
      clearG11();
      grp = "G02";
      setGroup(grp);
    }
  }

  /**
   * エラーメツセージセッティング
   * @param lnkobj
   * @return
   */
  private int setRtnCode(ItemCheck lnkobj) {
    // Returns 0 and clears the message line when the check passed; otherwise shows the message and
    // returns 1. Each chk method ends with ItemCheck(0, "") so a passing field erases an earlier
    // error.
    int rtncode = 0;
    // エラーコードが０なら文字列をクリアー
    if (lnkobj.getRtncode() == 0) {
      // Clearing the message here also removes an error that an earlier field check left behind.
      lbl_msg.setText("");
      rtncode = 0;
    }
    else { // エラーなら、編集されたエラー文字列をラベルにセット
      lbl_msg.setText(lnkobj.getErrmsg());
      rtncode = 1;
    }
    return rtncode;
  }

  /**
   * 得意先チェック
   * @return
   */
  private int chkTkcode() {
    // Empty input fails as required. Otherwise checkIntPls6 checks the form, and readToknam checks
    // that the customer exists. Each failure shows its own message and returns 1.
    if (txt_tkcode.getText().length() != 0) {
      if (setRtnCode(itemCheck.checkIntPls6(txt_tkcode.getText(), "得意先コード")) != 0) {        
        return 1;
      }
      // parseInt runs only after checkIntPls6 has accepted the text.
      if (readToknam(Integer.parseInt(txt_tkcode.getText())) == false) {      
        itemCheck = new ItemCheck(1, "得意先コード未登録。");
        setRtnCode(itemCheck);
        return 1;
      }
    } else {
      itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  private boolean readToknam(int pintTokcd) {
    // Returns false when the customer code is not registered or cannot be read. Otherwise it fills the name,
    // keeps the person code and computes the collection forecast.
    try {
      // Both handles are closed in finally, which also runs on the return false below, so no early
      // exit leaves one open.
      dbToknam = new DbToknam();
      dbTokszn = new DbTokszn();
      dtToknam = null;
      dtTokszn = null;
      dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
      //
      if (dtToknam == null) {
        return false;
      }
      //
      String wk_tkname = dtToknam.getString("tk_name");
      txt_tkname.setText(wk_tkname);
      // sv_tncode becomes rh_tancod in insertRuiskHead. Because every Enter in G01 runs chkTkcode,
      // it matches the customer on screen when the slip is written.
      sv_tncode = dtToknam.getInt("tk_tancod"); // 担当者コードを保持する。
      //
      // 得意先の回収予定額を、集計年月日が本日以前で最新の集計データから算出する。
      sqlQuery = "";
      sqlQuery = sqlQuery + "SELECT * FROM tokszn_m ";
      sqlQuery = sqlQuery + "WHERE ";
      sqlQuery = sqlQuery + "ts_code = " + pintTokcd + " AND ";
      // Dates are compared as integers in year-month-day digit order, so numeric order is the same
      // as date order.
      sqlQuery = sqlQuery + "ts_syuymd <= " + getItem.getNowymd() + " ";
      sqlQuery = sqlQuery + "ORDER BY ts_syuymd DESC";
      // Only the row readSequential is positioned on is used. The DESC order makes that the newest
      // summary dated today or earlier.
      dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
      // A null result is treated as no summary row, and the forecast then shows 0.
      if (dtTokszn != null) {
        int wk_yotei   = 0;
        //
        int wk_seizan  = dtTokszn.getInt("ts_seizan");
        int wk_zeizan  = dtTokszn.getInt("ts_zeizan");
        //
        int wk_urikn   = dtTokszn.getInt("ts_urikin");    // 売上額
        int wk_henkn   = dtTokszn.getInt("ts_henkin");    // 返品額
        int wk_nebkn   = dtTokszn.getInt("ts_nebkin");    // 値引額
        int wk_sonkn   = dtTokszn.getInt("ts_sonkin");    // そのほか
        int wk_zeikn   = dtTokszn.getInt("ts_zeikin");    // 消費税
        //
        int wk_gennyu  = dtTokszn.getInt("ts_gennyu");    // 現　金
        int wk_frinyu  = dtTokszn.getInt("ts_frinyu");
        int wk_kgtnyu  = dtTokszn.getInt("ts_kgtnyu");    // 小切手
        int wk_tegnyu  = dtTokszn.getInt("ts_tegnyu");    // 手　形
        int wk_nebnyu  = dtTokszn.getInt("ts_nebnyu");    // 値　引
        int wk_sosnyu  = dtTokszn.getInt("ts_sosnyu");    // 相　殺
        int wk_sonnyu  = dtTokszn.getInt("ts_sonnyu");    // そのほか
        int wk_zeinyu  = dtTokszn.getInt("ts_zeinyu");    // 消費税
        
        // Forecast = carried balance + carried tax + this period's net sales with tax − all
        // receipts. Example: 1000 + 100 + (5000 − 200 − 100 + 0 + 470) − 3000 = 3270.
        wk_yotei = wk_seizan + wk_zeizan + (wk_urikn - wk_henkn - wk_nebkn + wk_sonkn + wk_zeikn)
                                         - (wk_gennyu + wk_frinyu + wk_kgtnyu + wk_tegnyu + wk_nebnyu + wk_sosnyu + wk_sonnyu + wk_zeinyu);
        // The forecast is shown in currency format with width 8.
        txt_yotei.setText(edtItem.currencyToString(wk_yotei, 8));
      } else {
      /**
       *  該当情報がない場合
       */
        txt_yotei.setText("0");
      }
    } catch (SQLException e) {
      // エラーメッセージの編集、表示／印刷
      String msg = "データベース異常";
      // The log entry includes the last SQL text built, which here is the summary query.
      logWrite.logWrite(prgname, msg, e.getStackTrace(),
          e.getClass().getName(), e.getMessage(), sqlQuery);
      e.printStackTrace();
      // Returning false makes chkTkcode report the code as unregistered.
      return false;
    } finally {
      dbToknam.closeDB(prgname);
      dbTokszn.closeDB(prgname);
    }
    return true;
  }
  
  /**
   *  伝票番号　チェック
   * @return
   */
  private int chkDenno() {
    // Empty input fails as required. Otherwise checkStr12 checks the form, and chkRuisk loads the
    // slip or reports why it cannot.
    if (txt_denno.getText().length() != 0) {
      if (setRtnCode(itemCheck.checkStr12(txt_denno.getText(), "入金番号")) != 0) {        
        return 1;
      }
      //
      if (chkRuisk(txt_denno.getText()) != 0) {
        // Focus stays on the slip number, so the user can correct it or open the lookup.
        txt_denno.requestFocusInWindow();
        return 1;
      }
    } else {
      itemCheck = new ItemCheck(1, "入金番号は必須入力です。");
      // setRtnCode returns 1 for this error, so the result is still a failure.
      return setRtnCode(itemCheck);
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  /**
   * 入金データ取得処理
   * @param pstrDenno
   * @return
   */
  private int chkRuisk(String pstrDenno) {
    // Loads an existing slip into the screen. Returns 0 once the slip is loaded, and 1 when no
    // slip exists or it was already corrected.
    try {
      // All three handles are closed in finally, whether the slip loads, is rejected or fails with
      // an SQL error.
      dbRuiskh = new DbRuiskh();
      dbRuiskb = new DbRuiskb();
      dbToknam = new DbToknam();
      //
      dtRuiskh = null;
      dtRuiskb = null;
      dtToknam = null;
      //
      // 累積ファイルの伝票番号（入金番号）による初期データの読み込み
      dtRuiskh = dbRuiskh.readRandom_nyu(pstrDenno, prgname);
      //
      if (dtRuiskh != null) {
        // 訂正元伝票番号　ブランクでなければ当初の処理がすでに行われている。
        if (!dtRuiskh.getString("rh_taino").equals("")) {
            // Both a corrected original and its reversal have rh_taino set, so neither can be
            // corrected or deleted again.
            itemCheck = new ItemCheck(1, "入金データは修正の処理が済んでいます。");
            setRtnCode(itemCheck);
            return 1;
          }
        //
        txt_tkcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
        //
        dtToknam = dbToknam.readRandom_code(dtRuiskh.getInt("rh_torcod"), prgname);
        //
        if (dtToknam != null) {
          // If the customer row is missing, the name stays empty and the slip still loads.
          txt_tkname.setText(dtToknam.getString("tk_name"));
        }else {
          txt_tkname.setText("");
        }

        // rh_nohymd is stored as (2000 + yy) * 10000 + mm * 100 + dd. The modulo and division
        // recover the two-digit year, the month and the day for the input fields.
        wk_yy = (dtRuiskh.getInt("rh_nohymd") % 1000000) / 10000;
        wk_mm = (dtRuiskh.getInt("rh_nohymd") % 10000) / 100;
        wk_dd = (dtRuiskh.getInt("rh_nohymd") % 100);
        txt_nyuyy.setText(Integer.toString(wk_yy));
        txt_nyumm.setText(Integer.toString(wk_mm));
        txt_nyudd.setText(Integer.toString(wk_dd));
        // The header total goes into 今回入金額, so checkG11 later compares the loaded rows against it.
        txt_nyukin.setText(edtItem.intToString(dtRuiskh.getInt("rh_gokei"), 9));
        //
 /**
  *  予定額をクリアーする
  */
        txt_yotei.setText(""); 
        //
        int wk_kingak = 0;
        // 累積ファイルの伝票番号（入金番号）による明細データの読み込み
        sqlQuery = "";
        sqlQuery = sqlQuery + "SELECT * FROM ruisk_b ";
        sqlQuery = sqlQuery + "WHERE ";
        // Only rows with rb_trisyu 'N' are read, matching the value insertRuiskBody writes.
        sqlQuery = sqlQuery + "rb_trisyu = 'N' AND ";
        // Doubling single quotes keeps the slip number inside the SQL literal.
        sqlQuery = sqlQuery + "rb_denno = '" + pstrDenno.replace("'", "''") + "' ";
        sqlQuery = sqlQuery + "ORDER BY rb_dengno";
/**
 *  詳細（明細）情報を読み込む。
 */        
        dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
        // Each detail fills the input row whose column 0 code equals rb_trikbn. The total shown is
        // the sum of all details read.
        while (dtRuiskb != null) {
          // 取引区分に対応する入金種別の行を求める
          String[][] show_array = getKubunname.getShowKubunName("Gyom1013");
          int idx = 0;
          for (int i = 0; i < show_array.length; i++) {
            // Column 0 holds the transaction code as text and is parsed for each table row.
            int kb_swcode = Integer.parseInt(show_array[i][0]);
            if (dtRuiskb.getInt("rb_trikbn") == kb_swcode) {
              idx = i;
              break;
            }
          }
          // 金額・摘要の編集
          txt_kingak[idx].setText(edtItem.intToString(dtRuiskb.getInt("rb_kingak"), 9));
          txt_tekiyo[idx].setText(dtRuiskb.getString("rb_bikou"));
          // The running sum becomes the total shown under the rows once the loop ends.
          wk_kingak += dtRuiskb.getInt("rb_kingak");
          //
          dtRuiskb = dbRuiskb.readNext();
        }
        //
        txt_gokei.setText(edtItem.intToString(wk_kingak, 9));
        // A successful load returns here. The finally block still closes the handles.
        return 0;
      } else {
        // A missing slip reports its message and reaches the final return 1.
        itemCheck = new ItemCheck(1, "取引データに入金が存在しません。");
        setRtnCode(itemCheck);
      }
      //
    } catch (SQLException e) {
      // エラーメッセージの編集、表示／印刷
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(),
          e.getClass().getName(), e.getMessage(), sqlQuery);
      e.printStackTrace();
      return 1;
    } finally {
      dbRuiskh.closeDB(prgname);
      dbRuiskb.closeDB(prgname);
      dbToknam.closeDB(prgname);
    }
    // Reached only when no header was found for the number.
    return 1;
  }

  /**
   * 入金日（年）チェック
   * @return
   */
  private int chkNyuyy() {
    if (txt_nyuyy.getText().length() != 0) {
      // checkYear checks the two-digit year text that chkNyuymd later prefixes with the century.
      if (setRtnCode(itemCheck.checkYear(txt_nyuyy.getText(), "年")) != 0) {
        return 1;
      }
    } else {
      itemCheck = new ItemCheck(1, "年は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  /**
   * 入金日（月）チェック
   * @return
   */
  private int chkNyumm() {
    if (txt_nyumm.getText().length() != 0) {
      // Month form and range are left to checkMonth. Whether the day fits the month is checked
      // only by chkNyuymd.
      if (setRtnCode(itemCheck.checkMonth(txt_nyumm.getText(), "月")) != 0) {
        return 1;
      }
    } else {
      itemCheck = new ItemCheck(1, "月は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  /**
   * 入金日（日）チェック
   * @return
   */
  private int chkNyudd() {
    if (txt_nyudd.getText().length() != 0) {
      // checkDay checks only the day field. chkNyuymd checks it against the year and month.
      if (setRtnCode(itemCheck.checkDay(txt_nyudd.getText(), "日")) != 0) {
        return 1;
      }
    } else {
      itemCheck = new ItemCheck(1, "日は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  /**
   * 入力年月日チェック
   */

  private int chkNyuymd() {
    /** 年 */
    wk_yy = 0;
    try {
      // checkG01 has already run the three single-field checks, so the text is normally numeric
      // here. Unparseable text leaves the part at 0.
      wk_yy = Integer.parseInt(txt_nyuyy.getText());
    } catch (NumberFormatException e) {
    }
    /** 月 */
    wk_mm = 0;
    try {
      wk_mm = Integer.parseInt(txt_nyumm.getText());
    } catch (NumberFormatException e) {
    }
    /** 日 */
    wk_dd = 0;
    try {
      wk_dd = Integer.parseInt(txt_nyudd.getText());
    } catch (NumberFormatException e) {
    }
    // ------------------------------
    // 入力された年月日をチェックする。年には２０を頭に付ける。
    // ------------------------------
    String strymd = Integer.toString(20000000 + wk_yy * 10000 + wk_mm * 100
        + wk_dd);
    // The year field holds two digits, so adding 20000000 puts the century in front. yy × 10000 +
    // mm × 100 + dd then gives an eight-digit year-month-day string for checkYmd.
    if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
      return 1;
    }
    // 入金年月の伝票番号レコードを登録する。
    wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
    // The year-month uses the full year, (2000 + yy) × 100 + mm. The numbering record is keyed by
    // "DENNYU" and that year-month, the same key that insertData, updateData and deleteData later
    // pass to setDenno.
    try {
      dbDenno = new DbDenno();
      dataInsert = new DaoInsert();
      // Autocommit is off only around the numbering insert and is switched back on after the
      // commit.
      CnPostgres.dataAutoCommit(false);
      // Runs each time the G01 checks pass, so the month's numbering record is set up before any
      // slip for that month is written.
      updateRtn.insertDenno(dbDenno, dataInsert, "DENNYU", wk_yymm);
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
    } catch (SQLException e) {
      // The numbering insert is rolled back and logged on an SQL error.
      CnPostgres.dataRollback(prgname);
      // エラーメッセージの編集、表示／印刷
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(),
          e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();
    } finally {
      dbDenno.closeDB(prgname);
      dataInsert.closeDB(prgname);
    }
    //
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  /**
   * 今回入金額チェック
   */
  private int chkNyukin() { 
    if (txt_nyukin.getText().length() != 0) {
      // The text is stripped, checked with checkInt9, then reformatted to width 9. parseInt runs
      // only after the check has accepted the text.
      txt_nyukin.setText(edtItem.toNoFormat(txt_nyukin.getText()));
      //
      if (setRtnCode(itemCheck.checkInt9(txt_nyukin.getText(),"今回入金額")) != 0) {
        return 1;
      }
      int wk_kingak  = Integer.parseInt(txt_nyukin.getText());
      // Stored in width-9 format. chkGokei and insertRuiskHead strip the formatting with
      // toNoFormat before parsing.
      txt_nyukin.setText(edtItem.intToString(wk_kingak, 9));
    } else {
      itemCheck = new ItemCheck(1, "今回入金額は必須入力です。");      
      setRtnCode(itemCheck);
      return 1;
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;    
  }

  /**
   * 入金額関連チェック
   */  
  private int chkKingak(int ix) {
    // Each row is optional. A filled row must pass checkInt9 and is reformatted, and in both cases
    // the total is recalculated.
    if (txt_kingak[ix].getText().length() != 0) {
      txt_kingak[ix].setText(edtItem.toNoFormat(txt_kingak[ix].getText()));
      //
      if (setRtnCode(itemCheck.checkInt9(txt_kingak[ix].getText(),"入金額")) != 0) {
       return 1;
      }
      //
      int wk_kingak  = Integer.parseInt(txt_kingak[ix].getText());
      //
      txt_kingak[ix].setText(edtItem.intToString(wk_kingak, 9));
    } else {
      // An empty amount is allowed because each row is optional. The total is still recalculated.
      txt_kingak[ix].setText("");
    }
    //
    calcKingak(); 
    //
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0;
  }

  /**
   * 摘要チェック
   */
  private int chkTekiyo(int ix) {
    // An empty remark always passes. A filled remark must pass checkStr60 and needs an amount on
    // the same row, so a row cannot carry text alone.
    if (txt_tekiyo[ix].getText().length() != 0) {
      if (setRtnCode(itemCheck.checkStr60(txt_tekiyo[ix].getText(), "摘要")) != 0) {
        return 1;
      }
      //
      if (txt_kingak[ix].getText().length() == 0) {
        itemCheck = new ItemCheck(1, "入金金額が入力されていません。");
        setRtnCode(itemCheck);
        return 1;
      }
    }
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);
    return 0; 
  }
  
  /**
   * 明細合計とのチェック
   */
  private int chkGokei() {
    //
    int wk_nyukin  = Integer.parseInt(edtItem.toNoFormat(txt_nyukin.getText()));
    // Both texts are stripped of formatting first. txt_gokei is refreshed by calcKingak each time
    // chkKingak runs, and checkG11 has run chkKingak on all six rows. Example: 今回入金額 15000 with
    // rows of 10000 and 4000 gives a total of 14000, and the mismatch error.
    int wk_gokei   = Integer.parseInt(edtItem.toNoFormat(txt_gokei.getText()));
    //
    if (wk_nyukin != wk_gokei) {
      itemCheck = new ItemCheck(1, "入金合計と明細合計が一致しません。");
      setRtnCode(itemCheck);
      return 1;      
    }
    return 0;
  }
  
  /**
   * 全項目チェック（G01:登録・修正）
   * @return
   */
  private int checkG01() {
    // Marks the check as Enter-driven, so the focus moves below do not rerun the single-field
    // checks in focusLost.
    itemName = "enter";
    //
    if (chkTkcode() != 0) {
      // The checks run in screen order, and focus goes to the first field that fails. The error
      // message stays from that check.
      txt_tkcode.requestFocusInWindow();
      return 1;
    }
    //
    if (chkNyuyy() != 0) {
      txt_nyuyy.requestFocusInWindow();
      return 1;
    }
    //
    if (chkNyumm() != 0) {
      txt_nyumm.requestFocusInWindow();
      return 1;
    }
    //
    if (chkNyudd() != 0) {
      txt_nyudd.requestFocusInWindow();
      return 1;
    }
    //
    if (chkNyuymd() != 0) {
      // The combined date check runs only after each part has passed its own check. On an
      // impossible date, focus goes back to the year.
      txt_nyuyy.requestFocusInWindow();
      return 1;
    }
    //
    if (chkNyukin() != 0) {
      txt_nyukin.requestFocusInWindow();
      return 1;
    }
    return 0;
  }

  /**
   * 全項目チェック（G02:修正・削除）
   * @return
   */
  private int checkG02() {
    // Only the slip number belongs to G02, so its check also loads the slip.
    itemName = "enter";
    //
    if (chkDenno() != 0) {
      txt_denno.requestFocusInWindow();
      return 1;
    }
    return 0;
  }
  
  /**
   * 全項目チェック（G11:受取額と摘要）
   * @return
   */
  private int checkG11() {
    itemName = "enter";
    //
    for (int i = 0; i < 6; i ++) {
      // Rows are checked top to bottom, amount before remark, and the loop stops at the first
      // failure.
      if (chkKingak(i) != 0) {
        txt_kingak[i].requestFocusInWindow();
        return 1;
      }
      
      if (chkTekiyo(i) != 0) {
        txt_tekiyo[i].requestFocusInWindow();
        return 1;
      }      
    }
    
    // After all rows pass, the detail total must equal 今回入金額. rh_gokei is taken from 今回入金額, so
    // this check keeps header and details equal.
    if (chkGokei() != 0) {
      txt_kingak[0].requestFocusInWindow();
      return 1;
    }
    
    return 0;
  }
  
  /**
   * 入金種別ごとの金額を合計する
   */
  private void calcKingak() { 

    // Reads the six rows by fixed index and writes the sum to txt_gokei in width-9 format.
    int wk_gokei = 0;
    // 現　金
    int wk_genkin = 0;
    // 振　込
    int wk_furi = 0;
    // 小切手
    int wk_kogit = 0;
    // 値　引
    int wk_nebik = 0;
    // 相　殺
    int wk_sosai = 0;
    // そのほか
    int wk_sonota = 0;
    // 現　金
    try {
      // Empty or unparseable rows count as 0. Example: 10000 cash plus 5000 transfer gives 15000.
      wk_genkin = Integer.parseInt(edtItem.toNoFormat(txt_kingak[0].getText()));
    } catch (NumberFormatException e) {
      wk_genkin = 0;
    }
    // 振　込
    try {
      wk_furi = Integer.parseInt(edtItem.toNoFormat(txt_kingak[1].getText()));
    } catch (NumberFormatException e) {
      wk_furi = 0;
    }
    // 小切手
    try {
      wk_kogit = Integer.parseInt(edtItem.toNoFormat(txt_kingak[2].getText()));
    } catch (NumberFormatException e) {
      wk_kogit = 0;
    }
    // 値　引
    try {
      wk_nebik = Integer.parseInt(edtItem.toNoFormat(txt_kingak[3].getText()));
    } catch (NumberFormatException e) {
      wk_nebik = 0;
    }
    // 相　殺
    try {
      wk_sosai = Integer.parseInt(edtItem.toNoFormat(txt_kingak[4].getText()));
    } catch (NumberFormatException e) {
      wk_sosai = 0;
    }
    // そのほか
    try {
      wk_sonota = Integer.parseInt(edtItem.toNoFormat(txt_kingak[5].getText()));
    } catch (NumberFormatException e) {
      wk_sonota = 0;
    }
    // Plain int addition of the six row values.
    wk_gokei = wk_genkin + wk_furi + wk_kogit + wk_nebik + wk_sosai + wk_sonota;
    txt_gokei.setText(edtItem.intToString(wk_gokei, 9));
  }

  /**
   * 登録ボタン処理
   */
  private void insertData() {
    // The wait cursor covers the database work and is reset after finally, including after an
    // error.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    //
    wk_yy = 0;
    wk_mm = 0;
    wk_yymm = 0;
    //
    String wk_denno = "";
    // ------------------
    // データベース更新
    // ------------------
    try {
      // Fresh handles for this run. All five are closed in finally, whether the run succeeds or
      // fails.
      dbDenno = new DbDenno();
      dbRuiskh = new DbRuiskh();
      dbRuiskb = new DbRuiskb();
      dataSelect = new DaoSelect();
      dataUpdate = new DaoUpdate();
      //
      dtRuiskh = null;
      dtRuiskb = null;
      dtRhread = null;
      dtRbread = null;
      //
      CnPostgres.dataAutoCommit(false);
      //
      wk_yy = Integer.parseInt(txt_nyuyy.getText());
      // The entered year and month select which month's numbering supplies the new slip number,
      // using the record that chkNyuymd prepared.
      wk_mm = Integer.parseInt(txt_nyumm.getText());
      //
      wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
      //
      wk_denno = updateRtn.setDenno(dbDenno, dataUpdate, "DENNYU", wk_yymm);
      //
      insertRuiskHead(dbRuiskh, wk_denno);
      //
      int gyocnt = 0;
      // Rows with an empty or zero amount are skipped, and gyocnt numbers only the written rows,
      // starting at 1. For example, amounts in rows 0 and 3 give rb_dengno 1 and 2, carrying the
      // codes of rows 0 and 3.
      for (int idx = 0; idx < 6; idx++) {
        // A row with an empty text is skipped before parsing. A row that parses to 0 is skipped
        // after it.
        if (txt_kingak[idx].getText().length() != 0) {
          int wk_kingak = 0;
          try {
            wk_kingak = Integer.parseInt(edtItem.toNoFormat(txt_kingak[idx].getText()));
          }catch (NumberFormatException e) {
            wk_kingak = 0;
          }
          if (wk_kingak != 0) {
            gyocnt++;
            insertRuiskBody(dbRuiskb, wk_denno, idx, gyocnt);
          }
        }
      }
      // Header and details are committed together, so an SQLException in any insert rolls back all
      // of them and the numbering update.
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
    } catch (SQLException e) {
      CnPostgres.dataRollback(prgname);
      // エラーメッセージの編集、表示／印刷
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(),
                        e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();
      // Setting dbErr makes updateProc keep the input on screen and restore the slip number text.
      dbErr = true;
      lbl_msg.setText(msg);
    } finally {
      dbDenno.closeDB(prgname);
      dbRuiskh.closeDB(prgname);
      dbRuiskb.closeDB(prgname);
      dataSelect.closeDB(prgname);
      dataUpdate.closeDB(prgname);
    }

    // Also reached after an error, because the catch block does not return.
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
  /**
   * 更新ボタン処理
   */
  private void updateData() {
    // Correcting a slip writes three slips in one transaction: a negated copy of the original, a
    // mark on the original, and a new slip from the screen.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    //
    wk_yy = 0;
    wk_mm = 0;
    wk_yymm = 0;
    //
    String wk_denno = "";
    String sv_denno = "";
    // ------------------
    // データベース更新
    // ------------------
    try {
      dbDenno = new DbDenno();
      dbRuiskh = new DbRuiskh();
      dbRuiskb = new DbRuiskb();
      dataSelect = new DaoSelect();
      dataUpdate = new DaoUpdate();
      //
      dtRuiskh = null;
      dtRuiskb = null;
      dtRhread = null;
      dtRbread = null;
      //
      CnPostgres.dataAutoCommit(false);
      //
      wk_yy = Integer.parseInt(txt_nyuyy.getText());
      // The first number from setDenno goes to the reversal slip. The date fields hold the loaded
      // slip's date unless the user edited them in G01.
      wk_mm = Integer.parseInt(txt_nyumm.getText());
      //
      wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
      //
      wk_denno = updateRtn.setDenno(dbDenno, dataUpdate, "DENNYU", wk_yymm);
      //
      sv_denno = txt_denno.getText();
      /**
       *  元伝票の打消し伝票を作成し、元伝票に訂正番号をセットする。
       */
      updateRuiskHead(sv_denno, wk_denno);
      // Reversal order: the header is inserted and the original marked, then the details are
      // copied negated. Both select the original with rh_trisyu / rb_trisyu 'N'.
      updateRuiskBody(sv_denno, wk_denno);
      //      
      wk_yy = Integer.parseInt(txt_nyuyy.getText());
      // A second setDenno call gives the replacement slip its own number. Example: original A gets
      // reversal B, with rh_taino A and amounts negated. A is then marked with rh_taino B, and new
      // slip C holds the screen values.
      wk_mm = Integer.parseInt(txt_nyumm.getText());
      //
      wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
      //
      wk_denno = updateRtn.setDenno(dbDenno, dataUpdate, "DENNYU", wk_yymm);
      //
      insertRuiskHead(dbRuiskh, wk_denno);
      //
      int gyocnt = 0;
      for (int idx = 0; idx < 6; idx++) {
      if (txt_kingak[idx].getText().length() != 0) {
        int wk_kingak = 0;
        try {
          wk_kingak = Integer.parseInt(edtItem.toNoFormat(txt_kingak[idx].getText()));
        }catch (NumberFormatException e) {
          wk_kingak = 0;
        }
        if (wk_kingak != 0) {
          gyocnt++;
          insertRuiskBody(dbRuiskb, wk_denno, idx, gyocnt);
        }
      }
    }
    // All writes commit together. An SQLException anywhere rolls back the reversal, the mark and
    // the replacement.
    CnPostgres.dataCommit(prgname);
    CnPostgres.dataAutoCommit(true);
} catch (SQLException e) {
  CnPostgres.dataRollback(prgname);
  // dbErr makes updateProc restore the original slip number and keep the screen.
  dbErr = true;
  lbl_msg.setText("データベース異常");
  // エラーメッセージの編集、表示／印刷
  String msg = "データベース異常";
  logWrite.logWrite(prgname, msg, e.getStackTrace(),
                    e.getClass().getName(), e.getMessage(), "");
  e.printStackTrace();
} finally {
  dbDenno.closeDB(prgname);
  dbRuiskh.closeDB(prgname);
  dbRuiskb.closeDB(prgname);
  dataSelect.closeDB(prgname);
  dataUpdate.closeDB(prgname);
}

setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

/**
 * 削除ボタン処理
 */
private void deleteData() {
  // Deleting is the reversal half of a correction without a replacement slip.
  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  //
  wk_yy = 0;
  wk_mm = 0;
  wk_yymm = 0;
  // Denno
  String wk_denno = "";
  String sv_denno = "";
  // ------------------
  // データベース更新
  // ------------------
  try {
    dbDenno = new DbDenno();
    dbRuiskh = new DbRuiskh();
    dbRuiskb = new DbRuiskb();
    dataSelect = new DaoSelect();
    dataUpdate = new DaoUpdate();
    //
    dtRuiskh = null;
    dtRuiskb = null;
    dtRhread = null;
    dtRbread = null;
    //
    CnPostgres.dataAutoCommit(false);
    //
    wk_yy = Integer.parseInt(txt_nyuyy.getText());
    // These date fields were filled from the loaded slip by chkRuisk, so the reversal number comes
    // from the original's payment month.
    wk_mm = Integer.parseInt(txt_nyumm.getText());
    //
    wk_yymm = (2000 + wk_yy) * 100 + wk_mm;
    //
    wk_denno = updateRtn.setDenno(dbDenno, dataUpdate, "DENNYU", wk_yymm);
    //
    sv_denno = txt_denno.getText();
    /**
     *  元伝票の打消し伝票を作成し、元伝票に訂正番号をセットする。
     */
    updateRuiskHead(sv_denno, wk_denno);
    // Afterwards the original and its reversal sum to zero, and both have rh_taino set, so
    // chkRuisk rejects either number later.
    updateRuiskBody(sv_denno, wk_denno);
    //      
    CnPostgres.dataCommit(prgname);
    // Commits the reversal and the mark together.
    CnPostgres.dataAutoCommit(true);
} catch (SQLException e) {
  CnPostgres.dataRollback(prgname);
  // エラーメッセージの編集、表示／印刷
  String msg = "データベース異常";
  logWrite.logWrite(prgname, msg, e.getStackTrace(),
                    e.getClass().getName(), e.getMessage(), "");
  e.printStackTrace();
  dbErr = true;
  lbl_msg.setText(msg);
} finally {
  dbDenno.closeDB(prgname);
  dbRuiskh.closeDB(prgname);
  dbRuiskb.closeDB(prgname);
  dataSelect.closeDB(prgname);
  dataUpdate.closeDB(prgname);
}

setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}
  
/**
 * 累積ファイルにヘッダーを挿入する処理
 * 
 * @param dbRuiskh
 * @param denno
 * @throws SQLException
 */
private String insertRuiskHead(DbRuiskh dbRuiskh, String denno)
    throws SQLException {
  // Fills the shared dbRuiskh handle field by field, then inserts it. The caller must have created
  // the handle and turned autocommit off.
  sv_denno = "";
  //
  CnvItem cnvItem = new CnvItem();
  //
  wk_yy = 0;
  wk_mm = 0;
  wk_dd = 0;
  // 処理未処理状態
  dbRuiskh.rh_trisyu = "N";
  // 取引区分
  dbRuiskh.rh_trikbn = 50; // 50：入金
  // 伝票番号
  dbRuiskh.rh_denno = denno;
  // Kept in the field as well as returned.
  sv_denno = denno;
  // 訂正元取引先・日付・番号
  dbRuiskh.rh_taino = "";
  // 受発注伝票番号（発注時のみ有効）
  dbRuiskh.rh_jhno = "";
  // （代理）請求書番号
  dbRuiskh.rh_sirden = " ";
  // 年月日
  wk_yy = cnvItem.cnvInteger(txt_nyuyy.getText()).getRtnint();
  // cnvInteger converts each date text, and getRtnint takes the integer result.
  wk_mm = cnvItem.cnvInteger(txt_nyumm.getText()).getRtnint();
  wk_dd = cnvItem.cnvInteger(txt_nyudd.getText()).getRtnint();
  // rh_syuymd and rh_nohymd both take the entered payment date as (2000 + yy) * 10000 + mm * 100 +
  // dd, while rh_syrymd gets today.
  dbRuiskh.rh_syuymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
  wk_yy = cnvItem.cnvInteger(txt_nyuyy.getText()).getRtnint();
  wk_mm = cnvItem.cnvInteger(txt_nyumm.getText()).getRtnint();
  wk_dd = cnvItem.cnvInteger(txt_nyudd.getText()).getRtnint();
  dbRuiskh.rh_nohymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

  // rh_syrymd records when the slip was entered, which can differ from the payment date in
  // rh_nohymd.
  dbRuiskh.rh_syrymd = getItem.getNowymd();
  dbRuiskh.rh_denymd = 0;
  // 取引先
  dbRuiskh.rh_torcod = cnvItem.cnvInteger(txt_tkcode.getText()).getRtnint();
  // 担当者・納品先
  dbRuiskh.rh_tancod = sv_tncode;
  dbRuiskh.rh_noncod = 0;
  dbRuiskh.rh_nonname = "";
  dbRuiskh.rh_keisyo = "";
  dbRuiskh.rh_nonpost = " ";
  dbRuiskh.rh_nonaddr1 = " ";
  dbRuiskh.rh_nonaddr2 = " ";
  dbRuiskh.rh_tel = " ";
  dbRuiskh.rh_fax = " ";
  dbRuiskh.rh_hsokbn = 0;
  dbRuiskh.rh_unskbn = 0;
  // 摘要
  dbRuiskh.rh_tekiyo = " "; // 摘要未入力。
  //消費税関連項目
  dbRuiskh.rh_syzeitmg = 0; // 消費税更新タイミング
  dbRuiskh.rh_tkzeikbn = 0; // 得意先別税区分
  dbRuiskh.rh_zeirit = 0.0; // 荷姿ごと設定の税率
  // 合計額
  dbRuiskh.rh_gokei = cnvItem
      .cnvInteger(edtItem.toNoFormat(txt_nyukin.getText()))
      .getRtnint();
  dbRuiskh.rh_taxout = 0; //(税抜額)ｒｈ＿ｇｏｋｅｉから消費税を差引いた額
  // その他
  dbRuiskh.rh_wsno = cnvItem.cnvInteger(GyomCommon.wsno_name).getRtnint();
  dbRuiskh.rh_lstflg = 0;
  dbRuiskh.rh_rptflg = 0;
  //
  dbRuiskh.rh_userid = GyomCommon.login_user;
  dbRuiskh.rh_addymd = getItem.getNowymd();
  dbRuiskh.rh_mdyymd = getItem.getNowymd();
  dbRuiskh.rh_mdytime = getItem.getNowtime();

  // Shows the issued slip number. In add mode it remains visible after updateProc clears the other
  // fields.
  txt_denno.setText(denno);
  //
  dbRuiskh.dataInsert(prgname);
  // Returns the number it wrote. insertData and updateData do not use the returned value.
  return sv_denno;
}

/**
 * 累積ファイルに明細を挿入する処理
 * 
 * @param dbRuiskb
 * @param denno
 * @param ix
 * @param gyocnt
 * @throws SQLException
 */
private void insertRuiskBody(DbRuiskb dbRuiskb, String denno, int ix, int gyocnt) throws SQLException {
  //
  CnvItem cnvItem = new CnvItem();
  //
    // 入力行（0～5）の入金種別を取引区分・商品名に振替える。
    String[][] show_array = getKubunname.getShowKubunName("Gyom1013");
      // "N" is the status that chkRuisk and updateRuiskBody filter on, so this row can be loaded
      // and reversed later.
      dbRuiskb.rb_trisyu      = "N";
      // Row ix of the table must match input row ix, labelled 50 to 58 from top to bottom. Column
      // 0 becomes the transaction code and column 1 the item name.
      dbRuiskb.rb_trikbn      = Integer.parseInt(show_array[ix][0]);
      // All detail rows share the header's slip number. gyocnt gives line numbers 1, 2 and so on,
      // in row order, for non-empty rows only.
      dbRuiskb.rb_denno       = denno;
      dbRuiskb.rb_dengno      = gyocnt;
      // 倉庫
      dbRuiskb.rb_soko        = 0;
      // 商品コード
      dbRuiskb.rb_shocod = "";
      // 商品名
      dbRuiskb.rb_shonam = show_array[ix][1];
      // 客先品番
      dbRuiskb.rb_ktban       = "";
      // 数量
      dbRuiskb.rb_suryo       = 0.0;
      // 単位
      dbRuiskb.rb_tani        = "";
      // 単価・掛単価
      dbRuiskb.rb_tanka       = 0.0;
      dbRuiskb.rb_outtan      = 0.0; //税抜きの単価
      // 原価
      dbRuiskb.rb_genka       = 0.0;
      // 金額
      dbRuiskb.rb_kingak = cnvItem.cnvInteger(edtItem.toNoFormat(txt_kingak[ix].getText())).getRtnint();
      // Tax and profit are zero for payment details. Only the amount and the remark come from the
      // screen.
      dbRuiskb.rb_taxout      = 0;
      dbRuiskb.rb_tax         = 0;
      // 利益
      dbRuiskb.rb_rieki       = 0;
      // 補正税対象
      dbRuiskb.rb_taxsubject1 = 0;
      // 補正税率
      dbRuiskb.rb_taxrit1     = 0;
      // 補正税額
      dbRuiskb.rb_taxamount1  = 0;
      // 戻し対象
      dbRuiskb.rb_taxsubject2 = 0;
      // 戻し税率
      dbRuiskb.rb_taxrit2     = 0;
      // 戻し税額
      dbRuiskb.rb_taxamount2  = 0;
      dbRuiskb.rb_shzeikbn = 0; // 商品別税区分(1:非課税品目 2:課税品目 3:混合品目（非課税）
                                // 4:混合品目（課税）)
      dbRuiskb.rb_shzeiritkbn = 0; // 商品別消費税率区分(0:課税品(税転嫁シナイ) 1:課税品(税転嫁スル) 2:外国税品 9:テーブルコード)
      dbRuiskb.rb_zeirit = 0; // 荷姿ごと設定の税率
      // 摘　要
      dbRuiskb.rb_bikou = cnvItem.cnvString(txt_tekiyo[ix].getText()).getRtnstring();
      // 受発注伝票番号（発注時のみ有効）
      dbRuiskb.rb_jhno        = "";
      dbRuiskb.rb_jhgno       = 0;
      dbRuiskb.rb_symd        = 0;
      dbRuiskb.rb_sbflg       = 0;
      dbRuiskb.rb_slflg       = 0;
      dbRuiskb.rb_saflg       = 0;
      dbRuiskb.rb_uymd        = 0;
      dbRuiskb.rb_ubflg       = 0;
      dbRuiskb.rb_ulflg       = 0;
      dbRuiskb.rb_uaflg       = 0;
      dbRuiskb.rb_zymd        = 0;
      dbRuiskb.rb_zbflg       = 0;
      dbRuiskb.rb_zlflg       = 0;
      dbRuiskb.rb_zaflg       = 0;

    // Audit fields record the logged-in user and the current date and time.
    dbRuiskb.rb_userid = GyomCommon.login_user;
    dbRuiskb.rb_addymd = getItem.getNowymd();
    dbRuiskb.rb_mdyymd = getItem.getNowymd();
    dbRuiskb.rb_mdytime = getItem.getNowtime();
    //
    dbRuiskb.dataInsert(prgname);
}

/**
 * 修正処理（ヘッダーのリバース処理）
 * 
 * @param old_denno
 * @param new_denno
 * @throws SQLException
 */
private void updateRuiskHead(String old_denno, String new_denno) throws SQLException {
  // Selects the original header with status 'N'. dataSelect and dbRuiskh must already have been
  // created by the caller.
  sqlQuery = "";
  sqlQuery = sqlQuery + " SELECT";
  sqlQuery = sqlQuery + "  *";
  sqlQuery = sqlQuery + " FROM";
  sqlQuery = sqlQuery + "  ruisk_h";
  sqlQuery = sqlQuery + " WHERE";
  sqlQuery = sqlQuery + " rh_trisyu = 'N' AND";
  sqlQuery = sqlQuery + " rh_denno = '" + old_denno.replace("'", "''") +"'";
  // A null result means no header matched. The insert is then skipped, but the UPDATE below still
  // runs.
  dtRhread = dataSelect.readSequential(sqlQuery, prgname);
  //
  if (dtRhread != null) {
    // 処理未処理状態
    dbRuiskh.rh_trisyu = dtRhread.getString("rh_trisyu");
    // 取引区分
    dbRuiskh.rh_trikbn = dtRhread.getInt("rh_trikbn");
    // 伝票番号
    dbRuiskh.rh_denno = new_denno;
    // 訂正元取引先・日付・番号
    dbRuiskh.rh_taino = old_denno;
    // 受発注伝票番号（発注時のみ有効）
    dbRuiskh.rh_jhno = "";
    // （代理）請求書番号
    dbRuiskh.rh_sirden = "";
    // 年月日
    dbRuiskh.rh_syuymd = getItem.getNowymd();
    // Reversal dates are today, not the original's dates, so the cancellation falls on the day it
    // is entered.
    dbRuiskh.rh_nohymd = getItem.getNowymd();
    dbRuiskh.rh_syrymd = getItem.getNowymd();
    dbRuiskh.rh_denymd = 0;
    // 取引先
    dbRuiskh.rh_torcod = dtRhread.getInt("rh_torcod");
    // 担当者・納品先
    dbRuiskh.rh_tancod = dtRhread.getInt("rh_tancod");
    dbRuiskh.rh_noncod = 0;
    dbRuiskh.rh_nonname = "";
    dbRuiskh.rh_keisyo = "";
    dbRuiskh.rh_nonpost = "";
    dbRuiskh.rh_nonaddr1 = "";
    dbRuiskh.rh_nonaddr2 = "";
    dbRuiskh.rh_tel = "";
    dbRuiskh.rh_fax = "";
    dbRuiskh.rh_hsokbn = dtRhread.getInt("rh_hsokbn");
    dbRuiskh.rh_unskbn = dtRhread.getInt("rh_unskbn");
    // 摘要
    dbRuiskh.rh_tekiyo = dtRhread.getString("rh_tekiyo");
    //消費税関連項目
    dbRuiskh.rh_syzeitmg = 0; // 消費税更新タイミング
    dbRuiskh.rh_tkzeikbn = 0; // 得意先別税区分
    dbRuiskh.rh_zeirit = 0.0; // 荷姿ごと設定の税率
    // 合計額
    dbRuiskh.rh_gokei = dtRhread.getInt("rh_gokei") * -1;
    // The rh_gokei assignment above negates the original total: an original of 15000 becomes
    // -15000. Together they sum to 0.
    dbRuiskh.rh_taxout = 0; //(税抜額)ｒｈ＿ｇｏｋｅｉから消費税を差引いた額
    // その他
    dbRuiskh.rh_wsno = dtRhread.getInt("rh_wsno");
    // List and report flags are copied from the original unchanged.
    dbRuiskh.rh_lstflg = dtRhread.getInt("rh_lstflg");
    dbRuiskh.rh_rptflg = dtRhread.getInt("rh_rptflg");
    //
    dbRuiskh.rh_userid = GyomCommon.login_user;
    dbRuiskh.rh_addymd = getItem.getNowymd();
    dbRuiskh.rh_mdyymd = getItem.getNowymd();
    dbRuiskh.rh_mdytime = getItem.getNowtime();
    //      
    dbRuiskh.dataInsert(prgname);
  }
  // The UPDATE runs after the reversal insert and matches only old_denno, so it leaves the new
  // reversal row alone. From here on the original points to the reversal through rh_taino.
  sqlQuery = "";
  sqlQuery = sqlQuery + "UPDATE ruisk_h SET ";
  sqlQuery = sqlQuery + "rh_taino = '" + new_denno.replace("'", "''") + "' ";
  sqlQuery = sqlQuery + "WHERE ";
  sqlQuery = sqlQuery + "rh_trisyu = 'N' AND ";
  
  sqlQuery = sqlQuery + "rh_denno = '" + old_denno.replace("'", "''") +"'";
  // Runs on the same connection as the inserts, so it commits or rolls back with them.
  dataUpdate.dataUpdate(sqlQuery, prgname);
}

/**
 * 修正処理（Body）
 * 
 * @param old_denno
 * @param new_denno
 * @throws SQLException
 */
private void updateRuiskBody(String old_denno, String new_denno) throws SQLException {
  // Reads the original's details in line order and inserts one negated copy for each.
  sqlQuery = "";
  sqlQuery = sqlQuery + "SELECT * FROM ruisk_b ";
  sqlQuery = sqlQuery + "WHERE ";
  sqlQuery = sqlQuery + "rb_trisyu = 'N' AND ";
  sqlQuery = sqlQuery + "rb_denno = '" + old_denno.replace("'", "''") + "' ";
  sqlQuery = sqlQuery + "ORDER BY rb_dengno";
  // A null result means no detail rows, and the loop body never runs.
  dtRbread = dataSelect.readSequential(sqlQuery, prgname);
  while (dtRbread != null) {
    //
    dbRuiskb.rb_trisyu      = dtRbread.getString("rb_trisyu");
    dbRuiskb.rb_trikbn      = dtRbread.getInt("rb_trikbn");
    dbRuiskb.rb_denno       = new_denno;
    // Line numbers are kept, so each reversal line matches its original line.
    dbRuiskb.rb_dengno      = dtRbread.getInt("rb_dengno");
    // 倉庫
    dbRuiskb.rb_soko        = dtRbread.getInt("rb_soko");
    // 商品コード
    dbRuiskb.rb_shocod      = dtRbread.getString("rb_shocod");
    // 商品名
    dbRuiskb.rb_shonam      = dtRbread.getString("rb_shonam");
    // 客先品番
    dbRuiskb.rb_ktban       = dtRbread.getString("rb_ktban");
    // 数量
    dbRuiskb.rb_suryo       = dtRbread.getInt("rb_suryo") * -1;
    // 単位
    dbRuiskb.rb_tani        = dtRbread.getString("rb_tani");
    // 単価・掛単価
    dbRuiskb.rb_tanka       = dtRbread.getInt("rb_tanka");
    // Unit prices and cost are copied without change of sign, and quantity is negated above.
    dbRuiskb.rb_outtan      = dtRbread.getInt("rb_outtan"); //税抜きの単価
    // 原価
    dbRuiskb.rb_genka       = dtRbread.getInt("rb_genka");
    // 金額
    dbRuiskb.rb_kingak      = dtRbread.getInt("rb_kingak") * -1;
    // Amount, tax and profit figures are negated, while the rates are copied. Example: a detail of
    // 10000 becomes -10000, so each pair of lines sums to 0.
    dbRuiskb.rb_taxout      = dtRbread.getInt("rb_taxout" ) * -1;
    dbRuiskb.rb_tax         = dtRbread.getInt("rb_tax" ) * -1;
    // 利益
    dbRuiskb.rb_rieki       = dtRbread.getInt("rb_rieki" ) * -1;
    // 補正税対象
    dbRuiskb.rb_taxsubject1 = dtRbread.getInt("rb_taxsubject1" ) * -1;
    // 補正税率
    dbRuiskb.rb_taxrit1     = dtRbread.getInt("rb_taxrit1" );
    // 補正税額
    dbRuiskb.rb_taxamount1  = dtRbread.getInt("rb_taxamount1" ) * -1;
    // 戻し対象
    dbRuiskb.rb_taxsubject2 = dtRbread.getInt("rb_taxsubject2" ) * -1;
    // 戻し税率
    dbRuiskb.rb_taxrit2     = dtRbread.getInt("rb_taxrit2" );
    // 戻し税額
    dbRuiskb.rb_taxamount2  = dtRbread.getInt("rb_taxamount2" ) * -1;
    
    // 商品別税区分
    dbRuiskb.rb_shzeikbn = dtRbread.getInt("rb_shzeikbn"); 
    // 商品別消費税率区分
    dbRuiskb.rb_shzeiritkbn = dtRbread.getInt("rb_shzeiritkbn");
    // Tax classifications and rate are copied unchanged.
    dbRuiskb.rb_zeirit      = dtRbread.getInt("rb_zeirit");
    // 摘　要
    dbRuiskb.rb_bikou       = dtRbread.getString("rb_bikou");
    // 受発注伝票番号（発注時のみ有効）
    dbRuiskb.rb_jhno        = dtRbread.getString("rb_jhno");
    dbRuiskb.rb_jhgno       = dtRbread.getInt("rb_jhgno");
    //
    dbRuiskb.rb_symd        = 0;
    // Scheduling flags and dates start at zero on the reversal rather than being copied.
    dbRuiskb.rb_sbflg       = 0;
    dbRuiskb.rb_slflg       = 0;
    dbRuiskb.rb_saflg       = 0;
    dbRuiskb.rb_uymd        = 0;
    dbRuiskb.rb_ubflg       = 0;
    dbRuiskb.rb_ulflg       = 0;
    dbRuiskb.rb_uaflg       = 0;
    dbRuiskb.rb_zymd        = 0;
    dbRuiskb.rb_zbflg       = 0;
    dbRuiskb.rb_zlflg       = 0;
    dbRuiskb.rb_zaflg       = 0;

    // Audit fields record who entered the reversal and when.
    dbRuiskb.rb_userid      = GyomCommon.login_user;
    dbRuiskb.rb_addymd      = getItem.getNowymd();
    dbRuiskb.rb_mdyymd      = getItem.getNowymd();
    dbRuiskb.rb_mdytime     = getItem.getNowtime();
    //
    dbRuiskb.dataInsert(prgname);
    //
    dtRbread = dataSelect.readNext();
  }
}

}
