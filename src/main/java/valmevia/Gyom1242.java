/*
 * Reads the receivable closing date from the control master and shows it in read-only year, month
 * and day fields. The output button prints a receivable balance list from that date on a
 * background thread. setItem builds the components and calls readCntrol, which fills the fields;
 * if that read fails, the output button is disabled. startPrint parses the fields and queries
 * tokuzn_m through fileExists for rows dated on that day that carry any nonzero balance or
 * transaction amount. If the query result is non-null it calls Gyom1242PDFBox.dataPrint; otherwise
 * it shows a no-data message. Either way the dialog is then disposed.
 */
package valmevia;

import database.DbCntrol;
import database.DbTokuzn;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * @description: 売掛残高一覧表出力
 */
public class Gyom1242 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every DbCntrol, DbTokuzn and LogWrite call in this class.
	 */
	private String prgname = "Gyom1242";

	private Container c = null;
	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	/**
	 * Static, so every instance shares one label; each setItem call replaces it with a new empty
	 * red label.
	 */
	public static JLabel msg = null;

	/**
	 * Written only by readCntrol; startPrint declares local variables of the same names instead of
	 * reusing these.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;

	private DbCntrol dbCntrol;
	private DbTokuzn dbTokuzn;
	private ResultSet dtCntrol;
	private ResultSet dtTokuzn;
    private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom1242PDFBox gyom1242PDFBox = new Gyom1242PDFBox();

	// ---------------------------------//
	// コンストラクタ //
	// ---------------------------------//
	public Gyom1242(JDialog f, String title, boolean modal) {
		// When modal is true, the setVisible(true) at the end of this constructor blocks until the
		// dialog is disposed.
		super(f, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 画面サイズの設定
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);

		// 画面の位置を中心にする
		this.setLocationRelativeTo(null);

		// クライアントエリア作成
		c = this.getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// Must come before setItem so the absolute setBounds positions of the components are
		// honoured.
		c.setLayout(null); // レイアウトマネージャのセット

		// コンポーネント作成
		setItem();

		// 画面表示
		this.setVisible(true);
	}

	// ---------------------------------//
	// 初期化メソッド //
	// ---------------------------------//
	/** 入力値初期化． */
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100, 55, 29, 24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new Color(240, 240, 240));
			// Not focusable, so the user cannot type here; the value only comes from readCntrol.
			yy.setFocusable(false);
		}
		return yy;
	}

	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(150, 55, 29, 24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground(new Color(240, 240, 240));
			mm.setFocusable(false);
		}
		return mm;
	}

	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(200, 55, 29, 24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground(new Color(240, 240, 240));
			dd.setFocusable(false);
		}
		return dd;
	}

	/** 出力ボタン初期化． */
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Disabling both buttons before starting the thread stops a second print or an
					// early close while it runs.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}

	/** 終了ボタン初期化． */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 100, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/** メインスレッド． */
	class startPrint extends Thread {
		@Override
		public void run() {
			// The fields hold only Integer.toString output from readCntrol, so these parses
			// recover the two-digit parts.
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd  = Integer.parseInt(dd.getText());
			// The no-data branch is also taken when the query throws, because fileExists returns
			// false on SQLException.
			if (fileExists(wk_yy, wk_mm, wk_dd)) {
				gyom1242PDFBox.dataPrint(wk_yy, wk_mm, wk_dd);
			} else {
                JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);
			}

			// Runs after either branch, so the dialog always closes once the thread finishes.
			setVisible(false);
			dispose();
		}

		private boolean fileExists(int pintyy, int pintmm, int pintdd) {
            // Rebuilds an eight-digit yyyymmdd value by adding 2000 to the two-digit year, e.g.
            // 34, 56, 78 gives 2034 * 10000 + 5600 + 78 = 20345678.
            int sv_ymd = (2000 + pintyy) * 10000 + pintmm * 100 + pintdd;

            try {
			    dbTokuzn = new DbTokuzn();
			    dtTokuzn = null;

				// クエリ生成 残高・取引のいずれかが 0 以外のデータを対象とする
				String sqlQuery = "";
				// sv_ymd is an int, so it goes into the WHERE clause as a bare number with no
				// quoting.
				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " tokuzn_m";
				sqlQuery += " WHERE ";
				sqlQuery += "     tu_endymd = " + sv_ymd;
				sqlQuery += " AND (";
				sqlQuery += " tu_urizan <> 0 OR ";
				sqlQuery += " tu_zeizan <> 0 OR ";
				sqlQuery += " tu_gennyu <> 0 OR ";
				sqlQuery += " tu_frinyu <> 0 OR ";
				sqlQuery += " tu_kgtnyu <> 0 OR ";
				sqlQuery += " tu_tegnyu <> 0 OR ";
				sqlQuery += " tu_nebnyu <> 0 OR ";
				sqlQuery += " tu_sosnyu <> 0 OR ";
				sqlQuery += " tu_sonnyu <> 0 OR ";
				sqlQuery += " tu_urikin <> 0 OR ";
				sqlQuery += " tu_henkin <> 0 OR ";
				sqlQuery += " tu_nebkin <> 0 OR ";
				sqlQuery += " tu_zeikin <> 0";
				sqlQuery += " )";

				dtTokuzn = dbTokuzn.readSequential(sqlQuery, prgname);

				// Any non-null result from readSequential counts as data present; the rows
				// themselves are not read here.
				if(dtTokuzn != null){
					return true;
				} else {
					return false;
				}
            } catch (SQLException e) {
                String msg = "データベース異常";
                logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
                e.printStackTrace();
                // Logged and reported as false, so a database error leads to the same no-data
                // popup as an empty result.
                return false;
            } finally {
            	// Closes the tokuzn_m connection on every exit, including the returns inside the
            	// try.
            	dbTokuzn.closeDB(prgname);
            }
        }
	}

	private void setItem() {
		// コンポーネント作成
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("売掛残高一覧表の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("売掛月次");
		lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(235, 55, 50, 24);
		lbl5.setHorizontalAlignment(JLabel.LEFT);
		lbl5.setText("日");

		msg = new JLabel();
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(msg);

		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// 条件マスタデータ読み込み
		if (!readCntrol()) {
			// データが無いためエラー
			String msg = "条件マスタに売上月次関連の情報がありません";
			JOptionPane
					.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			// Without a closing date the fields would show 0, so output is blocked until the
			// control master has the record.
			prc_btn.setEnabled(false);
			return;
		}

	}

	/**
	 * 条件マスタ読込
	 * 
	 * @return 読込成功時 true
	 */
	private boolean readCntrol() {
		boolean blnReturn = false;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			dtCntrol = dbCntrol.readRandom_kbn("GETUU", prgname);

			if (dtCntrol == null) {
				return blnReturn;
			} else {
				// Splits ct_tsimeymd into two-digit parts, e.g. 12345678 gives 34, 56 and 78;
				// fileExists later re-adds the century as 2000.
				wk_yy = dtCntrol.getInt("ct_tsimeymd") % 1000000 / 10000;
				wk_mm = dtCntrol.getInt("ct_tsimeymd") % 10000 / 100;
				wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
				yy.setText(Integer.toString(wk_yy));
				mm.setText(Integer.toString(wk_mm));
				dd.setText(Integer.toString(wk_dd));
				blnReturn = true;
				return blnReturn;
			}

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass()
					.getName(), e.getMessage(), "");
			e.printStackTrace();

			return blnReturn;
		} finally {
			// Runs on every exit, including the null-result return and the SQLException path.
			dbCntrol.closeDB(prgname);
		}
	}
}
