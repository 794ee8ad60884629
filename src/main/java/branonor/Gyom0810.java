/*
 * Builds a dialog holding a two-tab pane whose panels come from the Gyom0811 and Gyom0812 objects
 * held in the fields gyom0911 and gyom0912, each given only this dialog. The constructor sizes and
 * centres the window, creates the panel and tab pane lazily via getJPanel and getTp, removes
 * leftover temp files, then shows itself. On each tab change the listener calls the matching
 * object's no-argument getJp.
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
 * 業務メニュー_8_1_0：印刷管理
 */
public class Gyom0810 extends JDialog {
	private static final long serialVersionUID = 1L;

	private JDialog dialog = null;
	private JPanel jPanel = null;
	private int mode = 0;
	private JTabbedPane tp = null;
	private JPanel jp1 = null;
	private JPanel jp2 = null;

	/**
	 * These are created by field initializers before the constructor body, so getTp can use them
	 * at once; the field names differ from the class names.
	 */
	private Gyom0811 gyom0911 = new Gyom0811();	// 印刷管理(未印刷)
	private Gyom0812 gyom0912 = new Gyom0812();	// 印刷管理(印刷済)
	private GetWindowSize size = new GetWindowSize();

	/**
	 * This constructor neither lays out content nor shows the dialog; only the three-argument form
	 * builds the tabs.
	 */
	public Gyom0810() {

	}

	public Gyom0810(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		dialog = this;						// メッセージ表示用親ダイアログ
		SetLook setLook = new SetLook();	// ルック＆フィールの設定用
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize gets the OS name and the base size 630 by 640; result element 0 is the width
		// and element 1 the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 630, 640);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);	// 画面の中央に表示

		mode = 0;
		// getJPanel assigns jPanel, so it must run before the next line dereferences it.
		this.add(getJPanel(), null);
		jPanel.add(getTp(), null);

		// Cleanup runs before setVisible, which for a modal dialog blocks until the dialog is
		// closed.
		deleteTempFile();

		setVisible(true);
	}


	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(245,245,245));  //背景色設定
			jPanel.setPreferredSize(new Dimension(630, 640));
			jPanel.setLayout(null);
		}

		return jPanel;
	}


	/** タブの取得 */
    private JTabbedPane getTp() {
    	if (tp == null) {
    		tp = new JTabbedPane();
    		// The tab pane here is 580 high, inside a panel with a null layout that keeps these
    		// absolute bounds.
    		tp.setBounds(10, 10, 610, 580);
            tp.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
            // The first tab added starts selected; the listener is registered only after both tabs
            // are added, so adding them does not call it.
            tp.addTab("未印刷", null, gyom0911.getJp(jp1, dialog), null);
            tp.addTab("印刷済", null, gyom0912.getJp(jp2, dialog), null);

            //タブの切替の処理
            tp.addChangeListener(new ChangeListener() {
            	@Override
    			public void stateChanged(ChangeEvent e) {
    				int index = tp.getSelectedIndex();
    				mode = index;
    				// Only 0 and 1 occur with two tabs; other values reach the default branch and
    				// do nothing.
    				switch(index) {
        			case 0:		// 未印刷
        					gyom0911.getJp();
        				break;
        			case 1:		// 印刷済
        					gyom0912.getJp();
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
