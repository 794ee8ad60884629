/*
 * Shows and edits one stored message text, kept in the mail-message table under the kind key
 * "Gyom2141". getJp(JPanel, JDialog) builds the panel once and loads the stored row through
 * checkCode; the no-argument getJp reloads that row and returns to the starting state. The grp
 * field holds the input state passed to setGroup: "G01" enables every button and focuses the text
 * area, and "G99", reached by a valid Enter in the text area, moves focus to the update and cancel
 * buttons. Update validates with chkMail, then gyomData inserts or updates the row in one
 * transaction; cancel clears the area and rereads the stored text. Validation and database errors
 * are shown in the red label under the text area.
 */
package mideren;

import connect.CnPostgres;

import database.DbMailmsg;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom5Y14 {
//  システムコンスタント
    private String prgname = "Gyom5Y14";

//  画面項目
    protected JDialog     dialog  = null ;
    /**
     * Current state key for setGroup; only "G01" and "G99" unlock anything, and any other value
     * leaves all controls locked.
     */
    private   String      grp     = null ;
    /**
     * Name of the control last acted on; it stays null until the text area first gains focus, and
     * the text area's focus-lost check runs only while it still says "txt_mail".
     */
    private   String      itemName= null ;

//  画面項目
    private JButton      end_btn  = null;
    private JButton      can_btn  = null;
    private JButton      upt_btn  = null;

    private JTextArea    txt_mail = null;

    private JLabel       lbl_mail = null;
    private JLabel       lbl_msg  = null;

//  データベースアクセス用
    private DbMailmsg    dbMailmsg;
    /**
     * Row from the last readRandom call; null is treated as no stored row for the kind key.
     */
    private ResultSet    dtMailmsg;
//  共通関数用
    private GetItem      getItem    = new GetItem();
    /**
     * Replaced inside chkMail by a new ItemCheck carrying a code and message, so after a check it
     * holds the last result.
     */
    private ItemCheck    itemCheck  = new ItemCheck();
    private LogWrite     logWrite   = new LogWrite();

    public Gyom5Y14() {
        super();
    }

//  メイン
    public JPanel getJp( JPanel jp, JDialog	jd ) {
        // Stored before the panel is built because the back button's listener hides this dialog.
        dialog = jd;
        // A non-null panel is returned untouched, so widgets, listeners and the first data load
        // happen only on a call with null.
        if ( jp == null ) {
            jp = new JPanel();
            jp.setLayout(null);
            // Nulling txt_mail makes getTxtmail create a new area with its listeners instead of
            // reusing an old one.
            initClear();          // グローバル初期化
            setItem( jp );        // 項目設置
            // Must follow setItem, because lockAll dereferences every button and the text area and
            // would fail on nulls.
            grp = "G01";
            setGroup( grp );
        }
        return jp;
    }

    public void getJp() {
        checkCode();          // 該当データあった時：表示分
        grp = "G01";
        setGroup( grp );
    }

//  戻　　る
    private JButton getEnd_btn() {
        if (end_btn == null) {
            end_btn = new JButton();
            end_btn.setBounds(310, 10, 100, 30);
            end_btn.setText("戻　る");
            // Not focusable, so it is reached only by mouse click and never by Tab or Enter.
            end_btn.setFocusable(false);
            end_btn.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e) {
                    dialog.setVisible( false );
                    // Hides the dialog, then disposes whatever window contains the clicked button.
                    SwingUtilities.windowForComponent((JButton)e.getSource()).dispose();
                }
            });
        }
        return end_btn;
    }

//  支払明細書メッセージラベル
    private JLabel getLblmail() {
        if (lbl_mail == null) {
            lbl_mail = new JLabel();
            lbl_mail.setBounds(20, 30, 250, 19);
            lbl_mail.setHorizontalAlignment(SwingConstants.CENTER);
            lbl_mail.setText("支払明細書メッセージ内容");
        }
        return lbl_mail;
    }

//  支払明細書メッセージテキストエリア
    private JTextArea getTxtmail() {
        if (txt_mail == null) {
            txt_mail = new JTextArea();
            txt_mail.setBounds(20, 50, 390, 260);
            txt_mail.setLineWrap(true);
            txt_mail.setBorder(new LineBorder(Color.GRAY));
            txt_mail.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enterkey押下
                    if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
                        // A valid text moves to G99 so the next Enter lands on the update button;
                        // an invalid one stays in G01 with the error shown.
                        if ( ( chkMail() == 0 ) ){
                            grp = "G99";
                            setGroup( grp );
                        }
                    }
                }
            });
            txt_mail.addFocusListener(new FocusAdapter() {
                // Focus-in時
                public void focusGained(FocusEvent e) {
                    itemName = "txt_mail";
                    txt_mail.setBackground( new Color(255, 255, 0) );
                }
                // Focus-Out時
                public void focusLost(FocusEvent e) {
                    // Checks on leaving the area so an empty or over-long text is reported at
                    // once, without changing the state.
                    if ( itemName.equals("txt_mail") ) {
                        chkMail();
                    }
                }
            });
        }
        return txt_mail;
    }

//  Errメッセージラベル
    private JLabel getLblmsg() {
        if (lbl_msg == null) {
          lbl_msg = new JLabel();
          lbl_msg.setBounds(20, 310, 400, 19);
          lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
          lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
          lbl_msg.setForeground(Color.red);
          lbl_msg.setText("");
        }
        return lbl_msg;
    }

//  取　　消
    private JButton getCan_btn() {
        if (can_btn == null) {
            can_btn = new JButton();
            can_btn.setBounds(310, 330, 100, 30);
            can_btn.setText("取　消");
            can_btn.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                    // Enterkey押下
                    if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
                        // Enter and click run the same steps: unsaved edits are dropped and the
                        // stored text, or an empty area when no row exists, is reloaded.
                        itemName = "btncan";
                        clearItem();              // 各項目Clear
                        checkCode();              // 該当データあった時：表示分
                        grp = "G01";
                        setGroup( grp );
                    }
                }
            });
            can_btn.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e) {
                    itemName = "btncan";
                    clearItem();              // 各項目Clear
                    checkCode();              // 該当データあった時：表示分
                    grp = "G01";
                    setGroup( grp );
                }
            });
            can_btn.addFocusListener(new FocusAdapter() {
                // Focus-in時
                public void focusGained(FocusEvent e) {
                    can_btn.setForeground( new Color( 255, 0, 0 ) );
                }
                // Focus-Out時
                public void focusLost(FocusEvent e) {
                    can_btn.setForeground( UIManager.getColor("Button.foreground") );
                }
            });
        }
        return can_btn;
    }

//  更　　新
    private JButton getUpt_btn() {
        if (upt_btn == null) {
            upt_btn = new JButton();
            upt_btn.setBounds(150, 330, 100, 30);
            upt_btn.setText("更　新");
            upt_btn.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                    // Enterkey押下
                    if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
                        // Enter and click on update run the same validate-then-store steps below.
                        itemName = "btnupt";
                        // Nothing is stored unless chkMail returns 0. A database error inside
                        // gyomData is logged and shown there, and the state still returns to "G01".
                        if ( ( chkMail() == 0 ) ){
                            // データ格納
                            gyomData();
                            grp = "G01";
                            setGroup( grp );
                        }
                    }
                }
            });
            upt_btn.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e) {
                    itemName = "btnupt";
                    if ( ( chkMail() == 0 ) ){
                        // データ格納
                        gyomData();
                        grp = "G01";
                        setGroup( grp );
                    }
                }
            });
            upt_btn.addFocusListener(new FocusAdapter() {
                // Focus-in時
                public void focusGained(FocusEvent e) {
                    upt_btn.setForeground( new Color( 255, 0, 0 ) );
                }
                // Focus-Out時
                public void focusLost(FocusEvent e) {
                    upt_btn.setForeground( UIManager.getColor("Button.foreground") );
                }
            });
      }
        return upt_btn;
    }

//  初期化
    private void initClear(){
        txt_mail  = null;
    }

//  画面へオブジェクト設置
    private void setItem( JPanel jp ){
//      ｵﾌﾞｼﾞｪｸﾄNew
        jp.add(getLblmail());
        jp.add(getTxtmail());
        jp.add(getLblmsg());
        jp.add(getEnd_btn(), null);
        jp.add(getCan_btn(), null);
        jp.add(getUpt_btn(), null);
//      ﾍﾟｰｼﾞ初期表示
        checkCode();              // 該当データあった時：表示分
    }

//  全ﾎﾞﾀﾝNon-Active
    private void lockAll() {
        // Everything is locked first and setGroup re-enables only what the chosen state needs; in
        // G99 the back button stays disabled, so update or cancel must come first.
        end_btn.setEnabled(false);
        can_btn.setEnabled(false);
        upt_btn.setEnabled(false);
        can_btn.setFocusable(false);
        upt_btn.setFocusable(false);
        txt_mail.setFocusable(false);
    }

//  操作群編集
    private void setGroup( String lnk_grp ){
        lockAll();
//      ｱｸﾃｨﾌﾞ状態指定
        if (lnk_grp.equals("G01")) {
            end_btn.setEnabled(true);
            can_btn.setEnabled(true);
            upt_btn.setEnabled(true);
            // In G01 the buttons are enabled but still not focusable, so they answer clicks while
            // Enter keeps working in the text area.
            txt_mail.setFocusable(true);
            txt_mail.requestFocusInWindow();
        }
        if (lnk_grp.equals("G99")) {
            can_btn.setEnabled(true);
            upt_btn.setEnabled(true);
            can_btn.setFocusable(true);
            upt_btn.setFocusable(true);
            upt_btn.requestFocusInWindow();
        }
    }

//  各項目Clear
    private void clearItem(){
        txt_mail.setText("" );
    }

//  既存項目存在チェック
    private void checkCode() {
        try {
            dbMailmsg = new DbMailmsg();
            dtMailmsg = null;
            // GYOM2141情報取込み
            dtMailmsg = dbMailmsg.readRandom("Gyom2141", prgname );
            if ( dtMailmsg != null ) {
                // 変数に保持
                txt_mail.setText( dtMailmsg.getString("ml_msg").trim() );
            } else {
                txt_mail.setText( "" );
            }
        } catch (SQLException e) {
            String msg = "データベース異常" ;
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
            lbl_msg.setText( msg );
            e.printStackTrace();
        } finally {
            // Runs after both success and SQLException, so the connection is closed on every path.
            dbMailmsg.closeDB(prgname);
        }
    }

//  Return編集
    private int setRtnCode( ItemCheck lnkobj ){
        // Maps an ItemCheck code to 0 or 1: code 0 clears the label, and any other code shows its
        // message and returns 1, for example code 3 gives 1.
        int rtncode = 0;
        if ( lnkobj.getRtncode() == 0 ) {
            lbl_msg.setText("");
            rtncode = 0;
        } else {
            lbl_msg.setText( lnkobj.getErrmsg() );
            rtncode = 1;
        }
        return rtncode;
    }

//  ﾒｯｾｰｼﾞ文書項目ﾁｪｯｸ
    private int chkMail(){
        // ﾒｯｾｰｼﾞ文書入力ﾁｪｯｸ
        if ( txt_mail.getText().length() != 0 ) {
            if ( ( setRtnCode( itemCheck.checkStr4096( txt_mail.getText(), "メッセージ" ) ) != 0 ) ) {
                return 1;
            } else {
                // ﾒｯｾｰｼﾞ文書判定OK
                itemCheck = new ItemCheck( 0, "" );
                setRtnCode( itemCheck );
                return 0;
            }
        } else {
            // ﾒｯｾｰｼﾞ文書必須入力
            itemCheck = new ItemCheck( 1, "メッセージは必須入力です。" );
            setRtnCode( itemCheck );
            return 1;
        }

    }

//  業務データ更新
    private void gyomData() {
        CnvItem cnvItem    = new CnvItem();
        try {
            dbMailmsg = new DbMailmsg();
            dtMailmsg = null;
            // AUTOCOMMIT=OFF
            CnPostgres.dataAutoCommit( false );

            // GYOM2141情報取込み
            dtMailmsg = dbMailmsg.readRandom("Gyom2141", prgname );
            // No stored row means a new one is inserted with id 0 and today's date as both
            // creation and modification date.
            if ( dtMailmsg == null ) {
                dbMailmsg.ml_id    = 0;
                dbMailmsg.ml_kbn   = "Gyom2141";
                // The text is passed through cnvString and its result string is what gets stored.
                dbMailmsg.ml_msg   = cnvItem.cnvString( txt_mail.getText() ).getRtnstring();
                dbMailmsg.ml_addymd= getItem.getNowymd();
                dbMailmsg.ml_mdyymd= getItem.getNowymd();
                dbMailmsg.ml_mdytime=getItem.getNowtime();
                // 登録作業Start
                dbMailmsg.dataInsert(prgname);
            } else {
                // An existing row keeps its id and creation date; only the message and the
                // modification date and time change.
                dbMailmsg.ml_id    = dtMailmsg.getInt("ml_id");
                dbMailmsg.ml_kbn   = "Gyom2141";
                dbMailmsg.ml_msg   = cnvItem.cnvString( txt_mail.getText() ).getRtnstring();
                dbMailmsg.ml_addymd= dtMailmsg.getInt("ml_addymd");
                dbMailmsg.ml_mdyymd= getItem.getNowymd();
                dbMailmsg.ml_mdytime=getItem.getNowtime();
                // 更新作業Start
                dbMailmsg.dataUpdate(prgname);
            }
            // Commit
            CnPostgres.dataCommit( prgname );
            // AUTOCOMMIT=ON
            CnPostgres.dataAutoCommit( true );
        } catch (SQLException e) {
            // Rollback
            CnPostgres.dataRollback( prgname );
            String msg = "データベース異常" ;
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "" );
            lbl_msg.setText( msg );
            e.printStackTrace();
        } finally {
            // close
            dbMailmsg.closeDB(prgname);
        }
    }
}
