/*
 * Builds a Swing panel with three checkboxes, a back button and a clear button, created once by
 * getJp through setItem; the clear button runs clearData. The first two checkboxes each clear a
 * pair of tables, header before body (jhzan_h then jhzan_b, ruisk_h then ruisk_b), and the third
 * clears print_l alone. Each table is emptied by its own method, which opens a fresh DaoDelete,
 * runs a DELETE with no WHERE clause, shows a confirmation and closes the DAO in a finally block.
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
 *    データクリア画面    Frame
 *    
 *******************************************************/
public class Gyom9813 {

  /**
   * Passed as the caller name to every DaoDelete call and every log entry.
   */
  private String prgname = "Gyom9813";
  protected JDialog jDialog;                    // 親ダイアログ
  private String sqlQuery = null;              // SQL文

  private JButton end_btn = null;
  private JButton prc_btn = null;
  /**
   * Three slots indexed like aryname, filled only by setItem; clearData reads all three, so the
   * clear button must not act before setItem has run.
   */
  private JCheckBox[] chk_data = new JCheckBox[3];
  private JLabel lbl_msg = null;
  /**
   * Replaced by a new instance in each delete method and closed in that method's finally block.
   */
  private DaoDelete daoDelete;
  private String[] aryname = {"受注残データ","取引データ","プリントデータ"};
  private LogWrite logWrite = new LogWrite();

  /**
   * コンストラクター
   */
  public Gyom9813() {
    super();
  }
  
  /**
   * メニュー画面に使用
   * @return 画面パネル
   */
  public JPanel getJp(JPanel jp, JDialog jd) {
    // Stored on every call, because the back button listener dereferences it.
    jDialog = jd;
	// A non-null jp is returned untouched, with no items added and chk_data left empty.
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
   * @return JCheckBox 対象データ
   * 
   */
  private JCheckBox getChk_data(int id) {
    // Built only once, so later calls with the same id return the existing checkbox.
    if (chk_data[id] == null) {
      // Single column at x=90 with rows 50 px apart starting at y=80, so ids 0, 1 and 2 land at
      // y=80, 130 and 180.
      int posx = 90;
      int posy = id*50+80;
      chk_data[id] = new JCheckBox(aryname[id]);
      chk_data[id].setBounds(posx, posy, 150, 20);
      chk_data[id].setBackground(new java.awt.Color(240, 240, 240));
    }
    return chk_data[id];
  }
  
  /**
   * 　画面の各項目設定処理
   * 
   */
  private void setItem(JPanel jp) {
	  String userPath = System.getProperty("user.dir");
	  IniRead.readIni(userPath);
	  lbl_msg = new JLabel();
	  lbl_msg.setBounds(20, 400, 430, 20);
	  lbl_msg.setForeground(Color.red);
	  lbl_msg.setText("");
	  jp.add(lbl_msg);
	  jp.add(getEnd_btn(), null);
	  jp.add(getPrc_btn(), null);
	  // The bound 3 must match the length of both chk_data and aryname.
	  for (int id=0; id<3 ; id++) {
		  jp.add(getChk_data(id), null);
	  }
  }
  
 /**
  * クリアボタンの処理
  * 
  */
  private void clearData() {
	  // Each table of a pair is cleared in its own DAO session, so a failed header delete still
	  // lets the body delete run, and a failed body delete leaves the header already emptied; each
	  // success shows its own dialog, so one checkbox can produce two.
	  if (chk_data[0].isSelected()) {
		  delete_jhzanh();
		  delete_jhzanb();
	  }
	  if (chk_data[1].isSelected()) {
		  delete_ruiskh();
		  delete_ruiskb();
	  }
	  if (chk_data[2].isSelected()) {
		  delete_printl();
	  }
  }
  
  /**
   * 受発注残ヘッダーの削除
   * 
   */
  private void delete_jhzanh() {
	  // An SQLException is logged and printed instead of propagating, so clearData carries on with
	  // the next table.
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM jhzan_h";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "受発注残ヘッダーをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  // Runs on both success and failure, so the DAO is closed before the paired body delete
		  // opens its own.
		  daoDelete.closeDB(prgname);
	  }	  
  } 

 /**
  * 受発注残ボディの削除
  * 
  */
  private void delete_jhzanb() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM jhzan_b";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "受発注残ボディをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * 取引累積ヘッダーの削除
  * 
  */
  private void delete_ruiskh() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM ruisk_h";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "取引累積ヘッダーをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }
  }
  
 /**
  * 取引累積ボディの削除
  * 
  */
  private void delete_ruiskb() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  sqlQuery = sqlQuery + "DELETE FROM ruisk_b";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "取引累積ボディをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  daoDelete.closeDB(prgname);
	  }	  
  }
  
 /**
  * プリントデータの削除
  * 
  */
  private void delete_printl() {
	  try {
		  //	ＤＢ削除ＤＡＯインターフェースのインスタンスを生成
		  daoDelete= new DaoDelete();
		  sqlQuery = "";
		  // print_l is cleared on its own, with no header/body pair.
		  sqlQuery = sqlQuery + "DELETE FROM print_l";
		  daoDelete.dataDelete(sqlQuery, prgname);
		  JOptionPane.showMessageDialog(null, "プリントデータをクリアしました。","確認",JOptionPane.INFORMATION_MESSAGE);
		  
	  } catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg , e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	        e.printStackTrace();
	  } finally {
		  // Closes this method's DAO whether or not the delete succeeded.
		  daoDelete.closeDB(prgname);
	  }	  
  }

}
