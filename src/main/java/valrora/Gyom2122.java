/*
 * Shows a modal dialog that advances the payment closing date kept in the cntrol_m row with ct_kbn
 * 'SIMES'. During construction, setItem builds the fixed-position fields. readCntrol then loads
 * the current close date, its close code and up to six configured close codes into the read-only
 * fields and the wk_ fields, and setNextymd proposes the next close date in the editable fields.
 * Each editable field checks itself when it loses focus and runs the full checkItem on Enter. The
 * start button runs checkItem and, when it returns 0, locks the form and starts the updateData
 * thread. That thread flags ruisk_b rows for recalculation and rewrites the cntrol_m dates in one
 * transaction, then closes the dialog.
 */
package valrora;

import connect.CnPostgres;

import database.DaoUpdate;
import database.DbCntrol;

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
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom2122 extends JDialog {
	private static final long serialVersionUID = 1L;
    
    //  プログラム名の設定
    private String  prgname = "Gyom2122";

    //  共通領域の設定
    private Container  c = null;

    //  項目のセット
    private String  itemName = null;
    /**
     * Shared by both update methods of updateData; each resets it to an empty string before
     * building its own statement, so the ruisk_b text is gone once updateCntrol runs.
     */
    private String  sqlQuery = null;

    //  コンポーネントの宣言
    private JButton  prc_btn = null;
    private JButton  rtn_btn = null;
    /**
     * zyy, zmm, zdd and zsime display the current close year (two digits), month, day and close
     * code set by readCntrol; later code re-parses their text instead of reading the wk_ fields.
     */
    private JTextField  zyy = null;
    private JTextField  zmm = null;
    private JTextField  zdd = null;
    private JTextField  zsime = null;
    /**
     * nyy, nmm, ndd and nsime hold the proposed next close date, which the user may edit;
     * updateCntrol writes their parsed values into cntrol_m.
     */
    private JTextField  nyy = null;
    private JTextField  nmm = null;
    private JTextField  ndd = null;
    private JTextField  nsime = null;
    private JLabel  lbl1 = null;
    private JLabel  lbl2 = null;
    private JLabel  lbl3 = null;
    private JLabel  lbl4 = null;
    private JLabel  lbl5 = null;
    private JLabel  lbl6 = null;
    private JLabel  lbla = null;
    private JLabel  lblb = null;
    private JLabel  lblc = null;
    private JLabel  lbld = null;
    private JLabel  lble = null;
    private JLabel  msg = null;

    //  テーブル項目の宣言
    private int  wk_yy;
    private int  wk_mm;
    private int  wk_dd;
    private int  wk_ymd;
    /**
     * Starts as the current close code from ct_tsimecd, which setNextymd matches against wk_sime1
     * to wk_sime6; chknsime later overwrites it with the entered next code.
     */
    private int  wk_sime;
    /**
     * wk_sime1 to wk_sime6 are the close codes from ct_suji1 to ct_suji6 in cycle order;
     * setNextymd treats a 0 in the following slot as the end of the cycle.
     */
    private int  wk_sime1;
    private int  wk_sime2;
    private int  wk_sime3;
    private int  wk_sime4;
    private int  wk_sime5;
    private int  wk_sime6;
    /**
     * Current close date exactly as stored in ct_tsimeymd; chkymd requires the entered next date
     * to be strictly greater than this value.
     */
    private int  wk_tsimeymd;

    //  テーブルクラスの宣言
    private DbCntrol  dbCntrol;
    private DaoUpdate  daoUpdate;
    /**
     * Result set from readRandom_kbn; readCntrol reads its columns with getInt and no call to
     * next, and closes the connection in its finally block after those reads.
     */
    private ResultSet  dtCntrol;

    //  項目チェッククラスの宣言
    private ItemCheck  itemCheck = new ItemCheck();

    //  ウィンドウサイズ設定クラスの宣言
    private GetWindowSize  size = new GetWindowSize();

    //  ログ出力クラスの宣言
    private LogWrite  logWrite = new LogWrite();

//*********************************************************************
//*  初期処理
//*********************************************************************

    public Gyom2122(JDialog f, String title, boolean modal) {
        // Builds the dialog: look and feel, a size from calcSize for a 300 by 275 base, centring,
        // a null layout, then setItem, which also loads the data. setVisible(true) comes last so
        // every component exists first; when modal is true, the call blocks until the return
        // button or the update thread hides the dialog.
        super(f, title, modal);

        //  ボタン　ルックの設定
        SetLook  setLook = new SetLook();
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        //  ウィンドウサイズ設定
        size = new GetWindowSize();	
        int[] dimension = size.calcSize(GyomCommon.os_name, 300, 275);
        setSize(dimension[0], dimension[1]);

        //  ウィンドウ位置設定
        setLocationRelativeTo(null);

        //  共通領域の初期化
        c = getContentPane();
        c.setBackground(new Color(240, 255, 240));
        // With a null layout, every component is placed only by its setBounds values, so resizing
        // the window does not move them.
        c.setLayout(null);

        //  項目の掴まえっぱなしの初期化
        itemName = "";

        //  項目のセット
        setItem();

        //  ウィンドウ表示
        setVisible(true);
    }	

//*********************************************************************
//*  項目のセット
//*********************************************************************

    private JTextField getZyy() {
        // Creates the current-year field on first call. setFocusable(false) keeps it out of focus
        // traversal, so only the four next-date fields take input; getZmm, getZdd and getZsime
        // follow the same pattern at other positions.
        if(zyy == null) {
            zyy = new JTextField();
            zyy.setBounds(100, 55, 29, 24);
            zyy.setHorizontalAlignment(SwingConstants.CENTER);
            zyy.setBackground(new Color(240, 240, 240));
            zyy.setFocusable(false);
        }
        return zyy;
    }
    private JTextField getZmm() {
        if(zmm == null) {
            zmm = new JTextField();
            zmm.setBounds(150, 55, 29, 24);
            zmm.setHorizontalAlignment(SwingConstants.CENTER);
            zmm.setBackground(new Color(240, 240, 240));
            zmm.setFocusable(false);
        }
        return zmm;
    }
    private JTextField getZdd() {
        if(zdd == null) {
            zdd = new JTextField();
            zdd.setBounds(200, 55, 29, 24);
            zdd.setHorizontalAlignment(SwingConstants.CENTER);
            zdd.setBackground(new Color(240, 240, 240));
            zdd.setFocusable(false);
        }
        return zdd;
    }
    private JTextField getZsime() {
        if(zsime == null) {
            zsime = new JTextField();
            zsime.setBounds(100, 80, 29, 24);
            zsime.setHorizontalAlignment(SwingConstants.CENTER);
            zsime.setBackground(new Color(240, 240, 240));
            zsime.setFocusable(false);
        }
        return zsime;
    }
    private JTextField getNyy() {
        if(nyy ==null) {
            nyy = new JTextField();
            nyy.setBounds(100, 125, 29, 24);
            nyy.enableInputMethods(false);								//  半角入力
            nyy.setHorizontalAlignment(SwingConstants.CENTER);

            //  キーリスナー設定
            nyy.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {				// [ENTER]が押された
                        checkItem();										// 全体のチェック
                    }
                }
            });

            //  フォーカスリスナー設定
            nyy.addFocusListener(new FocusAdapter() {
                // Recording the field name on focus gain lets focusLost tell an ordinary move away
                // (name unchanged, so the single check runs) from a focus change caused by
                // checkItem or the start button, which first set itemName to another value.
                public void focusGained(FocusEvent e) {
                    itemName = "nyy";										// 項目の掴まえっぱなし
                    nyy.setBackground(new Color(255, 255, 0));				// Ｙｅｌｌｏｗ ( 黃色 )
                    nyy.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    nyy.setBackground(new Color(255, 255, 255));			// 白に戻す
                    if (itemName.equals("nyy")) {							// [nyy]の掴みっぱなしのとき
                        chknyy();											// 年のチェック
                    }
                }
            });

        }
        return nyy;
    }
    /**
     * Same listener pattern as getNyy, with chknmm on focus loss; getNdd and getNsime repeat it
     * with chkndd and chknsime.
     */
    private JTextField getNmm() {
        if(nmm ==null) {
            nmm = new JTextField();
            nmm.setBounds(150, 125, 29, 24);
            nmm.enableInputMethods(false);
            nmm.setHorizontalAlignment(SwingConstants.CENTER);

            //  キーリスナー設定
            nmm.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {				// [ENTER]が押された
                        checkItem();										// 全体のチェック
                    }
                }
            });

            //  フォーカスリスナー設定
            nmm.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "nmm";										// 項目の掴まえっぱなし
                    nmm.setBackground(new Color(255, 255, 0));				// Ｙｅｌｌｏｗ ( 黃色 )
                    nmm.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    nmm.setBackground(new Color(255, 255, 255));			// 白に戻す
                    if (itemName.equals("nmm")) {							// [nmm]の掴みっぱなしのとき
                        chknmm();											// 月のチェック
                    }
                }
            });
            
        }
        return nmm;
    }
    private JTextField getNdd() {
        if(ndd ==null) {
            ndd = new JTextField();
            ndd.setBounds(200, 125, 29, 24);
            ndd.enableInputMethods(false);
            ndd.setHorizontalAlignment(SwingConstants.CENTER);

            //  キーリスナー設定
            ndd.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {				// [ENTER]が押された
                        checkItem();										// 全体のチェック
                    }
                }
            });

            //  フォーカスリスナー設定
            ndd.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "ndd";										// 項目の掴まえっぱなし
                    ndd.setBackground(new Color(255, 255, 0));				// Ｙｅｌｌｏｗ ( 黃色 )
                    ndd.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    ndd.setBackground(new Color(255, 255, 255));			// 白に戻す
                    if (itemName.equals("ndd")) {							// [ndd]の掴みっぱなしのとき
                        chkndd();											// 日のチェック
                    }
                }
            });
            
        }
        return ndd;
    }
    private JTextField getNsime() {
        if(nsime ==null) {
            nsime = new JTextField();
            nsime.setBounds(100, 150, 29, 24);
            nsime.enableInputMethods(false);
            nsime.setHorizontalAlignment(SwingConstants.CENTER);

            //  キーリスナー設定
            nsime.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {				// [ENTER]が押された
                        checkItem();										// 全体のチェック
                    }
                }
            });

            //  フォーカスリスナー設定
            nsime.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    itemName = "nsime";										// 項目の掴まえっぱなし
                    nsime.setBackground(new Color(255, 255, 0));			// Ｙｅｌｌｏｗ ( 黃色 )
                    nsime.selectAll();
                }
                public void focusLost(FocusEvent e) {
                    nsime.setBackground(new Color(255, 255, 255));			// 白に戻す
                    if (itemName.equals("nsime")) {							// [nsime]の掴みっぱなしのとき
                        chknsime();											// 締日のチェック
                    }
                }
            });
            
        }
        return nsime;
    }
    private JButton getPrcbtn() {
        if(prc_btn ==null) {
            prc_btn = new JButton();
            prc_btn.setBounds(20, 195, 100, 30);
            prc_btn.setText("開　始");
            prc_btn.setFocusable(false);

            //  アクションリスナー設定
            prc_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Setting itemName before checkItem keeps the focusLost handlers from
                    // repeating single-field checks when checkItem moves focus; the button is not
                    // focusable, so a click does not take focus from the current field.
                    itemName = "btnprc";									// 項目の掴まえっぱなし
                    if (checkItem() == 0) {									// 全項目のチェック
                        // The next-date fields and both buttons are locked before the thread
                        // starts, so the values the thread re-reads with parseInt cannot change
                        // and the update cannot be started twice.
                        lockAll();											// 全項目チェックＯＫで項目＆ボタンのロック
                        prc_btn.setEnabled(false);							// ボタン　開始ロック
                        rtn_btn.setEnabled(false);							// ボタン　戻るロック
                        new updateData().start();							// 締日更新処理の起動
                    }
                }
            });

        }
        return prc_btn;
    }
    private JButton getRtnbtn() {
        if(rtn_btn ==null) {
            rtn_btn = new JButton();
            rtn_btn.setBounds(180, 195, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);

            //  アクションリスナー設定
            rtn_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Closes the dialog without writing anything to the database.
                    setVisible(false);										//  画面を閉じる
                    dispose();												//  ウィンドウクローズ
                }
            });
            
        }
        return rtn_btn;
    }

    /**
     * Creates and registers the labels and fields, then loads the data. The getters must run
     * before readCntrol and setNextymd, because those two write straight into zyy to nsime.
     */
    private void setItem() {

        //  ラベルの表示項目セット
        lbl1 = new JLabel();
        lbl1.setBounds(10, 20, 280, 19);
        lbl1.setHorizontalAlignment(SwingConstants.CENTER);
        lbl1.setText("支払締日更新を行います");
        
        lbl2 = new JLabel();
        lbl2.setBounds(10, 55, 85, 24);
        lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl2.setText("今回締日");
        
        lbl3 = new JLabel();
        lbl3.setBounds(130, 55, 20, 24);
        lbl3.setHorizontalAlignment(SwingConstants.CENTER);
        lbl3.setText("年");

        lbl4 = new JLabel();
        lbl4.setBounds(180, 55, 20, 24);
        lbl4.setHorizontalAlignment(SwingConstants.CENTER);
        lbl4.setText("月");

        lbl5 = new JLabel();
        lbl5.setBounds(235, 55, 50, 24);
        lbl5.setHorizontalAlignment(SwingConstants.LEFT);
        lbl5.setText("日");

        lbl6 = new JLabel();
        lbl6.setBounds(10, 80, 85, 24);
        lbl6.setHorizontalAlignment(SwingConstants.RIGHT);
        lbl6.setText("締日ｺｰﾄﾞ");

        lbla = new JLabel();
        lbla.setBounds(10, 125, 85, 24);
        lbla.setHorizontalAlignment(SwingConstants.RIGHT);
        lbla.setText("次回締日");

        lblb = new JLabel();
        lblb.setBounds(130, 125, 20, 24);
        lblb.setHorizontalAlignment(SwingConstants.CENTER);
        lblb.setText("年");

        lblc = new JLabel();
        lblc.setBounds(180, 125, 20, 24);
        lblc.setHorizontalAlignment(SwingConstants.CENTER);
        lblc.setText("月");

        lbld = new JLabel();
        lbld.setBounds(235, 125, 50, 24);
        lbld.setHorizontalAlignment(SwingConstants.LEFT);
        lbld.setText("日");

        lble = new JLabel();
        lble.setBounds(10, 150, 85, 24);
        lble.setHorizontalAlignment(SwingConstants.RIGHT);
        lble.setText("締日ｺｰﾄﾞ");

        msg = new JLabel();
        msg.setBounds(20, 175, 260, 19);
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setHorizontalAlignment(SwingConstants.LEFT);
        msg.setForeground(Color.red);
        msg.setText("");

    	//  コンポーネントの登録
        c.add(lbl1);
        c.add(lbl2);
        c.add(lbl3);
        c.add(lbl4);
        c.add(lbl5);
        c.add(lbl6);
        c.add(msg);
        c.add(lbla);
        c.add(lblb);
        c.add(lblc);
        c.add(lbld);
        c.add(lble);

        c.add(getZyy(), null);
        c.add(getZmm(), null);
        c.add(getZdd(), null);
        c.add(getZsime(), null);
        c.add(getNyy(), null);
        c.add(getNmm(), null);
        c.add(getNdd(), null);
        c.add(getNsime(), null);
        c.add(getPrcbtn(), null);
        c.add(getRtnbtn(), null);

        // 条件マスタ読み込み
		if (!readCntrol()){
			String  msg = "条件マスタに仕入締日関連の情報がありません";
		    JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
		    prc_btn.setEnabled(false);
			return;
		} 

        //  次回締日をセット
        setNextymd();
    }

//*********************************************************************
//*  条件マスタの呼び出し
//*********************************************************************

	//  条件マスタ読み込みのサブルーチン
    private boolean readCntrol(){
        
        //  リターン値の設定
       boolean blnReturn = false;

       // Returns true only after every column has been copied; a null result set or an
       // SQLException returns false. The finally block runs closeDB on every path, including the
       // early return for a missing row.
       try {

           dbCntrol = new DbCntrol();
       
           //  条件マスタ読み込み
            dtCntrol = null;
            dtCntrol = dbCntrol.readRandom_kbn("SIMES", prgname);

            //  条件マスタが存在しない？
            if(dtCntrol == null){
                return blnReturn;
            }
            
            //  今回締（WORK)の算出

            wk_yy   = dtCntrol.getInt("ct_tsimeymd") % 1000000 / 10000;
            wk_mm   = dtCntrol.getInt("ct_tsimeymd") % 10000 / 100;
            wk_dd   = dtCntrol.getInt("ct_tsimeymd") % 100;

            wk_sime = dtCntrol.getInt("ct_tsimecd");

            //  テキストボックスにセット
            zyy.setText(Integer.toString(wk_yy));
            zmm.setText(Integer.toString(wk_mm));
            zdd.setText(Integer.toString(wk_dd));

            zsime.setText(Integer.toString(wk_sime));
            
            wk_tsimeymd = dtCntrol.getInt("ct_tsimeymd");

            wk_sime1 = dtCntrol.getInt("ct_suji1");
            wk_sime2 = dtCntrol.getInt("ct_suji2");
            wk_sime3 = dtCntrol.getInt("ct_suji3");
            wk_sime4 = dtCntrol.getInt("ct_suji4");
            wk_sime5 = dtCntrol.getInt("ct_suji5");
            wk_sime6 = dtCntrol.getInt("ct_suji6");

            blnReturn = true;

        } catch (SQLException e) {
    		String  msg = "データベース異常";									// エラーメッセージ
            //  ログの印字
    		this.logWrite.logWrite(this.prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
    		//  スタックトレース出力
            e.printStackTrace();
            return  blnReturn;
            
        } finally {
            
            //  テーブルクローズ
            this.dbCntrol.closeDB(prgname);

        }

        return blnReturn;
    }

//*********************************************************************
//*  項目、ボタンのロック
//*********************************************************************

    private void lockAll() {
        // Removes focus only; the text stays as validated, and the caller disables the two buttons
        // separately.
        nyy.setFocusable(false);
        nmm.setFocusable(false);
        ndd.setFocusable(false);
        nsime.setFocusable(false);
    }

//*********************************************************************
//*  次回締のセット
//*********************************************************************

    private void  setNextymd() {
        
        // Proposes the next close code and date from the current code. The codes form a cycle: the
        // slot after the matching one is used in the same month if it is non-zero; otherwise the
        // cycle wraps to wk_sime1 in the following month. With codes 15, 31, 0, a current 15 gives
        // 31 in the same month, and a current 31 gives 15 in the next month. When codes repeat,
        // the first matching slot wins. These locals shadow the fields of the same names, so the
        // fields are not changed here.
        int wk_tuki = 0;
        int wk_yy = 0;
        int wk_mm = 0;
        int wk_dd = 0;
        
        if (wk_sime == wk_sime1) {
            if (wk_sime2 != 0) {  //　締細２有り
                nsime.setText(Integer.toString(wk_sime2));
                wk_tuki = 0;    //　同月締
            } else {
                nsime.setText(Integer.toString(wk_sime1));
                wk_tuki = 1;    //　翌月締　（締細１のみの場合）
            }
        } else if (wk_sime == wk_sime2) {
            if (wk_sime3 != 0) {  //　締細3　有り
                nsime.setText(Integer.toString(wk_sime3));
                wk_tuki = 0;    //　同月締
            } else {
                nsime.setText(Integer.toString(wk_sime1));
                wk_tuki = 1;    //　翌月締　（締細２のみの場合）
            }
        } else if (wk_sime == wk_sime3) {
            if (wk_sime4 != 0) {  //　締細4　有り
                nsime.setText(Integer.toString(wk_sime4));
                wk_tuki = 0;    //　同月締
            } else {
                nsime.setText(Integer.toString(wk_sime1));
                wk_tuki = 1;    //　翌月締　（締細３のみの場合）
            }
        } else if (wk_sime == wk_sime4) {
            if (wk_sime5 != 0) {  //　締細5　有り
                nsime.setText(Integer.toString(wk_sime5));
                wk_tuki = 0;    //　同月締
            } else {
                nsime.setText(Integer.toString(wk_sime1));
                wk_tuki = 1;    //　翌月締　（締細４のみの場合）
            }
        } else if (wk_sime == wk_sime5) {
            if (wk_sime6 != 0) {  //　締細6　有り
                nsime.setText(Integer.toString(wk_sime6));
                wk_tuki = 0;    //　同月締
            } else {
                nsime.setText(Integer.toString(wk_sime1));
                wk_tuki = 1;    //　翌月締　（締細５のみの場合）
            }
        } else if (wk_sime == wk_sime6) {
            // The sixth slot has no successor, so it always wraps to wk_sime1 in the next month.
            nsime.setText(Integer.toString(wk_sime1));
            wk_tuki = 1;    //　翌月締　（締細６のみの場合）
        }
        
        // The current date is read back from the display fields, so the year here has two digits.
        wk_yy = Integer.parseInt(zyy.getText());			// 今回締　年	
        wk_mm = Integer.parseInt(zmm.getText());			// 今回締　月	
        wk_dd = Integer.parseInt(zdd.getText());			// 今回締　日	

        // wk_tuki is 0 or 1, so a single wrap check is enough: month 12 plus 1 gives 13, which
        // becomes month 1 of the next year, as in 24/12 to 25/1.
        wk_mm = wk_mm + wk_tuki;							// 次回締　月 
        if (wk_mm > 12) {
        	wk_mm = 1;
        	wk_yy = wk_yy + 1;
        }
        								//  該当する月の末日をセット
        if (Integer.parseInt(nsime.getText()) == 31) {		// 末締め		

	        if (wk_mm==1 || wk_mm==3 || wk_mm==5 || wk_mm==7 
	             || wk_mm==8 || wk_mm==10 || wk_mm==12) {   // ３１日がある月
	            wk_dd = 31;
	        } 
	        if (wk_mm==4 || wk_mm==6 || wk_mm==9 || wk_mm==11) {   // ３０日がある月
	            wk_dd = 30;
	        }
	        if (wk_mm==2) {   // 28日or29日であるとき
	            // The leap-year rule is applied to the two-digit year: 24 gives 29, 25 gives 28,
	            // and 0 passes the 400 test and gives 29.
	            if (wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0)) {	 // うるう年のときは２９日 
		            wk_dd = 29;
	            } else {
		            wk_dd = 28;
	            }
	        } 
        } else {   //  末締めでない場合はそのまま設定 
        	wk_dd = Integer.parseInt(nsime.getText());
        }

        nyy.setText(Integer.toString(wk_yy));							// 次回締　年 
        nmm.setText(Integer.toString(wk_mm));							// 次回締　月 
        ndd.setText(Integer.toString(wk_dd));							// 次回締　日 

    }

//*********************************************************************
//*  項目のチェック
//*********************************************************************

    //************** リターンコードからエラーメッセージを引き出す――１項目用
    private int  setRtnCode(ItemCheck lnkobj) {
        // Turns an ItemCheck result into the 0 or 1 convention that every chk method returns, and
        // shows its message in msg. On success it clears msg, so an earlier error disappears.
        int rtncode = 0;
        
        if (lnkobj.getRtncode() == 0) {
            msg.setText("");
            rtncode = 0;
        } else {
            msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }
        return  rtncode;
    }
    
    //************** 年のチェック
    private int  chknyy() {
        // An empty field fails with its own message before ItemCheck is consulted. On success, the
        // shared itemCheck is replaced by a zero-code instance, which later checks then call.
        // chknmm and chkndd follow the same steps with checkMonth and checkDay.
        if (nyy.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkYear(nyy.getText(), "年")) != 0) {
                return 1;
            } else {
                //  項目チェック
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
                return 0;
            }
        } else {
            itemCheck = new ItemCheck(1, "年は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
    }

    //************** 月のチェック
    private int  chknmm() {
        if (nmm.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkMonth(nmm.getText(), "月")) != 0) {
                return 1;
            } else {
                //  項目チェック
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
                return 0;
            }
        } else {
            itemCheck = new ItemCheck(1, "月は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
    }

    //************** 日のチェック
    private int  chkndd() {
        if (ndd.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkDay(ndd.getText(), "日")) != 0) {
                return 1;
            } else {
                //  項目チェック
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
                return 0;
            }
        } else {
            itemCheck = new ItemCheck(1, "日は必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
    }

    //************** 年月日のチェック　（年月日が来て、整合性をチェック）
    private int  chkymd() {
    
        // Text that does not parse leaves its part at 0 instead of throwing, so a combined value
        // still reaches checkYmd; year 25, month 6 and day 15 give 20250615.
        wk_yy = 0;
        try {
            wk_yy = Integer.parseInt(nyy.getText());
        } catch(NumberFormatException e) {
            
        }
        //  月の場合
        wk_mm = 0;
        try {
            wk_mm = Integer.parseInt(nmm.getText());
        } catch(NumberFormatException e) {
            
        }
        //  日の場合
        wk_dd = 0;
        try {
            wk_dd = Integer.parseInt(ndd.getText());
        } catch(NumberFormatException e) {
            
        }
        wk_ymd = (wk_yy + 2000) * 10000 + wk_mm * 100 + wk_dd;
        
        String strymd = Integer.toString(wk_ymd);
        if (setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0) {
            return 1;
        } else {
            //  日付整合性チェック
            if (wk_ymd <= wk_tsimeymd) {
                itemCheck = new ItemCheck(1, "今回締日以前を指定しています。");
                setRtnCode(itemCheck);
                return 1;
            }
            //　期間チェック（締め細に末日指定を考え）
            
            int wk_tyy = Integer.parseInt(zyy.getText());
            int wk_tmm = Integer.parseInt(zmm.getText());
            int wk_nyy = Integer.parseInt(nyy.getText());
            int wk_nmm = Integer.parseInt(nmm.getText());
            int wk_tym = 0;
            int wk_nym = 0;
            
            // A next code greater than the current code must fall in the same month: for a current
            // 15 on 24/5 with next code 31, the next date must be in 24/5. Otherwise the next date
            // must be in the following month: for a current 31 on 24/12 with next code 15, it must
            // be in 25/1.
            if (Integer.parseInt(zsime.getText()) < 	//今回締細＜次回締細
            		Integer.parseInt(nsime.getText())) {
                wk_tym = wk_tyy * 100 + wk_tmm;
                wk_nym = wk_nyy * 100 + wk_nmm;
                if (wk_tym != wk_nym) {
                    itemCheck = new ItemCheck(1, "次回の支払締日までの期間が異常です。");
                    setRtnCode(itemCheck);
                    return 1;
                }
            } else {   //今回締細≧次回締細　
            	wk_tmm = wk_tmm + 1;
            	if (wk_tmm == 13) {
            		wk_tyy = wk_tyy + 1;
            		wk_tmm = 1;
            	}
                wk_tym = wk_tyy * 100 + wk_tmm;
                wk_nym = wk_nyy * 100 + wk_nmm;
                if (wk_tym != wk_nym) {
                    itemCheck = new ItemCheck(1, "次回の支払締日までの期間が異常です。");
                    setRtnCode(itemCheck);
                    return 1;
                }
            }

            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
            return 0;
        }
    }

    //************** 次回締細のチェック
    private int  chknsime() {
        // After the range check from checkDay, the value must also equal one of the six configured
        // codes. A failure here sets msg directly and leaves itemCheck unchanged.
        if (nsime.getText().length() != 0) {
            if (setRtnCode(itemCheck.checkDay(nsime.getText(), "締日")) != 0) {
                return 1;
            } else {
	            //  項目のセットエラーチェック
	            wk_sime = Integer.parseInt(nsime.getText());	//  次回締細の整合性チェック

	            if (wk_sime != wk_sime1 && wk_sime != wk_sime2 && 
	            		wk_sime != wk_sime3 && wk_sime != wk_sime4 && 
	            		wk_sime !=wk_sime5 && wk_sime != wk_sime6) {

                    msg.setText("締日の入力にエラーがあります。");
                    return 1;
	            }
                //  項目チェック
                itemCheck = new ItemCheck(0, "");
                setRtnCode(itemCheck);
                return 0;
            }
        } else {
            itemCheck = new ItemCheck(1, "締日は必須入力です");
            setRtnCode(itemCheck);
            return 1;
        }
    }

    //**************************************************************
    //****  上記サブセットのキックと全体チェック
    //**************************************************************

    private int  checkItem() {
        // itemName is set first so the focusLost handlers skip their single-field check while
        // requestFocusInWindow below moves the cursor. Only the field that gains focus sets
        // itemName again. Year, month, day and the close code are checked one by one before chkymd
        // parses them together. The first failure returns 1, so 0 means every check passed.
        itemName = "enter";

        //　年のチェック
        if (chknyy() != 0) {
        	nyy.requestFocusInWindow();      //  カーソルの設定
            return 1;
        }
        //　月のチェック
        if (chknmm() != 0) {
        	nmm.requestFocusInWindow();      //  カーソルの設定
            return 1;
        }
        //　日のチェック
        if (chkndd() != 0) {
        	ndd.requestFocusInWindow();      //  カーソルの設定
            return 1;
        }
        //　締細のチェック
        if (chknsime() != 0) {
        	nsime.requestFocusInWindow();      //  カーソルの設定
            return 1;
        }
        //　年月日の整合性チェック
        if (chkymd() != 0) {
        	nyy.requestFocusInWindow();      //  カーソルの設定
            return 1;
        }
        return 0;

    }

//*********************************************************************
//*  スレッドで取引累積データと条件マスタを更新する
//*********************************************************************

    //　thread (締日を更新する）
    class updateData extends Thread {
    
        /**
         * Runs both updates on a separate thread in one transaction: auto-commit is switched off,
         * both statements run, then the commit is made and auto-commit is switched back on. An
         * SQLException from either update rolls back both and shows an error dialog. Afterwards,
         * in every case, both DAO objects are closed and the dialog is hidden and disposed, so a
         * failed update also closes the form.
         */
        public void run() {
            //  テーブルのオブジェクト設定

            try {
                dbCntrol   = new DbCntrol();
                daoUpdate  = new DaoUpdate();
                
                //　取引累積データと条件マスタを一括で更新
                CnPostgres.dataAutoCommit(false);
                	// Both statements take the date being closed from zyy, zmm and zdd rather than
                	// from the database, so neither depends on the other's changes inside the
                	// transaction.
                	this.updateRuiskb();								// 取引累積データの更新処理
                	this.updateCntrol();								// 条件マスタの更新処理
                // コミット
                CnPostgres.dataCommit(prgname);
                CnPostgres.dataAutoCommit(true);

            } catch (SQLException e) {
                CnPostgres.dataRollback(prgname);
    	        String  msg = "データベース異常";								// エラーメッセージ
                //  ログの印字
        		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
        		//  スタックトレース出力
                e.printStackTrace();
                // The error dialog appears before the form closes, so the user sees the failure
                // first.
                JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
                
            } finally {
                //  テーブルクローズ
                dbCntrol.closeDB(prgname);
                daoUpdate.closeDB(prgname);
            }
            
            //  画面を閉じる
            setVisible(false);
            // ウィンドウクローズ
            dispose();
        }
         
        /** 
         * 取引累積データの再計算フラグ更新
         * @throws SQLException 
         */ 
        private void updateRuiskb() throws SQLException {				
	        
        	// Flags for recalculation the ruisk_b rows of kind S or H whose rb_symd equals the
        	// current close date and whose rb_sbflg is 1.
        	int  wk_yy = 0;
        	int  wk_mm = 0;
            int  wk_dd = 0;
        	int  wk_ymd = 0;
        	
            wk_yy = Integer.parseInt(zyy.getText());					// 今回締　年	
            wk_mm = Integer.parseInt(zmm.getText());					// 今回締　月	
            wk_dd = Integer.parseInt(zdd.getText());					// 今回締　日	
            
            // Rebuilds the eight-digit date by adding 2000 to the two-digit year: 24, 5 and 31
            // give 20240531, which is appended to the SQL as an int.
            wk_ymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;
            msg.setText("取引累積データ　更新中　！！");
            
        	//  SQLを文字結合する  支払で更新する
            sqlQuery = "";
            sqlQuery += "UPDATE ruisk_b ";
            sqlQuery += "SET ";
            sqlQuery += "rb_saflg = 1 ";								// 再計算フラグ
            sqlQuery += "WHERE ";
            sqlQuery += "(rb_trisyu = 'S' OR rb_trisyu = 'H') AND ";	// 取引種別 'S'or'H'のみ
            sqlQuery += "rb_symd = " + wk_ymd + " AND ";				// 今回締日の残高更新対象のみ
            sqlQuery += "rb_sbflg = 1 ";								// 支払フラグがセットされていること
                
        	daoUpdate.dataUpdate(sqlQuery, prgname);
       }
     
        private void updateCntrol() throws SQLException {

            // Shifts the SIMES row forward. The old current date becomes ct_zsimeymd, the entered
            // next code and date become the current ones, and ct_nsimecd, ct_nsimeymd and
            // ct_suji20 are set to 0. For a current 20240531 and a next code 15 on 24/6/15, the
            // row ends with ct_zsimeymd 20240531, ct_tsimecd 15 and ct_tsimeymd 20240615.
            int  wk_yy = 0;
            int  wk_mm = 0;
            int  wk_dd = 0;
            int  wk_tymd = 0;
            int  wk_nymd = 0;
            int  wk_sime = 0;

            wk_yy = Integer.parseInt(zyy.getText());					// 今回締　年	
            wk_mm = Integer.parseInt(zmm.getText());					// 今回締　月	
            wk_dd = Integer.parseInt(zdd.getText());					// 今回締　日	
            wk_tymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;		// 今回締　年月日	

            wk_yy = Integer.parseInt(nyy.getText());					// 次回締　年	
            wk_mm = Integer.parseInt(nmm.getText());					// 次回締　月	
            wk_dd = Integer.parseInt(ndd.getText());					// 次回締　日	
            wk_nymd = (2000 + wk_yy) * 10000 + wk_mm * 100 + wk_dd;		// 次回締　年月日	

            wk_sime = Integer.parseInt(nsime.getText());				    //  次回締細をセット	

            msg.setText("条件マスタ　更新中　！！");
            
        	//  SQLを文字結合する  支払で更新する
            sqlQuery = "";
            sqlQuery += "UPDATE cntrol_m ";
            sqlQuery += "SET ";
            sqlQuery += "ct_zsimeymd = " + wk_tymd +",";				// 前回締　日
            sqlQuery += "ct_tsimecd  = " + wk_sime +",";				// 今回締　細
            sqlQuery += "ct_tsimeymd = " + wk_nymd +",";				// 今回締　日 
            sqlQuery += "ct_nsimecd  = 0,";								// 次回締　細  0に
            sqlQuery += "ct_nsimeymd = 0,";								// 次回締　日  0に
            sqlQuery += "ct_suji20 = 0 ";
            sqlQuery += "WHERE ";
            // Targets ct_kbn 'SIMES', the same key that readCntrol passes to readRandom_kbn.
            sqlQuery += "ct_kbn = 'SIMES'";								// 締日
                
        	daoUpdate.dataUpdate(sqlQuery, prgname);
	    }
     }  	
}
