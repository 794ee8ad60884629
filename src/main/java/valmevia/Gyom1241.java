/*
 * Reads the accounts-receivable closing date from the control master and shows it as read-only
 * year, month and day fields in a small dialog. The output button then runs the customer ledger
 * print on a background thread. The constructor builds the components through setItem, which calls
 * readCntrol to fill wk_yy, wk_mm, wk_dd and the text fields. startPrint later parses those fields
 * back into the same wk_ values and passes them to Gyom1241PDFBox.dataPrint. Both the print thread
 * and the return button close the dialog by hiding and disposing it.
 */
package valmevia;

import database.DbCntrol;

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
 *
 * @description:	得意先元帳出力
 */
public class Gyom1241 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the caller name to every DbCntrol and LogWrite call in this class.
	 */
	private String prgname = "Gyom1241";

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
	 * Two-digit year, month and day of the closing date; they stay 0 until readCntrol succeeds.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;

	private DbCntrol dbCntrol;
	private ResultSet dtCntrol;

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	private Gyom1241PDFBox gyom1241PDFBox = new Gyom1241PDFBox();

	// ---------------------------------//
	// コンストラクタ //
	// ---------------------------------//
	public Gyom1241(JDialog f, String title, boolean modal) {

		// When modal is true, the setVisible(true) at the end of this constructor blocks until the
		// dialog is disposed, so the constructor only returns after the user closes it.
		super(f, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 画面サイズの設定
		size = new GetWindowSize();
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);
		setSize(dimension[0], dimension[1]);

		// 画面の位置を中心にする
		this.setLocationRelativeTo(null);

		// コンポーネント作成
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		// With no layout manager, the setBounds coordinates in the getters and setItem are used
		// as-is, so this must run before setItem.
		c.setLayout(null);
		setItem();

		// 画面表示
		setVisible(true);
	}

	// ---------------------------------//
	// 初期化メソッド //
	// ---------------------------------//
	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100, 55, 29, 24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new Color(240, 240, 240));
			// Not focusable, so the user cannot type here; the value only comes from setItem and
			// readCntrol.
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

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 100, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Disabling both buttons before starting the thread stops a second click from
					// starting another print or closing the dialog mid-run.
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
			// The fields only ever hold Integer.toString output, so parsing here gives back the
			// numbers readCntrol stored.
			wk_yy = Integer.parseInt(yy.getText());
			wk_mm = Integer.parseInt(mm.getText());
			wk_dd = Integer.parseInt(dd.getText());

			if (fileExists()) {
				gyom1241PDFBox.dataPrint(wk_yy, wk_mm, wk_dd);
			} else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認",
						JOptionPane.ERROR_MESSAGE);
			}

			// Runs after either branch, so the dialog closes whether or not printing took place.
			setVisible(false);
			dispose();
		}

		private boolean fileExists() {
			return true;
		}
	}

	private void setItem() {

		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("得意先元帳の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("売掛締日");
		lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(235, 55, 20, 24);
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

		// Shows the current wk_ values, which are still 0 here, so the fields read "0" if
		// readCntrol finds no control record.
		yy.setText(Integer.toString(wk_yy));
		mm.setText(Integer.toString(wk_mm));
		dd.setText(Integer.toString(wk_dd));

		// 条件マスタデータ読み込み
		if (!readCntrol()) {
			// データが無いためエラー
			String msg = "条件マスタに売上月次関連の情報がありません";
			// The String msg declared above shadows the static msg label, so this branch shows a
			// popup and leaves the label untouched.
			JOptionPane
					.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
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
				// Splits ct_tsimeymd into two-digit parts, e.g. 12345678 gives 12345678 % 1000000
				// / 10000 = 34, % 10000 / 100 = 56 and % 100 = 78; the leading century digits are
				// dropped.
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
			// Runs on every exit from the try, including the early returns and the SQLException
			// path.
			dbCntrol.closeDB(prgname);
		}
	}

}
