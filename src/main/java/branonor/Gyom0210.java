/*
 * Builds a dialog holding a two-tab pane whose panels come from Gyom0211 and Gyom0212, both given
 * this dialog and the sv_mode string passed to the constructor. The constructor sizes and centres
 * the window, creates the panel and tab pane lazily via getJPanel and getTp, removes leftover temp
 * files, then shows itself. Whenever the selected tab changes, the listener calls the matching
 * object's one-argument getJp with sv_mode again.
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
 * 業務メニュー_2_1_0：印刷管理
 */
public class Gyom0210 extends JDialog {
	private static final long serialVersionUID = 1L;

	private JDialog dialog = null;
	private JPanel jPanel = null;
	private int mode = 0;
	private JTabbedPane tp = null;
	private JPanel jp1 = null;
	private JPanel jp2 = null;

	private String sv_mode;							// 業態区分

	/**
	 * Field initializers create both panel providers before the constructor body runs, so getTp
	 * can call them directly.
	 */
	private Gyom0211 gyom0211 = new Gyom0211();	// 印刷管理(未印刷)
	private Gyom0212 gyom0212 = new Gyom0212();	// 印刷管理(印刷済)
	private GetWindowSize size = new GetWindowSize();

	/**
	 * This constructor neither builds content nor calls setVisible; only the four-argument form
	 * lays out the tabs.
	 */
	public Gyom0210() {

	}

	public Gyom0210(JDialog f, String title, boolean modal, String lnk_mode) {
		super(f, title, modal);

		sv_mode = lnk_mode;
		dialog = this;						// メッセージ表示用親ダイアログ
		SetLook setLook = new SetLook();	// ルック＆フィールの設定用
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// The OS name and the base size 630 by 640 go to calcSize; element 0 of the result becomes
		// the width and element 1 the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 630, 640);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);	// 画面の中央に表示

		mode = 0;
		// getJPanel assigns jPanel, so it has to run before the next line uses that field.
		this.add(getJPanel(), null);
		jPanel.add(getTp(), null);

		// The temp files are removed before setVisible, since for a modal dialog that call blocks
		// until the dialog closes.
		deleteTempFile();

		setVisible(true);
	}


	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245,245,245));  //背景色設定
			jPanel.setPreferredSize(new Dimension(630, 640));
			// A null layout keeps children at their absolute bounds, such as the tab pane at 10,10
			// sized 610 by 585.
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
            // The first tab added is selected on opening; the change listener is attached after
            // both tabs are added, so building them does not invoke it.
            tp.addTab("未印刷", null, gyom0211.getJp(jp1, dialog, sv_mode), null);
            tp.addTab("印刷済", null, gyom0212.getJp(jp2, dialog, sv_mode), null);

            //タブの切替の処理
            tp.addChangeListener(new ChangeListener() {
            	@Override
    			public void stateChanged(ChangeEvent e) {
    				int index = tp.getSelectedIndex();
    				mode = index;
    				// Only indexes 0 and 1 exist with two tabs; anything else reaches the default
    				// branch and is ignored.
    				switch(index) {
        			case 0:		// 未印刷
        					gyom0211.getJp(sv_mode);
        				break;
        			case 1:		// 印刷済
        					gyom0212.getJp(sv_mode);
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
