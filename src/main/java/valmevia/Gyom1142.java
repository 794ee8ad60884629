/*
 * Shows the sales closing date and closing code from the control master (key "SIMEU") in read-only
 * fields, then prints an invoice list for that date on a background thread. The constructor builds
 * the components in setItem, fills them through readCntrol, and disables output when no control
 * row is found. The output button disables both buttons and starts startPrint. That thread parses
 * the fields, asks fileExists whether any customer balance row in tokszn_m matches the date, then
 * calls Gyom1142PDFBox.dataPrint or shows a no-data message, and disposes the dialog either way.
 */
package valmevia;

import database.DbCntrol;
import database.DbTokszn;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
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

public class Gyom1142 extends JDialog
{
	private static final long serialVersionUID = 1L;
	private String prgname = "Gyom1142";
	private Container  c = null;
	/**
	 * Kept as a field so the SQLException handler in fileExists can log the exact query text.
	 */
	private String sqlQuery = "";
	private JButton		prc_btn = null;
	private JButton		rtn_btn = null;
	private JTextField	yy = null;
	private JTextField	mm = null;
	private JTextField	dd = null;
	private JTextField	sime = null;
	private JLabel      lbl1 = null;
	private JLabel      lbl2 = null;
	private JLabel      lbl3 = null;
	private JLabel      lbl4 = null;
	private JLabel      lbl5 = null;
	private JLabel      lbl6 = null;
	/**
	 * Static, so every instance shares one label; each setItem call replaces it.
	 */
	public  static JLabel msg = null;
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_sime;
	private DbCntrol dbCntrol;
	private DbTokszn dbTokszn;
	private ResultSet dtCntrol;
	private ResultSet dtTokszn;
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite  = new LogWrite();
	private Gyom1142PDFBox gyom1142PDF = new Gyom1142PDFBox();

	public Gyom1142(JDialog f, String title, boolean modal)
	{
		super(f, title, modal);

		// OSごとのルック＆フィールを設定する
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		size = new GetWindowSize();
		// The width and height are computed for the current OS from a base of 300 by 205; element
		// 0 is the width and element 1 the height.
		int[] dimension = size.calcSize(GyomCommon.os_name,300,205);
		setSize(dimension[0],dimension[1]);


		setLocationRelativeTo(null);										//画面中央に表示
		c = getContentPane();
		c.setBackground(new Color(240, 255, 255));
		c.setLayout(null);

		setItem();

		// Called last so the dialog appears fully built; when modal is true this call blocks until
		// the dialog is hidden.
		setVisible(true);
	}

	private JTextField getYy() {
		if (yy == null) {
			yy = new JTextField();											// 年
			yy.setBounds(100, 55, 29, 24);
			yy.setHorizontalAlignment(JTextField.CENTER);
			yy.setBackground(new java.awt.Color(240, 240, 240));
			// Focus is disabled so the user cannot type here; readCntrol sets the text.
			yy.setFocusable(false);
		}
		return yy;
	}
	private JTextField getMm() {
		if (mm == null) {
			mm = new JTextField();											// 月
			mm.setBounds(150, 55, 29, 24);
			mm.setHorizontalAlignment(JTextField.CENTER);
			mm.setBackground(new java.awt.Color(240, 240, 240));
			mm.setFocusable(false);
		}
		return mm;
	}
	private JTextField getDd() {
		if (dd == null) {
			dd = new JTextField();											// 日
			dd.setBounds(200, 55, 29, 24);
			dd.setHorizontalAlignment(JTextField.CENTER);
			dd.setBackground(new java.awt.Color(240, 240, 240));
			dd.setFocusable(false);
		}
		return dd;
	}
	private JTextField getSime() {
		if (sime == null) {
			sime = new JTextField();										// 締日ｺｰﾄﾞ
			sime.setBounds(100, 80, 29, 24);
			sime.setHorizontalAlignment(JTextField.CENTER);
			sime.setBackground(new java.awt.Color(240, 240, 240));
			sime.setFocusable(false);
		}
		return sime;
	}

	private JButton getPrcbtn()
	{
		if (prc_btn == null)
		{
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);

			prc_btn.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// Both buttons stay disabled for the rest of the dialog's life; startPrint
					// disposes the dialog when it finishes.
					prc_btn.setEnabled(false);
					rtn_btn.setEnabled(false);
					new startPrint().start();
				}
			});
		}
		return prc_btn;
	}
	private JButton getRtnbtn()
	{
		if (rtn_btn == null)
		{
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);

			rtn_btn.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
	private void setItem()
	{
		lbl1 = new JLabel();
		lbl1.setBounds(10, 20, 280, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("請求一覧表の出力を行います");
		lbl2 = new JLabel();
		lbl2.setBounds(40, 55, 60, 24);
		lbl2.setHorizontalAlignment(JLabel.RIGHT);
		lbl2.setText("請求締日");
		lbl3 = new JLabel();
		lbl3.setBounds(130, 55, 20, 24);
		lbl3.setHorizontalAlignment(JLabel.CENTER);
		lbl3.setText("年");
		lbl4 = new JLabel();
		lbl4.setBounds(180, 55, 20, 24);
		lbl4.setHorizontalAlignment(JLabel.CENTER);
		lbl4.setText("月");
		lbl5 = new JLabel();
		lbl5.setBounds(230, 55, 20, 24);
		lbl5.setHorizontalAlignment(JLabel.CENTER);
		lbl5.setText("日");
		lbl6 = new JLabel();
		lbl6.setBounds(40, 80, 60, 24);
		lbl6.setHorizontalAlignment(JLabel.RIGHT);
		lbl6.setText("締日ｺｰﾄﾞ");
		msg = new JLabel();
		msg.setBounds(20, 105, 260, 19);
		msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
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
		
		// The getters create the fields here; this must come before readCntrol, which writes to
		// them, and before the disabling of prc_btn below.
		c.add(getYy(), null);
		c.add(getMm(), null);
		c.add(getDd(), null);
		c.add(getSime(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		//-- 条件ファイルから、売上締日のデータを取り込みます。
		if(readCntrol() == false)
		{
			//--- データなしのメッセージ
			String msg = "条件マスタに売上締日関連の情報がありません";
			// A message is shown and printing is disabled. The dialog still opens, with empty date fields.
			prc_btn.setEnabled(false);
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	//-----------------------------------------------------------
	//		条件ファイルを読込む
	//-----------------------------------------------------------
	private boolean readCntrol()
	{
		boolean blnReturn = false;

		try
		{
			// A new DbCntrol is made on each call; the finally block closes it on every path,
			// including the early return.
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("SIMEU",prgname);
			if(dtCntrol != null)
			{
				// Splits the stored number by digit position: 20123456 gives year 12, month 34 and
				// day 56, so only two year digits are kept and fileExists adds 2000 back.
				wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
				wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
				wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;
				wk_sime = dtCntrol.getInt("ct_tsimecd");
				yy.setText(Integer.toString(wk_yy));
				mm.setText(Integer.toString(wk_mm));
				dd.setText(Integer.toString(wk_dd));
				sime.setText(Integer.toString(wk_sime));
			}
			else
			{
				return blnReturn;
			}
			// Reached only after all four fields have been filled.
			blnReturn = true;
		}
		catch(SQLException e)
		{
			//******************************
			//	表示及びログファイル書込み
			//******************************
			String msg = "データベース異常";
			// The error is logged without query text, and the method returns false.
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();

		}
		finally
		{
			dbCntrol.closeDB(prgname);
		}
		return blnReturn;
	}
	class startPrint extends Thread
	{
		@Override
		public void run()
		{
			// These locals shadow the wk_* fields, which keep the values readCntrol set. There is
			// no NumberFormatException handler here; the empty-field case is kept away by
			// disabling prc_btn when readCntrol fails.
			int wk_yy = Integer.parseInt(yy.getText());
			int wk_mm = Integer.parseInt(mm.getText());
			int wk_dd = Integer.parseInt(dd.getText());
			int wk_sime = Integer.parseInt(sime.getText());

			// PDF を生成する
			if(fileExists(wk_yy,wk_mm,wk_dd,wk_sime))
			{
				// Called only when fileExists found at least one matching row.
				gyom1142PDF.dataPrint(wk_yy,wk_mm,wk_dd,wk_sime);
			}
			else
			{
				JOptionPane.showMessageDialog(null,"対照データは存在しません。","確認",JOptionPane.ERROR_MESSAGE);
			}
			// The dialog closes after either branch.
			setVisible(false);
			dispose();
		}
		//-----------------------------------------------------------------
		//	得意先残高データの存在をチェックする
		//-----------------------------------------------------------------
		private boolean fileExists(int pintyy,int pintmm,int pintdd,int pintsime)
		{
			// 売上締日の日付をYYYYMMDDの8桁で作ります。
			int sv_ymd = ((2000 + pintyy) * 10000) + (pintmm * 100) + pintdd;

			// 売上データがあるかどうかを調べる
			try
			{
				// The date was rebuilt as 8 digits: year 12, month 34 and day 56 give (2000 + 12)
				// * 10000 + 34 * 100 + 56 = 20123456, matching the ts_seiymd format.
				dbTokszn = new DbTokszn();
				dtTokszn = null;
				sqlQuery = "";
				sqlQuery = sqlQuery + " SELECT";
				sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
				sqlQuery = sqlQuery + " tokszn_m";
				sqlQuery = sqlQuery + " WHERE";
				// The integer date is concatenated directly into the SQL text.
				sqlQuery = sqlQuery + " ts_seiymd = " + sv_ymd;
				sqlQuery = sqlQuery + " AND (";
				// A row counts if any of these 13 balance, payment or sales columns is nonzero;
				// customers whose amounts are all zero for the date do not make the check pass.
				sqlQuery = sqlQuery + " ts_seizan <> 0 OR ";
				sqlQuery = sqlQuery + " ts_zeizan <> 0 OR ";
				sqlQuery = sqlQuery + " ts_gennyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_frinyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_kgtnyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_tegnyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_nebnyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_sosnyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_sonnyu <> 0 OR ";
				sqlQuery = sqlQuery + " ts_urikin <> 0 OR ";
				sqlQuery = sqlQuery + " ts_henkin <> 0 OR ";
				sqlQuery = sqlQuery + " ts_nebkin <> 0 OR ";
				sqlQuery = sqlQuery + " ts_zeikin <> 0";
				sqlQuery = sqlQuery + " )";

				// Only whether a result comes back matters; no row content is read here.
				dtTokszn = dbTokszn.readSequential(sqlQuery,prgname);
				if(dtTokszn != null)
				{
					// The finally block still closes the connection before this true is returned.
					return true;
				}
			}
			catch(SQLException e)
			{
				//******************************
				//	表示及びログファイル書込み
				//******************************
				String msg = "データベース異常";
				// The log includes the query text held in the sqlQuery field.
				logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
				e.printStackTrace();
				// A database error is logged together with the query and reports no data.
				return false;
			}
			finally
			{
				dbTokszn.closeDB(prgname);
			}
			// Reached when readSequential returned null, meaning no matching rows.
			return false;
		}
	}
}
