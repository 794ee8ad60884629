/*
 * Records or deletes a stock-transfer slip of transaction kind "SK" and class 91, moving up to
 * five products out of the warehouse in GyomCommon.soko_name into a receiving warehouse picked
 * from a combo. Input moves through groups kept in grp: G01 date, G02 receiving warehouse, G03
 * slip number in delete mode, G11 the five detail rows, and G99 confirm. setGroup locks every
 * control and then opens only the current group, and Enter handlers advance grp once that group's
 * checks pass. Row text reaches the tb_ arrays through setGyo_1, setGyo_2 and setTable, and the
 * update button writes from those arrays. Registering inserts jhzan and ruisk header and line
 * records in one transaction and calls calcZaiko with each row quantity; deleting calls calcZaiko
 * with negated stored quantities, then removes the records.
 */
package daldario;

import connect.CnPostgres;

import database.DaoDelete;
import database.DaoInsert;
import database.DaoSelect;
import database.DaoUpdate;
import database.DbDenno;
import database.DbJhzanb;
import database.DbJhzanh;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbShozan;
import database.DbSoknam;

import inquiry.Gyom0230INQ;
import inquiry.Gyom0510INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import javax.swing.border.LineBorder;
import javax.swing.SwingConstants;

import subroutine.CnvItem;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;
import subroutine.UpdateRtn;

/**
 * The constructor builds, fills and shows the dialog, so creating an instance runs the whole
 * screen; when modal is true, the constructor returns only after the dialog closes.
 */
public class Gyom3012 extends JDialog {

  private static final long serialVersionUID = 1L;

  // プログラムID
  private String prgname = "Gyom3012";

  /**
   * Holds this dialog so anonymous listeners, where this means the listener, can pass it as the
   * parent of the lookup dialogs.
   */
  private JDialog dialog = null; // 参照コール用

  /**
   * Content pane with a null layout, so every component is placed by its own setBounds call.
   */
  private Container c = null;

  /**
   * Last SQL text built, kept in a field so the catch blocks can write it to the log next to the
   * error.
   */
  private String sqlQuery = null; // SQL

  // グループ制御
  private String grp = null; // グループ制御

  /**
   * Name of the field or button that acted last. A field's focusLost runs its own check only while
   * itemName still equals that field's name; buttons set their own name first, and group checks
   * set "enter", so leaving a field for those reasons skips the single-field check.
   */
  private String itemName = null; // 項目制御

  // 制御パラメータ
  private int sv_lcnt = 0; // 行カウンタ―行退避

  /**
   * Index 0 to 4 of the row whose code, quantity, model or remarks field last gained focus; the
   * product lookup writes its result into that row. Being static, it is shared by every instance
   * of the dialog.
   */
  private static int lcnt = 0; // 行カウンタ―

  // コンポーネント定義
  private JRadioButton btn_add = null;

  private JRadioButton btn_del = null;

  /**
   * Makes the register and delete radio buttons exclusive; isSelected on them decides the mode
   * everywhere else.
   */
  private ButtonGroup group = null;

  private JButton btn_end = null;

  private JButton btn_den = null;

  private JButton btn_sho = null;

  private JButton btn_zai = null;

  private JButton btn_can = null;

  private JButton btn_upt = null;

  private JTextField txt_inyy = null;

  private JTextField txt_inmm = null;

  private JTextField txt_indd = null;

  private JTextField txt_otsoko = null;

  private JComboBox<String> cmb_insoko = null;

  /**
   * Static, so all instances share one reference; initClear sets it to null before setItem so each
   * new dialog builds and adds its own field.
   */
  private static JTextField txt_denno = null;

  // TableTxtItem
  private static JTextField[] txt_shcode = new JTextField[5];

  private JTextField[] txt_shname = new JTextField[5];

  private JTextField[] txt_suryo = new JTextField[5];

  private JTextField[] txt_tani = new JTextField[5];

  /**
   * Read-only filler cells under header labels whose text is empty, keeping the grid lines
   * complete.
   */
  private JTextField[] txt_dummy1 = new JTextField[5];

  /**
   * Shows row numbers 1 to 5 written by clearTable; setGyo_1, setGyo_2 and setTable parse this
   * text back to know which row they are handling.
   */
  private JTextField[] txt_gyo = new JTextField[5];

  private JTextField[] txt_dummy2 = new JTextField[5];

  private JTextField[] txt_ktban = new JTextField[5];

  /**
   * Available stock for the row's product as computed in checkShonam or chkRuisk; blank for a
   * product outside stock management.
   */
  private JTextField[] txt_zaiko = new JTextField[5];

  private JTextField[] txt_bikou = new JTextField[5];

  // ラベル
  private JLabel lbl_inymd = null;

  private JLabel lbl_otsoko = null;

  private JLabel lbl_insoko = null;

  private JLabel lbl_shname = null;

  private JLabel lbl_suryo = null;

  private JLabel lbl_tani = null;

  private JLabel lbl_dummy1 = null;

  private JLabel lbl_gyo = null;

  private JLabel lbl_dummy2 = null;

  private JLabel lbl_ktban = null;

  private JLabel lbl_gensu = null;

  private JLabel lbl_bikou = null;

  /**
   * Single red message line; setRtnCode writes check messages here and setGroup blanks it on every
   * group change.
   */
  private JLabel lbl_msg = null;

  // 項目チェック用テーブル
  private int sav_chkgyo = 0;

  /**
   * sav_chkgyo holds the 1-based number of the row being tracked and sav_chklne its 0-based index;
   * setGyo_1 compares the focused row with them to notice that the user has left a row, and
   * clearTable resets them to 1 and 0.
   */
  private int sav_chklne = 0;

  /**
   * Per-row values, filled from the screen by setTable or from the database by chkRuisk; the
   * insert path writes from these arrays, not from the text fields. An empty code marks an empty
   * slot.
   */
  private String[] tb_shcode = new String[5];

  private String[] tb_shname = new String[5];

  private double[] tb_suryo = new double[5];

  private String[] tb_tani = new String[5];

  private int[] tb_gyo = new int[5];

  private String[] tb_ktban = new String[5];

  private double[] tb_zaiko = new double[5];

  private String[] tb_bikou = new String[5];

  /**
   * Stock-management class of each row's product taken from sh_zaikbn; only rows holding 0 get a
   * stock update in insertDataBody.
   */
  private int[] tb_zaikbn = new int[5];

  private String[] ol_shcode = new String[5];

  // 在庫更新テーブル
  private String[] kb_item = new String[9];

  // 作業用
  private int wk_ymd = 0;

  /**
   * Year and month as (2000 + yy) * 100 + mm, a six-digit yyyymm value used as the month key when
   * slip numbers are handled for "DENSYK".
   */
  private int wk_yymm = 0;

  /**
   * Scratch date parts shared by setItem, chkInymd, insertData and the insert helpers; each of
   * them overwrites these before use, and the year is kept as an offset from 2000.
   */
  private int wk_yy = 0;

  private int wk_mm = 0;

  private int wk_dd = 0;

  // 登録・削除結果
  private boolean sw_insert = false;

  // データベースインスタンス
  private DbDenno dbDenno;

  /**
   * Database objects are created fresh in each method that uses them and closed in that method's
   * finally block; the fields carry them from a method into the helpers it calls, such as
   * insertData into insertDataHead and insertDataBody.
   */
  private DbSoknam dbSoknam;

  private DbShonam dbShonam;

  private DbShozan dbShozan;

  private DbRuiskh dbRuiskh;

  private DbRuiskb dbRuiskb;

  private DbJhzanh dbJhzanh;

  private DbJhzanb dbJhzanb;

  private DaoSelect daoSelect;

  private DaoInsert daoInsert;

  private DaoDelete daoDelete;

  private DaoUpdate daoUpdate;

  // データセット
  private ResultSet dtSoknam;

  /**
   * Result holders; the code treats a null result as no row found or as the end of a sequential
   * read, which is the stop test of every loop.
   */
  private ResultSet dtShonam;

  private ResultSet dtShozan;

  private ResultSet dtJhzanb;

  private ResultSet dtJhzan;

  private ResultSet dtRuisk;

  // 共通ユーティリティークラス
  private GetItem getItem = new GetItem();

  private EdtItem edtRtn = new EdtItem();

  private UpdateRtn updateRtn = new UpdateRtn();

  private GetKubun getKubun = new GetKubun();

  /**
   * Serves both as the checker whose methods run field checks and as the latest result; each check
   * yields an ItemCheck whose code and message setRtnCode then shows.
   */
  private ItemCheck itemCheck = new ItemCheck();

  private GetWindowSize size = new GetWindowSize();

  private LogWrite logWrite = new LogWrite();

  // カテゴリ－識別クラス
  private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();

  /**
   * Filled by setCboSokoname_in: hasCmbSokoCode maps a warehouse code to the name shown in the
   * combo, hasCmbSokoName maps that name back to its code, and vecCmbSokoName lists the names in
   * combo order.
   */
  private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();

  private Vector<String> vecCmbSokoName = new Vector<String>();

  /**
   * The order below matters: initClear resets the shared static fields, setItem then creates and
   * places every component and fills defaults, and only after that can setGroup("G01") lock and
   * unlock them. setVisible(true) comes last.
   */
  public Gyom3012(JDialog f, String title, boolean modal) {
    super(f, title, modal);

    dialog = this;

    SetLook setLook = new SetLook();
    setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

    size = new GetWindowSize();
    // calcSize gives the width and height to use for a nominal 810 by 455 window on this operating
    // system; index 0 is width and index 1 height.
    int[] dimension = size.calcSize(GyomCommon.os_name, 810, 455);

    setSize(dimension[0], dimension[1]);
    setLocationRelativeTo(null);

    c = getContentPane();
    c.setBackground(new Color(255, 255, 240));
    c.setLayout(null);

    // コンポーネントの初期化
    initClear();

    // コンポーネントの配置
    setItem();

    // イベントグループ初期化
    grp = "G01";
    setGroup(grp);

    setVisible(true);
  }

  /**
   * Each component getter builds its component only on the first call and returns the same
   * instance afterwards, so setItem's single call per getter yields exactly one component each.
   */
  private JButton getBtn_end() {
    if (btn_end == null) {
      btn_end = new JButton();
      btn_end.setBounds(690, 5, 100, 30);
      btn_end.setText("戻　る");
      btn_end.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_end.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {

          // Hides and then releases the dialog; for a modal dialog this also lets the constructor
          // return.
          setVisible(false);
          dispose();
        }
      });
    }

    return btn_end;
  }

  /**
   * Opens the outgoing-slip lookup for the warehouse code in GyomCommon.soko_name and copies the
   * chosen number from the lookup's static denno field into the slip field. The button is enabled
   * only while the slip field has focus.
   */
  private JButton getBtn_den() {
    if (btn_den == null) {
      btn_den = new JButton();
      btn_den.setBounds(390, 10, 99, 19);
      btn_den.setText("出庫番号");
      btn_den.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_den.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Set before the modal lookup opens, so the slip field's focusLost, which fires as the
          // lookup takes focus, does not run chkDenno on the old text.
          itemName = "btnden";

          // GyomCommon.soko_name holds a numeric warehouse code; parseInt turns it into the int
          // the lookup and the queries take.
          int wk_soko = Integer.parseInt(GyomCommon.soko_name);
          new Gyom0510INQ(dialog, "出庫伝票照会(Gyom0510INQ)", true, wk_soko);
          // Focus goes back to the slip field so that pressing Enter runs checkG03 on the picked
          // number.
          txt_denno.setText(Gyom0510INQ.denno);
          txt_denno.requestFocusInWindow();
        }
      });
    }

    return btn_den;
  }

  private JButton getBtn_sho() {
    if (btn_sho == null) {
      btn_sho = new JButton();
      btn_sho.setBounds(50, 65, 149, 19);
      btn_sho.setText("商品コード");
      btn_sho.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_sho.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // As with the slip button, naming the button first stops the code field's focusLost from
          // checking the old code when the lookup takes focus.
          itemName = "btnsho";

          // Fixes the target row before the lookup runs; the chosen code goes into that row's code
          // field and focus returns there so Enter validates it.
          sv_lcnt = lcnt;

          new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);
          txt_shcode[sv_lcnt].setText(Gyom0230INQ.shcode);
          txt_shcode[sv_lcnt].requestFocusInWindow();
        }
      });
    }

    return btn_sho;
  }

  private JButton getBtn_zai() {
    if (btn_zai == null) {
      btn_zai = new JButton();
      btn_zai.setBounds(20, 375, 100, 30);
      btn_zai.setText("在　庫");
      btn_zai.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_zai.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btnzai";

          // Opens the stock inquiry with this screen's id, 0 and an empty string; nothing is read
          // back from it.
          new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom3012", 0, "");
        }
      });
    }

    return btn_zai;
  }

  private JButton getBtn_can() {
    if (btn_can == null) {
      btn_can = new JButton();
      btn_can.setBounds(690, 375, 100, 30);
      btn_can.setText("取　消");
      btn_can.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_can.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btncan";

          // Cancels according to the current group; cancelRtn decides which fields to clear and
          // which group comes next.
          cancelRtn(grp);
        }
      });

      // Enter reaches this button only after setGroup("G99") has made it focusable, since it
      // starts outside the focus chain.
      btn_can.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            itemName = "btncan";

            cancelRtn(grp);
          }
        }
      });

      // Red text while focused shows which of cancel and update Enter will press.
      btn_can.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          btn_can.setForeground(new Color(255, 0, 0));
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          btn_can.setForeground(UIManager.getColor("Button.foreground"));
        }
      });
    }

    return btn_can;
  }

  private JButton getBtn_upt() {
    if (btn_upt == null) {
      btn_upt = new JButton();
      btn_upt.setBounds(530, 375, 100, 30);
      btn_upt.setText("更　新");
      btn_upt.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_upt.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "btnupt";

          updateProc();
        }
      });

      btn_upt.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            itemName = "btnupt";

            updateProc();
          }
        }
      });

      btn_upt.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          btn_upt.setForeground(new Color(255, 0, 0));
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          btn_upt.setForeground(UIManager.getColor("Button.foreground"));
        }
      });

    }

    return btn_upt;
  }

  private JRadioButton getBtn_add() {
    if (btn_add == null) {
      // Created selected, so the screen starts in register mode.
      btn_add = new JRadioButton("", true);
      btn_add.setBounds(530, 10, 59, 24);
      btn_add.setBackground(new Color(255, 255, 240));
      btn_add.setText("登録");
      btn_add.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_add.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "rdoadd";

          // Switching mode blanks the slip number and all row text and goes to the
          // receiving-warehouse combo; the tb_ arrays are reset later, in checkG02 or checkG03.
          txt_denno.setText("");
          clearG03();
          clearG11();

          grp = "G02";
          setGroup(grp);
        }
      });
    }

    return btn_add;
  }

  private JRadioButton getBtn_del() {
    if (btn_del == null) {
      btn_del = new JRadioButton("", false);
      btn_del.setBounds(590, 10, 59, 25);
      btn_del.setBackground(new Color(255, 255, 240));
      btn_del.setText("削除");
      btn_del.setFocusable(false); // ★★★フォーカス連鎖から除外
      btn_del.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          itemName = "rdomdy";

          // Same clearing as for register mode, but the next group is slip-number entry, G03.
          txt_denno.setText("");
          clearG03();
          clearG11();

          grp = "G03";
          setGroup(grp);
        }
      });
    }

    return btn_del;
  }

  private JTextField getTxt_inyy() {
    if (txt_inyy == null) {
      txt_inyy = new JTextField();
      txt_inyy.setBounds(20, 30, 29, 24);
      // Input methods are turned off so only direct numeric typing reaches the date fields.
      txt_inyy.enableInputMethods(false);
      txt_inyy.setHorizontalAlignment(JTextField.RIGHT);

      txt_inyy.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // Enter in any of the three date fields checks all three plus the whole date; on
            // success register mode moves to the receiving warehouse (G02) and delete mode to the
            // slip number (G03).
            if (checkG01() == 0) {
              if (btn_add.isSelected()) {
                grp = "G02";
                setGroup(grp);
              }

              if (btn_del.isSelected()) {
                grp = "G03";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_inyy.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          itemName = "inyy";

          // フォーカス時
          txt_inyy.setBackground(new Color(255, 255, 0));
          txt_inyy.selectAll();
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_inyy.setBackground(new Color(255, 255, 255));

          // Runs the year check only when focus left by ordinary movement, not after an
          // Enter-driven group check or a button has already renamed itemName.
          if (itemName.equals("inyy")) {
            chkInyy();
          }
        }
      });
    }

    return txt_inyy;
  }

  private JTextField getTxt_inmm() {
    if (txt_inmm == null) {
      txt_inmm = new JTextField();
      txt_inmm.setBounds(50, 30, 29, 24);
      txt_inmm.enableInputMethods(false);
      txt_inmm.setHorizontalAlignment(JTextField.RIGHT);

      txt_inmm.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            if (checkG01() == 0) {
              if (btn_add.isSelected()) {
                grp = "G02";
                setGroup(grp);
              }

              if (btn_del.isSelected()) {
                grp = "G03";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_inmm.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          itemName = "inmm";

          // フォーカス時
          txt_inmm.setBackground(new Color(255, 255, 0));
          txt_inmm.selectAll();
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_inmm.setBackground(new Color(255, 255, 255));

          if (itemName.equals("inmm")) {
            chkInmm();
          }
        }
      });
    }

    return txt_inmm;
  }

  private JTextField getTxt_indd() {
    if (txt_indd == null) {
      txt_indd = new JTextField();
      txt_indd.setBounds(80, 30, 29, 24);
      txt_indd.enableInputMethods(false);
      txt_indd.setHorizontalAlignment(JTextField.RIGHT);

      txt_indd.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            if (checkG01() == 0) {
              if (btn_add.isSelected()) {
                grp = "G02";
                setGroup(grp);
              }

              if (btn_del.isSelected()) {
                grp = "G03";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_indd.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          itemName = "indd";

          // フォーカス時
          txt_indd.setBackground(new Color(255, 255, 0));
          txt_indd.selectAll();
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_indd.setBackground(new Color(255, 255, 255));

          if (itemName.equals("indd")) {
            chkIndd();
          }
        }
      });
    }

    return txt_indd;
  }

  private JTextField getTxt_otsoko() {
    if (txt_otsoko == null) {
      txt_otsoko = new JTextField();
      txt_otsoko.setBounds(110, 30, 89, 24);
      txt_otsoko.setHorizontalAlignment(JTextField.CENTER);
      txt_otsoko.setBackground(new Color(240, 240, 240));
      txt_otsoko.setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_otsoko;
  }

  private JComboBox<String> getCmb_insoko() {
    if (cmb_insoko == null) {
      cmb_insoko = new JComboBox<String>();
      cmb_insoko.setBounds(300, 30, 89, 24);
      cmb_insoko.setBackground(Color.white);

      // The combo is filled before index 0 is selected, so the selection lands on the blank first
      // entry that chkInsoko refuses.
      setCboSokoname_in();

      cmb_insoko.setSelectedIndex(0);

      cmb_insoko.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          // ENTERキー押下
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // A chosen receiving warehouse opens the detail rows (G11).
            if (checkG02() == 0) {
              grp = "G11";
              setGroup(grp);
            }
          }
        }
      });

      cmb_insoko.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          itemName = "soko";

          // フォーカス時
          cmb_insoko.setBackground(new Color(255, 255, 0));
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          cmb_insoko.setBackground(new Color(255, 255, 255));

          // Leaving the combo normally re-checks that a warehouse is chosen and shows the message
          // if not.
          if (itemName.equals("soko")) {
            chkInsoko();
          }
        }
      });
    }

    return cmb_insoko;
  }

  private JTextField getTxt_denno() {
    if (txt_denno == null) {
      txt_denno = new JTextField();
      txt_denno.setBounds(390, 30, 99, 24);
      txt_denno.enableInputMethods(false);
      txt_denno.setHorizontalAlignment(JTextField.CENTER);

      txt_denno.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          // ENTERキー押下
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // In delete mode a valid slip, whose lines chkRuisk has already put on the screen,
            // goes straight to confirm (G99); in register mode it goes to the rows.
            if (checkG03() == 0) {
              if (btn_add.isSelected()) {
                grp = "G11";
                setGroup(grp);
              }

              if (btn_del.isSelected()) {
                grp = "G99";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_denno.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          // IMEモード
          getInputContext().setCharacterSubsets(null);
          itemName = "denno";
          // The lookup button is usable only while the slip field holds focus; focusLost disables
          // it again.
          btn_den.setEnabled(true);

          // フォーカス時
          txt_denno.setBackground(new Color(255, 255, 0));
          txt_denno.selectAll();
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_denno.setBackground(new Color(255, 255, 255));
          btn_den.setEnabled(false);

          if (itemName.equals("denno")) {
            chkDenno();
          }
        }
      });
    }

    return txt_denno;
  }

  private JTextField getTxt_gyo(int ix) {
    if (txt_gyo[ix] == null) {
      int posx = 20;
      // Each row is two 25-pixel lines, 50 pixels apart: the upper line sits at 105 + 50 * ix and
      // the lower at 130 + 50 * ix, so index 2 lies at y 205 and 230. This cell is 49 high to span
      // both lines.
      int posy = (50 * ix) + 105;

      txt_gyo[ix] = new JTextField();
      txt_gyo[ix].setBounds(posx, posy, 29, 49);
      txt_gyo[ix].setBackground(new Color(240, 240, 240));
      txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);
      txt_gyo[ix].setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_gyo[ix];
  }

  private JTextField getTxt_shcode(int ix) {
    if (txt_shcode[ix] == null) {
      int posx = 50;
      int posy = (50 * ix) + 105;

      txt_shcode[ix] = new JTextField();
      txt_shcode[ix].setBounds(posx, posy, 149, 24);
      txt_shcode[ix].enableInputMethods(false);

      txt_shcode[ix].addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // A valid code plus a valid, stored row ends row entry and moves to confirm (G99).
            if (chkShcode(ix) == 0) {
              if (setGyo_2(ix) == 0) {
                grp = "G99";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_shcode[ix].addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {

          // Records the row first so the product lookup targets this row.
          lcnt = ix;

          // setGyo_1 validates the row being left when focus crosses rows; if that fails it has
          // already sent focus back to the bad field, so this field is not highlighted.
          if (setGyo_1(ix) == 0) {
            itemName = "shcode";
            btn_sho.setEnabled(true);

            // フォーカス時
            txt_shcode[ix].setBackground(new Color(255, 255, 0));
            txt_shcode[ix].selectAll();
          }
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_shcode[ix].setBackground(new Color(255, 255, 255));
          // The product lookup button is usable only while a code field has focus.
          btn_sho.setEnabled(false);

          // Checks the code on ordinary focus loss, which also fills name, unit, model and stock
          // for the row.
          if (itemName.equals("shcode")) {
            chkShcode(ix);
          }
        }
      });
    }

    return txt_shcode[ix];
  }

  private JTextField getTxt_shname(int ix) {
    if (txt_shname[ix] == null) {
      int posx = 200;
      int posy = (50 * ix) + 105;

      txt_shname[ix] = new JTextField();
      txt_shname[ix].setBounds(posx, posy, 249, 24);
      txt_shname[ix].setBackground(new Color(240, 240, 240));
      txt_shname[ix].setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_shname[ix];
  }

  private JTextField getTxt_suryo(int ix) {
    if (txt_suryo[ix] == null) {
      int posx = 450;
      int posy = (50 * ix) + 105;

      txt_suryo[ix] = new JTextField();
      txt_suryo[ix].setBounds(posx, posy, 69, 24);
      txt_suryo[ix].enableInputMethods(false);
      txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);

      txt_suryo[ix].addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            if (chkSuryo(ix) == 0) {
              if (setGyo_2(ix) == 0) {
                grp = "G99";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_suryo[ix].addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {

          lcnt = ix;

          if (setGyo_1(ix) == 0) {
            itemName = "suryo";

            // フォーカス時
            try {
              // On entry the quantity is shown without formatting for editing, and a zero value as
              // blank; text that does not parse is left as typed.
              double wk_suryo = Double
                  .parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));

              if (wk_suryo == 0) {
                txt_suryo[ix].setText("");
              }
              else {
                txt_suryo[ix].setText(edtRtn.toNoFormat(txt_suryo[ix].getText()));
              }
            }
            catch (NumberFormatException e1) {
            }
            txt_suryo[ix].setBackground(new Color(255, 255, 0));
            txt_suryo[ix].selectAll();
          }
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_suryo[ix].setBackground(new Color(255, 255, 255));

          // Leaving the field re-checks and reformats the quantity unless a group check or button
          // has taken over itemName.
          if (itemName.equals("suryo")) {
            chkSuryo(ix);
          }
        }
      });
    }

    return txt_suryo[ix];
  }

  private JTextField getTxt_tani(int ix) {
    if (txt_tani[ix] == null) {
      int posx = 520;
      int posy = (50 * ix) + 105;

      txt_tani[ix] = new JTextField();
      txt_tani[ix].setBounds(posx, posy, 39, 24);
      txt_tani[ix].setBackground(new Color(240, 240, 240));
      txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
      txt_tani[ix].setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_tani[ix];
  }

  private JTextField getTxt_dummy1(int ix) {
    if (txt_dummy1[ix] == null) {
      int posx = 560;
      int posy = (50 * ix) + 105;

      txt_dummy1[ix] = new JTextField();
      txt_dummy1[ix].setBounds(posx, posy, 229, 24);
      txt_dummy1[ix].setBackground(new Color(240, 240, 240));
      txt_dummy1[ix].setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_dummy1[ix];
  }

  private JTextField getTxt_dummy2(int ix) {
    if (txt_dummy2[ix] == null) {
      int posx = 50;
      int posy = (50 * ix) + 130;

      txt_dummy2[ix] = new JTextField();
      txt_dummy2[ix].setBounds(posx, posy, 149, 24);
      txt_dummy2[ix].setBackground(new Color(240, 240, 240));
      txt_dummy2[ix].setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_dummy2[ix];
  }

  private JTextField getTxt_ktban(int ix) {
    if (txt_ktban[ix] == null) {
      int posx = 200;
      int posy = (50 * ix) + 130;

      txt_ktban[ix] = new JTextField();
      txt_ktban[ix].setBounds(posx, posy, 249, 24);
      txt_ktban[ix].enableInputMethods(false);

      txt_ktban[ix].addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            if (chkKtban(ix) == 0) {
              if (setGyo_2(ix) == 0) {
                grp = "G99";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_ktban[ix].addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          lcnt = ix;

          if (setGyo_1(ix) == 0) {
            itemName = "ktban";

            // フォーカス時
            txt_ktban[ix].setBackground(new Color(255, 255, 0));
            txt_ktban[ix].selectAll();
          }
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_ktban[ix].setBackground(new Color(255, 255, 255));

          if (itemName.equals("ktban")) {
            chkKtban(ix);
          }
        }
      });
    }

    return txt_ktban[ix];
  }

  private JTextField getTxt_zaiko(int ix) {
    if (txt_zaiko[ix] == null) {
      int posx = 450;
      int posy = (50 * ix) + 130;

      txt_zaiko[ix] = new JTextField();
      txt_zaiko[ix].setBounds(posx, posy, 69, 24);
      txt_zaiko[ix].setBackground(new Color(240, 240, 240));
      txt_zaiko[ix].setHorizontalAlignment(SwingConstants.RIGHT);
      txt_zaiko[ix].setFocusable(false); // ★★★フォーカス連鎖から除外
    }

    return txt_zaiko[ix];
  }

  private JTextField getTxt_bikou(int ix) {
    if (txt_bikou[ix] == null) {
      int posx = 520;
      int posy = (50 * ix) + 130;

      txt_bikou[ix] = new JTextField();
      // Input methods stay enabled here, unlike the code, model and quantity fields, so remarks
      // can be typed in any script.
      txt_bikou[ix].setBounds(posx, posy, 269, 24);

      txt_bikou[ix].addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // Remarks are checked, the row is stored, and confirm (G99) follows if row 1 holds a
            // product.
            if (chkBikou(ix) == 0) {
              if (setGyo_2(ix) == 0) {
                grp = "G99";
                setGroup(grp);
              }
            }
          }
        }
      });

      txt_bikou[ix].addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent e) {
          lcnt = ix;

          if (setGyo_1(ix) == 0) {
            itemName = "bikou";

            // フォーカス時
            txt_bikou[ix].setBackground(new Color(255, 255, 0));
            txt_bikou[ix].selectAll();
          }
        }

        public void focusLost(java.awt.event.FocusEvent e) {
          // フォーカスロスト
          txt_bikou[ix].setBackground(new Color(255, 255, 255));

          if (itemName.equals("bikou")) {
            chkBikou(ix);
          }
        }
      });
    }

    return txt_bikou[ix];
  }

  /**
   * Sets component references to null so the lazy getters in setItem build new components. This
   * matters for txt_denno and txt_shcode, which are static and would otherwise still point at
   * fields of an earlier dialog.
   */
  private void initClear() {

    txt_inyy = null;
    txt_indd = null;
    txt_inmm = null;
    txt_denno = null;

    for (int i = 0; i < 5; i++) {
      txt_shcode[i] = null;
      txt_shname[i] = null;
      txt_suryo[i] = null;
      txt_tani[i] = null;
      txt_gyo[i] = null;
      txt_ktban[i] = null;
      txt_zaiko[i] = null;
      txt_bikou[i] = null;
    }
  }

  /**
   * Builds and places all labels, buttons and fields, groups the radio buttons, resets the row
   * tables, fills the date fields with today and shows the outgoing warehouse name. clearTable has
   * to follow the loop that creates txt_gyo, because it writes row numbers into those fields.
   */
  private void setItem() {
    // ラベルの配置

    lbl_inymd = new JLabel();
    lbl_inymd.setBounds(20, 10, 89, 19);
    lbl_inymd.setHorizontalAlignment(JLabel.CENTER);
    lbl_inymd.setBackground(new Color(230, 230, 230));
    lbl_inymd.setOpaque(true);
    lbl_inymd.setBorder(new LineBorder(Color.BLACK));
    lbl_inymd.setText("入力日");

    lbl_otsoko = new JLabel();
    lbl_otsoko.setBounds(110, 10, 89, 19);
    lbl_otsoko.setHorizontalAlignment(JLabel.CENTER);
    lbl_otsoko.setBackground(new Color(230, 230, 230));
    lbl_otsoko.setOpaque(true);
    lbl_otsoko.setBorder(new LineBorder(Color.BLACK));
    lbl_otsoko.setText("出庫倉庫");

    lbl_insoko = new JLabel();
    lbl_insoko.setBounds(300, 10, 89, 19);
    lbl_insoko.setHorizontalAlignment(JLabel.CENTER);
    lbl_insoko.setBackground(new Color(230, 230, 230));
    lbl_insoko.setOpaque(true);
    lbl_insoko.setBorder(new LineBorder(Color.BLACK));
    lbl_insoko.setText("入庫倉庫");

    lbl_gyo = new JLabel();
    lbl_gyo.setBounds(20, 65, 29, 39);
    lbl_gyo.setHorizontalAlignment(JLabel.CENTER);
    lbl_gyo.setBackground(new Color(230, 230, 230));
    lbl_gyo.setOpaque(true);
    lbl_gyo.setBorder(new LineBorder(Color.BLACK));
    lbl_gyo.setText("行");

    lbl_shname = new JLabel();
    lbl_shname.setBounds(200, 65, 249, 19);
    lbl_shname.setHorizontalAlignment(JLabel.CENTER);
    lbl_shname.setBackground(new Color(230, 230, 230));
    lbl_shname.setOpaque(true);
    lbl_shname.setBorder(new LineBorder(Color.BLACK));
    lbl_shname.setText("商　　　品　　　名");

    lbl_suryo = new JLabel();
    lbl_suryo.setBounds(450, 65, 69, 19);
    lbl_suryo.setHorizontalAlignment(JLabel.CENTER);
    lbl_suryo.setBackground(new Color(230, 230, 230));
    lbl_suryo.setOpaque(true);
    lbl_suryo.setBorder(new LineBorder(Color.BLACK));
    lbl_suryo.setText("数　量");

    lbl_tani = new JLabel();
    lbl_tani.setBounds(520, 65, 39, 19);
    lbl_tani.setHorizontalAlignment(JLabel.CENTER);
    lbl_tani.setBackground(new Color(230, 230, 230));
    lbl_tani.setOpaque(true);
    lbl_tani.setBorder(new LineBorder(Color.BLACK));
    lbl_tani.setText("単位");

    lbl_dummy1 = new JLabel();
    lbl_dummy1.setBounds(560, 65, 229, 19);
    lbl_dummy1.setHorizontalAlignment(JLabel.CENTER);
    lbl_dummy1.setBackground(new Color(230, 230, 230));
    lbl_dummy1.setOpaque(true);
    lbl_dummy1.setBorder(new LineBorder(Color.BLACK));
    lbl_dummy1.setText("");

    lbl_dummy2 = new JLabel();
    lbl_dummy2.setBounds(50, 85, 149, 19);
    lbl_dummy2.setHorizontalAlignment(JLabel.CENTER);
    lbl_dummy2.setBackground(new Color(230, 230, 230));
    lbl_dummy2.setOpaque(true);
    lbl_dummy2.setBorder(new LineBorder(Color.BLACK));
    lbl_dummy2.setText("");

    lbl_ktban = new JLabel();
    lbl_ktban.setBounds(200, 85, 249, 19);
    lbl_ktban.setHorizontalAlignment(JLabel.CENTER);
    lbl_ktban.setBackground(new Color(230, 230, 230));
    lbl_ktban.setOpaque(true);
    lbl_ktban.setBorder(new LineBorder(Color.BLACK));
    lbl_ktban.setText("型　番　・　規　格");

    lbl_gensu = new JLabel();
    lbl_gensu.setBounds(450, 85, 69, 19);
    lbl_gensu.setHorizontalAlignment(JLabel.CENTER);
    lbl_gensu.setBackground(new Color(230, 230, 230));
    lbl_gensu.setOpaque(true);
    lbl_gensu.setBorder(new LineBorder(Color.BLACK));
    lbl_gensu.setText("現在庫");

    lbl_bikou = new JLabel();
    lbl_bikou.setBounds(520, 85, 269, 19);
    lbl_bikou.setHorizontalAlignment(JLabel.CENTER);
    lbl_bikou.setBackground(new Color(230, 230, 230));
    lbl_bikou.setOpaque(true);
    lbl_bikou.setBorder(new LineBorder(Color.BLACK));
    lbl_bikou.setText("備\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000考");

    // メッセージ
    lbl_msg = new JLabel();
    lbl_msg.setBounds(20, 355, 429, 19);
    lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
    lbl_msg.setForeground(Color.red);
    lbl_msg.setText("");

    c.add(lbl_inymd, null);
    c.add(lbl_otsoko, null);
    c.add(lbl_insoko, null);
    c.add(lbl_shname, null);
    c.add(lbl_suryo, null);
    c.add(lbl_tani, null);
    c.add(lbl_dummy1, null);
    c.add(lbl_gyo, null);
    c.add(lbl_dummy2, null);
    c.add(lbl_ktban, null);
    c.add(lbl_gensu, null);
    c.add(lbl_bikou, null);
    c.add(lbl_msg, null);

    c.add(getBtn_add(), null);
    c.add(getBtn_del(), null);
    c.add(getBtn_end(), null);
    c.add(getBtn_den(), null);
    c.add(getBtn_sho(), null);
    c.add(getBtn_zai(), null);
    c.add(getBtn_can(), null);
    c.add(getBtn_upt(), null);

    c.add(getTxt_inyy(), null);
    c.add(getTxt_inmm(), null);
    c.add(getTxt_indd(), null);
    c.add(getTxt_otsoko(), null);
    c.add(getCmb_insoko(), null);
    c.add(getTxt_denno(), null);

    for (int i = 0; i < 5; i++) {
      c.add(getTxt_shcode(i), null);
      c.add(getTxt_shname(i), null);
      c.add(getTxt_suryo(i), null);
      c.add(getTxt_tani(i), null);
      c.add(getTxt_dummy1(i), null);
      c.add(getTxt_gyo(i), null);
      c.add(getTxt_dummy2(i), null);
      c.add(getTxt_ktban(i), null);
      c.add(getTxt_zaiko(i), null);
      c.add(getTxt_bikou(i), null);
    }

    // Grouping happens after both radio buttons exist; only one of them can then be selected at a
    // time.
    group = new ButtonGroup();
    group.add(btn_add);
    group.add(btn_del);

    clearTable();

    // 移動日付取得
    getItem = new GetItem();
    // The value is read as an eight-digit yyyymmdd number: % 1000000 keeps yymmdd and / 10000
    // takes the two-digit year, % 10000 / 100 takes the month, and % 100 the day.
    wk_ymd = getItem.getNowymd();
    wk_yy = ((wk_ymd % 1000000) / 10000);
    wk_mm = ((wk_ymd % 10000) / 100);
    wk_dd = (wk_ymd % 100);

    txt_inyy.setText(Integer.toString(wk_yy));
    txt_inmm.setText(Integer.toString(wk_mm));
    txt_indd.setText(Integer.toString(wk_dd));

    // 出庫倉庫名を取得
    setSokoname_ot();
  }

  /**
   * Resets every row slot to empty or zero, numbers the rows 1 to 5 in both tb_gyo and txt_gyo,
   * and restarts row tracking at row 1, index 0. It runs when setItem builds the screen and at the
   * start of checkG02 and checkG03, so each slip starts from empty tables.
   */
  private void clearTable() {
    for (int i = 0; i < 5; i++) {
      ol_shcode[i] = "";
      tb_shcode[i] = "";
      tb_shname[i] = "";
      tb_suryo[i] = 0;
      tb_tani[i] = "";
      tb_gyo[i] = i + 1;
      tb_ktban[i] = "";
      tb_zaiko[i] = 0;
      tb_bikou[i] = "";
      tb_zaikbn[i] = 0;
    }

    // Tracking row 1 at index 0 means the first focus on row 1 triggers no check in setGyo_1.
    sav_chkgyo = 1;
    sav_chklne = 0;

    for (int i = 0; i < 5; i++) {
      txt_gyo[i].setText(Integer.toString(i + 1));
    }
  }

  private void clearG01() {
    txt_inyy.setText("");
    txt_indd.setText("");
    txt_inmm.setText("");
  }

  private void clearG02() {
    cmb_insoko.setSelectedIndex(0);
  }

  private void clearG03() {
    txt_denno.setText("");
  }

  /**
   * Blanks the row text fields only; the tb_ arrays keep their values until clearTable runs.
   */
  private void clearG11() {
    for (int i = 0; i < 5; i++) {

      txt_shcode[i].setText("");
      txt_shname[i].setText("");
      txt_suryo[i].setText("");
      txt_tani[i].setText("");
      txt_ktban[i].setText("");
      txt_zaiko[i].setText("");
      txt_bikou[i].setText("");
    }
  }

  /**
   * Disables all buttons and the combo and takes every input field out of the focus chain;
   * setGroup calls this first so only the chosen group's controls come back.
   */
  private void lockAll() {
    btn_add.setEnabled(false);
    btn_del.setEnabled(false);

    btn_end.setEnabled(false);
    btn_den.setEnabled(false);
    btn_sho.setEnabled(false);
    btn_zai.setEnabled(false);
    btn_can.setEnabled(false);
    btn_upt.setEnabled(false);

    // A disabled combo is also made non-focusable so focus traversal skips it.
    cmb_insoko.setEnabled(false);
    txt_inyy.setFocusable(false);
    txt_inmm.setFocusable(false);
    txt_indd.setFocusable(false);
    cmb_insoko.setFocusable(false);
    txt_denno.setFocusable(false);

    for (int i = 0; i < 5; i++) {
      txt_shcode[i].setFocusable(false);
      txt_ktban[i].setFocusable(false);
      txt_suryo[i].setFocusable(false);
      txt_tani[i].setFocusable(false);
      txt_bikou[i].setFocusable(false);
    }
  }

  /**
   * Opens the controls of lnk_grp after lockAll and moves focus to its first field. An unknown
   * group name leaves everything locked.
   */
  private void setGroup(String lnk_grp) {
    lockAll();

    if (lnk_grp.equals("G01")) {
      btn_end.setEnabled(true);
      btn_zai.setEnabled(true);

      txt_inyy.setFocusable(true);
      txt_inmm.setFocusable(true);
      txt_indd.setFocusable(true);

      txt_inyy.requestFocusInWindow();
    }

    if (lnk_grp.equals("G02")) {
      btn_add.setEnabled(true);
      btn_del.setEnabled(true);
      btn_end.setEnabled(true);
      btn_zai.setEnabled(true);
      btn_can.setEnabled(true);

      cmb_insoko.setEnabled(true);
      cmb_insoko.setFocusable(true);

      cmb_insoko.requestFocusInWindow();
    }

    if (lnk_grp.equals("G03")) {
      btn_add.setEnabled(true);
      btn_del.setEnabled(true);
      btn_end.setEnabled(true);
      btn_zai.setEnabled(true);
      btn_can.setEnabled(true);

      txt_denno.setFocusable(true);
      txt_denno.requestFocusInWindow();
    }

    // Rows open code, model, quantity and remarks fields; the close button stays disabled here and
    // in G99, so it cannot end the dialog mid-slip.
    if (lnk_grp.equals("G11")) {
      btn_zai.setEnabled(true);
      btn_add.setEnabled(true);
      btn_del.setEnabled(true);
      btn_can.setEnabled(true);

      for (int i = 0; i < 5; i++) {
        txt_shcode[i].setFocusable(true);
        txt_ktban[i].setFocusable(true);
        txt_suryo[i].setFocusable(true);
        txt_bikou[i].setFocusable(true);
      }

      txt_shcode[0].requestFocusInWindow();
    }

    // Confirm state; making cancel and update focusable lets Enter press them through their key
    // listeners.
    if (lnk_grp.equals("G99")) {
      btn_zai.setEnabled(true);
      btn_can.setEnabled(true);
      btn_upt.setEnabled(true);

      // lockAll does not reset focusability of cancel and update, so once set here they stay
      // focusable.
      btn_can.setFocusable(true);
      btn_upt.setFocusable(true);

      btn_upt.requestFocusInWindow();
    }

    // Cleared last, so any message set before a group change is lost.
    lbl_msg.setText("");
  }

  /**
   * For G01 to G11, cancel clears that group's fields and returns to date entry (G01). From G99,
   * register mode goes back to the rows with their text kept, while delete mode blanks the rows
   * and goes to the receiving-warehouse combo (G02).
   */
  private void cancelRtn(String lnk_grp) {

    if (lnk_grp.equals("G01")) {
      clearG01();

      grp = "G01";
      setGroup(grp);

      return;
    }

    if (lnk_grp.equals("G02")) {
      clearG02();

      grp = "G01";
      setGroup(grp);

      return;
    }

    if (lnk_grp.equals("G03")) {
      clearG03();

      grp = "G01";
      setGroup(grp);

      return;
    }

    if (lnk_grp.equals("G11")) {
      clearG11();

      grp = "G01";
      setGroup(grp);

      return;
    }

    // G99 is reached in both modes, so the radio buttons decide how far back cancel goes.
    if (lnk_grp.equals("G99")) {
      // 登録
      if (btn_add.isSelected()) {
        grp = "G11";
        setGroup(grp);
      }

      // 削除
      if (btn_del.isSelected()) {
        clearG11();

        grp = "G02";
        setGroup(grp);
      }

      return;
    }
  }

  /*****************************************************************************
   * 更新処理
   *****************************************************************************/
  private void updateProc() {
    // After a successful insert the to-warehouse and rows are cleared but txt_denno is not, so the
    // slip number just issued stays visible. After a failed insert the rows stay on screen.
    if (btn_add.isSelected()) {
      insertData();

      // insertData sets sw_insert true only after its commit, so false here means the work was
      // rolled back.
      if (!sw_insert) {
        // insertData shows the slip number as soon as it is taken; after a rollback that number
        // was not stored, so it is removed.
        txt_denno.setText("");
        itemCheck = new ItemCheck(1, "データベース異常");
        setRtnCode(itemCheck);

        return;
      }

      clearG02();
      clearG11();

      grp = "G02";
      setGroup(grp);
    }

    // After a successful delete the slip number is cleared too, and the screen returns to slip
    // entry.
    if (btn_del.isSelected()) {
      deleteData();

      // deleteData reuses the same flag, set true only after its commit.
      if (!sw_insert) {
        itemCheck = new ItemCheck(1, "データベース異常");
        setRtnCode(itemCheck);

        return;
      }

      clearG02();
      clearG03();
      clearG11();

      grp = "G03";
      setGroup(grp);
    }
  }

  /*****************************************************************************
   * 戻りコード制御
   *****************************************************************************/
  private int setRtnCode(ItemCheck lnkobj) {
    // Turns a check result into 0 or 1: code 0 blanks the message line, any other code shows its
    // message and yields 1. Callers return this value so the first failing check stops the chain.
    int rtncode = 0;

    if (lnkobj.getRtncode() == 0) {
      lbl_msg.setText("");
      rtncode = 0;
    }
    else {
      lbl_msg.setText(lnkobj.getErrmsg());
      rtncode = 1;
    }

    return rtncode;
  }

  /**
   * An empty year is refused as required; otherwise checkYear decides. On success a fresh zero
   * result clears any earlier message. Returns 0 when valid and 1 otherwise.
   */
  private int chkInyy() {
    if (txt_inyy.getText().length() != 0) {
      if (setRtnCode(itemCheck.checkYear(txt_inyy.getText(), "入力年")) != 0) {
        return 1;
      }

      itemCheck = new ItemCheck(0, "");
      setRtnCode(itemCheck);
    }
    else {
      itemCheck = new ItemCheck(1, "入力年は必須入力です。");
      setRtnCode(itemCheck);

      return 1;
    }

    return 0;
  }

  /**
   * Same pattern as chkInyy, with checkMonth for the month field.
   */
  private int chkInmm() {
    if (txt_inmm.getText().length() != 0) {
      if (setRtnCode(itemCheck.checkMonth(txt_inmm.getText(), "入力月")) != 0) {
        return 1;
      }

      itemCheck = new ItemCheck(0, "");
      setRtnCode(itemCheck);
    }
    else {
      itemCheck = new ItemCheck(1, "入力月は必須入力です。");
      setRtnCode(itemCheck);

      return 1;
    }

    return 0;
  }

  /**
   * Same pattern as chkInyy, with checkDay for the day field.
   */
  private int chkIndd() {
    if (txt_indd.getText().length() != 0) {
      if (setRtnCode(itemCheck.checkDay(txt_indd.getText(), "入力日")) != 0) {
        return 1;
      }

      itemCheck = new ItemCheck(0, "");
      setRtnCode(itemCheck);
    }
    else {
      itemCheck = new ItemCheck(1, "入力日は必須入力です。");
      setRtnCode(itemCheck);

      return 1;
    }

    return 0;
  }

  /*****************************************************************************
   * 入力日取得
   *****************************************************************************/
  private int chkInymd() {
    // Each part is parsed separately; text that does not parse counts as 0, and checkYmd then
    // judges the combined value.
    wk_yy = 0;

    try {
      wk_yy = Integer.parseInt(txt_inyy.getText());
    }
    catch (NumberFormatException e) {

    }

    wk_mm = 0;

    try {
      wk_mm = Integer.parseInt(txt_inmm.getText());
    }
    catch (NumberFormatException e) {

    }

    wk_dd = 0;

    try {
      wk_dd = Integer.parseInt(txt_indd.getText());
    }
    catch (NumberFormatException e) {

    }

    // Builds an eight-digit yyyymmdd string as 20000000 + yy * 10000 + mm * 100 + dd, so a
    // two-digit year is read as 20yy.
    String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);

    if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
      return 1;
    }

    // Month key for slip numbering, (2000 + yy) * 100 + mm.
    wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;

    try {
      // 伝票番号インスタンス
      dbDenno = new DbDenno();
      daoInsert = new DaoInsert();

      // insertDenno for "DENSYK" and this month runs in its own transaction, committed at once,
      // before any slip is written; insertData later calls setDenno with the same key and month.
      CnPostgres.dataAutoCommit(false);

      updateRtn.insertDenno(dbDenno, daoInsert, "DENSYK", wk_yymm);

      // コミット(データ更新有り)
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
    }
    catch (SQLException e) {
      // A database error here is logged and the method still returns 0, so the date stays
      // accepted.
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();

      return 0;
    }
    finally {
      // Both objects are closed whether insertDenno succeeded or threw.
      dbDenno.closeDB(prgname);
      daoInsert.closeDB(prgname);
    }

    return 0;
  }

  /*****************************************************************************
   * 倉庫マスターチェック
   *****************************************************************************/
  private int chkInsoko() {
    // A null selection and the blank first entry are both refused.
    if (cmb_insoko.getSelectedItem() == null || cmb_insoko.getSelectedItem().equals("")) {
      itemCheck = new ItemCheck(1, "入庫倉庫を選択してください。");
      setRtnCode(itemCheck);

      return 1;
    }

    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;
  }

  /*****************************************************************************
   * 出庫番号チェック
   *****************************************************************************/
  private int chkDenno() {
    // A non-empty number must pass the checkStr12 format check and then load through chkRuisk.
    if (txt_denno.getText().length() != 0) {
      if (setRtnCode(itemCheck.checkStr12(txt_denno.getText(), "伝票番号")) != 0) {
        return 1;
      }

      if (chkRuisk(txt_denno.getText()) != 0) {
        return 1;
      }

      itemCheck = new ItemCheck(0, "");
      setRtnCode(itemCheck);
    }
    else {
      itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
      // setRtnCode gives 1 for this result, so an empty slip number fails.
      return setRtnCode(itemCheck);
    }

    return 0;
  }

  /**
   * Loads an existing "SK" slip: first counts its ruisk_v lines with rb_zymd 0, then reads its
   * jhzan_v lines for this warehouse, copies the still-open lines into the tb_ arrays and the
   * screen, and in delete mode refuses a slip that has any received quantity.
   */
  private int chkRuisk(String pstrDenno) {
    try {
      // インスタンス
      dbShonam = new DbShonam();
      dbShozan = new DbShozan();
      daoSelect = new DaoSelect();

      dtShonam = null;
      dtShozan = null;
      dtRuisk = null;
      dtJhzan = null;

      int sw_nyu = 0;

      // 未完了の出庫伝票チェック
      int ix = 0;

      // The first query only counts matching lines; quotes in the slip number are doubled so the
      // value stays one SQL string literal.
      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += " *";
      sqlQuery += " FROM";
      sqlQuery += " ruisk_v";
      sqlQuery += " WHERE";
      sqlQuery += "     rh_trisyu = 'SK'";
      sqlQuery += " AND rh_denno = '" + pstrDenno.replace("'", "''") + "'";
      sqlQuery += " AND rb_zymd = 0";
      sqlQuery += " ORDER BY";
      sqlQuery += " rb_dengno";

      dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

      // Advances with readNext until it returns null, counting rows without reading their columns.
      while (dtRuisk != null) {
        ix++;

        dtRuisk = daoSelect.readNext();
      }

      // No line with rb_zymd 0 means nothing can be deleted, and the slip is refused.
      if (ix == 0) {
        itemCheck = new ItemCheck(1, "出庫データに削除対象データが存在しません。");
        setRtnCode(itemCheck);

        return 1;
      }

      // 処理対象データ
      int ix1 = 0;
      int ix2 = 0;

      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += " *";
      sqlQuery += " FROM";
      sqlQuery += " jhzan_v";
      sqlQuery += " WHERE";
      sqlQuery += "     jh_trisyu = 'SK'";
      sqlQuery += " AND jh_jhno = '" + pstrDenno.replace("'", "''") + "'";
      // Only lines stored for this screen's warehouse are considered.
      sqlQuery += " AND jb_soko = " + Integer.parseInt(GyomCommon.soko_name);
      sqlQuery += " ORDER BY";
      sqlQuery += " jb_jhgno";

      dtJhzan = daoSelect.readSequential(sqlQuery, prgname);

      while (dtJhzan != null) {
        // A line is taken only while jb_suryo exceeds jb_genka. For example, lines with suryo and
        // genka of 5/0, 5/5 and 5/2 give ix1 = 3 and ix2 = 2, taking the first and third, and the
        // third sets sw_nyu to 1.
        if (dtJhzan.getDouble("jb_suryo") > dtJhzan.getDouble("jb_genka")) {
          // The first taken line fills the outgoing warehouse name and the receiving combo from
          // header codes jh_torcod and jh_noncod, mapped to names through hasCmbSokoCode.
          if (ix2 == 0) {
            txt_otsoko.setText(hasCmbSokoCode.get(dtJhzan.getInt("jh_torcod")));
            cmb_insoko.setSelectedItem(hasCmbSokoCode.get(dtJhzan.getInt("jh_noncod")));
          }

          // Taken lines pack into slots 0, 1, 2 in jb_jhgno order, with lines not taken leaving no
          // gap.
          tb_shcode[ix2] = dtJhzan.getString("jb_shocod");
          tb_shname[ix2] = dtJhzan.getString("jb_shonam");
          tb_suryo[ix2] = dtJhzan.getDouble("jb_suryo");
          tb_tani[ix2] = dtJhzan.getString("jb_tani");
          tb_ktban[ix2] = dtJhzan.getString("jb_ktban");
          tb_bikou[ix2] = dtJhzan.getString("jb_bikou");

          int wk_soko = Integer.parseInt(GyomCommon.soko_name);

          dtShozan = dbShozan.readRandom_code(wk_soko, dtJhzan.getString("jb_shocod"), prgname);

          if (dtShozan != null) {
            // Available stock is sz_gensu minus sz_jcusu, so 40 on hand with 15 committed shows
            // 25; without a stock record it is 0.
            double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");

            tb_zaiko[ix2] = wk_zaiko;
          }
          else {
            tb_zaiko[ix2] = 0;
          }

          // Without a product master record the class defaults to 0.
          dtShonam = dbShonam.readRandom_code(dtJhzan.getString("jb_shocod"), prgname);

          if (dtShonam != null) {
            tb_zaikbn[ix2] = dtShonam.getInt("sh_zaikbn");
          }
          else {
            tb_zaikbn[ix2] = 0;
          }

          // 入庫済み行チェック
          if (dtJhzan.getDouble("jb_genka") != 0) {
            // Any non-zero jb_genka on a taken line marks the slip as partly received.
            sw_nyu = 1;
          }

          ix2++;
        }

        // ix1 counts every line read, taken or not, for the comparison below.
        ix1++;

        dtJhzan = daoSelect.readNext();
      }

      // No jhzan_v line at all for this slip and warehouse.
      if (ix1 == 0) {
        itemCheck = new ItemCheck(1, "出庫データに対象データが存在しません。");
        setRtnCode(itemCheck);

        return 1;
      }

      // Lines exist but none has jb_suryo above jb_genka, so nothing is left open.
      if (ix2 == 0) {
        itemCheck = new ItemCheck(1, "出庫データ　入庫済み。");
        setRtnCode(itemCheck);

        return 1;
      }

      // Only filled slots are shown; quantity and stock are formatted by doubleToString with width
      // 7 and GyomCommon.pnt_su decimals.
      for (int i = 0; i < 5; i++) {
        if (tb_shcode[i].length() != 0) {
          txt_shcode[i].setText(tb_shcode[i]);
          txt_shname[i].setText(tb_shname[i]);
          txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7, GyomCommon.pnt_su));
          txt_tani[i].setText(tb_tani[i]);
          txt_ktban[i].setText(tb_ktban[i]);
          txt_zaiko[i].setText(edtRtn.doubleToString(tb_zaiko[i], 7, GyomCommon.pnt_su));
          txt_bikou[i].setText(tb_bikou[i]);
        }
      }

      // 入庫済みチェック
      if (btn_del.isSelected()) {
        // Deletion is refused when any taken line has jb_genka set or when some line was skipped;
        // in the 5/0, 5/5, 5/2 example both conditions hold.
        if ((sw_nyu == 1) || ix1 != ix2) {
          itemCheck = new ItemCheck(1, "入庫済みデータが存在します。");
          setRtnCode(itemCheck);

          return 1;
        }
      }
    }
    catch (SQLException e) {
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
      e.printStackTrace();

      // On SQLException the error is logged with the query, and 1 is returned.
      return 1;
    }
    finally {
      // These run on every return path, including the early returns above.
      dbShonam.closeDB(prgname);
      dbShozan.closeDB(prgname);
      daoSelect.closeDB(prgname);
    }

    return 0;
  }

  /*****************************************************************************
   * 商品コードチェック
   *****************************************************************************/
  private int chkShcode(int ix) {
    // An empty code passes here and is left to checkGyo. A filled code must pass checkStrHlf20,
    // the row above must hold a code so rows fill from the top, and checkShonam must find it.
    if (txt_shcode[ix].getText().length() != 0) {
      if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(), "商品コード")) != 0) {
        return 1;
      }

      // 上段未入力
      if (ix != 0) {
        // Row index 0 has no row above, so the test applies from the second row on.
        if (txt_shcode[ix - 1].getText().length() == 0) {
          itemCheck = new ItemCheck(1, "前行が未入力です。");
          setRtnCode(itemCheck);

          return 1;
        }
      }

      // checkShonam has already set any message, so only the failure is passed on.
      if (!checkShonam(txt_shcode[ix].getText(), ix)) {
        return 1;
      }

      itemCheck = new ItemCheck(0, "");
      setRtnCode(itemCheck);
    }
    else {
      // An empty code is accepted at field level; checkGyo still refuses other text in that row.
      return 0;
    }

    return 0;
  }

  /*****************************************************************************
   * 商品マスター アクセス
   *****************************************************************************/
  private boolean checkShonam(String pstrShocd, int ix) {
    // Looks up the product and fills name, model/spec, unit and tb_zaikbn for the row; the model
    // field is overwritten with the master value on each successful lookup. Returns false with a
    // message when the code is unknown, and false with only a log entry on a database error.
    try {
      // インスタンス
      dbShonam = new DbShonam();
      dbShozan = new DbShozan();

      dtShonam = null;
      dtShozan = null;

      dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);

      if (dtShonam != null) {
        txt_shname[ix].setText(dtShonam.getString("sh_name"));
        txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
        txt_tani[ix].setText(dtShonam.getString("sh_tani"));
        tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");

        // Class 0 means stock-managed, so the row shows available stock at this warehouse.
        if (dtShonam.getInt("sh_zaikbn") == 0) {
          // 在庫管理対象商品
          int wk_soko = Integer.parseInt(GyomCommon.soko_name);

          dtShozan = dbShozan.readRandom_code(wk_soko, pstrShocd, prgname);

          if (dtShozan != null) {
            // Available stock is on-hand sz_gensu minus committed sz_jcusu, formatted with width
            // 7.
            double wk_zaiko = dtShozan.getDouble("sz_gensu") - dtShozan.getDouble("sz_jcusu");

            txt_zaiko[ix].setText(edtRtn.doubleToString(wk_zaiko, 7, GyomCommon.pnt_su));

            return true;
          }
          else {
            // A stock-managed product without a stock record at this warehouse shows 0.
            txt_zaiko[ix].setText(edtRtn.doubleToString(0, 7, GyomCommon.pnt_su));

            return true;
          }
        }
        else {
          // 在庫管理対象外商品
          txt_zaiko[ix].setText("");

          return true;
        }
      }
      else {
        itemCheck = new ItemCheck(1, "商品コード未登録。");
        setRtnCode(itemCheck);
      }
    }
    catch (SQLException e) {
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();

      return false;
    }
    finally {
      dbShonam.closeDB(prgname);
      dbShozan.closeDB(prgname);
    }

    // Reached only when the product is not in the master.
    return false;
  }

  /*****************************************************************************
   * 型番・規格チェック
   *****************************************************************************/
  private int chkKtban(int ix) {
    // Model/spec is optional; a filled value must pass checkStr40.
    if (txt_ktban[ix].getText().length() != 0) {
      if (setRtnCode(itemCheck.checkStr40(txt_ktban[ix].getText(), "型番･規格")) != 0) {
        return 1;
      }
    }

    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;
  }

  /*****************************************************************************
   * 数量チェック
   *****************************************************************************/
  private int chkSuryo(int ix) {
    // A filled quantity must pass checkDbl8Suryo and is then rewritten in formatted form. An empty
    // quantity is allowed only on a row without a product code.
    double wk_suryo = 0.0;

    if (txt_suryo[ix].getText().length() != 0) {
      if (setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(), "数量")) != 0) {
        return 1;
      }

      // toNoFormat strips the display formatting so parseDouble reads the number; it is shown back
      // with width 8.
      wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
      txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo, 8, GyomCommon.pnt_su));

      itemCheck = new ItemCheck(0, "");
      setRtnCode(itemCheck);
    }
    else {
      // A row with neither code nor quantity is an empty row and passes.
      if (txt_shcode[ix].getText().length() == 0) {
        return 0;
      }

      itemCheck = new ItemCheck(1, "数量は必須入力です。");
      setRtnCode(itemCheck);

      return 1;
    }

    return 0;
  }

  /*****************************************************************************
   * 備考チェック
   *****************************************************************************/
  private int chkBikou(int ix) {
    // Remarks are optional, but a filled remark needs a product code on the same row, after
    // passing checkStr60.
    if (txt_bikou[ix].getText().length() != 0) {
      if (setRtnCode(itemCheck.checkStr60(txt_bikou[ix].getText(), "備考")) != 0) {
        return 1;
      }

      if (txt_shcode[ix].getText().length() == 0) {
        itemCheck = new ItemCheck(1, "商品コードが入力されていません。");
        setRtnCode(itemCheck);

        return 1;
      }
    }

    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;
  }

  /*****************************************************************************
   * 画面制御管理
   *****************************************************************************/
  private int checkG01() {
    // Setting "enter" first stops the focus moves made by these checks from re-running
    // single-field checks in focusLost. Year, month, day and the full date are checked in that
    // order, and the first failure takes focus.
    itemName = "enter";

    if (chkInyy() != 0) {
      txt_inyy.requestFocusInWindow();

      return 1;
    }

    if (chkInmm() != 0) {
      txt_inmm.requestFocusInWindow();

      return 1;
    }

    if (chkIndd() != 0) {
      txt_indd.requestFocusInWindow();

      return 1;
    }

    if (chkInymd() != 0) {
      txt_inyy.requestFocusInWindow();

      return 1;
    }

    // The receiving-warehouse combo is rebuilt after every accepted date, which also refreshes the
    // code and name lookup tables.
    setCboSokoname_in();

    return 0;
  }

  /**
   * Resets the row tables before accepting the receiving warehouse, so values from an earlier slip
   * do not carry into the new one.
   */
  private int checkG02() {
    itemName = "enter";

    clearTable();

    if (chkInsoko() != 0) {
      cmb_insoko.requestFocusInWindow();

      return 1;
    }

    return 0;
  }

  /**
   * Resets the row tables before chkDenno, so chkRuisk loads the slip's lines into empty slots.
   */
  private int checkG03() {
    itemName = "enter";

    clearTable();

    if (chkDenno() != 0) {
      txt_denno.requestFocusInWindow();

      return 1;
    }

    return 0;
  }

  /**
   * Validates a whole row. With a product code it runs the code, quantity, model and remarks
   * checks in that order; without one, any quantity, model or remarks text is an error. Focus goes
   * to the first field that fails.
   */
  private int checkGyo(int ix) {
    itemName = "enter";

    if (txt_shcode[ix].getText().length() != 0) {
      if (chkShcode(ix) != 0) {
        txt_shcode[ix].requestFocusInWindow();

        return 1;
      }

      if (chkSuryo(ix) != 0) {
        txt_suryo[ix].requestFocusInWindow();

        return 1;
      }

      if (chkKtban(ix) != 0) {
        txt_ktban[ix].requestFocusInWindow();

        return 1;
      }

      if (chkBikou(ix) != 0) {
        txt_bikou[ix].requestFocusInWindow();

        return 1;
      }
    }
    else {
      // These three branches catch text left in a row whose code is blank.
      if (txt_suryo[ix].getText().length() != 0) {
        itemCheck = new ItemCheck(1, "数量が入力されています。");
        setRtnCode(itemCheck);
        txt_suryo[ix].requestFocusInWindow();

        return 1;
      }

      if (txt_ktban[ix].getText().length() != 0) {
        itemCheck = new ItemCheck(1, "型番・規格が入力されています。");
        setRtnCode(itemCheck);
        txt_ktban[ix].requestFocusInWindow();

        return 1;
      }

      if (txt_bikou[ix].getText().length() != 0) {
        itemCheck = new ItemCheck(1, "備考が入力されています。");
        setRtnCode(itemCheck);
        txt_bikou[ix].requestFocusInWindow();

        return 1;
      }
    }

    return 0;
  }

  /**
   * Called when a row field gains focus. If the focused row differs from the tracked row, the
   * tracked row is validated and copied into the tb_ arrays, and tracking moves to the focused
   * row. After clearTable (row 1, index 0), focusing row 3 checks and stores index 0, then tracks
   * 3 and 2; moving within row 3 does nothing.
   */
  private int setGyo_1(int ix) {
    // 行チェック制御
    int gyo = Integer.parseInt(txt_gyo[ix].getText());
    int chkgyo = sav_chkgyo;
    int chklne = sav_chklne;

    if (chkgyo != gyo) {
      // On failure tracking stays on the old row, so the next cross-row focus retries the same
      // row.
      if (checkGyo(chklne) != 0) {
        return 1;
      }

      setTable(chklne);

      sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
      sav_chklne = ix;
    }

    return 0;
  }

  /**
   * Called on Enter in a row field. It tracks and checks the current row, stores it with setTable,
   * and returns 0 only when slot 0 holds a product code, which the Enter handlers need before
   * opening confirm (G99).
   */
  private int setGyo_2(int ix) {
    // 行チェック制御
    sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
    sav_chklne = ix;

    // An empty row only clears its stored product code; then the row-1 test below applies.
    if (!txt_shcode[ix].getText().equals("")) {
      if (checkGyo(ix) != 0) {
        return 1;
      }
    }

    // Runs for empty rows too, clearing that slot's stored code.
    setTable(ix);

    // Enter on an empty first row therefore returns 1 and the screen stays on the rows.
    if (tb_shcode[0].length() == 0) {
      return 1;
    }

    return 0;
  }

  /**
   * Copies one screen row into the tb_ arrays at index gyo - 1, which equals ix. A row with an
   * empty product code is not copied; only its stored product code is cleared. Quantity
   * and stock text are stripped with noFormat before parsing. tb_zaikbn is not set here;
   * checkShonam and chkRuisk set it.
   */
  private void setTable(int ix) {
    // 行退避制御
    int ix1 = ix;
    int ix2 = Integer.parseInt(txt_gyo[ix1].getText()) - 1;

    if (txt_shcode[ix1].getText().length() != 0) {
      tb_shcode[ix2] = txt_shcode[ix1].getText();
      tb_shname[ix2] = txt_shname[ix1].getText();
      tb_suryo[ix2] = Double.parseDouble(edtRtn.noFormat(txt_suryo[ix1].getText()));
      tb_tani[ix2] = txt_tani[ix1].getText();
      tb_gyo[ix2] = Integer.parseInt(txt_gyo[ix1].getText());
      tb_ktban[ix2] = txt_ktban[ix1].getText();
      tb_zaiko[ix2] = (txt_zaiko[ix1].getText().length() == 0) ? 0 : Double.parseDouble(edtRtn.noFormat(txt_zaiko[ix1].getText()));
      tb_bikou[ix2] = txt_bikou[ix1].getText();
    }
    else {
      tb_shcode[ix2] = "";
    }
  }

  /*****************************************************************************
   * 出庫倉庫名称を取得
   *****************************************************************************/
  private void setSokoname_ot() {
    // Shows the short name sk_ryk of the warehouse in GyomCommon.soko_name as the outgoing
    // warehouse, or blank when no record is found; a database error is only logged.
    try {
      // インスタンス
      dbSoknam = new DbSoknam();
      dtSoknam = null;

      sqlQuery = "";
      sqlQuery += "SELECT";
      sqlQuery += "  *";
      sqlQuery += " FROM";
      sqlQuery += "  soknam_m";
      sqlQuery += " WHERE";
      sqlQuery += "  sk_code = " + Integer.parseInt(GyomCommon.soko_name);

      dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

      // A null result means no warehouse record matched the code.
      if (dtSoknam == null) {
        txt_otsoko.setText("");
      }
      else {
        String strSoknam = dtSoknam.getString("sk_ryk");
        txt_otsoko.setText(strSoknam);
      }
    }
    catch (SQLException e) {
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
      e.printStackTrace();
      return;
    }
    finally {
      dbSoknam.closeDB(prgname);
    }
  }

  /*****************************************************************************
   * 入庫倉庫カテゴリー作成
   *****************************************************************************/
  private void setCboSokoname_in() {
    // Rebuilds the receiving-warehouse combo from GetCboSokoname for the current warehouse code,
    // replacing all three lookup tables.
    cmb_insoko.removeAllItems();

    GetCboSokoname getCboSokoname = new GetCboSokoname();
    // setCboSokoname returns the filled object, which replaces the local reference before the
    // getters read it.
    getCboSokoname = getCboSokoname.setCboSokoname(Integer.parseInt(GyomCommon.soko_name));

    vecCmbSokoName = getCboSokoname.getVecSokoname();
    hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
    hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

    // The blank entry at index 0 is what chkInsoko refuses, so a warehouse has to be chosen
    // explicitly.
    cmb_insoko.addItem("");

    for (int i = 0; i < vecCmbSokoName.size(); i++) {
      cmb_insoko.addItem(vecCmbSokoName.get(i));
    }
  }

  /*****************************************************************************
   * 新規登録
   *****************************************************************************/
  private void insertData() {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Cleared first so a failure anywhere below leaves it false for updateProc.
    sw_insert = false;

    try {
      // インスタンス
      dbDenno = new DbDenno();
      dbJhzanh = new DbJhzanh();
      dbJhzanb = new DbJhzanb();
      dbShonam = new DbShonam();
      dbShozan = new DbShozan();
      dbRuiskh = new DbRuiskh();
      dbRuiskb = new DbRuiskb();
      daoUpdate = new DaoUpdate();

      dtJhzanb = null;
      dtShonam = null;
      dtShozan = null;

      // Turning auto-commit off starts the transaction that the commit or the rollback below ends.
      CnPostgres.dataAutoCommit(false);

      // Year and month are re-read from the fields to build the numbering month key.
      wk_yy = Integer.parseInt(txt_inyy.getText());
      wk_mm = Integer.parseInt(txt_inmm.getText());

      wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;

      String wk_sykno = "";
      String sv_sykno = "";

      int gyocnt = 0;

      for (int i = 0; i < 5; i++) {
        String wk_shcode = tb_shcode[i];

        double wk_suryo = 0;

        try {
          wk_suryo = tb_suryo[i];
        }
        catch (NumberFormatException e) {
          wk_suryo = 0;
        }

        // Rows without a code or with quantity 0 are skipped and take no line number.
        if (wk_shcode.length() != 0 && wk_suryo != 0) {
          // Only the first written row takes a slip number and writes headers, so one slip holds
          // all rows.
          if (gyocnt == 0) {
            // setDenno takes the next number for "DENSYK" and this month inside the same
            // transaction, so a rollback also undoes the numbering.
            wk_sykno = updateRtn.setDenno(dbDenno, daoUpdate, "DENSYK", wk_yymm);
            sv_sykno = wk_sykno;

            // 画面表示伝票番号
            txt_denno.setText(sv_sykno);

            insertDataHead(sv_sykno);
          }

          gyocnt++;
          // The counter rises before the call, so line numbers start at 1.
          insertDataBody(sv_sykno, i, gyocnt);
        }
      }

      // コミット(データ更新有り)
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
      // Set only after the commit. If no row qualified, nothing was written, yet the commit still
      // ran and the flag still becomes true.
      sw_insert = true;
    }
    catch (SQLException e) {
      // ロールバック
      CnPostgres.dataRollback(prgname);

      // The error goes to the log with the program id; the user sees the message that updateProc
      // shows.
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();
    }
    finally {
      // クローズ
      dbDenno.closeDB(prgname);
      dbJhzanh.closeDB(prgname);
      dbJhzanb.closeDB(prgname);
      dbShonam.closeDB(prgname);
      dbShozan.closeDB(prgname);
      dbRuiskh.closeDB(prgname);
      dbRuiskb.closeDB(prgname);
      daoUpdate.closeDB(prgname);
    }

    // The wait cursor set at the start is restored on both the success and the failure path.
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /*****************************************************************************
   * 出庫削除
   *****************************************************************************/
  private void deleteData() {
    // Deletes the slip named in txt_denno in one transaction: headers first, then the lines after
    // their stock effect is reversed. A rollback leaves sw_insert false, which updateProc reports.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    sw_insert = false;

    try {
      // インスタンス
      dbDenno = new DbDenno();
      dbJhzanh = new DbJhzanh();
      dbJhzanb = new DbJhzanb();
      dbShonam = new DbShonam();
      dbShozan = new DbShozan();
      dbRuiskh = new DbRuiskh();
      dbRuiskb = new DbRuiskb();
      daoDelete = new DaoDelete();
      daoUpdate = new DaoUpdate();

      dtJhzanb = null;
      dtShonam = null;
      dtShozan = null;

      CnPostgres.dataAutoCommit(false);

      // Both helpers throw SQLException back here, so a failure in either rolls back the whole
      // delete.
      deleteDataHead();
      deleteDataBody();

      // コミット(データ更新有り)
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
      // Set only after the commit succeeds.
      sw_insert = true;
    }
    catch (SQLException e) {
      // ロールバック
      CnPostgres.dataRollback(prgname);

      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      e.printStackTrace();
    }
    finally {
      // クローズ
      dbDenno.closeDB(prgname);
      dbJhzanh.closeDB(prgname);
      dbJhzanb.closeDB(prgname);
      dbShonam.closeDB(prgname);
      dbShozan.closeDB(prgname);
      dbRuiskh.closeDB(prgname);
      dbRuiskb.closeDB(prgname);
      daoDelete.closeDB(prgname);
      daoUpdate.closeDB(prgname);
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /*****************************************************************************
   * Insert文 ヘッダ レコード操作
   *****************************************************************************/
  private void insertDataHead(String lnk_sykno) throws SQLException {
    // Fills and inserts one jhzan_h and one ruisk_h header, both with kind "SK" and class 91, the
    // current warehouse as source code and the receiving warehouse code looked up from the combo
    // name. It uses the objects created by insertData, so it runs only inside that transaction.
    CnvItem cnvItem = new CnvItem();

    // 入出力帳ヘッダ
    dbJhzanh.jh_trisyu = "SK";
    // Class 91 matches the value used for lines and for the getUpdateShozan call in
    // insertDataBody.
    dbJhzanh.jh_trikbn = 91;
    dbJhzanh.jh_jhno = lnk_sykno;
    dbJhzanh.jh_taino = "";
    dbJhzanh.jh_denno = "";

    // 入力日を取得
    wk_yy = (cnvItem.cnvInteger(txt_inyy.getText())).getRtnint();
    wk_mm = (cnvItem.cnvInteger(txt_inmm.getText())).getRtnint();
    wk_dd = (cnvItem.cnvInteger(txt_indd.getText())).getRtnint();

    // The entered date becomes (2000 + yy) * 10000 + mm * 100 + dd, an eight-digit yyyymmdd;
    // jhzan_h takes it for both jh_syuymd and jh_syrymd.
    dbJhzanh.jh_syuymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
    dbJhzanh.jh_nohymd = 0;

    // 入力日を取得
    wk_yy = (cnvItem.cnvInteger(txt_inyy.getText())).getRtnint();
    wk_mm = (cnvItem.cnvInteger(txt_inmm.getText())).getRtnint();
    wk_dd = (cnvItem.cnvInteger(txt_indd.getText())).getRtnint();

    dbJhzanh.jh_syrymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
    dbJhzanh.jh_denymd = 0;

    dbJhzanh.jh_torcod = Integer.parseInt(GyomCommon.soko_name);
    dbJhzanh.jh_tancod = 0;
    // The combo shows names; hasCmbSokoName maps the selected name back to the warehouse code
    // stored in the header.
    dbJhzanh.jh_noncod = hasCmbSokoName.get(cmb_insoko.getSelectedItem());

    dbJhzanh.jh_nonname = "";
    dbJhzanh.jh_keisyo = "";
    dbJhzanh.jh_nonpost = "";
    dbJhzanh.jh_nonaddr1 = "";
    dbJhzanh.jh_nonaddr2 = "";
    dbJhzanh.jh_tel = "";
    dbJhzanh.jh_fax = "";

    dbJhzanh.jh_hsokbn = 0;
    dbJhzanh.jh_unskbn = 0;

    dbJhzanh.jh_tekiyo = "";
    dbJhzanh.jh_syzeitmg = 0;
    dbJhzanh.jh_tkzeikbn = 0;
    dbJhzanh.jh_zeirit = 0;
    dbJhzanh.jh_gokei = 0;
    dbJhzanh.jh_taxout = 0;

    // システム共通項目を設定
    dbJhzanh.jh_wsno = Integer.parseInt(GyomCommon.wsno_name);
    dbJhzanh.jh_lstflg = 0;
    dbJhzanh.jh_uptflg = 0;
    dbJhzanh.jh_userid = GyomCommon.login_user;
    dbJhzanh.jh_addymd = getItem.getNowymd();
    dbJhzanh.jh_mdyymd = getItem.getNowymd();
    dbJhzanh.jh_mdytime = getItem.getNowtime();

    // Shows the number again here, as the header is written.
    txt_denno.setText(lnk_sykno);

    // データ更新
    dbJhzanh.dataInsert(prgname);

    // 累積ヘッダ
    dbRuiskh.rh_trisyu = "SK";
    dbRuiskh.rh_trikbn = 91;
    dbRuiskh.rh_denno = lnk_sykno;
    dbRuiskh.rh_taino = "";
    dbRuiskh.rh_jhno = lnk_sykno;
    dbRuiskh.rh_sirden = "";

    // 出荷計上日
    wk_yy = (cnvItem.cnvInteger(txt_inyy.getText())).getRtnint();
    wk_mm = (cnvItem.cnvInteger(txt_inmm.getText())).getRtnint();
    wk_dd = (cnvItem.cnvInteger(txt_indd.getText())).getRtnint();

    // ruisk_h takes the entered date as rh_syuymd but today's date as rh_syrymd, unlike jhzan_h,
    // which uses the entered date for both.
    dbRuiskh.rh_syuymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
    dbRuiskh.rh_nohymd = 0;

    // 入庫計上日
    dbRuiskh.rh_syrymd = getItem.getNowymd();
    // Unset dates are stored as 0.
    dbRuiskh.rh_denymd = 0;

    dbRuiskh.rh_torcod = Integer.parseInt(GyomCommon.soko_name);
    dbRuiskh.rh_tancod = 0;
    dbRuiskh.rh_noncod = hasCmbSokoName.get(cmb_insoko.getSelectedItem());

    dbRuiskh.rh_nonname = "";
    dbRuiskh.rh_keisyo = "";
    dbRuiskh.rh_nonpost = "";
    dbRuiskh.rh_nonaddr1 = "";
    dbRuiskh.rh_nonaddr2 = "";
    dbRuiskh.rh_tel = "";
    dbRuiskh.rh_fax = "";

    dbRuiskh.rh_hsokbn = 0;
    dbRuiskh.rh_unskbn = 0;

    dbRuiskh.rh_tekiyo = "";
    dbRuiskh.rh_syzeitmg = 0;
    dbRuiskh.rh_tkzeikbn = 0;
    dbRuiskh.rh_zeirit = 0;
    dbRuiskh.rh_gokei = 0;
    dbRuiskh.rh_taxout = 0;

    // システム共通項目を設定
    dbRuiskh.rh_wsno = Integer.parseInt(GyomCommon.wsno_name);
    dbRuiskh.rh_lstflg = 0;
    dbRuiskh.rh_rptflg = 0;
    dbRuiskh.rh_userid = GyomCommon.login_user;
    dbRuiskh.rh_addymd = getItem.getNowymd();
    dbRuiskh.rh_mdyymd = getItem.getNowymd();
    dbRuiskh.rh_mdytime = getItem.getNowtime();

    // データ更新
    dbRuiskh.dataInsert(prgname);
  }

  /*****************************************************************************
   * Insert文 明細 レコード操作
   *****************************************************************************/
  private void insertDataBody(String lnk_sykno, int lnk_ix, int lnk_gyocnt) throws SQLException {
    // Inserts one jhzan_b and one ruisk_b line for tb_ slot lnk_ix under line number lnk_gyocnt,
    // carrying warehouse, product, name, model, quantity, unit and remarks, with every price, tax
    // and completion field 0. A stock-managed product then gets calcZaiko with the row quantity.
    CnvItem cnvItem = new CnvItem();

    wk_yy = (cnvItem.cnvInteger(txt_inyy.getText())).getRtnint();
    wk_mm = (cnvItem.cnvInteger(txt_inmm.getText())).getRtnint();
    wk_dd = (cnvItem.cnvInteger(txt_indd.getText())).getRtnint();

    wk_yymm = ((2000 + wk_yy) * 100) + wk_mm;

    dbJhzanb.jb_trisyu = "SK";
    dbJhzanb.jb_jhno = lnk_sykno;
    // Line numbers come from insertData's counter, so they run 1, 2, 3 without gaps.
    dbJhzanb.jb_jhgno = lnk_gyocnt;
    dbJhzanb.jb_soko = Integer.parseInt(GyomCommon.soko_name);
    dbJhzanb.jb_shocod = tb_shcode[lnk_ix];
    dbJhzanb.jb_shonam = tb_shname[lnk_ix];
    dbJhzanb.jb_ktban = tb_ktban[lnk_ix];
    dbJhzanb.jb_suryo = tb_suryo[lnk_ix];
    dbJhzanb.jb_tani = tb_tani[lnk_ix];

    dbJhzanb.jb_tanka = 0;
    dbJhzanb.jb_outtan = 0;
    dbJhzanb.jb_genka = 0;
    dbJhzanb.jb_kingak = 0;
    dbJhzanb.jb_taxout = 0;
    dbJhzanb.jb_tax = 0;

    // 入庫倉庫コード
    dbJhzanb.jb_rieki = hasCmbSokoName.get(cmb_insoko.getSelectedItem());

    dbJhzanb.jb_taxsubject1 = 0;
    dbJhzanb.jb_taxamount1 = 0;
    dbJhzanb.jb_taxsubject2 = 0;
    dbJhzanb.jb_taxamount2 = 0;

    dbJhzanb.jb_shzeikbn = 0;
    dbJhzanb.jb_shzeiritkbn = 0;
    dbJhzanb.jb_zeirit = 0;

    dbJhzanb.jb_bikou = tb_bikou[lnk_ix];
    dbJhzanb.jb_ukno = "";

    dbJhzanb.jb_symd = 0;
    dbJhzanb.jb_sbflg = 0;
    dbJhzanb.jb_slflg = 0;
    dbJhzanb.jb_saflg = 0;

    // 入庫実績
    dbJhzanb.jb_uymd = 0;
    dbJhzanb.jb_ubflg = 0;
    dbJhzanb.jb_ulflg = 0;
    dbJhzanb.jb_uaflg = 0;

    // 全完了フラグ
    dbJhzanb.jb_zymd = 0;
    dbJhzanb.jb_zbflg = 0;
    dbJhzanb.jb_zlflg = 0;
    dbJhzanb.jb_zaflg = 0;

    // システム共通項目を設定
    dbJhzanb.jb_userid = GyomCommon.login_user;
    dbJhzanb.jb_addymd = getItem.getNowymd();
    dbJhzanb.jb_mdyymd = getItem.getNowymd();
    dbJhzanb.jb_mdytime = getItem.getNowtime();

    // データ更新
    dbJhzanb.dataInsert(prgname);

    dbRuiskb.rb_trisyu = "SK";
    dbRuiskb.rb_trikbn = 91;
    dbRuiskb.rb_denno = lnk_sykno;
    // The ruisk_b line points back to the jhzan records through rb_jhno and rb_jhgno, which take
    // the same slip and line numbers.
    dbRuiskb.rb_dengno = lnk_gyocnt;
    dbRuiskb.rb_soko = Integer.parseInt(GyomCommon.soko_name);
    dbRuiskb.rb_shocod = tb_shcode[lnk_ix];
    dbRuiskb.rb_shonam = tb_shname[lnk_ix];
    dbRuiskb.rb_ktban = tb_ktban[lnk_ix];
    dbRuiskb.rb_suryo = tb_suryo[lnk_ix];
    dbRuiskb.rb_tani = tb_tani[lnk_ix];

    dbRuiskb.rb_tanka = 0;
    dbRuiskb.rb_outtan = 0;
    dbRuiskb.rb_genka = 0;
    dbRuiskb.rb_kingak = 0;
    dbRuiskb.rb_taxout = 0;
    dbRuiskb.rb_tax = 0;

    // 入庫倉庫コード
    dbRuiskb.rb_rieki = hasCmbSokoName.get(cmb_insoko.getSelectedItem());

    dbRuiskb.rb_taxsubject1 = 0;
    dbRuiskb.rb_taxrit1 = 0;
    dbRuiskb.rb_taxamount1 = 0;
    dbRuiskb.rb_taxsubject2 = 0;
    dbRuiskb.rb_taxrit2 = 0;
    dbRuiskb.rb_taxamount2 = 0;

    dbRuiskb.rb_shzeikbn = 0;
    dbRuiskb.rb_shzeiritkbn = 0;
    dbRuiskb.rb_zeirit = 0;

    dbRuiskb.rb_bikou = tb_bikou[lnk_ix];
    dbRuiskb.rb_jhno = lnk_sykno;
    dbRuiskb.rb_jhgno = lnk_gyocnt;

    dbRuiskb.rb_symd = 0;
    dbRuiskb.rb_sbflg = 0;
    dbRuiskb.rb_slflg = 0;
    dbRuiskb.rb_saflg = 0;

    // 入庫実績
    dbRuiskb.rb_uymd = 0;
    dbRuiskb.rb_ubflg = 0;
    dbRuiskb.rb_ulflg = 0;
    dbRuiskb.rb_uaflg = 0;

    // 全完了フラグ
    dbRuiskb.rb_zymd = 0;
    dbRuiskb.rb_zbflg = 0;
    dbRuiskb.rb_zlflg = 0;
    dbRuiskb.rb_zaflg = 0;

    // システム共通項目を設定
    dbRuiskb.rb_userid = GyomCommon.login_user;
    dbRuiskb.rb_addymd = getItem.getNowymd();
    dbRuiskb.rb_mdyymd = getItem.getNowymd();
    dbRuiskb.rb_mdytime = getItem.getNowtime();

    // データ更新
    dbRuiskb.dataInsert(prgname);

    // Only products with stock class 0 get a stock update.
    if (tb_zaikbn[lnk_ix] == 0) {
      int wk_soko = Integer.parseInt(GyomCommon.soko_name);
      String wk_shocod = tb_shcode[lnk_ix];
      Double wk_suryo = tb_suryo[lnk_ix];

      int wk_kbn = 91;

      // getUpdateShozan(91) returns a String array; entries 2 to 10 are copied into kb_item 0 to
      // 8, the form calcZaiko takes.
      String[] updt_array = getKubun.getUpdateShozan(wk_kbn);

      kb_item[0] = updt_array[2];
      kb_item[1] = updt_array[3];
      kb_item[2] = updt_array[4];
      kb_item[3] = updt_array[5];
      kb_item[4] = updt_array[6];
      kb_item[5] = updt_array[7];
      kb_item[6] = updt_array[8];
      kb_item[7] = updt_array[9];
      kb_item[8] = updt_array[10];

      // 在庫残数算出
      updateRtn.calcZaiko(dbShozan, daoUpdate, wk_soko, wk_shocod, wk_suryo, kb_item);
    }
  }

  /*****************************************************************************
   * Delete文 ヘッダ操作
   *****************************************************************************/
  private void deleteDataHead() throws SQLException {
    // Deletes the jhzan_h header matched by jh_jhno and the ruisk_h header matched by rh_denno,
    // both limited to kind "SK"; any SQLException passes to deleteData, which rolls back.
    String wk_jhno = txt_denno.getText();

    sqlQuery = "";
    sqlQuery += "DELETE FROM jhzan_h ";
    sqlQuery += "WHERE ";
    sqlQuery += "jh_trisyu = 'SK' AND ";

    // Doubling the quotes keeps the slip number one SQL string literal.
    sqlQuery += "jh_jhno = '" + wk_jhno.replace("'", "''") + "'";
    daoDelete.dataDelete(sqlQuery, prgname);

    sqlQuery = "";
    sqlQuery += "DELETE FROM ruisk_h ";
    sqlQuery += "WHERE ";
    sqlQuery += "rh_trisyu = 'SK' AND ";

    // ruisk_h is matched on rh_denno, which insertDataHead set to the same slip number as jh_jhno.
    sqlQuery += "rh_denno = '" + wk_jhno.replace("'", "''") + "'";
    daoDelete.dataDelete(sqlQuery, prgname);
  }

  /*****************************************************************************
   * Delete文 明細操作
   *****************************************************************************/
  private void deleteDataBody() throws SQLException {
    // Stock is reversed from the jhzan_b lines before they are deleted, since they are the only
    // source of warehouse, product and quantity. Each line's own jb_soko is used.
    // The slip number (e.g. SY-26120001) is compared as quoted text, with quotes doubled.
    String wk_jhno = txt_denno.getText().replace("'", "''");

    sqlQuery = "";

    sqlQuery += "SELECT * FROM jhzan_b ";
    sqlQuery += "WHERE ";
    sqlQuery += "jb_trisyu = 'SK' AND ";
    sqlQuery += "jb_jhno = '" + wk_jhno + "' ";
    sqlQuery += "ORDER BY jb_jhgno";

    dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);

    while (dtJhzanb != null) {
      int dt_soko = dtJhzanb.getInt("jb_soko");
      String dt_shocod = dtJhzanb.getString("jb_shocod");
      double dt_suryo = dtJhzanb.getDouble("jb_suryo");

      // Each stored line of a stock-managed product gets calcZaiko with its quantity negated and
      // the same class 91 columns insertDataBody used, so a line of 12 is applied as -12. A
      // product missing from the master gets no stock update.
      dtShonam = dbShonam.readRandom_code(dt_shocod, prgname);

      if (dtShonam != null) {
        // 在庫管理区分
        if (dtShonam.getInt("sh_zaikbn") == 0) {
          // 在庫管理対象商品
          // 在庫マイナス更新
          dt_suryo = dt_suryo * -1;

          int wk_kbn = 91;

          String[] updt_array = getKubun.getUpdateShozan(wk_kbn);

          kb_item[0] = updt_array[2];
          kb_item[1] = updt_array[3];
          kb_item[2] = updt_array[4];
          kb_item[3] = updt_array[5];
          kb_item[4] = updt_array[6];
          kb_item[5] = updt_array[7];
          kb_item[6] = updt_array[8];
          kb_item[7] = updt_array[9];
          kb_item[8] = updt_array[10];

          // 在庫残数算出
          updateRtn.calcZaiko(dbShozan, daoUpdate, dt_soko, dt_shocod, dt_suryo, kb_item);
        }
      }

      // The loop ends when readNext returns null.
      dtJhzanb = dbJhzanb.readNext();
    }

    // The lines are deleted only after every stock reversal above has run.
    sqlQuery = "";
    sqlQuery += "DELETE FROM jhzan_b ";
    sqlQuery += "WHERE ";
    sqlQuery += "jb_trisyu = 'SK' AND ";
    sqlQuery += "jb_jhno = '" + wk_jhno + "'";

    // データ削除
    daoDelete.dataDelete(sqlQuery, prgname);

    // ruisk_b lines are matched on rb_denno, the slip number insertDataBody stored.
    sqlQuery = "";
    sqlQuery += "DELETE FROM ruisk_b ";
    sqlQuery += "WHERE ";
    sqlQuery += "rb_trisyu = 'SK' AND ";

    sqlQuery += "rb_denno = '" + wk_jhno + "'";
    daoDelete.dataDelete(sqlQuery, prgname);
  }

}
