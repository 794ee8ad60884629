/*
 * A modal dialog for printing the purchase list: the user enters a processing date as two-digit
 * year, month and day, and the print is started on a worker thread. Each text field is checked on
 * Enter and when it loses focus, and chkItem runs the year, month, day and whole-date checks in
 * that order, with any error shown in the red msg label. The output button runs chkItem first and
 * then starts startPrint. startPrint asks fileExists to query ruisk_h for this workstation, passes
 * the entered date to Gyom2042PDFBox.dataPrint or shows a no-data message, and then closes the
 * dialog.
 */
package valrora;

import database.DbRuiskh;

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
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom2042 extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Program identifier passed to every database and log call so their records can be traced to
     * this dialog.
     */
    private String prgname = "Gyom2042";
    private Container c = null;
    /**
     * Holds the most recently built query so the SQLException handler in fileExists can write the
     * failing SQL to the log.
     */
    private String sqlQuery = "";

    /**
     * Name of the field that last gained focus; each focusLost handler runs its own check only
     * while this still names that field.
     */
    private String itemName = null;

    private JButton prc_btn = null;
    private JButton rtn_btn = null;
    private JTextField yy = null;
    private JTextField mm = null;
    private JTextField dd = null;
    private JLabel lbl1 = null;
    private JLabel lbl2 = null;
    private JLabel lbl3 = null;
    private JLabel lbl4 = null;
    private JLabel lbl5 = null;
    /**
     * Static, so it is shared by every instance of this dialog; setRtnCode writes every validation
     * message here.
     */
    public static JLabel msg = null;
    /**
     * Parsed date parts stored by chkymd; setItem and startPrint.run use locals of the same names
     * instead.
     */
    private int wk_yy = 0;
    private int wk_mm = 0;
    private int wk_dd = 0;

    private DbRuiskh dbRuiskh;
    private ResultSet dtRuiskh;

    /**
     * Replaced with a fresh ItemCheck(0, "") after each passing check, so later checks call into
     * the new instance.
     */
    private ItemCheck itemCheck = new ItemCheck();
    private GetWindowSize size = new GetWindowSize();
    private LogWrite logWrite = new LogWrite();
    private Gyom2042PDFBox gyom2042PDFBox = new Gyom2042PDFBox();
    

    /**
     *  処理開始
     * @param f
     * @param title
     * @param modal
     */
    public Gyom2042(JDialog f, String title, boolean modal) {

        super(f, title, modal);

        //looks and feel 設定
        SetLook setLook = new SetLook();
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        //ウインドウサイズの決定
        size = new GetWindowSize();
        // Scales the 300 x 180 base size for the current OS; index 0 is the width and index 1 is
        // the height.
        int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
        //フレーム表示
        setSize(dimension[0], dimension[1]);
        setLocationRelativeTo(null);
        //コンテントペインの取得
        c = getContentPane();
        c.setBackground(new Color(240, 255, 240));
        // With no layout manager, every component is placed by the fixed setBounds values in
        // setItem and the getters.
        c.setLayout(null);
        //メインフォーム部片の設定
        setItem();
        // Shown last because, for a modal dialog, setVisible(true) blocks until the dialog is
        // hidden or disposed.
        setVisible(true);

    }

    /**
     * 年フィールド
     * 
     * @return JTextField
     */
    private JTextField getYy() {
        if (yy == null) {
            yy = new JTextField();
            yy.setBounds(70, 55, 29, 24);
            // Turns input methods off so the field takes plain digits without composition.
            yy.enableInputMethods(false);
            yy.setHorizontalAlignment(JTextField.CENTER);
            //キーが押された場合
            yy.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enter validates all fields, not only this one; focus moves only when a check
                    // fails.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        chkItem();
                    }
                }
            });
            yy.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "yy";
                    yy.setBackground(new Color(255, 255, 0));
                    yy.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    yy.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("yy")) {
                        chkyy();
                    }
                }
            });
        }
        return yy;
    }

    /**
     * 月フィールド
     * 
     * @return JTextField
     */
    private JTextField getMm() {
        if (mm == null) {
            mm = new JTextField();
            mm.setBounds(120, 55, 29, 24);
            mm.enableInputMethods(false);
            mm.setHorizontalAlignment(JTextField.CENTER);
            //キーが押された場合
            mm.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        chkItem();
                    }
                }
            });
            mm.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "mm";
                    mm.setBackground(new Color(255, 255, 0));
                    mm.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    mm.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("mm")) {
                        chkmm();
                    }
                }
            });
        }
        return mm;
    }

    /**
     * 日フィールド
     * 
     * @return JTextField
     */
    private JTextField getDd() {
        if (dd == null) {
            dd = new JTextField();
            dd.setBounds(170, 55, 29, 24);
            dd.enableInputMethods(false);
            dd.setHorizontalAlignment(JTextField.CENTER);
            //キーが押された場合
            dd.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // In the last field, a fully valid entry sends focus back to the year
                        // field so the user can cycle through the date again.
                        if (chkItem() == 0) {
                            yy.requestFocusInWindow();
                        }
                    }
                }
            });
            dd.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "dd";
                    dd.setBackground(new Color(255, 255, 0));
                    dd.selectAll();
                }

                public void focusLost(FocusEvent e) {
                    dd.setBackground(new Color(255, 255, 255));
                    if (itemName.equals("dd")) {
                        chkdd();
                    }
                }
            });
        }
        return dd;
    }

    /**
     * 出力ボタン
     * 
     * @return JButton
     */
    private JButton getPrcbtn() {
        if (prc_btn == null) {
            prc_btn = new JButton();
            prc_btn.setBounds(20, 100, 100, 30);
            prc_btn.setText("出　力");
            // Clicking the button does not take focus from the text field, so no focusLost check
            // fires before chkItem runs.
            prc_btn.setFocusable(false);
            prc_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (chkItem() != 0) {
                        return;
                    }
                    //ボタンを無効化
                    prc_btn.setEnabled(false);
                    rtn_btn.setEnabled(false);
                    // The print runs off the event thread so the dialog does not freeze during the
                    // database read and PDF output.
                    new startPrint().start();
                }
            });
        }
        return prc_btn;
    }

    /**
     * 戻るボタン
     * 
     * @return JButton
     */
    private JButton getRtnbtn() {
        if (rtn_btn == null) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(180, 100, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);
            rtn_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                    dispose();
                }
            });
        }
        return rtn_btn;
    }


    /**
     * メインフォーム部片の設定
     */
    private void setItem() {

        lbl1 = new JLabel();
        lbl1.setBounds(40, 20, 220, 19);
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setText("仕入リストの出力を行います");

        lbl2 = new JLabel();
        lbl2.setBounds(10, 55, 55, 24);
        lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl2.setText("処理日");

        lbl3 = new JLabel();
        lbl3.setBounds(100, 55, 20, 24);
        lbl3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl3.setText("年");

        lbl4 = new JLabel();
        lbl4.setBounds(150, 55, 20, 24);
        lbl4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl4.setText("月");

        lbl5 = new JLabel();
        lbl5.setBounds(205, 55, 80, 24);
        lbl5.setHorizontalAlignment(SwingConstants.LEFT);
        lbl5.setText("日以前出力");

        msg = new JLabel();
        msg.setBounds(20, 80, 260, 19);
        // Bold red text so errors from setRtnCode stand out under the date fields.
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setHorizontalAlignment(SwingConstants.LEFT);
        msg.setForeground(Color.red);
        msg.setText("");

        c.add(lbl1);
        c.add(lbl2);
        c.add(lbl3);
        c.add(lbl4);
        c.add(lbl5);
        c.add(msg);

        c.add(getYy(), null);
        c.add(getMm(), null);
        c.add(getDd(), null);
        c.add(getPrcbtn(), null);
        c.add(getRtnbtn(), null);

        //年月日の初期値を現在日にセットする。
        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        // yyyyMMdd formatted as a number keeps year, month and day in fixed digit positions for
        // the modulo arithmetic below.
        int now = Integer.parseInt(fmt.format(date));
        // Dropping the top two digits and then dividing by 10000 leaves the two-digit year, so a
        // year ending in 07 becomes 7.
        int wk_yy = now % 1000000 / 10000;
        int wk_mm = now % 10000 / 100;
        int wk_dd = now % 100;
        // Integer.toString adds no leading zero, so the fields start as 7 or 3 rather than 07 or
        // 03.
        yy.setText(Integer.toString(wk_yy));
        mm.setText(Integer.toString(wk_mm));
        dd.setText(Integer.toString(wk_dd));
    }

    /**
     * エラーチェックリターンコードとメッセージの設定
     * 
     * @param lnkobj　ItemCheckクラス
     * @return　int
     */
    private int setRtnCode(ItemCheck lnkobj) {
        // Maps the ItemCheck result to 1 for any nonzero code, which shows its message, or to 0,
        // which clears the message.
        int rtncode = 0;
        if (lnkobj.getRtncode() == 0) {
            msg.setText("");
            rtncode = 0;
        }
        else {
            msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }
        return rtncode;
    }

    /**
     * 年のチェック
     * 
     * @return int
     */
    private int chkyy() {
        // An empty field skips checkYear and returns 1 with a required-input message; otherwise
        // the result of checkYear decides.
        if (yy.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0) {
                return 1;
            }
            else {
                // A pass resets the message label so an earlier error does not stay visible.
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
            }
        }
        else {
            itemCheck = new ItemCheck(1, "年は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    /**
     * 月のチェック
     * 
     * @return int
     */
    private int chkmm() {
        if (mm.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0) {
                return 1;
            }
            else {
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
            }
        }
        else {
            itemCheck = new ItemCheck(1, "月は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    /**
     * 日のチェック
     * 
     * @return int
     */
    private int chkdd() {
        if (dd.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0) {
                return 1;
            }
            else {
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
            }
        }
        else {
            itemCheck = new ItemCheck(1, "日は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    /**
     * 年月日の妥当性チェック
     * 
     * @return int
     */
    private int chkymd() {

        // Each part starts at 0 so a field that fails to parse adds 0 to the date, and checkYmd
        // then judges that value.
        wk_yy = 0;
        try {
            wk_yy = Integer.parseInt(yy.getText());
        } catch (NumberFormatException e) {
        }

        wk_mm = 0;
        try {
            wk_mm = Integer.parseInt(mm.getText());
        } catch (NumberFormatException e) {
        }

        wk_dd = 0;
        try {
            wk_dd = Integer.parseInt(dd.getText());
        } catch (NumberFormatException e) {
        }

        // Builds an eight-digit yyyyMMdd string fixed to the 2000s; the multipliers supply the
        // padding, so month 3 adds 300 and lands as 03.
        String strymd = Integer.toString(20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
        if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
            return 1;
        }
        else {
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        }
        return 0;

    }
    
    /**
     * 全項目のチェック
     * 
     * @return int
     */
    private int chkItem() {
        // The first failing check sets the focus and ends the run, so only one error message shows
        // at a time.
        if (chkyy() != 0) {
            yy.requestFocusInWindow();
            return 1;
        }
        if (chkmm() != 0) {
            mm.requestFocusInWindow();
            return 1;
        }
        if (chkdd() != 0) {
            dd.requestFocusInWindow();
            return 1;
        }
        // A date that fails only as a whole, such as a day past the end of its month, is blamed on
        // the day field.
        if (chkymd() != 0) {
            dd.requestFocusInWindow();
            return 1;
        }
        return 0;
    }
    
    /**
     * 印刷処理
     */
    class startPrint extends Thread {

        public void run()  {
        
            // These parses follow a passing chkItem, which rejected empty fields and checked the
            // year, month and day formats.
            int wk_yy = Integer.parseInt(yy.getText());
            int wk_mm = Integer.parseInt(mm.getText());
            int wk_dd = Integer.parseInt(dd.getText());
            
            // Only the result of fileExists is used here; the entered date goes to dataPrint and
            // is not part of the query.
            if (fileExists()) {
                gyom2042PDFBox.dataPrint(wk_yy,wk_mm,wk_dd);
            }else{
                JOptionPane.showMessageDialog(null,"対照データは存在しません。", "確認",JOptionPane.ERROR_MESSAGE);
            }
            
            // The dialog closes whether output ran or the no-data message was shown, so the
            // disabled buttons are never needed again.
            setVisible(false);
            dispose();

        }
    
        private boolean fileExists() {
            // The workstation number comes from GyomCommon and is parsed before the try, so the
            // SQLException handler does not cover it.
            int sv_wsno = Integer.parseInt(GyomCommon.wsno_name); 
            try {
                dbRuiskh = new DbRuiskh();
                dtRuiskh = null;
                sqlQuery = "";
                sqlQuery += " SELECT * FROM ruisk_h ";
                sqlQuery += " WHERE ";
                sqlQuery += "     rh_trisyu = 'S'";
                sqlQuery += " AND rh_wsno = " +  sv_wsno;
                sqlQuery += " AND rh_lstflg = 0";
                sqlQuery += " ORDER BY rh_torcod,rh_sirden";
                // The method returns true whenever readSequential gives a non-null result set; no
                // row is fetched here.
                dtRuiskh = dbRuiskh.readSequential(sqlQuery,prgname);
                if (dtRuiskh != null)
                    return true;
            }catch (SQLException e) {
                // This local msg holds the log text and hides the static label of the same name
                // inside this block.
                String    msg  = "データベース異常" ; 
                logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
                e.printStackTrace();
                return false;
            }finally{
                // Runs on every exit from the try, including the early true return, so the
                // connection is closed before run continues.
                dbRuiskh.closeDB(prgname);
            }
            // Reached when readSequential returns null, which the caller treats the same as no
            // data.
            return false;
        }
        
    }
    
}
