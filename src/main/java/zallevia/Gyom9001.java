/*
 * Opens a settings dialog that hosts six tab panels, each built by a Gyom901x helper through
 * getJp(JPanel, JDialog). The constructor loads settings from the working directory, then sizes
 * and centres the window. It then builds the tab pane once through getTp and shows it. Switching
 * tabs calls the selected helper's no-argument getJp so that tab can refresh its contents.
 */
package zallevia;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;

/**
 * <p>タイトル:G9001出荷管理システム処理選択 </p>
 */

public class Gyom9001 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Self-reference handed to every tab helper; in the terminal-number tab the 戻る button hides
	 * the dialog through it.
	 */
	private JDialog jDialog = null;
	private Container c = null;
	private int mode = 0;
	private GetWindowSize size  = new GetWindowSize (); //ウインドウサイズ取得

	private JTabbedPane tp   = null;

	/**
	 * These are never assigned, so each stays null and getJp(jp, jDialog) builds a fresh panel for
	 * its tab.
	 */
	private JPanel jp1 = null;
	private JPanel jp2 = null;
	private JPanel jp3 = null;
	private JPanel jp4 = null;
	private JPanel jp5 = null;
	private JPanel jp6 = null;

	private Gyom9011 gyom9011 = new Gyom9011();
	private Gyom9012 gyom9012 = new Gyom9012();
	private Gyom9013 gyom9013 = new Gyom9013();
	private Gyom9014 gyom9014 = new Gyom9014();
	private Gyom9015 gyom9015 = new Gyom9015();
	private Gyom9016 gyom9016 = new Gyom9016();

/**
 * ＜概要＞<br>
 * コンストラクタ<br>
 * <p>
 * ＜機能＞<br>
 * ・ウィンドウサイズの設定を行う。<br>
 * ・ウィンドウをセンタリング表示を設定する。<br>
 * ・タブの各コンポーネントのプロパティを設定します。<br>
 * </p>
 */
	public Gyom9001(JDialog f , String title, boolean modal) {
		super(f,title,modal);
		jDialog = this;

		//設定を読み込む
		String userPath = System.getProperty("user.dir");
		// Must run before getTp, because the first tab's setup reads GyomCommon values such as
		// look_feel while the pane is built.
		IniRead.readIni(userPath);

		//ウインドウサイズ取得
		size = new GetWindowSize();
		// calcSize gets the OS name and a 500x415 base; element 0 of the result is used as the
		// width and element 1 as the height.
		int [] dimension = size.calcSize(GyomCommon.os_name, 500, 415);
		setSize(dimension[0],dimension[1]); //メインウインドウ

		setLocationRelativeTo(null); //画面中央表示
		mode = 0;
		c = getContentPane();
		c.setLayout(null);
		c.add(getTp() , null);
		// With modal true this call blocks until the dialog is hidden, so the constructor returns
		// only after the user leaves it.
		setVisible(true);
	}

/**
 * ＜概要＞<br>
 * タブの各コンポーネントのプロパティを設定します。<br>
 * <p>
 * ＜機能＞<br>
 * ・タブの設定を行います。<br>
 * </p>
 */
	private JTabbedPane getTp() {
		if (tp == null) {
			tp = new JTabbedPane();
			tp.setBounds(20, 10, 460, 355);
			tp.addTab("端末番号",null,gyom9011.getJp(jp1,jDialog),null);
			tp.addTab("出荷倉庫",null,gyom9012.getJp(jp2,jDialog),null);
			tp.addTab("サンバ",null,gyom9013.getJp(jp3,jDialog),null);
			tp.addTab("ﾃﾞｰﾀﾍﾞｰｽ",null,gyom9014.getJp(jp4,jDialog),null);
			tp.addTab("ＰＤＦ",null,gyom9015.getJp(jp5,jDialog),null);
			tp.addTab("ログ",null,gyom9016.getJp(jp6,jDialog),null);

			tp.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e){
					// Indices follow the addTab order above, so 0 is 端末番号 and 5 is ログ; -1 (nothing
					// selected) falls through to default.
					mode = tp.getSelectedIndex(); //選択されているタブのインデックス
					switch(mode){
					case 0:
						gyom9011.getJp();
						break;
					case 1:
						gyom9012.getJp();
						break;
					case 2:
						gyom9013.getJp();
						break;
					case 3:
						gyom9014.getJp();
						break;
					case 4:
						gyom9015.getJp();
						break;
					case 5:
						gyom9016.getJp();
						break;
					default:
						break;
					}
				}
			});
			tp.setFocusable(false); //TAB利用禁止
		}
		return tp;
	}
}
