/*
 * Builds a dialog holding a two-tab pane whose panels come from Gyom0111 and Gyom0112, both given
 * this dialog and the sv_mode string received by the constructor. The constructor sizes and
 * centres the window, creates the panel and the tab pane lazily through getJPanel and getTp,
 * clears leftover temp files, then shows itself. Each time the selected tab changes, the listener
 * calls the matching object's one-argument getJp with sv_mode again.
 */
package branonor;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

/**
 * 業務メニュー_1_1_0：印刷管理
 */
public class Gyom0110 extends JDialog {
	private static final long serialVersionUID = 1L;

	private JDialog dialog = null;
	private JPanel jPanel = null;
	private int mode = 0;
	private JTabbedPane tp = null;
	private JPanel jp1 = null;
	private JPanel jp2 = null;

	private String sv_mode;							// 業態区分

	/**
	 * Both panel providers are created by field initializers, which run before the constructor
	 * body, so getTp can use them as soon as it is reached.
	 */
	private Gyom0111 gyom0111 = new Gyom0111();	// 印刷管理(未印刷)
	private Gyom0112 gyom0112 = new Gyom0112();	// 印刷管理(印刷済)
	private GetWindowSize size = new GetWindowSize();

	/**
	 * This constructor neither lays out content nor calls setVisible; only the four-argument form
	 * builds the tabs.
	 */
	public Gyom0110() {

	}

	public Gyom0110(JDialog f, String title, boolean modal, String lnk_mode) {
		super(f, title, modal);

		sv_mode = lnk_mode;
		dialog = this;						// メッセージ表示用親ダイアログ
		SetLook setLook = new SetLook();	// ルック＆フィールの設定用
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize receives the base size 630 by 640 and the OS name; element 0 of its result is
		// used as the width and element 1 as the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 630, 640);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);	// 画面の中央に表示

		mode = 0;
		// getJPanel must run before the next line, because that call is what assigns jPanel;
		// reversing the two would dereference null.
		this.add(getJPanel(), null);
		jPanel.add(getTp(), null);

		// Cleanup comes before setVisible because, for a modal dialog, setVisible(true) does not
		// return until the dialog is closed.
		deleteTempFile();

		setVisible(true);
	}


	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245,245,245));  //背景色設定
			jPanel.setPreferredSize(new Dimension(630, 640));
			// With a null layout, children keep the absolute bounds they are given, such as the
			// tab pane placed at 10,10 with size 610 by 585.
			jPanel.setLayout(null);
		}

		return jPanel;
	}


	/** タブの取得 */
    private JTabbedPane getTp() {
    	if (tp == null) {
    		tp = new JTabbedPane();
    		tp.setBounds(10, 10, 610, 585);
            tp.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
            // The first tab added becomes the selected one, so the unprinted panel is showing on
            // opening; the listener is attached only after both tabs exist, so adding them does
            // not trigger it.
            tp.addTab("未印刷", null, gyom0111.getJp(jp1, dialog, sv_mode), null);
            tp.addTab("印刷済", null, gyom0112.getJp(jp2, dialog, sv_mode), null);

            //タブの切替の処理
            tp.addChangeListener(new ChangeListener() {
            	@Override
    			public void stateChanged(ChangeEvent e) {
    				int index = tp.getSelectedIndex();
    				mode = index;
    				// With both tabs present the index is 0 or 1; any other value falls to the
    				// default branch and does nothing.
    				switch(index) {
        			case 0:		// 未印刷
        					gyom0111.getJp(sv_mode);
        				break;
        			case 1:		// 印刷済
        					gyom0112.getJp(sv_mode);
        				break;
        			default:
        				break;
        			}
    			}
            });
            tp.setFocusable(false);
    	}

		return tp;
	}


    private void deleteTempFile() {
        // JVMの一時ディレクトリを取得
        File tempDir = new File(System.getProperty("java.io.tmpdir"));

        // 接頭辞 "smb_temp_" で始まるファイルを一括削除
        File[] oldFiles = tempDir.listFiles((dir, name) -> name.startsWith("smb_temp_"));

        if (oldFiles != null) {
            for (File f : oldFiles) {
                f.delete();
            }
        }
    }


}
