/*
 * Shows one customer's receivable statement for a closing date in a modal Swing dialog: a row of
 * balance totals over a detail table of sales and payment lines read from the database. The
 * customer code and a two-digit year, month and day are typed in and validated by checkItem.
 * Alternatively, when another program opens the dialog, they arrive as constructor arguments and
 * the inputs are locked. startDisplay then reads the stored balance row for that date, or rebuilds
 * the totals from open ledger lines through calcUrizan, and fills the tables row by row through
 * setDisplay. A hidden second table keeps each shown row's full slip number and kind, so a click
 * can open the matching inquiry dialog. setGroup moves focus between the input fields and a hidden
 * Enter field that clears the screen for the next query.
 */
package valmevia;

import database.DaoSelect;
import database.DbCntrol;
import database.DbToknam;
import database.DbTokszn;

import inquiry.Gyom0110INQ;
import inquiry.Gyom0140INQ;
import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.ListSelectionModel;

import subroutine.EdtItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

// 得意先売掛金（請求）照会
public class Gyom1431 extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Passed as the caller name to every database open, read and close and to each log write, so
     * log entries can be traced to this screen.
     */
    private String prgname = "Gyom1431";
    /**
     * Holds this dialog so anonymous listeners, where "this" is the listener, can pass it as owner
     * of the modal inquiry dialogs they open.
     */
    private JDialog dialog = null;
    /**
     * The content pane uses no layout manager, so every component below is placed only by its
     * setBounds rectangle.
     */
    private Container c = null;
    /**
     * Records which field last gained focus. Each focusLost handler runs its own check only while
     * this still names its field. checkItem sets it to "enter" and the search button to "btnsrc",
     * so the focus moves those actions cause do not run a second, duplicate check.
     */
    private String itemName = null;
    /**
     * Kept as a field rather than a local, so the catch block in startDisplay can log the last SQL
     * text built, including a query built inside calcUrizan.
     */
    private String sqlQuery = null;
    /**
     * Name of the calling program; "Gyom0001" opens the dialog in input mode, and any other value
     * makes setItem prefill the fields from the values below and display at once.
     */
    private String sv_prg = null;
    private int sv_code = 0;
    private int sv_yy = 0;
    private int sv_mm = 0;
    private int sv_dd = 0;
    /**
     * Current focus group: "G01" means the code and date fields are editable, "G99" means a result
     * is shown and only the hidden Enter field takes focus.
     */
    private String grp = null;

    // ボタン
    private JButton rtn_btn = null;
    private JButton prt_btn = null;
    private JButton src_btn = null;

    // Table宣言
    private JTable jTable1 = null;
    private JScrollPane jScrollPane1 = null;
    private DefaultTableModel model1;
    /**
     * Column indexes 0 to 10 here must stay in step with the width settings in getJTable1 and the
     * alignment switch in MyRenderer, which address columns by position.
     */
    private String cname1[] = { "日付", "伝票番号", "区分", "商品コード", "商品名", "型番・規格",
            "税区", "数量", "単位", "単価", "金額" };
    /**
     * The single empty row only seeds the model; setItem removes it before anything is shown.
     */
    private String rowData1[][] =
            { { "", "", "", "", "", "", "", "", "", "", "" } };    // デフォルトは1行
    /**
     * Hidden table kept row-for-row parallel to jTable1, because setDisplay adds to both models
     * together and every clearing loop empties both.
     */
    private JTable jTable2 = null;
    private JScrollPane jScrollPane2 = null;
    private DefaultTableModel model2;
    private String cname2[] = { "伝票番号", "区分" };
    private String rowData2[][] = { { "", "" } };               // デフォルトは1行

    // メッセージボックス宣言
    public static JLabel msg = null;

    // テキストボックス宣言
    private static JTextField txt_code = null;
    private JTextField txt_name = null;
    private JTextField txt_simyy = null;
    private JTextField txt_simmm = null;
    private JTextField txt_simdd = null;
    private JTextField txt_ent = null;
    private JTextField txt_zenzan = null;
    private JTextField txt_nyukin = null;
    private JTextField txt_kuriks = null;
    private JTextField txt_uriage = null;
    private JTextField txt_henpin = null;
    private JTextField txt_zeikin = null;
    private JTextField txt_seikyu = null;


    // ラベルボックス宣言
    private JLabel lbl_simymd = null;
    private JLabel lbl_zenzan = null;
    private JLabel lbl_nyukin = null;
    private JLabel lbl_kuriks = null;
    private JLabel lbl_uriage = null;
    private JLabel lbl_henpin = null;
    private JLabel lbl_zeikin = null;
    private JLabel lbl_seikyu = null;

    // ワーク変数
    private int wk_yy;
    private int wk_mm;
    private int wk_dd;
    /**
     * Full date as yyyymmdd with 2000 added to the two-digit year; for example year 24, month 4,
     * day 30 gives 20240430.
     */
    private int wk_ymd;
    /**
     * Counts rows added by setDisplay; reset to zero at the start of each startDisplay.
     */
    private int row;
    /**
     * 0 when a stored balance row exists for the requested date, 1 when totals were recomputed;
     * startDisplay uses it to choose the detail query filter.
     */
    private int sw_szn = 0;
    /**
     * Customer closing-day codes loaded by checkToknam; 31 stands for month end, as chkSime's
     * comments state, and a second code of 0 means the customer has only one closing day.
     */
    private int sv_simecd1 = 0;
    private int sv_simecd2 = 0;
    /**
     * The seven totals shown in the header boxes, filled either from the stored balance row or by
     * calcUrizan.
     */
    private int wk_seizan = 0;
    private int wk_nyukin = 0;
    private int wk_kuriks = 0;
    private int wk_uriage = 0;
    private int wk_henpin = 0;
    private int wk_zeikin = 0;
    private int wk_seikyu = 0;
    /**
     * Values of the previously added row, used by setDisplay to blank a repeated date, slip number
     * and kind so each appears only on its first row.
     */
    private int ol_syuymd = 0;
    private int ol_trikbn = 0;
    private String ol_denno = "";
    /**
     * Set false by chkSimymd when the date was defaulted from the control record, so printing is
     * offered only for an explicitly entered date.
     */
    private boolean sw_prt = false;

    /**
     * Database helpers are recreated for each lookup and closed in the finally block of the method
     * that opened them.
     */
    private DbCntrol dbCntrol;
    private DbToknam dbToknam;
    private DbTokszn dbTokszn;
    private DaoSelect daoSelect;
    private ResultSet dtCntrol;
    private ResultSet dtToknam;
    private ResultSet dtTokszn;
    private ResultSet rsRuisk;

    // クラスの生成
    private EdtItem edtRtn = new EdtItem();
    private GetKubun getKubun = new GetKubun();
    private ItemCheck itemCheck = new ItemCheck();
    private GetWindowSize size = new GetWindowSize();
    private LogWrite logWrite = new LogWrite();
    /**
     * Print helper; it receives the code and date straight from the input fields, not the computed
     * totals.
     */
    private Gyom1431PDFBox gyom1431PDF = new Gyom1431PDFBox();

        /**
     * コンストラクタ
     */
    public Gyom1431(JDialog f, String title, boolean modal,
            String lnk_prg, int lnk_code, int lnk_yy, int lnk_mm, int lnk_dd) {
        // The parent dialog owns this one; with modal true, setVisible at the end blocks the
        // caller until the dialog is disposed.
        super(f, title, modal);
        this.dialog = this;
        this.sv_prg = lnk_prg;
        this.sv_code = lnk_code;
        this.sv_yy = lnk_yy;
        this.sv_mm = lnk_mm;
        this.sv_dd = lnk_dd;

        // Look and feel and window size both depend on the OS name held in GyomCommon.
        SetLook setLook = new SetLook();
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
        size = new GetWindowSize();
        // The design size 1190 by 865 is adjusted per OS by calcSize; every setBounds below is in
        // that design coordinate space.
        int [] dimension = size.calcSize(GyomCommon.os_name, 1190, 865);
        this.setSize(dimension[0], dimension[1]);
        this.setLocationRelativeTo(null);

        c = this.getContentPane();
        c.setBackground(new Color(240, 255, 255));      // 背景色
        c.setLayout(null);                      // layoutマネージャを使わない

        // Must run before setItem so the lazy getters see null fields and build new components;
        // otherwise the static txt_code from an earlier dialog would be reused.
        this.initClear();
        this.itemName = "";
        // Builds the screen and, when called from another program, also runs the first display.
        this.setItem();
        // For a modal dialog this call returns only after the return button disposes the window.
        this.setVisible(true);
    }

    // ****************************************************************
    // ボタンの表示位置と表示テキストの設定
    // ****************************************************************
    // 終了ボタン
    private JButton getRtn_btn() {
        // Lazily built once; setFocusable(false) keeps keyboard focus among the text fields so
        // Enter handling stays on them.
        if (rtn_btn == null) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(1070, 10, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            rtn_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Hiding and disposing ends the modal loop and returns control to the code
                    // that created the dialog.
                    setVisible(false);
                    dispose();
                }
            });
        }
        return rtn_btn;
    }

    // 印刷ボタン
    private JButton getPrt_btn() {
        if (prt_btn == null) {
            prt_btn = new JButton();
            // Enabled only by startDisplay when sw_prt is true, and disabled again whenever
            // setGroup enters G01.
            prt_btn.setBounds(870, 10, 100, 30);
            prt_btn.setText("印　刷");
            prt_btn.setFocusable(false);
            prt_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {

                    // Parses the fields as they stand; by the time the button is enabled,
                    // startDisplay has already read them as integers, so they hold digits.
                    int wk_code = Integer.parseInt(txt_code.getText());
                    int wk_yy = Integer.parseInt(txt_simyy.getText());
                    int wk_mm = Integer.parseInt(txt_simmm.getText());
                    int wk_dd = Integer.parseInt(txt_simdd.getText());

                    // The PDF helper receives only code and date and does its own data gathering.
                    gyom1431PDF.dataPrint(wk_code, wk_yy, wk_mm, wk_dd);

                }
            });
        }
        return prt_btn;
    }

    // 得意先照会ボタン
    private JButton getSrc_btn() {
        if (src_btn == null) {
            src_btn = new JButton();
            // Sits directly above the code and name fields and is enabled only while txt_code has
            // focus.
            src_btn.setBounds(20, 50, 299, 19);
            src_btn.setText("得　意　先");
            src_btn.setFocusable(false);
            src_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Marks the search so the focusLost of txt_code, fired when the modal inquiry
                    // takes focus, does not run chkTkcode on the old value.
                    itemName = "btnsrc";
                    // Modal, so the next lines run only after the inquiry closes; the chosen code
                    // is read back from a static field of the inquiry class.
                    new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true );
                    txt_code.setText(Gyom0210INQ.sv_tkcode);
                    // Returning focus re-arms itemName to "txt_code", so leaving the field later
                    // validates the code just chosen.
                    txt_code.requestFocusInWindow();
                }
            });
        }
        return src_btn;
    }

    // ****************************************************************
    // テーブルの表示位置と表示テキストの設定
    // ****************************************************************
    // JScrollPaneを実装
    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            // Scrollbars appear only when the eleven columns or the rows exceed the 1150 by 700
            // viewport.
            jScrollPane1 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setBounds(20, 115, 1150, 700);
            jScrollPane1.setViewportView(getJTable1());
        }
        return jScrollPane1;
    }

    // データの表示
    private JTable getJTable1() {
        if (jTable1 == null) {
            // Cells are read-only; the table is for display and row selection only.
            model1 = new DefaultTableModel(rowData1, cname1) {
                private static final long serialVersionUID = 1L;
                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            jTable1 = new JTable(model1);

            JTableHeader jHeader = jTable1.getTableHeader();
            // Fixed column widths and order are required because both the renderer and the click
            // handler address columns by index.
            jHeader.setResizingAllowed(false);
            jHeader.setReorderingAllowed(false);
            jTable1.setRowHeight(20);
            // With auto-resize off, the preferred widths below are kept and a horizontal scrollbar
            // appears when they exceed the viewport.
            jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // With single selection, a click maps to exactly one row.
            jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // Eleven widths in column order, matching cname1 index by index.
            jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);
            jTable1.getColumnModel().getColumn(1).setPreferredWidth(90);
            jTable1.getColumnModel().getColumn(2).setPreferredWidth(40);
            jTable1.getColumnModel().getColumn(3).setPreferredWidth(150);
            jTable1.getColumnModel().getColumn(4).setPreferredWidth(250);
            jTable1.getColumnModel().getColumn(5).setPreferredWidth(220);
            jTable1.getColumnModel().getColumn(6).setPreferredWidth(70);
            jTable1.getColumnModel().getColumn(7).setPreferredWidth(70);
            jTable1.getColumnModel().getColumn(8).setPreferredWidth(40);
            jTable1.getColumnModel().getColumn(9).setPreferredWidth(70);
            jTable1.getColumnModel().getColumn(10).setPreferredWidth(80);

            // Not focusable, so clicks select rows without pulling focus away from the hidden
            // Enter field while group G99 is active.
            jTable1.setFocusable(false);
            jTable1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // -1 means the click landed outside any row, in which case nothing opens.
                    int i = jTable1.getSelectedRow();

                    if (i != -1) {
                        // The row index is looked up in the hidden key table, which holds the full
                        // slip number even where jTable1 shows a blank for a repeated slip.
                        String wk_denno = String.valueOf(
                                jTable2.getValueAt(i, 0)).trim();
                        String wk_kbn = String.valueOf(
                                jTable2.getValueAt(i, 1)).trim();

                        String sv_denno = wk_denno;
                        String sv_kbn = wk_kbn;

                        // Rows whose kind label is "入金" open the payment inquiry; every other kind
                        // opens the order and sales inquiry, passing 0 before the slip number.
                        if (sv_kbn.equals("入金")) {
                            // 伝票番号をキーに入金照会を表示
                            new Gyom0140INQ(dialog, "入金照会(Gyom0140INQ)",
                            true, sv_denno );
                        } else {
                            // 伝票番号をキーに受注・売上照会を表示
                            new Gyom0110INQ(dialog,
                                    "受注･売上照会(Gyom0110INQ)",
                                    true, 0, sv_denno );
                        }
                    }
                }
            });
        }
        return jTable1;
    }

    private JScrollPane getJScrollPane2() {
        if (jScrollPane2 == null) {
            jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // Placed over the right edge of the detail list but never shown; it exists only to
            // host the key table.
            jScrollPane2.setBounds(1050, 115, 115, 700);
            jScrollPane2.setViewportView(getJTable2());
            jScrollPane2.setVisible(false);
        }
        return jScrollPane2;
    }

    // データの表示
    private JTable getJTable2() {
        if (jTable2 == null) {
            // Two columns, full slip number and kind label, filled by setDisplay in the same order
            // as jTable1.
            model2 = new DefaultTableModel(rowData2,cname2)
            {
                private static final long serialVersionUID = 1L;
                @Override
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            jTable2 = new JTable(model2);
            jTable2.setRowHeight(20);
            jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTable2.getColumnModel().getColumn(0).setPreferredWidth(80);
            jTable2.getColumnModel().getColumn(1).setPreferredWidth(35);
            // The table itself is also hidden; only its model data is ever read.
            jTable2.setVisible(false);
        }
        return jTable2;
    }


    // ****************************************************************
    // テキストボックスのフィールドの表示位置および使用不使用の設定
    // ****************************************************************
    // 得意先コード
    private JTextField getTxt_code() {
        if (txt_code == null) {
            txt_code = new JTextField();
            txt_code.setBounds(20, 70, 49, 24);
            // Input methods are off so only direct digit entry is used in the numeric fields.
            txt_code.enableInputMethods(false);
            txt_code.setHorizontalAlignment(JTextField.RIGHT);
            txt_code.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enter runs the full checkItem chain; on success startDisplay loads the data
                    // and group G99 moves focus to the hidden Enter field.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0) {
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_code.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    // Gaining focus arms the focusLost check, highlights the field yellow, selects
                    // its text for overwrite and allows the customer search button.
                    itemName = "txt_code";
                    src_btn.setEnabled(true);
                    txt_code.setBackground(new Color(255, 255, 0));
                    txt_code.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    txt_code.setBackground(new Color(255, 255, 255));
                    src_btn.setEnabled(false);
                    // The check runs only when this field was the last to gain focus, not when
                    // focus was moved by checkItem or by the search button.
                    if (itemName.equals("txt_code"))
                        chkTkcode();
                }
            });
        }
        return txt_code;
    }

    // 得意先名
    private JTextField getTxt_name() {
        if (txt_name == null) {
            txt_name = new JTextField();
            // Display only; the name is filled from the customer record by checkToknam and again
            // by startDisplay.
            txt_name.setBounds(70, 70, 249, 24);
        }
        return txt_name;
    }

    // 締年
    private JTextField getTxt_simyy() {
        if (txt_simyy == null) {
            txt_simyy = new JTextField();
            txt_simyy.setBounds(320, 70, 29, 24);
            txt_simyy.enableInputMethods(false);
            txt_simyy.setHorizontalAlignment(JTextField.RIGHT);
            txt_simyy.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enter in any of the code or date fields triggers the same complete
                    // validation and display.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0){
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_simyy.addFocusListener(new FocusAdapter(){
                @Override
                public void focusGained(FocusEvent e) {
                    // Same focus pattern as the code field: arm the check, highlight, select all.
                    itemName = "txt_simyy";
                    txt_simyy.setBackground(new Color(255, 255, 0));
                    txt_simyy.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    txt_simyy.setBackground(new Color(255, 255, 255));
                    // A blank year passes this check, because chkSimymd later treats all-blank
                    // dates as a request for the default closing date.
                    if (itemName.equals("txt_simyy"))
                        chkSimyy();
                }
            });
        }
        return txt_simyy;
    }

    // 締月
    private JTextField getTxt_simmm() {
        if (txt_simmm == null) {
            txt_simmm = new JTextField();
            txt_simmm.setBounds(350, 70, 29, 24);
            txt_simmm.enableInputMethods(false);
            txt_simmm.setHorizontalAlignment(JTextField.RIGHT);
            txt_simmm.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Same Enter behaviour as the other input fields.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (checkItem() == 0) {
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_simmm.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    itemName = "txt_simmm";
                    txt_simmm.setBackground(new Color(255, 255, 0));
                    txt_simmm.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    txt_simmm.setBackground(new Color(255, 255, 255));
                    // Runs the month check only if this field was the one most recently focused.
                    if (itemName.equals("txt_simmm"))
                        chkSimmm();
                }
            });
        }
        return txt_simmm;
    }

    // 締日
    private JTextField getTxt_simdd() {
        if (txt_simdd == null) {
            txt_simdd = new JTextField();
            txt_simdd.setBounds(380, 70, 29, 24);
            txt_simdd.enableInputMethods(false);
            txt_simdd.setHorizontalAlignment(JTextField.RIGHT);
            txt_simdd.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // ENTERキー
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Same Enter behaviour as the other input fields.
                        if (checkItem() == 0) {
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            txt_simdd.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    itemName = "txt_simdd";
                    txt_simdd.setBackground(new Color(255, 255, 0));
                    txt_simdd.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    txt_simdd.setBackground(new Color(255, 255, 255));
                    // Runs the day check only if this field was the one most recently focused.
                    if (itemName.equals("txt_simdd"))
                        chkSimdd();
                }
            });
        }
        return txt_simdd;
    }

    // エントリーを実行(非表示)
    private JTextField getTxt_ent() {
        if (txt_ent == null) {
            txt_ent = new JTextField();
            // Zero width makes the field invisible; it only receives focus in group G99 so that
            // the next Enter resets the screen.
            txt_ent.setBounds(1170, 10, 0, 24);
            txt_ent.setBackground(new Color(255, 255, 220));
            txt_ent.setHorizontalAlignment(JTextField.RIGHT);
            txt_ent.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter here clears all fields and both tables, then G01 returns focus to
                        // the code field for a new query.
                        clearTable();
                        grp = "G01";
                        setGroup(grp);
                    }
                }
            });
        }
        return txt_ent;
    }

    // 前回請求残
    private JTextField getTxt_zenzan() {
        if (txt_zenzan == null) {
            txt_zenzan = new JTextField();
            // The seven total fields sit in 80-pixel steps from x 610, each directly under its
            // matching label from setItem.
            txt_zenzan.setBounds(610, 70, 79, 24);
            txt_zenzan.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_zenzan;
    }

    // 今回入金額
    private JTextField getTxt_nyukin() {
        if (txt_nyukin == null) {
            txt_nyukin = new JTextField();
            txt_nyukin.setBounds(690, 70, 79, 24);
            txt_nyukin.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_nyukin;
    }

    // 繰越額
    private JTextField getTxt_kuriks() {
        if (txt_kuriks == null) {
            txt_kuriks = new JTextField();
            txt_kuriks.setBounds(770, 70, 79, 24);
            txt_kuriks.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_kuriks;
    }

    // 売上額
    private JTextField getTxt_uriage() {
        if (txt_uriage == null) {
            txt_uriage = new JTextField();
            txt_uriage.setBounds(850, 70, 79, 24);
            txt_uriage.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_uriage;
    }

    // 返品値引
    private JTextField getTxt_henpin() {
        if (txt_henpin == null) {
            txt_henpin = new JTextField();
            txt_henpin.setBounds(930, 70, 79, 24);
            txt_henpin.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_henpin;
    }

    // 消費税
    private JTextField getTxt_zeikin() {
        if (txt_zeikin == null) {
            txt_zeikin = new JTextField();
            txt_zeikin.setBounds(1010, 70, 79, 24);
            txt_zeikin.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_zeikin;
    }

    // 今回請求額
    private JTextField getTxt_seikyu() {
        if (txt_seikyu == null) {
            txt_seikyu = new JTextField();
            txt_seikyu.setBounds(1090, 70, 79, 24);
            txt_seikyu.setHorizontalAlignment(JTextField.RIGHT);
        }
        return txt_seikyu;
    }


    // ****************************************************************　　
    // フィールドの初期化
    // ****************************************************************　　
    private void initClear() {
        // txt_code is static and cleared through the static clearItem; the rest are instance
        // fields nulled here so each getter builds a new component.
        this.clearItem();

        this.txt_name = null;
        this.txt_simyy = null;
        this.txt_simmm = null;
        this.txt_simdd = null;
        this.txt_ent = null;

        this.txt_zenzan = null;
        this.txt_nyukin = null;
        this.txt_kuriks = null;
        this.txt_uriage = null;
        this.txt_henpin = null;
        this.txt_zeikin = null;
        this.txt_seikyu = null;

        return;
    }

    private static void clearItem() {
        // Static, so it can only touch the static field; initClear calls it for each new dialog.
        txt_code = null;
        return;
    }

    // ****************************************************************
    // 画面表示
    // ****************************************************************
    private void setItem() {

        // ラベルを表示
        lbl_simymd = new JLabel();
        // Label over the three date fields, which span x 320 to 409.
        lbl_simymd.setBounds(320, 50, 89, 19);
        lbl_simymd.setHorizontalAlignment(JLabel.CENTER);
        lbl_simymd.setBackground(new Color(230, 230, 230));
        lbl_simymd.setOpaque(true);
        lbl_simymd.setBorder(new LineBorder(Color.BLACK));
        lbl_simymd.setText("請求日");

        // Header labels for the seven totals share the same grey style and sit 20 pixels above
        // their fields.
        lbl_zenzan = new JLabel();
        lbl_zenzan.setBounds(610, 50, 79, 19);
        lbl_zenzan.setHorizontalAlignment(JLabel.CENTER);
        lbl_zenzan.setBackground(new Color(230, 230, 230));
        lbl_zenzan.setOpaque(true);
        lbl_zenzan.setBorder(new LineBorder(Color.BLACK));
        lbl_zenzan.setText("前回請求残");

        lbl_nyukin = new JLabel();
        lbl_nyukin.setBounds(690, 50, 79, 19);
        lbl_nyukin.setHorizontalAlignment(JLabel.CENTER);
        lbl_nyukin.setBackground(new Color(230, 230, 230));
        lbl_nyukin.setOpaque(true);
        lbl_nyukin.setBorder(new LineBorder(Color.BLACK));
        lbl_nyukin.setText("今回入金額");

        lbl_kuriks = new JLabel();
        lbl_kuriks.setBounds(770, 50, 79, 19);
        lbl_kuriks.setHorizontalAlignment(JLabel.CENTER);
        lbl_kuriks.setBackground(new Color(230, 230, 230));
        lbl_kuriks.setOpaque(true);
        lbl_kuriks.setBorder(new LineBorder(Color.BLACK));
        lbl_kuriks.setText("繰越額");

        lbl_uriage = new JLabel();
        lbl_uriage.setBounds(850, 50, 79, 19);
        lbl_uriage.setHorizontalAlignment(JLabel.CENTER);
        lbl_uriage.setBackground(new Color(230, 230, 230));
        lbl_uriage.setOpaque(true);
        lbl_uriage.setBorder(new LineBorder(Color.BLACK));
        lbl_uriage.setText("売上額");

        lbl_henpin = new JLabel();
        lbl_henpin.setBounds(930, 50, 79, 19);
        lbl_henpin.setHorizontalAlignment(JLabel.CENTER);
        lbl_henpin.setBackground(new Color(230, 230, 230));
        lbl_henpin.setOpaque(true);
        lbl_henpin.setBorder(new LineBorder(Color.BLACK));
        lbl_henpin.setText("返品値引額");

        lbl_zeikin = new JLabel();
        lbl_zeikin.setBounds(1010, 50, 79, 19);
        lbl_zeikin.setHorizontalAlignment(JLabel.CENTER);
        lbl_zeikin.setBackground(new Color(230, 230, 230));
        lbl_zeikin.setOpaque(true);
        lbl_zeikin.setBorder(new LineBorder(Color.BLACK));
        lbl_zeikin.setText("消費税");

        lbl_seikyu = new JLabel();
        lbl_seikyu.setBounds(1090, 50, 79, 19);
        lbl_seikyu.setHorizontalAlignment(JLabel.CENTER);
        lbl_seikyu.setBackground(new Color(230, 230, 230));
        lbl_seikyu.setOpaque(true);
        lbl_seikyu.setBorder(new LineBorder(Color.BLACK));
        lbl_seikyu.setText("今回請求額");

        // メッセージ
        msg = new JLabel();
        msg.setBounds(20, 95, 300, 19);
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setForeground(Color.red);
        msg.setText("");

        // Adding the scroll panes also builds both tables and their models, which the loops below
        // need.
        c.add(getJScrollPane1(), null);     // 明細リスト
        c.add(getJScrollPane2(), null);     // 照会キーリスト(非表示)

        // Removes the seeded empty row from each model, counting down so removals do not shift the
        // rows still to be visited.
        for (int i = model1.getRowCount() - 1 ; i >= 0; i--) {
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1 ; i >= 0; i--) {
            model2.removeRow(i);
        }

        c.add(lbl_simymd);

        c.add(lbl_zenzan);
        c.add(lbl_nyukin);
        c.add(lbl_kuriks);
        c.add(lbl_uriage);
        c.add(lbl_henpin);
        c.add(lbl_zeikin);
        c.add(lbl_seikyu);
        c.add(msg);
        c.add(getRtn_btn(), null);          // 戻るボタン
        c.add(getPrt_btn(), null);          // 印刷ボタン
        c.add(getSrc_btn(), null);          // 得意先検索
        c.add(getTxt_code(), null);
        c.add(getTxt_name(), null);
        c.add(getTxt_simyy(), null);
        c.add(getTxt_simmm(), null);
        c.add(getTxt_simdd(), null);
        c.add(getTxt_ent(), null);

        c.add(getTxt_zenzan(), null);
        c.add(getTxt_nyukin(), null);
        c.add(getTxt_kuriks(), null);
        c.add(getTxt_uriage(), null);
        c.add(getTxt_henpin(), null);
        c.add(getTxt_zeikin(), null);
        c.add(getTxt_seikyu(), null);

        // "Gyom0001" starts in input mode; any other caller gets a read-only view of the passed
        // customer and date.
        if ( sv_prg.equals("Gyom0001") ) {
            grp = "G01";                         // 得意先コード
            this.setGroup(grp);
        }else {
            grp = "G01";                         // 得意先コード
            // Locks every field, then re-enables only the return button, so the caller's view
            // cannot be edited.
            this.lockAll();                     // すべてロックする
            rtn_btn.setEnabled(true);
            // Fills the fields from the caller's integers, so the parsing in startDisplay
            // succeeds.
            txt_code.setText(Integer.toString(sv_code));
            txt_simyy.setText(Integer.toString(sv_yy));
            txt_simmm.setText(Integer.toString(sv_mm));
            txt_simdd.setText(Integer.toString(sv_dd));
            // Loads the customer name and closing codes; startDisplay is called directly, so
            // chkSimymd and chkSime do not run and sw_prt keeps its initial false, leaving
            // printing disabled.
            chkTkcode();
            startDisplay();
        }
    }

    // ****************************************************************
    // 処理名称 : すべてロック解除できなくする
    // 　引数   : なし
    // 　戻り値 : なし
    // ****************************************************************
    private void lockAll() {
        // Disables the two buttons and makes every field unfocusable; the print button is left
        // untouched and is managed by setGroup and startDisplay.
        rtn_btn.setEnabled(false);
        src_btn.setEnabled(false);
        txt_code.setFocusable(false);
        txt_name.setFocusable(false);
        txt_simyy.setFocusable(false);
        txt_simmm.setFocusable(false);
        txt_simdd.setFocusable(false);
        txt_ent.setFocusable(false);

        txt_zenzan.setFocusable(false);
        txt_nyukin.setFocusable(false);
        txt_kuriks.setFocusable(false);
        txt_uriage.setFocusable(false);
        txt_henpin.setFocusable(false);
        txt_zeikin.setFocusable(false);
        txt_seikyu.setFocusable(false);
        rtn_btn.setFocusable(false);
        src_btn.setFocusable(false);
    }

    // ****************************************************************
    // 処理名称 : ロック解除
    // 　引数   : グループ
    // 　戻り値 : なし
    // ****************************************************************
    private void setGroup(String grp) {
        // Always locks everything first, so each group enables exactly its own set of components.
        this.lockAll();
        if ( grp.equals("G01") ) {
            rtn_btn.setEnabled(true);
            // Entering input mode disables printing until the next successful display enables it.
            prt_btn.setEnabled(false);

            // Only code and date become focusable; the name and total fields stay locked.
            txt_code.setFocusable(true);
            txt_simyy.setFocusable(true);
            txt_simmm.setFocusable(true);
            txt_simdd.setFocusable(true);

            txt_code.requestFocusInWindow();
        }
        // After a display, only the hidden Enter field is focusable, so the next Enter clears the
        // screen through txt_ent's handler.
        if ( grp.equals("G99") ) {
            rtn_btn.setEnabled(true);
            // 「エンター」ボタンのみを押せる状態にする
            txt_ent.setFocusable(true);
            txt_ent.requestFocusInWindow();
        }
    }

    // ****************************************************************
    // 処理名称 : エラーメッセージの表示
    // 　引数　 : クラス
    // 　戻り値 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int setRtnCode(ItemCheck lnkobj) {
        // Converts an ItemCheck result into the message line text and a 0 or 1 return, clearing
        // the line on success.
        int rtncode = 0;
        if ( lnkobj.getRtncode() == 0 ) {
            msg.setText("");
            rtncode = 0;
        }else {
            msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }
        return rtncode;
    }

    // ****************************************************************
    // 処理名称 : 得意先コードの入力チェック
    // 戻り値　 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int chkTkcode() {

        // 桁数が0の場合エラー
        if ( txt_code.getText().length() != 0 ) {
            // 数字のみで６桁かチェック
            if ( setRtnCode(itemCheck.checkIntPls6(txt_code.getText(),
                    "得意先コード")) != 0) {
                return 1;
            }
            // The numeric check above guarantees parseInt succeeds here.
            if (!checkToknam(Integer.parseInt(txt_code.getText())) ) {
                return 1;
            }
            // Replaces itemCheck with a success result; the later date checks call their check
            // methods on this new object.
            this.itemCheck = new ItemCheck(0,"");
            setRtnCode(itemCheck);
            return 0;

       } else {
            // 未入力の時はエラー
           this.itemCheck = new ItemCheck(1,"得意先コードは必須入力です。");
           setRtnCode(itemCheck);
           return 1;
       }
    }

    /**
     * Returns true only when the customer record is found, after storing its name and both closing
     * codes; not found and database errors put a message on the line and return false.
     */
    private boolean checkToknam(int pintTokcd) {
        // 取引先名のセット

        try {
            this.dbToknam = new DbToknam();
            this.dtToknam = null;
            this.dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
            if (dtToknam != null){
                this.txt_name.setText(this.dtToknam.getString("tk_name"));
                // These codes drive setSimeymd and chkSime, which is why checkItem validates the
                // code before the date.
                this.sv_simecd1 = this.dtToknam.getInt("tk_sime1");
                this.sv_simecd2 = this.dtToknam.getInt("tk_sime2");
                return true;
            } else {
                this.itemCheck = new ItemCheck(1,"得意先コード未登録。");
                setRtnCode(itemCheck);
            }
        }catch (SQLException e){
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
            this.itemCheck = new ItemCheck(1, msg);
            setRtnCode(itemCheck);
            return false;
        }finally {
            // Runs on every path, including the successful return, so each lookup closes its
            // connection.
            this.dbToknam.closeDB(prgname);
        }
        return false;
    }


    // ****************************************************************
    // 処理名称 : 年の入力チェック
    // 戻り値　 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int chkSimyy() {
            // Empty input passes; only a non-empty year is checked by checkYear, and its message
            // goes to the line.
            if ( txt_simyy.getText().length() != 0 ) {
                // 数字のみで２桁かチェック
                if ( setRtnCode(itemCheck.checkYear(txt_simyy.getText(),
                                  "年")) != 0) {
                    return 1;
                }
            }
            this.itemCheck = new ItemCheck(0,"");
            setRtnCode(itemCheck);
            return 0;
    }

    // ****************************************************************
    // 処理名称 : 月の入力チェック
    // 戻り値　 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int chkSimmm() {
            // Empty input passes; only a non-empty month is checked.
            if ( txt_simmm.getText().length() != 0 ) {
                // 数字のみで２桁かチェック
                if ( setRtnCode(itemCheck.checkMonth(txt_simmm.getText(),
                             "月")) != 0) {
                    return 1;
                }
            }
            this.itemCheck = new ItemCheck(0,"");
            setRtnCode(itemCheck);
            return 0;
    }

    // ****************************************************************
    // 処理名称 : 日の入力チェック
    // 戻り値　 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int chkSimdd() {
            // Empty input passes; only a non-empty day is checked.
            if ( txt_simdd.getText().length() != 0 ) {
                // 数字のみで２桁かチェック
                if ( setRtnCode(itemCheck.checkDay(txt_simdd.getText(),
                             "日")) != 0) {
                    return 1;
                }
            }
            this.itemCheck = new ItemCheck(0,"");
            setRtnCode(itemCheck);
            return 0;
    }

    // ****************************************************************
    // 処理名称 : 指定年月日の入力チェック
    // 　戻り値 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int chkSimymd() {
        // 年月日の入力チェック
        this.wk_yy = 0;
        // Each blank or non-numeric part becomes 0; the checks that ran before have already
        // rejected non-numeric non-blank input.
        try {
            this.wk_yy = Integer.parseInt(txt_simyy.getText());
        }catch (NumberFormatException e) {}
        this.wk_mm = 0;
        try {
            this.wk_mm = Integer.parseInt(txt_simmm.getText());
        }catch (NumberFormatException e) {}
        this.wk_dd = 0;
        try {
            this.wk_dd = Integer.parseInt(txt_simdd.getText());
        }catch (NumberFormatException e) {}

        // Assumes an explicitly entered date, so printing is allowed; the default branch below
        // turns this off.
        this.sw_prt = true;     // 印刷ボタンをセット
        // 空エントリの時、現在データを取得
        if (this.wk_yy == 0 && this.wk_mm == 0 && this.wk_dd == 0) {
            try {
                this.dbCntrol = new DbCntrol();
                this.dtCntrol = null;
                int wk_sime = 0;
                // The control row read with key "SIMEU" supplies the latest closing date and
                // closing-day code.
                this.dtCntrol = dbCntrol.readRandom_kbn("SIMEU", prgname);
                if (dtCntrol != null){
                    wk_sime = dtCntrol.getInt("ct_tsimecd");
                    // Splits yyyymmdd into two-digit year, month and day; for example 20240331
                    // gives 240331 after the modulus, then year 24, month 3, day 31.
                    this.wk_yy = this.dtCntrol.getInt("ct_tsimeymd") % 1000000 / 10000;
                    this.wk_mm = this.dtCntrol.getInt("ct_tsimeymd") % 10000 / 100;
                    this.wk_dd = this.dtCntrol.getInt("ct_tsimeymd") % 100;
                    // Moves the control closing date to this customer's next closing date; the
                    // full four-digit year is passed so leap years are judged correctly.
                    int wk_ymd = setSimeymd(2000 + wk_yy, this.wk_mm, this.wk_dd, wk_sime);
                    // The result is split back into two-digit year, month and day and written into
                    // the fields, so startDisplay later parses the defaulted date from them.
                    wk_yy = wk_ymd % 1000000 / 10000;
                    this.wk_mm = wk_ymd % 10000 / 100;
                    this.wk_dd = wk_ymd % 100;
                    txt_simyy.setText(Integer.toString(wk_yy));
                    txt_simmm.setText(Integer.toString(wk_mm));
                    txt_simdd.setText(Integer.toString(wk_dd));
                    this.sw_prt = false;    // 印刷ボタンをクリア
                }

            }catch (SQLException e){
                String msg = "データベース異常";
                this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
                e.printStackTrace();
            }finally {
                this.dbCntrol.closeDB(prgname);
            }
        }

        // Composes yyyymmdd again, for example 24, 4, 30 giving 20240430; with all parts still
        // zero the value is 20000000.
        this.wk_ymd = (this.wk_yy + 2000) * 10000 + this.wk_mm * 100 + this.wk_dd;
        String strymd = Integer.toString(this.wk_ymd);
        // checkYmd decides whether the composed date is a real calendar date; its message goes to
        // the line on failure.
        if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
            return 1;
        }
        this.itemCheck = new ItemCheck(0,"");
        setRtnCode(itemCheck);
        return 0;
    }

    // ****************************************************************
    // 処理名称 : 請求日と得意先の締日コードの整合チェック
    // 　戻り値 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int chkSime() {
        // Rejects a date that does not fall on one of the customer's closing days; the result is 0
        // when it matches, 1 after writing a mismatch message.
        try {
            this.dbCntrol = new DbCntrol();
            this.dtCntrol = null;
            this.dtCntrol = dbCntrol.readRandom_kbn("SIMEU", prgname);
            // With no control row, or a date on or before the control's ct_nzeiymd, the
            // closing-day match is not required.
            if (dtCntrol == null || dtCntrol.getInt("ct_nzeiymd") >= this.wk_ymd) {
                return 0;
            }

            // 締日１が月末以外の場合
            if (this.sv_simecd1 != 31){
                if (this.sv_simecd1 == this.wk_dd) {
                    return 0;
                }
                // 得意先コードの締日２と比較する
                if (this.sv_simecd2 == 0) {
                    Gyom1431.msg.setText("請求日と締日コードが不一致");
                    return 1;
                }else if (this.sv_simecd2 == 31) {
                    // 月別の日数チェック
                    if ((this.wk_mm == 1 || this.wk_mm == 3 || this.wk_mm == 5  || this.wk_mm == 7 || this.wk_mm ==  8 || this.wk_mm == 10 || this.wk_mm == 12) && (this.wk_dd != 31)) {
                        Gyom1431.msg.setText("請求日と締日コードが不一致");
                        return 1;
                    }else if ((this.wk_mm == 4 || this.wk_mm == 6 || this.wk_mm ==  9 || this.wk_mm == 11) && (this.wk_dd != 30)) {
                        Gyom1431.msg.setText("請求日と締日コードが不一致");
                        return 1;
                    }else if (this.wk_mm == 2) {
                        // Leap rule on the two-digit year: 24 is divisible by 4 and not by 100, so
                        // February needs day 29; 23 needs day 28.
                        if ((this.wk_yy % 4 == 0 ) && ((this.wk_yy % 100 != 0) || (this.wk_yy % 400 == 0))) {
                            if (this.wk_dd != 29) {
                                Gyom1431.msg.setText("請求日と締日コードが不一致");
                                return 1;
                            }
                        }else {
                            if (this.wk_dd != 28) {
                                Gyom1431.msg.setText("請求日と締日コードが不一致");
                                return 1;
                            }
                        }
                    }
                    return 0;
                }else if(sv_simecd2 != this.wk_dd) {
                    Gyom1431.msg.setText("請求日と締日コードが不一致");
                    return 1;
                }
                return 0;
            }

            // 締日１が月末の場合は月別の日数チェック
            if ((this.wk_mm == 1 || this.wk_mm == 3 || this.wk_mm == 5  || this.wk_mm == 7 || this.wk_mm ==  8 || this.wk_mm == 10 || this.wk_mm == 12) && (this.wk_dd != 31)) {
                // 得意先コードの締日２と比較する
                if (this.sv_simecd2 == 0) {
                    Gyom1431.msg.setText("請求日と締日コードが不一致");
                    return 1;
                }else if(sv_simecd2 != this.wk_dd) {
                    Gyom1431.msg.setText("請求日と締日コードが不一致");
                    return 1;
                }
            }

            // Same rule for 30-day months: a day other than 30 must equal code 2.
            if ((this.wk_mm == 4 || this.wk_mm == 6 || this.wk_mm ==  9 || this.wk_mm == 11) && (this.wk_dd != 30)) {
                // 得意先コードの締日２と比較する
                if (this.sv_simecd2 == 0) {
                    Gyom1431.msg.setText("請求日と締日コードが不一致");
                    return 1;
                }else if(sv_simecd2 != this.wk_dd) {
                    Gyom1431.msg.setText("請求日と締日コードが不一致");
                    return 1;
                }
            }

            // For months other than February, reaching this point means the day was month end or
            // matched code 2.
            if (this.wk_mm != 2) {
                return 0;
            }
            // February month end (28, or 29 in a leap year) passes; any other day must equal code
            // 2.
            if ((this.wk_yy % 4 == 0 ) && ((this.wk_yy % 100 != 0) || (this.wk_yy % 400 == 0))) {
                if (this.wk_dd == 29) {
                    return 0;
                }
            }else {
                if (this.wk_dd == 28) {
                    return 0;
                }
            }

            // 得意先コードの締日２と比較する
            if (this.sv_simecd2 == 0) {
                Gyom1431.msg.setText("請求日と締日コードが不一致");
                return 1;
            }else if(sv_simecd2 == this.wk_dd) {
                return 0;
            }
            Gyom1431.msg.setText("請求日と締日コードが不一致");
            return 1;

        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
            // A database error is logged and the method returns 0, so the closing-day match is
            // skipped and checkItem goes on.
            return 0;
        } finally {
            // Closes the control connection on every path.
            this.dbCntrol.closeDB(prgname);
        }
    }

    // ****************************************************************
    // 処理名称 : エントリーの入力チェック
    // 　戻り値 : 0:ＯＫ・1:エラーあり
    // ****************************************************************
    private int checkItem() {
        // Setting "enter" stops the focusLost handlers from re-running their single-field checks
        // while this chain moves focus.
        itemName = "enter";
        // Runs first because it loads the closing codes that chkSimymd and chkSime read.
        if ( this.chkTkcode() != 0 ) {
            txt_code.requestFocusInWindow();
            return 1;
        }
        // Each failure focuses the offending field and stops the chain, so only the first error is
        // reported.
        if ( this.chkSimyy() != 0 ) {
            txt_simyy.requestFocusInWindow();
            return 1;
        }
        if ( this.chkSimmm() != 0 ) {
            txt_simmm.requestFocusInWindow();
            return 1;
        }
        if ( this.chkSimdd() != 0 ) {
            txt_simdd.requestFocusInWindow();
            return 1;
        }
        // Builds wk_yy, wk_mm, wk_dd and wk_ymd, filling blank fields with the default date;
        // chkSime depends on these fields.
        if ( this.chkSimymd() != 0 ) {
            txt_simdd.requestFocusInWindow();
            return 1;
        }
        // 請求日と締日コードが一致しない場合
        if ( this.chkSime() != 0 ) {
            txt_simdd.requestFocusInWindow();
            return 1;
        }

        return 0;
    }

    // ****************************************************************
    // 処理名称 : 締年月日のセット
    // 　引数　 : 年月日・締日
    // 　戻り値 : 締年月日
    // ****************************************************************
    private int setSimeymd(int lnk_yy, int lnk_mm, int lnk_dd, int lnk_sime) {
        // Returns the first closing date of this customer on or after the given control closing
        // date, as full yyyymmdd.
        int lnk_ymd = 0;
        int wk_yy = 0;
        int wk_mm = 0;
        int wk_dd = 0;

        // If the control closing code equals either customer code, the given date is already a
        // closing date for this customer and is returned unchanged.
        if (lnk_sime == this.sv_simecd1 || lnk_sime == this.sv_simecd2){
            lnk_ymd = lnk_yy * 10000 + lnk_mm * 100 + lnk_dd;
            return  lnk_ymd;
        }else if(this.sv_simecd2 == 0) {
            if(lnk_sime < this.sv_simecd1) {
                // Example: control 2024-03-20 with code 20 and customer code 25 gives 20240325.
                wk_yy = lnk_yy;
                wk_mm = lnk_mm;
                // Code 31 means the last day of the month, worked out per month, with the
                // full-year leap rule for February.
                if(this.sv_simecd1 == 31){
                    if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5  || wk_mm == 7 || wk_mm ==  8 || wk_mm == 10 || wk_mm == 12){
                        wk_dd = 31;
                    }
                    if (wk_mm == 4 || wk_mm == 6 || wk_mm ==  9 || wk_mm == 11) {
                        wk_dd = 30;
                    }
                    if (wk_mm == 2){
                        if ((wk_yy % 4 == 0 ) && ((wk_yy % 100 != 0) || (wk_yy % 400 == 0))){
                            wk_dd = 29;
                        }else {
                            wk_dd = 28;
                        }
                    }
                }else {
                    wk_dd = this.sv_simecd1;
                }
            }else {
                // Example: control 2024-03-20 with code 20 and customer code 15 moves to 20240415;
                // December rolls to January of the next year.
                wk_yy = lnk_yy;
                wk_mm = lnk_mm + 1;
                if (wk_mm > 12) {
                    wk_yy += 1;
                    wk_mm = 1;
                }
                if(this.sv_simecd1 == 31){
                    if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5  || wk_mm == 7 || wk_mm ==  8 || wk_mm == 10 || wk_mm == 12){
                        wk_dd = 31;
                    }
                    if (wk_mm == 4 || wk_mm == 6 || wk_mm ==  9 || wk_mm == 11) {
                        wk_dd = 30;
                    }
                    if (wk_mm == 2){
                        if ((wk_yy % 4 == 0 ) && ((wk_yy % 100 != 0) || (wk_yy % 400 == 0))){
                            wk_dd = 29;
                        }else {
                            wk_dd = 28;
                        }
                    }
                }else {
                    wk_dd = this.sv_simecd1;
                }
            }
            lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
            return  lnk_ymd;
        }else {
            // With two customer codes, the first one later than the control code in the same month
            // is chosen, code 1 tested before code 2.
            if(lnk_sime < this.sv_simecd1) {
                wk_yy = lnk_yy;
                wk_mm = lnk_mm;
                if(this.sv_simecd1 == 31){
                    if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5  || wk_mm == 7 || wk_mm ==  8 || wk_mm == 10 || wk_mm == 12){
                        wk_dd = 31;
                    }
                    if (wk_mm == 4 || wk_mm == 6 || wk_mm ==  9 || wk_mm == 11) {
                        wk_dd = 30;
                    }
                    if (wk_mm == 2){
                        if ((wk_yy % 4 == 0 ) && ((wk_yy % 100 != 0) || (wk_yy % 400 == 0))){
                            wk_dd = 29;
                        }else {
                            wk_dd = 28;
                        }
                    }
                }else {
                    wk_dd = this.sv_simecd1;
                }
                lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
                return  lnk_ymd;
            }else if(lnk_sime < this.sv_simecd2) {
                wk_yy = lnk_yy;
                wk_mm = lnk_mm;
                if(this.sv_simecd2 == 31){
                    if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5  || wk_mm == 7 || wk_mm ==  8 || wk_mm == 10 || wk_mm == 12){
                        wk_dd = 31;
                    }
                    if (wk_mm == 4 || wk_mm == 6 || wk_mm ==  9 || wk_mm == 11) {
                        wk_dd = 30;
                    }
                    if (wk_mm == 2){
                        if ((wk_yy % 4 == 0 ) && ((wk_yy % 100 != 0) || (wk_yy % 400 == 0))){
                            wk_dd = 29;
                        }else {
                            wk_dd = 28;
                        }
                    }
                }else {
                    wk_dd = this.sv_simecd2;
                }
                lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
                return  lnk_ymd;
            }else {
                // When the control day is at or past both codes, the date moves to the next month
                // on the smaller of the two codes.
                if(this.sv_simecd1 < this.sv_simecd2) {
                    wk_yy = lnk_yy;
                    wk_mm = lnk_mm + 1;
                    if (wk_mm > 12) {
                        wk_yy += 1;
                        wk_mm = 1;
                    }
                    if(this.sv_simecd1 == 31){
                        if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5  || wk_mm == 7 || wk_mm ==  8 || wk_mm == 10 || wk_mm == 12){
                            wk_dd = 31;
                        }
                        if (wk_mm == 4 || wk_mm == 6 || wk_mm ==  9 || wk_mm == 11) {
                            wk_dd = 30;
                        }
                        if (wk_mm == 2){
                            if ((wk_yy % 4 == 0 ) && ((wk_yy % 100 != 0) || (wk_yy % 400 == 0))){
                                wk_dd = 29;
                            }else {
                                wk_dd = 28;
                            }
                        }
                    }else {
                        wk_dd = this.sv_simecd1;
                    }
                    lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
                    return  lnk_ymd;
                }else {
                    // Code 2 is the smaller one here, so the next month's closing day comes from
                    // code 2, month end if it is 31.
                    wk_yy = lnk_yy;
                    wk_mm = lnk_mm + 1;
                    if (wk_mm > 12) {
                        wk_yy += 1;
                        wk_mm = 1;
                    }
                    if(this.sv_simecd2 == 31){
                        if (wk_mm == 1 || wk_mm == 3 || wk_mm == 5  || wk_mm == 7 || wk_mm ==  8 || wk_mm == 10 || wk_mm == 12){
                            wk_dd = 31;
                        }
                        if (wk_mm == 4 || wk_mm == 6 || wk_mm ==  9 || wk_mm == 11) {
                            wk_dd = 30;
                        }
                        if (wk_mm == 2){
                            if ((wk_yy % 4 == 0 ) && ((wk_yy % 100 != 0) || (wk_yy % 400 == 0))){
                                wk_dd = 29;
                            }else {
                                wk_dd = 28;
                            }
                        }
                    }else {
                        wk_dd = this.sv_simecd2;
                    }
                    lnk_ymd = wk_yy * 10000 + wk_mm * 100 + wk_dd;
                    return  lnk_ymd;
                }
            }
        }
    }

    // ****************************************************************
    // 処理名称 : 開始表示
    // ****************************************************************
    private void startDisplay() {

        // 明細表をクリア
        for (int i = model1.getRowCount() - 1; i >= 0; i--) {
            // Empties both tables first so their rows stay index-aligned for the new data.
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1; i >= 0; i--) {
            model2.removeRow(i);
        }

        // ワーク初期化
        this.row = 0;
        this.ol_syuymd = 0;
        this.ol_denno = "";

        int wk_yy;
        int wk_mm;
        int wk_dd;
        int wk_simymd;

        // The fields were validated or filled by checkItem, or prefilled by setItem, so they parse
        // as integers here.
        int wk_code = Integer.parseInt(txt_code.getText());

        wk_yy = Integer.parseInt(txt_simyy.getText());
        wk_mm = Integer.parseInt(txt_simmm.getText());
        wk_dd = Integer.parseInt(txt_simdd.getText());

        // Same yyyymmdd composition as chkSimymd; for example 24, 4, 30 gives 20240430.
        wk_simymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

        try {
            this.dbToknam = new DbToknam();
            this.dbTokszn = new DbTokszn();
            this.daoSelect = new DaoSelect();

            this.dtToknam = null;
            this.dtTokszn = null;
            this.rsRuisk = null;

            // A missing customer ends the display with a message on the line; the finally block
            // still closes all three helpers.
            this.dtToknam = this.dbToknam.readRandom_code(wk_code, prgname);
            if(dtToknam != null) {
                this.txt_name.setText(dtToknam.getString("tk_name"));

                // 得意先残高から該当する請求日のデータを取得
                sqlQuery = "";
                // Looks for a stored balance row for exactly this customer and closing date.
                sqlQuery += "SELECT * FROM tokszn_m ";
                sqlQuery += "WHERE ";
                sqlQuery += "ts_code = " + wk_code + " AND ";
                sqlQuery += "ts_seiymd = " + wk_simymd + " ";
                sqlQuery += "ORDER BY ts_seiymd DESC";

                // 該当請求日のデータが存在するかチェック
                this.dtTokszn = this.dbTokszn.readSequential(sqlQuery, prgname);

                if(dtTokszn != null) {
                    // 得意先残高から請求額を取得
                    this.wk_seizan = this.dtTokszn.getInt("ts_seizan")
                            + this.dtTokszn.getInt("ts_zeizan");
                    this.wk_nyukin = this.dtTokszn.getInt("ts_gennyu")
                            + this.dtTokszn.getInt("ts_frinyu")
                            + this.dtTokszn.getInt("ts_kgtnyu")
                            + this.dtTokszn.getInt("ts_tegnyu")
                            + this.dtTokszn.getInt("ts_nebnyu")
                            + this.dtTokszn.getInt("ts_sosnyu")
                            + this.dtTokszn.getInt("ts_sonnyu");
                    // Carry-over is previous balance minus payments; for example 100000 minus
                    // 60000 gives 40000.
                    this.wk_kuriks = this.wk_seizan - this.wk_nyukin;
                    this.wk_uriage = this.dtTokszn.getInt("ts_urikin")
                            + this.dtTokszn.getInt("ts_sonkin");
                    this.wk_henpin = this.dtTokszn.getInt("ts_henkin")
                            + this.dtTokszn.getInt("ts_nebkin");
                    this.wk_zeikin = this.dtTokszn.getInt("ts_zeikin");
                    // Billed amount is carry-over plus sales minus returns and discounts plus tax;
                    // with sales 50000, returns 5000 and tax 4500 that gives 89500.
                    this.wk_seikyu = this.wk_kuriks + this.wk_uriage
                            - this.wk_henpin + this.wk_zeikin;
                    this.sw_szn = 0;        // 更新済フラグをクリア
                }else {
                    // 最終の請求日より前かのチェック
                    sqlQuery = "";
                    // No stored row for this date: reads the customer's newest balance row; the
                    // bound 99999999 is above every yyyymmdd, and the DESC order makes the first
                    // row the latest.
                    sqlQuery += "SELECT * FROM tokszn_m ";
                    sqlQuery += "WHERE ";
                    sqlQuery += "ts_code = " + wk_code + " AND ";
                    sqlQuery += "ts_seiymd <= " + 99999999 + " ";
                    sqlQuery += "ORDER BY ts_seiymd DESC";

                    this.dtTokszn = this.dbTokszn.readSequential(sqlQuery, prgname);

                    if(dtTokszn != null) {
                        // A date on or before the latest stored closing that has no row of its own
                        // cannot be recomputed, so the display stops with an input error.
                        if( this.dtTokszn.getInt("ts_seiymd") >= wk_simymd) {
                            Gyom1431.msg.setText("請求締日　入力エラー");
                            return;
                        }

                        // 前回請求日からの売掛金と請求金額を取得
                        this.calcUrizan();

                    }else {

                        // A customer without any balance rows is also rebuilt, starting from a
                        // zero previous balance.
                        this.calcUrizan();
                    }

                    this.sw_szn = 1;        // 未更新フラグをセット
                }

                // 請求エリアにデータをセット
                this.txt_zenzan.setText(edtRtn.currencyToString(this.wk_seizan, 9));
                this.txt_nyukin.setText(edtRtn.currencyToString(this.wk_nyukin, 9));
                this.txt_kuriks.setText(edtRtn.currencyToString(this.wk_kuriks, 9));
                this.txt_uriage.setText(edtRtn.currencyToString(this.wk_uriage, 9));
                this.txt_henpin.setText(edtRtn.currencyToString(this.wk_henpin, 9));
                this.txt_zeikin.setText(edtRtn.currencyToString(this.wk_zeikin, 9));
                this.txt_seikyu.setText(edtRtn.currencyToString(this.wk_seikyu, 9));


                // 請求明細を取得
                sqlQuery = "";
                // Detail lines come from the ledger view, for this customer, limited to sales
                // ("U") and payment ("N") kinds.
                sqlQuery += " SELECT";
                sqlQuery += " *";
                sqlQuery += " FROM";
                sqlQuery += " ruisk_v";
                sqlQuery += " WHERE";
                sqlQuery += "     ruisk_v.rh_torcod = " + wk_code;
                // 取引種類が売上・入金を対象とする
                sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' OR ruisk_v.rh_trisyu = 'N')";

                // 更新済は請求日で、未更新は請求日以前の未消込分を対象とする
                if( this.sw_szn == 0){
                    sqlQuery += " AND ruisk_v.rb_symd = " + wk_simymd;
                }else {
                    sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_simymd;
                    sqlQuery += " AND ruisk_v.rb_sbflg = 0";
                }

                // Ordering by date, kind, slip and line keeps rows with the same date and slip
                // together, which setDisplay relies on to blank repeats.
                sqlQuery += " ORDER BY ";
                sqlQuery += "  ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";

                this.rsRuisk = this.daoSelect.readSequential(sqlQuery, prgname);

                // 請求明細を読み取って、Tableに設定する
                while (rsRuisk != null) {
                    // When rh_syzeitmg is 2, consumption-tax lines (rb_shzeikbn 9) with a zero
                    // rb_tax are skipped; all other lines are shown.
                    if (this.rsRuisk.getInt("rh_syzeitmg") != 2) {
                        this.setDisplay(rsRuisk);
                    } else {
                        // 売掛集計の場合 消費税データが０は表示しない
                        if (rsRuisk.getInt("rb_shzeikbn") != 9) {
                            this.setDisplay(rsRuisk);
                        } else {
                            if(rsRuisk.getInt("rb_tax") != 0) {
                                this.setDisplay(rsRuisk);
                            }
                        }
                    }

                    rsRuisk = this.daoSelect.readNext();
                }

                //外部クラスでテーブルの中央寄せ右寄せ設定
                jTable1.setDefaultRenderer(Object.class, new MyRenderer());
            }else {
                Gyom1431.msg.setText("得意先　未登録");
                return;
            }
            // Printing is enabled only for an explicitly entered date; when the display stops
            // early with a message, the button state is left as it was.
            if(this.sw_prt) {
                prt_btn.setEnabled(true);
            } else {
                prt_btn.setEnabled(false);
            }

        } catch (SQLException e) {
            String msg = "データベース異常";
            // The log entry includes the last SQL text built, which may come from calcUrizan.
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();
        } finally {
            // All three helpers are created at the top of the try, so each is closed on every
            // path, including the early returns.
            this.dbToknam.closeDB(prgname);
            this.dbTokszn.closeDB(prgname);
            this.daoSelect.closeDB(prgname);
        }
    }

    // 請求額の再計算
    private void calcUrizan() throws SQLException {
        // 請求額・売掛金再計算
        int wk_code = Integer.parseInt(txt_code.getText());
        int wk_yy = Integer.parseInt(txt_simyy.getText());
        int wk_mm = Integer.parseInt(txt_simmm.getText());
        int wk_dd = Integer.parseInt(txt_simdd.getText());
        int wk_simymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
        sqlQuery = "";
        sqlQuery += "SELECT * FROM tokszn_m ";
        sqlQuery += "WHERE ";
        sqlQuery += "ts_code = " + wk_code + " AND ";
        sqlQuery += "ts_seiymd <= " + 99999999 + " ";
        sqlQuery += "ORDER BY ts_seiymd DESC";

        // Same newest-first read as in startDisplay, so the first row is the latest stored
        // closing.
        this.dtTokszn = this.dbTokszn.readSequential(sqlQuery, prgname);
        if(dtTokszn != null) {
            // 得意先残高から請求額を取得
            this.wk_seizan = this.dtTokszn.getInt("ts_seizan")
                    + this.dtTokszn.getInt("ts_zeizan")
                    - (this.dtTokszn.getInt("ts_gennyu")
                            + this.dtTokszn.getInt("ts_frinyu")
                            + this.dtTokszn.getInt("ts_kgtnyu")
                            + this.dtTokszn.getInt("ts_tegnyu")
                            + this.dtTokszn.getInt("ts_nebnyu")
                            + this.dtTokszn.getInt("ts_sosnyu")
                            + this.dtTokszn.getInt("ts_sonnyu"))
                    + (this.dtTokszn.getInt("ts_urikin")
                            - this.dtTokszn.getInt("ts_henkin")
                            - this.dtTokszn.getInt("ts_nebkin")
                            + this.dtTokszn.getInt("ts_sonkin"))
                    + this.dtTokszn.getInt("ts_zeikin");
            // Other totals restart at zero and are rebuilt from the ledger lines below.
            this.wk_nyukin = 0;
            this.wk_kuriks = 0;
            this.wk_uriage = 0;
            this.wk_henpin = 0;
            this.wk_zeikin = 0;
            this.wk_seikyu = 0;
        } else {
            // With no stored closing at all, every total starts from zero.
            this.wk_seizan = 0;
            this.wk_nyukin = 0;
            this.wk_kuriks = 0;
            this.wk_uriage = 0;
            this.wk_henpin = 0;
            this.wk_zeikin = 0;
            this.wk_seikyu = 0;
        }



        // 入金(売上取引は返品・値引もチェック)
        int wk_urikin = 0;
        int wk_henkin = 0;
        int wk_nebkin = 0;
        int wk_sonkin = 0;
        int wk_taxkin = 0;
        int wk_gennyu = 0;
        int wk_frinyu = 0;
        int wk_kgtnyu = 0;
        int wk_tegnyu = 0;
        int wk_nebnyu = 0;
        int wk_sosnyu = 0;
        int wk_sonnyu = 0;
        int wk_zeinyu = 0;

        // Open lines up to the closing date, the same set startDisplay shows when sw_szn is 1.
        sqlQuery = "";
        sqlQuery += " SELECT";
        sqlQuery += " *";
        sqlQuery += " FROM";
        sqlQuery += " ruisk_v";
        sqlQuery += " WHERE ";
        sqlQuery += "     ruisk_v.rh_torcod = " + wk_code;
        // 取引種類が売上・入金を対象とする
        sqlQuery += " AND (ruisk_v.rh_trisyu = 'U' OR ruisk_v.rh_trisyu = 'N')";

        // 請求日以前の未消込データを対象とする
        sqlQuery += " AND ruisk_v.rh_syuymd <= " + wk_simymd;
        sqlQuery += " AND ruisk_v.rb_sbflg = 0";

        sqlQuery += " ORDER BY";
        sqlQuery += " ruisk_v.rh_torcod, ruisk_v.rh_trisyu, ruisk_v.rh_denno";

        this.rsRuisk = this.daoSelect.readSequential(sqlQuery, prgname);

        while(rsRuisk != null) {
            // 明細の更新区分を取得
            String[] updt_array = this.getKubun.getUpdateTokszn(
                    this.rsRuisk.getInt("rb_trikbn"));

            // 更新区分の符号を見て集計対象を振り分ける。
            if (this.rsRuisk.getString("rh_trisyu").equals("U")) {
                // Only sales lines whose rb_shzeikbn is 9 feed the sales totals; their rb_taxout
                // goes to the amount columns and rb_tax to the tax column.
                if (this.rsRuisk.getInt("rb_shzeikbn") == 9) {
                    if (updt_array[2].equals("+"))
                        wk_urikin += this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[2].equals("-"))
                        wk_urikin -= this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[3].equals("+"))
                        wk_henkin += this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[3].equals("-"))
                        wk_henkin -= this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[4].equals("+"))
                        wk_nebkin += this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[4].equals("-"))
                        wk_nebkin -= this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[5].equals("+"))
                        wk_sonkin += this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[5].equals("-"))
                        wk_sonkin -= this.rsRuisk.getInt("rb_taxout");
                    if (updt_array[6].equals("+"))
                        wk_taxkin += this.rsRuisk.getInt("rb_tax");
                    if (updt_array[6].equals("-"))
                        wk_taxkin -= this.rsRuisk.getInt("rb_tax");

                }

            }else {
                    // Every payment line adds or subtracts its rb_kingak in each of the eight
                    // payment columns by sign.
                    if (updt_array[7].equals("+"))
                        wk_gennyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[7].equals("-"))
                        wk_gennyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[8].equals("+"))
                        wk_frinyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[8].equals("-"))
                        wk_frinyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[9].equals("+"))
                        wk_kgtnyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[9].equals("-"))
                        wk_kgtnyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[10].equals("+"))
                        wk_tegnyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[10].equals("-"))
                        wk_tegnyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[11].equals("+"))
                        wk_nebnyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[11].equals("-"))
                        wk_nebnyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[12].equals("+"))
                        wk_sosnyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[12].equals("-"))
                        wk_sosnyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[13].equals("+"))
                        wk_sonnyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[13].equals("-"))
                        wk_sonnyu -= this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[14].equals("+"))
                        wk_zeinyu += this.rsRuisk.getInt("rb_kingak");
                    if (updt_array[14].equals("-"))
                        wk_zeinyu -= this.rsRuisk.getInt("rb_kingak");
            }

            rsRuisk = this.daoSelect.readNext();
        }
        // The tax payment column is included in the total payment, so seven types plus tax make
        // eight parts.
        this.wk_nyukin = wk_gennyu + wk_frinyu + wk_kgtnyu + wk_tegnyu
                            + wk_nebnyu + wk_sosnyu + wk_sonnyu + wk_zeinyu;

        // Example: previous balance 89500 with 30000 paid gives carry-over 59500; adding sales
        // 20000, minus returns 1000, plus tax 1900 gives billed 80400.
        this.wk_kuriks = this.wk_seizan - this.wk_nyukin;
        this.wk_uriage = wk_urikin + wk_sonkin;
        this.wk_henpin = wk_henkin + wk_nebkin;
        this.wk_zeikin = wk_taxkin;
        this.wk_seikyu = this.wk_kuriks + this.wk_uriage
                        - this.wk_henpin + this.wk_zeikin;

    }

    // ****************************************************************
    // 処理名称 : 明細データをDisplayする
    // 　引数   : 明細データ
    // ****************************************************************
    private void setDisplay(ResultSet rsRuisk) throws SQLException {
        // 日付・伝票番号・区分

        double wk_suryo = rsRuisk.getDouble("rb_suryo");
        double wk_tanka = rsRuisk.getDouble("rb_tanka");
        int wk_kingak = 0;

        // For sales, ordinary lines show rb_kingak and consumption-tax lines (rb_shzeikbn 9) show
        // rb_tax.
        if ( rsRuisk.getString("rh_trisyu").equals("U")) {
            // 消費税でなければ金額をセット
            if ( rsRuisk.getInt("rb_shzeikbn") != 9 ) {
                wk_kingak = rsRuisk.getInt("rb_kingak");
            // 消費税の場合は消費税額をセット
            } else {
                wk_kingak = rsRuisk.getInt("rb_tax");
            }
        }

        // Payment lines always show rb_kingak.
        if ( rsRuisk.getString("rh_trisyu").equals("N") ) {
            wk_kingak = rsRuisk.getInt("rb_kingak");
        }

        String chk_ymd = " ";
        // The date shows only when it differs from the previous row; for example 20240405 yields
        // month 4 and day 5, each as a two-character field joined by a dot.
        if( rsRuisk.getInt("rh_syuymd") != this.ol_syuymd ) {
            int wk_mm = rsRuisk.getInt("rh_syuymd") % 10000 / 100;
            int wk_dd = rsRuisk.getInt("rh_syuymd") % 100;
            chk_ymd = edtRtn.intFixString(wk_mm, 2) + "."
                        + edtRtn.intFixString(wk_dd, 2);
        }else {
            chk_ymd = " ";
        }

        String chk_denno = " ";
        String chk_trikbn = " ";
        // Per transaction kind, index 2 is the kind label and indexes 3 to 5 are the signs for
        // quantity, unit price and amount.
        String[] sign_array = this.getKubun.getShowSign(
                rsRuisk.getInt("rh_trikbn"));

        // Slip number and kind label show only when either differs from the previous row, so a
        // multi-line slip lists them once.
        if( !rsRuisk.getString("rh_denno").equals(this.ol_denno)
                || rsRuisk.getInt("rh_trikbn") != this.ol_trikbn) {
            chk_denno = rsRuisk.getString("rh_denno")	;
            chk_trikbn = sign_array[2];
        }else {
            chk_denno = " ";
            chk_trikbn = " ";
        }

        // A "-" sign flips the value, so returns and discounts display as negative numbers.
        if ( sign_array[3].equals("-") ) {
            wk_suryo = wk_suryo * -1;
        }
        if ( sign_array[4].equals("-") ) {
            wk_tanka = wk_tanka * -1;
        }
        if ( sign_array[5].equals("-") ) {
            wk_kingak = wk_kingak * -1;
        }

        String chk_shocod = rsRuisk.getString("rb_shocod");
        String chk_shonam = rsRuisk.getString("rb_shonam");
        String chk_ktban = rsRuisk.getString("rb_ktban");
        String chk_zeikbn = "";
        // For sales rows: a customer flag rh_tkzeikbn of 1 marks every line tax-exempt; otherwise
        // rb_shzeikbn 0, 1 or 2 picks tax-excluded, tax-included or exempt, with a reduced-rate
        // suffix when rb_shzeiritkbn is non-zero; other codes leave the label empty.
        if ( rsRuisk.getString("rb_trisyu").equals("U") ) {
            if (rsRuisk.getInt("rh_tkzeikbn") == 1) {
                chk_zeikbn = "非課税";
            }else {
                switch(rsRuisk.getInt("rb_shzeikbn")) {
                case 0:
                    if(rsRuisk.getInt("rb_shzeiritkbn") == 0){
                        chk_zeikbn = "税抜";
                    }else {
                        chk_zeikbn = "税抜-軽減";
                    }
                    break;
                case 1:
                    if(rsRuisk.getInt("rb_shzeiritkbn") == 0){
                        chk_zeikbn = "税込";
                    }else {
                        chk_zeikbn = "税込-軽減";
                    }
                    break;
                case 2:
                    chk_zeikbn = "非課税";
                    break;
                }
            }
        } else {
            chk_zeikbn = "";
        }
        // Decimal places for quantity and unit price come from GyomCommon, padded to width 7.
        String chk_suryo = edtRtn.doubleToString(
                wk_suryo, 7, GyomCommon.pnt_su);
        String chk_tani = rsRuisk.getString("rb_tani");
        String chk_tanka = edtRtn.doubleToString(
                wk_tanka, 7, GyomCommon.pnt_tan);

        // 消費税の時の処理（商品名に消費税率・課税対象金額を入れる）
        if ( rsRuisk.getInt("rb_shzeikbn") == 9 ) {
            int wk_taxsubject1 = rsRuisk.getInt("rb_taxsubject1");
            int wk_taxrit1 = rsRuisk.getInt("rb_taxrit1");
            int wk_taxsubject2 = rsRuisk.getInt("rb_taxsubject2");
            int wk_taxrit2 = rsRuisk.getInt("rb_taxrit2");
            // マイナスの時は金額にマイナスをつける
            if ( sign_array[5].equals("-") ) {
                wk_taxsubject1 = wk_taxsubject1 * -1;
                wk_taxsubject2 = wk_taxsubject2 * -1;
            }
            chk_shocod = " ";
            chk_shonam = chk_shonam + "    ("
                          + Integer.toString(wk_taxrit1) + "％"
                          + "対象金額："
                          + edtRtn.intToString(wk_taxsubject1, 8)
                          + ")";
            chk_ktban = "  ("
                          + Integer.toString(wk_taxrit2) + "％"
                          + "対象金額："
                          + edtRtn.intToString(wk_taxsubject2, 8)
                          + ")";
            chk_suryo = " ";
            chk_tani = " ";
            chk_tanka = " ";
        }

        // 取引区分が入金の時は商品コード等をクリア
        if ( rsRuisk.getString("rh_trisyu").equals("N") ) {
            chk_shocod = " ";
            chk_ktban = " ";
            chk_suryo = " ";
            chk_tani = " ";
            chk_tanka = " ";
        }

        String chk_kingak = edtRtn.currencyToString(wk_kingak, 9);
        // The key row always stores the full slip number and kind label, even when the visible row
        // shows blanks.
        String chk_no =rsRuisk.getString("rh_denno");
        String chk_kb = sign_array[2];

        // 表示用テーブルと照会キー用テーブルに追加
        this.model1.addRow(new Object[] {chk_ymd, chk_denno, chk_trikbn,
                chk_shocod, chk_shonam, chk_ktban, chk_zeikbn,
                chk_suryo, chk_tani, chk_tanka, chk_kingak    });
        this.model2.addRow(new Object[] {chk_no, chk_kb});
        this.row++;
        // Stored after the row is added, so the next call compares against this row.
        this.ol_syuymd = rsRuisk.getInt("rh_syuymd");
        this.ol_trikbn = rsRuisk.getInt("rh_trikbn");
        this.ol_denno = rsRuisk.getString("rh_denno");
    }

    // ****************************************************************
    // 処理名称 : 明細表をクリア
    // 　引数   : なし
    // ****************************************************************
    private void clearTable() {
        // 明細表のクリア
        txt_code.setText("");
        txt_name.setText("");
        txt_simyy.setText("");
        txt_simmm.setText("");
        txt_simdd.setText("");

        txt_zenzan.setText("");
        txt_nyukin.setText("");
        txt_kuriks.setText("");
        txt_uriage.setText("");
        txt_henpin.setText("");
        txt_zeikin.setText("");
        txt_seikyu.setText("");

        // Counting down avoids skipping rows as indexes shift after each removal.
        for (int i = model1.getRowCount() - 1; i >= 0; i--) {
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1; i >= 0; i--) {
            model2.removeRow(i);
        }

    }

    // TableCellRendererによるレンダリングを行うテーブルセル用のクラス
    private static class MyRenderer extends DefaultTableCellRenderer {
        /**
         * One renderer instance draws every cell, so each branch sets the alignment explicitly
         * instead of relying on the previous cell's setting.
         */
        private static final long serialVersionUID = 1L;
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // Indexes follow cname1: date, slip, kind, tax and unit are centred; quantity, unit
            // price and amount are right-aligned; product code, name and spec are left-aligned.
            switch(column) {
            case 0:
            case 1:
            case 2:
            case 6:
            case 8:
                //中央寄せ設定
                setHorizontalAlignment(JLabel.CENTER);
                break;
            case 7:
            case 9:
            case 10:
                //右寄設定
                setHorizontalAlignment(JLabel.RIGHT);
                break;
            default:
                //左寄設定
                setHorizontalAlignment(JLabel.LEFT);
                break;
            }

            // Alternates white and light cyan by row; DefaultTableCellRenderer keeps this as the
            // unselected colour, so selected rows still use the table's selection colours.
            if(row % 2 == 0) {
                setBackground(new Color(255, 255, 255));
            }else {
                setBackground(new Color(240, 255, 255));
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
