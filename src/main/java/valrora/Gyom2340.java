/*
 * Shows a modal dialog with three tabs, each holding a panel built by one of Gyom2341, Gyom2342
 * and Gyom2343 through getJp(panel, dialog). When the user switches tabs, the listener saves the
 * selected index in mode and calls the no-argument getJp of the matching class. The no-argument
 * constructor builds the object without showing anything.
 */
package valrora;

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

public class Gyom2340 extends JDialog {
	private static final long serialVersionUID = 1L;

	public static JFrame 	frame = null;
	private JDialog			dialog = null;
	private Container 		c = null;
	private int 			mode = 0;
	private JTabbedPane 	tp = null;
	private JPanel			jp1 = null;
	private JPanel			jp2 = null;
	private JPanel			jp3 = null;
	private GetWindowSize	size	= new GetWindowSize();

	/**
	 * These are created as field initializers, before the constructor body runs, so getTp can use
	 * them.
	 */
	private Gyom2341		gyom2341	= new Gyom2341();
	private Gyom2342		gyom2342	= new Gyom2342();
	private Gyom2343		gyom2343	= new Gyom2343();

	public Gyom2340() {
		//	起動せず
	}
	/**
	 * dialog is set to this before getTp runs, so each panel builder receives the dialog that owns
	 * it.
	 */
	public Gyom2340( JDialog f, String title, boolean modal) {
		super( f, title, modal);
		dialog = this;

		//ルックの設定
		SetLook setLook = new SetLook();
		setLook.setLook( GyomCommon.look_feel, GyomCommon.os_name);
    	//準備
		size = new GetWindowSize();
		int xy[] = size.calcSize( GyomCommon.os_name, 340, 270);
		setSize( xy[0], xy[1]);
		setLocationRelativeTo(null);

		this.mode = 0;

		c = getContentPane();
		c.setBackground( new Color( 240, 240, 240));
		c.setLayout( null);

		c.add( getTp(), null);

		this.setVisible(true);
	}
	//	タブ
	private JTabbedPane getTp() {
		if ( tp == null) {
			tp = new JTabbedPane();
			tp.setBounds( 20, 17, 300, 210);
			tp.setTabLayoutPolicy( JTabbedPane.WRAP_TAB_LAYOUT);
			tp.addTab(
					"仕入先別",
					null,
					gyom2341.getJp( jp1, dialog),
					null
			);
			tp.addTab(
					"納期別",
					null,
					gyom2342.getJp( jp2, dialog),
					null
			);
			tp.addTab(
					"商品別",
					null,
					gyom2343.getJp( jp3, dialog),
					null
			);
			tp.addChangeListener(new ChangeListener() {
				 public void stateChanged( ChangeEvent e) {
					 // The index follows the order of the addTab calls above: 0 is 仕入先別, 1 is 納期別,
					 // 2 is 商品別.
					 mode = tp.getSelectedIndex();
					 switch ( mode) {
					 case 0:
						 gyom2341.getJp();
						 break;
					 case 1:
						 gyom2342.getJp();
						 break;
					 case 2:
						 gyom2343.getJp();
						 break;
					 }
				 }
			});
			tp.setFocusable( false);
		}
		return tp;
	}
}
