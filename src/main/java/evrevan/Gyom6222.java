/*
 * Imports a CSV file of opening balances per supplier into two balance tables, sirszn_m and
 * sirkzn_m, inside one database transaction, and lists every rejected line in a read-only table.
 * The constructor builds the window and runs the whole import through setItem and dataImport
 * before the dialog becomes visible. dataImport reads the file line by line and passes each line
 * through setSaveArea and checkItem. A valid line then goes to updateSirszn and updateSirkzn,
 * which write the undated row and call updateSihNext or updateKaiNext to recompute the running
 * balance of every later dated row. The counters incnt, row and sw_err, the ResultSet fields and
 * the wk_ work fields are shared across these methods and carry state from one call to the next.
 */
package evrevan;

import connect.CnPostgres;

import database.DaoInsert;
import database.DaoUpdate;
import database.DbSirkzn;
import database.DbSirnam;
import database.DbSirszn;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * Dialog owned by another JDialog; each instance runs one import, of the file named when it is
 * built.
 */
public class Gyom6222 extends JDialog {

  private static final long serialVersionUID = 1L;
  
  /**
   * Passed as the caller name to every database, commit, rollback and log call made here.
   */
  private String prgname = "Gyom6222";    //JOBｸﾗｽ名

  public static JFrame frame = null;
  public static JDialog jDialog = null;

  private JPanel jPanel = null;
  private JButton ent_btn = null; // 確認ボタン

  private JLabel msg = null;
  
  private JTable jTable = null;
  private JScrollPane jScrollPane = null;

  /**
   * Created in getJTable; it must exist before setItem clears it and before checkItem inserts
   * error rows.
   */
  private DefaultTableModel model;

  private String[] cname = {
      "ﾚｺｰﾄﾞ№", "ｴﾗｰ内容"
  };
  
  
  /**
   * Placeholder row used only to build the model; setItem removes it before the import, so the
   * table starts empty.
   */
  private String rowData[][] = {
      {
          "", ""
      }
  };
  /**
   * Next insert position in the error table; it starts at Java's default 0 and grows by one per
   * message, so errors appear in the order they were found.
   */
  private int row;
  
  private int incnt = 0;
  /**
   * Field count of the current line after splitting; checkItem accepts only 2.
   */
  private int item = 0;
  /**
   * Rejected-line count; zero commits without asking, and any other value brings up the
   * confirmation dialog.
   */
  private int sw_err = 0;
  
  /**
   * Parsed supplier code and amount, set by checkItem only when the matching check passes and used
   * only when checkItem returns 0.
   */
  private int wk_code;
  private int wk_kingak;
  
  
  /**
   * Raw text of the two fields after quote removal, reset to empty strings before each line by
   * clearSaveArea.
   */
  private String sv_code;
  private String sv_kingak;
  
  
  /**
   * Scratch values shared by updateSihNext and updateKaiNext; each call resets wk_zenzan from its
   * argument and overwrites the rest on every record.
   */
  private int wk_zenzan = 0;
  private int wk_gensih = 0;
  private int wk_tegsih = 0;
  private int wk_sonsih = 0;
  private int wk_siire = 0;
  private int wk_henpin = 0;
  private int wk_zeikin = 0;
  private int wk_touzan = 0;

  
  /**
   * The streams are fields so that closeFile, called from dataImport's finally block, can reach
   * them after any failure.
   */
  private File file = null;
  private FileInputStream fis;
  private InputStreamReader isr;
  private BufferedReader br;


  private DbSirnam dbSirnam; 	      //仕入先マスタＤＢクラス
  private DbSirszn dbSirszn; 	      //仕入残高マスタＤＢクラス
  private DbSirkzn dbSirkzn; 	      //買掛金残高マスタＤＢクラス
	private DaoInsert daoInsert;      //データベース挿入用クラス
	private DaoUpdate daoUpdate;      //更新用クラス

  /**
   * dtSirszn and dtSirkzn are first used for the existence check and then reassigned to the range
   * query inside updateSihNext and updateKaiNext.
   */
  private ResultSet dtSirnam; 		  //仕入先マスタレコード
  private ResultSet dtSirszn; 		  //仕入残高マスタレコード
  private ResultSet dtSirkzn; 		  //買掛金残高マスタレコード

  private GetItem getItem = new GetItem();                   // データ取得クラス
  private ItemCheck itemCheck = new ItemCheck();             // 項目チェッククラス
  private GetWindowSize size = new GetWindowSize();           // ウィンドウサイズ調整、画面中央表示クラス
  private LogWrite logWrite = new LogWrite();                // ログファイル出力クラス
  

  
  /**
   * メインコンストラクター 主処理の始まり
   * 
   * @param f 親ウィンドウ
   * @param title タイトル
   * @param modal モーダル指定
   * @param fileName 取込ファイル名
   * 
   */
  public Gyom6222(JDialog f, String title, boolean modal, String fileName) {
    
    super(f, title, modal);
    // The file is only wrapped here and opened later in dataImport, so a missing file surfaces
    // there as an IOException.
    file = new File(fileName);
    
    size = new GetWindowSize();
    // calcSize takes the OS name and the base size and returns the width at index 0 and the height
    // at index 1.
    int[] dimension = size.calcSize(GyomCommon.os_name, 845, 690);
    setSize(dimension[0], dimension[1]);                        // ウィンドウサイズの設定
    setLocationRelativeTo(null);                                // ウィンドウを画面中央に表示
    // The panel must exist before setItem, which adds the label, button and table straight to the
    // jPanel field.
    this.add(getJPanel(), null);
    
    // Runs the whole import synchronously, so the dialog only appears after every line has been
    // processed and the error table is filled.
    setItem();
    
    // When modal is true this call blocks the caller until 確認 closes the dialog.
    this.setVisible(true);
  }

  //================================================================
  /**  ＰＡＮＥＬ 作成
   *   全ての機能を含んだパネルを作成し、リターンする。
   *     @return JPanel パネルオブジェクト
   */
  //================================================================
  
  private JPanel getJPanel() {
    if (jPanel == null) {
      jPanel = new JPanel();
      jPanel.setBackground(new Color(240, 240, 255));
      jPanel.setPreferredSize(new Dimension(160, 160));
      // With a null layout each child is placed by its own setBounds, so moving a control means
      // changing its coordinates.
      jPanel.setLayout(null);
    }
    return jPanel;
  }
  
  //================================================================
  /** 「確認」 ボタン作成
   *   
   *    @return JButton
   */
  //================================================================  
  private JButton getEnt_btn() {
    if (ent_btn == null) {
      ent_btn = new JButton();
      ent_btn.setBounds(740, 10, 80, 30);
      ent_btn.setText("確　認");
      // The button only closes the window; by the time it can be pressed the import has already
      // been committed or rolled back.
      ent_btn.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          setVisible(false);
          // When the dialog is modal, closing it lets the blocked setVisible call in the
          // constructor return.
          dispose();
        }
      });
    }
    return ent_btn;
  }
  
  private JScrollPane getJScrollPane() {
    if (jScrollPane == null) {
      jScrollPane = new JScrollPane();
      jScrollPane.setBounds(20, 50, 800, 600);
      jScrollPane.setViewportView(getJTable());
    }
    return jScrollPane;
  }
  
  private JTable getJTable() {
    if (jTable == null) {
      // The anonymous subclass makes every cell read-only, so the error list cannot be edited.
      model = new DefaultTableModel(rowData, cname) {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int row, int column) {
          return false;
        }
      };

      jTable = new JTable(model);
      JTableHeader jHeader = jTable.getTableHeader();
      jHeader.setResizingAllowed(false);
      jHeader.setReorderingAllowed(false);
      jTable.setRowHeight(20);
      // With auto-resize off, the two preferred widths, 50 plus 750, exactly fill the 800-pixel
      // scroll pane.
      jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTable.setFocusable(false);

      jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
      jTable.getColumnModel().getColumn(1).setPreferredWidth(750);
    }
    return jTable;
  }
  
  private void setItem() {
    msg = new JLabel();
    msg.setBounds(20, 20, 179, 19);
    msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
    msg.setText(" ");
    jPanel.add(msg);
    jPanel.add(getEnt_btn(), null);
    jPanel.add(getJScrollPane(), null);
    
    // Removing from the last index down keeps indexes stable; here it drops the placeholder row so
    // the first error lands at index 0.
    for (int i = model.getRowCount() - 1; i >= 0; i--) {
      model.removeRow(i);
    }

    //データインポート
    if (!dataImport()) {
      // dataImport returns false only when a database or file exception was caught; rejected lines
      // alone still give true and are reported only in the table.
      JOptionPane.showMessageDialog(null, "インポート処理でエラーが発生しました", "エラー", JOptionPane.ERROR_MESSAGE);
    }
  }

  //================================================================
  /** データのインポート
   * 
   * 残高データのインポートを行う。
   * 
   * @return 正常終了時 true
   */
  //================================================================
  private boolean dataImport() {
    
    // The default cursor is restored after the finally block, so the cursor is reset after success
    // and after a caught exception.
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  // カーソルを"砂時計"にする
    
    boolean rtncode = false;  // リターンコード

    try {
      
      String s1 = null;
      
      dbSirnam = new DbSirnam();		
      dbSirszn = new DbSirszn();		
      dbSirkzn = new DbSirkzn();		
      daoInsert = new DaoInsert();
      daoUpdate = new DaoUpdate();
      
      dtSirszn = null;
      dtSirkzn = null;
      
      // With auto-commit off, the inserts and updates for all lines form one transaction, so the
      // later commit or rollback applies to the whole file at once.
      CnPostgres.dataAutoCommit(false);   // トランザクション開始

      sw_err = 0;
      
      //ファイルを開く
      fis = new FileInputStream(file);
      isr = new InputStreamReader(fis, "UTF-8");
      br = new BufferedReader(isr);
      
      //読み込んだファイルを１行ずつ処理する
      while ((s1 = br.readLine()) != null) {
        
        incnt++;
        // The first line is treated as a header and never validated, but it is still counted so
        // that incnt stays equal to the line position.
        if (incnt == 1) {
          continue;
        }
        
        //エリアクリア
        clearSaveArea();
    
        //１行をエリアに分割してセット
        String[] sv_item = new String[4];
        // split's result replaces the preallocated array, so its length is the real field count;
        // split drops trailing empty fields, so "1001," yields one field and is rejected.
        sv_item = s1.split(",");
        item = sv_item.length;

        //保管エリアにセット
        setSaveArea(sv_item, item);
        
        // Both tables are written only for lines that pass every check, so a commit after errors
        // stores just the valid lines.
        if (checkItem() == 0) {
          //仕入残高マスタの累積処理
          updateSirszn(wk_code, wk_kingak);
          //買掛金残高マスタの累積処理
          updateSirkzn(wk_code, wk_kingak);
        } else {
          // Only counted here; checkItem has already added the reasons to the table.
          sw_err++;
        }
      }

      // Includes the header, so a header plus three data lines shows input = 4.
      msg.setText("input = " + Integer.toString(incnt));
      
      String wk_msg = "";
        
      if (sw_err == 0) {
        //エラーなくコミット
        CnPostgres.dataCommit(prgname);
      } else {
        // A yes answer commits the valid lines; any other answer, including closing the prompt,
        // rolls back every line.
        wk_msg = "エラーがありました。エラー以外登録しますか！";
        //確認メッセージを表示
        int rtn = JOptionPane.showConfirmDialog(null, wk_msg, "確認", JOptionPane.YES_NO_OPTION);
        // 「はい」ボタン
        if (rtn == JOptionPane.YES_OPTION) {
          //エラー以外をコミット
          CnPostgres.dataCommit(prgname);
        } else {
          //ロールバックして終了
          CnPostgres.dataRollback(prgname);
        }
      }
    
      //取込ファイルを閉じる
      br.close();
      isr.close();
      fis.close();
    
      // Puts the connection back in auto-commit mode for later work; the finally block does the
      // same again.
      CnPostgres.dataAutoCommit(true);   // トランザクション終了
      
      // Reached only when no exception occurred, whichever of commit or rollback was chosen.
      rtncode = true;
      
    } catch (SQLException e) {
      // rtncode is still false here, so the finally block calls rollback again.
      CnPostgres.dataRollback(prgname);   // ロールバック
      
      String msg = "データベース異常";
      logWrite.logWrite(prgname, msg, 
          e.getStackTrace(), 
          e.getClass().getName(),
          e.getMessage(), "");
      
      e.printStackTrace();
    } catch (IOException e) {
      CnPostgres.dataRollback(prgname);   // ロールバック
      
      String msg = "ファイル入出力エラー";
      logWrite.logWrite(prgname, msg, 
          e.getStackTrace(), 
          e.getClass().getName(),
          e.getMessage(), "");
      
      e.printStackTrace();
    } finally {
      // Runs on every exit path, so the reader and stream are closed even when processing stops
      // halfway through the file.
      closeFile();
      try {
        // An unchecked exception skips both catch blocks; this rollback discards the partial
        // writes before that exception propagates to the caller.
        if (!rtncode) CnPostgres.dataRollback(prgname);   // 途中で終わった取込を取り消す
        CnPostgres.dataAutoCommit(true);   // トランザクション終了
      } catch (SQLException e) {
        e.printStackTrace();
      }
      // All five helpers are closed after the transaction has ended, whether or not the import
      // succeeded.
      dbSirnam.closeDB(prgname);
      dbSirszn.closeDB(prgname);
      dbSirkzn.closeDB(prgname);
      daoInsert.closeDB(prgname);
      daoUpdate.closeDB(prgname);
    }

    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));  // カーソルを元に戻す

    return rtncode;
  }

  //================================================================
  /** 項目チェック
   * 
   * CSVデータの項目チェックを行う。
   * 
   * @return 0:正常 1:エラー
   * @throws SQLException 
   */
  //================================================================
  private int checkItem() throws SQLException {
    // The code check and the amount check both run even when the first fails, so one line can add
    // two error rows with the same number.
    int rtn = 0;
    
    //項目数チェック
    if (item != 2) {
      // A wrong field count returns at once without the other checks; for example, "1001,500,x"
      // gives 3 fields and a single error row.
      Vector<String> vec = new Vector<String>();
      vec.add(Integer.toString(incnt));
      vec.add("データ項目数　エラー");
      model.insertRow(row, vec);
      row++;
      rtn = 1;
      return rtn;
    }
    
    //仕入先コードチェック
    if (itemCheck.checkIntPls6(sv_code, "仕入先コード").getRtncode() != 0) {
      // The message comes from itemCheck's most recent check, so getErrmsg has to be read right
      // after the failing call.
      Vector<String> vec = new Vector<String>();
      vec.add(Integer.toString(incnt));
      vec.add(itemCheck.getErrmsg());
      model.insertRow(row, vec);
      row++;
      rtn = 1;
    } else {      //仕入先存在チェック
      try {
        // The code has passed checkIntPls6 before it is parsed; the parsed value is then the key
        // for the lookup and for both balance tables.
        wk_code = Integer.parseInt(sv_code);
        String sqlQuery = "";
        sqlQuery = sqlQuery + " SELECT";
        sqlQuery = sqlQuery + "  *";
        sqlQuery = sqlQuery + " FROM";
        sqlQuery = sqlQuery + "  sirnam_m";
        sqlQuery = sqlQuery + " WHERE ";
        sqlQuery = sqlQuery + "  sr_code = " + wk_code;

        // A null result is treated as no matching supplier, the same convention the balance
        // lookups below rely on.
        dtSirnam = dbSirnam.readSequential(sqlQuery, prgname);
    
        if (dtSirnam == null) {
          Vector<String> vec = new Vector<String>();
          vec.add(Integer.toString(incnt));
          vec.add("仕入先未登録");
          model.insertRow(row, vec);
          row++;
          rtn = 1;
        }
      } catch (NullPointerException e) {
        // A NullPointerException during the lookup sets the code to 0 and adds no error row.
        wk_code = 0;
      }
    }
    
    //金額チェック
    if (itemCheck.checkInt9(sv_kingak, "残高").getRtncode() != 0) {
      Vector<String> vec = new Vector<String>();
      vec.add(Integer.toString(incnt));
      vec.add(itemCheck.getErrmsg());
      model.insertRow(row, vec);
      row++;
      rtn = 1;
    } else {      //金額セット
      try {
        // Parsed only after checkInt9 accepts the text; the value is written unchanged into both
        // balance tables.
        wk_kingak = Integer.parseInt(sv_kingak);
      } catch (NullPointerException e) {
        wk_kingak = 0;
      }
    }
    
    // 0 lets the line be written; 1 means at least one error row was added for it.
    return rtn;
  }

  //================================================================
  /** 仕入残高マスタの更新処理
   * 
   * 仕入残高マスタの更新を行う。
   * 
   * @throws SQLException
   * 
   */
  //================================================================
  private void updateSirszn(int lnk_code, int lnk_kingak) throws SQLException {
    
    String sqlQuery = "";
        
    //仕入残高マスタレコード取出
    sqlQuery = "";
    sqlQuery = sqlQuery + " SELECT";
    sqlQuery = sqlQuery + "  *";
    sqlQuery = sqlQuery + " FROM";
    sqlQuery = sqlQuery + "  sirszn_m ";
    sqlQuery = sqlQuery + "WHERE ";
    sqlQuery = sqlQuery + "ss_code = " + lnk_code + " AND ";
    sqlQuery = sqlQuery + "ss_sihymd = 0";
    // Looks for the undated row, where ss_sihymd is 0; a null result is taken to mean that no such
    // row exists yet.
    dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
    
    if (dtSirszn == null) { // データなければ挿入
      sqlQuery = "";
      // A new row gets the imported amount as ss_sihzan, getNowymd as ss_addymd, and zero in every
      // other column.
      sqlQuery = sqlQuery + "INSERT INTO sirszn_m";
      sqlQuery = sqlQuery + " (";
      sqlQuery = sqlQuery + " ss_code";					//仕入先コード
      sqlQuery = sqlQuery + ",ss_sihymd";				//支払日
      sqlQuery = sqlQuery + ",ss_simecd";				//支払明細コード
      sqlQuery = sqlQuery + ",ss_sihrai";				//今回支払分
      sqlQuery = sqlQuery + ",ss_sihno";				//支払№
      sqlQuery = sqlQuery + ",ss_sihzan";			//支払いごとの残高
      sqlQuery = sqlQuery + ",ss_zeizan";			//最終支払時の税抜分残高
      sqlQuery = sqlQuery + ",ss_sirkin";				//今回仕入金額
      sqlQuery = sqlQuery + ",ss_henkin";				//仕入返品調整金額
      sqlQuery = sqlQuery + ",ss_nebkin";				//仕入値引き金額
      sqlQuery = sqlQuery + ",ss_sonkin";				//その他金額
      sqlQuery = sqlQuery + ",ss_zeikin";				//消費税
      sqlQuery = sqlQuery + ",ss_gensih";				//現金
      sqlQuery = sqlQuery + ",ss_frisih";				//振込
      sqlQuery = sqlQuery + ",ss_kgtsih";				//小切手
      sqlQuery = sqlQuery + ",ss_tegsih";				//手形
      sqlQuery = sqlQuery + ",ss_nebsih";				//値引き
      sqlQuery = sqlQuery + ",ss_sossih";				//相殺
      sqlQuery = sqlQuery + ",ss_sonsih";				//その他
      sqlQuery = sqlQuery + ",ss_zeisih";				//消費税
      sqlQuery = sqlQuery + ",ss_addymd";				//登録日
       sqlQuery = sqlQuery + " ) VALUES (";
      sqlQuery = sqlQuery + lnk_code;					//仕入先コード
      sqlQuery = sqlQuery + ",0";							//支払日
      sqlQuery = sqlQuery + ",0";							//支払明細コード
      sqlQuery = sqlQuery + ",0";							//今回支払分
      sqlQuery = sqlQuery + ",0";							//支払№
      sqlQuery = sqlQuery + "," + lnk_kingak;			//支払いごとの残高
      sqlQuery = sqlQuery + ",0";							//最終支払時の税抜分残高
      sqlQuery = sqlQuery + ",0";							//今回仕入金額
      sqlQuery = sqlQuery + ",0";							//仕入返品調整金額
      sqlQuery = sqlQuery + ",0";							//仕入値引き金額
      sqlQuery = sqlQuery + ",0";							//その他金額
      sqlQuery = sqlQuery + ",0";							//消費税
      sqlQuery = sqlQuery + ",0";							//現金
      sqlQuery = sqlQuery + ",0";							//振込
      sqlQuery = sqlQuery + ",0";							//小切手
      sqlQuery = sqlQuery + ",0";							//手形
      sqlQuery = sqlQuery + ",0";							//値引き
      sqlQuery = sqlQuery + ",0";							//相殺
      sqlQuery = sqlQuery + ",0";							//その他
      sqlQuery = sqlQuery + ",0";							//消費税
      sqlQuery = sqlQuery + "," + getItem.getNowymd();//登録日
      sqlQuery = sqlQuery + " )";

      daoInsert.dataInsert(sqlQuery, prgname);
    } else {
      sqlQuery = "";
      // An existing undated row keeps its other columns and only the balance and ss_addymd change,
      // so importing the same file twice overwrites the values instead of adding them up.
      sqlQuery = sqlQuery + "UPDATE sirszn_m";
      sqlQuery = sqlQuery + " SET";
      sqlQuery = sqlQuery + " ss_sihzan = " + lnk_kingak;	
      sqlQuery = sqlQuery + ",ss_addymd = " + getItem.getNowymd();	
      sqlQuery = sqlQuery + " WHERE ";
      sqlQuery = sqlQuery + "     ss_code = " + lnk_code;
      sqlQuery = sqlQuery + " AND ss_sihymd = 0";
      
      daoUpdate.dataUpdate(sqlQuery, prgname);
    }
    
    //仕入残高マスタ更新
    updateSihNext(lnk_code, 0, lnk_kingak);
    
  }

  //================================================================
  /** 買掛金残高マスタの更新処理
   * 
   * 買掛金残高マスタの更新を行う。
   * 
   * @throws SQLException
   * 
   */
  //================================================================
  private void updateSirkzn(int lnk_code, int lnk_kingak) throws SQLException {
    
    String sqlQuery = "";
        
    //買掛金残高マスタレコード取出
    sqlQuery = "";
    sqlQuery = sqlQuery + " SELECT";
    sqlQuery = sqlQuery + "  *";
    sqlQuery = sqlQuery + " FROM";
    sqlQuery = sqlQuery + "  sirkzn_m ";
    sqlQuery = sqlQuery + "WHERE ";
    sqlQuery = sqlQuery + "sk_code = " + lnk_code + " AND ";
    sqlQuery = sqlQuery + "sk_endymd = 0";
    // Same pattern as sirszn_m, keyed on sk_endymd = 0 instead of a payment date.
    dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
    
    if (dtSirkzn == null) { // データなければ挿入  取込後の金額，初期繰越金額として処理
      sqlQuery = "";
      sqlQuery = sqlQuery + "INSERT INTO sirkzn_m";
      sqlQuery = sqlQuery + " (";
      sqlQuery = sqlQuery + " sk_code";					//仕入先コード
      sqlQuery = sqlQuery + ",sk_ksykbn";        //回収サイト区分   
      sqlQuery = sqlQuery + ",sk_strymd";        //開始日        
      sqlQuery = sqlQuery + ",sk_endymd";        //終了日        
      sqlQuery = sqlQuery + ",sk_motno";         //元帳№        
      sqlQuery = sqlQuery + ",sk_kaizan";        //累積残高      
      sqlQuery = sqlQuery + ",sk_zeizan";        //税抜残高      
      sqlQuery = sqlQuery + ",sk_sirkin";        //売上金額      
      sqlQuery = sqlQuery + ",sk_henkin";        //売上返品調整金額  
      sqlQuery = sqlQuery + ",sk_nebkin";        //売上値引き金額 
      sqlQuery = sqlQuery + ",sk_sonkin";        //その他金額    
      sqlQuery = sqlQuery + ",sk_zeikin";        //消費税       
      sqlQuery = sqlQuery + ",sk_gensih";        //現金消込金額    
      sqlQuery = sqlQuery + ",sk_frisih";        //振込消込金額    
      sqlQuery = sqlQuery + ",sk_kgtsih";        //小切手消込金額   
      sqlQuery = sqlQuery + ",sk_tegsih";        //手形消込金額    
      sqlQuery = sqlQuery + ",sk_nebsih";        //値引き消込金額   
      sqlQuery = sqlQuery + ",sk_sossih";        //相殺消込金額    
      sqlQuery = sqlQuery + ",sk_sonsih";        //その他消込金額   
      sqlQuery = sqlQuery + ",sk_zeisih";        //消費税消込金額   
      sqlQuery = sqlQuery + ",sk_addymd";        //登録年月日     
      sqlQuery = sqlQuery + ") VALUES (";

      sqlQuery = sqlQuery + lnk_code;					//仕入先コード
      sqlQuery = sqlQuery + ",0";        				//回収サイト区分
      sqlQuery = sqlQuery + ",0";        				//開始日
      sqlQuery = sqlQuery + ",0";        				//終了日
      sqlQuery = sqlQuery + ",0";         				//元帳№
      // The imported amount becomes sk_kaizan; all other amounts and dates start at zero.
      sqlQuery = sqlQuery + "," + lnk_kingak;     //累積残高
      sqlQuery = sqlQuery + ",0";        				//税抜残高
      sqlQuery = sqlQuery + ",0";        				//売上金額
      sqlQuery = sqlQuery + ",0";        				//売上返品調整金額
      sqlQuery = sqlQuery + ",0";        				//売上値引き金額
      sqlQuery = sqlQuery + ",0";        				//その他金額
      sqlQuery = sqlQuery + ",0";       				 //消費税
      sqlQuery = sqlQuery + ",0";        				//現金消込金額
      sqlQuery = sqlQuery + ",0";        				//振込消込金額
      sqlQuery = sqlQuery + ",0";        				//小切手消込金額
      sqlQuery = sqlQuery + ",0";        				//手形消込金額
      sqlQuery = sqlQuery + ",0";        				//値引き消込金額
      sqlQuery = sqlQuery + ",0";       				 //相殺消込金額
      sqlQuery = sqlQuery + ",0";       				 //その他消込金額
      sqlQuery = sqlQuery + ",0";        				//消費税消込金額
      sqlQuery = sqlQuery + "," + getItem.getNowymd();//登録日
      sqlQuery = sqlQuery + ")";

      daoInsert.dataInsert(sqlQuery, prgname);
    } else {
      sqlQuery = "";
      sqlQuery = sqlQuery + "UPDATE sirkzn_m";
      sqlQuery = sqlQuery + " SET";
      // Only the balance and date change, so a repeated import overwrites the balance instead of
      // adding to it.
      sqlQuery = sqlQuery + " sk_kaizan = " + lnk_kingak;	
      sqlQuery = sqlQuery + ",sk_addymd = " + getItem.getNowymd();	
      sqlQuery = sqlQuery + " WHERE ";
      sqlQuery = sqlQuery + "     sk_code = " + lnk_code;
      sqlQuery = sqlQuery + " AND sk_endymd = 0";
      
      daoUpdate.dataUpdate(sqlQuery, prgname);
    }
    
    //買掛金残高マスタ更新
    updateKaiNext(lnk_code, 0, lnk_kingak);
    
  }

  //================================================================
  /** 仕入残高マスタ更新
   * 
   * 仕入残高マスタを更新する。
   * 
   * @param lnk_code
   * @param lnk_ymd
   * @param lnk_kaizan
   * @throws SQLException
   */
  //================================================================
  private void updateSihNext(int lnk_code, int lnk_ymd, int lnk_kaizan) throws SQLException {
    
    String sqlQuery = "";
    int wk_ymd = 0;
    
    // The chain starts from the value passed in; with lnk_kaizan = 10000 the first later row is
    // given exactly 10000.
    wk_zenzan = lnk_kaizan;
    
    //仕入残高マスタレコード取出
    sqlQuery = "";
    sqlQuery = sqlQuery + "SELECT * FROM sirszn_m ";
    sqlQuery = sqlQuery + "WHERE ";
    sqlQuery = sqlQuery + "ss_code = " + lnk_code + " AND ";
    // Rows strictly after lnk_ymd, in date order; with lnk_ymd 0 this is every dated row of the
    // supplier, and the undated row itself is left out.
    sqlQuery = sqlQuery + "ss_sihymd > " + lnk_ymd + " ";
    sqlQuery = sqlQuery + "ORDER BY ss_sihymd";
    
    dtSirszn = dbSirszn.readSequential(sqlQuery, prgname);
    
    //支払日が指定日より後のレコードを順に更新
    while (dtSirszn != null) {
      //支払日
      wk_ymd = dtSirszn.getInt("ss_sihymd");
      
      //読んだレコードの仕入残高金額を更新
      sqlQuery = "";
      // Each row receives the balance carried into it, before its own movements are applied.
      sqlQuery = sqlQuery + "UPDATE sirszn_m SET ";
      sqlQuery = sqlQuery + "ss_sihzan = " + wk_zenzan + " ";
      sqlQuery = sqlQuery + "WHERE ";
      sqlQuery = sqlQuery + "ss_code = " + lnk_code + " AND ";
      sqlQuery = sqlQuery + "ss_sihymd = " + wk_ymd;

      daoUpdate.dataUpdate(sqlQuery, prgname);
      
      //次のレコードの金額を計算
      wk_gensih = dtSirszn.getInt("ss_gensih") 
                + dtSirszn.getInt("ss_frisih")
                + dtSirszn.getInt("ss_kgtsih");
      wk_tegsih = dtSirszn.getInt("ss_tegsih");

      wk_sonsih = dtSirszn.getInt("ss_nebsih")
                + dtSirszn.getInt("ss_sossih")
                + dtSirszn.getInt("ss_sonsih");

      wk_siire = dtSirszn.getInt("ss_sirkin");

      wk_henpin = dtSirszn.getInt("ss_henkin")
                + dtSirszn.getInt("ss_nebkin");

      wk_zeikin = dtSirszn.getInt("ss_zeikin");

      // The carried balance plus purchases, minus returns and discounts, plus tax, minus all
      // payments; for example, 10000 + (5000 - 200 + 500) - 3000 = 12300, which becomes the next
      // row's ss_sihzan.
      wk_touzan = wk_zenzan 
                + (wk_siire - wk_henpin + wk_zeikin) 
                - (wk_gensih + wk_tegsih + wk_sonsih);

      wk_zenzan = wk_touzan;

      // A null from readNext ends the loop; the UPDATE above goes through daoUpdate, not through
      // dbSirszn's cursor.
      dtSirszn = dbSirszn.readNext(); // レコード読込
    }
  
  }    
   
  //================================================================
  /** 買掛金残高マスタ更新
   * 
   * 買掛金残高マスタを更新する。
   * 
   * @param lnk_code
   * @param lnk_ymd
   * @param lnk_kaizan
   * @throws SQLException
   */
  //================================================================
  private void updateKaiNext(int lnk_code, int lnk_ymd, int lnk_kaizan) throws SQLException {
    
    String sqlQuery = "";
    int wk_ymd = 0;
    
    // Resetting here keeps the sirszn_m chain's last value out of this chain, because the wk_
    // fields are shared.
    wk_zenzan = lnk_kaizan;
    
    //買掛金残高マスタレコード取出
    sqlQuery = "";
    sqlQuery = sqlQuery + "SELECT * FROM sirkzn_m ";
    sqlQuery = sqlQuery + "WHERE ";
    sqlQuery = sqlQuery + "sk_code = " + lnk_code + " AND ";
    // Ordered by end date, so each period's closing balance is carried into the next period in
    // time order.
    sqlQuery = sqlQuery + "sk_endymd > " + lnk_ymd + " ";
    sqlQuery = sqlQuery + "ORDER BY sk_endymd";
    
    dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);
    
    //終了日が指定日より後のレコードを順に更新
    while (dtSirkzn != null) {
      //終了日
      wk_ymd = dtSirkzn.getInt("sk_endymd");
      
      //読んだレコードの買掛金残高金額を更新
      sqlQuery = "";
      sqlQuery = sqlQuery + "UPDATE sirkzn_m SET ";
      sqlQuery = sqlQuery + "sk_kaizan = " + wk_zenzan + " ";
      sqlQuery = sqlQuery + "WHERE ";
      sqlQuery = sqlQuery + "sk_code = " + lnk_code + " AND ";
      sqlQuery = sqlQuery + "sk_endymd = " + wk_ymd;

      daoUpdate.dataUpdate(sqlQuery, prgname);
      
      //次のレコードの金額を計算
      wk_gensih = dtSirkzn.getInt("sk_gensih") 
                + dtSirkzn.getInt("sk_frisih")
                + dtSirkzn.getInt("sk_kgtsih");

      wk_tegsih = dtSirkzn.getInt("sk_tegsih");

      wk_sonsih = dtSirkzn.getInt("sk_nebsih")
                + dtSirkzn.getInt("sk_sossih")
                + dtSirkzn.getInt("sk_sonsih");

      wk_siire = dtSirkzn.getInt("sk_sirkin");

      wk_henpin = dtSirkzn.getInt("sk_henkin")
                + dtSirkzn.getInt("sk_nebkin");

      wk_zeikin = dtSirkzn.getInt("sk_zeikin");

      // Same formula as for sirszn_m, using the sk_ columns; when every movement is zero, the
      // balance passes on unchanged.
      wk_touzan = wk_zenzan 
                + (wk_siire - wk_henpin + wk_zeikin) 
                - (wk_gensih + wk_tegsih + wk_sonsih);

      wk_zenzan = wk_touzan;

      // A null from readNext ends the loop.
      dtSirkzn = dbSirkzn.readNext(); // レコード読込
    }
  
  }    
  
  
  //================================================================
  /**  取込ファイルを閉じる  */
  //================================================================
  private void closeFile() {
    try {
      // The null checks cover a failure before the file was opened.
      if (br != null) br.close();
      if (fis != null) fis.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  //================================================================
  /**  保管エリアの初期化  */
  //================================================================
  private void clearSaveArea() {

    // Empty strings rather than null, so the values stay defined when setSaveArea skips a short
    // line.
    sv_code = "";
    sv_kingak = "";
  }

  //================================================================
  /**  保管エリアにセット  */
  //================================================================
  private void setSaveArea(String[] sv_item, int item) {

    String quote = "\"";
    String empty = "";
    
    // A line with fewer than two fields keeps the empty values, and checkItem rejects it on the
    // field count before reading them.
    if (item < 2) return;   // 項目数不足はcheckItemでエラーにする
    // Every double quote is removed, not only the outer ones; for example, "\"1001\"" becomes
    // 1001.
    sv_code = sv_item[0].replaceAll(quote, empty);
    sv_kingak = sv_item[1].replaceAll(quote, empty);
  }

}
