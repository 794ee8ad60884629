/*
 * Builds the Swing panel that takes an optional start and end supplier code and, when the output
 * button is pressed, validates them and starts a worker thread. The thread asks the jhzan_v view
 * whether matching rows exist and, if they do, passes the range to Gyom2341PDFBox.dataPrint. getJp
 * must run first, because it creates every component that the listeners and checks use. Field
 * checks run on Enter and on focus loss. The itemName field decides which focus handler may
 * validate, itemCheck holds the latest check result, and the static msg label shows the latest
 * error. Both the return button and the finished thread hide the caller's dialog and dispose this
 * one.
 */
package valrora;

import database.DbJhzanh;
import database.DbSirnam;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * 発注残リスト出力
 *
 *
 */
public class Gyom2341 extends JDialog{

    private static final long serialVersionUID =  1L;

    /**
     * Passed as the program identifier to every database call and log write in this class.
     */
    private String prgname = "Gyom2341";                                        // プログラム名

    /**
     * Set by getJp. The return button and the worker thread hide this caller-supplied dialog,
     * while dispose() acts on this JDialog subclass itself.
     */
    protected JDialog dialog = null;                                            // ダイアログ

    /**
     * Kept as a field so that the SQLException handler in fileExists can log the statement built
     * so far.
     */
    private String sqlQuery = "";                                               // SQL記述用
    /**
     * Names the input that last gained focus, so a focusLost handler validates only while its own
     * field is still current. chkItem sets it to "enter" so that focus moves it makes do not
     * trigger a second check.
     */
    private String itemName = null;                                             // 項目名

    private JButton prc_btn = null;                                             // 実行ボタン
    private JButton rtn_btn = null;                                             // 終了ボタン
    private JTextField strsir = null;                                           // 開始コード
    private JTextField endsir = null;                                           // 終了コード
    private JLabel lbl1 = null;                                                 // 処理名用ラベル
    private JLabel lbls = null;                                                 // 開始コード用ラベル
    private JLabel lble = null;                                                 // 終了コード用ラベル
    /**
     * Static, so it is shared by all instances, and each call to setItem replaces it with a new
     * label.
     */
    public static JLabel msg = null;                                           // エラーメッセージ用ラベル

    private DbSirnam dbSirnam;                                                  // 仕入先名マスターDB
    private DbJhzanh dbJhzanh;                                                  // 仕入残高マスターDB

    private ResultSet dtSirnam;                                                 // 仕入先名マスターDB取得データ
    private ResultSet dtJhzanh;                                                 // 仕入残高マスターDB取得データ

    /**
     * Replaced by the result of each check, and checkIntPls6 is then called on whichever instance
     * is current.
     */
    private ItemCheck itemCheck = new ItemCheck();                              // 項目チェック
    private LogWrite logWrite   = new LogWrite();                               // ログ出力
    private Gyom2341PDFBox gyom2341PDFBox = new Gyom2341PDFBox();               // 発注残リスト出力（PDFBox）

    /**
     * This method initializes this
     *
     */
    public JPanel getJp(JPanel jp, JDialog jd) {
        // 呼び出し元に戻る為
        this.dialog = jd;
        // This method initializes this
        if (jp == null) {
            // A panel is created and filled only when the caller passes null. A panel passed in is
            // returned untouched, and the fields and buttons are then never built.
            jp = new JPanel();
            jp.setLayout(null);
            // フレームコンポネット作成
            setItem(jp);
        }
        return jp;
    }
    public void getJp() {}

    /**
     * This method initializes strsir
     *
     * @return javax.swing.JTextField
     */
    private JTextField getStrsir() {
        if (strsir == null) {
            strsir = new JTextField();
            strsir.setBounds(140, 60, 49, 24);
            // Input methods are off, so typed characters go straight into the field without
            // composition.
            strsir.enableInputMethods(false);
            strsir.setHorizontalAlignment(JTextField.RIGHT);
            // キーリスナー
            strsir.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enterが押された時
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // The return value is ignored here; the only effect is the error text set
                        // in msg.
                        chkStrsir();
                    }
                }
            });
            // フォーカスリスナー
            strsir.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // 項目名セット
                    itemName = "strsir";
                    // 背景色
                    strsir.setBackground(new Color(255, 255, 0));
                    // テキスト選択
                    strsir.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    // 背景色
                    strsir.setBackground(new Color(255, 255, 255));
                    // 項目の場合
                    if (itemName.equals("strsir")) {
                        // チェック
                        chkStrsir();
                    }
                }
            });

        }
        return strsir;
    }

    /**
     * This method initializes endsir
     *
     * @return javax.swing.JTextField
     */
    private JTextField getEndsir() {
        // Mirrors getStrsir for the end code, tagging itemName as "endsir" and validating through
        // chkEndsir.
        if (endsir == null) {
            endsir = new JTextField();
            endsir.setBounds(140, 85, 49, 24);
            endsir.enableInputMethods(false);
            endsir.setHorizontalAlignment(JTextField.RIGHT);
            // キーリスナー
            endsir.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enterが押された時
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        chkEndsir();
                    }
                }
            });
            // フォーカスリスナー
            endsir.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // 項目名セット
                    itemName = "endsir";
                    // 背景色
                    endsir.setBackground(new Color(255, 255, 0));
                    // テキスト選択
                    endsir.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    // 背景色
                    endsir.setBackground(new Color(255, 255, 255));
                    // 項目の場合
                    if (itemName.equals("endsir")) {
                        // チェック
                        chkEndsir();
                    }
                }
            });

        }
        return endsir;
    }

    /**
     * This method initializes prc_btn
     *
     * @return javax.swing.JButton
     */
    private JButton getPrcbtn() {
        if (prc_btn == null) {
            prc_btn = new JButton();
            prc_btn.setBounds(20, 140, 100, 30);
            prc_btn.setText("出　力");
            // The button cannot take focus, so a click does not make a field lose focus and run
            // its own check ahead of chkItem.
            prc_btn.setFocusable(false);
            // リスナー
            prc_btn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // 項目名セット
                    itemName = "btnprc";
                    //　項目チェック
                    if (chkItem() == 0) {
                        // ボタンの無効化と「戻る」を無効化（更新中には「戻る」を押下させないように）
                        prc_btn.setEnabled(false);
                        // Neither button is re-enabled in this class. The worker thread closes the
                        // dialog when it finishes, whatever the outcome.
                        rtn_btn.setEnabled(false);
                        // 実行スレッドの起動
                        new startPrint().start();
                    }
                }
            });
        }
        return prc_btn;
    }

    /**
     * This method initializes rtn_btn
     *
     * @return javax.swing.JButton
     */
    private JButton getRtnbtn() {
        if (rtn_btn == null) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(170, 140, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            // リスナー
            rtn_btn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // ダイアログの非表示と終了処理
                    dialog.setVisible(false);
                    dispose();
                }
            });
        }
        return rtn_btn;
    }

    /**
     * フレームコンポネット作成
     *
     */
    private void setItem(JPanel jp) {
        // 処理名ラベル
        lbl1 = new JLabel();
        lbl1.setBounds(20, 20, 250, 19);
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setText("発注残リストの出力を行います");

        // 開始コードラベル
        lbls = new JLabel();
        lbls.setBounds(90, 60, 49, 24);
        lbls.setHorizontalAlignment(SwingConstants.CENTER);
        lbls.setText("開始");

        // 終了コードラベル
        lble = new JLabel();
        lble.setBounds(90, 85, 49, 24);
        lble.setHorizontalAlignment(SwingConstants.CENTER);
        lble.setText("終了");

        // エラーラベル
        msg = new JLabel();
        msg.setBounds(20, 120, 249, 19);
        // Bold red text in a fixed font makes errors stand out in the row above the buttons.
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setHorizontalAlignment(JLabel.LEFT);
        msg.setForeground(Color.red);
        msg.setText("");

        // ボタンなどを貼り付け
        jp.add(lbl1);
        jp.add(lbls);
        jp.add(lble);
        jp.add(msg);
        // The getters create the fields and buttons lazily, so this is their first construction.
        jp.add(getStrsir(), null);
        jp.add(getEndsir(), null);
        jp.add(getPrcbtn(), null);
        jp.add(getRtnbtn(), null);

        // 入力項目をフォーカス可能にする
        this.strsir.setFocusable(true);
        this.endsir.setFocusable(true);
    }

    /**
     * 戻り値チェック
     * @param lnkobj
     * @return
     */
    private int setRtnCode(ItemCheck lnkobj) {
        int rtncode = 0;
        // A result code of 0 clears msg, so any passing check wipes an earlier error. Any other
        // code shows the ItemCheck message and maps to 1.
        if (lnkobj.getRtncode() == 0) {
            msg.setText("");
            rtncode = 0;
        } else {
            msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }
        return rtncode;
    }

    /**
     * 開始仕入先チェック
     * @return
     */
    private int chkStrsir() {
        // 未入力でない時
        if (strsir.getText().length() != 0) {
            // 数値チェック
            if (setRtnCode(itemCheck.checkIntPls6(strsir.getText(), "開始仕入先コード")) != 0) {
                return 1;
            }
            // 仕入先名マスターに存在するかチェック
            if (!checkSirnam(Integer.parseInt(strsir.getText()))) {
                return 1;
            }
        }
        // エラーメッセージクリア
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * 終了仕入先チェック
     * @return
     */
    private int chkEndsir() {
        // 未入力でない時
        if (endsir.getText().length() != 0) {
            // 数値チェック
            if (setRtnCode(itemCheck.checkIntPls6(endsir.getText(), "終了仕入先コード")) != 0) {
                return 1;
            }
            // 仕入先名マスターに存在するかチェック
            if (!checkSirnam(Integer.parseInt(endsir.getText()))) {
                return 1;
            }
        }
        // エラーメッセージクリア
        itemCheck = new ItemCheck(0, "");
        setRtnCode(itemCheck);
        return 0;
    }

    /**
     * 仕入先存在チェック
     * @return boolean true:OK false:NG
     * @param pintSircd
     */
    private boolean checkSirnam(int pintSircd) {
        boolean blnReturn = false;
        try {
            // 仕入先名マスターDBインスタンス化
            dbSirnam = new DbSirnam();
            dtSirnam = null;
            // DB処理
            dtSirnam = dbSirnam.readRandom_code(pintSircd, prgname);
            // A non-null ResultSet from readRandom_code counts as the supplier being registered.
            if (dtSirnam != null) {
                // データあり
                blnReturn = true;
            } else {
                // データなし
                itemCheck = new ItemCheck(1, "仕入先コード未登録。");
                setRtnCode(itemCheck);
                blnReturn = false;
            }

        } catch (SQLException e) {
            // DatabaseError
            String msg = "データベース異常";
            logWrite.logWrite(prgname, msg, e.getStackTrace(),
                    e.getClass().getName(), e.getMessage(), "");
            e.printStackTrace();
            blnReturn = false;
        } finally {
            // DBの切断処理
            dbSirnam.closeDB(prgname);
        }

        return blnReturn;
    }

    /**
     * 開始・終了仕入先不正チェック
     * @return
     */
    private int chksir() {

        // 開始仕入先を編集
        int ssir = 0;
        if (strsir.getText().length() != 0) {
            // Safe to parse here because chkItem calls this only after chkStrsir and chkEndsir
            // have passed. A blank field stays 0.
            ssir = Integer.parseInt(strsir.getText());
        }
        // 終了仕入先を編集
        int esir = 0;
        if (endsir.getText().length() != 0) {
            esir = Integer.parseInt(endsir.getText());
        }

        // 開始仕入先が終了仕入先より大きい場合
        if (esir != 0 && ssir > esir) {
            // A blank end code counts as 0 here and means no upper bound, so it is not compared.
            itemCheck = new ItemCheck(1, "開始仕入先コードは終了仕入先コードより大きい。");
            setRtnCode(itemCheck);
            return 1;
        }

        return 0;
    }

    /**
     * 項目チェック
     * @return
     */
    private int chkItem() {
        // 項目名セット
        itemName = "enter";
        // 開始仕入先チェック
        if (chkStrsir() != 0) {
            // フォーカスセット
            strsir.requestFocusInWindow();
            return 1;
        }
        // 終了仕入先チェック
        if (chkEndsir() != 0) {
            // フォーカスセット
            endsir.requestFocusInWindow();
            return 1;
        }
        // 開始・終了仕入先不正チェック
        if (chksir() != 0) {
            // フォーカスセット
            strsir.requestFocusInWindow();
            return 1;
        }
        return 0;

    }

    /**
     * 実行スレッド
     */
    class startPrint extends Thread {
        public void run()
        {
            // 開始仕入先
            int wk_strsir = 0;
            try {
                // A blank or unparsable field throws NumberFormatException and leaves the code at
                // 0. That 0 means unbounded, both in fileExists and in the value passed to
                // dataPrint.
                wk_strsir = Integer.parseInt(strsir.getText());
            } catch (NumberFormatException e) {
            }

            // 終了仕入先
            int wk_endsir = 0;
            try {
                wk_endsir = Integer.parseInt(endsir.getText());
            } catch (NumberFormatException e) {
            }

            // 発注残リストデータが存在するか
            if (fileExists(wk_strsir, wk_endsir)) {
                // 対象のデータあり
                // 発注残リストデータのPDFを作成
                gyom2341PDFBox.dataPrint(wk_strsir, wk_endsir);

            } else {
                // 対象データが無い場合、ダイアログボックスを表示
                JOptionPane.showMessageDialog(null,
                                              "対照データは存在しません。",
                                              "確認",
                                              JOptionPane.ERROR_MESSAGE);
            }
            // The dialog closes on every path, including after an error message.
            dialog.setVisible(false);
            dispose();
        }

        /**
         * 発注残リストデータが存在するかどうか
         * @param pintssir 開始仕入先
         * @param pintesir 終了仕入先
         * @return
         */
        private boolean fileExists(int pintssir, int pintesir) {
            try {
                dbJhzanh = new DbJhzanh();
                dtJhzanh = null;
                // Cleared on each call so that conditions from an earlier run do not carry over.
                sqlQuery = "";
                sqlQuery += " SELECT";
                sqlQuery += " *";
                sqlQuery += " FROM";
                sqlQuery += " jhzan_v ";
                sqlQuery += " WHERE ";
                // 受注区分と発注残数
                sqlQuery += "     jh_trisyu = 'H'";
                // Only rows with jh_trisyu 'H' and jb_suryo greater than jb_genka are selected.
                sqlQuery += " AND jb_suryo > jb_genka";
                // 仕入先コード
                if (pintssir != 0) {
                    // A bound is added only when its code is nonzero. For example, start 100 and
                    // end 0 gives only "jh_torcod >= 100", so every code from 100 upward is
                    // included.
                    sqlQuery += " AND jh_torcod >= " + pintssir;
                }
                if (pintesir != 0) {
                    sqlQuery += " AND jh_torcod <= " + pintesir;
                }
                // 伝票番号
                sqlQuery += " AND jh_denno = ''";

                // A non-null ResultSet is taken to mean that at least one matching row exists.
                dtJhzanh = dbJhzanh.readSequential(sqlQuery, prgname);
                if (dtJhzanh != null) {
                    // 対象データあり
                    return true;
                }
            } catch (SQLException e) {
                // DatabaseError
                String msg = "データベース異常";
                logWrite.logWrite(prgname, msg, e.getStackTrace(),
                        e.getClass().getName(), e.getMessage(), sqlQuery);
                e.printStackTrace();
                // On a database error this returns false, so run does not go on to dataPrint; the
                // error is logged.
                return false;
            } finally {
                // DBの切断処理
                dbJhzanh.closeDB(prgname);
            }
            // Reached when readSequential returns null, which is treated as no matching data.
            return false;
        }

    }


}
