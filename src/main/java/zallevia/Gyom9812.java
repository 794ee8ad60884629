/*
 * Builds a Swing panel with seven checkboxes, each tied to one database table, plus a back button
 * and a clear button. getJp creates the panel once through setItem, which builds the buttons and
 * checkboxes lazily. Pressing the clear button runs clearData. It walks the checkboxes in index
 * order, and for each selected one it calls a delete method that empties the matching table with a
 * fresh DaoDelete and closes the DAO in a finally block. Index i of chk_data, of aryname and of
 * the delete calls in clearData all refer to the same table, so the three must be kept in step.
 */
package zallevia;

import database.DaoDelete;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import subroutine.IniRead;
import subroutine.LogWrite;

/*******************************************************
 *    マスタクリア画面    Frame
 *    
 *******************************************************/
public class Gyom9812 {

  /**
   * Passed as the caller name to every DaoDelete call and every log entry.
   */
  private String prgname = "Gyom9812";
  protected JDialog jDialog;                    // 親ダイアログ
  /**
   * Each delete method overwrites this just before use, so it only ever holds the last statement
   * run.
   */
  private String sqlQuery = null;              // SQL文

  private JButton end_btn = null;
  private JButton prc_btn = null;
  /**
   * Seven slots, one per aryname entry, filled only by setItem; clearData reads every slot, so it
   * must not run before setItem has built them.
   */
  private JCheckBox[] chk_data = new JCheckBox[7];
  private JLabel lbl_msg = null;
  /**
   * Each delete method replaces this with a new instance and closes that instance in its own
   * finally block.
   */
  private DaoDelete daoDelete;
  private String[] aryname = {"請求残高マスタ","売掛残高マスタ","支払残高マスタ","買掛残高マスタ","在庫マスタ","商品統計マスタ","伝票番号マスタ"};
  private LogWrite logWrite = new LogWrite();

  /**
   * コンストラクター
   */
  public Gyom9812() {
    super();
  }
  
  /**
   * メニュー画面に使用
   * @return 画面パネル
   */
  public JPanel getJp(JPanel jp, JDialog jd) {
    // jDialog is stored before the null check, so it is set on every call; the back button
    // listener dereferences it when clicked.
    jDialog = jd;
	// A non-null jp is returned untouched: no items are added to it and chk_data stays empty.
	if (jp == null) {
	  //	フロントの画面作成ロジック呼出し処理
	  jp = new JPanel();
      jp.setLayout(null);
      setItem(jp);
	}
    return jp;

  }
  
  public void getJp() {
	  
  }
  
  /**
   * 戻るボタンの設定
   * 
   * @return JButton
   * 
   */
  private JButton getEnd_btn() {
    if (end_btn == null) {
      end_btn = new JButton();
      end_btn.setBounds(185, 10, 100, 30);
      end_btn.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
      end_btn.setFocusable(false);
      end_btn.setText("戻　る");
      end_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          // Hides rather than disposes the dialog, so the same dialog and panel can be shown
          // again.
          jDialog.setVisible(false);
          
        }
      });
    }
    return end_btn;
  }

  /**
   * クリアボタンの設定
   * 
   * @return JButton
   * 
   */
  private JButton getPrc_btn() {
    if (prc_btn == null) {
      prc_btn = new JButton();
      prc_btn.setBounds(185, 260, 100, 30);
      prc_btn.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
      prc_btn.setFocusable(false);
      prc_btn.setText("クリア");
      prc_btn.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
          clearData();
          
        }
      });
    }
    return prc_btn;
  }
  
  /**
   * 対象データ
   * @param id 項目番号
   * @param posw 列位置
   * @param posh 行位置
   * @return JCheckBox 対象データ
   * 
   */
  private JCheckBox getChk_data(int id, int posw, int posh) {
    // Built only once, so repeated calls with the same id return the same checkbox and ignore the
    // new position.
    if (chk_data[id] == null) {
      // Grid placement: columns are 140 px wide starting at x=10, and rows are 50 px apart
      // starting at y=55; for id 5 setItem passes posw 1 and posh 1, giving (150, 105).
      int posx = posw*140+10;
      int posy = posh*50+55;
      chk_data[id] = new JCheckBox(aryname[id]);
      chk_data[id].setBounds(posx, posy, 140, 20);
      chk_data[id].setBackground(new java.awt.Color(240, 240, 240));
    }
    return chk_data[id];
  }
  
  /**
   * 　画面の各項目設定処理
   * 
   */
  private void setItem(JPanel jp) {
	  // The working directory is handed to IniRead.readIni before any item is built.
	  String userPath = System.getProperty("user.dir");
	  IniRead.readIni(userPath);
	  lbl_msg = new JLabel();
	  lbl_msg.setBounds(20, 400, 430, 20);
	  lbl_msg.setForeground(Color.red);
	  lbl_msg.setText("");
	  jp.add(lbl_msg);
	  jp.add(getEnd_btn(), null);
	  jp.add(getPrc_btn(), null);
	  // ids fill a grid of 2 columns by 4 rows, column first: ids 0–3 go into column 0 at rows
	  // 0–3, and ids 4–6 go into column 1 at rows 0–2.
	  int id=0;
	  for(int j=0;j<2;j++) {
		  for(int i=0;i<4;i++) {
			  jp.add(getChk_data(id, j, i), null);
			  id++;
			  // The grid has eight cells but there are only seven checkboxes, and without this
			  // break id 7 would index past chk_data and aryname; the break leaves only the inner
			  // loop, which is enough because it happens in the last column.
			  if (id==7) {
				  break;
			  }
		  }
	  }
  }
  
 /**
  * クリアボタンの処理
  * 
  */
  private void clearData() {
	  // Each selected table is cleared on its own, in index order, with its own confirmation; an
	  // SQLException in one is caught inside its delete method, so the later ones still run.
	  if (chk_data[0].isSelected()) {
		  delete_tokszn();
	  }
	  if (chk_data[1].isSelected()) {
		  delete_tokuzn();
	  }
	  if (chk_data[2].isSelected()) {
		  delete_sirszn();
	  }
	  if (chk_data[3].isSelected()) {
		  delete_sirkzn();
	  }
	  if (chk_data[4].isSelected()) {
		  delete_shozan();
	  }
	  if (chk_data[5].isSelected()) {
		  delete_shotok();
	  }
	  if (chk_data[6].isSelected()) {
		  delete_denno();
	  }
  }
  
  /**
   * 請求残高マスタの削除
   * 
   */
  private void delete_tokszn() {
	  // Every delete method has this shape: a new DaoDelete, a DELETE with no WHERE clause so the
	  // whole table is emptied, and a confirmation dialog on success; on SQLException the error is
	  // logged and printed and no dialog appears.
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM tokszn_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  // With a null parent the dialog is not tied to the panel and is placed by JOptionPane's
		  // default frame.
		  JOptionPane.showMessageDialog(null, "請求残高マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  // Runs on both success and failure, so the DAO opened above is always closed before the
		  // next selected table is handled.
		  daoDelete.closeDB(prgname);
	  }	  
  } 

 /**
  * 売掛残高マスタの削除
  * 
  */
  private void delete_tokuzn() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM tokuzn_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "売掛残高マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * 支払残高マスタの削除
  * 
  */
  private void delete_sirszn() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM sirszn_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "支払残高マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * 買掛残高マスタの削除
  * 
  */
  private void delete_sirkzn() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM sirkzn_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "買掛残高マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * 在庫マスタの削除
  * 
  */
  private void delete_shozan() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM shozan_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "在庫マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * 商品統計マスタの削除
  * 
  */
  private void delete_shotok() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM shotok_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "商品統計マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * 伝票番号マスタの削除
  * 
  */
  private void delete_denno() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM denno_m";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "伝票番号マスタをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }

}
