/*
 * Swing dialog that sets the payable balance of one supplier: the user types, looks up or steps to
 * a supplier code, the dialog loads the name from sirnam_m and the balance from sirkzn_m, and an
 * edited balance is written back. Input moves through groups G01 (code), G02 (balance) and G99
 * (confirm), each entered through setGroup, which locks every control and then opens only that
 * group's ones. The update runs as one transaction: the zero-dated rows of sirkzn_m and sirszn_m
 * are updated or inserted, then each later-dated row is rewritten with a balance carried forward
 * in the shared wk_ fields.
 */
package evrevan;

import connect.CnPostgres;

import database.DaoUpdate;
import database.DbSirkzn;
import database.DbSirnam;
import database.DbSirszn;

import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * All screen state lives in instance fields; grp and itemName together decide which validation,
 * focus move and group change each listener performs.
 */
public class Gyom6211 extends JDialog
{
	private static final long serialVersionUID = 1L;

	/* ---------------------------------------------------------------- */
    /* 販売管理システム                          */
    /* 仕入先残高更新                              */
    /* PROGRAM : Gyom6211                                       */
    /* ---------------------------------------------------------------- */
    private String                   prgname = "Gyom6211";
    /**
     * Holds this dialog so anonymous listeners can pass it as the owner of the inquiry dialog,
     * since inside a listener "this" is the listener object.
     */
    private JDialog                  dialog  = null;
    //  画面オブジェクト Dialog
    private Container                c           = null;
    /**
     * Name of the field or button last acted on. Focus-loss checks run only while it still names
     * that field, and checkCode and chkItem replace it with "enter", so the focus loss caused by
     * their own focus move does not validate a second time.
     */
    private String                   itemName    = null;
    /**
     * Kept in a field so every catch block can pass the last statement built to logWrite.
     */
    private String                   sqlQuery    = null;
    /**
     * Current input group (G01, G02 or G99); cancelRtn reads it to decide how far to step back.
     */
    private String                   grp         = null;
    private JButton                  end_btn     = null;
    private JButton                  sir_btn     = null;
    private JButton                  can_btn     = null;
    private JButton                  upt_btn     = null;
    private JButton                  btn_next    = null;  // 次へ
    private JButton                  btn_prir    = null;  // 前へ
    /**
     * Static, so one field is shared by every instance of this class; initClear resets it so that
     * getTxt_code builds a fresh field for this dialog.
     */
    private static JTextField                txt_code    = null;  // 仕入先コード
    private JTextField               txt_name    = null;  // 仕入先名
    private JTextField               txt_kaizan  = null;  // 買掛残高
    /**
     * Hidden field holding the code of the last loaded supplier as text. setPrir and setNext step
     * from this value, not from txt_code, so typing a code does not move the stepping origin until
     * that code has been loaded.
     */
    private JTextField               txt_svcode  = null;
    private JLabel                   lbl_name    = null;  // 項目表題
    private JLabel                   lbl_kaizan  = null;  // 項目表題
    /**
     * Receives error text from setRtnCode and the database methods; a successful check clears it.
     */
    private JLabel                   lbl_msg     = null;  // ﾒｯｾｰｼﾞ
    //  残高計算用ワーク
    private int                      wk_zenzan   = 0; 
    /**
     * Work fields for the running balance, shared by updateKaiNext and updateSihNext. wk_zenzan is
     * the balance carried into the next row; the others hold one row's amounts and are recomputed
     * on every pass. Each method sets wk_zenzan first, so nothing carries from one table to the
     * other.
     */
    private int                      wk_gensih   = 0; 
    private int                      wk_tegsih   = 0; 
    private int                      wk_sonsih   = 0; 
    private int                      wk_siire    = 0; 
    private int                      wk_henpin   = 0; 
    private int                      wk_zeikin   = 0; 
    private int                      wk_touzan   = 0; 
    //  インスタンス
    private DbSirnam                 dbSirnam;
    /**
     * Database helpers are created anew inside each method that uses them and closed in that
     * method's finally block.
     */
    private DbSirszn                 dbSirszn;
    private DbSirkzn                 dbSirkzn;
    private DaoUpdate                daoUpdate;
    //  クラス
    private ResultSet                dtSirnam;
    /**
     * A null result is treated as "no matching row", and columns are read straight after the null
     * test, so these sets are expected to be positioned on their first row already.
     */
    private ResultSet                dtSirszn;
    private ResultSet                dtSirkzn;
    private GetItem                  getItem  = new GetItem();
    private EdtItem                  edtRtn   = new EdtItem();
    private ItemCheck                itemCheck = new ItemCheck();
    private GetWindowSize            size      = new GetWindowSize();
    private LogWrite                 logWrite = new LogWrite();

    //  ｺﾝｽﾄﾗｸﾀ
    public Gyom6211(JDialog f, String title, boolean modal)
    {
        // calcSize gets the OS name and a 360 by 280 base size; its first two results become the
        // dialog's width and height.
        super(f, title, modal);

        dialog = this;

        SetLook                      setLook   = new SetLook();
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);                      //  Look

        size = new GetWindowSize();
        int[] dimension = size.calcSize(GyomCommon.os_name, 360, 280);
        setSize(dimension[0], dimension[1]);
        setLocationRelativeTo(null);                                 // 画面位置取得
        c = getContentPane();
        c.setBackground(new Color(240, 240, 255)); //背景色の変更
        // With no layout manager, every component relies on the setBounds call made when it is
        // built.
        c.setLayout(null);   //絶対位置レイアウト

        // Must run before setItem: the getters build a control only when its field is null, so
        // without this reset the static txt_code from an earlier dialog would be reused.
        initClear();  // Field変数の初期化処理

        itemName = "";
        setItem(); // 画面オブジェクト設定処理
        grp  = "G01";
        // The screen always opens in code entry.
        setGroup(grp);  // グループ設定処理

        // When the dialog is modal, this call returns only after the dialog is hidden, so the
        // constructor does not finish while the screen is in use.
        setVisible(true);
    }

    // 基本インターフェース設定処理
    // 戻るボタン設定処理
    private JButton getEnd_btn() {
        if (end_btn == null) {
            end_btn = new JButton();
            end_btn.setBounds(240, 5, 100, 30);
            end_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            end_btn.setText("戻　る");
            // Buttons are not focusable, so clicking one leaves focus in the current text field
            // and does not fire that field's focus-loss check.
            end_btn.setFocusable(false);
            //  戻るボタン押下時のアクションリスナー追加
            end_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    //  戻るボタン押下処理
                    Gyom6211.this.setVisible(false);
                    // Disposing releases the window; for a modal dialog this lets the setVisible
                    // call in the constructor return to the caller.
                    Gyom6211.this.dispose();
                }
            });
        }
        return end_btn;
    }

    // 前へボタン設定処理
    private JButton getBtn_prir() {
        if (btn_prir == null) {
            btn_prir = new JButton();
            btn_prir.setBounds(20, 50, 49, 19);
            btn_prir.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            btn_prir.setText("＜");
            btn_prir.setFocusable(false);
            //  前へボタン押下時のアクションリスナー追加
            btn_prir.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    //  前へボタン押下処理
                    itemName = "btnprir";
                    // setPrir only puts the neighbouring code into txt_code; checkCode then loads
                    // its name and balance and updates txt_svcode. The screen moves to G02 even
                    // when checkCode reports an error, because its result is not tested here.
                    if (setPrir() == 0) {
                         checkCode();
                         grp  = "G02";
                         setGroup(grp);
                       }
                }
            });
        }
        return btn_prir;
    }

    // 次へボタン設定処理
    private JButton getBtn_next() {
        if (btn_next == null) {
            btn_next = new JButton();
            btn_next.setBounds(90, 50, 49, 19);
            btn_next.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            btn_next.setText("＞");
            btn_next.setFocusable(false);
            //  次へボタン押下時のアクションリスナー追加
            btn_next.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    //  次へボタン押下処理
                    itemName = "btnnext";
                    // Same sequence as the previous button, with setNext finding the next higher
                    // code.
                    if (setNext() == 0) {
                        checkCode();
                        grp  = "G02";
                        setGroup(grp);
                    }
                }
            });
        }
        return btn_next;
    }

    // 仕入先照会ボタン設定処理
    private JButton getSir_btn() {
        if (sir_btn == null) {
            sir_btn = new JButton();
            sir_btn.setBounds(20, 80, 69, 19);
            sir_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            sir_btn.setText("ｺｰﾄﾞ");
            sir_btn.setFocusable(false);
            //  仕入先照会ボタン押下時のアクションリスナー追加
            sir_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    //  仕入先照会ボタン押下処理
                    itemName = "btnsir";
                    // The inquiry dialog is owned by this dialog and opened with the modal flag
                    // set.
                    new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
                    // The chosen code is read from Gyom0220INQ's static sv_srcode. Focus returns
                    // to the code field, so pressing Enter or leaving it validates the value.
                    txt_code.setText(Gyom0220INQ.sv_srcode);
                    txt_code.requestFocusInWindow();
                }
            });
        }
        return sir_btn;
    }

    // 取消ボタン設定処理
    private JButton getCan_btn() {
        if (can_btn == null) {
            can_btn = new JButton();
            can_btn.setBounds(240, 200, 100, 30);
            can_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            can_btn.setText("取　消");
            can_btn.setFocusable(false);
            //  取消ボタン押下時のアクションリスナー追加
            can_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    //  取消ボタン押下処理
                    itemName = "btncan";
                    // Cancel steps back according to the group the screen is in at the moment of
                    // the press.
                    cancelRtn(grp);
                }
            });
            //  取消ボタン押下時のキーリスナー追加
            can_btn.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        //  取消ボタン押下時処理
                        itemName = "btncan";
                        cancelRtn(grp);
                    }
                }
            });
            //  取消ボタン押下時のフォーカスリスナー追加
            can_btn.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    // Red text marks the button that Enter will trigger; on focus loss the colour
                    // returns to the look-and-feel default.
                    can_btn.setForeground(new Color(255,0,0));
                }
                @Override
                public void focusLost(FocusEvent e) {
                    can_btn.setForeground(UIManager.getColor("Button.foreground"));
                }
            });
        }
        return can_btn;
    }

    // 更新ボタン設定処理
    private JButton getUpt_btn() {
        if (upt_btn == null) {
            upt_btn = new JButton();
            upt_btn.setBounds(80, 200, 100, 30);
            upt_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            upt_btn.setText("更　新");
            upt_btn.setFocusable(false);
            //  更新ボタン押下時のアクションリスナー追加
            upt_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    //  更新ボタン押下処理
                    itemName = "btnupt";
                    // updateData returns nothing, so the fields are cleared and the screen returns
                    // to G01 even when the user answered No or the update failed.
                    updateData();
                    clearAll();
                    grp  = "G01";
                    setGroup(grp);
                }
            });
            //  更新ボタン押下時のキーリスナー追加
            upt_btn.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        //  更新ボタン押下時処理
                        itemName = "btnupt";
                        // The Enter key path repeats the click path, because the button takes
                        // focus in G99 and Enter must act on it.
                        updateData();
                        clearAll();
                        grp  = "G01";
                        setGroup(grp);
                    }
                }
            });
            //  更新ボタン押下時のフォーカスリスナー追加
            upt_btn.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    upt_btn.setForeground(new Color(255,0,0));
                }
                @Override
                public void focusLost(FocusEvent e) {
                    upt_btn.setForeground(UIManager.getColor("Button.foreground"));
                }
            });
        }
        return upt_btn;
    }

    // 仕入先コードテキストフィールド設定処理
    private JTextField getTxt_code() {
        if (txt_code == null) {
            txt_code = new JTextField();
            txt_code.setBounds(20, 100, 69, 24);
            // Input methods are turned off and the text is right-aligned; checkIntPls6 later
            // checks the content as a number.
            txt_code.enableInputMethods(false);
            txt_code.setHorizontalAlignment(JTextField.RIGHT);
            //  仕入先コードテキストフィールドエンター押下時のキーリスナー追加
            txt_code.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Only a successful check moves on to balance entry; on failure checkCode
                        // has already put focus back on this field.
                        if (checkCode() == 0) {
                            grp  = "G02";
                            setGroup(grp);
                        }
                    }
                }
            });
            //  仕入先コードテキストフィールドフォーカス時のフォーカスリスナー追加
            txt_code.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    itemName = "code";
                    // The lookup button is enabled only while the code field has focus; this works
                    // because the button is not focusable, so clicking it does not take focus away
                    // and disable it.
                    sir_btn.setEnabled(true);
                    txt_code.setBackground(new Color(255,255,0));
                    txt_code.selectAll();
                }
                @Override
                public void focusLost(FocusEvent e) {
                    txt_code.setBackground(new Color(255,255,255));
                    sir_btn.setEnabled(false);
                    // Leaving the field by mouse or tab still validates and loads the supplier,
                    // but not after Enter has already done so and set itemName to "enter".
                    if (itemName.equals("code")) {
                        chkCode();
                    }
                }
            });
        }
        return txt_code;
    }

    // 仕入先名テキストフィールド設定処理
    private JTextField getTxt_name() {
        if (txt_name == null) {
            txt_name = new JTextField();
            txt_name.setBounds(90, 100, 249, 24);
            // The name is display-only and is filled from sirnam_m by checkSirnam.
            txt_name.setFocusable(false);
        }
        return txt_name;
    }

    // 表示中の仕入先コード保持用（非表示）
    private JTextField getTxt_svcode() {
        if (txt_svcode == null) {
            txt_svcode = new JTextField();
            txt_svcode.setBounds(20, 155, 69, 24);
            // Never shown; it only keeps the stepping origin for the previous and next buttons.
            txt_svcode.setVisible(false);
        }
        return txt_svcode;
    }

    // 買掛残高テキストフィールド設定処理
    private JTextField getTxt_kaizan() {
        if (txt_kaizan == null) {
            txt_kaizan = new JTextField();
            txt_kaizan.setBounds(240, 155, 99, 24);
            txt_kaizan.enableInputMethods(false);
            txt_kaizan.setHorizontalAlignment(JTextField.RIGHT);
            //  買掛残高テキストフィールドエンター押下時のキーリスナー追加
            txt_kaizan.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // A valid balance on Enter opens the confirm group, where only Cancel and
                        // Update are enabled.
                        if (chkItem() == 0) {
                            grp  = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            //  買掛残高テキストフィールドフォーカス時のフォーカスリスナー追加
            txt_kaizan.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    itemName = "kaizan";
                    try {
                        // On entry the text is passed through toNoFormat so the user edits the
                        // unformatted value. An empty field stays empty, and text that toNoFormat
                        // rejects with NumberFormatException is cleared.
                        if (txt_kaizan.getText().length() ==0) {
                            txt_kaizan.setText("");
                        } else {
                            txt_kaizan.setText(edtRtn.toNoFormat(txt_kaizan.getText()));
                        }
                    } catch (NumberFormatException ex) {
                        txt_kaizan.setText("");
                    }
                    txt_kaizan.setBackground(new Color(255,255,0));
                    txt_kaizan.selectAll();
                }
                @Override
                public void focusLost(FocusEvent e) {
                    txt_kaizan.setBackground(new Color(255,255,255));
                    // As with the code field, the check on leaving is skipped once Enter has
                    // handled the field.
                    if (itemName.equals("kaizan")) {
                        chkKaizan();
                    }
                }
            });
        }
        return txt_kaizan;
    }


    // 変数初期化処理
    private void initClear() {
        // 各フィールド変数の初期化
        txt_code  = null;
        // Only these three fields are reset; the other controls are built unconditionally in
        // setItem, so they need no reset.
        txt_name  = null;
        txt_kaizan = null;
    }

    // 画面オブジェクト設定処理
    private void setItem() {

        //  項目表題　”仕入先名”ラベル
        lbl_name = new JLabel();
        lbl_name.setBounds(90, 80, 249, 19);
        // Both item labels are opaque with a grey fill and black border so they read as column
        // headings above their fields.
        lbl_name.setHorizontalAlignment(JTextField.CENTER);
        lbl_name.setBackground(new Color(230,230,230));
        lbl_name.setOpaque(true);
        lbl_name.setBorder(new LineBorder(Color.BLACK));
        lbl_name.setText("仕　入　先　名");

        //  項目表題　”買掛残高”ラベル
        lbl_kaizan = new JLabel();
        lbl_kaizan.setBounds(240,135, 99, 19);
        lbl_kaizan.setHorizontalAlignment(JTextField.CENTER);
        lbl_kaizan.setBackground(new Color(230,230,230));
        lbl_kaizan.setOpaque(true);
        lbl_kaizan.setBorder(new LineBorder(Color.BLACK));
        lbl_kaizan.setText("買掛残高");

        //  エラーメッセージ表示ラベル
        lbl_msg = new JLabel();
        lbl_msg.setBounds(20, 180, 300, 19);
        lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        lbl_msg.setForeground(Color.red);
        lbl_msg.setText("");

        c.add(lbl_name);
        c.add(lbl_kaizan);
        c.add(lbl_msg);
        // The getters create each control on first call, so these add calls are where the buttons
        // and fields actually come into being.
        c.add(getEnd_btn(), null);
        c.add(getSir_btn(), null);
        c.add(getCan_btn(), null);
        c.add(getUpt_btn(), null);
        c.add(getBtn_prir(), null);
        c.add(getBtn_next(), null);
        c.add(getTxt_code(), null);
        c.add(getTxt_name(), null);
        c.add(getTxt_kaizan(), null);
        c.add(getTxt_svcode(), null);
        // Set only after getTxt_svcode has built the field. Stepping starts from 0: the first next
        // press loads the lowest code above 0, and the previous press finds nothing until a
        // supplier is loaded, unless codes below 0 exist.
        txt_svcode.setText("0");
    }

//      全入出力フィールドの入力可否の設定
        private void lockAll() {
            // Every button is disabled and both input fields are made unfocusable, giving setGroup
            // a fully locked screen to open selectively.
            end_btn.setEnabled(false);
            sir_btn.setEnabled(false);
            can_btn.setEnabled(false);
            upt_btn.setEnabled(false);
            btn_prir.setEnabled(false);
            btn_next.setEnabled(false);
            txt_code.setFocusable(false);
            txt_kaizan.setFocusable(false);
            // The balance field and its label are shown in every group.
            txt_kaizan.setVisible(true);
            lbl_kaizan.setVisible(true);
        }

//  グループ処理
//      入力フィールドの制御を行う
        private void setGroup(String lnk_grp) {
            // Locking first means only the named group's controls end up enabled; a group code
            // other than G01, G02 or G99 leaves the whole screen locked.
            lockAll();
            //   コード入力
            if (lnk_grp.equals("G01")) {
                end_btn.setEnabled(true);
                btn_prir.setEnabled(true);
                btn_next.setEnabled(true);
                // Code entry: return, previous, next and the code field are open.
                txt_code.setFocusable(true);
                txt_code.requestFocusInWindow();
            }
            //   残高入力
            if (lnk_grp.equals("G02")) {
                can_btn.setEnabled(true);
                // Balance entry: only Cancel and the balance field are open, so the code cannot be
                // changed without cancelling back to G01.
                txt_kaizan.setEnabled(true);
                txt_kaizan.setFocusable(true);
                txt_kaizan.requestFocusInWindow();
            }
            //   更新前確認
            if (lnk_grp.equals("G99")) {
                // Confirm: both buttons are made focusable so focus can land on Update and Enter
                // reaches its key listener.
                can_btn.setEnabled(true);
                upt_btn.setEnabled(true);
                can_btn.setFocusable(true);
                upt_btn.setFocusable(true);
                upt_btn.requestFocusInWindow();
            }
        }

//  全フィールドのクリア処理
        private void clearAll() {
            // Used after an update; the hidden txt_svcode is left alone, so stepping continues
            // from the last loaded supplier.
            txt_code.setText("");
            txt_name.setText("");
            txt_kaizan.setText("");
        }

//    //  グループ０１クリア処理
        private void clearG01() {
            // Clears only the code field; the name and balance stay on screen.
            txt_code.setText("");
        }

//    //  グループ０２クリア処理
        private void clearG02() {
            // Clears the loaded name and balance but keeps the code.
            txt_name.setText("");
            txt_kaizan.setText("");
        }

//  取消処理
//      入力したﾃﾞｰﾀをｸﾘｱして前のｸﾞﾙｰﾌﾟに戻る
        private void cancelRtn(String lnk_grp) {
            //  項目ｸﾘｱ＆指定項目にﾌｫｰｶｽ起動
            //   コード入力
            if (lnk_grp.equals("G01")) {
                // Cancel in code entry clears the code and stays in G01.
                clearG01();
                grp = "G01";
                setGroup(grp);
                return;
            }
            //   残高入力
            if (lnk_grp.equals("G02")) {
                // Cancel in balance entry drops the loaded data and returns to code entry with the
                // code still in place.
                clearG02();
                grp = "G01";
                setGroup(grp);
                return;
            }
            //   更新前確認
            if (lnk_grp.equals("G99")) {
                // Cancel at confirm keeps the entered balance and returns to balance entry for
                // editing.
                grp = "G02";
                setGroup(grp);
                return;
            }
        }

//      エラーメッセージラベルへのエラーメッセージセット
        private int setRtnCode(ItemCheck lnkobj) {
            // Maps an ItemCheck result to 0 when its return code is 0, clearing the message, and
            // to 1 otherwise, showing its error text.
            int    rtncode =   0;
            if (lnkobj.getRtncode() == 0) {
                lbl_msg.setText("");
                rtncode = 0;
            } else {
                lbl_msg.setText(lnkobj.getErrmsg());
                rtncode = 1;
            }
            return rtncode;
        }

//      仕入先コード入力後のエラーチェック
        private int chkCode() {
            // Returns 0 only when the code is present, passes checkIntPls6 and exists in sirnam_m;
            // e.g. "105" for an existing supplier loads its name and balance and returns 0, while
            // an empty field shows the required-input message and returns 1.
            if (txt_code.getText().length() != 0) {
                // The format check runs first so that parseInt below receives only text the check
                // accepted.
                if (setRtnCode(itemCheck.checkIntPls6(txt_code.getText(), "仕入先コード")) != 0) {
                    return 1;
                }
                if (checkSirnam(Integer.parseInt(txt_code.getText())) == false) {
                    return 1;
                }
                // Replaces the shared itemCheck with a success result to clear the message; later
                // checks call their methods on this new object.
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
            } else {
                itemCheck = new ItemCheck(1, "仕入先コードは必須入力です。");
                setRtnCode(itemCheck);
                return 1;
            }
            return 0;
        }

//              仕入先名称マスターＤＢ存在チェック
//      引数    pintSircd ： 仕入先コード
//      戻り値  未登録の場合false
        private boolean checkSirnam(int pintSircd)  {
            // Looks up the supplier row by code; on success it fills the name, records the code in
            // txt_svcode and loads the balance through setZan1, returning true.
            try {
                dbSirnam = new DbSirnam();
                dtSirnam = null;
                sqlQuery = "";
                sqlQuery += " SELECT";
                sqlQuery += "  *";
                sqlQuery += " FROM";
                sqlQuery += "  sirnam_m";
                sqlQuery += " WHERE ";
                sqlQuery += "  sr_code = " + pintSircd;
                dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
                // No row is shown as an unregistered code, and false stops chkCode.
                if (dtSirnam == null) {
                    lbl_msg.setText("仕入先コード　未登録。");
                    return false;
                } else {
                    // データセット
                    txt_name.setText(dtSirnam.getString("sr_name"));
                    // Taken from the row, so txt_svcode holds the same code that was queried.
                    txt_svcode.setText(Integer.toString(dtSirnam.getInt("sr_code")));
                    // The balance is loaded while the name query's helper is still open; setZan1
                    // uses its own helper.
                    setZan1(pintSircd);
                }
            } catch (SQLException e) {
                String msg = "データベース異常";
                logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
                e.printStackTrace();
                lbl_msg.setText(msg);
                return false;
            } finally {
                // Runs on every path, including the early return false for an unregistered code.
                dbSirnam.closeDB(prgname);
            }
            return true;
        }

//      買掛残高 項目チェック
        private int chkKaizan() {
            // An entered value must pass checkInt9 after its formatting is removed.
            if (txt_kaizan.getText().length() != 0) {
                if (setRtnCode(itemCheck.checkInt9(edtRtn.toNoFormat(txt_kaizan.getText()), "買掛残高")) != 0) {
                    return 1;
                }
            } else {
                // An empty balance counts as an error only when a code has been entered.
                if (txt_code.getText().length() != 0) {
                    itemCheck = new ItemCheck(1, "買掛残高は必須入力です。");
                    setRtnCode(itemCheck);
                    return 1;
                }
            }
            // The value is parsed and written back through edtRtn.intToString, so the field shows
            // its edited form after leaving it.
            int wk_urizan = Integer.parseInt(edtRtn.toNoFormat(txt_kaizan.getText()));
            txt_kaizan.setText(edtRtn.intToString(wk_urizan,9));
            return 0;
        }

//      仕入先コード ｴﾝﾀｰ押下時の処理
        private int checkCode() {
            // Setting "enter" stops the focus-loss check on the code field from running again when
            // the group change moves focus.
            itemName = "enter";
            if (chkCode() != 0) {
                txt_code.requestFocusInWindow();
                return 1;
            }
            return 0;
        }

//      買掛残高 ｴﾝﾀｰ押下時の処理
        private int chkItem() {
            // Same role as in checkCode, for the balance field.
            itemName = "enter";
            if (chkKaizan() != 0) {
                txt_kaizan.requestFocusInWindow();
                return 1;
            }
            return 0;
        }

//      前の仕入先コード
        private int setPrir() {
            int rtn = 0;
            // Steps from txt_svcode, the last loaded code, not from what is typed in txt_code.
            int     wk_code  = Integer.parseInt(txt_svcode.getText());
            try {
                dbSirnam = new DbSirnam();
                dtSirnam = null;
                //  仕入先マスターの取得
                sqlQuery = "";
                sqlQuery += "SELECT * FROM sirnam_m ";
                sqlQuery += "WHERE ";
                sqlQuery += "sr_code < " + wk_code + " ";
                // Codes below the current one in descending order, so the first row is the nearest
                // lower code; e.g. with codes 100, 103 and 110 and 110 loaded, 103 is chosen.
                sqlQuery += "ORDER BY sr_code DESC";
                dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
                if (dtSirnam != null) {
                    // Only the code is copied; the caller runs checkCode to load name, balance and
                    // txt_svcode.
                    txt_code.setText(Integer.toString(dtSirnam.getInt("sr_code")));
                } else {
                    lbl_msg.setText("前の仕入先はありません");
                    // A return of 1 keeps the button handler from loading and changing group.
                    rtn = 1;
                }
            } catch (SQLException e) {
                String msg = "データベース異常";
                logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
                e.printStackTrace();
                lbl_msg.setText(msg);
                rtn = 1;
            } finally {
                dbSirnam.closeDB(prgname);
            }
            return rtn;
        }

//      次の仕入先コード
        private int setNext() {
            int rtn = 0;
            int     wk_code  = Integer.parseInt(txt_svcode.getText());
            try {
                dbSirnam = new DbSirnam();
                dtSirnam = null;
                //  仕入先マスターの取得
                sqlQuery = "";
                sqlQuery += "SELECT * FROM sirnam_m ";
                sqlQuery += "WHERE ";
                sqlQuery += "sr_code > " + wk_code + " ";
                // Codes above the current one in ascending order, so the first row is the nearest
                // higher code; e.g. from 103 the result is 110.
                sqlQuery += "ORDER BY sr_code";
                dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
                if (dtSirnam != null) {
                    txt_code.setText(Integer.toString(dtSirnam.getInt("sr_code")));
                } else {
                    lbl_msg.setText("次の仕入先はありません");
                    rtn = 1;
                }
            } catch (SQLException e) {
                String msg = "データベース異常";
                logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
                e.printStackTrace();
                lbl_msg.setText(msg);
                rtn = 1;
            } finally {
                dbSirnam.closeDB(prgname);
            }
            return rtn;
        }

//      買掛残高　項目セット
        private void setZan1(int lnk_code) {
              try {
                  dbSirkzn = new DbSirkzn();
                  dtSirkzn = null;
                  //  買掛残高マスターの取得
                  sqlQuery = "";
                  sqlQuery += "SELECT * FROM sirkzn_m ";
                  sqlQuery += "WHERE ";
                  sqlQuery += "sk_code = " + lnk_code + " AND ";
                  // Rows with sk_endymd of 0 or more in ascending order, so the first row has the
                  // lowest end date, which is the zero-dated row when one exists.
                  sqlQuery += "sk_endymd >= 0 ";
                  sqlQuery += "ORDER BY sk_endymd";
                  dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
                  if (dtSirkzn != null) {
                      // Only that first row's sk_kaizan is shown.
                      txt_kaizan.setText(Long.toString(dtSirkzn.getInt("sk_kaizan")));
                  } else {
                      // A supplier with no balance row shows an empty balance, which chkKaizan
                      // then reports as required.
                      txt_kaizan.setText("");
                  }
             } catch (SQLException e) {
                 // Errors are logged only; the balance field keeps whatever it held before.
                 String msg = "データベース異常";
                 logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
                 e.printStackTrace();
             } finally {
                 dbSirkzn.closeDB(prgname);
             }
              return;
        }

        //      更新処理
        private void updateData() {
            // Any answer other than Yes, including closing the prompt, returns before the database
            // is touched.
            int     rtn = JOptionPane.showConfirmDialog(null, "指定仕入先の残高を更新します　！！", "確認",JOptionPane.YES_NO_OPTION);
            if (rtn != JOptionPane.YES_OPTION) {
                return;
            }

            try {
                dbSirkzn = new DbSirkzn();
                dbSirszn = new DbSirszn();
                daoUpdate = new DaoUpdate();
                dtSirkzn= null;
                dtSirszn= null;

                // With auto-commit off, both table updates and any inserts commit or roll back
                // together.
                CnPostgres.dataAutoCommit(false);

                //  買掛残高マスターの更新処理
                updateKaizan();
                //  仕入残高マスターの更新処理
                updateSihzan();
                // Commit comes first and auto-commit is switched back on afterwards.
                CnPostgres.dataCommit(prgname);
                CnPostgres.dataAutoCommit(true);
            } catch (SQLException e) {
                // Rolls back everything done in updateKaizan and updateSihzan.
                CnPostgres.dataRollback(prgname);
                String msg = "データベース異常";
                logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, msg);
            } finally {
                // All three helpers are closed whether the transaction committed or failed.
                dbSirkzn.closeDB(prgname);
                dbSirszn.closeDB(prgname);
                daoUpdate.closeDB(prgname);
            }

            return;
        }

        // 買掛残高マスター残高　更新処理
        private void updateKaizan() throws SQLException {
            int  wk_code;
            int  wk_kaizan;
            // 変数初期化
            wk_code       = Integer.parseInt(txt_code.getText());
            wk_kaizan     = Integer.parseInt(edtRtn.toNoFormat(txt_kaizan.getText()));
            //  買掛残高マスターの sk_endymd＝０ の存在チェック＆取得
            sqlQuery = "";
            sqlQuery += " SELECT";
            sqlQuery += "  *";
            sqlQuery += " FROM";
            sqlQuery += "  sirkzn_m ";
            sqlQuery += "WHERE ";
            sqlQuery += "sk_code = " + wk_code + " AND ";
            // The row dated 0 carries the balance this screen edits.
            sqlQuery += "sk_endymd = 0";
            dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
            // An existing zero-dated row only has its sk_kaizan replaced; the other columns keep
            // their values.
            if (dtSirkzn != null) {
                sqlQuery = "";
                sqlQuery += "UPDATE sirkzn_m SET ";
                sqlQuery += "sk_kaizan = " + wk_kaizan + " ";
                sqlQuery += "WHERE ";
                sqlQuery += "sk_code = " + wk_code + " AND ";
                sqlQuery += "sk_endymd = 0";
                daoUpdate.dataUpdate(sqlQuery, prgname);
            } else{
                //   登録項目の設定
                dbSirkzn.sk_code     = wk_code;
                // A new zero-dated row has every amount 0 apart from the entered balance.
                dbSirkzn.sk_ksykbn   = 0;
                dbSirkzn.sk_strymd   = 0;
                dbSirkzn.sk_endymd   = 0;
                dbSirkzn.sk_kaizan   = wk_kaizan;
                dbSirkzn.sk_zeizan   = 0;
                dbSirkzn.sk_motno    = 0;
                dbSirkzn.sk_sirkin   = 0;
                dbSirkzn.sk_henkin   = 0;
                dbSirkzn.sk_nebkin   = 0;
                dbSirkzn.sk_sonkin   = 0;
                dbSirkzn.sk_zeikin   = 0;
                dbSirkzn.sk_gensih   = 0;
                dbSirkzn.sk_frisih   = 0;
                dbSirkzn.sk_kgtsih   = 0;
                dbSirkzn.sk_tegsih   = 0;
                dbSirkzn.sk_nebsih   = 0;
                dbSirkzn.sk_sossih   = 0;
                dbSirkzn.sk_sonsih   = 0;
                dbSirkzn.sk_zeisih   = 0;
                // The login user and the current date and time are stamped on the new row.
                dbSirkzn.sk_userid   = GyomCommon.login_user;
                dbSirkzn.sk_addymd   = getItem.getNowymd();
                dbSirkzn.sk_mdyymd   = getItem.getNowymd();
                dbSirkzn.sk_mdytime  = getItem.getNowtime();
                //  データ登録処理呼び出し
                dbSirkzn.dataInsert(prgname);
            }
            // 残高の積上げ
            updateKaiNext(wk_code,0,wk_kaizan);
        }

        //  残高の積上げ処理
        private void updateKaiNext(int lnk_code, int lnk_ymd, int lnk_kaizan) throws SQLException {
            // Rewrites every row of this supplier dated after lnk_ymd, in date order. Each row's
            // sk_kaizan gets the balance carried in, then the carry becomes that balance plus
            // purchases, minus returns, plus tax, less payments.
            int   wk_ymd     = 0;

            // Called with lnk_ymd 0, so the carry starts from the balance just written to the
            // zero-dated row.
            wk_zenzan = lnk_kaizan;
            //  sk_endymd が指定日付より後の買掛残高を日付順に取得
            sqlQuery = "";
            sqlQuery += "SELECT * FROM sirkzn_m ";
            sqlQuery += "WHERE ";
            sqlQuery += "sk_code = " + lnk_code + " AND ";
            sqlQuery += "sk_endymd > " + lnk_ymd + " ";
            sqlQuery += "ORDER BY sk_endymd";
            dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
            while (dtSirkzn != null) {
                wk_ymd = dtSirkzn.getInt("sk_endymd");
                sqlQuery = "";
                sqlQuery += "UPDATE sirkzn_m SET ";
                // The current row is written with the incoming carry before its own amounts are
                // added, so each row stores the balance brought into it.
                sqlQuery += "sk_kaizan = " + wk_zenzan + " ";
                sqlQuery += "WHERE ";
                sqlQuery += "sk_code = " + lnk_code + " AND ";
                sqlQuery += "sk_endymd = " + wk_ymd;
                daoUpdate.dataUpdate(sqlQuery, prgname);
                // Three payment columns form one payment total, and nebsih, sossih and sonsih
                // together form another deduction.
                wk_gensih = dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") + dtSirkzn.getInt("sk_kgtsih");
                wk_tegsih = dtSirkzn.getInt("sk_tegsih");
                wk_sonsih = dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") + dtSirkzn.getInt("sk_sonsih");
                wk_siire  = dtSirkzn.getInt("sk_sirkin");
                wk_henpin = dtSirkzn.getInt("sk_henkin") + dtSirkzn.getInt("sk_nebkin");
                wk_zeikin = dtSirkzn.getInt("sk_zeikin");
                // E.g. carry 1000 with sirkin 500, henkin 50, zeikin 40, gensih 200 and tegsih 100
                // (the rest 0): 1000 + (500 - 50 + 40) - (200 + 100) = 1190, which the next row
                // receives.
                wk_touzan = wk_zenzan + (wk_siire-wk_henpin+wk_zeikin)-(wk_gensih+wk_tegsih+wk_sonsih);
                wk_zenzan = wk_touzan;
                // The loop ends when readNext returns null.
                dtSirkzn = dbSirkzn.readNext();
            }
        }

        // 仕入残高マスター残高　更新処理
        private void updateSihzan() throws SQLException {
            int  wk_code;
            int  wk_sihzan;
            // 変数初期化
            wk_code       = Integer.parseInt(txt_code.getText());
            // The same entered balance is written to the supplier's purchase-balance table.
            wk_sihzan     = Integer.parseInt(edtRtn.toNoFormat(txt_kaizan.getText()));
            //  仕入残高マスターの ss_sihymd＝０ の存在チェック＆取得
            sqlQuery = "";
            sqlQuery += " SELECT";
            sqlQuery += "  *";
            sqlQuery += " FROM";
            sqlQuery += "  sirszn_m ";
            sqlQuery += "WHERE ";
            sqlQuery += "ss_code = " + wk_code + " AND ";
            // The row dated 0 carries the balance in sirszn_m.
            sqlQuery += "ss_sihymd = 0";
            dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
            // An existing zero-dated row only has ss_sihzan replaced.
            if (dtSirszn != null) {
                sqlQuery = "";
                sqlQuery += "UPDATE sirszn_m SET ";
                sqlQuery += "ss_sihzan = " + wk_sihzan + " ";
                sqlQuery += "WHERE ";
                sqlQuery += "ss_code = " + wk_code + " AND ";
                sqlQuery += "ss_sihymd = 0";
                daoUpdate.dataUpdate(sqlQuery, prgname);
            } else{
                //   登録項目の設定
                dbSirszn.ss_code     = wk_code;
                dbSirszn.ss_sihymd   = 0;
                dbSirszn.ss_simecd   = 0;
                dbSirszn.ss_sihymd   = 0;
                dbSirszn.ss_sihno    = "";
                dbSirszn.ss_sihzan   = wk_sihzan;
                dbSirszn.ss_zeizan   = 0;
                dbSirszn.ss_sirkin   = 0;
                dbSirszn.ss_henkin   = 0;
                dbSirszn.ss_nebkin   = 0;
                dbSirszn.ss_sonkin   = 0;
                dbSirszn.ss_zeikin   = 0;
                dbSirszn.ss_gensih   = 0;
                dbSirszn.ss_frisih   = 0;
                dbSirszn.ss_kgtsih   = 0;
                dbSirszn.ss_tegsih   = 0;
                dbSirszn.ss_nebsih   = 0;
                dbSirszn.ss_sossih   = 0;
                dbSirszn.ss_sonsih   = 0;
                dbSirszn.ss_zeisih   = 0;
                // The login user and the current date and time are stamped on the new row.
                dbSirszn.ss_userid   = GyomCommon.login_user;
                dbSirszn.ss_addymd   = getItem.getNowymd();
                dbSirszn.ss_mdyymd   = getItem.getNowymd();
                dbSirszn.ss_mdytime  = getItem.getNowtime();
                //  データ登録処理呼び出し
                dbSirszn.dataInsert(prgname);
            }
            // 残高の積上げ
            updateSihNext(wk_code,0,wk_sihzan);
        }

        //  残高の積上げ処理
        private void updateSihNext(int lnk_code, int lnk_ymd, int lnk_kaizan) throws SQLException {
            // Same carry-forward as updateKaiNext, over sirszn_m ordered by ss_sihymd, reusing the
            // shared wk_ fields.
            int   wk_ymd     = 0;

            // Reset here because updateKaiNext has just left its final sirkzn_m balance in
            // wk_zenzan.
            wk_zenzan = lnk_kaizan;
            //  ss_sihymd が指定日付より後の仕入残高を日付順に取得
            sqlQuery = "";
            sqlQuery += "SELECT * FROM sirszn_m ";
            sqlQuery += "WHERE ";
            sqlQuery += "ss_code = " + lnk_code + " AND ";
            sqlQuery += "ss_sihymd > " + lnk_ymd + " ";
            sqlQuery += "ORDER BY ss_sihymd";
            dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
            while (dtSirszn != null) {
                wk_ymd = dtSirszn.getInt("ss_sihymd");
                sqlQuery = "";
                sqlQuery += "UPDATE sirszn_m SET ";
                // Each row stores the balance carried into it, before its own amounts.
                sqlQuery += "ss_sihzan = " + wk_zenzan + " ";
                sqlQuery += "WHERE ";
                sqlQuery += "ss_code = " + lnk_code + " AND ";
                sqlQuery += "ss_sihymd = " + wk_ymd;
                daoUpdate.dataUpdate(sqlQuery, prgname);
                wk_gensih = dtSirszn.getInt("ss_gensih") + dtSirszn.getInt("ss_frisih") + dtSirszn.getInt("ss_kgtsih");
                wk_tegsih = dtSirszn.getInt("ss_tegsih");
                wk_sonsih = dtSirszn.getInt("ss_nebsih") + dtSirszn.getInt("ss_sossih") + dtSirszn.getInt("ss_sonsih");
                wk_siire  = dtSirszn.getInt("ss_sirkin");
                wk_henpin = dtSirszn.getInt("ss_henkin") + dtSirszn.getInt("ss_nebkin");
                wk_zeikin = dtSirszn.getInt("ss_zeikin");
                // E.g. carry 800 with ss_sirkin 300, ss_zeikin 30 and ss_gensih 500 (the rest 0):
                // 800 + 330 - 500 = 630, carried to the next row.
                wk_touzan = wk_zenzan + (wk_siire-wk_henpin+wk_zeikin)-(wk_gensih+wk_tegsih+wk_sonsih);
                wk_zenzan = wk_touzan;
                // The loop ends when readNext returns null.
                dtSirszn = dbSirszn.readNext();
            }
        }
}
