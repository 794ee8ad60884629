/*
 * Shows a dialog where the user picks a warehouse and starts output of the 発注点割 list. The
 * constructor builds the window, and setItem places two labels, a message label, the warehouse
 * combo and two buttons. The combo is filled from GetCboSokoname along with name/code lookup
 * tables. Pressing output disables both buttons and runs startPrint on a separate thread. That
 * thread maps the chosen name back to a code, splits today's date into year, month and day, and
 * probes the database with fileExists. It then calls Gyom3041PDFBox.dataPrint or shows a no-data
 * message, and closes the dialog.
 */
package daldario;

import database.DaoSelect;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 *  発注点割リスト出力ダイアログ
 */
public class Gyom3041 extends JDialog {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**プログラム名*/
	private String prgname = "Gyom3041";

	/**コンテナ*/
	private Container c = null;

	/**コンポーネント*/
	// 出力ボタン
	private JButton prc_btn  = null;
	// 戻るボタン
	private JButton rtn_btn  = null;
	// 倉庫コンボボックス
	private JComboBox<String>  cmb_soko  = null;

	// ラベル
	private JLabel lbl1  = null;
	private JLabel lbl2  = null;
	/**
	 * Static, so it is reachable without an instance. Each call to setItem replaces it with a
	 * fresh label, so it refers to the label of the most recently built dialog.
	 */
	public static JLabel msg   = null;

	/** 倉庫コンボ */
	private Hashtable<Integer,String>	hasCmbSokoCode	= new Hashtable<Integer,String>();
	/**
	 * Name-to-code table that startPrint uses to turn the selected combo text back into a
	 * warehouse code; hasCmbSokoCode goes the other way for the initial selection.
	 */
	private Hashtable<String,Integer>	hasCmbSokoName	= new Hashtable<String,Integer>();
	private Vector<String>				vecCmbSokoName	= new Vector<String>();

	private DaoSelect		daoSelect;
	private ResultSet 		rsSet;
	private GetWindowSize	size 		 = new GetWindowSize();
	private LogWrite		logWrite 	 = new LogWrite();

	private Gyom3041PDFBox	gyom3041PDFBox = new Gyom3041PDFBox();

	/**
	 * コンストラクタ
	 *
	 * @param f
	 * @param title
	 * @param modal
	 */
	public Gyom3041(JDialog f, String title, boolean modal) {

		super(f, title, modal);

		// ルック＆フィール設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウィンドウサイズ算出
		size = new GetWindowSize();
		// Asks for a 300 by 180 base size; the returned array holds width and then height,
		// adjusted for the OS name.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 180);

		// ウィンドウサイズ設定
		setSize(dimension[0], dimension[1]);

		// 位置設定
		setLocationRelativeTo(null);

		// コンテナ設定
		c = getContentPane();
		c.setBackground(new Color(0xff, 0xff, 0xf0));
		// With a null layout, every component is placed only by the absolute setBounds calls in
		// setItem and the getters.
		c.setLayout(null);

		// アイテム設定
		setItem();

		// 表示
		setVisible(true);

	}

	/**
	 * 倉庫コンボボックス(GetCboSokoname)
	 */
	private JComboBox<String> getCmbsoko() {

		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(120, 55, 89, 24);
			cmb_soko.setBackground(Color.white);

			 // Must run before the preselection below, because it replaces the lookup tables that
			 // the selection reads.
			 setCboSokoname();

			 // GyomCommon.soko_name holds a warehouse code as text. It is parsed as an int and
			 // translated to its display name, so a non-numeric value makes parseInt throw
			 // NumberFormatException.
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

	/**
	 * 出力ボタン
	 */
	private JButton getPrcbtn() {

		if (prc_btn == null ) {

			prc_btn = new JButton();
			prc_btn.setBounds(20,100,100,30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);

			prc_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// Both buttons stay disabled for the rest of the dialog's life, because the
					// print thread closes the dialog when it ends. This blocks a second click from
					// starting a second thread while the work runs off the event thread.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					// 印刷処理
					new startPrint().start();
				}
			});

		}
		return prc_btn;
	}

	/**
	 * 戻るボタン
	 */
	private JButton getRtnbtn() {

		if (rtn_btn == null ) {

			rtn_btn = new JButton();
			rtn_btn.setBounds(180,100,100,30);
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

	/**
	 * アイテム設定
	 */
	private void setItem() {

		lbl1  = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("発注点割リストの出力を行います");

		lbl2  = new JLabel();
		lbl2.setBounds(50, 55, 60, 24);
		lbl2.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl2.setText("倉　庫");

		msg  = new JLabel();
		msg.setBounds(20, 80, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setHorizontalAlignment(SwingConstants.LEFT);
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(msg);
		// The output button's listener reads rtn_btn only when clicked, and by then getRtnbtn
		// below has created it.
		c.add(getCmbsoko(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

	}

	/**
	 * コンボボックス倉庫名称セット(GetCboSokoname)
	 */
	private void setCboSokoname() {

		   cmb_soko.removeAllItems();

		   GetCboSokoname getCboSokoname = new GetCboSokoname();
		   // setCboSokoname returns the loaded instance, whose vector and both tables become this
		   // dialog's own, replacing the empty initial ones.
		   getCboSokoname = getCboSokoname.setCboSokoname();

		   // クラスでHashtable, Vectorに取得した値を取り出す
		   vecCmbSokoName	= getCboSokoname.getVecSokoname();
		   hasCmbSokoCode	= getCboSokoname.getHasCmbSokoCode();
		   hasCmbSokoName	= getCboSokoname.getHasCmbSokoName();

		   // コンボボックスに取得した値をセットする
		   for (int i = 0; i < vecCmbSokoName.size(); i++) {
		   cmb_soko.addItem(vecCmbSokoName.get(i));
		   }
	}

	/**
	 * 印刷処理(startPrint)
	 */
	class startPrint extends Thread {

		public void run() {

			int			wk_soko;

			String		wk_sokoname;

			// The looked-up Integer is unboxed into an int, so the selected text must be a key of
			// hasCmbSokoName.
			wk_soko		= hasCmbSokoName.get(cmb_soko.getSelectedItem());
			wk_sokoname = cmb_soko.getSelectedItem().toString();

			// 年月日の取り出し
			Date		date;
			date		= new Date();

			SimpleDateFormat fmt = new SimpleDateFormat ( "yyyyMMdd" ) ;

			int			now;
			now			= Integer.parseInt(fmt.format(date));

			int wk_yy, wk_mm, wk_dd;

			// With now in yyyyMMdd form, %1000000 drops the century and /10000 keeps the two-digit
			// year. (now%10000)/100 gives the month and now%100 the day, all as plain ints without
			// leading zeros.
			wk_yy = (now%1000000)/10000;
			wk_mm = (now%10000)/100;
			wk_dd = now%100;

			boolean blnData;

			// 出力対象データが存在するかを判定
			blnData = fileExists(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);

			if (blnData) {

				gyom3041PDFBox.dataPrint(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);

			} else {

				JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認", JOptionPane.ERROR_MESSAGE);

			}

			// Reached in both branches, so the dialog closes after printing or after the message.
			setVisible(false);
			dispose();

		}

	    /**
	     * 対象データ存在確認(fileExists)
	     *
	     * @param pintsoko　		倉庫ＣＯＤＥ（99999は全倉庫）
	     * @param pstrsokoname　	倉庫名称
	     * @param pintyy　　　	アクセス日付（年）
	     * @param pintmm　　　	アクセス日付（月）
	     * @param pintdd　　　 	アクセス日付（日）
	     * @return true OK（データベース異常時も true） false NG
	     */
		private boolean fileExists(int pintsoko, String pstrsokoname, int pintyy, int pintmm, int pintdd)  {

			int sv_soko;	// 倉庫コード

			sv_soko = pintsoko;

			try {

				daoSelect 	= new DaoSelect();
				rsSet		= null;

				String sqlQuery = "";

				//SQLコマンド
				sqlQuery =  sqlQuery + " SELECT";
				sqlQuery =  sqlQuery + "  shonam_v.sh_code AS sh_code";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_gclass AS sh_gc";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_mclass AS sh_mc";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_sclass AS sh_sc";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_seq AS sh_seq";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_soko AS sh_soko";
				sqlQuery =  sqlQuery + " ,shozan_m.sz_gensu AS sz_gensu";
				sqlQuery =  sqlQuery + " ,shozan_m.sz_jcusu AS sz_jcusu";
				sqlQuery =  sqlQuery + " ,shozan_m.sz_hcusu AS sz_hcusu";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_htpnt AS sh_htpnt";
				sqlQuery =  sqlQuery + " ,shonam_v.sh_htlot AS sh_htlot";
				sqlQuery =  sqlQuery + " FROM";
				sqlQuery =  sqlQuery + " shonam_v";
				sqlQuery =  sqlQuery + " LEFT JOIN shozan_m ON shozan_m.sz_soko = shonam_v.sh_soko AND shozan_m.sz_code = shonam_v.sh_code";
				sqlQuery =  sqlQuery + " WHERE";
				sqlQuery =  sqlQuery + "     shonam_v.sh_code <> 'ZEI'";
				sqlQuery =  sqlQuery + " AND shonam_v.sh_zaikbn = 0";
				sqlQuery =  sqlQuery + " AND shonam_v.sh_htpnt <> 0";
				// A row qualifies when sh_htpnt is at least sz_gensu minus sz_jcusu plus sz_hcusu,
				// with COALESCE treating a missing shozan_m row as zeros. For example, sh_htpnt 10
				// against 12 - 5 + 2 = 9 qualifies, but against 12 - 1 + 2 = 13 it does not.
				sqlQuery =  sqlQuery + " AND (shonam_v.sh_htpnt >= (COALESCE(shozan_m.sz_gensu, 0) - COALESCE(shozan_m.sz_jcusu, 0) + COALESCE(shozan_m.sz_hcusu, 0)))";
				// Per the doc comment, 99999 means all warehouses, so only other codes add a
				// warehouse filter, appended as a number.
				if (sv_soko != 99999) {
					sqlQuery =  sqlQuery + " AND shonam_v.sh_soko = " + sv_soko;
				}
				// Only a few rows are needed because the query serves as an existence probe.
				sqlQuery =  sqlQuery + " LIMIT 10";

				rsSet = daoSelect.readSequential(sqlQuery, prgname);

				// Success is judged only by readSequential returning a non-null result set; no
				// rows are read here.
				if (rsSet != null) {
					return true;
				}

			} catch (SQLException se) {

				String msg;
				msg = "データベース異常";
				logWrite.logWrite(prgname, msg, se.getStackTrace(), se.getClass().getName(), se.getMessage(), "");

				se.printStackTrace();

				// A database error still returns true, so output goes on to dataPrint after the
				// error is logged and printed.
				return true;

			} finally {

				// closeDB runs on every path, including both early returns.
				daoSelect.closeDB(prgname);

			}

			// Reached only when readSequential returned null without throwing.
			return false;

		}

	}

}
