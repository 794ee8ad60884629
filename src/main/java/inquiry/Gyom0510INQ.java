/*
 * Shows a dialog that lists stock transfers out of one warehouse, given to the constructor, and
 * lets the user pick a slip number from it. The user enters a start and end date and can pick a
 * receiving warehouse. Enter in any of these inputs validates them, queries ruisk_v and fills the
 * visible table, then locks the inputs. Enter on the hidden field clears the list and unlocks them
 * again. A click on a row puts that row's slip number in the static field denno and hides the
 * dialog. The visible table shows each slip number only on the slip's first row, so a hidden table
 * holds the full slip number for every row at the same index.
 */
package inquiry;

import database.DaoSelect;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Modal or modeless according to the constructor argument; every component is placed with absolute
 * bounds on a content pane that has no layout manager.
 */
public class Gyom0510INQ extends JDialog {
 
  private static final long serialVersionUID = 1L;
 
  /**
   * Program name passed to every database call and log write.
   */
  private String prgname = "Gyom0510INQ";
  private Container c = null;
  /**
   * Name of the input that last gained focus, or "enter" while checkItem runs; each focus-lost
   * handler runs its own check only when this still names its own field.
   */
  private String itemName = null;
  private String sqlQuery = null;
  /**
   * Current input group, either "G01" (inputs editable) or "G99" (list shown, inputs locked),
   * always applied through setGroup.
   */
  private String grp = null;
  //button
  private JButton rtn_btn = null;
  //table1
  private JTable jTable1 = null;
  private JScrollPane jScrollPane1 = null;
  private DefaultTableModel model1;
  /**
   * The visible list has seven columns, and startDisplay fills them for each result row.
   */
  private String[] cname1 = { "伝票№", "入庫倉庫", "出庫日", "商品コード", "商品", "型番･規格", "数量"};
  private String[][] rowData1 = { { "", "", "", "", "", "" } };
  //table2
  private JTable jTable2 = null;
  private JScrollPane jScrollPane2 = null;
  private DefaultTableModel model2;
  /**
   * Single column of the hidden table, which holds the full slip number for each row shown in
   * jTable1.
   */
  private String[] cname2 = { "伝票№" };
  private String[][] rowData2 = { { "" } };
  //textfield
  private JTextField txt_otsoko = null;
  private JTextField txt_stryy = null;
  private JTextField txt_strmm = null;
  private JTextField txt_strdd = null;
  private JTextField txt_endyy = null;
  private JTextField txt_endmm = null;
  private JTextField txt_enddd = null;
  private JComboBox<String> cmb_insoko = null;
  private JTextField txt_ent = null;
  //label
  private JLabel lbl_otsoko = null;
  private JLabel lbl_ymd = null;
  private JLabel lbl_fromto = null;
  private JLabel lbl_insoko = null;
  private JLabel lbl_msg = null;
  //変数
  private int sv_otsoko = 0;
  /**
   * Count of rows added by setDisplay; startDisplay sets it back to 0 before each search.
   */
  private int row;
  /**
   * Slip number of the clicked row, set just before the dialog hides itself; it is static, so it
   * keeps its value after this dialog is gone.
   */
  public static String denno;
  /**
   * Slip number of the previous result row; setDisplay compares it with the current row to leave
   * column 0 blank on the rows after a slip's first row.
   */
  public String old_denno;

  //sql
  private DbSoknam dbSoknam;
  private DaoSelect daoSelect;
  private ResultSet dtRuisk;
  private ResultSet dtSoknam;
  //宣言
  private ItemCheck itemCheck = new ItemCheck();
  private GetItem getItem = new GetItem();
  private EdtItem edtRtn = new EdtItem();
  private CalcRtn calcRtn = new CalcRtn();
  private GetWindowSize size = new GetWindowSize();
  private LogWrite logWrite = new LogWrite();
  //倉庫名コンボ用
  private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();
  private Vector<String> vecCmbSokoName = new Vector<String>();

  //コンストラクタ----------------------------------------------------------------
  public Gyom0510INQ(JDialog f, String title, boolean modal, int lnk_otsoko) {
    // The parent dialog, title and modal flag go straight to JDialog.
    super(f, title, modal);
    //変数へ転送
    sv_otsoko = lnk_otsoko;
    //画面の見栄え設定
    SetLook setLook = new SetLook();
    setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
    //ウィンドウサイズ
    size = new GetWindowSize();
    // Asks for a 970 x 640 window, adjusted for the OS name; element 0 is used as the width and
    // element 1 as the height.
    int[] dimension = size.calcSize(GyomCommon.os_name, 970, 640);
    setSize(dimension[0], dimension[1]);
    setLocationRelativeTo(null);
    //コンテナ設定
    c = getContentPane();
    c.setBackground(new Color(245, 245, 245));
    // With a null layout, the setBounds call on each component alone sets where it appears.
    c.setLayout(null);

    itemName = "";

    //画面項目設定
    setItem();
    // Shown only after setItem has built and filled every component; when the dialog is modal,
    // this call blocks until the dialog is hidden by a row click or the back button.
    setVisible(true);
  }

//戻るボタン------------------------------------------------
  private JButton getRtn_btn() {
    if (rtn_btn == null) {
      rtn_btn = new JButton();
      rtn_btn.setBounds(850, 10, 100, 30);
      rtn_btn.setText("戻　る");
      rtn_btn.setFocusable(false);
      // The back button both hides and disposes the dialog, so no slip number is set on this path.
      rtn_btn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          setVisible(false);
          dispose();
        }
      });
    }
    return rtn_btn;
  }
//table1---------------------------------------------
  private JScrollPane getJScrollPane1() {
    if (jScrollPane1 == null) {
      jScrollPane1 = new JScrollPane();
      jScrollPane1.setBounds(20, 80, 930, 510);
      jScrollPane1.setViewportView(getJTable1());
    }
    return jScrollPane1;
  }

  private JTable getJTable1() {
    if (jTable1 == null) {
      // Cells are read-only, so a click only selects a row and the mouse listener can use the
      // selection right away.
      model1 = new DefaultTableModel(rowData1, cname1) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
          return false;
        }
      };
      jTable1 = new JTable(model1);

      JTableHeader jHeader = jTable1.getTableHeader();
      jHeader.setResizingAllowed(false);
      jHeader.setReorderingAllowed(false);
      jTable1.setRowHeight(20);
      jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable1.getColumnModel().getColumn(0).setPreferredWidth(90); // 伝票№
      jTable1.getColumnModel().getColumn(1).setPreferredWidth(80); // 入庫倉庫
      jTable1.getColumnModel().getColumn(2).setPreferredWidth(50); // 出庫日
      jTable1.getColumnModel().getColumn(3).setPreferredWidth(150); // 商品コード
      jTable1.getColumnModel().getColumn(4).setPreferredWidth(250); // 商品
      jTable1.getColumnModel().getColumn(5).setPreferredWidth(220); // 型番･規格
      jTable1.getColumnModel().getColumn(6).setPreferredWidth(70); // 数量

      jTable1.setFocusable(false);
      // A click reads the selected row index and takes the slip number at the same index from the
      // hidden jTable2, because column 0 of jTable1 is blank on the later rows of a slip.
      jTable1.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          int i = jTable1.getSelectedRow();
          if (i != -1) {
            denno = (String) (jTable2.getValueAt(i, 0));
            // Hides without disposing; in a modal dialog this returns control to the caller of the
            // constructor, which can then read denno.
            setVisible(false);
            return;
          }
        }
      });
    }
    return jTable1;
  }

//table2（伝票№保持用・非表示）---------------------------------------------
  private JScrollPane getJScrollPane2() {
    if (jScrollPane2 == null) {
      jScrollPane2 = new JScrollPane(
          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane2.setBounds(950, 80, 90, 510);
      jScrollPane2.setViewportView(getJTable2());
      // Both the scroll pane and the table are hidden; this table only keeps slip numbers aligned
      // by row index with jTable1.
      jScrollPane2.setVisible(false);
    }
    return jScrollPane2;
  }

  private JTable getJTable2() {
    if (jTable2 == null) {
      model2 = new DefaultTableModel(rowData2, cname2) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
          return false;
        }
      };
      jTable2 = new JTable(model2);
      jTable2.setRowHeight(20);
      jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable2.getColumnModel().getColumn(0).setPreferredWidth(90); // 伝票№
      jTable2.setVisible(false);
    }
    return jTable2;
  }
//textfield----------------------------------------------
  private JTextField getOtsoko() {
    if (txt_otsoko == null) {
      txt_otsoko = new JTextField();
      txt_otsoko.setBounds(20, 35, 89, 24);
      txt_otsoko.setFocusable(false);
    }
    return txt_otsoko;
  }

  private JTextField getStryy() {
    if (txt_stryy == null) {
      txt_stryy = new JTextField();
      txt_stryy.setBounds(110, 35, 29, 24);
      txt_stryy.enableInputMethods(false);
      txt_stryy.setHorizontalAlignment(JTextField.RIGHT);
      // Enter here runs the full check in checkItem; only when it returns 0 does the search run
      // and the screen switch to group G99, which locks the inputs.
      txt_stryy.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      // While the field has focus its background turns yellow and its text is selected, so typing
      // replaces the whole value.
      txt_stryy.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txt_stryy";
          txt_stryy.setBackground(new Color(255, 255, 0));
          txt_stryy.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_stryy.setBackground(new Color(255, 255, 255));
          // The check is skipped when checkItem has set itemName to "enter", so moving focus
          // during the full check does not check a field a second time.
          if (itemName.equals("txt_stryy")) {
            chkStryy();
          }
        }
      });
    }
    return txt_stryy;
  }

  private JTextField getStrmm() {
    if (txt_strmm == null) {
      txt_strmm = new JTextField();
      txt_strmm.setBounds(140, 35, 29, 24);
      txt_strmm.enableInputMethods(false);
      txt_strmm.setHorizontalAlignment(JTextField.RIGHT);
      txt_strmm.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_strmm.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txt_strmm";
          txt_strmm.setBackground(new Color(255, 255, 0));
          txt_strmm.selectAll();
        }

        public void focusLost(FocusEvent e) {
          txt_strmm.setBackground(new Color(255, 255, 255));
          if (itemName.equals("txt_strmm")) {
            chkStrmm();
          }
        }
      });
    }
    return txt_strmm;
  }

  private JTextField getStrdd() {
    if (txt_strdd == null) {
      txt_strdd = new JTextField();
      txt_strdd.setBounds(170, 35, 29, 24);
      txt_strdd.enableInputMethods(false);
      txt_strdd.setHorizontalAlignment(JTextField.RIGHT);
      txt_strdd.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_strdd.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txt_strdd";
          txt_strdd.setBackground(new Color(255, 255, 0));
          txt_strdd.selectAll();
        }

        public void focusLost(FocusEvent e) {
          txt_strdd.setBackground(new Color(255, 255, 255));
          if (itemName.equals("txt_strdd")) {
            chkStrdd();
          }
        }
      });
    }
    return txt_strdd;
  }

  private JTextField getEndyy() {
    if (txt_endyy == null) {
      txt_endyy = new JTextField();
      txt_endyy.setBounds(220, 35, 29, 24);
      txt_endyy.enableInputMethods(false);
      txt_endyy.setHorizontalAlignment(JTextField.RIGHT);
      txt_endyy.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_endyy.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txt_endyy";
          txt_endyy.setBackground(new Color(255, 255, 0));
          txt_endyy.selectAll();
        }

        public void focusLost(FocusEvent e) {
          txt_endyy.setBackground(new Color(255, 255, 255));
          if (itemName.equals("txt_endyy")) {
            chkEndyy();
          }
        }
      });
    }
    return txt_endyy;
  }

  private JTextField getEndmm() {
    if (txt_endmm == null) {
      txt_endmm = new JTextField();
      txt_endmm.setBounds(250, 35, 29, 24);
      txt_endmm.enableInputMethods(false);
      txt_endmm.setHorizontalAlignment(JTextField.RIGHT);
      txt_endmm.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_endmm.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txt_endmm";
          txt_endmm.setBackground(new Color(255, 255, 0));
          txt_endmm.selectAll();
        }

        public void focusLost(FocusEvent e) {
          txt_endmm.setBackground(new Color(255, 255, 255));
          if (itemName.equals("txt_endmm")) {
            chkEndmm();
          }
        }
      });
    }
    return txt_endmm;
  }

  private JTextField getEnddd() {
    if (txt_enddd == null) {
      txt_enddd = new JTextField();
      txt_enddd.setBounds(280, 35, 29, 24);
      txt_enddd.enableInputMethods(false);
      txt_enddd.setHorizontalAlignment(JTextField.RIGHT);
      txt_enddd.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_enddd.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txt_enddd";
          txt_enddd.setBackground(new Color(255, 255, 0));
          txt_enddd.selectAll();
        }

        public void focusLost(FocusEvent e) {
          txt_enddd.setBackground(new Color(255, 255, 255));
          if (itemName.equals("txt_enddd")) {
            chkEnddd();
          }
        }
      });
    }
    return txt_enddd;
  }
//combo-----------------------------------------------------------
  private JComboBox<String> getCmb_insoko() {
    if (cmb_insoko == null) {
      cmb_insoko = new JComboBox<String>();
      cmb_insoko.setBounds(310, 35, 89, 24);
      cmb_insoko.setBackground(Color.white);
      // Fills the combo first, which puts a blank entry at index 0, so selecting index 0 means no
      // receiving-warehouse filter.
      setCboSokoname(sv_otsoko);
      cmb_insoko.setSelectedIndex(0);
      cmb_insoko.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (checkItem() == 0) {
              startDisplay();
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      cmb_insoko.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "cmb_insoko";
          cmb_insoko.setBackground(new Color(255, 255, 0));
        }
        public void focusLost(FocusEvent e) {
          cmb_insoko.setBackground(new Color(255, 255, 255));
          if (itemName.equals("cmb_insoko")) {
            chkInsoko();
          }
        }
      });
    }
    return cmb_insoko;
  }
//textfield----------------------------------------------------------------
  private JTextField getTxtent() {
    if (txt_ent == null) {
      txt_ent = new JTextField();
      // Zero width keeps this field out of sight while it can still take focus; in group G99 it is
      // the only focusable input, so Enter there is how the user leaves the result list.
      txt_ent.setBounds(760, 10, 0, 19);
      txt_ent.setBackground(new Color(255, 255, 220));
      txt_ent.setHorizontalAlignment(JTextField.RIGHT);
      txt_ent.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Clears the old results before unlocking the inputs, so the next search starts on an
            // empty table; startDisplay itself only adds rows.
            clearTable();
            grp = "G01";
            setGroup(grp);
          }
        }
      });
    }
    return txt_ent;
  }

  /**
   * Builds the labels, adds every component to the container, shows the shipping warehouse name,
   * fills in default dates, empties the tables and enters group G01. This order matters:
   * txt_otsoko and the date fields must exist before their text is set.
   */
  private void setItem() {
    //出庫倉庫
    lbl_otsoko = new JLabel();
    lbl_otsoko.setBounds(20, 15, 89, 19);
    lbl_otsoko.setHorizontalAlignment(JLabel.CENTER);
    lbl_otsoko.setBackground(new Color(230, 230, 230));
    lbl_otsoko.setOpaque(true);
    lbl_otsoko.setBorder(new LineBorder(Color.BLACK));
    lbl_otsoko.setText("出庫倉庫");
    //日付
    lbl_ymd = new JLabel();
    lbl_ymd.setBounds(110, 15, 199, 19);
    lbl_ymd.setHorizontalAlignment(JLabel.CENTER);
    lbl_ymd.setBackground(new Color(230, 230, 230));
    lbl_ymd.setOpaque(true);
    lbl_ymd.setBorder(new LineBorder(Color.BLACK));
    lbl_ymd.setText("日　　　付");
    //～
    lbl_fromto = new JLabel();
    lbl_fromto.setBounds(200, 35, 19, 24);
    lbl_fromto.setHorizontalAlignment(JLabel.CENTER);
    lbl_fromto.setBackground(new Color(230, 230, 230));
    lbl_fromto.setOpaque(true);
    lbl_fromto.setBorder(new LineBorder(Color.BLACK));
    lbl_fromto.setText("～");
    //入庫倉庫
    lbl_insoko = new JLabel();
    lbl_insoko.setBounds(310, 15, 89, 19);
    lbl_insoko.setHorizontalAlignment(JLabel.CENTER);
    lbl_insoko.setBackground(new Color(230, 230, 230));
    lbl_insoko.setOpaque(true);
    lbl_insoko.setBorder(new LineBorder(Color.BLACK));
    lbl_insoko.setText("入庫倉庫");
    //メッセージ
    lbl_msg = new JLabel();
    lbl_msg.setBounds(20, 60, 299, 19);
    lbl_msg.setText("");
    lbl_msg.setHorizontalAlignment(JLabel.LEFT);
    lbl_msg.setForeground(Color.red);

    //コンテナに登録する
    //----Table----
    c.add(getJScrollPane1(), null);
    c.add(getJScrollPane2(), null);
    //----label----
    c.add(lbl_otsoko);
    c.add(lbl_ymd);
    c.add(lbl_fromto);
    c.add(lbl_insoko);
    c.add(lbl_msg);
    //----textfield----
    c.add(getOtsoko(), null);
    c.add(getStryy(), null);
    c.add(getStrmm(), null);
    c.add(getStrdd(), null);
    c.add(getEndyy(), null);
    c.add(getEndmm(), null);
    c.add(getEnddd(), null);
    //----combo----
    c.add(getCmb_insoko(), null);
    //----entertext----
    c.add(getTxtent(), null);
    //----Button----
    c.add(getRtn_btn(), null);

    //倉庫名セット
    setSokoName(sv_otsoko);
    //ワーク
    int wk_yy = 0;
    // getNowymd returns an eight-digit yyyymmdd number; % 1000000 then / 10000 keeps the two-digit
    // year, % 10000 then / 100 the month and % 100 the day. For example 12345678 gives yy = 34, mm
    // = 56 and dd = 78.
    int wk_mm = 0;
    int wk_dd = 0;
    int wk_ymd = 0;
    wk_ymd = getItem.getNowymd();
    wk_yy = (wk_ymd % 1000000) / 10000;
    wk_mm = (wk_ymd % 10000) / 100;
    wk_dd =  wk_ymd % 100;
    txt_endyy.setText(Integer.toString(wk_yy));
    txt_endmm.setText(Integer.toString(wk_mm));
    txt_enddd.setText(Integer.toString(wk_dd));
    //7日前
    wk_ymd = calcRtn.calcDate("before", wk_ymd, 7);
    wk_yy = (wk_ymd % 1000000) / 10000;
    wk_mm = (wk_ymd % 10000) / 100;
    wk_dd = wk_ymd % 100;
    txt_stryy.setText(Integer.toString(wk_yy));
    txt_strmm.setText(Integer.toString(wk_mm));
    txt_strdd.setText(Integer.toString(wk_dd));

    //出庫伝票表示クリア
    clearTable();
    // 画面モード設定
    grp = "G01";
    setGroup(grp);
  }
//---------------------------------------------------------------------------------------------
  //Lock
  private void lockAll() {
    //Button
    rtn_btn.setEnabled(false);
    //Text
    txt_stryy.setFocusable(false);
    txt_strmm.setFocusable(false);
    txt_strdd.setFocusable(false);
    txt_endyy.setFocusable(false);
    txt_endmm.setFocusable(false);
    txt_enddd.setFocusable(false);
    //combo
    cmb_insoko.setFocusable(false);
    //entertext
    txt_ent.setFocusable(false);
    cmb_insoko.setEnabled(false);
  }

  //set Group
  private void setGroup(String grp) {
    //FixControl
    lockAll();
    // lockAll has already disabled everything, so each group only turns back on what it needs; a
    // group name other than G01 or G99 leaves every input locked.
    if (grp.equals("G01")) {
      rtn_btn.setEnabled(true);
      txt_stryy.setFocusable(true);
      txt_strmm.setFocusable(true);
      txt_strdd.setFocusable(true);
      txt_endyy.setFocusable(true);
      txt_endmm.setFocusable(true);
      txt_enddd.setFocusable(true);
      cmb_insoko.setFocusable(true);
      cmb_insoko.setEnabled(true);
      // Puts focus on the start year field when the inputs unlock.
      txt_stryy.requestFocusInWindow();
    } else if (grp.equals("G99")) {
      rtn_btn.setEnabled(true);
      // In G99 only the back button and the hidden Enter field work, so the date fields cannot
      // start a second search over the list that is shown.
      txt_ent.setFocusable(true);
      txt_ent.requestFocusInWindow();
    }
  }

  //一覧クリア
  private void clearTable() {
    //表示クリア
    for (int i = model1.getRowCount() - 1; i >= 0; i--) {
      // Rows are removed from the last index down, so removing one row never shifts the index of a
      // row not yet removed.
      model1.removeRow(i);
    }
    for (int i = model2.getRowCount() - 1; i >= 0; i--) {
      model2.removeRow(i);
    }
  }

  /**
   * Turns an ItemCheck result into 0 or 1 and shows its error message in lbl_msg, or clears
   * lbl_msg on success; every chk method reports through this one.
   */
  private int setRtnCode(ItemCheck lnkobj) {
    int rtncode = 0;
    if (lnkobj.getRtncode() == 0) {
      lbl_msg.setText("");
      rtncode = 0;
    } else {
      lbl_msg.setText(lnkobj.getErrmsg());
      rtncode = 1;
    }
    return rtncode;
  }

  //項目チェック 開始年-----------------------------------------------
  private int chkStryy() {
    // An empty field passes; otherwise checkYear decides. On success the itemCheck field is
    // replaced by a zero-code ItemCheck, which clears the message through setRtnCode.
    if (txt_stryy.getText().length() != 0
        && setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "年")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 開始月-----------------------------------------------
  private int chkStrmm() {
    if (txt_strmm.getText().length() != 0
        && setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "月")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 開始日-----------------------------------------------
  private int chkStrdd() {
    if (txt_strdd.getText().length() != 0
        && setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 日付--------------------------------------------------
  private int chkStrymd() {
    // A field that is empty or not numeric counts as 0 here; each field was already checked on its
    // own before checkItem calls this.
    int wk_yy = 0;
    try {
      wk_yy = Integer.parseInt(txt_stryy.getText());
    } catch (NumberFormatException e) {
    }
    int wk_mm = 0;
    try {
      wk_mm = Integer.parseInt(txt_strmm.getText());
    } catch (NumberFormatException e) {
    }
    int wk_dd = 0;
    try {
      wk_dd = Integer.parseInt(txt_strdd.getText());
    } catch (NumberFormatException e) {
    }
    //未入力
    if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
      // All three parts at 0 means no start date was entered, which is accepted and also clears
      // the message.
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
    // The year field holds two digits, so the full date is built as (2000 + yy) * 10000 + mm * 100
    // + dd; for yy = 1, mm = 2 and dd = 3 this is 2001 * 10000 + 200 + 3 = 20010203. checkYmd then
    // checks it as a whole date.
    int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
    String strymd = Integer.toString(wk_ymd);
    if (setRtnCode(itemCheck.checkYmd(strymd, "開始年月日")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 終了年-----------------------------------------------
  private int chkEndyy() {
    if (txt_endyy.getText().length() != 0
        && setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "年")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 終了月-----------------------------------------------
  private int chkEndmm() {
    if (txt_endmm.getText().length() != 0
        && setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "月")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 終了日-----------------------------------------------
  private int chkEnddd() {
    if (txt_enddd.getText().length() != 0
        && setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "日")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  //項目チェック 日付--------------------------------------------------
  private int chkEndymd() {
    int wk_yy = 0;
    try {
      wk_yy = Integer.parseInt(txt_endyy.getText());
    } catch (NumberFormatException e) {
    }
    int wk_mm = 0;
    try {
      wk_mm = Integer.parseInt(txt_endmm.getText());
    } catch (NumberFormatException e) {
    }
    int wk_dd = 0;
    try {
      wk_dd = Integer.parseInt(txt_enddd.getText());
    } catch (NumberFormatException e) {
    }
    //未入力
    if (wk_yy == 0 && wk_mm == 0 && wk_dd == 0) {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
    int wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
    String strymd = Integer.toString(wk_ymd);
    if (setRtnCode(itemCheck.checkYmd(strymd, "終了年月日")) != 0) {
      return 1;
    } else {
      itemCheck = new ItemCheck(0, "");
      //表示クリア
      setRtnCode(itemCheck);
      return 0;
    }
  }

  /**
   * Always passes; the receiving-warehouse combo has no check of its own.
   */
  private int chkInsoko() {
    return 0;
  }

  //倉庫名セット----------------------------------------------------------------------------------------
  private void setSokoName(int lnk_soko) {
    // Reads soknam_m for the given code; a non-null result is read directly as the current row,
    // and null leaves the name field empty.
    int sv_soko = lnk_soko;
    try {
      dbSoknam = new DbSoknam();
      dtSoknam = null;
      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += "  *";
      sqlQuery += " FROM";
      sqlQuery += "  soknam_m ";
      sqlQuery += " WHERE ";
      sqlQuery += "  sk_code = " + sv_soko;
      // sk_code is built straight into the SQL text from an int.
      dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);

      if (dtSoknam != null) {
        txt_otsoko.setText(dtSoknam.getString("sk_ryk"));
      } else {
        txt_otsoko.setText("");
      }
    } catch (SQLException e) {
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
      e.printStackTrace();
    } finally {
      //データベースクローズ
      dbSoknam.closeDB(prgname);
    }
  }
  //コンボボックス倉庫名セット--------------------------------------------------------------------------
  private void setCboSokoname(int lnk_soko) {
    // The combo is rebuilt from scratch: a blank entry first, then the names in the order
    // GetCboSokoname returns them.
    cmb_insoko.removeAllItems();
    cmb_insoko.addItem("");
    GetCboSokoname getCboSokoname = new GetCboSokoname();
    // The GetCboSokoname call returns the object that holds both the name list and the
    // name-to-code map used below.
    getCboSokoname = getCboSokoname.setCboSokoname(lnk_soko);
    vecCmbSokoName = getCboSokoname.getVecSokoname();
    hasCmbSokoName = getCboSokoname.getHasCmbSokoName();
    for (int i = 0; i < vecCmbSokoName.size(); i++) {
      cmb_insoko.addItem(vecCmbSokoName.get(i));
    }
  }
  //エンター押下----------------------------------------------------------------------------------------
  private int checkItem() {
    // Marks the run as "enter" so the focus-lost handlers triggered by requestFocusInWindow below
    // skip their own checks.
    itemName = "enter";
    if (chkStryy() != 0) {
      txt_stryy.requestFocusInWindow();
      return 1;
    }
    if (chkStrmm() != 0) {
      txt_strmm.requestFocusInWindow();
      return 1;
    }
    if (chkStrdd() != 0) {
      txt_strdd.requestFocusInWindow();
      return 1;
    }
    // The combined start-date check runs only after year, month and day have each passed; the
    // first failure moves focus to its field and stops the run with 1.
    if (chkStrymd() != 0) {
      txt_stryy.requestFocusInWindow();
      return 1;
    }
    if (chkEndyy() != 0) {
      txt_endyy.requestFocusInWindow();
      return 1;
    }
    if (chkEndmm() != 0) {
      txt_endmm.requestFocusInWindow();
      return 1;
    }
    if (chkEnddd() != 0) {
      txt_enddd.requestFocusInWindow();
      return 1;
    }
    if (chkEndymd() != 0) {
      txt_endyy.requestFocusInWindow();
      return 1;
    }
    return 0;
  }

  // 表示データ捜索-----------------------------------------------------------------------------
  private void startDisplay() {
    // The row count and the previous slip number start fresh for each search, so the first result
    // row always shows its slip number.
    row = 0;
    old_denno = "";
    try {
      // Two connections: daoSelect walks the transfer rows, and dbSoknam is used by setDisplay to
      // look up a warehouse name for each row while that walk is still open.
      daoSelect = new DaoSelect();
      dbSoknam = new DbSoknam();
      dtRuisk = null;
      dtSoknam = null;
      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += " *";
      sqlQuery += " FROM";
      sqlQuery += " ruisk_v";
      // Rows are sorted by slip number so that all rows of a slip are next to each other; the
      // blank slip cells in setDisplay rely on this.
      sqlQuery += createWhere();
      sqlQuery += " ORDER BY";
      sqlQuery += " ruisk_v.rh_denno";
      //500件の制限
      sqlQuery += " LIMIT";
      // The row count is capped by GyomCommon.listLimit.
      sqlQuery += " " + GyomCommon.listLimit;
      dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

      // readSequential and readNext return null when there are no more rows, which ends the loop;
      // old_denno is updated only after setDisplay, so each row is compared with the one before
      // it.
      while (dtRuisk != null) {
        setDisplay(dtRuisk);
        old_denno = dtRuisk.getString("rh_denno");
        dtRuisk = daoSelect.readNext();
      }
      // Installs the alignment and row-stripe renderer after the rows are loaded; on failure the
      // message is both shown and logged with the query text.
      jTable1.setDefaultRenderer(Object.class, new MyRenderer());
    } catch (SQLException e) {
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
      lbl_msg.setText(msg);
      e.printStackTrace();
    } finally {
      //データベースクローズ
      dbSoknam.closeDB(prgname);
      daoSelect.closeDB(prgname);
    }
  }

  //表示用WHERE句-----------------------------------------------------------------------------
  private String createWhere() {
    // The rh_trisyu value is fixed and the shipping warehouse always filters the rows; the date
    // and receiving-warehouse filters are added only when filled in.
    String sqlWhere = "";
    sqlWhere += " WHERE";
    sqlWhere += "     ruisk_v.rh_trisyu = 'SK'";
    sqlWhere += " AND ruisk_v.rh_torcod = " + sv_otsoko;
    // 開始年入力の時
    if (txt_stryy.getText().length() != 0
        && txt_strmm.getText().length() != 0
        && txt_strdd.getText().length() != 0) {
      // A bound is added only when all three of its parts are non-empty; this runs after checkItem
      // returned 0, and the year becomes 2000 + yy as in the date checks.
      int wk_yy = Integer.parseInt(txt_stryy.getText());
      int wk_mm = Integer.parseInt(txt_strmm.getText());
      int wk_dd = Integer.parseInt(txt_strdd.getText());
      int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
      sqlWhere += " AND ruisk_v.rh_syuymd >= " + wk_ymd;
    }
    // 終了年入力の時
    if (txt_endyy.getText().length() != 0
        && txt_endmm.getText().length() != 0
        && txt_enddd.getText().length() != 0) {
      int wk_yy = Integer.parseInt(txt_endyy.getText());
      int wk_mm = Integer.parseInt(txt_endmm.getText());
      int wk_dd = Integer.parseInt(txt_enddd.getText());
      int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
      sqlWhere += " AND ruisk_v.rh_syuymd <= " + wk_ymd;
    }
    // 入庫倉庫入力の時
    if (cmb_insoko.getSelectedIndex() != 0) {
      // Index 0 is the blank entry; any other selection is looked up by name in hasCmbSokoName to
      // get the warehouse code for rh_noncod.
      sqlWhere += " AND ruisk_v.rh_noncod = "
          + String.valueOf(hasCmbSokoName.get(cmb_insoko.getSelectedItem()));
    }
    return sqlWhere;
  }

  // 画面表示-----------------------------------------------------------------------------------
  private void setDisplay(ResultSet dtRuisk) throws SQLException {
    // Builds one display row from the current result row and adds it to both tables, looking up
    // the receiving warehouse name for it.
    String wrk_denno = null;
    String chk_denno = null;
    String chk_soko = null;
    String chk_syuymd = null;
    String chk_shocod = null;
    String chk_shonam = null;
    String chk_ktban = null;
    String chk_suryo = null;

    // 出力項目のセット
    wrk_denno = dtRuisk.getString("rh_denno");
    // The visible slip cell stays null when the slip number equals the previous row's, while
    // wrk_denno always keeps it for the hidden table.
    if (!dtRuisk.getString("rh_denno").equals(old_denno)) {
      chk_denno = dtRuisk.getString("rh_denno");
    }
    // Only month and day are shown: for rh_syuymd 12345678, mm = 5678 / 100 = 56 and dd = 78, each
    // passed through intFixString with width 2 and joined with a dot.
    int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
    int wk_dd = dtRuisk.getInt("rh_syuymd") % 100;
    chk_syuymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);
    chk_shocod = dtRuisk.getString("rb_shocod");
    chk_shonam = dtRuisk.getString("rb_shonam");
    chk_ktban = dtRuisk.getString("rb_ktban");
    // The quantity is formatted through doubleToString with a width of 8 and GyomCommon.pnt_su as
    // the third argument.
    chk_suryo = edtRtn.doubleToString(dtRuisk.getDouble("rb_suryo"), 8, GyomCommon.pnt_su);
    // 倉庫マスタより入庫倉庫名取得
    sqlQuery = "";
    sqlQuery += " SELECT";
    sqlQuery += "  *";
    sqlQuery += " FROM";
    sqlQuery += "  soknam_m ";
    sqlQuery += " WHERE ";
    sqlQuery += "  sk_code = " + dtRuisk.getInt("rh_noncod");
    // One soknam_m lookup per result row on the dbSoknam connection that startDisplay opened; if
    // no row is found the warehouse cell is empty.
    dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
    if (dtSoknam != null) {
      chk_soko = dtSoknam.getString("sk_ryk");
    } else {
      chk_soko = "";
    }
    // モデルにデータを追加
    model1.addRow(new Object[] {
        chk_denno,
        chk_soko,
        chk_syuymd,
        chk_shocod,
        chk_shonam,
        chk_ktban,
        chk_suryo });
    // Adding to both models in the same call keeps row i of jTable1 matched with row i of jTable2,
    // which the click handler depends on.
    model2.addRow(new Object[] { wrk_denno });
    row = row + 1;
  }

//render------------------------------------------------
  private static class MyRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * One renderer instance draws every cell, so alignment and background are set again on each
     * call; otherwise a cell would keep the settings of the cell drawn before it.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
      // Columns 0 and 2 are centered, column 6 (quantity) is right-aligned, and the rest are
      // left-aligned.
      switch (column) {
        case 0:
        case 2:
          setHorizontalAlignment(JLabel.CENTER);
          break;
        case 6:
          setHorizontalAlignment(JLabel.RIGHT);
          break;
        default:
          setHorizontalAlignment(JLabel.LEFT);
          break;
      }
      // Even rows get a white background and odd rows a light gray one, giving striped rows; the
      // superclass call then applies the value and selection state.
      if (row % 2 == 0) {
        setBackground(new Color(255, 255, 255));
      } else {
        setBackground(new Color(245, 245, 245));
      }
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
  }
}
