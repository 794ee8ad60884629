/*
 * Shows a modal dialog with four tabs: shipping report, billing statement, purchase order and
 * payment statement. Each tab's panel comes from its Gyom5Y11–Gyom5Y14 helper through getJp. When
 * the selected tab changes, the helper for that tab has its no-argument getJp called again.
 */
package mideren;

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

public class Gyom5Y10 extends JDialog {
	private static final long serialVersionUID = 1L;
	public static JFrame frame = null;
	private JDialog dialog = null;
	private Container c = null;
	private int mode = 0;
	private JTabbedPane tp = null;
	private JPanel jp1 = null; // 出荷報告書
	private JPanel jp2 = null; // 請求明細書
	private JPanel jp3 = null; // 発注書
	private JPanel jp4 = null; // 支払明細書
	private GetWindowSize size = new GetWindowSize();// ウィンドウサイズ設定
	private Gyom5Y11 gyom5Y11 = new Gyom5Y11(); // 出荷報告書
	private Gyom5Y12 gyom5Y12 = new Gyom5Y12(); // 請求明細書
	private Gyom5Y13 gyom5Y13 = new Gyom5Y13(); // 発注書
	private Gyom5Y14 gyom5Y14 = new Gyom5Y14(); // 支払明細書

	public Gyom5Y10() {
	}

	public Gyom5Y10(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		// dialog must be set before getTp runs, because getTp hands it to each helper's getJp.
		dialog = this;
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize returns the dialog size for the current OS from the 470x460 base, width first
		// and height second.
		int size2[] = size.calcSize(GyomCommon.os_name, 470, 460);
		setSize(size2[0], size2[1]);
		setLocationRelativeTo(null);
		mode = 0;
		c = getContentPane();
		c.setBackground(new Color(245, 245, 245));
		c.setLayout(null);
		c.add(getTp(), null);
		setVisible(true);
	}

	/**
	 * This method initializes Tp
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTp() {
		if (tp == null) {
			tp = new JTabbedPane();
			tp.setBounds(20, 17, 430, 400);
			tp.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
			// Tab order sets the indices used below: 0 shipping report, 1 billing statement, 2
			// purchase order, 3 payment statement.
			tp.addTab("出荷報告書", null, gyom5Y11.getJp(jp1, dialog), null);
			tp.addTab("請求明細書", null, gyom5Y12.getJp(jp2, dialog), null);
			tp.addTab("発注書", null, gyom5Y13.getJp(jp3, dialog), null);
			tp.addTab("支払明細書", null, gyom5Y14.getJp(jp4, dialog), null);
			tp.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					// The selected index picks the helper whose getJp is called for the tab being
					// shown.
					mode = tp.getSelectedIndex();
					switch (mode) {
					case 0:
						gyom5Y11.getJp();
						break;
					case 1:
						gyom5Y12.getJp();
						break;
					case 2:
						gyom5Y13.getJp();
						break;
					case 3:
						gyom5Y14.getJp();
						break;
					}
				}
			});
			tp.setFocusable(false);
		}
		return tp;
	}
}
