/*
 * Lets the user select one or more backup files in the save directory and deletes each of them,
 * showing an error box for every file that could not be removed. The selected file array and the
 * selection flag are static, so all instances share them and they keep the last approved
 * selection.
 */
package jalvatia;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import subroutine.GyomCommon;

/**
* 業務メニュー_9_3_0：データベース削除
*/
public class Gyom0930 extends JDialog {
	private static final long serialVersionUID = 1L;

	private static File[] file = null;
	private static int sel_sw;
	JFileChooser chooser = null;

	public Gyom0930(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		selFile();		// 削除対象ファイル選択

		if (sel_sw == 1) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			delFile();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private void selFile() {
		// ファイルは複数選択可能
		chooser = new JFileChooser();
		String path = GyomCommon.save_name;
		File dir = new File(path);
		chooser.setCurrentDirectory(dir);
		chooser.setMultiSelectionEnabled(true);
		chooser.setDialogTitle("データベース削除");

		FileNameExtensionFilter filter = new FileNameExtensionFilter("バックアップファイル (.back)", "back", "backup");
		chooser.setFileFilter(filter);
		chooser.setAcceptAllFileFilterUsed(false);

		// Reset before each chooser opens, so cancelling after an earlier approved selection does
		// not delete those earlier files again.
		sel_sw = 0;
		int returnVal = chooser.showDialog(this, "選択");
		try {
		    if (returnVal == JFileChooser.APPROVE_OPTION) {  // OKが選択されたら
					file = chooser.getSelectedFiles();
					sel_sw = 1;
		    }
		} catch (Exception e) {
		}
	}


	private void delFile() {
		// Deletion continues after a failure: with three files where the second cannot be deleted,
		// the first and third are still removed and one error box appears.
		for(int i = 0; i < file.length; i++) {
			if(!file[i].delete()) {
				String msg = "ファイルの削除に失敗しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
