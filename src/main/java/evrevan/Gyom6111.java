/*
 * A modal Swing dialog for maintaining a customer's receivable balance. The operator picks a
 * customer code by typing it, by choosing from the inquiry dialog, or by stepping with the
 * previous/next buttons. The code is checked against toknam_m, and the customer name and current
 * balance are shown. After the operator edits the balance and confirms, the value is written to
 * the open row (date 0) of tokuzn_m and tokszn_m. Every later row of each table then gets a
 * recomputed opening balance. Input moves through groups G01 (code), G02 (balance) and G99
 * (confirm) by way of setGroup, and itemName records which control acted last.
 */
package evrevan;

import connect.CnPostgres;

import database.DaoUpdate;
import database.DbToknam;
import database.DbTokszn;
import database.DbTokuzn;

import inquiry.Gyom0210INQ;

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
*<p>説明: 得意先売掛残高保守</p>
*/

public class Gyom6111 extends JDialog{
  private static final long serialVersionUID = 1L;
  /**
   * Passed as the caller tag to every DB open, read, close and log call in this class.
   */
  private String prgname = "Gyom6111";
  /**
   * Holds this dialog so anonymous listeners can pass it as the owner of the inquiry dialog.
   */
  private JDialog dialog = null;				
  private Container c = null;
  /**
   * Name of the control that acted last. The focus-lost handlers validate only while it still
   * equals their own field's name. The Enter paths set it to "enter", so a check already run by
   * Enter is not repeated when setGroup moves focus away.
   */
  private String itemName = null;
  /**
   * Each DB method rebuilds this string. The catch blocks pass it to logWrite so the log shows
   * which statement failed.
   */
  private String sqlQuery = null;
  /**
   * Current input group: "G01", "G02" or "G99". cancelRtn reads it to decide how far to step back.
   */
  private String grp = null;

  private JButton end_btn = null;
  private JButton tok_btn = null;
  private JButton can_btn = null;
  private JButton upt_btn = null;
  private JButton btn_next = null;
  private JButton btn_prir = null;

  /**
   * This field is static, so it outlives a dialog instance. initClear nulls it, so that
   * getTxt_code builds a new field for this dialog instead of returning the previous dialog's one.
   */
  private static JTextField txt_code = null;
  private JTextField txt_name = null;
  private JTextField txt_urizan = null;
  /**
   * Hidden field holding the last customer code found in toknam_m, starting at "0". setPrir and
   * setNext search relative to it.
   */
  private JTextField txt_svcode = null;

  private JLabel lbl_name = null;
  private JLabel lbl_urizan = null;
  private JLabel lbl_msg = null;

  //*********** 前残更新用 ************
  private int wk_zenzan = 0;
  /**
   * These fields and wk_zenzan above are scratch totals for the roll-forward in updateUriNext and
   * updateSeiNext. Both methods overwrite them row by row, so nothing carries over between
   * updates.
   */
  private int wk_gennyu = 0;
  private int wk_tegnyu = 0;
  private int wk_sonnyu = 0;
  private int wk_uriage = 0;
  private int wk_henpin = 0;
  private int wk_zeikin = 0;
  private int wk_touzan = 0;

  private DbToknam     dbToknam;
  private DbTokszn     dbTokszn;
  private DbTokuzn     dbTokuzn;
  private DaoUpdate    daoUpdate;

  /**
   * Each holds the result of the latest readSequential on its DAO. The code treats null as no
   * matching row and otherwise reads the current row directly.
   */
  private ResultSet    dtToknam;
  private ResultSet    dtTokszn;
  private ResultSet    dtTokuzn;

  private GetItem     getItem    = new GetItem();
  private EdtItem     edtRtn     = new EdtItem();
  private ItemCheck   itemCheck = new ItemCheck();
  private GetWindowSize size = new GetWindowSize();
  private LogWrite    logWrite   = new LogWrite();

/*****************************************************************************
*コンストラクタ
**************************************************************************** */
  public Gyom6111(JDialog f, String title, boolean modal){
    super(f,title,modal);
    dialog = this;
    SetLook setLook = new SetLook();
    setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
    // JFrame フレームのサイズを取得
    size = new GetWindowSize();
    // Scales the 360x280 design size for the current OS; the returned array is width then height.
    int[] dimension = size.calcSize(GyomCommon.os_name,360,280);
    setSize(dimension[0], dimension[1]);
    //画面をセンタリング
    setLocationRelativeTo(null);
    // コンテントペインを宣言定義
    c = getContentPane();
    // 背景色を設定
    c.setBackground(new Color(240,240,255));
    //レイアウトマネージャを強制的に外す
    c.setLayout(null);
    // Must run before setItem, because the getters only create a component when its field is null.
    initClear();
    itemName = "";
    // Builds and adds every component. lockAll and setGroup dereference them, so setGroup must
    // come after this call.
    setItem();
    grp = "G01";
    setGroup(grp);
    // For a modal dialog this call blocks until the dialog is disposed.
    setVisible(true);
  }
/*****************************************************************************
*ＪＢｕｔｔｏｎ＜戻る＞　初期設定
**************************************************************************** */
  private JButton getEnd_btn(){
    if (end_btn == null){
      end_btn = new JButton();
      end_btn.setBounds(240, 5, 100, 30);
      end_btn.setText("戻　る");
      end_btn.setFocusable(false);
      end_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e){
          setVisible(false);
          // Disposing the dialog ends the blocking setVisible call made in the constructor.
          dispose();
        }
      });
    }
    return end_btn;
  }
/*****************************************************************************
*ＪＢｕｔｔｏｎ＜前＞　初期設定
**************************************************************************** */
  private JButton getBtn_prir(){
    if (btn_prir == null){
      btn_prir = new JButton();
      btn_prir.setBounds(20, 50, 49, 19);
      btn_prir.setText("＜");
      btn_prir.setFocusable(false);
      btn_prir.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e){
          // When setPrir finds a code, checkCode loads that customer's name and balance, and the
          // screen moves to balance entry.
          itemName = "btnprir";
          if (setPrir() == 0){
            checkCode();
            grp = "G02";
            setGroup(grp);
          }
        }
      });
    }
    return btn_prir;
  }
/*****************************************************************************
*ＪＢｕｔｔｏｎ＜次＞　初期設定
**************************************************************************** */
  private JButton getBtn_next(){
    if (btn_next == null){
      btn_next = new JButton();
      btn_next.setBounds(90, 50, 49, 19);
      btn_next.setText("＞");
      btn_next.setFocusable(false);
      btn_next.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e){
          // With the hidden code at its initial "0", "next" finds the smallest code above 0, while
          // "previous" only finds a code below 0.
          itemName = "btnnext";
          if (setNext() == 0){
            checkCode();
            grp = "G02";
            setGroup(grp);
          }
        }
      });
    }
    return btn_next;
  }
/*****************************************************************************
*ＪＢｕｔｔｏｎ＜得意先＞　初期設定
**************************************************************************** */
  private JButton getTok_btn(){
    if (tok_btn == null){
      tok_btn = new JButton();
      tok_btn.setBounds(20, 80, 69, 19);
      tok_btn.setText("ｺｰﾄﾞ");
      // The button is not focusable, so clicking it does not take focus from the code field.
      // Because of that, the code field's focus-lost handler neither disables the button nor runs
      // chkCode mid-click.
      tok_btn.setFocusable(false);
      tok_btn .addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e){
          itemName = "btntok";
          new Gyom0210INQ(dialog, "得意先照会(Gyom0210INQ)", true);
          // The chosen code comes back through the static sv_tkcode. Focus returns to the code
          // field so the operator confirms the code with Enter or by leaving the field.
          txt_code.setText(Gyom0210INQ.sv_tkcode);
          txt_code.requestFocusInWindow();
        }
      });
    }
    return tok_btn;
  }
/*****************************************************************************
*ＪＢｕｔｔｏｎ＜取消＞　初期設定
**************************************************************************** */
  private JButton getCan_btn(){
    if (can_btn == null){
      can_btn = new JButton();
      can_btn.setBounds(240, 200, 100, 30);
      can_btn.setText("取　消");
      can_btn.setFocusable(false);
      can_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e){
          itemName = "btncan";
          // The step back depends on the current group (see cancelRtn).
          cancelRtn(grp);
        }
      });
      //キーボード＜ＥＮＴＥＲ＞でクリック時と同じ動作
      can_btn.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e){
          if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            itemName = "btncan";
            cancelRtn(grp);
          }
        }
      });
      //キーorフォーカスが当たったときに文字色変更
      can_btn.addFocusListener(new FocusAdapter(){
        public void focusGained(FocusEvent e){
          // A focused button is drawn red; focus loss restores the look-and-feel default color.
          can_btn.setForeground(new Color(255,0,0));
        }
        public void focusLost(FocusEvent e){
          can_btn.setForeground(UIManager.getColor("Button.foreground")); 
        }
      });
    }
    return can_btn;
  }
/*****************************************************************************
*ＪＢｕｔｔｏｎ＜更新＞　初期設定
**************************************************************************** */
  private JButton getUpt_btn(){
    if (upt_btn == null){
      upt_btn = new JButton();
      upt_btn.setBounds(80, 200, 100, 30);
      upt_btn.setText("更　新");
      upt_btn.setFocusable(false);
      upt_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e){
          itemName = "btnupt";
          // The form is cleared and returned to code entry after updateData, whether the operator
          // answered yes or no and whether the update succeeded.
          updateData();
          clearAll();
          grp = "G01";
          setGroup(grp);
        }
      });
      //キーボード＜ＥＮＴＥＲ＞でクリック時と同じ動作
      upt_btn.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e){
          if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            itemName = "btnupt";
            updateData();
            clearAll();
            grp = "G01";
            setGroup(grp);
        }
      }
      });
      //キーorフォーカスが当たったときに文字色変更
      upt_btn.addFocusListener(new FocusAdapter(){
        public void focusGained(FocusEvent e){
          upt_btn.setForeground(new Color(255,0,0));
        }
        public void focusLost(FocusEvent e){
          upt_btn.setForeground(UIManager.getColor("Button.foreground")); 
        }
      });
    }
    return upt_btn;
  }
/*****************************************************************************
*ＪＴｅｘｔＦｉｅｌｄ＜得意先＞　初期設定
**************************************************************************** */
  private JTextField getTxt_code(){
    if (txt_code == null ){
      txt_code = new JTextField();
      txt_code.setBounds(20, 100, 69, 24);
      // Input methods are disabled so the code is typed as plain characters.
      txt_code.enableInputMethods(false); 
      txt_code.setHorizontalAlignment(SwingConstants.RIGHT);
      txt_code.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent e){
          if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
            // The screen advances to balance entry only when the code is valid and found in
            // toknam_m.
            if (checkCode() == 0){
              grp = "G02";
              setGroup(grp);
            }
          }
        }
      });
      txt_code.addFocusListener(new FocusAdapter(){
        public void focusGained(FocusEvent e){
          itemName = "code";
          // The inquiry button is enabled only while this field has focus.
          tok_btn.setEnabled(true);
          txt_code.setBackground(new Color(255,255,0));
          txt_code.selectAll();
        }
        public void focusLost(FocusEvent e){
          txt_code.setBackground(new Color(255,255,255));
          tok_btn.setEnabled(false);
          // The check is skipped when itemName has changed, for example to "enter" after a check
          // already run by Enter or by the previous/next buttons.
          if (itemName.equals("code")){
            chkCode();
          }
        }
      });
    }
    return txt_code;
  }
/*****************************************************************************
*ＪＴｅｘｔＦｉｅｌｄ＜漢字名＞　初期設定
**************************************************************************** */
  private JTextField getTxt_name(){
    if (txt_name == null){
      txt_name = new JTextField();
      txt_name.setBounds(90, 100, 249, 24);
      // Display only; checkToknam fills it from tk_name.
      txt_name.setFocusable(false);
    }
    return txt_name;
  }
/*****************************************************************************
*ＪＴｅｘｔＦｉｅｌｄ＜代表コード＞　初期設定
**************************************************************************** */
  private JTextField getTxt_svcode() {
    if (txt_svcode == null){
      txt_svcode = new JTextField();
      txt_svcode.setBounds(20, 155, 69, 24);
      // Never shown; it only carries the code used by previous/next.
      txt_svcode.setVisible(false);
    }
    return txt_svcode;
  }
/*****************************************************************************
*ＪＴｅｘｔＦｉｅｌｄ＜前残＞　初期設定
**************************************************************************** */
  private JTextField getTxt_urizan(){
    if (txt_urizan == null){
      txt_urizan = new JTextField();
      txt_urizan.setBounds(240, 155, 99, 24);
      txt_urizan.enableInputMethods(false);
      txt_urizan.setHorizontalAlignment(SwingConstants.RIGHT); 
      txt_urizan.addKeyListener(new KeyAdapter(){
        public void keyPressed(KeyEvent e){
          if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
            if (chkItem() == 0){
              grp = "G99";
              setGroup(grp);
            }
          }
        }
      });
      txt_urizan.addFocusListener(new FocusAdapter(){
        public void focusGained(FocusEvent e){
          itemName = "urizan";
          try{
            // Passes the displayed text through toNoFormat, the same conversion chkUrizan applies
            // before parseInt, so the operator edits the unformatted value. If that throws
            // NumberFormatException, the field is emptied.
            if (txt_urizan.getText().length() == 0){
              txt_urizan.setText("");
            }
            else{
              txt_urizan.setText(edtRtn.toNoFormat(txt_urizan.getText()));
            }
          }
          catch (NumberFormatException ex){
            txt_urizan.setText("");
          }
          txt_urizan.setBackground(new Color(255,255,0));
          txt_urizan.selectAll();
        }
        public void focusLost(FocusEvent e){
          txt_urizan.setBackground(new Color(255,255,255));
          if (itemName.equals("urizan")){
            // On focus loss the value is validated and redisplayed in its nine-digit form.
            chkUrizan();
          }
        }
      });
    }
    return txt_urizan;
  }
/*****************************************************************************
*<p>[ initClear クリアー ]</p>
**************************************************************************** */
  private void initClear(){
    // txt_svcode is not reset here; setItem sets it to "0" after creating it.
    txt_code = null;
    txt_name = null;
    txt_urizan = null;
  }
/*****************************************************************************
*［ setItem 初期設定 ］
**************************************************************************** */
  private void setItem(){
    //漢字名
    lbl_name = new JLabel();
    lbl_name.setBounds(90, 80, 249, 19);
    lbl_name.setHorizontalAlignment(SwingConstants.CENTER); 
    lbl_name.setBackground(new Color(230,230,230));
    lbl_name.setOpaque(true);
    lbl_name.setBorder(new LineBorder(Color.BLACK));
    lbl_name.setText("得　意　先　名");
    //前残
    lbl_urizan = new JLabel();
    lbl_urizan.setBounds(240, 135, 99, 19);
    lbl_urizan.setHorizontalAlignment(SwingConstants.CENTER);  
    lbl_urizan.setBackground(new Color(230,230,230));
    lbl_urizan.setOpaque(true);
    lbl_urizan.setBorder(new LineBorder(Color.BLACK));
    lbl_urizan.setText("売掛残高");
    //メッセージ
    lbl_msg = new JLabel();
    lbl_msg.setBounds(20, 180, 300, 19);
    lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
    lbl_msg.setForeground(Color.red);
    lbl_msg.setText("");
    //============== 画面表示 ===============
    c.add(lbl_name);
    c.add(lbl_urizan);
    c.add(lbl_msg);
    c.add(getEnd_btn(), null);
    c.add(getTok_btn(), null);
    c.add(getCan_btn(), null);
    c.add(getUpt_btn(), null);
    c.add(getBtn_prir(), null);
    c.add(getBtn_next(), null);
    c.add(getTxt_code(), null);
    c.add(getTxt_name(), null);
    c.add(getTxt_urizan(), null);
    c.add(getTxt_svcode(), null);
    // Starting point for previous/next before any customer has been loaded.
    txt_svcode.setText("0");
  }
/*****************************************************************************
*［ lockAll 全項目ロック ］
**************************************************************************** */
  private void lockAll(){
    // Disables every button and makes both input fields unfocusable. The button focusability set
    // in G99 is not undone here.
    end_btn.setEnabled(false);
    tok_btn.setEnabled(false);
    can_btn.setEnabled(false);
    upt_btn.setEnabled(false);
    btn_prir.setEnabled(false);
    btn_next.setEnabled(false);
    txt_code.setFocusable(false);
    txt_urizan.setFocusable(false);
    txt_urizan.setVisible(true);
    lbl_urizan.setVisible(true);
  }
/*****************************************************************************
*［ setGroup グループ化 ］
**************************************************************************** */
  private void setGroup(String lnk_grp){
    // Everything is locked first, so each group enables only its own controls. For example, G99
    // enables cancel and update and focuses update, so Enter there fires the update key listener.
    lockAll();
    if (lnk_grp.equals("G01")){  //得意先
      end_btn.setEnabled(true);
      btn_prir.setEnabled(true);
      btn_next.setEnabled(true);
      txt_code.setFocusable(true);
      txt_code.requestFocusInWindow();
    }
    if (lnk_grp.equals("G02")){  //売掛残高
      can_btn.setEnabled(true);
      txt_urizan.setEnabled(true);
      txt_urizan.setFocusable(true);
      txt_urizan.requestFocusInWindow();
    }
    if (lnk_grp.equals("G99")){  //更新
      can_btn.setEnabled(true);
      upt_btn.setEnabled(true);
      // The buttons are created non-focusable; they need focus here for their Enter key listeners
      // to fire.
      can_btn.setFocusable(true);
      upt_btn.setFocusable(true);
      upt_btn.requestFocusInWindow();
    }
  }
/*****************************************************************************
*［ clearAll 全てクリアー ］
**************************************************************************** */
  private void clearAll(){
    // txt_svcode is left as it is, so previous/next continue from the last customer loaded.
    txt_code.setText("");
    txt_name.setText("");
    txt_urizan.setText("");
  }
  private void clearG01(){
    txt_code.setText("");
  }
  private void clearG02(){
    txt_name.setText("");
    txt_urizan.setText("");
  }
/*****************************************************************************
*［ cancelRtn 取消処理 ］
**************************************************************************** */
  private void cancelRtn(String lnk_grp){
    // In G01 only the code is cleared. In G02 the name and balance are cleared and input returns
    // to the kept code. In G99 input returns to the balance field with its value intact.
    if (lnk_grp.equals("G01")){     //得意先
      clearG01();
      grp = "G01";
      setGroup(grp);
      return;
    }
    if (lnk_grp.equals("G02")){     //前残
      clearG02();
      grp = "G01";
      setGroup(grp);
      return;
    }
    if (lnk_grp.equals("G99")){   //更新
      grp = "G02";
      setGroup(grp);
      return;
    }
  }
/*****************************************************************************
*［ setRtnCode 戻り値 ］
**************************************************************************** */
  private int setRtnCode(ItemCheck lnkobj){
    // Turns an ItemCheck result into 0 (the message is cleared) or 1 (its error message is shown).
    int rtncode = 0;
    if (lnkobj.getRtncode() == 0){
      lbl_msg.setText("");
      rtncode = 0;
    }
    else{
      lbl_msg.setText(lnkobj.getErrmsg());
      rtncode = 1;
    }
    return rtncode;
  }
/*****************************************************************************
*［ chkCode 得意先コードチェック ］
**************************************************************************** */
  private int chkCode(){
   // An empty code is rejected as required input. A non-empty code must pass checkIntPls6 and then
   // exist in toknam_m.
   if (txt_code.getText().length() != 0){
      // *** 入力チェック ***
      if (setRtnCode(itemCheck.checkIntPls6(txt_code.getText(),"得意先コード")) != 0){
        return 1;
      }
      // *** コード存在チェック ***
      if (!checkToknam(Integer.parseInt(txt_code.getText()))){ 
        return 1;
      }
      // A passing ItemCheck replaces the shared field so that any message left from an earlier
      // failure is cleared.
      itemCheck = new ItemCheck(0,"");
      setRtnCode(itemCheck);
      return 0;
    }
    else{
      itemCheck = new ItemCheck(1,"得意先コードは必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }
  }
/*****************************************************************************
*［ checkToknam 得意先マスタ存在チェック ］
**************************************************************************** */
  private boolean checkToknam(int pintTokcd){
    // Looks the code up in toknam_m, fills the name and the hidden code, then loads the balance
    // through setZan1. The finally block closes the DAO on every path, including the not-found
    // return.
    try{
      dbToknam = new DbToknam();
      dtToknam = null;
      sqlQuery = "";
      sqlQuery += " SELECT";
      sqlQuery += "  *";
      sqlQuery += " FROM";
      sqlQuery += "  toknam_m";
      sqlQuery += " WHERE ";
      sqlQuery += "  tk_code = " + pintTokcd;
      dtToknam = dbToknam.readSequential(sqlQuery, prgname);
      if (dtToknam == null){
        lbl_msg.setText("得意先コード　未登録。");
        return false;
      }
      txt_name.setText(dtToknam.getString("tk_name"));
      //代表コード補完
      txt_svcode.setText(Integer.toString(dtToknam.getInt("tk_code")));
      //***** 前残セット *****
      setZan1(pintTokcd);
    }
    catch(SQLException e){
      String msg = "データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
      e.printStackTrace();
      lbl_msg.setText(msg);
      return false;
    }
    finally{
      dbToknam.closeDB(prgname);
    }
    return true;
  }
/*****************************************************************************
*［ chkUrizan 売掛残高チェック ］
**************************************************************************** */
  private int chkUrizan(){
    int wk_urizan = 0;
    // An empty balance is an error only when a customer code is present.
    if (txt_urizan.getText().length() != 0){
      // *** 入力チェック ***
      if (setRtnCode(itemCheck.checkInt9(edtRtn.toNoFormat(txt_urizan.getText()),"売掛残高")) != 0){
        return 1;
      }
    }
    else if (txt_code.getText().length() != 0){
      itemCheck = new ItemCheck(1,"売掛残高は必須入力です。");
      setRtnCode(itemCheck);
      return 1;
    }
    // The validated value is parsed and redisplayed through intToString with width 9.
    wk_urizan = Integer.parseInt(edtRtn.toNoFormat(txt_urizan.getText()));
    txt_urizan.setText(edtRtn.intToString(wk_urizan,9));
    return 0;
  }
/*****************************************************************************
*［ checkCode 得意先コードチェック ］
**************************************************************************** */
  private int checkCode(){
    // Setting "enter" first stops the code field's focus-lost handler from running chkCode again.
    itemName = "enter";
    if (chkCode() != 0){
      txt_code.requestFocusInWindow();
      return 1;
    }
    return 0;
  }
/*****************************************************************************
*［ chkItem 売掛残高チェック ］
**************************************************************************** */
  private int chkItem(){
    // Setting "enter" first stops the balance field's focus-lost handler from running chkUrizan
    // again.
    itemName = "enter";
    if (chkUrizan() != 0){
      txt_urizan.requestFocusInWindow();
      return 1;
    }
    return 0;
  }
/*****************************************************************************
*［ setPrir 前取得 ］
**************************************************************************** */
  private int setPrir(){
    int wk_code = Integer.parseInt(txt_svcode.getText());
    try{
      dbToknam = new DbToknam();
      dtToknam = null;
      sqlQuery = "";
      sqlQuery += "SELECT * FROM toknam_m ";
      sqlQuery += "WHERE ";
      sqlQuery += "tk_code < " + wk_code + " ";
      // With descending order, the first row is the nearest smaller code. For example, with codes
      // 100, 200 and 300 and the hidden code at 200, previous gives 100.
      sqlQuery += "ORDER BY tk_code DESC";
      dtToknam = dbToknam.readSequential(sqlQuery, prgname);
      if (dtToknam != null){	
        txt_code.setText(Integer.toString(dtToknam.getInt("tk_code")));
        return 0;
      }
      // No row was found: the message is shown and control falls through to return 1.
      lbl_msg.setText("前の得意先はありません");
    } 
    catch(SQLException e){
      String msg = "データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
      e.printStackTrace();
      lbl_msg.setText(msg);
      return 1;
    }
    finally{
      dbToknam.closeDB(prgname);
    }
    return 1;
  }
/*****************************************************************************
*［ setNext 次取得 ］
**************************************************************************** */
  private int setNext(){
    int wk_code = Integer.parseInt(txt_svcode.getText());
    try{
      dbToknam = new DbToknam();
      dtToknam = null;
      sqlQuery = "";
      sqlQuery += "SELECT * FROM toknam_m ";
      sqlQuery += "WHERE ";
      sqlQuery += "tk_code > " + wk_code + " ";
      // Ascending order makes the first row the nearest larger code; in the example above, next
      // from 200 gives 300.
      sqlQuery += "ORDER BY tk_code";
      dtToknam = dbToknam.readSequential(sqlQuery, prgname);
      if (dtToknam != null){ 
        txt_code.setText(Integer.toString(dtToknam.getInt("tk_code")));
        return 0;
      }
      lbl_msg.setText("次の得意先はありません");
    }
    catch(SQLException e){
      String msg = "データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
      e.printStackTrace();
      lbl_msg.setText(msg);
      return 1;
    }
    finally{
      dbToknam.closeDB(prgname);
    }
    return 1;
  }
/*****************************************************************************
*［ setZan1 得意先残高セット ］
**************************************************************************** */
  private void setZan1(int lnk_code){
    try{
      dbTokuzn = new DbTokuzn();
      dtTokuzn = null;
      sqlQuery = "";
      sqlQuery += "SELECT * FROM tokuzn_m ";
      sqlQuery += "WHERE ";
      sqlQuery += "tu_code = " + lnk_code + " AND ";
      // Ordering by tu_endymd from 0 upward puts the open row (endymd 0) first when it exists, so
      // its tu_urizan is shown. With no rows the field is emptied.
      sqlQuery += "tu_endymd >= 0 ";
      sqlQuery += "ORDER BY tu_endymd";
      dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
      if (dtTokuzn != null){ 
        txt_urizan.setText(Integer.toString(dtTokuzn.getInt("tu_urizan")));
      }
      else{
        txt_urizan.setText("");
      }
    }
    catch(SQLException e){
      String msg = "データベース異常";
      logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
      // On an SQL error the failure is only logged; the balance field keeps whatever text it had.
      e.printStackTrace();
    }
    finally{
      dbTokuzn.closeDB(prgname);
    }
  }
/*****************************************************************************
*［ updateData データ更新 ］
**************************************************************************** */
  private void updateData(){
    int rtn = JOptionPane.showConfirmDialog(null,"指定得意先の残高を更新します　！！","確認",JOptionPane.YES_NO_OPTION);
    // Any answer other than YES, including closing the dialog, cancels the update.
    if (rtn != JOptionPane.YES_OPTION){	//YES_NO_OPTION時 0:YES 、1:NO 
      return;
    }
    try{
      dbTokuzn = new DbTokuzn();
      dbTokszn = new DbTokszn();
      daoUpdate = new DaoUpdate();
      dtTokuzn = null;
      dtTokszn = null;
      // Auto-commit is turned off so that both tables' changes commit together. On an SQLException
      // they are rolled back together.
      CnPostgres.dataAutoCommit(false);
      //***** 前残更新 *****
      updateUrizan();
      //***** 請残更新 *****
      updateSeizan();
      CnPostgres.dataCommit(prgname);
      CnPostgres.dataAutoCommit(true);
    }
    catch(SQLException e){
      CnPostgres.dataRollback(prgname);
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
      lbl_msg.setText(msg);
      e.printStackTrace();
      return;
    }
    finally{
      // The three DAOs are created together before any statement runs, and all are closed whether
      // the update succeeds or fails.
      dbTokuzn.closeDB(prgname);
      dbTokszn.closeDB(prgname);
      daoUpdate.closeDB(prgname);
    }
  }
/*****************************************************************************
*［ updateUrizan 前残更新 ］
**************************************************************************** */
  private void updateUrizan() throws SQLException{
    // Looks up the open row (tu_endymd 0). If it exists its tu_urizan is updated; otherwise a new
    // row is inserted with the entered balance and all movement amounts at zero. The later rows
    // are then rolled forward from this value.
    int wk_code = Integer.parseInt(txt_code.getText());
    int wk_urizan = Integer.parseInt(edtRtn.toNoFormat(txt_urizan.getText()));
    //***** 得意先残高マスタに更新 *****
    sqlQuery = "";
    sqlQuery += " SELECT";
    sqlQuery += "  *";
    sqlQuery += " FROM";
    sqlQuery += "  tokuzn_m";
    sqlQuery += " WHERE";
    sqlQuery += "  tu_code = " + wk_code + " AND ";
    sqlQuery += "  tu_endymd = 0";
    dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
    if (dtTokuzn != null){
      sqlQuery = "";
      sqlQuery += "UPDATE tokuzn_m SET ";
      sqlQuery += "tu_urizan = " + wk_urizan + " ";
      sqlQuery += "WHERE ";
      sqlQuery += "tu_code = " + wk_code + " AND ";
      sqlQuery += "tu_endymd = 0";
      daoUpdate.dataUpdate(sqlQuery, prgname);
    }
    else{
      // The new open row takes the login user and the current date and time from getItem as its
      // audit values.
      dbTokuzn.tu_code    = wk_code;
      dbTokuzn.tu_ksykbn  = 0;
      dbTokuzn.tu_strymd  = 0;
      dbTokuzn.tu_endymd  = 0;
      dbTokuzn.tu_urizan  = wk_urizan;
      dbTokuzn.tu_zeizan  = 0;
      dbTokuzn.tu_motno   = 0;
      dbTokuzn.tu_urikin  = 0;
      dbTokuzn.tu_henkin  = 0;
      dbTokuzn.tu_nebkin  = 0;
      dbTokuzn.tu_sonkin  = 0;
      dbTokuzn.tu_zeikin  = 0;
      dbTokuzn.tu_rieki   = 0;
      dbTokuzn.tu_gennyu  = 0;
      dbTokuzn.tu_frinyu  = 0;
      dbTokuzn.tu_kgtnyu  = 0;
      dbTokuzn.tu_tegnyu  = 0;
      dbTokuzn.tu_nebnyu  = 0;
      dbTokuzn.tu_sosnyu  = 0;
      dbTokuzn.tu_sonnyu  = 0;
      dbTokuzn.tu_zeinyu  = 0;
      dbTokuzn.tu_userid  = GyomCommon.login_user;
      dbTokuzn.tu_addymd  = getItem.getNowymd();
      dbTokuzn.tu_mdyymd  = getItem.getNowymd();
      dbTokuzn.tu_mdytime = getItem.getNowtime();
      dbTokuzn.dataInsert(prgname);
    }
    //***** 残高データ更新 *****
    updateUriNext(wk_code, 0, wk_urizan);
  }
/*****************************************************************************
*［ updateUriNext 次残高更新 ］
**************************************************************************** */
  private void updateUriNext(int lnk_code, int lnk_ymd, int lnk_urizan) throws SQLException{
    // Rewrites the opening balance of each row after lnk_ymd, oldest first, carrying forward that
    // row's closing balance. For example, entered 1000 with urikin 500, henkin+nebkin 50, zeikin
    // 40, gennyu+frinyu+kgtnyu 300, tegnyu 100 and no other receipts gives 1000 + (500 - 50 + 40)
    // - (300 + 100 + 0) = 1090. That value becomes the next row's tu_urizan.
    int wk_ymd = 0;
    wk_zenzan = lnk_urizan;
    sqlQuery = "";
    sqlQuery += "SELECT * FROM tokuzn_m ";
    sqlQuery += "WHERE ";
    sqlQuery += "tu_code = " + lnk_code + " AND ";
    sqlQuery += "tu_endymd > " + lnk_ymd + " ";
    sqlQuery += "ORDER BY tu_endymd";
    // The open row (endymd 0) is excluded when lnk_ymd is 0, so the first closed row receives the
    // entered balance itself.
    dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);
    while(dtTokuzn != null){
      wk_ymd = dtTokuzn.getInt("tu_endymd");
      //***** 指定分の残高を更新 *****
      sqlQuery = "";
      sqlQuery += "UPDATE tokuzn_m SET ";
      sqlQuery += "tu_urizan = " + wk_zenzan + " ";
      sqlQuery += "WHERE ";
      sqlQuery += "tu_code = " + lnk_code + " AND ";
      sqlQuery += "tu_endymd = " + wk_ymd;
      daoUpdate.dataUpdate(sqlQuery, prgname);
      //***** 当残計算 *****
      wk_gennyu = dtTokuzn.getInt("tu_gennyu") + dtTokuzn.getInt("tu_frinyu") + dtTokuzn.getInt("tu_kgtnyu");
      wk_tegnyu = dtTokuzn.getInt("tu_tegnyu");   
      wk_sonnyu = dtTokuzn.getInt("tu_nebnyu") + dtTokuzn.getInt("tu_sosnyu") + dtTokuzn.getInt("tu_sonnyu");
      wk_uriage = dtTokuzn.getInt("tu_urikin");
      wk_henpin = dtTokuzn.getInt("tu_henkin") + dtTokuzn.getInt("tu_nebkin");
      wk_zeikin = dtTokuzn.getInt("tu_zeikin");
      //***** 当残 = 前残 + (売上 - 返品値引 + 税金) - (現金入金 + 手形入金 + その他入金) *****
      wk_touzan = wk_zenzan + (wk_uriage - wk_henpin + wk_zeikin) - (wk_gennyu + wk_tegnyu + wk_sonnyu);
      wk_zenzan = wk_touzan;
      // A null from readNext ends the loop, as it does in updateSeiNext.
      dtTokuzn = dbTokuzn.readNext();
    }
  }
/*****************************************************************************
*［ updateSeizan 請残更新 ］
**************************************************************************** */
  private void updateSeizan() throws SQLException{
    int wk_code = Integer.parseInt(txt_code.getText());
    // The request balance is set to the same figure the operator entered for the receivable
    // balance.
    int wk_seizan = Integer.parseInt(edtRtn.toNoFormat(txt_urizan.getText()));
    //***** 得意先請求残高マスタに更新 *****
    sqlQuery = "";
    sqlQuery += " SELECT";
    sqlQuery += "  *";
    sqlQuery += " FROM";
    sqlQuery += "  tokszn_m";
    sqlQuery += " WHERE";
    sqlQuery += "  ts_code = " + wk_code + " AND ";
    sqlQuery += "  ts_seiymd = 0";
    // Same pattern as updateUrizan, keyed on ts_seiymd = 0 in tokszn_m.
    dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
    if (dtTokszn != null){
      sqlQuery = "";
      sqlQuery += "UPDATE tokszn_m SET ";
      sqlQuery += "ts_seizan = " + wk_seizan + " ";
      sqlQuery += "WHERE ";
      sqlQuery += "ts_code = " + wk_code + " AND ";
      sqlQuery += "ts_seiymd = 0";
      daoUpdate.dataUpdate(sqlQuery, prgname);
    }
    else{
      dbTokszn.ts_code    = wk_code;
      dbTokszn.ts_seiymd  = 0;
      dbTokszn.ts_simecd  = 0;
      dbTokszn.ts_syuymd  = 0;
      dbTokszn.ts_seino   = "";
      dbTokszn.ts_seizan  = wk_seizan;
      dbTokszn.ts_zeizan  = 0;
      dbTokszn.ts_urikin  = 0;
      dbTokszn.ts_henkin  = 0;
      dbTokszn.ts_nebkin  = 0;
      dbTokszn.ts_sonkin  = 0;
      dbTokszn.ts_zeikin  = 0;
      dbTokszn.ts_gennyu  = 0;
      dbTokszn.ts_frinyu  = 0;
      dbTokszn.ts_kgtnyu  = 0;
      dbTokszn.ts_tegnyu  = 0;
      dbTokszn.ts_nebnyu  = 0;
      dbTokszn.ts_sosnyu  = 0;
      dbTokszn.ts_sonnyu  = 0;
      dbTokszn.ts_zeinyu  = 0;
      dbTokszn.ts_userid  = GyomCommon.login_user;
      dbTokszn.ts_addymd  = getItem.getNowymd();
      dbTokszn.ts_mdyymd  = getItem.getNowymd();
      dbTokszn.ts_mdytime = getItem.getNowtime();
      dbTokszn.dataInsert(prgname);
    }
    //***** 残高データ更新 *****
    updateSeiNext(wk_code, 0, wk_seizan);
  }
/*****************************************************************************
*［ updateSeiNext 次請残更新 ］
**************************************************************************** */
  private void updateSeiNext(int lnk_code, int lnk_ymd, int lnk_urizan) throws SQLException{
    // Mirrors updateUriNext for tokszn_m, ordered by ts_seiymd and writing ts_seizan. It uses the
    // same formula and reuses the same wk_ scratch fields, which updateUriNext has already
    // finished with by the time this runs.
    int wk_ymd = 0;
    wk_zenzan = lnk_urizan;
    sqlQuery = "";
    sqlQuery += "SELECT * FROM tokszn_m ";
    sqlQuery += "WHERE ";
    sqlQuery += "ts_code = " + lnk_code + " AND ";
    sqlQuery += "ts_seiymd > " + lnk_ymd + " ";
    sqlQuery += "ORDER BY ts_seiymd";
    dtTokszn = dbTokszn.readSequential(sqlQuery, prgname);
    while(dtTokszn != null){
      wk_ymd = dtTokszn.getInt("ts_seiymd");
      //***** 指定分の残高データ更新 *****
      sqlQuery = "";
      sqlQuery += "UPDATE tokszn_m SET ";
      sqlQuery += "ts_seizan = " + wk_zenzan + " ";
      sqlQuery += "WHERE ";
      sqlQuery += "ts_code = " + lnk_code + " AND ";
      sqlQuery += "ts_seiymd = " + wk_ymd;
      daoUpdate.dataUpdate(sqlQuery, prgname);
      //***** 当残計算 *****
      wk_gennyu = dtTokszn.getInt("ts_gennyu") + dtTokszn.getInt("ts_frinyu") + dtTokszn.getInt("ts_kgtnyu");
      wk_tegnyu = dtTokszn.getInt("ts_tegnyu");   
      wk_sonnyu = dtTokszn.getInt("ts_nebnyu") + dtTokszn.getInt("ts_sosnyu") + dtTokszn.getInt("ts_sonnyu");
      wk_uriage = dtTokszn.getInt("ts_urikin");
      wk_henpin = dtTokszn.getInt("ts_henkin") + dtTokszn.getInt("ts_nebkin");
      wk_zeikin = dtTokszn.getInt("ts_zeikin");
      //***** 当残 = 前残 + (売上 - 返品値引 + 税金) - (現金入金 + 手形入金 + その他入金) *****
      wk_touzan = wk_zenzan + (wk_uriage - wk_henpin + wk_zeikin) - (wk_gennyu + wk_tegnyu + wk_sonnyu);
      wk_zenzan = wk_touzan;
      dtTokszn = dbTokszn.readNext();
    }
  }
}
