/*
 * Hosts three tabbed panels for accumulated totals, each built and refreshed by its own helper
 * object. getTp creates the tabbed pane once, asking each helper for its panel together with this
 * dialog. When the user switches tabs, the selected index picks which helper's no-argument getJp
 * is called.
 */
package valmevia;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

/**********************************************************************
 *                累積集計
 *
 *      集　計   Gyom1341.Gyom1342.Gyom1343
 * 　メイン   Gyom1340
 **********************************************************************/
public class Gyom1340 extends JDialog {

	private static final long	serialVersionUID	= 1L;

	public static JFrame		frame				= null;
	
	private JDialog				dialog				= null;
	private Container			c					= null;
	private int					mode				= 0;
	private JTabbedPane			tp					= null;
	private JPanel				jp1					= null;
	private JPanel				jp2					= null;
	private JPanel				jp3					= null;

	/**
	 * calcSize turns the 340x270 base size into an OS-specific width and height.
	 */
	private GetWindowSize size      = new GetWindowSize();

	/**
	 * The three helpers are created as field initializers, so they exist before getTp uses them,
	 * even with the empty constructor.
	 */
	private Gyom1341			gyom1341			= new Gyom1341();
	private Gyom1342			gyom1342			= new Gyom1342();
	private Gyom1343			gyom1343			= new Gyom1343();

	public Gyom1340() {
	}

	public Gyom1340(JDialog f, String title, boolean modal) {

		super(f, title, modal);

		// Keeps a reference to this dialog so each tab helper receives it as its owner.
		dialog = this;

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/* フレームサイズ (幅ｘ高さ ) */
		size	= new GetWindowSize();
		int []dimension = size.calcSize(GyomCommon.os_name , 340 , 270);

		setSize( dimension[0] , dimension[1]);
		/* フレームを画面中央に表示するために */
		setLocationRelativeTo(null);

		mode = 0;

		c = getContentPane();
		c.setBackground(new Color(240, 240, 240));
		c.setLayout(null);

		/**********
		 *  部品 *
		 **********/
		c.add(getTp(), null);

		setVisible(true);

	}

	/*============================*
	 *  タブペインの部品          *
	 *============================*/
	private JTabbedPane getTp() {

		if (tp == null) {
			tp = new JTabbedPane();
			tp.setBounds(20, 17, 300, 210);
			tp.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);

			/*======================*
			 *  初期表示のメニュー  *
			 *======================*/
			tp.addTab("得意先別", null, gyom1341.getJp(jp1, dialog), null);
			tp.addTab("納期別", null, gyom1342.getJp(jp2, dialog), null);
			tp.addTab("商品別", null, gyom1343.getJp(jp3, dialog), null);

			/*======================*
			 *  タブ切替時の処理    *
			 *======================*/
			tp.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Index 0, 1 or 2 follows the order the tabs were added: by customer, by
					// delivery date, by product.
					mode = tp.getSelectedIndex();
					switch (mode) {
							case 0:
								gyom1341.getJp();
								break;
							case 1:
								gyom1342.getJp();
								break;
							case 2:
								gyom1343.getJp();
								break;

					}

				}
			});

			tp.setFocusable(false);

		}

		return tp;

	}

}
