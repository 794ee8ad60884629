package zallevia;

import connect.CnPostgres;

import java.awt.Container;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;

/**
 * ユーティリティー形態クラス
 *
 */

public class Gyom9801 extends JDialog {

	// serialVersionUID
	private static final long serialVersionUID = 1L;

	/* class変数定義 */
    public static JFrame frame = null;
	private JDialog jDialog = null;				// このフォーム
	private Container contentPane = null;		// コンテントペイン
	private int mode = 0;
	private GetWindowSize size = new GetWindowSize();
	private JTabbedPane tp = null;				// タブコントロール

	private JPanel jp1 = null;					// タブ[マスタ系]
	private JPanel jp2 = null;					// タブ[残高系]
	private JPanel jp3 = null;					// タブ[データ系]

	private Gyom9811 gyom9811 = new Gyom9811();	// マスタ系
	private Gyom9812 gyom9812 = new Gyom9812(); // 残高系
	private Gyom9813 gyom9813 = new Gyom9813(); // データ系


	/**
	 * コンストラクタ
	 *
	 */
	public Gyom9801(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		jDialog = this;
		// 現在のディレクトリを取得
		String userPath = System.getProperty("user.dir");
		// The ini file in the working directory is read before the window size and tabs are set
		// up.
		IniRead.readIni(userPath);				// iniファイル読込
		size=new GetWindowSize();
		// calcSize returns width then height, used as the dialog size.
		int[] dimension = size.calcSize(GyomCommon.os_name,350,400);
		this.setSize(dimension[0],dimension[1]);
		this.setLocationRelativeTo(null);
		mode = 0;
		contentPane = this.getContentPane();
		contentPane.setLayout(null);
		contentPane.add(getTp(), null);
		// The dialog is shown last, after the tabs are built. For a modal dialog this call blocks
		// until the dialog is hidden. The clear tabs delete through the shared connection, which
		// the admin menu does not open, so it is open while the dialog shows.
		try {
			CnPostgres.openCN();
			this.setVisible(true);
			CnPostgres.closeCN();
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, "データベース異常", "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * タブコントロール
	 *
	 */
	private JTabbedPane getTp() {
		if (tp == null) {
			tp = new JTabbedPane();
			tp.setBounds(15, 10, 310, 340);
			// タブ生成
			tp.addTab("マスタ系", null, gyom9811.getJp(jp1, jDialog), null);
			tp.addTab("残高系", null, gyom9812.getJp(jp2, jDialog), null);
			tp.addTab("データ系", null, gyom9813.getJp(jp3, jDialog), null);
			
			// The listener is added after the tabs, so adding them runs no refresh. Indexes 0 to 2
			// follow the addTab order, and any other index does nothing.
			tp.addChangeListener(new ChangeListener() {

				@Override
				public void stateChanged(ChangeEvent e) {
					// タブのモードを設定
					mode = tp.getSelectedIndex();
					// モードにより、各タブのgetJp()を実行する
					switch (mode) {
					case 0:
						// マスタ系
						gyom9811.getJp();
						break;
					case 1:
						// 残高系
						gyom9812.getJp();
						break;
					case 2:
						// データ系
						gyom9813.getJp();
						break;
					}

			}});
			tp.setFocusable(false);			// フォーカス無効

		}
		return tp;
	}

}
