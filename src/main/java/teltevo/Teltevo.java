/*
 * Shows a Swing window holding a balance-setup menu tree with three branches of two leaves each,
 * plus an exit button, and opens the matching Gyom6xxx screen when a leaf is chosen. The
 * constructor sizes the frame and tries to open the PostgreSQL connection through CnPostgres, then
 * setItem reads the ini file and adds the scroll pane and button. The tree is built lazily from
 * setTreeView, and its selection listener passes the chosen leaf's label to callProgram, which
 * maps the label to a program ID through programname and constructs that screen. The tree, exit
 * button, frame and dialog fields are static, so they are shared by every instance of this class.
 */
package teltevo;

import connect.CnPostgres;

import evrevan.Gyom6111;
import evrevan.Gyom6121;
import evrevan.Gyom6211;
import evrevan.Gyom6221;
import evrevan.Gyom6311;
import evrevan.Gyom6321;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.LogWrite;

/**
 * 残高設定処理メインメニュー
 */

public class Teltevo extends JFrame {

  private static final long serialVersionUID = 1L;
  /**
   * Used only as the program name written into the error log when the database connection fails.
   */
  private String prgname             = "Gyom6000menu";                 //プログラム名

  /**
   * Set by init to the shown menu window. dialog is passed unchanged as the first argument of
   * every launched screen, and nothing in this class assigns it.
   */
  public static JFrame frame         = null;                           //フレーム
  public static JDialog dialog       = null;                           //ダイアログ
  /**
   * Content pane with its layout manager turned off, so each child added to it must carry its own
   * bounds.
   */
  private Container c                = null;                           //コンテナ

  //ボタンの定義---------------------------------------------------------------
  private static JTree jTree         = null;                           //メインメニュー
  /**
   * Created once by getJScrollPane and wraps the tree.
   */
  private JScrollPane jScrollPane    = null;                           //メインメニュー用スクロールペイン
  /**
   * Static like jTree, so the first instance to call getBtn_end builds it and later calls reuse
   * it.
   */
  private static JButton btn_end     = null;                           //終　了
  //ボタンの定義---------------------------------------------------------------

  //Treeの定義---------------------------------------------------------------------------------
  private DefaultMutableTreeNode rootnode
                                     ;                                 //ルートノード

  /**
   * The branch and leaf nodes are created in setTreeView. Each leaf label must equal a
   * first-column entry of programname exactly, or selecting that leaf launches nothing.
   */
  private DefaultMutableTreeNode gyom6100
                                     ;                                 //ブランチ
  private DefaultMutableTreeNode gyom6111
                                     ;                                 //リ－フ
  private DefaultMutableTreeNode gyom6121
                                     ;                                 //リ－フ

  private DefaultMutableTreeNode gyom6200
                                     ;                                 //ブランチ
  private DefaultMutableTreeNode gyom6211
                                     ;                                 //リ－フ
  private DefaultMutableTreeNode gyom6221
                                     ;                                 //リ－フ

  private DefaultMutableTreeNode gyom6300
                                     ;                                 //ブランチ
  private DefaultMutableTreeNode gyom6311
                                     ;                                 //リ－フ
  private DefaultMutableTreeNode gyom6321
                                     ;                                 //リ－フ
  //Treeの定義---------------------------------------------------------------------------------

  private String [][] programname = {
//      プログラム名           プログラムＩＤ
        {"得意先残高登録",      "Gyom6111"}
      , {"得意先残高一括登録",  "Gyom6121"}
      , {"仕入先残高登録",      "Gyom6211"}
      , {"仕入先残高一括登録",  "Gyom6221"}
      , {"商品残高登録",        "Gyom6311"}
      , {"商品残高一括登録",    "Gyom6321"}
    };

  private GetWindowSize size         = new GetWindowSize();            //画面サイズ取得
  private LogWrite logWrite          = new LogWrite();                 //ログ

  /**
   *プログラム初期アクション
   */
  public Teltevo() {
    setTitle("マスタ・残高セット");                                     //タイトルセット
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);           //終了ボタンを押して終了
    size = new GetWindowSize();                                        //画面サイズ取得
    // Scales the 350 by 350 base size for the running OS and returns width at index 0 and height
    // at index 1.
    int[] dimension = size.calcSize(GyomCommon.os_name, 350, 350);                //画面サイズ計算
    setSize(dimension[0], dimension[1]);                               //サイズセット
    setLocation(0, 0);                                                 //表示位置セット
    c = getContentPane();                                              //コンテナの取得
    c.setBackground(new Color(240, 240, 255));                         //背景色指定
    // With no layout manager the fixed bounds apply as given: the button at x 230 with width 100
    // and the pane at x 20 with width 310 both end at x 330, inside the 350 base width.
    c.setLayout(null);                                                 //レイアウトマネージャの無効化
    // A failed connection is logged and printed but not rethrown, so the menu is still built and
    // shown without a database connection.
    try {
      CnPostgres.openCN();
    } catch (SQLException e) {
      String msg = "データベース異常";
      logWrite.logWrite(                                               // エラーログ書き出し
          prgname                                                      // $01 プログラム名
        , msg                                                          // $02 メッセージ
        , e.getStackTrace()                                            // $03 スタックトレース
        , e.getClass().getName()                                       // $04 例外クラス
        , e.getMessage()                                               // $05 例外メッセージ
        , ""                                                           // $06 その他
      );                                                               // エラーログ書き出し
      e.printStackTrace();
    }
    // Runs after the connection attempt, so the ini file is read and the components are added
    // whether or not the connection opened.
    setItem();                                                         // 項目設定
  }

  /**
   *メインメニュー ＜JTree＞建設。
   *@return JTree
   */
  private JTree getJTree() {
    // Built only on the first call; later calls return the same static tree with the listener
    // already attached.
    if (jTree == null) {
      setTreeView();                                                   //TreeView建設
      jTree = new JTree(rootnode);                                     //インスタンス生成
      jTree.setSize(new Dimension(100, 80));                           //サイズのセット

      //メニュー選択イベント処理::start--------------------------------
      jTree.setEditable(false);                                        //編集モード・オフ
      // Single selection ensures getLastSelectedPathComponent in the listener refers to the only
      // selected node.
      jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      jTree.addTreeSelectionListener(                                  //リスナー登録
          new TreeSelectionListener() {                                //イベント実装
            @Override
            public void valueChanged(TreeSelectionEvent e) {
              // The node is null when the selection has been emptied, as happens after callProgram
              // calls clearSelection, which fires this listener again.
              DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
              if (node == null) return;
              // The root and branch nodes have children, so only leaves launch a screen: choosing
              // "得意先残高" (two children) returns here, while "得意先残高登録" (no children) goes on.
              if (node.getChildCount() != 0) return;
              // The user object is the label string given to the node constructor, not a program
              // ID, so callProgram must translate it.
              String lnk_prg = (String)node.getUserObject();           //リンクプログラム取得

              callProgram(lnk_prg);                                    //機能 呼び出し
            }
          }
      );                                                                    //リスナー登録
      //メニュー選択イベント処理::end----------------------------------
    }
    return jTree;
  }

  /**
   *メインメニュー ＜JScrollPane＞建設。
   *@return JScrollPane
   */
  private JScrollPane getJScrollPane() {
    if(jScrollPane == null){
      // Scroll bars appear only when the expanded tree outgrows the 310 by 260 viewport.
      jScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane.getViewport().setView(getJTree());
      jScrollPane.setBounds(20, 40, 310, 260);
    }
    return jScrollPane;
  }

  /**
   *処　理　終　了　ボタン＜JButton＞建設。
   *@return JButton
   */
  private JButton getBtn_end() {
    if(btn_end == null){
      btn_end = new JButton();
      btn_end.setBounds(230, 5, 100, 30);
      btn_end.setText("終　了");
      btn_end.setFocusable(false);
      btn_end.addActionListener(
          new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              // Closes the shared database connection before the JVM exits, on this button only;
              // the window close box exits through EXIT_ON_CLOSE without this call.
              CnPostgres.closeCN();
              System.exit(0);
            }
          }
      );
    }
    return btn_end;
  }

  /**
   * インスタンス生成並びメニュー表示。
   */
  public static void init() {
    // Constructing the frame builds the whole menu and opens the connection; setVisible then shows
    // it.
    frame = new Teltevo();
    frame.setVisible(true);
  }

  /**
   * Sleep
   * @param msec WAIT時間
   */
  public synchronized void sleep(long msec) {
    // wait requires holding this object's monitor, which the synchronized modifier provides; the
    // call returns after msec milliseconds or earlier on notify, and an interrupt is swallowed.
    try {
      wait(msec);
    } catch (InterruptedException ex) {}
  }

  /**
   * 項目描画。
   */
  private void setItem() {
    // The ini file is looked up from the JVM working directory and read before the components are
    // added.
    String userPath = System.getProperty("user.dir");
    IniRead.readIni(userPath);

    // Building the scroll pane also triggers getJTree and therefore setTreeView.
    c.add(getJScrollPane(), null);
    c.add(getBtn_end(), null);

  }

  /**
   * TreeView建設。
   * @return DefaultMutableTreeNode
   */
  public DefaultMutableTreeNode setTreeView() {

    // Root label is shown as the top of the tree and, having children, is never launched.
    rootnode = new DefaultMutableTreeNode("残高設定処理");       //残高設定処理

    gyom6100 = new DefaultMutableTreeNode("得意先残高");                        //得意先残高
    gyom6111 = new DefaultMutableTreeNode("得意先残高登録");                     //得意先残高登録
    gyom6121  = new DefaultMutableTreeNode("得意先残高一括登録");                         //得意先残高一括登録
    gyom6100.add(gyom6111);                                                   //ブランチ＞リ－フ
    gyom6100.add(gyom6121);                                                   //ブランチ＞リ－フ

    rootnode.add(gyom6100);                                                   //ルートノード＞ブランチ

    gyom6200 = new DefaultMutableTreeNode("仕入先残高");                        //仕入先残高
    gyom6211 = new DefaultMutableTreeNode("仕入先残高登録");                     //仕入先残高登録
    gyom6221  = new DefaultMutableTreeNode("仕入先残高一括登録");                         //仕入先残高一括登録
    gyom6200.add(gyom6211);                                                   //ブランチ＞リ－フ
    gyom6200.add(gyom6221);                                                   //ブランチ＞リ－フ

    rootnode.add(gyom6200);                                                   //ルートノード＞ブランチ

    gyom6300 = new DefaultMutableTreeNode("商品残高");                             //商品残高
    gyom6311 = new DefaultMutableTreeNode("商品残高登録");                          //商品残高登録
    gyom6321  = new DefaultMutableTreeNode("商品残高一括登録");                              //商品残高一括登録
    gyom6300.add(gyom6311);                                                   //ブランチ＞リ－フ
    gyom6300.add(gyom6321);                                                   //ブランチ＞リ－フ

    rootnode.add(gyom6300);                                                   //ルートノード＞ブランチ

    // Also kept in the rootnode field, which getJTree reads rather than this return value.
    return rootnode;
  }

  /**
   * 機能呼び出し。
   * @param lnk_prg String(長) プログラム名
   */
  private void callProgram(String lnk_prg) {

    // Stays empty when no label matches, so none of the ID checks below pass and only the
    // selection is cleared.
    String strProgram = "";

    // Linear scan without break, so the last matching row wins; labels are unique, so at most one
    // row matches. Example: "仕入先残高一括登録" matches row 3 and yields "Gyom6221".
    for (int i = 0; i < programname.length; i++) {
      if (programname[i][0].equals(lnk_prg)) {
        strProgram = programname[i][1];
      }
    }

    //得意先残高登録
    if (strProgram.equals("Gyom6111")) {
      // Each branch constructs one screen, passing dialog, a title made of its label and ID, and
      // true; only the branch whose ID equals strProgram runs.
      new
      Gyom6111(
          dialog
        , "得意先残高登録(Gyom6111)"        //プログラム名称
        , true
        );                                                                       //クラス インスタンス生成
    }
    //得意先残高一括登録
    if (strProgram.equals("Gyom6121")) {
      new
      Gyom6121(
          dialog
        , "得意先残高一括登録(Gyom6121)"        //プログラム名称
        , true
        );                                                                       //クラス インスタンス生成
    }
    //仕入先残高登録
    if (strProgram.equals("Gyom6211")) {
      new
      Gyom6211(
          dialog
        , "仕入先残高登録(Gyom6211)"        //プログラム名称
        , true
        );                                                                       //クラス インスタンス生成
    }
    //仕入先残高一括登録
    if (strProgram.equals("Gyom6221")) {
      new
      Gyom6221(
          dialog
        , "仕入先残高一括登録(Gyom6221)"        //プログラム名称
        , true
        );                                                                       //クラス インスタンス生成
    }
    //商品残高登録
    if (strProgram.equals("Gyom6311")) {
      new
      Gyom6311(
          dialog
        , "商品残高登録(Gyom6311)"        //プログラム名称
        , true
        );                                                                       //クラス インスタンス生成
    }
    //商品残高一括登録
    if (strProgram.equals("Gyom6321")) {
      new
      Gyom6321(
          dialog
        , "商品残高一括登録(Gyom6321)"        //プログラム名称
        , true
        );                                                                       //クラス インスタンス生成
    }
    // Clearing the selection lets the same leaf be chosen again to reopen its screen, since the
    // listener fires only when the selection changes; the null node this produces is ignored by
    // the listener.
    jTree.clearSelection();                                                     //選択解除
  }
}
