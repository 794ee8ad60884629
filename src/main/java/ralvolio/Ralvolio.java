/*
 * Shows a menu window whose tree lists five maintenance programs, each under its own category
 * node, and opens the matching dialog when a leaf is picked. The constructor reads the OS name,
 * working directory and ini settings into GyomCommon, applies the look and feel and sizes the
 * window. It then calls setItem, which lazily builds the end button and the scroll pane holding
 * the tree. Picking a leaf passes its label to callProgram, which maps it through programname to a
 * program name, constructs that dialog and then clears the selection.
 */
package ralvolio;

import zallevia.Gyom9001;
import zallevia.Gyom9101;
import zallevia.Gyom9801;
import zallevia.Gyom9901;
import zallevia.Gyom9991;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.SetLook;

public class Ralvolio extends JFrame {
	private static final long serialVersionUID = 1L;

	// ウインドウ関係大域宣言
	public static JFrame frame = null;
	/**
	 * Passed as the owner of each dialog that callProgram opens; nothing in this class assigns it.
	 */
	public static JDialog dialog = null;
	@SuppressWarnings("unused")
	private Container c = null;

	/**
	 * Static, so the lazy check in getJTree builds the tree once per JVM, and any later Ralvolio
	 * instance would get the same tree and listener.
	 */
	private static JTree jTree = null;	// 表 //
	private JScrollPane jScrollPane = null;
	private static JButton btn_end = null;

	/**
	 * Built by setTreeView; it must exist before getJTree constructs the JTree from it.
	 */
	private DefaultMutableTreeNode rootnode;
	
	/**
	 * Each ...X node is a category holding exactly one leaf; only the leaves trigger callProgram,
	 * because the listener skips nodes with children.
	 */
	private DefaultMutableTreeNode gyom900X;
	private DefaultMutableTreeNode gyom9001;

	private DefaultMutableTreeNode gyom910X;
	private DefaultMutableTreeNode gyom9101;

	private DefaultMutableTreeNode gyom980X;
	private DefaultMutableTreeNode gyom9801;

	private DefaultMutableTreeNode gyom990X;
	private DefaultMutableTreeNode gyom9901;
	private DefaultMutableTreeNode gyom999X;
	private DefaultMutableTreeNode gyom9991;

	//---------------------------------------------------------------------------------//
	//　ウィンドウ表示サイズ計算　
	private GetWindowSize size = new GetWindowSize();

	//---------------------------------------------------------------------------------//
	//　プログラム名称　
	private String programname[][] =
		{ {"端末設定","Gyom9001"},
		  {"ログイン保守","Gyom9101"},
		  {"クリア処理","Gyom9801"},
		  {"有効期限設定","Gyom9901"},
		  {"データベース復元","Gyom9991"}
	};

	//---------------------------------------------------------------------------------//
	//　コンストラクタ
	//---------------------------------------------------------------------------------//
	public Ralvolio() {
		// OSの判断
		GyomCommon.os_name = System.getProperty("os.name").toLowerCase();
		// プロパティーロード
		GyomCommon.user_path = System.getProperty("user.dir");
		// iniファイル読み込み
		IniRead.readIni(	GyomCommon.user_path);

		//LookAndFeel
		SetLook setLook = new SetLook();
		// Both setLook and calcSize take os_name, so the system property lookup above has to run
		// first.
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		// ウィンドウ表示サイズ計算
		size = new GetWindowSize();
		// calcSize gets the base size 340 by 390 and returns width in [0] and height in [1], as
		// setSize uses them.
		int [] dimension =	size.calcSize(GyomCommon.os_name, 340, 390);

		// ウインドウ
		setSize(dimension[0], dimension[1]);
		setLocation(0,0);
		setTitle("管理業務メニュー");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		c = getContentPane();
		c.setBackground(new Color(240,240,240));
		// With no layout manager, the button and scroll pane are placed only by the setBounds
		// calls in their getters.
		c.setLayout(null);

		// setItem adds components to c, so c has to be assigned above before this call.
		setItem();
	}

	//---------------------------------------------------------------------------------//
	//　選択木表
	//---------------------------------------------------------------------------------//
	private JTree getJTree() {
		// Lazily built; setTreeView runs first because the JTree constructor needs rootnode.
		if (jTree == null) {
			// コンテントロード
			setTreeView();
			jTree = new JTree(rootnode);
			jTree.setSize(new Dimension(100, 80));
			jTree.setEditable(false);
			// With single-tree selection, the last selected path component is the only selected node.
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			jTree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode)
					jTree.getLastSelectedPathComponent();
					if (node != null) {
						// Category nodes such as 端末設定 share a label with their leaf, so this child
						// check is what keeps a click on the category from opening the program.
						if (node.getChildCount() == 0) {
							// nodeの表示内容を取得
							Object o = node.getUserObject();

							// String型にダウンキャストして処理
							String str = (String)o;
							// callProgram ends with clearSelection, which fires this listener
							// again with no selected node; the null check above turns that call
							// into a no-op.
							callProgram(str);
						}
					}
				}
			});
		}
		return jTree;
	}

	//---------------------------------------------------------------------------------//
	//　スクロールペイン
	//---------------------------------------------------------------------------------//
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane.getViewport().setView(getJTree());
			// The 300 by 300 pane at (20,40) sits below the end button, whose bounds start at y 5
			// with height 30.
			jScrollPane.setBounds(20, 40, 300, 300);
		}
		return jScrollPane;
	}

	//---------------------------------------------------------------------------------//
	//　終了ボタン
	//---------------------------------------------------------------------------------//
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(220, 5, 100, 30);
			btn_end.setText("終　了");
			// Not focusable, so pressing it never takes keyboard focus from the tree.
			btn_end.setFocusable(false);
			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Ends the whole JVM, the same effect as closing the frame under
					// EXIT_ON_CLOSE.
					System.exit(0);
				}
			});
		}
		return btn_end;
	}

	//---------------------------------------------------------------------------------//
	//　メイン
	//---------------------------------------------------------------------------------//
	public static void main(String[] args) {

		frame = new Ralvolio();
		// メニュー表示
		frame.setVisible(true);

	}

	// ウェイトルーチン //
	public synchronized void sleep(long msec){
		// wait needs this object's monitor, which synchronized provides; the call returns after
		// msec milliseconds, on notify, or early on interrupt, which is swallowed.
		try	{wait(msec);} catch(InterruptedException e){}
	}

	//---------------------------------------------------------------------------------//
	//　各アイテムセット処理
	//---------------------------------------------------------------------------------//
	private void setItem() {
		// プロパティー＆iniファイル読み込み
		String user_path = System.getProperty("user.dir");
		IniRead.readIni(user_path);

		// getBtn_end and getJScrollPane create their components on first call; getJScrollPane in
		// turn builds the tree through getJTree.
		c.add(getBtn_end(), null);
		c.add(getJScrollPane(), null);
	}

    //---------------------------------------------------------------------------------//
	// 選択木表ツリー情報　セット処理
	//---------------------------------------------------------------------------------//
	public DefaultMutableTreeNode setTreeView() {
		// Each call builds a fresh node set and replaces rootnode; in this class only getJTree
		// calls it, before creating the tree.
		rootnode = new DefaultMutableTreeNode("各種設定処理");

		gyom900X = new DefaultMutableTreeNode("端末設定");
		gyom9001 = new DefaultMutableTreeNode("端末設定");
		gyom900X.add(gyom9001);
		rootnode.add(gyom900X);

		gyom910X = new DefaultMutableTreeNode("ログイン");
		gyom9101 = new DefaultMutableTreeNode("ログイン保守");
		gyom910X.add(gyom9101);
		rootnode.add(gyom910X);

		gyom980X = new DefaultMutableTreeNode("クリア");
		gyom9801 = new DefaultMutableTreeNode("クリア処理");
		gyom980X.add(gyom9801);
		rootnode.add(gyom980X);

		gyom990X = new DefaultMutableTreeNode("有効期限");
		gyom9901 = new DefaultMutableTreeNode("有効期限設定");
		gyom990X.add(gyom9901);
		rootnode.add(gyom990X);
		gyom999X = new DefaultMutableTreeNode("データベース復元");
		gyom9991 = new DefaultMutableTreeNode("データベース復元");
		gyom999X.add(gyom9991);
		rootnode.add(gyom999X);

		return rootnode;
	}

    //---------------------------------------------------------------------------------//
	// プログラム起動処理
	//---------------------------------------------------------------------------------//
	private void callProgram(String lnk_prg) {
		// Stays empty if no programname row matches the label, and then none of the branches below
		// runs.
		String strProgram = "";

		// プログラム名称の写像
		for (int i = 0; i < programname.length; i++) {
			// Scans every row without stopping; the five labels are distinct, so at most one row
			// matches. Example: the leaf ログイン保守 matches row 1 and yields Gyom9101.
			if (programname[i][0].equals(lnk_prg)) {
				strProgram = programname[i][1];
			}
		}
		//
		// プログラム呼び出し
		//

		// 端末設定
		if (strProgram.equals("Gyom9001")) {
			// Each dialog receives the static dialog as owner, a title joining the label and
			// program name, and true.
			new Gyom9001(dialog, "端末設定(Gyom9001)", true);
		}
		// ログイン保守
		if (strProgram.equals("Gyom9101")) {
			new Gyom9101(dialog, "ログイン保守(Gyom9101)", true);
		}
		// クリア処理
		if (strProgram.equals("Gyom9801")) {
			new Gyom9801(dialog, "クリア処理(Gyom9801)", true);
		}
		// 有効期限設定
		if (strProgram.equals("Gyom9901")) {
			new Gyom9901(dialog, "有効期限設定(Gyom9901)", true);
		}
		// データベース復元
		if (strProgram.equals("Gyom9991")) {
			new Gyom9991(dialog, "データベース復元(Gyom9991)", true);
		}
		// ツリー選択解除　
		jTree.clearSelection();
	}
}
