/*
 * Shows a dialog where the user picks a warehouse and prints a stocktake difference report for the
 * closing date held in the control master. The constructor sizes and centres the window, then
 * setItem builds every component through lazy getters and fills the read-only date fields from the
 * control master. Pressing output runs checkItem against the warehouse master. When that passes,
 * both buttons are disabled and a startPrint thread looks for rows in wk_tnadat whose to_gensu
 * differs from to_tnasu. If any are found it hands the code, name and date to
 * Gyom3292PDFBox.dataPrint, and in every case it then hides and disposes the dialog.
 */
package daldario;

import database.DbCntrol;
import database.DbSoknam;
import database.DbTnadat;

import java.awt.Color;
import java.awt.Container;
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
import javax.swing.SwingUtilities;
import javax.swing.SwingConstants;

import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 棚卸差異リスト
 *
 */
public class Gyom3292 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed to every database read, close and log call, so each entry is tagged with this
	 * screen's name.
	 */
	private String prgname = "Gyom3292";

	private Container c = null;					// contentPaneを使用するためにcontainer

	/**
	 * Rebuilt by fileExists and also handed to the log on failure, so the log records the failing
	 * query text.
	 */
	private String sqlQuery = "";				// SQL Query

	private JButton prc_btn = null;
	private JButton rtn_btn = null;

	private JComboBox<String> cmb_soko = null;

	private JTextField txt_yy = null;			// 年月日
	private JTextField txt_mm = null;
	private JTextField txt_dd = null;

	private JLabel lbl1 = null;					// タイトル
	private JLabel lbl2 = null;					// 倉庫
	private JLabel lbl3 = null;					// 在庫月次
	private JLabel lbl4 = null;					// 年
	private JLabel lbl5 = null;					// 月
	private JLabel lbl6 = null;					// 日

	/**
	 * Being static, it is replaced by each newly built dialog in setItem, so it points to the
	 * latest dialog's label.
	 */
	public static JLabel msg = null;			// メッセージ表示用

	/**
	 * Filled by readCntrol; the print thread ignores these and parses the text fields instead.
	 */
	private int wk_yy = 0;						// 年月日
	private int wk_mm = 0;
	private int wk_dd = 0;

	// Database Object
	private DbCntrol  dbCntrol  = null;
	private DbSoknam  dbSoknam  = null;
	private DbTnadat dbTnadat = null;
	private ResultSet dtCntrol = null;
	private ResultSet dtSoknam = null;
	private ResultSet dtTnadat = null;

	// 倉庫コンボボックスのコード、名称
	private Hashtable<Integer,String>   hasCmbSokoCode = new Hashtable<Integer, String>();
	/**
	 * Maps a displayed warehouse name back to its code; checkItem and startPrint unbox the lookup
	 * into an int, so the selected item must be a key here.
	 */
	private Hashtable<String,  Integer> hasCmbSokoName = new Hashtable<String, Integer>();
	/**
	 * Its order sets the order of items in the warehouse combo box.
	 */
	private Vector<    String>          vecCmbSokoName = new Vector<    String>();

	private GetWindowSize size = new GetWindowSize();
	private LogWrite log = new LogWrite();
	private Gyom3292PDFBox gyom3282PDFBox = new Gyom3292PDFBox();

	/**
	 * コンストラクタ。
	 */
	public Gyom3292(JDialog f, String title, boolean modal) {
		super(f,title,modal);

	  	// Look&Feel
	  	// SetLookクラスのインスタンス生成
    	SetLook setLook = new SetLook();

    	// look&feelの設定
    	setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

	  	// GetWindowSizeクラスのインスタンス生成
    	size = new GetWindowSize();

	  	// 画面サイズを特定
	  	int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);

		// フレームの大きさを決める
		this.setSize(dimension[0], dimension[1]);

	  	// ウィンドウを中央に表示させる
		this.setLocationRelativeTo(null);

		// contentPaneを取得
		c = getContentPane();

		// contentPaneの背景色
		c.setBackground(new Color(255, 255, 240));

		// With a null layout, each component is placed by its setBounds coordinates, which fit the
		// 300x205 size given to calcSize.
		c.setLayout(null);

		// Must run before setVisible, because it also reads the control master into the date
		// fields.
		setItem();

		// When modal is true, this call blocks the constructor until the dialog is hidden.
		setVisible(true);
	}

	/**
	 * 倉庫コンボボックス
	 */
	private JComboBox<String> getCmbsoko() {
		if (cmb_soko == null) {
			cmb_soko = new JComboBox<String>();
			cmb_soko.setBounds(100, 55, 89, 24);
			cmb_soko.setBackground(Color.white);

			// コンボボックスのセット
			setCboSokoname();

			// A non-empty GyomCommon.soko_name is parsed as a warehouse code and its name is
			// preselected; a value that is not numeric would throw NumberFormatException.
			if (GyomCommon.soko_name.length() != 0) {
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			cmb_soko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						break;
					}
				};
			});
		}
		return cmb_soko;
	}

	/**
	 * 年
	 */
	private JTextField getTxtyy() {
		if (txt_yy == null) {
			txt_yy = new JTextField();
			txt_yy.setBounds(100, 80, 29, 24);
			txt_yy.setHorizontalAlignment(SwingUtilities.CENTER);
			txt_yy.setBackground(new Color(240, 240, 240));
			// The date fields are display only; readCntrol is the only code that writes them.
			txt_yy.setFocusable(false);
		}
		return txt_yy;
	}

	/**
	 * 月
	 */
	private JTextField getTxtmm() {
		if (txt_mm == null) {
			txt_mm = new JTextField();
			txt_mm.setBounds(150, 80, 29, 24);
			txt_mm.setHorizontalAlignment(SwingUtilities.CENTER);
			txt_mm.setBackground(new Color(240, 240, 240));
			txt_mm.setFocusable(false);
		}
		return txt_mm;
	}

	/**
	 * 日
	 */
	private JTextField getTxtdd() {
		if (txt_dd == null) {
			txt_dd = new JTextField();
			txt_dd.setBounds(200, 80, 29, 24);
			txt_dd.setHorizontalAlignment(SwingUtilities.CENTER);
			txt_dd.setBackground(new Color(240, 240, 240));
			txt_dd.setFocusable(false);
		}
		return txt_dd;
	}

	/**
	 * 「 PRINTボタン」をクリックした時の処理。
	 * 出力ボタンを押下された時の処理
	 */
	private JButton getPrcbtn() {
		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
			prc_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// エラーチェック
					if (checkItem() == 0) {
						// Both buttons stay disabled for the rest of the dialog's life, since the
						// print thread disposes the window when it finishes.
						prc_btn.setEnabled(false);
						rtn_btn.setEnabled(false);

						// printスレッドスタート
						new startPrint().start();
					}
				}
			});
		}
		return prc_btn;
	}

	/**
	 * 戻るボタンをクリックした時の処理。
	 * 戻るボタンを押下された時の処理
	 */
	private JButton getRtnbtn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 親ウインドウに返して終了させる。
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}

	/**
	 * 項目セット処理。
	 */
	private void setItem() {
		// タイトル
		lbl1 = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl1.setText("棚卸差異表の出力を行います");

		// 倉庫・棚卸月次
		// 「倉庫」
		lbl2 = new JLabel();
		lbl2.setBounds(35, 55, 60, 24);
		lbl2.setHorizontalAlignment(SwingUtilities.RIGHT);
		lbl2.setText("倉　庫　");

		// 「在庫月次」
		lbl3 = new JLabel();
		lbl3.setBounds(35, 80, 60, 24);
		lbl3.setHorizontalAlignment(SwingUtilities.RIGHT);
		lbl3.setText("在庫月次");

		// 「年」
		lbl4 = new JLabel();
		lbl4.setBounds(130, 80, 20, 24);
		lbl4.setHorizontalAlignment(SwingUtilities.CENTER);
		lbl4.setText("年");

		// 「月」
		lbl5 = new JLabel();
		lbl5.setBounds(180, 80, 20, 24);
		lbl5.setHorizontalAlignment(SwingUtilities.CENTER);
		lbl5.setText("月");

		// 「日」
		lbl6 = new JLabel();
		lbl6.setBounds(230, 80, 20, 24);
		lbl6.setHorizontalAlignment(SwingUtilities.CENTER);
		lbl6.setText("日");

		// メッセージ表示用ラベル
		msg = new JLabel();
		msg.setBounds(40, 105, 220, 24);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);

		c.add(getCmbsoko(),    	null);
		c.add(getTxtyy(),       null);
		c.add(getTxtmm(),       null);
		c.add(getTxtdd(),       null);

		c.add(getPrcbtn(),     	null);
		c.add(getRtnbtn(), 		null);

		// This runs after the text fields are added because readCntrol writes to them. On failure
		// the fields stay empty, and a later print finds them unparsable and closes the window.
		if (!readCntrol()) {
			String msg = "条件マスタに在庫月次関連の情報がありません";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	/**
	 * 在庫月次のセット
	 */
	private boolean readCntrol() {
		boolean blnReturn = false;
		try {
			// 条件マスター
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// A null result means no control row exists for the key "GETUZ".
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ",prgname );

			if (dtCntrol == null) {
				return blnReturn;
			}
			// The date is decoded digit by digit: 12345678 % 1000000 = 345678, and / 10000 gives
			// year 34; % 10000 = 5678, and / 100 gives month 56; % 100 gives day 78.
			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
			wk_dd = (dtCntrol.getInt("ct_tsimeymd") % 100);

			txt_yy.setText(Integer.toString(wk_yy));
			txt_mm.setText(Integer.toString(wk_mm));
			txt_dd.setText(Integer.toString(wk_dd));

			blnReturn = true;

		} catch(SQLException e) {
    		String msg = "データベース異常";
			log.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),  e.getMessage(), "");
			e.printStackTrace();
		}
		finally {
    		// Runs on every path, including the early return when no row was found.
    		dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}

	/**
	 * コンボボックスの名称とコードをセット
	 */
	private void setCboSokoname() {
		// Clears the combo first, so refilling it never duplicates entries.
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname = new GetCboSokoname();

    	// コンボボックスのセット
		getCboSokoname = getCboSokoname.setCboSokoname();
		// ComboBox表示用 List<String>
	    vecCmbSokoName = getCboSokoname.getVecSokoname();
	    // ComboBox表示用 Map<Integer, String>
	    hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
	    // ComboBox表示用 Map<String, Integer>
	    hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

	    for (int i = 0; i < vecCmbSokoName.size(); i++){
	    	cmb_soko.addItem(vecCmbSokoName.get(i));
	    }
	}

	/**
	 *  入力チェック
	 *
	 *  @return 0:出力可 1:出力不可
	 */
	private int checkItem() {

		try {
			// 倉庫マスター
			dbSoknam = new DbSoknam();
			dtSoknam = null;

			// The selected name is turned back into its numeric code for the master lookup.
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());

			dtSoknam = dbSoknam.readRandom_code(wk_soko, prgname);

			if(dtSoknam != null) {
			    // Any flag value other than 1 blocks output, with the message that the stocktake
			    // sheet has not been run.
			    if (dtSoknam.getInt("sk_tnaflg") != 1) {
			    	//  棚卸表の実行がされていません。
			    	JOptionPane.showMessageDialog(null, "棚卸表が実行されていません。", "", JOptionPane.ERROR_MESSAGE);
			    	return 1;
			    }
			    return 0;
			} else {
				//  倉庫マスタが存在しません。
		    	JOptionPane.showMessageDialog(null, "倉庫マスタが存在しません。", "", JOptionPane.ERROR_MESSAGE);
			}
		}
		catch(SQLException e) {
 		   	String msg = "データベース異常";
			log.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),  e.getMessage(), "");
			e.printStackTrace();
			// A database error also blocks output, returning 1 after logging.
			return 1;
		}
		finally {
     		dbSoknam.closeDB(prgname);
		}
		// Reached only when the warehouse row is missing, after its message has been shown.
		return 1;
	}

	class startPrint extends Thread {

	  	public void run() {

        	// The code and name are read from the combo once, at thread start.
        	int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
        	String wk_sokoname = cmb_soko.getSelectedItem().toString();

  		  	// These locals shadow the wk_yy, wk_mm and wk_dd fields. They parse the text fields;
  		  	// a field that is not a number closes the window.
  		  	int wk_yy;
  		  	int wk_mm;
  		  	int wk_dd;
  		  	try {
  		  		wk_yy = Integer.parseInt(txt_yy.getText());
  		  		wk_mm = Integer.parseInt(txt_mm.getText());
  		  		wk_dd = Integer.parseInt(txt_dd.getText());
  		  	} catch (NumberFormatException e) {
  		  		setVisible(false);
  		  		dispose();
  		  		return;
  		  	}

  		  	// The report is printed only when fileExists reports difference rows; otherwise an
  		  	// error box is shown before the dialog closes.
  		  	if(fileExists(wk_soko)){
  		  		gyom3282PDFBox.dataPrint(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);
  		  	} else {
  		  		JOptionPane.showMessageDialog(null, "対照データは存在しません。", "確認",
  					  			  			  JOptionPane.ERROR_MESSAGE);
  		  	}

	  		// 親ウインドウに返して終了させる。
	  		setVisible(false);
	  		dispose();
		}

		/**
		 * 棚卸差異データがあるか？
		 * @param pintsoko 倉庫コード
		 * @return 差異データあり（またはDB異常）ならtrue
		 */
		private boolean fileExists(int pintsoko){

			int sv_soko = pintsoko;
			try {
				// 棚卸データ
				dbTnadat = new DbTnadat();
				dtTnadat = null;
				sqlQuery = "";

				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " wk_tnadat";
				sqlQuery += " WHERE";
				// The code is concatenated as an int, so only digits enter the SQL text.
				sqlQuery += "     to_soko = " + sv_soko;			// 倉庫コード
				sqlQuery += " AND to_gensu <> to_tnasu";
				// Only whether any row exists matters, so a few rows are enough; a non-null result
				// counts as data present.
				sqlQuery += " LIMIT 10";

		    	dtTnadat = dbTnadat.readSequential(sqlQuery, prgname);

				if (dtTnadat != null) {
					return true;
				}

			} catch(SQLException e) {
	    		String msg = "データベース異常";
				log.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(),  e.getMessage(), sqlQuery);
				e.printStackTrace();
				// A database error returns true, so dataPrint still runs, as the method's doc
				// states.
				return true;
			}
			finally {
	    		// Closes the connection even after a return, since only the null check of the
	    		// result set was needed.
	    		dbTnadat.closeDB(prgname);
			}
			return false;
		}
	}
}
