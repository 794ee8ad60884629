/*
 * Lists the report PDFs recorded in the print_l table up to a chosen date, and lets the user open
 * one or delete the checked ones. getJp builds the panel once. setItem then fills in today's date
 * and calls readPrintl, which queries the database and fills two row-aligned tables: a visible one
 * with a checkbox, the name and the creation time, and a hidden one with each row's id and path.
 * The year, month and day fields are checked when they lose focus and when Enter is pressed, and
 * only a valid date on Enter clears and reloads the list. Deleting removes the database rows in
 * one transaction and, when the second radio button is chosen, also removes the files and their
 * emptied folders on an SMB share.
 */
package branonor;

import connect.CnPostgres;

import database.DbPrintl;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

import subroutine.DocumentOpen;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * 帳票（印刷ファイル）管理画面
 */
public class Gyom0812 {


  /**
   * Passed as the caller's name to every database, commit, rollback and log call in this class.
   */
  private String prgname = "Gyom0912";

  protected JDialog dialog = null;

  /**
   * pdfFileDelete builds its DELETE in a local variable of the same name, so this field keeps the
   * last SELECT, which the SQLException handler in readPrintl writes to the log.
   */
  private String sqlQuery = "";
  /**
   * Records which control acted last; each date field's focusLost check runs only while this still
   * names that same field.
   */
  private String   itemName = null;

  private JButton btn_rtn = null;
  private JButton btn_prt = null;

  private JRadioButton rdo_part = null;
  private JRadioButton rdo_all  = null;

  private ButtonGroup group = null;

  private JTextField txt_yy = null;
  private JTextField txt_mm = null;
  private JTextField txt_dd = null;

  private JTable      jTable1 = null;
  private JScrollPane jScrollPane1 = null;
  private DefaultTableModel model1;
  /**
   * Column 0 reports Boolean through MyTableModel, so it is drawn and edited as a checkbox;
   * readPrintl fills it with false.
   */
  private String[] cname1 = {"印刷","統計帳票", "作成日"};

  private JTable jTable2 = null;
  private JScrollPane jScrollPane2 = null;
  private DefaultTableModel model2;
  /**
   * Columns of the hidden table: the print_l id and the folder path for the matching row of
   * jTable1.
   */
  private String[] cname2 = {"id","場所"};
  /**
   * The single empty starting row is removed by the first readPrintl, which clears model2 before
   * filling it.
   */
  private String[][] rowData2 = {
      {"",""},
  };

  private JLabel lbl_ymd = null;
  private JLabel lbl_msg = null;

  /**
   * Reset to 0 by each readPrintl and raised once per row added, so it ends as the number of rows
   * loaded.
   */
  private int row;     // 行位置

  /**
   * The date most recently loaded without a database error. It stays 0 until the first successful
   * read, and it is the fallback when a field cannot be parsed.
   */
  private int old_yy = 0;   // 年
  private int old_mm = 0;   // 月
  private int old_dd = 0;   // 日

  /**
   * A new DbPrintl is created for each read or delete and closed in that method's finally block.
   */
  private DbPrintl    dbPrintl;
  private ResultSet   dtPrintl;

  private ItemCheck itemCheck = new ItemCheck();
  private GetItem   gtItem    = new GetItem();

  private DocumentOpen openDocument = new DocumentOpen();

  private LogWrite logWrite = new LogWrite();   // エラーログ出力用


  /**
   * 帳票（印刷ファイル）管理画面表示
   */
  public JPanel getJp(JPanel jp, JDialog jd) {

    /* 呼出元フレームを参照する */
    dialog = jd;

    // The panel is built only when none is passed in; an existing panel is returned unchanged and
    // setItem is not run again.
    if (jp == null){
      jp = new JPanel();
      jp.setLayout(null);
      jp.setBackground(new Color(255, 240, 240));   // 背景：薄桃色

      setItem(jp);
    }

    return jp;

  }

  /**
   * 画面リロード（再読込）
   */
  public void getJp() {
    // Requires that getJp(jp, jd) has already built the panel, because readPrintl uses model1,
    // model2 and the date fields it creates.
    readPrintl();
  }

  /**
   * 【画面項目】日付（年）
   */
  private JTextField getTxt_yy() {
    if (txt_yy == null){
      txt_yy = new JTextField();
      txt_yy.setBounds(20, 30, 29, 24);
      txt_yy.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_yy.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent e){
          // 日付（YMD）チェックメソッド：戻値=0(正常)、0以外(エラー)
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter runs the full year, month, day and whole-date checks; the list is cleared and
            // reloaded only when all of them pass.
            if (chkymd() == 0) {
              clearTable();    // 画面テーブルクリア
              readPrintl();    // データ読込
            }
          }
        }
      });
      txt_yy.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txtyy";
          txt_yy.setBackground(new Color(255, 255, 0));    // 文字項目背景色：黄色
          txt_yy.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_yy.setBackground(new Color(255, 255, 255));  // 文字項目背景色：白色
          // chkymd sets itemName to "enter" before it moves focus. For example, if Enter in txt_dd
          // finds a bad year, focus moves to txt_yy, txt_dd's focusLost skips chkdd, and the year
          // error stays in lbl_msg.
          if (itemName.equals("txtyy")) {
            chkyy();   // 年（西暦）項目チェックメソッド：(戻値=0(OK)/1(NG))
          }
        }
      });
    }
    return txt_yy;
  }

  /**
   * 【画面項目】日付（月）
   */
  private JTextField getTxt_mm() {
    if (txt_mm == null){
      txt_mm = new JTextField();
      txt_mm.setBounds(50, 30, 29, 24);
      txt_mm.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_mm.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent e){
          // 日付（YMD）チェックメソッド：戻値=0(正常)、0以外(エラー)
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (chkymd() == 0) {
              clearTable();   // 画面テーブルクリア
              readPrintl();
            }
          }
        }
      });
      txt_mm.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txtmm";
          txt_mm.setBackground(new Color(255, 255, 0));    // 文字項目背景色：黄色
          txt_mm.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_mm.setBackground(new Color(255, 255, 255));  // 文字項目背景色：白色
          // Same guard as the year field: the month check is skipped when focus was moved by
          // chkymd.
          if (itemName.equals("txtmm")) {
            chkmm();   // 月（MONTH）項目チェックメソッド：(戻値=0(OK)/1(NG))
          }
        }
      });
    }
    return txt_mm;
  }

  /**
   * 【画面項目】日付（日）
   */
  private JTextField getTxt_dd() {
    if (txt_dd == null){
      txt_dd = new JTextField();
      txt_dd.setBounds(80, 30, 29, 24);
      txt_dd.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_dd.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent e){
          // 日付（YMD）チェックメソッド：戻値=0(正常)、0以外(エラー)
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (chkymd() == 0) {
              clearTable();
              readPrintl();
            }
          }
        }
      });
      txt_dd.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          itemName = "txtdd";
          txt_dd.setBackground(new Color(255, 255, 0));    // 文字項目背景色：黄色
          txt_dd.selectAll();
        }
        public void focusLost(FocusEvent e) {
          txt_dd.setBackground(new Color(255, 255, 255));  // 文字項目背景色：白色
          // Same guard as the year field: the day check is skipped when focus was moved by chkymd.
          if (itemName.equals("txtdd")) {
            chkdd();   // 日（DAY）項目チェックメソッド：(戻値=0(OK)/1(NG))
          }
        }
      });
    }
    return txt_dd;
  }

  /**
   * 【画面項目】戻るボタン
   */
  private JButton getBtn_rtn() {
    if (btn_rtn == null) {
      btn_rtn = new JButton();
      btn_rtn.setBounds(490, 10, 100, 30);
      btn_rtn.setText("戻　る");
      btn_rtn.setFocusable(false);
      btn_rtn.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          // Closes the dialog that was handed to getJp.
          dialog.setVisible(false);
          dialog.dispose();
        }
      });

    }
    return btn_rtn;
  }

  /**
   * 【画面項目】削除ボタン
   */
  private JButton getBtn_prt() {
    if (btn_prt == null) {
      btn_prt = new JButton();
      btn_prt.setBounds(20, 510, 80, 30);
      btn_prt.setText("削除");
      btn_prt.setFocusable(false);
      btn_prt.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          itemName = "btnprt";
          // Acts on every row whose checkbox is ticked; the selected radio button decides whether
          // files are removed as well.
          pdfFileDelete();   // 帳票（印刷ファイル）削除処理
        }
      });
    }
    return btn_prt;
  }

  /**
   * 【画面項目】ＰＤＦの管理のみのラジオボタン
   */
  private JRadioButton getRdo_part() {
    if (rdo_part == null) {
      // Selected by default. With this choice only the print_l rows are deleted and the files stay
      // on the share.
      rdo_part = new JRadioButton("",true);
      rdo_part.setBounds(20, 55, 149, 24);
      rdo_part.setBackground(new Color(255, 240, 240));   // 背景：薄桃色
      rdo_part.setText("ＰＤＦの管理のみ");
      rdo_part.setFocusable(false);
      rdo_part.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          itemName = "rdopart";
        }
      });
    }
    return rdo_part;
  }

  /**
   * 【画面項目】ＰＤＦ実データを含むラジオボタン
   */
  private JRadioButton getRdo_all() {
    if (rdo_all == null) {
      // Grouped with rdo_part in setItem, so selecting this one deselects the other. pdfFileDelete
      // reads it to decide whether files and emptied folders are deleted.
      rdo_all = new JRadioButton("",false);
      rdo_all.setBounds(170, 55, 149, 24);
      rdo_all.setBackground(new Color(255, 240, 240));   // 背景：薄桃色
      rdo_all.setText("ＰＤＦ実データを含む");
      rdo_all.setFocusable(false);
      rdo_all.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          itemName = "rdoall";
        }
      });
    }
    return rdo_all;
  }

  /**
   * 【画面項目】帳票（印刷ファイル）
   */
  private JScrollPane getJScrollPane1() {
    if (jScrollPane1 == null) {
      jScrollPane1 = new JScrollPane(
          ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
          );
      jScrollPane1.setBounds(20, 80, 570, 430);
      jScrollPane1.setViewportView(getJTable1());
   }
    return jScrollPane1;
  }

  private JTable getJTable1() {
    if (jTable1 == null) {
      /*-------------------------*/
      /* 列項目名を指定して作成   */
      /*-------------------------*/
      // jTableに編集可を指定する
      model1 = new MyTableModel(cname1, 0){
        private static final long serialVersionUID = 1L;
        @Override
        public boolean isCellEditable(int p_row, int p_column) {
          // Only the checkbox column can be edited; the name and date cells stay read-only.
          if (p_column == 0) {
            return true;
          }
          return false;
        }
      };
      jTable1 = new JTable(model1);
      // テーブルヘッダーの作成
      JTableHeader jHeader = jTable1.getTableHeader();
      jHeader.setResizingAllowed(false);   // 列幅の変更の禁止
      jHeader.setReorderingAllowed(false); // 列の移動の禁止
      // レイアウト制御
      jTable1.setRowHeight(20);    // 全行の行の高さを設定
      jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);   // 自動リサイズ解除（自前で入れる）
      jTable1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      jTable1.setFocusable(false);
      jTable1.getColumnModel().getColumn(0).setPreferredWidth( 40);  // 列番(0)の列幅
      jTable1.getColumnModel().getColumn(1).setPreferredWidth(380);  // 列番(1)の列幅
      jTable1.getColumnModel().getColumn(2).setPreferredWidth(130);  // 列番(2)の列幅

      //  PDFドキュメント表示
      jTable1.addMouseListener(new MouseAdapter(){
        public void mouseClicked(MouseEvent e){
          // A click in column 0 only toggles the checkbox. A click in any other column opens that
          // row's document.
          int i = jTable1.getSelectedRow();
          if (i != -1
              && jTable1.getSelectedColumn() != 0) {
            itemName = "btnprc";
            setViewDocument(i);
          }
        }
      });

    }
    return jTable1;
  }

  /**
   * 【画面非表示項目】ＰＤＦパス名
   */
  private JScrollPane getJScrollPane2() {
    if (jScrollPane2 == null) {
      jScrollPane2 = new JScrollPane(
          ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
          );
      jScrollPane2.setBounds(510, 20, 350, 330);
      jScrollPane2.setViewportView(getJTable2());
      // Kept hidden; it exists only to hold each row's id and path in the same order as jTable1.
      jScrollPane2.setVisible(false);
   }
    return jScrollPane2;
  }

  private JTable getJTable2() {
    if (jTable2 == null) {
      /*-------------------------*/
      /* 列項目名を指定して作成   */
      /*-------------------------*/
      // jTableに編集不可を指定する
      model2 = new DefaultTableModel(rowData2,cname2) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
          return false;
        }
      };

      jTable2 = new JTable(model2);
      // レイアウト制御
      jTable2.setRowHeight(20);    // 全行の行の高さを設定
      jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);   // 自動リサイズ解除（自前で入れる）
      jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable2.getColumnModel().getColumn(0).setPreferredWidth(50 );   // 列番(0)の列幅
      jTable2.getColumnModel().getColumn(1).setPreferredWidth(300);   // 列番(1)の列幅

      jTable2.setVisible(false);
    }
    return jTable2;
  }


  /*----------------------------*/
  /* 帳票（印刷ファイル）画面項目    */
  /*----------------------------*/
  private void setItem(JPanel jp) {

    lbl_ymd = new JLabel();
    lbl_ymd.setBounds(20, 10, 89, 19);
    lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
    lbl_ymd.setBackground(new Color(230, 230, 230));
    lbl_ymd.setOpaque(true);
    lbl_ymd.setBorder(new LineBorder(Color.BLACK));
    lbl_ymd.setText("日　付");


    lbl_msg = new JLabel();
    lbl_msg.setBounds(110, 390, 249, 19);
    lbl_msg.setForeground(Color.red);
    lbl_msg.setText("");

    // The scroll panes must be added first, because building them creates model1 and model2, which
    // readPrintl needs at the end of this method.
    jp.add(getJScrollPane1(), null);   // 【画面項目】帳票（印刷ファイル）
    jp.add(getJScrollPane2(), null);   // 【画面非表示項目】ＰＤＦパス名
    jp.add(lbl_ymd);                   // 【画面項目ラベル】日付
    jp.add(lbl_msg);                   // 【画面項目ラベル】画面項目エラーメッセージ
    jp.add(getBtn_rtn(), null);        // 【画面項目】戻るボタン
    jp.add(getBtn_prt(), null);        // 【画面項目】削除ボタン
    jp.add(getRdo_part(), null);       // 【画面項目】ＰＤＦの管理のみ
    jp.add(getRdo_all(), null);        // 【画面項目】ＰＤＦ実データを含む

    group = new ButtonGroup() ;
    group.add(rdo_part) ;
    group.add(rdo_all) ;

    rdo_part.setSelected(true);        // ＰＤＦの管理のみを選択
    jp.add(getTxt_yy(), null);         // 【画面項目】日付（年）
    jp.add(getTxt_mm(), null);         // 【画面項目】日付（月）
    jp.add(getTxt_dd(), null);         // 【画面項目】日付（日）

    // The arithmetic keeps only the last six digits: for example, 20240503 gives 24, 5 and 3, so
    // the year field shows two digits.
    int wk_ymd = gtItem.getNowymd();
    int wk_yy  = (wk_ymd % 1000000) / 10000;
    int wk_mm  = (wk_ymd % 10000) / 100;
    int wk_dd  = wk_ymd % 100;
    txt_yy.setText(Integer.toString(wk_yy));  // 本日の年（西暦）
    txt_mm.setText(Integer.toString(wk_mm));  // 本日の月
    txt_dd.setText(Integer.toString(wk_dd));  // 本日の日

    // Runs after the three fields are filled, because readPrintl builds its date from their text.
    readPrintl();    // 帳票（印刷ファイル）データ読込

  }


  /**
   * 帳票（印刷ファイル）データ読込
   */
  private void readPrintl() {

    /*-----------*/
    /* 画面初期化 */
    /*-----------*/
    for(int i = model1.getRowCount() - 1; i >= 0; i--) {
      // Both models are emptied together so that row i of model1 and row i of model2 keep
      // describing the same record.
      model1.removeRow(i);
    }
    for(int i = model2.getRowCount() - 1; i >= 0; i--) {
      model2.removeRow(i);
    }

    DecimalFormat fmt2 = new DecimalFormat("00");

    int wrk_yy;
    int wrk_mm;
    int wrk_dd;
    try {
      // If any one field fails to parse, all three values fall back to the last loaded date, never
      // a mix of old and new.
      wrk_yy  = Integer.parseInt(txt_yy.getText());
      wrk_mm  = Integer.parseInt(txt_mm.getText());
      wrk_dd  = Integer.parseInt(txt_dd.getText());
    } catch (NumberFormatException e) {
      wrk_yy  = old_yy;
      wrk_mm  = old_mm;
      wrk_dd  = old_dd;
    }

    // Example: 24, 5 and 3 give 240503, which is compared with pt_ymd. If a field does not hold
    // an integer, the date loaded last is used.
    int wrk_ymd = (wrk_yy * 10000) + (wrk_mm * 100) + wrk_dd;

    row = 0;

    try {

      dbPrintl = new DbPrintl();
      dtPrintl = null;

      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += " *";
      sqlQuery += " FROM";
      sqlQuery += " print_l";
      sqlQuery += " WHERE";
      sqlQuery += " pt_ymd <= " + wrk_ymd;      // 日付
      sqlQuery += " AND pt_flg = 1";            // 実物データ有り
      sqlQuery += " ORDER BY";
      sqlQuery += " pt_ymd, pt_id";
      // Selects rows dated on or before the chosen date that have pt_flg 1, oldest first, and at
      // most 200 of them.
      sqlQuery += " LIMIT 200";

      dtPrintl = dbPrintl.readSequential(sqlQuery,prgname);            

      // The loop ends only when readSequential or readNext returns null.
      while(dtPrintl != null) {
        String chk_name = dtPrintl.getString("pt_name");    // 帳票名称

        // Example: a pt_addymd of 20240503 becomes "24", "05" and "03", shown as "24.05.03".
        String wk_yy = fmt2.format(dtPrintl.getInt("pt_addymd") / 10000 % 100);    // 作成日・年
        String wk_mm = fmt2.format(dtPrintl.getInt("pt_addymd") % 10000 / 100);    // 作成日・月
        String wk_dd = fmt2.format(dtPrintl.getInt("pt_addymd") % 100);            // 作成日・日
        // Example: a pt_mdytime of 153012345 gives 15 for the hour and 30 for the minute, so the
        // text ends in "15:30".
        String wk_thh = fmt2.format(dtPrintl.getInt("pt_mdytime") / 10000000);     // 更新時刻・時
        String wk_tmm = fmt2.format(dtPrintl.getInt("pt_mdytime") % 10000000 / 100000);  // 更新時刻・分
        String chk_addymd = wk_yy + "." + wk_mm + "." + wk_dd + " " + wk_thh + ":" + wk_tmm;

        String chk_id = Integer.toString(dtPrintl.getInt("pt_id"));         // ＩＤ

        String chk_path = dtPrintl.getString("pt_path");    // パス名

        // 仮表示データ画面出力
        model1.addRow(new Object[]{false, chk_name, chk_addymd});    // テーブルに行を追加
        // Added at the same index as the visible row; setViewDocument and pdfFileDelete read both
        // tables with one row index and depend on this pairing.
        model2.addRow(new Object[]{chk_id, chk_path});               // テーブルに行を追加
        row++;

        dtPrintl = dbPrintl.readNext();    // データ読込

      }

      // Applies to columns 1 and 2, which report Object. Column 0 reports Boolean, so it keeps
      // JTable's own checkbox renderer.
      jTable1.setDefaultRenderer(Object.class, new MyRenderer());   // 各列のデータの配置スタイル

    } catch (SQLException e) {
      // エラーログ出力
      String msg = "データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);

      // データベース例外処理
      e.printStackTrace();
      lbl_msg.setText(msg);
      // Returning here skips the update of old_yy, old_mm and old_dd; the finally block still
      // closes the database.
      return;
    } finally {
      dbPrintl.closeDB(prgname);
    }

    // Remembers the date that was loaded, only if the read succeeded. chkyy, chkmm and chkdd compare
    // against it.
    old_yy = wrk_yy;    // 年(YY)
    old_mm = wrk_mm;    // 月(MM)
    old_dd = wrk_dd;    // 日(DD)

  }

  /**
   * エラーコード設定（メッセージラベル用）
   * @param   lnkobj
   * @return  rtncode
   */
  private int setRtnCode(ItemCheck lnkobj) {

    int rtncode = 0;

    // Any nonzero code from the check shows its message and returns 1; a zero code clears the
    // message label.
    if (lnkobj.getRtncode() == 0) {
      lbl_msg.setText("");
      rtncode = 0;
    } else {
      lbl_msg.setText(lnkobj.getErrmsg());
      rtncode = 1;
    }

    return rtncode;

  }

  /**
   * 年（西暦）項目チェック
   * @return      0..正常  1..エラー
   */
  private int chkyy() {

    // An empty field fails here, before checkYear is called.
    if (txt_yy.getText().length() == 0) {
      itemCheck = new ItemCheck(1,"年は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }

    // setRtnCode shows checkYear's message when the check fails, and the method returns 1 without
    // touching the table.
    if (setRtnCode(itemCheck.checkYear(txt_yy.getText(),"年")) != 0) return 1;

    int wk_yy = Integer.parseInt(txt_yy.getText());
    // A year that differs from the last loaded one only clears the table so old rows are not shown
    // under a new date; the reload happens on Enter.
    if (wk_yy != old_yy) {
      clearTable();
    }

    // Resets itemCheck to a passing state and clears the message label.
    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;

  }

  /**
   * 月（MONTH）項目チェック
   * @return      0..正常  1..エラー
   */
  private int chkmm() {

    if (txt_mm.getText().length() == 0) {
      itemCheck = new ItemCheck(1,"月は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }

    if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(),"月")) != 0) return 1;

    // As for the year, a month that differs from the last loaded one only clears the table.
    int wk_mm = Integer.parseInt(txt_mm.getText());
    if (wk_mm != old_mm) {
      clearTable();
    }

    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;

  }

  /**
   * 日（DAY）項目チェック
   * @return      0..正常  1..エラー
   */

  private int chkdd() {

    if (txt_dd.getText().length() == 0) {
      itemCheck = new ItemCheck(1,"日は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }

    if (setRtnCode(itemCheck.checkDay(txt_dd.getText(),"日")) != 0) return 1;

    // As for the year, a day that differs from the last loaded one only clears the table.
    int wk_dd = Integer.parseInt(txt_dd.getText());
    if (wk_dd != old_dd) {
      clearTable();
    }

    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;

  }

  /**
   * 日付（YMD）チェック
   * @return int    (0=OK/1=NG)
   */
  private int chkymd() {

    // Stops the focusLost handlers from repeating a check while this method moves focus to a
    // failing field.
    itemName = "enter";

    // The fields are checked in the order year, month, day. The first failure puts focus on that
    // field and returns without checking the rest.
    if (chkyy() != 0) {
      txt_yy.requestFocusInWindow();
      return 1;
    }

    if (chkmm() != 0) {
      txt_mm.requestFocusInWindow();
      return 1;
    }

    if ( chkdd() != 0) {
      txt_dd.requestFocusInWindow();
      return 1;
    }

    int wk_yy = 0;
    int wk_mm = 0;
    int wk_dd = 0;

    // Each field has already passed its own check by this point; a parse failure would leave that
    // part as 0.
    try {
      wk_yy = Integer.parseInt(txt_yy.getText());
    } catch (NumberFormatException e) {}
    try {
      wk_mm = Integer.parseInt(txt_mm.getText());
    } catch (NumberFormatException e) {}
    try {
      wk_dd = Integer.parseInt(txt_dd.getText());
    } catch (NumberFormatException e) {}

    // Example: 24, 2 and 30 give "240230", and checkYmd then judges the three parts together as
    // one date.
    String strymd = Integer.toString((wk_yy * 10000) + (wk_mm * 100) + wk_dd);

    if (setRtnCode(itemCheck.checkYmd(strymd, "年月日")) != 0) {
      return 1;
    }

    itemCheck = new ItemCheck(0, "");
    setRtnCode(itemCheck);

    return 0;

  }

  /**
   * 画面テーブルクリア
   */
  private void clearTable() {
    // テーブルデータクリア処理
    for(int i = model1.getRowCount() - 1; i >= 0; i--) {
      model1.removeRow(i);
    }
    for(int i = model2.getRowCount() - 1; i >= 0; i--) {
      model2.removeRow(i);
    }

  }

  /**
   * ＰＤＦドキュメント表示
   * @param ix  (クリック位置)
   */
  private void setViewDocument(int ix) {

    // Both tables are read at the same row index: the path comes from hidden column 1 and the file
    // name from visible column 1.
    String wrkPath = String.valueOf(jTable2.getValueAt(ix, 1)).trim();
    String wrkFile = String.valueOf(jTable1.getValueAt(ix, 1)).trim();

    String wrkName = wrkPath + "/" + wrkFile;

    openDocument.viewDocument(wrkName);

    // 表示テーブルリロード
    clearTable();    // 画面テーブルクリア
    // The list is cleared and reloaded after the document is opened.
    readPrintl();    // データ読込

  }

  /**
   * 帳票（印刷ファイル）削除処理
   */
  private void pdfFileDelete() {

    // Credentials come from GyomCommon. The context is built on every call but is used only when
    // rdo_all is selected.
    NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator(
        "",GyomCommon.samba_user,GyomCommon.samba_pass);

    CIFSContext baseContext = SingletonContext.getInstance();
    CIFSContext context = baseContext.withCredentials(auth);

    int cnt = 0;
    // The first pass only counts ticked rows, so nothing is opened or locked when no row is
    // ticked. The casts rely on column 0 holding Boolean values.
    for (int i = 0; i < jTable1.getRowCount(); i++) {
      boolean blnPrint = (boolean)jTable1.getValueAt(i, 0);
      if (blnPrint) cnt++;
    }

    if (cnt == 0) return;

    try {
      String sqlQuery = "";
      dbPrintl = new DbPrintl();

      // Autocommit is turned off so that all of the DELETEs commit or roll back together.
      CnPostgres.dataAutoCommit(false);

      for (int i = 0; i < jTable1.getRowCount(); i++) {
        boolean blnPrint = (boolean)jTable1.getValueAt(i, 0);
        if (blnPrint) {
          String wrkId   = String.valueOf(jTable2.getValueAt(i, 0)).trim();
          String wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();
          String wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();

          String wrkName = wrkPath + "/" + wrkFile;
          // The id comes from the hidden table at the same index as the ticked row.
          int intId = Integer.parseInt(wrkId);

          // The base folder names get the smb: prefix so they can be compared with wrkName; that
          // comparison matches only when pt_path is stored in the same form.
          String pdf1_name = "smb:" + GyomCommon.pdf1_name;
          String pdf2_name = "smb:" + GyomCommon.pdf2_name;
          String pdf3_name = "smb:" + GyomCommon.pdf3_name;
          String pdf4_name = "smb:" + GyomCommon.pdf4_name;
          String pdf5_name = "smb:" + GyomCommon.pdf5_name;

          // With rdo_part selected this block is skipped, and only the print_l row is deleted.
          if (rdo_all.isSelected()) {
            // ＰＤＦデータを削除し、基準フォルダに達するまで上位フォルダも削除する
            boolean sw_continue = true;
            // With "ＰＤＦ実データを含む" chosen, the file is removed first, then its parent folders one
            // level at a time. The walk stops when the path no longer exists, when a folder still
            // has files or its delete throws, or when the next path equals one of the
            // pdf1..pdf5 base names. So a base folder itself is never deleted. Example:
            // "<base>/a/b/x.pdf" deletes x.pdf, then "<base>/a/b", then "<base>/a", and stops at
            // "<base>".
            while (sw_continue) {
              try (SmbFile smbFile = new SmbFile(wrkName, context)) {
                if (smbFile.exists()) {
                  // A folder that still holds entries ends the walk. A file, or a folder that is
                  // now empty, is deleted.
                  if (smbFile.isDirectory() && smbFile.list().length > 0) {
                    sw_continue = false;
                  } else {
                    smbFile.delete();
                  }
                } else {
                  sw_continue = false;
                }
              } catch(IOException e) {
                // A failure on the PDF itself is rethrown, which rolls back the whole delete and
                // shows the error dialog. A failure on a parent folder only ends the walk.
                if (wrkName.equals(wrkPath + "/" + wrkFile)) {
                  throw e;
                }
                sw_continue = false;
              }
              int ix = wrkName.lastIndexOf("/");
              wrkName = wrkName.substring(0, ix);
              if (wrkName.equals(pdf1_name) || wrkName.equals(pdf2_name)
                  || wrkName.equals(pdf3_name) || wrkName.equals(pdf4_name)
                  || wrkName.equals(pdf5_name)) {
                sw_continue = false;
              }
            }
          }

          sqlQuery = "";
          sqlQuery += "DELETE";
          sqlQuery += " FROM";
          sqlQuery += " print_l";
          sqlQuery += " WHERE";
          sqlQuery += " pt_id = " + intId;

          // Each DELETE runs in the open transaction after that row's files have been handled. A
          // later failure rolls back the database rows, but files already removed from the share
          // stay removed.
          dbPrintl.dataDelete(sqlQuery,prgname);

        }
      }

      // Autocommit is restored here after a successful commit, and in the catch after rollback.
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);

    } catch(Exception e) {
      CnPostgres.dataRollback(prgname);
      e.printStackTrace();
      JOptionPane.showMessageDialog(dialog, "削除処理でエラーが発生しました。");
    } finally {
      // Runs on success and on failure; after it, the list is reloaded in both cases.
      dbPrintl.closeDB(prgname);
    }

    // 表示テーブルリロード
    readPrintl();    // データ読込

  }



  /** セルの配置を行う */
  private static class MyRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

      // A single renderer instance draws every cell, so the alignment is set again on every call
      // to match the column.
      switch (column) {
      case 0:
        // 列データ：中央
        this.setHorizontalAlignment(JLabel.CENTER);
        break;
      case 1:
        // 列データ：左詰め
        this.setHorizontalAlignment(JLabel.LEFT);
        break;
      case 2:
        // 列データ：中央
        this.setHorizontalAlignment(JLabel.CENTER);
        break;
      default:
        break;
      }

      // Alternates white and pale pink by row. DefaultTableCellRenderer uses this colour for
      // unselected cells and the table's selection colour for selected ones.
      if ((row%2)==0) {
        setBackground(new Color(255, 255, 255));       // 背景：白色
      } else {
        setBackground(new Color(255, 240, 240));       // 背景：薄桃色
      }


      return super.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);
      }
  }

  /**
   * テーブルモデル（列に応じたクラスを取得）
   */
  public class MyTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;

    public MyTableModel(Object[] columnNames, int rowCount) {
      super(columnNames, rowCount);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
      // Column 0 returns Boolean.class so JTable uses its checkbox renderer and editor. model1 has
      // three columns, so jTable1 never reaches the default branch.
      switch(columnIndex) {
      case 0:
        return Boolean.class;
      case 1:
        return Object.class;
      case 2:
        return Object.class;
      default:
        return getValueAt(0, columnIndex).getClass();
      }
    }
  }

}
