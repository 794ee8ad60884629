/*
 * Shows a dialog with a two-tab pane, where each tab's panel comes from a shared static helper and
 * this dialog is passed to it as the owner. The constructor sizes and centres the window, adds the
 * tab pane through its lazy getter and then shows it. When the user switches tabs, the no-argument
 * getter runs on the helper for the tab now selected.
 */
package mideren;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

public class Gyom5810 extends JDialog {

	private static final long serialVersionUID = 1L;
	private JDialog dialog = null;
	//
	private Container c = null;
	private JTabbedPane tp = null;
	private JPanel jp1 = null;
	private JPanel jp2 = null;
	//
	private GetWindowSize size = new GetWindowSize();
	//
	private static Gyom5811 gyom5811 = new Gyom5811();						// 得意先別
	private static Gyom5816 gyom5816 = new Gyom5816();						// 商品別

	public Gyom5810(JDialog f,String title,boolean modal) {				// コンストラクタ

		super(f, title, modal);
		//
		dialog = this;

		// Look&Feelの指定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 画面サイズの設定
		this.size = new GetWindowSize();
		int[] dimension = this.size.calcSize(GyomCommon.os_name, 960, 700);
		this.setSize(dimension[0], dimension[1]);

		// 画面を中央に配置
		setLocationRelativeTo(null);

		// 画面の表示処理
		c = getContentPane();
		c.setBackground(new Color(245,245,245));
		c.setLayout(null);
		// With the null layout, the tab pane is placed only by its setBounds.
		c.add(this.getTp(),null);
		setVisible(true);

	}

	private JTabbedPane getTp() {

		if (tp == null) {

			tp = new JTabbedPane();
			tp.setBounds(10, 10, 940, 650);

			// タブとタブのコンテンツの追加
            tp.addTab("得意先別", null, gyom5811.getJp1(jp1, dialog), null);	// 得意先別
            tp.addTab("商 品 別", null, gyom5816.getJp2(jp2, dialog), null);	// 商品別

            // 　タブ変更時のアクション
            tp.addChangeListener(new ChangeListener() {

            	public void stateChanged(ChangeEvent e) {

            		// Indices 0 and 1 follow the order in which the tabs were added.
            		switch (tp.getSelectedIndex()) {

            		case 0:

            			// This runs every time the first tab becomes selected.
            			gyom5811.getJp1();
        				break;
        			case 1:

            			gyom5816.getJp2();
        				break;

        			}

        		}

        	});

			tp.setFocusable(false);

		}

		return tp;

	}

}
