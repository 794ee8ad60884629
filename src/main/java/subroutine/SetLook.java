/*
 * Sets a Swing look and feel from a numeric index, and falls back to Metal when the index is
 * invalid or cannot be installed.
 */
package subroutine;

import javax.swing.UIManager;

/**
 * ルック＆フィール設定クラス
 * 機能説明：gyoumu.ini の LOOK（0:Metal 1:Motif 2:Windows）を設定する。
 * 使えないものは Metal にする。
 */
public class SetLook {

	private String[] lookName = {
			"javax.swing.plaf.metal.MetalLookAndFeel",
			"com.sun.java.swing.plaf.motif.MotifLookAndFeel",
			"com.sun.java.swing.plaf.windows.WindowsLookAndFeel" };

	public void setLook(String lookFeel, String osName) {
		int idx = 0;
		try {
			idx = Integer.parseInt(lookFeel);
		} catch (Exception e) {
			idx = 0;
		}
		// Index 2 is allowed only when the OS name starts with windows. For example, "2" elsewhere
		// gives Metal.
		if (idx < 0 || idx >= lookName.length || (idx == 2 && (osName == null || !osName.startsWith("windows")))) {
			idx = 0;
		}
		try {
			UIManager.setLookAndFeel(lookName[idx]);
		} catch (Exception e) {
			try {
				// If the chosen one fails, Metal is tried once more.
				UIManager.setLookAndFeel(lookName[0]);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
