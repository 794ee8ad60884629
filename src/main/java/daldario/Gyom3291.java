/*
 * Shows a small modal dialog for printing the stocktaking list for one warehouse and stocktaking
 * date. While the dialog is built, the warehouse combo box is filled from a helper and the
 * condition-control master is read to fill the read-only year, month and day fields. The output
 * button first checks the warehouse's name-master row, then starts a startPrint thread. That
 * thread clears the wk_tnadat work rows for the warehouse, checks that matching product rows
 * exist, hands the values to Gyom3291PDFBox and always closes the dialog.
 */
package daldario;

import database.DaoDelete;
import database.DaoSelect;
import database.DbCntrol;
import database.DbSoknam;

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

/**
 *  棚卸リスト  Gyom3291
 */
public class Gyom3291 extends JDialog
{
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every database call and log write as the calling program's identifier.
	 */
	private String prgname = "Gyom3291";
	
	private Container c = null;
	private JButton   prc_btn      = null;
	private JButton   rtn_btn      = null;

	private JComboBox<String> cmb_soko     = null;
	private JTextField   txt_yy     = null;
	private JTextField   txt_mm     = null;
	private JTextField   txt_dd     = null;

	private JLabel      lbl1       = null;
	private JLabel      lbl2       = null;
	private JLabel      lbl3       = null;
	private JLabel      lbl4       = null;
	private JLabel      lbl5       = null;
	private JLabel      lbl6       = null;

	/**
	 * A single red message label held in a static field, so every instance of this dialog shares
	 * the latest one created.
	 */
	public  static JLabel msg      = null;

	/**
	 * Year, month and day split from the control master by readCntrol; startPrint reads its own
	 * values back from the text fields instead.
	 */
	private int      wk_yy   ;
	private int      wk_mm   ;
	private int      wk_dd   ;

  private DbCntrol		dbCntrol	;
  private DbSoknam		dbSoknam	;
  private DaoSelect		daoSelect	;
  private DaoDelete		daoDelete	;

  private ResultSet		dtCntrol	;
	private ResultSet		dtSoknam	;
	private ResultSet		rsSet			;

	/* ｺﾝﾎﾞﾎﾞｯｸｽ */
  private Hashtable<Integer, String>	hasCmbSokoCode	= new Hashtable<Integer, String>();
	/**
	 * hasCmbSokoName maps a displayed warehouse name to its integer code, which checkItem and
	 * startPrint pass to the database; hasCmbSokoCode maps the other way for preselection.
	 */
	private Hashtable<String, Integer>	hasCmbSokoName	= new Hashtable<String, Integer>();
  private Vector<String>							vecCmbSokoName	= new Vector<String>();

	private GetWindowSize	size	=	new GetWindowSize();

	/* 印刷ﾘｽﾄ */
	private Gyom3291PDFBox	gyom3291PDFBox = new Gyom3291PDFBox();

	/* ﾛｸﾞﾌｧｲﾙ出力用 */
	private LogWrite logWrite = new LogWrite();

	/***************
	 * ｺﾝｽﾄﾗｸﾀ
	 ***************/
	public Gyom3291(
			JDialog f,
			String  title,
			boolean modal )
	{
		super( f, title, modal );

		/* ﾙｯｸ＆ﾌｨｰﾙ */
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// 表示画面サイズの設定
		size = new GetWindowSize();
		// Base size of 300 by 205 is adjusted for the OS by the helper; element 0 is used as the
		// width and element 1 as the height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 300, 205);
		setSize(dimension[0], dimension[1]);

		/* 画面中央に表示 */
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(255,255,240));

		// With no layout manager, every component is placed by the absolute setBounds coordinates
		// used below.
		c.setLayout( null );

		// Must run before setVisible, because the components and the control-master dates are set
		// up here.
		setItem();

		// The dialog is modal when modal is true, so this call then blocks until the dialog is
		// disposed.
		this.setVisible(true);
	}

  /***********
   *  ｺﾝﾎﾞﾎﾞｯｸｽ入力項目
   ***********/
  private JComboBox<String> getCmbsoko()
  {
      if ( cmb_soko == null )
      {
      	cmb_soko = new JComboBox<String>();
      	cmb_soko.setBounds( 100, 55, 89, 24 );
      	cmb_soko.setBackground( Color.white);
      	// The items are filled before the preselection below, so that the name looked up there can
      	// match an item.
      	setCboSokoname();

      	// A non-empty GyomCommon.soko_name is parsed as an integer warehouse code and mapped to
      	// its display name, which becomes the selected item.
      	if ( GyomCommon.soko_name.length() != 0 )
      	{
      		cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
        	}

      	cmb_soko.addKeyListener(
            new KeyAdapter()
            {
              @Override
							public void keyPressed( KeyEvent e )
              {
              	int key = e.getKeyCode();
              	switch( key )
            		{
            		default :
            			break;
            		}
              }
            } );
      }
      return cmb_soko;
  }

	/************
	 * 在庫月次（年）
	 ************/
	private JTextField getTxtyy() {
		if (txt_yy == null) {
			txt_yy = new JTextField();
			txt_yy.setBounds(100, 80, 29, 24);
			txt_yy.setHorizontalAlignment(JTextField.CENTER);
			txt_yy.setBackground(new Color(240, 240, 240));
			// Not focusable, so the user cannot edit it; readCntrol fills it from the control
			// master.
			txt_yy.setFocusable(false);
		}
		return txt_yy;
	}

	/************
	 * 在庫月次（月）
	 ************/
	private JTextField getTxtmm() {
		if (txt_mm == null) {
			txt_mm = new JTextField();
			txt_mm.setBounds(150, 80, 29, 24);
			txt_mm.setHorizontalAlignment(JTextField.CENTER);
			txt_mm.setBackground(new Color(240, 240, 240));
			txt_mm.setFocusable(false);
		}
		return txt_mm;
	}

	/************
	 * 在庫月次（日）
	 ************/
	private JTextField getTxtdd() {
		if (txt_dd == null) {
			txt_dd = new JTextField();
			txt_dd.setBounds(200, 80, 29, 24);
			txt_dd.setHorizontalAlignment(JTextField.CENTER);
			txt_dd.setBackground(new Color(240, 240, 240));
			txt_dd.setFocusable(false);
		}
		return txt_dd;
	}

	/*************
	 *  印刷ボタン
	 ************/
	private JButton getPrcbtn() {
		if ( prc_btn == null )
		{
			prc_btn = new JButton();
			prc_btn.setBounds(20, 125, 100, 30);
			prc_btn.setText("出　力");
			prc_btn.setFocusable(false);
            prc_btn.addActionListener(
            	new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// checkItem returns 0 only when the warehouse's name-master row was found
						// and its sk_tnaflg is 0.
						if (checkItem() == 0)
						{
							// Both buttons stay disabled, because the print thread disposes the
							// dialog when it finishes.
							prc_btn.setEnabled(false);
							rtn_btn.setEnabled(false);

								/* スレッド起動 */
								new startPrint().start();
						}
					}
				} );
		}
		return prc_btn;
	}

	/************
	 *  戻るボタン
	 ************/
	private JButton getRtnbtn() {
		if ( rtn_btn == null )
		{
			rtn_btn = new JButton();
			rtn_btn.setBounds(180, 125, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);
                  rtn_btn.addActionListener(
                      new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e)
				{
					setVisible(false);
					dispose();
                           }
                    } );
               }
		return rtn_btn;
          }
     /**********
      * 表示項目・文字列
      **********/
	private void setItem()
	{
		lbl1 = new JLabel();
		lbl1.setBounds(40, 20, 220, 19);
		lbl1.setHorizontalAlignment(JLabel.CENTER);
		lbl1.setText("棚卸リストの出力を行います");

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
		lbl6.setBounds(230, 80, 20, 24);
		lbl6.setHorizontalAlignment(JLabel.CENTER);
		lbl6.setText("日");



		msg = new JLabel();
		msg.setBounds(40, 105, 220, 19);
		msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		msg.setForeground(java.awt.Color.red);
		msg.setText("");

		c.add(lbl1);
		c.add(lbl2);
		c.add(lbl3);
		c.add(lbl4);
		c.add(lbl5);
		c.add(lbl6);
		c.add(msg);
		// The text fields must be added here before readCntrol runs, since readCntrol writes into
		// them through the fields.
		c.add(getCmbsoko(), null);
		c.add(getTxtyy(), null);
		c.add(getTxtmm(), null);
		c.add(getTxtdd(), null);
		c.add(getPrcbtn(), null);
		c.add(getRtnbtn(), null);

		/* 条件制御マスタ */
		if (!readCntrol())
		{
			// This local String hides the static msg label within this block. On failure the date
			// fields stay empty, so startPrint's parseInt fails and the dialog closes without
			// printing.
			String msg = "条件マスタに在庫月次関連の情報がありません";

			/* メッセージ表示 */
			JOptionPane.showMessageDialog(null,
					msg,
					"確認",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	/***************************************
	* メソッド   ： readCntrol
	* ｺﾒﾝﾄ       ： 条件制御マスタ検索
	* 備考       ：
	***************************************/
	private boolean readCntrol()
	{
		boolean blnReturn = false;

		try
		{
			dbCntrol	= new DbCntrol() ;
			dtCntrol = null ;

			/* 条件マスタ検索 */
			dtCntrol = dbCntrol.readRandom_kbn("GETUZ", prgname);
			// A null result means no control row for this key, so false is returned and the date
			// fields are left empty.
			if( dtCntrol == null )
			{
				return blnReturn ;
			}

			/* 「YYMMDD」を「YY」「MM」「DD」に分割 */
			wk_yy = (dtCntrol.getInt("ct_tsimeymd") % 1000000) / 10000;
			wk_mm = (dtCntrol.getInt("ct_tsimeymd") % 10000) / 100;
			wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;

			txt_yy.setText(Integer.toString(wk_yy));
			txt_mm.setText(Integer.toString(wk_mm));
			txt_dd.setText(Integer.toString(wk_dd));

			blnReturn = true;
		}
		catch( SQLException e )
		{
			String msg = "データベース異常";

			/* ログ出力 */
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, including the early return on a null result.
			dbCntrol.closeDB(prgname);
		}

		return blnReturn;
	}

	/**********
	 * ｺﾝﾎﾞﾎﾞｯｸｽ 倉庫名
	 **********/
	private void setCboSokoname()
	{
		// Cleared first so that calling this again does not add duplicate warehouse names.
		cmb_soko.removeAllItems();

		GetCboSokoname getCboSokoname	= new GetCboSokoname();
		getCboSokoname = getCboSokoname.setCboSokoname();

		// All three collections come from the same helper call, so the display list and the two
		// maps stay consistent with one another.
		vecCmbSokoName	= getCboSokoname.getVecSokoname();
		hasCmbSokoCode	= getCboSokoname.getHasCmbSokoCode();
		hasCmbSokoName	= getCboSokoname.getHasCmbSokoName();

		for( int i = 0; i < vecCmbSokoName.size(); i++ )
		{
			cmb_soko.addItem(vecCmbSokoName.get(i));
		}
	}

	/****************************************
	* メソッド   ： checkItem
	* ｺﾒﾝﾄ       ： 名称マスタ検索
	* 備考       ：
	****************************************/
	private int checkItem()
	{
		try
		{
			dbSoknam	= new DbSoknam() ;
			dtSoknam = null ;

			/* 検索条件 */
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());

			/* 名称マスタ検索 */
		dtSoknam = dbSoknam.readRandom_code(wk_soko, prgname) ;
			// A missing row and a non-zero sk_tnaflg both return 1 after a message, which stops
			// the output.
			if( dtSoknam != null )
			{
				/* 棚卸ﾃﾞｰﾀ更新実行日 */
				if(dtSoknam.getInt("sk_tnaflg")!=0)
				{
					JOptionPane.showMessageDialog(null,
							"棚卸データ更新が実行されていません。",
							"",
							JOptionPane.ERROR_MESSAGE);
					return 1;
				}
			}
			else
			{
				JOptionPane.showMessageDialog(null,
						"名称マスタが存在しません。",
						"",
						JOptionPane.ERROR_MESSAGE);

				/* 検索ミスあり */
				return 1;
			}
		}
		catch( SQLException e )
		{
			String msg = "データベース異常";

			/* ログ出力 */
			this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();

			return 1;
		}
		finally
		{
			// Runs after every return above, including the early error returns.
			dbSoknam.closeDB(prgname);
		}

		// Only a check that completed without a database error reaches this line.
		return 0;
	}

	/*****************
	 * 印刷制御
	 *****************/
	class startPrint extends Thread
	{
		@Override
		public void run()
		{
			/* 指示された倉庫のデータで印刷ﾘｽﾄﾌｧｲﾙを作成 */
			/* 倉庫 */
			int wk_soko = hasCmbSokoName.get(cmb_soko.getSelectedItem());
			/* 倉庫表題 */
			String wk_sokoname = cmb_soko.getSelectedItem().toString();

			/* 日付 */
			int wk_yy;
			// These locals hide the fields of the same names; the values come from the displayed
			// text.
			int wk_mm;
			int wk_dd;
			// Parsing fails on empty text, as when readCntrol found no control row; the dialog is
			// then closed without printing.
			try
			{
				wk_yy = Integer.parseInt(txt_yy.getText());
				wk_mm = Integer.parseInt(txt_mm.getText());
				wk_dd = Integer.parseInt(txt_dd.getText());
			}
			catch (NumberFormatException e)
			{
				/* ウィンドウを閉じる */
				setVisible(false);
				dispose();
				return;
			}

			/* ﾜｰｸの倉庫ﾃﾞｰﾀ削除 */
			createTnadat(wk_soko);

			/* 対象ﾃﾞｰﾀの有無をﾁｪｯｸ */
			if (fileExists(wk_soko))
			{
				/* pdfﾌｧｲﾙ作成 */
				gyom3291PDFBox.dataPrint(wk_soko, wk_sokoname, wk_yy, wk_mm, wk_dd);
			}
			else
			{
				// Shown when fileExists finds no rows, including after a database error during the
				// check.
				JOptionPane.showMessageDialog(null,
						"対照データは存在しません。",
						"確認",
						JOptionPane.ERROR_MESSAGE);
			}

			/* ウィンドウを閉じる */
			setVisible(false);
			// Disposing ends the modal wait in the constructor, so the caller resumes after every
			// print attempt.
			dispose();
		}

		/***********
		 * ﾜｰｸﾌｧｲﾙ棚卸明細の倉庫ﾃﾞｰﾀ削除
		 ***********/
		public int createTnadat(int link_soko)
		{
			// Clears the wk_tnadat rows for the warehouse before the PDF is built, so that rows
			// from an earlier run are not carried over.
			String sqlQuery = "";

		try
		{
		      daoDelete	= new DaoDelete();

			sqlQuery = "" ;
			sqlQuery += " DELETE FROM wk_tnadat" ;
			sqlQuery += " WHERE" ;
			// The warehouse code is appended straight into the SQL text; it is an int taken from
			// the combo-box map.
			sqlQuery += "     to_soko = " + link_soko;

			daoDelete.dataDelete(sqlQuery, prgname);
		}
		catch( SQLException e )
		{
			String msg = "データベース異常" ;
		  
			/* ログ出力 */
			logWrite.logWrite( prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");

			e.printStackTrace();
		}
		finally
		{
			daoDelete.closeDB(prgname);
		}

		// Returns 0 whether the delete succeeded or failed; run ignores the value.
		return 0 ;
		}

		/********************
		 * 対象ﾃﾞｰﾀ存在ﾁｪｯｸ
		 ********************/
		private boolean fileExists(int pintsoko)
		{
			// Data is counted as present if at least one product row for the warehouse matches.
			int sv_soko = pintsoko;

		try
		{
			daoSelect	= new DaoSelect();
				rsSet = null ;

				String sqlQuery = "" ;

				sqlQuery += " SELECT";
				sqlQuery += " *";
				sqlQuery += " FROM";
				sqlQuery += " shonam_v";
				// The left join keeps product rows that have no shozan_m row for the same
				// warehouse and code.
				sqlQuery += " LEFT JOIN shozan_m ON shozan_m.sz_soko = shonam_v.sh_soko AND shozan_m.sz_code = shonam_v.sh_code";
				sqlQuery += " WHERE ";
				sqlQuery += "     shonam_v.sh_zaikbn = 0";
				sqlQuery += " AND shonam_v.sh_soko = " + sv_soko;
				sqlQuery += " AND shonam_v.sh_code <> 'ZEI'";

				// The rows are only tested for existence, so the result is capped at 10 rows.
				sqlQuery += " LIMIT 10";

				rsSet = daoSelect.readSequential(sqlQuery,prgname) ;
				// Any non-null result set is taken as data present; the rows themselves are not
				// read here.
				if(rsSet != null)
				{
				return true;
			}
		}
		catch( SQLException e )
		{
			String msg = "データベース異常" ;

			/* ログ出力 */
			logWrite.logWrite( prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(),"");

			e.printStackTrace();

			// On a database error the check reports that no data exists, so no PDF is created.
			return false;
		}
		finally
		{
			daoSelect.closeDB(prgname);
		}

			// Reached when readSequential returned null, which is treated as no target data.
			return false;
		}
	}
}
