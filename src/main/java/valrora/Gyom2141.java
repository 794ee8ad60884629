/*
 * Shows a small dialog that loads a payment closing date and closing code from the condition
 * master and, when output is pressed, hands them to Gyom2141PDFBox to print payment statements.
 * The constructor sizes the window, and setItem creates the fields before calling readCntrol,
 * which fills them from the database. The output button disables both buttons and starts a
 * startPrint thread. That thread reads the fields back as integers, calls dataPrint and closes the
 * dialog. The wk_ fields are shared between readCntrol and that thread.
 */
package valrora;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Container;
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
 * 支払明細書の出力を行う
 */
public class Gyom2141 extends JDialog {
	private static final long serialVersionUID = 1L;

	private String prgname = "Gyom2141";

	private Container c = null;

	private JButton prc_btn = null;
	private JButton rtn_btn = null;

	private JTextField yy = null;
	private JTextField mm = null;
	private JTextField dd = null;
	private JTextField sime = null;

	private JLabel lbl1 = null;
	private JLabel lbl2 = null;
	private JLabel lbl3 = null;
	private JLabel lbl4 = null;
	private JLabel lbl5 = null;
	private JLabel lbl6 = null;


	/**
	 * Static, so each new dialog replaces the label that other code reaches through Gyom2141.msg;
	 * it starts empty and shows text in red.
	 */
	public static JLabel msg = null;

	/**
	 * Two-digit year, month, day and closing code; readCntrol sets them from the database, and
	 * startPrint overwrites them with what the text fields hold.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_sime;

	private DbCntrol dbCntrol;
	private ResultSet dtCntrol;

	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	private Gyom2141PDFBox gyom2141PDFBox = new Gyom2141PDFBox();

	/**
	 * コンストラクタ
	 */
	public Gyom2141(JDialog f, String title, boolean modal){
		super(f,title,modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		int dimension[] = null;

		size = new GetWindowSize();

		// The base size of 300x205 goes through calcSize, which returns the width at index 0 and
		// the height at index 1 for the current OS.
		dimension = size.calcSize(GyomCommon.os_name,300,205);
		this.setSize(dimension[0],dimension[1]);

		this.setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(240, 255, 240));		// 背景色
		// With a null layout, every component depends on the absolute setBounds coordinates given
		// below.
		c.setLayout(null);

		setItem();

		// When modal is true, this call blocks until the dialog is hidden or disposed.
		setVisible(true);
	}

	/**
	 * テキストボックスの生成と初期設定(年)
	 * @return
	 */
	private JTextField getYy() {
		// Created once; with focus disabled the user cannot type here, so the year shown is the
		// one readCntrol set.
		if ( yy == null ) {
			yy = new JTextField();
			yy.setBounds(100,55,29,24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new Color(240, 240, 240));
			yy.setFocusable(false);			// tabフォーカスを禁止する
		}
		return yy;
	}

	/**
	 * テキストボックスの生成と初期設定(月)
	 * @return
	 */
	private JTextField getMm() {
		if ( mm == null ) {
			mm = new JTextField();
			mm.setBounds(150,55,29,24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground(new Color(240, 240, 240));
			mm.setFocusable(false);			// tabフォーカスを禁止する
		}
		return mm;
	}

	/**
	 * テキストボックスの生成と初期設定(日)
	 * @return
	 */
	private JTextField getDd() {
		if ( dd == null ) {
			dd = new JTextField();
			dd.setBounds(200,55,29,24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground(new Color(240, 240, 240));
			dd.setFocusable(false);			// tabフォーカスを禁止する
		}
		return dd;
	}

	/**
	 * テキストボックスの生成と初期設定(締日コード)
	 * @return
	 */
	private JTextField getSime() {
		if ( sime == null ) {
			sime = new JTextField();
			sime.setBounds(100,80,29,24);
			sime.setHorizontalAlignment(JTextField.CENTER);
			sime.setBackground(new Color(240, 240, 240));
			sime.setFocusable(false);			// tabフォーカスを禁止する
		}
		return sime;
	}

	/**
	 * コマンドボタンの生成とボタン押下時の処理(出力)
	 */
	private JButton getPrcbtn(){
		if ( prc_btn == null ) {
			prc_btn = new JButton();
			prc_btn.setBounds(20,125,100,30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Both buttons are disabled before the thread starts, so output cannot run
					// twice and the dialog cannot be closed mid-print; the thread disposes the
					// dialog when it finishes.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}

	/**
	 * コマンドボタンの生成とボタン押下時の処理(戻る)
	 */
	private JButton getRtnbtn(){
		if ( rtn_btn == null ) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180,125,100,30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * 各フィールド項目を設定
	 */
	private void setItem(){

		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("支払明細書の出力を行います");

		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("支払締日");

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

		lbl6 = new JLabel();
		lbl6.setBounds(35, 80, 60, 24);
		lbl6.setHorizontalAlignment(JLabel.RIGHT);
		lbl6.setText("締日ｺｰﾄﾞ");

		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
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

		// The text fields must be created before readCntrol runs, because it writes straight into
		// yy, mm, dd and sime.
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getSime(), null);

		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		// On failure a notice is shown and the dialog stays open with empty fields.
		if( !readCntrol() ) {		// 支払締日関連の情報を条件マスタから読込処理
			String msg = "条件マスタに仕入締日関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE );
			return;
		}
	}

	/**
	 * 条件マスタを読み込み、画面にセット
	 */
	private boolean readCntrol() {

		boolean blnReturn = false;
		try{
			dbCntrol = new DbCntrol();
			dtCntrol = null;

			// Looks up the condition master row keyed by SIMES; a null result means there is no
			// such row, and the method returns false.
			dtCntrol = dbCntrol.readRandom_kbn("SIMES", prgname);			// データベース検索

			if( dtCntrol == null ) {
				return blnReturn;
			}

			// ct_tsimeymd is a packed yyyymmdd integer: for 12345678, %1000000 gives 345678 and
			// /10000 gives year 34; %10000 then /100 gives month 56; %100 gives day 78.
			wk_yy	= ( dtCntrol.getInt("ct_tsimeymd")%1000000 ) / 10000;
			wk_mm	= ( dtCntrol.getInt("ct_tsimeymd")%10000 ) / 100;
			wk_dd	= ( dtCntrol.getInt("ct_tsimeymd")%100 );
			wk_sime	= dtCntrol.getInt("ct_tsimecd");

			yy.setText(Integer.toString(wk_yy));
			mm.setText(Integer.toString(wk_mm));
			dd.setText(Integer.toString(wk_dd));
			sime.setText(Integer.toString(wk_sime));

			blnReturn = true;

		}catch(SQLException e){
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");
			e.printStackTrace();
		}finally{
			// Runs on every path, including the early null return, so the connection opened
			// through DbCntrol is closed.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	/**
	 * 印刷処理を行うクラス
	 */
	class startPrint extends Thread {

		/**
		 * Runs off the event thread; if any field does not parse as an integer, the dialog closes
		 * without printing.
		 */
		public void run() {

			try {
				wk_yy = Integer.parseInt(yy.getText());
				wk_mm = Integer.parseInt(mm.getText());
				wk_dd = Integer.parseInt(dd.getText());
				wk_sime = Integer.parseInt(sime.getText());
			} catch (NumberFormatException e) {
				setVisible(false);
				dispose();
				return;
			}

			if( fileExists() ) {
				// dataPrint runs in this same thread, so the dialog closes only after printing
				// returns.
				gyom2141PDFBox.dataPrint(wk_yy,wk_mm,wk_dd,wk_sime);
			}
			else {
				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE );
			}

			setVisible(false);
			dispose();
		}

		/**対照データが存在するか確認
		 * @return 常に true*/
		private boolean fileExists() {

			// TODO ： 対照処理は未定義のため、常にtrueを返す

			return true;
		}
	}

}
