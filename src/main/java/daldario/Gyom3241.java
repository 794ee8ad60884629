/*
 * Modal Swing dialog where the user picks a warehouse and prints an inventory list for the
 * month-end date held in the control table. The constructor sizes and centers the window, then
 * setItem builds labels, the warehouse combo, three read-only date fields and two buttons. It also
 * calls readCntrol to fill the date fields. Pressing output starts a background thread that reads
 * the selection and the fields, hands them to Gyom3241PDFBox.dataPrint and closes the dialog. The
 * label msg is public static, and each setItem call reassigns it, so it refers to the label of the
 * most recently built dialog.
 */
package daldario;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom3241 extends JDialog {
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom3241";								// プログラム名
	private Container c = null;

	private JButton prc_btn = null;
	private JButton rtn_btn = null;
	private JComboBox<String> cmb_soko = null;
	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;
	public static JLabel msg = null;

	/**
	 * These hold the values last decoded by readCntrol; startPrint declares locals with the same
	 * names and re-parses the field text instead of reading these.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;

	// DB関連
	private DbCntrol dbCntrol;
	private ResultSet dtCntrol;
	/**
	 * Together with hasCmbSokoName this forms a two-way map between warehouse code and display
	 * name; startPrint uses the name-to-code direction.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<>();// ｺﾝﾎﾞﾎﾞｯｸｽ用ﾊｯｼｭﾃｰﾌﾞﾙ(ｺｰﾄﾞ)
	private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<>();// ｺﾝﾎﾞﾎﾞｯｸｽ用ﾊｯｼｭﾃｰﾌﾞﾙ(倉庫名)
	private Vector<String> vecCmbSokoName = new Vector<>();// ｺﾝﾎﾞﾎﾞｯｸｽ用（倉庫名）

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();// ﾛｸﾞｻﾌﾞﾙｰﾁﾝクラス

	/**
	 * One PDF helper per dialog, used only by startPrint.
	 */
	private Gyom3241PDFBox gyom3241PDFBox = new Gyom3241PDFBox();


	public Gyom3241(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		// ﾙｯｸ＆ﾌｨｰﾙ設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウインドウサイズ取得
		size = new GetWindowSize();
		// Element 0 is used as the width and element 1 as the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);

		setLocationRelativeTo(null);						// JDialogのセンタリング
		c = getContentPane();
		c.setBackground(new Color(255, 255, 240));		// ﾊﾟﾈﾙの背景色を設定
		// With a null layout every component is placed only by the absolute setBounds coordinates
		// given in the getters and setItem.
		c.setLayout(null);

		// 画面項目の設定を行う
		setItem();

		// When modal is true, this call blocks until the dialog is disposed, so the constructor
		// returns only after the dialog closes.
		setVisible(true);
	}

	private JComboBox<String> getCmbsoko() {
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<>();
			cmb_soko.setBounds(100, 55, 89, 24);
			cmb_soko.setBackground(Color.white);
			setCboSokoname();
			// A non-empty soko_name is parsed as a numeric warehouse code and mapped to its
			// display name to preselect it; a non-numeric value would throw NumberFormatException.
			if (GyomCommon.soko_name.length() != 0) {
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}
			cmb_soko.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					e.getKeyCode();
				}
			});

		}
		return cmb_soko;
	}

	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();
			yy.setBounds(100, 80, 29, 24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new Color(240, 240, 240));
			// The date fields only display the control-table date; making them unfocusable keeps
			// the user from typing into them.
			yy.setFocusable(false);
		}
		return yy;
	}

	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();
			mm.setBounds(150, 80, 29, 24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground(new Color(240, 240, 240));
			mm.setFocusable(false);
		}
		return mm;
	}

	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();
			dd.setBounds(200, 80, 29, 24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground(new Color(240, 240, 240));
			dd.setFocusable(false);
		}
		return dd;
	}

	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// 処理ﾎﾞﾀﾝの使用不可
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}

	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 124, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	private void setItem() {

		lbl1 = new JLabel();
		lbl1.setBounds(20, 20, 260, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("在庫一覧表の出力を行います");

		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("倉　庫　");

		lbl3 = new JLabel();
		lbl3.setBounds(35, 80, 60, 24);
		lbl3.setHorizontalAlignment(JLabel.RIGHT);
		lbl3.setText("在庫月次");

		lbl4 = new JLabel();
		lbl4.setBounds(130, 80, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("年");

		lbl5 = new JLabel();
		lbl5.setBounds(180, 80, 20, 24);
		lbl5.setHorizontalAlignment(JLabel.CENTER);
		lbl5.setText("月");

		lbl6 = new JLabel();
		lbl6.setBounds(235, 80, 50, 24);
		lbl6.setHorizontalAlignment(JLabel.LEFT);
		lbl6.setText("日");

		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(JLabel.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);

		c.add(getCmbsoko(), null);
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// This must run after getYy/getMm/getDd have added the fields, because readCntrol writes
		// into them. If it fails, the message is shown, the output button is disabled and the
		// dialog still opens with the fields empty.
		if (!readCntrol()) {
			prc_btn.setEnabled(false);
			// This local string shadows the static label msg, so the red message label is left
			// unchanged here.
			String msg = "条件マスタに在庫月次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	private boolean readCntrol() {

		boolean blnReturn = false;

		try {
			// コントロールテーブル（在庫月次）の読込み
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// A null result means no GETUZ control row was found, and the method returns false at
			// once.
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);

			if (dtCntrol == null) {
				return blnReturn;
			}

			// 取得した年月日を編集する
			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
			wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);
			yy.setText(Integer.toString(wk_yy));
			mm.setText(Integer.toString(wk_mm));
			dd.setText(Integer.toString(wk_dd));

			blnReturn = true;
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// The finally block runs on the early null return too, so the connection is closed on
			// every path.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	/* ************************************************************
	 * 倉庫コンボボックスの設定処理
	 *************************************************************/
	private void setCboSokoname() {
		// 初期設定
		cmb_soko.removeAllItems();

		// クラス化
		GetCboSokoname getCboSokoname = new GetCboSokoname();

		// 倉庫ｺﾝﾎﾞﾎﾞｯｸｽの設定
		getCboSokoname = getCboSokoname.setCboSokoname();

		// The instance collections are replaced by the helper's, so the maps always match the
		// items added below.
		vecCmbSokoName = getCboSokoname.getVecSokoname();
		hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

		for (int i = 0; i < vecCmbSokoName.size(); i++) {
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}

		// The total entry goes after the real warehouses under code 99999, and it is put in both
		// maps so the lookup in startPrint resolves it like any warehouse.
		cmb_soko.addItem("倉庫合計");
		hasCmbSokoName.put("倉庫合計", 99999);
		hasCmbSokoCode.put(99999, "倉庫合計");
	}

	private class startPrint extends Thread {
		public void run() {
			// This runs on the worker thread, off the event dispatch thread. The selected name is
			// converted back to its code through hasCmbSokoName, and the auto-unboxing needs the
			// name to be present in that map.
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
			String wk_sokoname = cmb_soko.getSelectedItem().toString();
			// The fields were filled by readCntrol. If that failed, the output button stays
			// disabled, so this parse only sees the numbers it wrote.
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());

			gyom3241PDFBox.dataPrint(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);

			// The dialog closes after dataPrint returns, which also releases a modal constructor
			// blocked in setVisible.
			setVisible(false);
			dispose();
		}
	}
}
