/*
 * Lets the user choose between two inventory valuation options and stores the choice as ct_suji1
 * (0 or 1) in the control record of kind "HYOKA". getJp builds the panel once: it creates the
 * components, groups the two radio buttons, loads the stored value with checkCode, then enables
 * controls for the current mode with setGroup. Mode "G01" is for choosing. Pressing Enter on a
 * radio button switches to mode "G99", where only update and cancel work; both write or reload
 * through the database and return to "G01". Each database method creates its own DbCntrol in the
 * shared dbCntrol field and closes it in a finally block.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;

public class Gyom5Z17 {

    /**
     * Program name passed as the identifying argument to every DbCntrol, CnPostgres and LogWrite
     * call in this class.
     */
    private String          prgname     = "Gyom5Z17";

    /**
     * Owning dialog, set on every getJp(jp, jd) call; the return button hides it, so it must be
     * set before that button can be clicked.
     */
    protected JDialog       dialog      = null;

    /**
     * Current mode, "G01" or "G99". It is assigned just before each setGroup call, but setGroup
     * acts only on its argument and never reads this field.
     */
    private String          grp         = null;

    /**
     * Selecting zai1_btn stands for ct_suji1 = 0 and zai2_btn for ct_suji1 = 1. Every component
     * field stays null until its getter runs inside setItem.
     */
    private JRadioButton    zai1_btn    = null;
    private JRadioButton    zai2_btn    = null;
    private ButtonGroup     groupb      = null;
    private JButton         end_btn     = null;
    private JButton         can_btn     = null;
    private JButton         upt_btn     = null;
    private JLabel          lbl_msg     = null;

    /******************************/
    /*  ＤＢ関連                  */
    /******************************/
    private DbCntrol        dbCntrol;
    /**
     * Row from the last readRandom_kbn call; null means no "HYOKA" row exists, which decides
     * between insert and update in gyomData.
     */
    private ResultSet       dtCntrol;

    /***** 共通サブルーチン *******/
    private GetItem         getItem     = new GetItem();
    /**
     * Logs database errors, together with the stack trace, exception class and message.
     */
    private LogWrite        logWrite    = new LogWrite();


    /**************************************************************/
    /*                                                            */
    /*  処理名：メイン処理                                        */
    /*  メソッド名 ： getJp                                       */
    /*  処理概要：画面表示時の処理                                */
    /*                                                            */
    /**************************************************************/

    public JPanel getJp(JPanel jp, JDialog jd) {

        // The dialog is stored even when jp is already built, so the return button always hides
        // the dialog from the most recent call.
        dialog = jd;

        // The panel is built only when jp is null. An existing panel is returned as is, with no
        // reload and no mode reset; use getJp() for the reset.
        if (jp == null) {
            jp = new JPanel();
            jp.setLayout(null);
            jp.setBackground(new Color(245,245,245));                  //背景色

            setItem(jp);        //コンポーネントの登録

            this.grp = "G01";    //画面生成モード
            setGroup( this.grp );   //画面生成コントロール
        }
        return jp;
    }
    /**
     * Only resets the screen to mode G01. It must be called after getJp(jp, jd) has built the
     * components, because lockAll and setGroup dereference the button fields.
     */
    public void getJp( ) {

        this.grp = "G01";    //画面生成モード
        setGroup( this.grp );   //画面生成コントロール
    }

    /**************************************************************/
    /*  処理名：終了ボタン                                        */
    /**************************************************************/
    private JButton getEnd_btn() {
        if (end_btn == null) {
            end_btn = new JButton();
            end_btn.setBounds(310,10,100,30);
            end_btn.setText("戻　る");      //終了ボタン
            end_btn.setFocusable( false );
            // Hides the stored dialog, then disposes of the window that contains the clicked
            // button; nothing is saved, so an unsaved radio choice is lost.
            end_btn.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    dialog.setVisible( false );
                    SwingUtilities.windowForComponent( (JButton)e.getSource() ).dispose();
                }
            });
        }
        return end_btn;
    }


    /**************************************************************/
    /*  処理名：最終仕入ラジオボタン                              */
    /**************************************************************/
    private JRadioButton getZai1_btn() {
        if (zai1_btn == null) {
            // Created unfocusable. setGroup("G01") makes it focusable, and only then can its Enter
            // key listener receive key presses.
            zai1_btn = new JRadioButton("" , false);
            zai1_btn.setBounds(170,100,99,24);
            zai1_btn.setBackground(new Color(245,245,245));                  //背景色
            zai1_btn.setText( "最終仕入" );
            zai1_btn.setFocusable( false );
            zai1_btn.addKeyListener( new java.awt.event.KeyAdapter()
            { public void keyPressed( KeyEvent e )
              {
                // Enter switches to G99, where update and cancel are enabled.
                if ( e.getKeyCode() == KeyEvent.VK_ENTER ) { grp = "G99"; setGroup( grp ); }
              }
            });

        }
        return zai1_btn;
    }

    /**************************************************************/
    /*  処理名：総平均ラジオボタン                                */
    /**************************************************************/
    private JRadioButton getZai2_btn() {
        if (zai2_btn == null) {
            zai2_btn = new JRadioButton("" , false);
            // Same handling as zai1_btn, at a lower position. Pressing Enter here also enters G99,
            // and the value saved is taken from whichever radio is selected at that point.
            zai2_btn.setBounds(170,200,99,24);
            zai2_btn.setBackground(new Color(245,245,245));                  //背景色
            zai2_btn.setText( "総 平 均" );
            zai2_btn.setFocusable( false );
            zai2_btn.addKeyListener( new java.awt.event.KeyAdapter()
            { public void keyPressed( KeyEvent e )
              {
                // Enter switches to G99, where update and cancel are enabled and update takes the
                // focus.
                if ( e.getKeyCode() == KeyEvent.VK_ENTER ) { grp = "G99"; setGroup( grp ); }
              }
            });

        }
        return zai2_btn;
    }

    /**************************************************************/
    /*  処理名：メッセージ出力エリア                              */
    /**************************************************************/
    private JLabel getLblmsg()
    {
        // Shows the database error text from gyomData in red. It starts blank and is cleared at
        // the start of each update, so an old error disappears once a later update succeeds.
        if (lbl_msg == null)
        {
            lbl_msg               = new JLabel();
            lbl_msg.setBounds(20,350,199,19);
            lbl_msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
            lbl_msg.setHorizontalAlignment(JLabel.LEFT);
            lbl_msg.setForeground(Color.red);

            lbl_msg.setText("");
        }
        return lbl_msg;
    }


    /**************************************************************/
    /*  処理名：取消ボタン                                        */
    /**************************************************************/
    private JButton getCan_btn() {
        if (can_btn == null) {
            can_btn = new JButton();
            can_btn.setBounds(310,370,100,30);
            can_btn.setText("取　消");      //取消ボタン
            // Enter and click both do the same thing: checkCode rereads the stored value,
            // discarding the unsaved radio choice, and the screen returns to G01.
            can_btn.addKeyListener(new java.awt.event.KeyAdapter()
            { public void keyPressed( KeyEvent e )
              { if ( e.getKeyCode() == KeyEvent.VK_ENTER )
                { checkCode(); grp = "G01"; setGroup( grp ); }
              }
            });
            can_btn.addActionListener(new java.awt.event.ActionListener()
            { public void actionPerformed( java.awt.event.ActionEvent e )
              { checkCode(); grp = "G01"; setGroup( grp ); }
            });
            // The button text turns red while the button has focus and goes back to the
            // look-and-feel default color when it loses focus.
            can_btn.addFocusListener(new java.awt.event.FocusAdapter()
            { public void focusGained( FocusEvent e )
              { can_btn.setForeground( new Color( 255,0,0 )); }
              public void focusLost( FocusEvent e )
              { can_btn.setForeground( UIManager.getColor( "Button.foreground" )); }
            });
        }
        return can_btn;
    }

    /**************************************************************/
    /*  処理名：更新ボタン                                        */
    /**************************************************************/
    private JButton getUpt_btn() {
        if (upt_btn == null) {
            upt_btn = new JButton();
            upt_btn.setBounds(150,370,100,30);
            upt_btn.setText("更　新");      //更新ボタン
            // Order matters: gyomData writes first, then checkCode rereads the stored row, so the
            // radios show what is actually saved. If the write failed and was rolled back, the
            // radios return to the previous value.
            upt_btn.addKeyListener(new java.awt.event.KeyAdapter()
            { public void keyPressed( KeyEvent e )
              { if ( e.getKeyCode() == KeyEvent.VK_ENTER )
                { gyomData(); checkCode(); grp = "G01"; setGroup( grp ); }
              }
            });
            // Clicking runs the same write, reload and return to G01 as the Enter key above.
            upt_btn.addActionListener(new java.awt.event.ActionListener()
            { public void actionPerformed( java.awt.event.ActionEvent e )
              { gyomData(); checkCode();grp = "G01"; setGroup( grp ); }
            });
            // Same focus coloring as the cancel button.
            upt_btn.addFocusListener(new java.awt.event.FocusAdapter()
            { public void focusGained( FocusEvent e )
              { upt_btn.setForeground( new Color( 255,0,0 )); }
              public void focusLost( FocusEvent e )
              { upt_btn.setForeground( UIManager.getColor( "Button.foreground" )); }
            });

        }
        return upt_btn;
    }


    /*****************************************************************/
    /*  処理名  ： コンポーネントを登録                              */
    /*  引数説明： プレートＰ                                        */
    /*****************************************************************/
    private void setItem( JPanel jp ) {

        // The getters here create each component, so setItem has to run before any setGroup or
        // lockAll call, which use the fields directly.
        jp.add(getLblmsg());

        jp.add(getEnd_btn(), null);
        jp.add(getCan_btn(), null);
        jp.add(getUpt_btn(), null);

        jp.add(getZai1_btn(), null);
        jp.add(getZai2_btn(), null);

        //ラジオボタンのグループ化
        groupb = new ButtonGroup();
        groupb.add( this.zai1_btn );
        groupb.add( this.zai2_btn );

        //コントロール値の戻し
        checkCode();
    }
    /*****************************/
    /*  処理名  ： ボタンのロック */
    /*****************************/
    private void lockAll() {
        // Resets the state that setGroup builds on: the three buttons are disabled, cancel and
        // update lose focusability, and both radios stay enabled.
        end_btn.setEnabled( false );
        can_btn.setEnabled( false );
        upt_btn.setEnabled( false );

        can_btn.setFocusable( false );
        upt_btn.setFocusable( false );

        zai1_btn.setEnabled( true );
        zai2_btn.setEnabled( true );
    }

    /*********************************************************/
    /*  処理名  ： コンポーネント使用の制御                    */
    /*  引数説明： 区分                                        */
    /*********************************************************/
    private void setGroup( String lnk_grp ) {

        // Each mode starts from the lockAll state, so the result does not depend on the previous
        // mode. Any string other than G01 or G99 leaves just the lockAll state.
        lockAll();

        // In G01 the update button stays disabled, so saving is possible only after pressing Enter
        // on a radio button.
        if ( lnk_grp.equals( "G01" )) {
            end_btn.setEnabled( true );
            can_btn.setEnabled( true );
            zai1_btn.setEnabled( true );
            zai2_btn.setEnabled( true );
            zai1_btn.setFocusable( true );
            zai2_btn.setFocusable( true );
        }

        // In G99 the return button stays disabled, so the dialog can be left only after update or
        // cancel brings the screen back to G01.
        if ( lnk_grp.equals( "G99" )) {
            can_btn.setEnabled( true );
            upt_btn.setEnabled( true );
            can_btn.setFocusable( true );
            upt_btn.setFocusable( true );
            // Moving focus to update lets a second Enter save. For example, Enter on 総平均 switches
            // to G99 with update focused, and the next Enter runs gyomData with wk_zai = 1.
            upt_btn.requestFocusInWindow();
        }

    }


    /******************************************************/
    /*  処理概要：データチェック処理(区分指定）            */
    /******************************************************/
    private void checkCode() {

        /*  処理本体  */
        try {
            /*******************************/
            /* インスタンスの生成          */
            /*******************************/
            dbCntrol               = new DbCntrol();
            // A fresh DbCntrol is created on each call, and the finally block below closes it.
            dtCntrol               = null;

            //評価区分の読み込み
            dtCntrol = dbCntrol.readRandom_kbn("HYOKA", prgname );

            // When no "HYOKA" row exists, 最終仕入 (value 0) is selected, which matches the value
            // gyomData writes when zai1_btn is selected.
            if ( dtCntrol != null )
            {   this.zai1_btn.setSelected( false );
                this.zai2_btn.setSelected( false );

                /* 最終仕入/総平均 */
                switch ( dtCntrol.getInt("ct_suji1") ) {
                    // 0は最終仕入
                    case 0:
                        this.zai1_btn.setSelected( true );
                        break;
                    // 1は総平均
                    case 1:
                        this.zai2_btn.setSelected( true );
                        break;
                }
            }
            else {
                this.zai1_btn.setSelected( true );
            }

        }
        catch( SQLException e )
        {
            // On a read failure the error is only logged and printed; the message label is not
            // changed, and the radios keep whatever selection they had.
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
            e.printStackTrace();
        }
        finally
        {
                // Closing in finally releases the connection even after a read failure.
                dbCntrol.closeDB( prgname );
        }

    }

    /******************************************************/
    /*  処理概要：更新処理                                */
    /******************************************************/
    private void gyomData() {

        /*****************/
        /*  変数宣言     */
        /*****************/
        int             wk_zai      = 0;

/******************************************************************************/
/*  Initial Start     処理内の制御コントロールの初期化                            */
/******************************************************************************/
        //最終仕入
        if ( this.zai1_btn.isSelected() ) wk_zai = 0;

        //総平均
        if ( this.zai2_btn.isSelected() ) wk_zai = 1;

/******************************************************************************/
/*  Initial End                                                               */
/******************************************************************************/

        /*  処理本体  */
        try {
            /*******************************/
            /* インスタンスの生成          */
            /*******************************/
            dbCntrol      = new DbCntrol();

            // The result is cleared before the read, so a failed read cannot leave a stale row to
            // decide between insert and update.
            dtCntrol      = null;
            // Clears any earlier error, so the label stays blank after a successful save.
            this.lbl_msg.setText( "" );

            //autocommit変更
            CnPostgres.dataAutoCommit(false);

            //業務コントロールの読み込み処理
            dtCntrol = dbCntrol.readRandom_kbn( "HYOKA", prgname );
            //null→該当なし　insert
            if ( dtCntrol == null ) {
                // No row exists yet, so a new "HYOKA" row is inserted. Every field is blank or
                // zero except ct_suji1, the login user, and the creation and modification
                // timestamps taken from getItem.
                dbCntrol.ct_kbn = "HYOKA";
                dbCntrol.ct_name = "";         /*--- S NAME ---*/
                dbCntrol.ct_post = "";         /*--- ＳＹＯＫＡ郵便 ---*/
                dbCntrol.ct_addr1 = "";    /*アドレス１*/
                dbCntrol.ct_addr2 = "";         /*address2*/
                dbCntrol.ct_tel = "";          /*電話　１*/
                dbCntrol.ct_fax = "";          /*ＦＡＸ*/
                dbCntrol.ct_email = "";                /*---  email ---*/
                dbCntrol.ct_smtp = "";                  /*---  smtp  ---*/
                dbCntrol.ct_user = "";                 /*---  user  ---*/
                dbCntrol.ct_pass = "";                 /*---  pass  ---*/
                dbCntrol.ct_kesn = 0;                   /*決  算    n */
                dbCntrol.ct_tzeirit = 0;                /*消費税率  n */
                dbCntrol.ct_tzeirit1 = 0;               /*軽減税率  n */
                dbCntrol.ct_nzeiymd = 0;                /*次期消費税変更年月*/
                dbCntrol.ct_nzeirit = 0;
                dbCntrol.ct_nzeirit1 = 0;               /*軽減税率  n */
                dbCntrol.ct_zsimecd = 0;                /*中始　コード 年 */
                dbCntrol.ct_zsimeymd = 0;               /*中始　年月日 月 */
                dbCntrol.ct_tsimecd = 0;                /*期始　コード 年 */
                dbCntrol.ct_tsimeymd = 0;               /*期始　年月日 月 */
                dbCntrol.ct_nsimecd = 0;
                dbCntrol.ct_nsimeymd = 0;
                dbCntrol.ct_znenji = 0;                /* 0:部    1:年 */
                dbCntrol.ct_tnenji = 0;          /* 1:損益  2:貸借 */
                dbCntrol.ct_gendo = "";                     /*限度   */

                dbCntrol.ct_suji1 = wk_zai;                 /*--- 仕入評価  ---*/
                dbCntrol.ct_suji2 = 0;                        /*在庫繰越月*/
                dbCntrol.ct_suji3 = 0;
                dbCntrol.ct_suji4 = 0;                  /*雑収入  科目コード */
                dbCntrol.ct_suji5 = 0;                  /*雑仕入  科目コード */
                dbCntrol.ct_suji6 = 0;                  /*現金勘定科目コード */
                dbCntrol.ct_suji7 = 0;                  /*銀行勘定科目コード */
                dbCntrol.ct_suji8 = 0;                    /*消費税科目コード */
                dbCntrol.ct_suji9 = 0;                    /*自動伝票開始番号 */
                dbCntrol.ct_suji10 = 0;                   /*自動伝票摘要区分 */
                dbCntrol.ct_suji11 = 0;                   /*単価小数点以下数 */
                dbCntrol.ct_suji12 = 0;                   /*数量小数点以下数 */
                dbCntrol.ct_suji13 = 0;                   /*本部管理区分     */
                dbCntrol.ct_suji14 = 0;                   /*端数計算区分     */
                dbCntrol.ct_suji15 = 0;                   /*端数処理区分     */
                dbCntrol.ct_suji16 = 0;                 /*---  port   ---*/
                dbCntrol.ct_suji17 = 0;                 /*---  本社，支店区分  ---*/
                dbCntrol.ct_suji18 = 0;
                dbCntrol.ct_suji19 = 0;
                dbCntrol.ct_suji20 = 0;                 /*---  sendto   ---*/

                dbCntrol.ct_imgname1 = "";                  /*画像名1 */
                dbCntrol.ct_imgname2 = "";                  /*画像名2 */
                dbCntrol.ct_userid = GyomCommon.login_user;
                dbCntrol.ct_addymd = this.getItem.getNowymd();
                dbCntrol.ct_mdyymd = this.getItem.getNowymd();
                dbCntrol.ct_mdytime = this.getItem.getNowtime();

                //登録
                dbCntrol.dataInsert( prgname );
            }
            //else update
            else  {

                // An existing row is rewritten with every column copied from the row that was
                // read. Only ct_suji1, ct_userid, ct_mdyymd and ct_mdytime get new values.
                dbCntrol.ct_kbn = "HYOKA";
                dbCntrol.ct_name = dtCntrol.getString("ct_name");         /*--- S NAME ---*/
                dbCntrol.ct_post = dtCntrol.getString("ct_post");         /*--- ＳＹＯＫＡ郵便 ---*/
                dbCntrol.ct_addr1 = dtCntrol.getString("ct_addr1");    /*アドレス１*/
                dbCntrol.ct_addr2 = dtCntrol.getString("ct_addr2");         /*address2*/
                dbCntrol.ct_tel = dtCntrol.getString("ct_tel");          /*電話　１*/
                dbCntrol.ct_fax = dtCntrol.getString("ct_fax");          /*ＦＡＸ*/
                dbCntrol.ct_email = dtCntrol.getString("ct_email");                /*---  email ---*/
                dbCntrol.ct_smtp = dtCntrol.getString("ct_smtp");                  /*---  smtp  ---*/
                dbCntrol.ct_user = dtCntrol.getString("ct_user");                 /*---  user  ---*/
                dbCntrol.ct_pass = dtCntrol.getString("ct_pass");                 /*---  pass  ---*/
                dbCntrol.ct_kesn = dtCntrol.getInt("ct_kesn");                   /*決  算    n */
                dbCntrol.ct_tzeirit = dtCntrol.getInt("ct_tzeirit");                /*消費税率  n */
                dbCntrol.ct_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");               /*軽減税率  n */
                dbCntrol.ct_nzeiymd = dtCntrol.getInt("ct_nzeiymd");                /*次期消費税変更年月*/
                dbCntrol.ct_nzeirit = dtCntrol.getInt("ct_nzeirit");
                dbCntrol.ct_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");               /*軽減税率  n */
                dbCntrol.ct_zsimecd = dtCntrol.getInt("ct_zsimecd");                /*中始　コード 年 */
                dbCntrol.ct_zsimeymd = dtCntrol.getInt("ct_zsimeymd");               /*中始　年月日 月 */
                dbCntrol.ct_tsimecd = dtCntrol.getInt("ct_tsimecd");                /*期始　コード 年 */
                dbCntrol.ct_tsimeymd = dtCntrol.getInt("ct_tsimeymd");               /*期始　年月日 月 */
                dbCntrol.ct_nsimecd = dtCntrol.getInt("ct_nsimecd");
                dbCntrol.ct_nsimeymd = dtCntrol.getInt("ct_nsimeymd");
                dbCntrol.ct_znenji = dtCntrol.getInt("ct_znenji");                /* 0:部    1:年 */
                dbCntrol.ct_tnenji = dtCntrol.getInt("ct_tnenji");          /* 1:損益  2:貸借 */
                dbCntrol.ct_gendo = dtCntrol.getString("ct_gendo");                     /*限度   */

                dbCntrol.ct_suji1 = wk_zai;                 /*--- 仕入評価  ---*/
                dbCntrol.ct_suji2 = dtCntrol.getInt("ct_suji2");                        /*在庫繰越月*/
                dbCntrol.ct_suji3 = dtCntrol.getInt("ct_suji3");
                dbCntrol.ct_suji4 = dtCntrol.getInt("ct_suji4");                  /*雑収入  科目コード */
                dbCntrol.ct_suji5 = dtCntrol.getInt("ct_suji5");                  /*雑仕入  科目コード */
                dbCntrol.ct_suji6 = dtCntrol.getInt("ct_suji6");                  /*現金勘定科目コード */
                dbCntrol.ct_suji7 = dtCntrol.getInt("ct_suji7");                  /*銀行勘定科目コード */
                dbCntrol.ct_suji8 = dtCntrol.getInt("ct_suji8");                    /*消費税科目コード */
                dbCntrol.ct_suji9 = dtCntrol.getInt("ct_suji9"); /*自動伝票開始番号 */
                dbCntrol.ct_suji10 = dtCntrol.getInt("ct_suji10");                   /*自動伝票摘要区分 */
                dbCntrol.ct_suji11 = dtCntrol.getInt("ct_suji11");                   /*単価小数点以下数 */
                dbCntrol.ct_suji12 = dtCntrol.getInt("ct_suji12");                   /*数量小数点以下数 */
                dbCntrol.ct_suji13 = dtCntrol.getInt("ct_suji13");                   /*本部管理区分     */
                dbCntrol.ct_suji14 = dtCntrol.getInt("ct_suji14");                   /*端数計算区分     */
                dbCntrol.ct_suji15 = dtCntrol.getInt("ct_suji15");                   /*端数処理区分     */
                dbCntrol.ct_suji16 = dtCntrol.getInt("ct_suji16");                 /*---  port   ---*/
                dbCntrol.ct_suji17 = dtCntrol.getInt("ct_suji17");                 /*---  本社，支店区分  ---*/
                dbCntrol.ct_suji18 = dtCntrol.getInt("ct_suji18");
                dbCntrol.ct_suji19 = dtCntrol.getInt("ct_suji19");
                dbCntrol.ct_suji20 = dtCntrol.getInt("ct_suji20");                 /*---  sendto   ---*/

                dbCntrol.ct_imgname1 = dtCntrol.getString("ct_imgname1");                  /*画像名1 */
                dbCntrol.ct_imgname2 = dtCntrol.getString("ct_imgname2");                  /*画像名2 */
                dbCntrol.ct_userid = GyomCommon.login_user;
                // The creation date is carried over from the stored row, while the modification
                // date and time are set to now.
                dbCntrol.ct_addymd = dtCntrol.getInt("ct_addymd");

                dbCntrol.ct_mdyymd = this.getItem.getNowymd();
                dbCntrol.ct_mdytime = this.getItem.getNowtime();

                //更新
                dbCntrol.dataUpdate( prgname );
            }

            // Commits the insert or update, then turns auto-commit back on for other callers of
            // the shared connection.
            CnPostgres.dataCommit( prgname );
            CnPostgres.dataAutoCommit(true);

        }
        catch( SQLException e )
        {
            // On an SQL error the transaction is rolled back, the error text is shown in the
            // label, and the error is logged. Update's handler then calls checkCode, which reloads
            // the stored value.
            CnPostgres.dataRollback( prgname );
            String msg = "データベース異常";
            this.lbl_msg.setText( msg );
            this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
            e.printStackTrace();
        }
        finally
        {
            // Closes this call's DbCntrol whether the save committed or was rolled back.
            dbCntrol.closeDB( prgname );
        }

    }

}
