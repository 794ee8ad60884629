/*
 * Shows a small modal dialog for printing receiving slips (入庫伝票): the user picks a warehouse and a
 * cut-off date given as a two-digit year, a month and a day. The date fields are checked one at a
 * time as focus leaves them, and all together when Enter is pressed. The output button starts a
 * background thread that queries ruisk_h for NK rows of that warehouse with rh_lstflg 0. If a
 * result set comes back, it passes the warehouse code, name and date to Gyom3043PDFBox.dataPrint
 * and then disposes of the dialog. The field-check methods share the itemCheck instance and report
 * through the static msg label.
 */
package daldario;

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
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 *
 * 入庫伝票の出力を行うクラス
 *
 */
public class Gyom3043 extends JDialog {

	private static final long serialVersionUID = 1L;

	/** プログラム名を設定 */
	private String prgname = "Gyom5210";

	/**
	 * The content pane uses a null layout, so every component added to it must be placed with
	 * setBounds.
	 */
	private Container c = null;

	/**
	 * Kept as a field so the SQLException handler in fileExists can write the failing query to the
	 * log.
	 */
	private String sqlQuery = "";
	/**
	 * Holds the name of the date field that last gained focus; each field's focusLost runs its own
	 * check only while this still names that field.
	 */
	private String itemName = null;

	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JComboBox<String> cmbsoko = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	/**
	 * Static and public so the button handler can write to it as Gyom3043.msg; setItem replaces it
	 * each time a dialog is built.
	 */
	public static JLabel msg = null;

    /**
     * Filled by chkymd from the text fields; startPrint.run declares locals with the same names
     * and parses the fields again.
     */
    private int wk_yy = 0;
    private int wk_mm = 0;
    private int wk_dd = 0;

    private DbRuiskh dbRuiskh;
    private ResultSet dtRuiskh;

    /**
     * Maps a warehouse code to its display name; getCmbsoko uses it to preselect the entry for
     * GyomCommon.soko_name.
     */
    private Hashtable<Integer, String> hasCmbSokoCode
        = new Hashtable<Integer, String>();
    /**
     * Maps a display name back to its warehouse code; startPrint.run uses it to turn the selected
     * item into the number used in the query.
     */
    private Hashtable<String, Integer> hasCmbSokoName
        = new Hashtable<String, Integer>();
    private Vector<String> vecCmbSokoName
        = new Vector<String>();
	/** データをチェックするクラス */
	private ItemCheck itemCheck = new ItemCheck();
	/** ウィンドウサイズを取得するクラス */
	private GetWindowSize size = new GetWindowSize();
	/** ログファイルへの書き出しを行うクラス */
	private LogWrite logWrite = new LogWrite();

    /**
     * Does the actual print once fileExists has found data.
     */
    private Gyom3043PDFBox gyom3043PDFBox = new Gyom3043PDFBox();

	/**
	 * 入庫伝票出力のコンストラクタ
	 * 				<br>
	 * @param f 親フレーム
	 * @param title タイトル
	 * @param modal モーダルならtrue
	 */
	public Gyom3043(JDialog f, String title, boolean modal) {

		// When modal is true, the setVisible(true) call at the end of this constructor blocks
		// until the dialog is hidden or disposed.
		super(f, title, modal);
		// ルックアンドフィールを設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		// ウィンドウを定位置へ表示
		size = new GetWindowSize();
		// Takes a 300 by 205 base size and lets GetWindowSize adjust it for the OS.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);

		// コンテントペインを取得
		c = getContentPane();
		c.setBackground(new Color(255,255,240));
		// レイアウト設定
		c.setLayout(null);

		// 外観の作成
		setItem();

		// c must already be assigned, because setItem adds every component to it.
		setVisible(true);
	}

	/**
	 *
	 * コンボボックス作成
	 *
	 */
	private JComboBox<String> getCmbsoko(){
		// Built once. setCboSokoname must run after the combo box exists, because it starts by
		// clearing that box.
		if(cmbsoko == null){
			cmbsoko = new JComboBox<String>();
			cmbsoko.setBounds(70, 55, 99, 24);
			cmbsoko.setBackground(Color.white);
			// 倉庫名
            setCboSokoname();					// 倉庫名設定
            // The preselection runs only when a shared warehouse code is set. That code is parsed
            // as an int to look up its display name.
            if(GyomCommon.soko_name.length() != 0){
                cmbsoko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
            }
		}
		return cmbsoko;
	}

	/**
	 *
	 *  入力年テキスト生成
	 *
	 */
	private JTextField getYy(){
		if(yy == null){
			yy = new JTextField();
			yy.setBounds(70, 80, 29, 24);
			// Turns off the input method so the field takes plain digits.
			yy.enableInputMethods(false);
			yy.setHorizontalAlignment(JTextField.CENTER);

			// イベントリスナーの登録
			yy.addKeyListener(new KeyAdapter(){

				// Enter runs the full check of all date fields, and focus moves to the first field
				// that fails.
				public void keyPressed(KeyEvent e){

					// Enterが押された場合
					if(e.getKeyCode() == KeyEvent.VK_ENTER){

						// データチェック
						chkItem();
					}
				}
			});

			// イベントリスナーの登録
			yy.addFocusListener(new FocusAdapter(){

	            // フォーカスが移動した場合
				public void focusGained(FocusEvent e){

					// Marks this field as current, highlights it in yellow, and selects its text
					// so typing replaces the value.
					itemName = "yy";

				    yy.setBackground(new Color(255,255,0));

				    yy.selectAll();
				}

				// フォーカスが外れた場合
				public void focusLost(FocusEvent e){

					//背景を白色に戻す
					yy.setBackground(new Color(255,255,255));

					//対象年をチェック
					if(itemName.equals("yy")){
						// データチェック
						chkyy();
					}

				}
			});
		}
		return yy;
	}

	/**
	 *
	 *  入力月テキスト生成
	 *
	 */
	private JTextField getMm(){
		if(mm == null){
			mm = new JTextField();
			mm.setBounds(120, 80, 29, 24);
			mm.enableInputMethods(false);
			mm.setHorizontalAlignment(JTextField.CENTER);

			// イベントリスナーの登録
			mm.addKeyListener(new KeyAdapter(){

				// Enter behaves as on the year field: it validates year, month and day in turn.
				public void keyPressed(KeyEvent e){

					// Enterが押された場合
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// データチェック
						chkItem();
					}
				}
			});

			// イベントリスナーの登録
			mm.addFocusListener(new FocusAdapter(){

	            // フォーカスが移動した場合
				public void focusGained(FocusEvent e){

					itemName = "mm";

					mm.setBackground(new Color(255,255,0));

					mm.selectAll();
				}
				// フォーカスが外れた場合
				public void focusLost(FocusEvent e){

					//背景を白色に戻す
					mm.setBackground(new Color(255,255,255));
					//対象月をチェック
					if(itemName.equals("mm")){
						// データチェック
						chkmm();
					}

				}
			});
		}
		return mm;
	}

	/**
	 *
	 *  入力日テキスト生成
	 *
	 */
	private JTextField getDd(){
		if(dd == null){
			dd = new JTextField();
			dd.setBounds(170, 80, 29, 24);
			dd.enableInputMethods(false);
			dd.setHorizontalAlignment(JTextField.CENTER);

			// イベントリスナーの登録
			dd.addKeyListener(new KeyAdapter(){

				// Unlike the other two fields, Enter here moves focus back to the year field when
				// every check passes, so entry cycles through the three fields.
				public void keyPressed(KeyEvent e){

					// Enterが押された場合
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// データチェック
						if(chkItem() == 0){
							yy.requestFocusInWindow();
						}
					}
				}
			});

			// イベントリスナーの登録
			dd.addFocusListener(new FocusAdapter(){

	            // フォーカスが移動した場合
				public void focusGained(FocusEvent e){

					// Same highlight-and-select pattern as the year field; the day is checked on
					// focus loss only while itemName is still "dd".
					itemName = "dd";

					dd.setBackground(new Color(255,255,0));

					dd.selectAll();
				}
				// フォーカスが外れた場合
				public void focusLost(FocusEvent e){

					//背景を白色に戻す
					dd.setBackground(new Color(255,255,255));

					//対象日をチェック
					if(itemName.equals("dd")){
						// データチェック
						chkdd();
					}

				}
			});
		}
		return dd;
	}

	/**
	 *
	 * 出力ボタン作成
	 *
	 */
	private JButton getPrcbtn(){
		if(prc_btn == null){
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			// Not focusable, so a click leaves focus where it was.
			prc_btn.setFocusable(false);
			// ボタンウィンドウに入力イベント
			prc_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){

				    // 対象倉庫のロゴファイルがあるかチェック
				    if(chkImage() != 0){
	                    Gyom3043.msg.setText("倉庫ロゴが存在しません");
	                    return ;
				    }

                    // 処理開始
				    prc_btn.setEnabled(false);
				    // Both buttons stay disabled while the thread runs, so a second click cannot
				    // start another print. The thread re-enables them only on its number-parse
				    // failure path.
				    rtn_btn.setEnabled(false);
				    new startPrint().start();

				}
			});
		}
		return prc_btn;
	}

	/**
	 *
	 * 戻るボタン作成
	 *
	 */
	private JButton getRtnbtn(){
		if(rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			// ボタンウィンドウに入力イベント
			rtn_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Hides the dialog and releases it; in modal use this also lets the
					// constructor call return.
					setVisible(false);
	                //ウィンドウ破棄
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 *
	 * 画面アイテムを作成
	 *
	 */
	private void setItem(){
		// Lays out a title row, a warehouse row, and a date row that reads as yy 年 mm 月 dd 日以前を出力,
		// with the error label below.
		lbl1 = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("入庫伝票の出力を行います");

        lbl2 = new JLabel();
        lbl2.setBounds(10, 55, 55, 24);
        lbl2.setHorizontalAlignment(JLabel.RIGHT);
        lbl2.setText("倉　庫");

        lbl3 = new JLabel();
        lbl3.setBounds(10, 80, 55, 24);
        lbl3.setHorizontalAlignment(JLabel.RIGHT);
        lbl3.setText("処理日");

        lbl4 = new JLabel();
        lbl4.setBounds(100, 80, 20, 24);
        lbl4.setHorizontalAlignment(JLabel.CENTER);
        lbl4.setText("年");

        lbl5 = new JLabel();
        lbl5.setBounds(150, 80, 20, 24);
        lbl5.setHorizontalAlignment(JLabel.CENTER);
        lbl5.setText("月");

        lbl6 = new JLabel();
        lbl6.setBounds(205, 80, 80, 24);
        lbl6.setHorizontalAlignment(JLabel.LEFT);
        lbl6.setText("日以前を出力");

		// Red bold text used by setRtnCode for validation messages and by the output button.
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
        c.add(lbl2);
        c.add(lbl3);
        c.add(lbl4);
        c.add(lbl5);
        c.add(lbl6);
  		c.add(msg);
        // The getters create the combo box, text fields and buttons on first call, so yy, mm and
        // dd exist before the setText calls below.
        c.add(this.getCmbsoko(),null);
        c.add(this.getYy(),null);
        c.add(this.getMm(),null);
        c.add(this.getDd(),null);
        c.add(this.getPrcbtn(),null);
  		c.add(this.getRtnbtn(),null);

  		//処理日算出
        // システム日付取得
        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        // Parses today's date as an eight-digit yyyyMMdd number. For example, with 20991231, %
        // 1000000 gives 991231 and / 10000 gives the two-digit year 99. % 10000 gives 1231 and /
        // 100 gives month 12. % 100 gives day 31.
        int now = Integer.parseInt(fmt.format(date));
        // 処理日計算
        // 処理年
        int wk_yy = ((now) % 1000000) / 10000;
        // 処理月
        int wk_mm = (now % 10000) / 100;
        // 処理日
        int wk_dd = now % 100;

        // 算出した処理日をセット
        yy.setText(Integer.toString(wk_yy));
        // The month and day are set without zero padding, for example 3 rather than 03.
        mm.setText(Integer.toString(wk_mm));
        dd.setText(Integer.toString(wk_dd));

	}


	/**
	 *
	 * メッセージ設定
	 *
	 */
    private int setRtnCode(ItemCheck lnkobj){
        // Turns an ItemCheck result into this class's 0/1 code: 0 clears msg, and any other code
        // shows that check's error message and returns 1.
        int rtncode = 0;

        if(lnkobj.getRtncode() == 0){
            msg.setText("");
            rtncode = 0;
        }else{
            msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }

        return rtncode;

    }

    /**
     *
     * 対象年チェックメソッド
     *
     * @return 正常 = 0, 異常 = 1
     *
     */
    private int chkyy(){

        // A non-empty year goes to checkYear. On success, itemCheck is replaced with a passing
        // instance and msg is cleared. An empty field is reported as required and fails.
        if(yy.getText().length() != 0){
            if(setRtnCode(itemCheck.checkYear(yy.getText(), "年")) != 0){
            	return 1;
            }
            // The month, day and combined checks below are called on whichever instance is stored
            // here last.
            itemCheck = new ItemCheck(0, "");
            this.setRtnCode(itemCheck);
        }else{
            itemCheck = new ItemCheck(1, "年は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }

    /**
     *
     * 対象月チェックメソッド
     *
     * @return 正常 = 0, 異常 = 1
     *
     */
    private int chkmm(){

        // Same pattern as chkyy, using checkMonth and a required-month message.
        if(mm.getText().length() != 0){
            if(setRtnCode(itemCheck.checkMonth(mm.getText(), "月")) != 0){
            	return 1;
            }
            itemCheck = new ItemCheck(0, "");
            this.setRtnCode(itemCheck);
        }else{
            itemCheck = new ItemCheck(1, "月は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
        return 0;

    }

    /**
     *
     * 対象日チェックメソッド
     *
     * @return 正常 = 0, 異常 = 1
     *
     */
    private int chkdd(){

        // Same pattern as chkyy, using checkDay and a required-day message.
        if(dd.getText().length() != 0){
            if(setRtnCode(itemCheck.checkDay(dd.getText(), "日")) != 0){
            	return 1;
            }
            itemCheck = new ItemCheck(0, "");
            this.setRtnCode(itemCheck);
        }else{
            itemCheck = new ItemCheck(1, "日は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
        return 0;

    }

    /**
     *
     * 対象年月日チェックメソッド
     *
     * @return 正常 = 0, 異常 = 1
     *
     */
    private int chkymd(){

        // 入力年月日をチェック
        wk_yy = 0;
        // A field that does not parse leaves its part at 0 rather than throwing; checkYmd then
        // judges the result.
        try{
            wk_yy = Integer.parseInt(yy.getText());
        }catch(java.lang.NumberFormatException NumberFormatException){
        }
        wk_mm = 0;
        try{
            wk_mm = Integer.parseInt(mm.getText());
        }catch(java.lang.NumberFormatException NumberFormatException){
        }
        wk_dd = 0;
        try{
            wk_dd = Integer.parseInt(dd.getText());
        }catch(java.lang.NumberFormatException NumberFormatException){
        }
        // Packs the parts as 20yyMMdd, which assumes the year is in the 2000s. For example, year
        // 99, month 12 and day 31 give 20000000 + 990000 + 1200 + 31 = 20991231.
        String strymd = Integer.toString
                (20000000 + (wk_yy * 10000) + (wk_mm * 100) + wk_dd);
        if(setRtnCode(itemCheck.checkYmd(strymd, "入力年月日")) != 0){
        	return 1;
        }
        itemCheck = new ItemCheck(0, "");
        this.setRtnCode(itemCheck);
        return 0;

    }

    /**
     *
     * 入力項目チェックメソッド
     *
     * @return 正常 = 0, 異常 = 1
     *
     */
    private int chkItem(){

        // 対象年をチェック
        if(chkyy() != 0){
            yy.requestFocusInWindow();
            return 1;
        }
        // 対象月をチェック
        if(chkmm() != 0){
            mm.requestFocusInWindow();
            return 1;
        }
        // 対象日をチェック
        if(chkdd() != 0){
            dd.requestFocusInWindow();
            return 1;
        }
        // 対象年月日をチェック
        if(chkymd() != 0){
            // A failed combined check, such as a day that does not exist in that month, sends
            // focus to the day field.
            dd.requestFocusInWindow();
            return 1;
        }

        return 0;

    }

    /**
    *
    * 倉庫コンボボックス設定
    *
    */
   private void setCboSokoname(){

        // 初期化
        cmbsoko.removeAllItems();

        //コンボボックスの設定
        GetCboSokoname getCboSokoname = new GetCboSokoname();
        // The returned object supplies the display-name list and both lookup tables; the vector's
        // order sets the order of the items.
        getCboSokoname = getCboSokoname.setCboSokoname();
        vecCmbSokoName = getCboSokoname.getVecSokoname();
        hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
        hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

        for(int i = 0; i < vecCmbSokoName.size(); i++){
            cmbsoko.addItem(vecCmbSokoName.get(i));
        }

    }

    /**
    *
    * 対象倉庫のロゴファイルチェック
    *
    * @return OK = 0, NG = 1
    *
    */
   private int chkImage(){

       // 倉庫ロゴ画像の設定有無
       if(GyomCommon.soko_image.equals("")){
           // Only tests whether the shared image setting is non-empty; it does not look at the
           // selected warehouse.
           return 1;
       }

       return 0;

   }


   /**
    * 印刷処理
    */
   class startPrint extends Thread{

       /**
        * Runs on its own thread after the output button disables both buttons. It ends by
        * disposing of the dialog unless a date field fails to parse.
        */
       public void run(){

           // Unboxes the code found for the selected display name.
           int wk_soko = hasCmbSokoName.get(cmbsoko.getSelectedItem());
           String wk_sokoname = cmbsoko.getSelectedItem().toString();
           // These values come straight from the text fields. The output button does not call
           // chkItem first, so a field that is not a number shows chkItem's message here.
           int wk_yy;
           int wk_mm;
           int wk_dd;
           // If any field fails to parse, chkItem is run to show the reason and move focus, the
           // buttons are re-enabled, and no query is made.
           try{
               wk_yy = Integer.parseInt(yy.getText());
               wk_mm = Integer.parseInt(mm.getText());
               wk_dd = Integer.parseInt(dd.getText());
           }catch(NumberFormatException nfe){
               chkItem();
               prc_btn.setEnabled(true);
               rtn_btn.setEnabled(true);
               return;
           }

           // A non-null result set counts as data to print. Otherwise the user sees a no-data
           // message, and the dialog closes in both cases.
           if(fileExists(wk_soko)){
               gyom3043PDFBox.dataPrint(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);
           }else{
               JOptionPane.showMessageDialog(null,
                       "対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
           }
           //ウィンドウを非表示
           setVisible(false);
           //ウィンドウ破棄
           dispose();

       }

       /**
        * Opens a DbRuiskh for one query and closes it in the finally block, whether the query
        * succeeds, fails or returns early.
        */
       private boolean fileExists(int pintsoko){
           int sv_soko = 0;
           sv_soko = pintsoko;

           try{
               dbRuiskh = new DbRuiskh();
               dtRuiskh = null;

               sqlQuery = "";
               sqlQuery += " SELECT";
               sqlQuery += " *";
               sqlQuery += " FROM";
               sqlQuery += " ruisk_h";

               sqlQuery += " WHERE";

               // Limits the query to rows whose rh_trisyu is NK.
               sqlQuery += "     ruisk_h.rh_trisyu = 'NK'";

               // The warehouse code is an int, so it is joined into the SQL as a bare number.
               sqlQuery += " AND ruisk_h.rh_torcod = "
                       + sv_soko;

               // Only rows with rh_lstflg 0 are read.
               sqlQuery += " AND ruisk_h.rh_lstflg = 0";

               sqlQuery += " ORDER BY";
               sqlQuery += " ruisk_h.rh_torcod, ruisk_h.rh_denno";

               // prgname is passed so the database layer can tag its work with this program's
               // name.
               dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
               if(dtRuiskh != null){
                   return true;
               }
           }catch(SQLException e){
               // A database error is logged with the query text and stack trace, printed, and
               // shown in a dialog. The method then returns false, so run shows the no-data
               // message too.
               final String msg = "データベース異常";
               logWrite.logWrite(prgname, msg,
                       e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
               e.printStackTrace();
               JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
               return false;
           }finally{
               // Runs before the method returns, including on the true return path.
               dbRuiskh.closeDB(prgname);
           }
           return false;

       }


   }



}
