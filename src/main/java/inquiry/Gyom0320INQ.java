/*
 * Swing dialog that searches sales-slip detail rows in the ruisk_v view and lets the user pick a
 * slip number by clicking a row. The search criteria are a shipping date range and prefix matches
 * on customer name, product name and model/spec. The constructor builds the screen through
 * setItem, fills in a default date range, clears the tables and enters input group G01. Pressing
 * Enter in any criteria field runs checkItem, then startDisplay, which builds SQL through
 * createWhere, adds rows through setDisplay and switches to group G99. In G99 only the zero-width
 * txt_ent field takes focus, and Enter there clears both tables and returns to G01; a row click
 * copies the slip number into the static jhno and hides the dialog.
 */
package inquiry;

import database.DaoSelect;
import database.DbToknam;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * The dialog's result is not returned: a row click leaves the chosen slip number in the static
 * jhno and only hides the dialog, while the return button hides and disposes it.
 */
public class Gyom0320INQ extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Passed as the program name to every readSequential, closeDB and logWrite call in this class.
     */
    private String prgname = "Gyom0320INQ";
    private Container contentPane = null;

    /**
     * Each field's focusGained sets this to that field's name, and checkItem sets it to "enter". A
     * field's focusLost validates only while this still names that field, so focus moves caused by
     * checkItem or by a group change do not rerun a single-field check and overwrite checkItem's
     * message.
     */
    private String itemName = null; // フォーカス取得時の項目名を保持
    /**
     * Shared by startDisplay and setDisplay. setDisplay overwrites it with the per-row customer
     * lookup, so the query logged on an SQLException is whichever one was built last.
     */
    private String sqlQuery = null; // SQL文メモリエリア
    /**
     * Current input group, either "G01" (criteria entry) or "G99" (results shown), handed straight
     * to setGroup.
     */
    private String grp = null;      // グループ

    private JButton rtn_btn = null;
    private JTable jTable1 = null;
    private JScrollPane jScrollPane1 = null;
    private DefaultTableModel model1;
    /**
     * Column 0 shows the slip number only on the first row of each slip; the full number for every
     * row is kept in model2.
     */
    private String[] cname1 = {"伝票№","区分","コード","得意先","出荷日","商品コード","商品","型番･規格","数量","単位","単価","金額"};
    /**
     * One blank starting row, which clearTable removes during setItem before any search runs.
     */
    private String[][] rowData1 = {{"","","","","","","","","","","",""}};
    private JTable jTable2 = null;
    private JScrollPane jScrollPane2 = null;
    private DefaultTableModel model2;
    /**
     * Single column of the hidden twin table. setDisplay adds one row here for each row it adds to
     * jTable1, always with the full slip number, so both tables share row indices.
     */
    private String[] cname2 = {"伝票№"};
    private String[][] rowData2 = {{""}};
    private JTextField txt_stryy = null;
    private JTextField txt_strmm = null;
    private JTextField txt_strdd = null;
    private JTextField txt_endyy = null;
    private JTextField txt_endmm = null;
    private JTextField txt_enddd = null;
    private JTextField txt_tkname = null;
    private JTextField txt_shname = null;
    private JTextField txt_ktban = null;
    /**
     * Zero-width field that holds focus while results are shown; see getTxtent.
     */
    private JTextField txt_ent = null;
    private JLabel lbl_ymd = null;
    private JLabel lbl_fromto = null;
    private JLabel lbl_tkname = null;
    private JLabel lbl_shname = null;
    private JLabel lbl_ktban = null;
    private JLabel lbl_msg = null;

    /**
     * Count of rows added by setDisplay since startDisplay last reset it to 0.
     */
    private int row;

    /**
     * Slip number chosen by the last row click. Being static and public, it outlives the dialog
     * and is not reset by a new search or by the return button.
     */
    public static String jhno;
    /**
     * Slip number of the previously fetched detail row. setDisplay compares against it to blank
     * the slip column on repeat rows of the same slip.
     */
    private String old_denno;

    /**
     * Used only for the per-row customer-name lookups in setDisplay, while daoSelect serves the
     * main detail cursor; startDisplay creates both and closes both.
     */
    private DbToknam dbToknam;
    private DaoSelect daoSelect;
    private ResultSet dtRuisk;
    private ResultSet dtToknam;

    /**
     * After every passing check this is replaced by a fresh ItemCheck(0, ""), and later check
     * calls run on that new instance.
     */
    private ItemCheck    itemCheck = new ItemCheck();
    private GetItem      getItem   = new GetItem();
    private EdtItem      edtRtn    = new EdtItem();
    private GetKubun     getKubun  = new GetKubun();
    private CalcRtn      calcRtn   = new CalcRtn();
    private GetWindowSize size      = new GetWindowSize();
    private LogWrite     logWrite   = new LogWrite();

    /**
     * When modal is true, the setVisible(true) at the end blocks until the dialog is hidden. Code
     * that constructs the dialog therefore reads jhno only after a row click or the return button.
     */
    public Gyom0320INQ(JDialog owner, String title, boolean modal) {
        super(owner, title, modal);

        SetLook setLook = new SetLook();
        // Applies the look and feel named in GyomCommon before any component is created.
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        // ウィンドウの大きさを計算する
        size = new GetWindowSize();
        // Passes a base size of 1420 x 830 together with the OS name; the two returned elements
        // become the width and height.
        int[] dimension = size.calcSize(GyomCommon.os_name, 1420, 830);
        setSize(dimension[0], dimension[1]);

        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);

        // Container生成
        contentPane = getContentPane();
        contentPane.setBackground(new Color(255, 255, 240));
        // Null layout, so every component below is placed by absolute setBounds coordinates and
        // moving one means editing its numbers by hand.
        contentPane.setLayout(null);

        // Set to an empty string rather than null so the equals calls in the focusLost handlers
        // cannot hit null before any field has gained focus.
        itemName = "";

        // Create / Display
        setItem();

        // 画面表示
        setVisible(true);
    } 

    /**
     * Lazily creates the return button. It is not focusable, so keyboard focus stays among the
     * text fields that setGroup controls.
     */
    private JButton getRtn_btn() {
        if (rtn_btn == null) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(1300, 10, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            rtn_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Hides, then disposes, and leaves jhno as it was.
                    setVisible(false);
                    dispose();
                }
            } );
        }
        return rtn_btn;
    }

    private JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            jScrollPane1 = new JScrollPane();
            // The pane is 1380 pixels wide, holding the 1360 pixels of preferred column widths set
            // in getJTable1.
            jScrollPane1.setBounds(20,80,1380,700);
            jScrollPane1.setViewportView(getJTable1());
        }
        return jScrollPane1;
    }

    private JTable getJTable1() {
        if (jTable1 == null) {
            // テーブルの定義
            model1 = new DefaultTableModel(rowData1, cname1) {
                private static final long serialVersionUID = 1L;
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            jTable1 = new JTable(model1);
            JTableHeader jHeader = jTable1.getTableHeader();
            // Columns can be neither resized nor reordered. This keeps view column indices equal
            // to model indices, which MyRenderer's switch on column relies on.
            jHeader.setResizingAllowed(false);
            jHeader.setReorderingAllowed(false);

            jTable1.setRowHeight(20);
            // AUTO_RESIZE_OFF keeps the preferred widths below instead of squeezing the columns
            // into the viewport.
            jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // table幅の微調整
            jTable1.getColumnModel().getColumn(0).setPreferredWidth(90);  //"伝票№"
            jTable1.getColumnModel().getColumn(1).setPreferredWidth(40);  //"区分"
            jTable1.getColumnModel().getColumn(2).setPreferredWidth(50);  //"コード"
            jTable1.getColumnModel().getColumn(3).setPreferredWidth(250); //"得意先"
            jTable1.getColumnModel().getColumn(4).setPreferredWidth(50);  //"出荷日"
            jTable1.getColumnModel().getColumn(5).setPreferredWidth(150); //"商品コード"
            jTable1.getColumnModel().getColumn(6).setPreferredWidth(250); //"商品"
            jTable1.getColumnModel().getColumn(7).setPreferredWidth(220); //"型番･規格"
            jTable1.getColumnModel().getColumn(8).setPreferredWidth(70);  //"数量"
            jTable1.getColumnModel().getColumn(9).setPreferredWidth(40);  //"単位"
            jTable1.getColumnModel().getColumn(10).setPreferredWidth(70); //"単価"
            jTable1.getColumnModel().getColumn(11).setPreferredWidth(80); //"金額"

            // Not focusable, so displaying results does not take focus from txt_ent in group G99;
            // mouse clicks still select rows.
            jTable1.setFocusable(false);
            jTable1.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // Both models get rows in step, so row i of jTable1 matches row i of jTable2.
                    // Reading from jTable2 gives the full slip number even where jTable1's slip
                    // cell is blank.
                    int i = jTable1.getSelectedRow();
                    if (i != -1) {
                       jhno = (String)jTable2.getValueAt(i,0);
                       // Hides without disposing; with a modal dialog this releases the
                       // setVisible(true) call blocked in the constructor.
                       setVisible(false);
                    }
                }
            } );
        }
        return jTable1;
    }

    private JScrollPane getJScrollPane2() {
        if (jScrollPane2 == null) {
            jScrollPane2 = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // Placed right of jScrollPane1 and, like jTable2, set invisible and never shown again
            // in this class; it only holds the slip numbers read by the row click.
            jScrollPane2.setBounds(1400,80,90,700);
            jScrollPane2.setViewportView(getJTable2());
            jScrollPane2.setVisible(false);
        }
        return jScrollPane2;
    }

    private JTable getJTable2() {
        if (jTable2 == null) {
            // テーブルの定義
            model2 = new DefaultTableModel(rowData2, cname2) {
                private static final long serialVersionUID = 1L;
                public boolean isCellEditable(int row, int column) {
                    return false;
                }
            };
            jTable2 = new JTable(model2);

            jTable2.setRowHeight(20);
            jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // table幅の微調整
            jTable2.getColumnModel().getColumn(0).setPreferredWidth(90);  //"伝票№"

            jTable2.setVisible(false);
        }
        return jTable2;
    }

    /**
     * Start year as two digits; the date checks add 2000. Enter validates every criterion,
     * searches and switches to the result group, while leaving the field validates only this part.
     */
    private JTextField getStryy() {
        if (txt_stryy == null) {
            txt_stryy = new JTextField();
            txt_stryy.setBounds(20, 35, 29, 24);
            // Input methods are off for this numeric field.
            txt_stryy.enableInputMethods(false);
            txt_stryy.setHorizontalAlignment(JTextField.RIGHT);
            txt_stryy.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // checkItem returns 0 only when every field passes. On failure it has
                        // already focused the bad field and shown the message, so nothing more
                        // happens here.
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            // G99 leaves only txt_ent focusable, so further keys go there rather
                            // than back into these criteria fields.
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                } 
           } );
            txt_stryy.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "txt_stryy";
                    // Yellow while focused, and reset to white in focusLost.
                    txt_stryy.setBackground(new Color(255, 255, 0));
                    txt_stryy.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    txt_stryy.setBackground(new Color(255, 255, 255));
                    // Skipped while checkItem has itemName set to "enter".
                    if (itemName.equals("txt_stryy")) {
                       chkStryy();
                    }
                } 
            } );
        }
        return txt_stryy;
    }

    /**
     * Start month; same Enter and focus handling as the start year, validated by chkStrmm.
     */
    private JTextField getStrmm() {
        if (txt_strmm == null) {
            txt_strmm = new JTextField();
            txt_strmm.setBounds(50, 35, 29, 24);
            txt_strmm.enableInputMethods(false);
            txt_strmm.setHorizontalAlignment(JTextField.RIGHT);
            txt_strmm.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
            txt_strmm.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "txt_strmm";
                    txt_strmm.setBackground(new Color(255,255,0));
                    txt_strmm.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    txt_strmm.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("txt_strmm")) {
                       chkStrmm();
                    }
                }
            } );
        }
        return txt_strmm;
    }

    /**
     * Start day; validated by chkStrdd when it loses focus.
     */
    private JTextField getStrdd() {
        if (txt_strdd == null) {
            txt_strdd = new JTextField();
            txt_strdd.setBounds(80, 35, 29, 24);
            txt_strdd.enableInputMethods(false);
            txt_strdd.setHorizontalAlignment(JTextField.RIGHT);
            txt_strdd.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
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
            } );
        }
        return txt_strdd;
    }

    /**
     * End year, which setItem pre-fills from today's date; validated by chkEndyy.
     */
    private JTextField getEndyy() {
        if (txt_endyy == null) {
            txt_endyy = new JTextField();
            txt_endyy.setBounds(130, 35, 29, 24);
            txt_endyy.enableInputMethods(false);
            txt_endyy.setHorizontalAlignment(JTextField.RIGHT);
            txt_endyy.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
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
            } );
        }
        return txt_endyy;
    }

    /**
     * End month; validated by chkEndmm.
     */
    private JTextField getEndmm() {
        if (txt_endmm == null) {
            txt_endmm = new JTextField();
            txt_endmm.setBounds(160, 35, 29, 24);
            txt_endmm.enableInputMethods(false);
            txt_endmm.setHorizontalAlignment(JTextField.RIGHT);
            txt_endmm.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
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
            } );
        }
        return txt_endmm;
    }

    /**
     * End day; validated by chkEnddd.
     */
    private JTextField getEnddd() {
        if (txt_enddd == null) {
            txt_enddd = new JTextField();
            txt_enddd.setBounds(190, 35, 29, 24);
            txt_enddd.enableInputMethods(false);
            txt_enddd.setHorizontalAlignment(JTextField.RIGHT);
            txt_enddd.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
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
            } );
        }
        return txt_enddd;
    }

    /**
     * Customer-name prefix. Unlike the date and model fields, input methods stay enabled here; the
     * text is checked by checkStrFul20.
     */
    private JTextField getTkname() {
        if (txt_tkname == null) {
            txt_tkname = new JTextField();
            txt_tkname.setBounds(220, 35, 249, 24);
            txt_tkname.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
            txt_tkname.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "txt_tkname";
                    txt_tkname.setBackground(new Color(255, 255, 0));
                    txt_tkname.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    txt_tkname.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("txt_tkname")) {
                        chkTkname();
                    }
                }
            } );
        }
        return txt_tkname;
    }

    /**
     * Product-name prefix with input methods enabled, checked by checkStrFul20 under the label
     * 商品名.
     */
    private JTextField getShname() {
        if (txt_shname == null) {
            txt_shname = new JTextField();
            txt_shname.setBounds(470, 35, 249, 24);
            txt_shname.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
            txt_shname.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "txt_shname";
                    txt_shname.setBackground(new Color(255, 255, 0));
                    txt_shname.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    txt_shname.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("txt_shname")) {
                        chkShname();
                    }
                }
            } );
        }
        return txt_shname;
    }

    /**
     * Model/spec prefix with input methods disabled, checked by checkStrHlf30.
     */
    private JTextField getKtban() {
        if (txt_ktban == null) {
            txt_ktban = new JTextField();
            txt_ktban.setBounds(720, 35, 219, 24);
            txt_ktban.enableInputMethods(false);
            txt_ktban.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if ( checkItem() == 0 ) {
                            // Data Select...
                            startDisplay();
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
           } );
            txt_ktban.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "txt_ktban";
                    txt_ktban.setBackground(new Color(255, 255, 0));
                    txt_ktban.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    txt_ktban.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("txt_ktban")) {
                        chkKtban();
                    }
                }
            } );
        }
        return txt_ktban;
    }

    /**
     * Zero width, so it is never visible. In group G99 it is the only focusable field and receives
     * the keys; Enter here clears both tables and returns to group G01 with focus on the start
     * year.
     */
    private JTextField getTxtent() {
        if (txt_ent == null) {
            txt_ent = new JTextField();
            txt_ent.setBounds(1020, 10, 0, 19);
            txt_ent.setBackground(new Color (255, 255, 220));
            txt_ent.setHorizontalAlignment(JTextField.RIGHT);
            txt_ent.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        clearTable();
                        grp = "G01";
                        setGroup(grp);
                    }
                }
            } );
        }
        return txt_ent;
    }


    /**
     * Creates the labels, adds every component, pre-fills the dates, clears the tables and selects
     * group G01. The getters must run here before lockAll and setGroup, which dereference the
     * fields those getters create.
     */
    private void setItem() {
        lbl_ymd = new JLabel();
        lbl_ymd.setBounds(20, 15, 199, 19);
        lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_ymd.setBackground(new Color(230, 230, 230));
        lbl_ymd.setOpaque(true);
        lbl_ymd.setBorder(new LineBorder(Color.BLACK));
        lbl_ymd.setText("日　　　付");

        lbl_fromto = new JLabel();
        lbl_fromto.setBounds(110, 35, 19, 24);
        lbl_fromto.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_fromto.setBackground(new Color(230, 230, 230));
        lbl_fromto.setOpaque(true);
        lbl_fromto.setBorder(new LineBorder(Color.BLACK));
        lbl_fromto.setText("\uff5e");

        lbl_tkname = new JLabel();
        lbl_tkname.setBounds(220, 15, 249, 19);
        lbl_tkname.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_tkname.setBackground(new Color(230, 230, 230));
        lbl_tkname.setOpaque(true);
        lbl_tkname.setBorder(new LineBorder(Color.BLACK));
        lbl_tkname.setText("得　意　先　名");

        lbl_shname = new JLabel();
        lbl_shname.setBounds(470, 15, 249, 19);
        lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_shname.setBackground(new Color(230, 230, 230));
        lbl_shname.setOpaque(true);
        lbl_shname.setBorder(new LineBorder(Color.BLACK));
        lbl_shname.setText("商　　品　　名");

        lbl_ktban = new JLabel();
        lbl_ktban.setBounds(720, 15, 219, 19);
        lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_ktban.setBackground(new Color(230, 230, 230));
        lbl_ktban.setOpaque(true);
        lbl_ktban.setBorder(new LineBorder(Color.BLACK));
        lbl_ktban.setText("型　番・規　格");

        lbl_msg = new JLabel();
        lbl_msg.setBounds(20, 60, 300, 19);
        lbl_msg.setForeground(Color.red);
        lbl_msg.setText("");

        // Adding through the lazy getters is what creates each component; txt_endyy and the other
        // fields are non-null only after these calls, and the date filling below depends on that.
        contentPane.add(getJScrollPane1(), null);
        contentPane.add(getJScrollPane2(), null);
        contentPane.add(lbl_ymd);
        contentPane.add(lbl_fromto);
        contentPane.add(lbl_tkname);
        contentPane.add(lbl_shname);
        contentPane.add(lbl_ktban);
        contentPane.add(lbl_msg);
        contentPane.add(getRtn_btn(), null);
        contentPane.add(getStryy(), null);
        contentPane.add(getStrmm(), null);
        contentPane.add(getStrdd(), null);
        contentPane.add(getEndyy(), null);
        contentPane.add(getEndmm(), null);
        contentPane.add(getEnddd(), null);
        contentPane.add(getTkname(), null);
        contentPane.add(getShname(), null);
        contentPane.add(getKtban(), null);
        contentPane.add(getTxtent(), null);

        // システム日付から年月日を求める
        int wk_yy = 0;
        int wk_mm = 0;
        int wk_dd = 0;
        int wk_ymd = 0;
        // Splits today's eight-digit value. Taking % 1000000 / 10000 keeps the third and fourth
        // digits as the two-digit year, % 10000 / 100 keeps the month and % 100 the day.
        // Integer.toString drops leading zeros, so month 3 shows as "3".
        wk_ymd = getItem.getNowymd();
        wk_yy = (wk_ymd % 1000000) / 10000;
        wk_mm = (wk_ymd % 10000) / 100;
        wk_dd = (wk_ymd % 100);
        txt_endyy.setText(Integer.toString(wk_yy));
        txt_endmm.setText(Integer.toString(wk_mm));
        txt_enddd.setText(Integer.toString(wk_dd));
        // The start fields get the value calcDate returns for ("before", today, 7), split the same
        // way, so the default range ends today.
        wk_ymd = calcRtn.calcDate("before", wk_ymd, 7);
        wk_yy = (wk_ymd % 1000000) / 10000;
        wk_mm = (wk_ymd % 10000) / 100;
        wk_dd = (wk_ymd % 100);
        txt_stryy.setText(Integer.toString(wk_yy));
        txt_strmm.setText(Integer.toString(wk_mm));
        txt_strdd.setText(Integer.toString(wk_dd));

        // テーブルの初期化
        clearTable();

        // 入力グループへ
        grp = "G01";
        setGroup(grp);

    } // setItem

    /**
     * Baseline for setGroup: disables the return button and makes every text field unfocusable, so
     * a group gets only what setGroup turns back on.
     */
    private void lockAll() {
        rtn_btn.setEnabled(false);
        txt_stryy.setFocusable(false);
        txt_strmm.setFocusable(false);
        txt_strdd.setFocusable(false);
        txt_endyy.setFocusable(false);
        txt_endmm.setFocusable(false);
        txt_enddd.setFocusable(false);
        txt_tkname.setFocusable(false);
        txt_shname.setFocusable(false);
        txt_ktban.setFocusable(false);
        txt_ent.setFocusable(false);
        return;
    }

    /**
     * Any group string other than G01 or G99 leaves everything locked by lockAll.
     */
    private void setGroup(String grp) {
        lockAll();
        if (grp.equals("G01")) {       // Start Input
            rtn_btn.setEnabled(true);
            txt_stryy.setFocusable(true);
            txt_strmm.setFocusable(true);
            txt_strdd.setFocusable(true);
            txt_endyy.setFocusable(true);
            txt_endmm.setFocusable(true);
            txt_enddd.setFocusable(true);
            txt_tkname.setFocusable(true);
            txt_shname.setFocusable(true);
            txt_ktban.setFocusable(true);
            // Focus is requested after the fields are focusable again, because the request would
            // not succeed on an unfocusable field.
            txt_stryy.requestFocusInWindow();
        }
        if (grp.equals("G99")) {       // 検索結果表示中
            rtn_btn.setEnabled(true);
            txt_ent.setFocusable(true);
            txt_ent.requestFocusInWindow();
        }
        return;
    }

    /**
     * Removes rows from the last index down, so each index stays valid while the remaining rows
     * shift.
     */
    private void clearTable() {
        // テーブルの初期化
        for (int i = model1.getRowCount() - 1; i >= 0; i--) {
            model1.removeRow(i);
        }
        for (int i = model2.getRowCount() - 1; i >= 0; i--) {
            model2.removeRow(i);
        }
        return;
    }

    /**
     * Turns an ItemCheck result into 0 or 1 and mirrors it in lbl_msg. A zero return code clears
     * the message; any other code shows getErrmsg and yields 1.
     */
    private int setRtnCode(ItemCheck lnkobj) {
        int rtncode = 0;
        if ( lnkobj.getRtncode() == 0 ) {
            lbl_msg.setText("");
            rtncode = 0;
        } else {
            lbl_msg.setText(lnkobj.getErrmsg());
        	rtncode = 1;
        }
        return rtncode;
    }

    /**
     * Empty text passes; otherwise checkYear decides. On success a fresh ItemCheck(0, "") clears
     * lbl_msg. The other single-field checks below follow the same pattern with their own
     * ItemCheck method and label.
     */
    private int chkStryy() {
        if ( txt_stryy.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkYear(txt_stryy.getText(), "年")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    private int chkStrmm() {
        if ( txt_strmm.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkMonth(txt_strmm.getText(), "月")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    private int chkStrdd() {
        if ( txt_strdd.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkDay(txt_strdd.getText(), "日")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * Checks the whole start date. Empty or unparsable parts count as 0, and when all three are 0
     * the date is treated as absent and passes.
     */
    private int chkStrymd() {
        int wk_yy = 0;
        try {
           wk_yy = Integer.parseInt(txt_stryy.getText());
        } catch ( NumberFormatException e ) {
        }
        int wk_mm = 0;
        try {
           wk_mm = Integer.parseInt(txt_strmm.getText());
        } catch ( NumberFormatException e ) {
        }
        int wk_dd = 0;
        try {
           wk_dd = Integer.parseInt(txt_strdd.getText());
        } catch ( NumberFormatException e ) {
        }
        if ( ( wk_yy == 0 ) &&
             ( wk_mm == 0 ) &&
             ( wk_dd == 0 ) ) {
            return 0;
        }
        // Composes yyyymmdd with the year as 2000 + yy, so the month and day fill fixed digit
        // positions: month 3 adds 300 and day 9 adds 9.
        int wk_ymd = (wk_yy + 2000) * 10000 + (wk_mm * 100) + wk_dd;
        String strymd = Integer.toString(wk_ymd);
        if ( setRtnCode(itemCheck.checkYmd( strymd, "開始年月日")) != 0 ) {
                return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    private int chkEndyy() {
        if ( txt_endyy.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkYear(txt_endyy.getText(), "年")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    private int chkEndmm() {
        if ( txt_endmm.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkMonth(txt_endmm.getText(), "月")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    private int chkEnddd() {
        if ( txt_enddd.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkDay(txt_enddd.getText(), "日")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * Checks the whole end date the same way, under the label 終了年月日; its all-zero branch also
     * clears lbl_msg.
     */
    private int chkEndymd() {
        int wk_yy = 0;
        try {
           wk_yy = Integer.parseInt(txt_endyy.getText());
        } catch ( NumberFormatException e ) {
        }
        int wk_mm = 0;
        try {
           wk_mm = Integer.parseInt(txt_endmm.getText());
        } catch ( NumberFormatException e ) {
        }
        int wk_dd = 0;
        try {
           wk_dd = Integer.parseInt(txt_enddd.getText());
        } catch ( NumberFormatException e ) {
        }
        if ( ( wk_yy == 0 ) &&
             ( wk_mm == 0 ) &&
             ( wk_dd == 0 ) ) {
                 itemCheck = new ItemCheck(0, "");
                 setRtnCode(itemCheck);
                 return 0;
        }
        int wk_ymd = (wk_yy + 2000) * 10000 + (wk_mm * 100) + wk_dd;
        String strymd = Integer.toString(wk_ymd);
        if ( setRtnCode(itemCheck.checkYmd( strymd, "終了年月日")) != 0 ) {
                return 1;
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * A non-empty customer name must pass checkStrFul20 under the label 得意先名.
     */
    private int chkTkname() {
        if ( txt_tkname.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkStrFul20(txt_tkname.getText(), "得意先名")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    private int chkShname() {
        if ( txt_shname.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkStrFul20(txt_shname.getText(), "商品名")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * A non-empty model/spec must pass checkStrHlf30.
     */
    private int chkKtban() {
        if ( txt_ktban.getText().length() != 0 ) {
            if ( setRtnCode(itemCheck.checkStrHlf30(txt_ktban.getText(), "型番･規格")) != 0) {
                return 1;
            }
        }
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * Runs every check in screen order and stops at the first failure. It focuses the failing
     * field (the year field for a bad combined date) and returns 1; it returns 0 only when all
     * checks pass.
     */
    private int checkItem() {
        int rtncd = 0;
        // Set before any focus request so the focusLost handlers skip their own checks during this
        // validation.
        itemName = "enter";
        rtncd = chkStryy();
        if (rtncd != 0) {
            txt_stryy.requestFocusInWindow();
            return 1;
        }
        rtncd = chkStrmm();
        if (rtncd != 0) {
            txt_strmm.requestFocusInWindow();
            return 1;
        }
        rtncd = chkStrdd();
        if (rtncd != 0) {
            txt_strdd.requestFocusInWindow();
            return 1;
        }
        rtncd = chkStrymd();
        if (rtncd != 0) {
            txt_stryy.requestFocusInWindow();
            return 1;
        }
        rtncd = chkEndyy();
        if (rtncd != 0) {
            txt_endyy.requestFocusInWindow();
            return 1;
        }
        rtncd = chkEndmm();
        if (rtncd != 0) {
            txt_endmm.requestFocusInWindow();
            return 1;
        }
        rtncd = chkEnddd();
        if (rtncd != 0) {
            txt_enddd.requestFocusInWindow();
            return 1;
        }
        rtncd = chkEndymd();
        if (rtncd != 0) {
            txt_endyy.requestFocusInWindow();
            return 1;
        }
        rtncd = chkTkname();
        if (rtncd != 0) {
            txt_tkname.requestFocusInWindow();
            return 1;
        }
        rtncd = chkShname();
        if (rtncd != 0) {
            txt_shname.requestFocusInWindow();
            return 1;
        }
        rtncd = chkKtban();
        if (rtncd != 0) {
            txt_ktban.requestFocusInWindow();
            return 1;
        }
        return 0;
    }

    /**
     * Runs the search by reading the detail cursor in slip order, adding each visible row through
     * setDisplay, then installing MyRenderer. On SQLException it shows データベース異常, logs the query
     * and stack trace, and returns.
     */
    private void startDisplay() {
        // Resets the per-search state used by setDisplay. The tables themselves are cleared by
        // txt_ent's Enter before the next search can start.
        row = 0;
        old_denno = "";
        try {
            daoSelect = new DaoSelect();
            dbToknam  = new DbToknam();
            dtRuisk  = null;
            dtToknam = null;

            sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + " *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " ruisk_v";// ビュー
            sqlQuery = sqlQuery + createWhere();
            sqlQuery = sqlQuery + " ORDER BY";
            // Ordering by slip number keeps the rows of one slip adjacent, which setDisplay's
            // blanking of repeated slip numbers depends on.
            sqlQuery = sqlQuery + " ruisk_v.rh_denno";
            sqlQuery = sqlQuery + " LIMIT";
            // Caps the number of fetched detail rows at GyomCommon.listLimit.
            sqlQuery = sqlQuery + " " + GyomCommon.listLimit;

            dtRuisk = daoSelect.readSequential(sqlQuery, prgname);

            // A null from readSequential or readNext ends the loop, so an empty result leaves both
            // tables empty.
            while (dtRuisk != null) {
                // rb_shzeikbn が 9 の明細は表示しない
                if (dtRuisk.getInt("rb_shzeikbn") != 9) {
                    setDisplay(dtRuisk);
                }
                // Updated for every fetched row, including rows hidden because rb_shzeikbn is 9.
                old_denno = dtRuisk.getString("rb_denno");
                dtRuisk = daoSelect.readNext();
            }

            // Registered for Object.class, and DefaultTableModel reports Object for every column,
            // so it renders all of jTable1's cells.
            jTable1.setDefaultRenderer(Object.class, new MyRenderer());
        } catch (SQLException e) {
            String msg = "データベース異常";
            lbl_msg.setText(msg);
            logWrite.logWrite(prgname,
                              msg,
                              e.getStackTrace(),
                              e.getClass().getName(),
                              e.getMessage(),
                              sqlQuery);
            e.printStackTrace();
            return;
        } finally {
            // Runs on success and after the catch's return alike, so both readers are closed in
            // every case.
            daoSelect.closeDB(prgname);
            dbToknam.closeDB(prgname);
        }
        return;
    }

    // 文字列リテラルに埋め込む値をエスケープする
    private String escapeSql(String value) {
        // Doubles every backslash and every single quote so the value can sit inside a '...' SQL
        // literal. For example, it's becomes it''s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Always restricts to rh_trisyu 'U' and an empty rh_taino, then appends optional conditions
     * joined with AND.
     */
    private String createWhere() {
        String sqlWhere = "";

        sqlWhere = sqlWhere + " WHERE";
        sqlWhere = sqlWhere + "     ruisk_v.rh_trisyu = 'U'";//Uのみ抽出
        sqlWhere = sqlWhere + " AND ruisk_v.rh_taino = ''";//rh_taino が空のもののみ

        // A date bound is added only when all three parts are non-empty, so a partly filled date
        // adds no bound. The parts are composed as yyyymmdd and compared as a number.
        if (txt_stryy.getText().length() != 0 && 
            txt_strmm.getText().length() != 0 && 
            txt_strdd.getText().length() != 0) {
            int wk_yy = Integer.parseInt(txt_stryy.getText());
            int wk_mm = Integer.parseInt(txt_strmm.getText());
            int wk_dd = Integer.parseInt(txt_strdd.getText());
            int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

            sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd >= " + wk_ymd;
        }

        if (txt_endyy.getText().length() != 0 && 
            txt_endmm.getText().length() != 0 && 
            txt_enddd.getText().length() != 0) {
            int wk_yy = Integer.parseInt(txt_endyy.getText());
            int wk_mm = Integer.parseInt(txt_endmm.getText());
            int wk_dd = Integer.parseInt(txt_enddd.getText());
            int wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;

            sqlWhere = sqlWhere + " AND ruisk_v.rh_syuymd <= " + wk_ymd;
        }

        if (txt_tkname.getText().length() != 0) {
            // The emptiness test uses the untrimmed text. A value of only spaces therefore passes
            // it and trims to an empty prefix, giving LIKE '%'.
            String wk_tkname = escapeSql(txt_tkname.getText().trim());
            // The customer filter goes through toknam_m, keeping slips whose customer code belongs
            // to a tk_name starting with the entered text.
            sqlWhere = sqlWhere + " AND ruisk_v.rh_torcod in " +
                                    "(select tk_code from toknam_m where tk_name LIKE '" + wk_tkname + "%')";
        }

        if (txt_shname.getText().length() != 0) {
            String wk_shname = escapeSql(txt_shname.getText().trim());
            // Prefix match on the product name stored on the detail row.
            sqlWhere = sqlWhere + " AND ruisk_v.rb_shonam LIKE '" + wk_shname + "%'";
        }

        if (txt_ktban.getText().length() != 0) {
            String wk_ktban = escapeSql(txt_ktban.getText().trim());
            sqlWhere = sqlWhere + " AND ruisk_v.rb_ktban LIKE '" + wk_ktban + "%'";
        }

        return sqlWhere;
    }

    /**
     * Adds one row to each model for the current cursor row. The parameter shadows the dtRuisk
     * field but is the same cursor that startDisplay passes in.
     */
    private void setDisplay(ResultSet dtRuisk) throws SQLException {
        String wrk_denno   = null;
        String chk_denno   = null;
        String chk_trikbn  = null;
        String chk_torcod  = null;
        String chk_tornam  = null;
        String chk_syuymd  = null;
        String chk_shocod  = null;
        String chk_shonam  = null;
        String chk_ktban   = null;
        String chk_suryo   = null;
        String chk_tani    = null;
        String chk_tanka   = null;
        String chk_kingak  = null;

        wrk_denno = dtRuisk.getString("rh_denno");
        // chk_denno stays null, shown as blank, when this slip number equals the previous fetched
        // row's number.
        if ( ! dtRuisk.getString("rh_denno").equals(old_denno) ) {
            chk_denno = dtRuisk.getString("rh_denno");
        }

        String[] show_array = getKubun.getShowKubunName(dtRuisk.getInt("rh_trikbn"));
        // Element 1 of the array from getShowKubunName is shown in the 区分 column.
        chk_trikbn = show_array[1];

        chk_torcod = edtRtn.intToString(dtRuisk.getInt("rh_torcod"), 6);

        // 得意先マスタより得意先名を得る
        sqlQuery = "";
        sqlQuery = sqlQuery + " SELECT";
        sqlQuery = sqlQuery + "  *";
        sqlQuery = sqlQuery + " FROM";
        sqlQuery = sqlQuery + "  toknam_m";
        sqlQuery = sqlQuery + " WHERE ";
        // The code is concatenated as an int, so no quoting is needed; one lookup query runs for
        // each displayed row.
        sqlQuery = sqlQuery + "  tk_code = " + dtRuisk.getInt("rh_torcod");
        dtToknam = dbToknam.readSequential(sqlQuery, prgname);
        // A null result means no matching customer, and the name cell becomes empty.
        if (dtToknam != null) {
            chk_tornam = dtToknam.getString("tk_name");
        } else {
            chk_tornam = "";
        }

        // Only the month and day of the eight-digit ship date are shown, as two fixed-width pieces
        // joined by a dot.
        int wk_mm = (dtRuisk.getInt("rh_syuymd") % 10000) / 100;
        int wk_dd = (dtRuisk.getInt("rh_syuymd") % 100);
        chk_syuymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);

        chk_shocod = dtRuisk.getString("rb_shocod");
        chk_shonam = dtRuisk.getString("rb_shonam");
        chk_ktban = dtRuisk.getString("Rb_ktban");

        // Quantity and unit price are formatted with the pnt_su and pnt_tan settings from
        // GyomCommon.
        chk_suryo = edtRtn.doubleToString(dtRuisk.getDouble("rb_suryo"), 8, GyomCommon.pnt_su);

        chk_tani = dtRuisk.getString("Rb_tani");

        chk_tanka = edtRtn.doubleToString(dtRuisk.getDouble("rb_tanka"), 8, GyomCommon.pnt_tan);

        chk_kingak = edtRtn.intToString(dtRuisk.getInt("rb_kingak"), 8);

        model1.addRow(new Object[] {chk_denno,
                                   chk_trikbn,
                                   chk_torcod,
                                   chk_tornam,
                                   chk_syuymd,
                                   chk_shocod,
                                   chk_shonam,
                                   chk_ktban,
                                   chk_suryo,
                                   chk_tani,
                                   chk_tanka,
                                   chk_kingak
                                   });

        // Always the full slip number, which keeps this model in step with model1 for the row
        // click.
        model2.addRow(new Object[] {wrk_denno});

        row++;
        return;
    }


    /**
     * Renders jTable1's cells with per-column alignment and alternating row colours.
     */
    private static class MyRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table,
                                             Object value,
                                             boolean isSelected,
                                             boolean hasFocus,
                                             int row,
                                             int column) {

            // Slip number, category, ship date and unit are centred; code, quantity, price and
            // amount are right-aligned; the rest are left-aligned.
            switch (column) {
            case 0:
            case 1:
            case 4:
            case 9:
                setHorizontalAlignment(SwingConstants.CENTER);
                break;
            case 2:
            case 8:
            case 10:
            case 11:
                setHorizontalAlignment(SwingConstants.RIGHT);
                break;
            default:
                setHorizontalAlignment(SwingConstants.LEFT);
                break;
            }

            // Even rows are white and odd rows pale cyan. setBackground on a
            // DefaultTableCellRenderer sets its unselected colour, so selected rows still take the
            // table's selection colour in the super call.
            if (row % 2 == 0) {
                setBackground(new Color(255,255,255));
            } else {
                setBackground(new Color(240,255,255));
            }

            return super.getTableCellRendererComponent(table,
                                                       value,
                                                       isSelected,
                                                       hasFocus,
                                                       row,
                                                       column);
        }
    } // MyRenderer

 } // Gyom0320INQ
