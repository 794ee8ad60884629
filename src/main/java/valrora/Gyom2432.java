/*
 * Shows a supplier's payables balance and transaction lines for one monthly closing date in a
 * modal dialog built on a null layout. Entering a code or date field runs checkItem, then
 * startDisplay, then setGroup("G99"); Enter on the hidden spacer field clears everything and
 * returns to setGroup("G01"). startDisplay reads the supplier master and the balance table
 * sirkzn_m; when no balance row matches the date it falls back to calcSirzan, which rebuilds the
 * figures from ruisk_v detail rows, and then it lists those rows through setDisplay. setDisplay
 * fills a visible twelve-column table and a hidden two-column table row for row, and a click on
 * the visible table uses the hidden row at the same index to open an inquiry dialog. When the
 * caller is not "Gyom0001", the link parameters are loaded into the fields and shown at once with
 * input locked.
 */
package valrora;

import database.DaoSelect;
import database.DbCntrol;
import database.DbSirkzn;
import database.DbSirnam;

import inquiry.Gyom0130INQ;
import inquiry.Gyom0150INQ;
import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetKubun;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

//******************************************************************
//		取引推移照会
//******************************************************************
public class Gyom2432 extends JDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Passed as the caller name to every database open, read and close call and to logWrite.
	 */
	private String prgname = "Gyom2432";							//プログラム名
	
	/**
	 * Kept so the anonymous listeners can pass this dialog as the parent of the inquiry dialogs,
	 * because inside a listener `this` refers to the listener.
	 */
	private JDialog dialog = null;									//自身の呼び出し用

	private Container c=null;
	/**
	 * Holds the name of the input field that last gained focus. Each focusLost handler validates
	 * only while this still equals its own field's name, so checkItem ("enter") and the supplier
	 * button ("btnsrc") overwrite it to stop duplicate per-field checks while focus moves.
	 */
	private String itemName = null;
	/**
	 * Rebuilt by string concatenation of int values in startDisplay and calcSirzan, and passed to
	 * readSequential.
	 */
	private String sqlQuery = null;

	//リンクパラメータ
	private String sv_prg = null;									//リンク元PG
	/**
	 * sv_code, sv_yy, sv_mm and sv_dd are copied into the input fields only when sv_prg is not
	 * "Gyom0001".
	 */
	private int sv_code = 0;										//仕入先コード
	private int sv_yy = 0;											//処理年月日
	private int sv_mm = 0;											//処理年月日
	private int sv_dd = 0;											//処理年月日

	/**
	 * Either "G01" (condition input) or "G99" (result shown), passed to setGroup to choose which
	 * controls are usable.
	 */
	private String grp = null;
	private JButton rtn_btn = null;									//戻るボタン
	private JButton prt_btn = null;									//印刷ボタン
	private JButton src_btn = null;									//仕入先照会ボタン
	private JTable jTable1 = null;									//テーブル
	private JScrollPane jScrollPane1 = null;						//スクロール
	private DefaultTableModel model1;								//テーブルモデル
	/**
	 * The twelve column indexes here match the width settings in getJTable1 and the alignment
	 * switch in MyRenderer, so adding or moving a title means updating both.
	 */
	private String[] cname1 = {	"仕入日",							//テーブルタイトル
								"納品書",
								"伝票番号",
								"区分",
								"商品ｺｰﾄﾞ",
								"商品名",
								"型番・規格",
								"税区",
								"数量",
								"単位",
								"単価",
								"金額"
	};
	/**
	 * Placeholder row for the model constructor; clearTable removes it during setItem before
	 * anything is listed.
	 */
	private String[][] rowData1 = {{"","","","","","","","","","",""}};
	
	/**
	 * Never shown; each of its rows holds the slip number and kind label for the visible row at
	 * the same index, read back by the click handler.
	 */
	private JTable jTable2 = null;									//テーブル
	private JScrollPane jScrollPane2 = null;						//スクロール
	private DefaultTableModel model2;								//テーブルモデル
	private String[] cname2 = {	"管理番号",							//テーブルタイトル
								"区分"
	};
	private String[][] rowData2 = {{"",""}};

	/**
	 * Message line written by setRtnCode, checkSirnam, chkSime and startDisplay; an empty text
	 * means the last check passed.
	 */
	public static JLabel msg = null;
	/**
	 * Declared static, so all instances share one field reference; initClear nulls it so each
	 * dialog builds its own.
	 */
	private static JTextField txt_code = null;						//仕入先コード
	private JTextField txt_name = null;								//仕入先名
	private JTextField txt_simyy = null;							//計上処理年月日
	private JTextField txt_simmm = null;							//計上処理年月日
	private JTextField txt_simdd = null;							//計上処理年月日
	/**
	 * Zero-width field that takes focus after a result is shown, so the next Enter press lands on
	 * its clear-and-restart handler.
	 */
	private JTextField txt_ent = null;								//Enterスペーサー
	private JTextField txt_zenzan = null;							//前月繰越
	private JTextField txt_sihrai = null;							//当月支払
	private JTextField txt_kuriks = null;							//繰越額
	private JTextField txt_siire = null;							//当月仕入額
	private JTextField txt_henpin = null;							//当月返品額
	private JTextField txt_zeikin = null;							//当月消費税
	private JTextField txt_touzan = null;							//当月繰越
	
	private JLabel lbl_simymd = null;								//項目ラベル月次締日
	private JLabel lbl_zenzan = null;								//項目ラベル前月繰
	private JLabel lbl_sihrai = null;								//項目ラベル当月支
	private JLabel lbl_kuriks = null;								//項目ラベル繰越残
	private JLabel lbl_siire = null;								//項目ラベル仕入額
	private JLabel lbl_henpin = null;								//項目ラベル返品控
	private JLabel lbl_zeikin = null;								//項目ラベル消費税
	private JLabel lbl_touzan = null;								//項目ラベル当月繰

	/**
	 * Filled by chkSimymd and read afterwards by chkSime, which relies on chkSimymd having run
	 * first in checkItem.
	 */
	private int wk_yy;
	private int wk_mm;
	private int wk_dd;
	private int wk_ymd;

	/**
	 * Counts rows added by setDisplay; startDisplay resets it to 0 before each listing.
	 */
	private int row;												//行カウンター
	/**
	 * 0 when a balance row exists for exactly the closing date, 1 when the figures were
	 * recomputed; startDisplay uses it to pick which detail rows to list.
	 */
	private int sw_kzn = 0;

	/**
	 * Summary figures set either from the exact balance row in startDisplay or by calcSirzan, then
	 * formatted into the seven read-only fields.
	 */
	private int wk_zenzan = 0;										//前月繰越
	private int wk_sihrai = 0;										//当月支払
	private int wk_kuriks = 0;										//繰越額
	private int wk_siire = 0;										//当月仕入額
	private int wk_henpin = 0;										//当月返品額
	private int wk_zeikin = 0;										//消費税
	private int wk_touzan = 0;										//当月繰越

	/**
	 * Keys of the previously listed row; setDisplay compares against them to blank a repeated
	 * date, slip number and kind.
	 */
	private int ol_syuymd = 0;
	private int ol_nohymd = 0;
	private int ol_trikbn = 0;
	private String ol_denno = "";
	/**
	 * Set to true by chkSimymd and cleared only when the closing date was taken from the control
	 * row; startDisplay enables printing only while it is true.
	 */
	private boolean sw_prt = false;

	//インスタンス
	private DbCntrol			dbCntrol = null;
	/**
	 * Each query method creates new instances and closes them in its own finally block.
	 */
	private DbSirnam			dbSirnam = null;
	private DbSirkzn			dbSirkzn = null;
	private DaoSelect			daoSelect = null;

	private ResultSet		dtCntrol = null;
	private ResultSet		dtSirnam = null;
	private ResultSet		dtSirkzn = null;
	/**
	 * Current detail row from daoSelect; the loops treat null from readSequential or readNext as
	 * the end of the rows.
	 */
	private ResultSet		rsRuisk = null;					//集計用

	private EdtItem edtRtn = new EdtItem();							//項目編集
	private GetKubun getKubun = new GetKubun();						//区分取得
	private ItemCheck itemCheck = new ItemCheck();					//項目チェック
	private GetWindowSize size = new GetWindowSize();				//ウィンドウ・サイズ取得
	private LogWrite logWrite = new LogWrite();						//エラーログ

	private Gyom2432PDFBox gyom2432PDF = new Gyom2432PDFBox();		//帳票ＰＤＦ作成

	//******************************************************************
	//		コンストラクター
	//******************************************************************
	public Gyom2432(JDialog f, String title, boolean modal, String lnk_prg, int lnk_code, int lnk_yy, int lnk_mm, int lnk_dd)
	{
		//JDialog
		super(f, title, modal);

		// Saved for the listener code, which cannot use this to reach the dialog.
		dialog = this;			//自身のオブジェクトを保存

		// リンクパラメーターを格納
		sv_prg = lnk_prg;
		sv_code = lnk_code;
		sv_yy = lnk_yy;
		sv_mm = lnk_mm;
		sv_dd = lnk_dd;

		//ＯＳへあったルック＆フィールを設定
		SetLook setLook = new SetLook();
		// Applies the look-and-feel chosen in GyomCommon before any component is created, so the
		// components pick it up.
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
		
		// ウィンドウサイズを設定
		size = new GetWindowSize();
		// calcSize gets the base 1250 by 865 size and the OS name; index 0 of the result is used
		// as width and index 1 as height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 1250, 865);
		setSize(dimension[0], dimension[1]);
		
		// ウィンドウを画面の中央に配置
		setLocationRelativeTo(null);

		//フレームに初期配置を登録する
		c = getContentPane();
		c.setBackground(new Color(240,255,240));
		// With no layout manager, every component below is placed only by its setBounds call.
		c.setLayout(null);

		//変数のクリア
		initClear();

		// Starts empty rather than null, because the focusLost handlers call itemName.equals and
		// would throw on null.
		itemName = "";
		setItem();
		// For a modal dialog this call blocks until the return button disposes the dialog, so the
		// caller resumes only after the dialog is closed.
		setVisible(true);
	}
	//******************************************************************
	//		終了ボタン入力処理
	//******************************************************************
	private JButton getRtn_btn()
	{
		// Created once on the first call; setItem and the other methods then reach it through the
		// field.
		if (rtn_btn == null)
		{
			rtn_btn = new JButton();															//終了ボタン
			rtn_btn.setBounds(1130, 10, 100, 30);
			rtn_btn.setText("戻　る");
			rtn_btn.setFocusable(false);														//フォーカス禁止
			rtn_btn.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{																			//ボタン入力時
						// Hiding and then disposing releases the dialog and lets the blocked
						// setVisible call in the constructor return.
						setVisible(false);														//画面非表示
						dispose();																//終了
					}
				}
			);
		}
		return rtn_btn;
	}
	//******************************************************************
	//		印刷ボタン入力処理
	//******************************************************************
	private JButton getPrt_btn()
	{
		if (prt_btn == null)
		{
			prt_btn = new JButton();															//印刷ボタン
			prt_btn.setBounds(930, 10, 100, 30);
			prt_btn.setText("印　刷");
			prt_btn.setFocusable(false);														//フォーカス禁止
			prt_btn.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{																			//ボタン入力時

						// The print keys are read again from the field texts at click time; the
						// button is enabled only by startDisplay, after those fields hold numbers.
						int wk_code = Integer.parseInt(txt_code.getText());
						int wk_yy = Integer.parseInt(txt_simyy.getText());
						int wk_mm = Integer.parseInt(txt_simmm.getText());
						int wk_dd = Integer.parseInt(txt_simdd.getText());

						// Hands the code and two-digit year, month and day to the PDF class; the
						// year is passed without the 2000 offset used for the queries.
						gyom2432PDF.dataPrint(wk_code, wk_yy, wk_mm, wk_dd);							//印刷処理(ＰＤＦ作成)
					}
				}
			);
		}
		return prt_btn;
	}
	//******************************************************************
	//		仕入先照会ボタン入力処理
	//******************************************************************
	private JButton getSrc_btn()
	{
		if (src_btn == null)
		{
			src_btn = new JButton();															//仕入先照会ボタン
			src_btn.setBounds(20, 50, 299, 19);
			src_btn.setText("仕　入　先");
			src_btn.setFocusable(false);														//フォーカス禁止
			src_btn.addActionListener(
				new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{																			//ボタン入力時
						// Stops txt_code's focusLost from running chkSrcode when the modal inquiry
						// dialog takes focus.
						itemName = "btnsrc";
						// The inquiry dialog is modal, so the next line runs only after it closes,
						// and it reads the code left in the static Gyom0220INQ.sv_srcode.
						new Gyom0220INQ(dialog,"仕入先照会(Gyom0220INQ)", true);
						txt_code.setText(Gyom0220INQ.sv_srcode);
						// Returning focus to the code field runs its focusGained handler, which
						// sets itemName back to "txt_code" so later focus loss validates again.
						txt_code.requestFocusInWindow();
					}
				}
			);
		}
		return src_btn;
	}
	//******************************************************************
	//		スクロールパネルインスタンス生成
	//******************************************************************
	private JScrollPane getJScrollPane1()
	{
		if (jScrollPane1 == null)
		{
			jScrollPane1 = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
										  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// The table area starts below the message line at y 95 and fills the lower part of the
			// 1250 by 865 window.
			jScrollPane1.setBounds(20, 115, 1210, 700);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}
	//******************************************************************
	//		明細テーブルインスタンス生成
	//******************************************************************
	private JTable getJTable1()
	{
		if (jTable1 == null)
		{
			// Every cell returns false from isCellEditable, so the table is display-only and
			// clicks serve only to select a row.
			model1 = new DefaultTableModel(rowData1, cname1)									//テーブルモデルインスタンス生成
			{
				private static final long serialVersionUID = 1L;								//セルの編集抑制
				@Override
				public boolean isCellEditable(int row,int column)
				{
					return false;
				}
			};
			jTable1 = new JTable(model1);														//テーブルインスタンス生成
			JTableHeader jHeader = jTable1.getTableHeader();									//テーブルヘッダー・ロック
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable1.setRowHeight(20);															//行間隔設定
			// With auto-resize off, the preferred widths below are kept and a horizontal scroll
			// bar appears when their total exceeds the viewport.
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);									//横スクロール可能
			jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);						//選択方法は一行づつ

			//ヘッダー幅設定
			jTable1.getColumnModel().getColumn(0).setPreferredWidth(50);						//仕入日
			jTable1.getColumnModel().getColumn(1).setPreferredWidth(50);						//納品書
			jTable1.getColumnModel().getColumn(2).setPreferredWidth(100);						//伝票番号
			jTable1.getColumnModel().getColumn(3).setPreferredWidth(40);						//区分
			jTable1.getColumnModel().getColumn(4).setPreferredWidth(150);						//商品コード
			jTable1.getColumnModel().getColumn(5).setPreferredWidth(250);						//商品名
			jTable1.getColumnModel().getColumn(6).setPreferredWidth(220);						//型番・規格
			jTable1.getColumnModel().getColumn(7).setPreferredWidth(70);						//税区
			jTable1.getColumnModel().getColumn(8).setPreferredWidth(70);						//数量
			jTable1.getColumnModel().getColumn(9).setPreferredWidth(40);						//単位
			jTable1.getColumnModel().getColumn(10).setPreferredWidth(70);						//単価
			jTable1.getColumnModel().getColumn(11).setPreferredWidth(80);						//金額

			//各種フォーマット処理
			jTable1.setFocusable(false);

			//テーブルクリック入力
			jTable1.addMouseListener(
				new MouseAdapter()
				{
					@Override
					public void mouseClicked(MouseEvent e)
					{
						// getSelectedRow returns -1 when no row is selected, and then nothing is
						// opened.
						int i = jTable1.getSelectedRow();
						if(i != -1)
						{
							// Reads the hidden table at the same index, which works because
							// setDisplay always adds one row to each model and clearTable empties
							// both.
							String wk_denno = String.valueOf(jTable2.getValueAt(i, 0)).trim();
							String wk_kbn = String.valueOf(jTable2.getValueAt(i, 1)).trim();
							try 
							{
								String sv_denno = wk_denno;
								String sv_kbn = wk_kbn;
								// The kind label comes from index 2 of GetKubun.getShowSign; the
								// label "出金" opens Gyom0150INQ, and any other label opens
								// Gyom0130INQ with the same slip number.
								if (sv_kbn.equals("出金"))
								{
									new Gyom0150INQ(dialog, "出金照会(Gyom0150INQ)", true, sv_denno);
								}
								else
								{
									new Gyom0130INQ(dialog, "仕入照会(Gyom0130INQ)", true, sv_denno);
								}
							} catch (NumberFormatException e1)
							{
							}

						}
					}
				}
			);

		}
		return jTable1;
	}
	//******************************************************************
	//		スクロールパネルインスタンス生成
	//******************************************************************
	private JScrollPane getJScrollPane2()
	{
		if (jScrollPane2 == null)
		{
			jScrollPane2 = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
										  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Sits over the right side of the visible table but is never shown, since the pane and
			// its table are both set invisible.
			jScrollPane2.setBounds(1010, 115, 115, 700);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}
	//******************************************************************
	//		管理用テーブルインスタンス生成
	//******************************************************************
	private JTable getJTable2()
	{
		if (jTable2 == null)
		{
			model2 = new DefaultTableModel(rowData2, cname2)									//テーブルモデルインスタンス生成
			{
				private static final long serialVersionUID = 1L;								//セルの編集抑制
				@Override
				public boolean isCellEditable(int row,int column)
				{
					return false;
				}
			};
			jTable2 = new JTable(model2);														//テーブルインスタンス生成
			jTable2.setRowHeight(20);															//行間隔設定
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);									//横スクロール可能

			//ヘッダー幅設定
			jTable2.getColumnModel().getColumn(0).setPreferredWidth(80);						//管理番号
			jTable2.getColumnModel().getColumn(1).setPreferredWidth(35);						//区分

			jTable2.setVisible(false);
		}
		return jTable2;
	}
	//******************************************************************
	//		仕入先コードインスタンス生成
	//******************************************************************
	private JTextField getTxt_code()
	{
		if (txt_code == null)
		{
			txt_code = new JTextField();
			txt_code.setBounds(20, 70, 49, 24);
			txt_code.enableInputMethods(false);
			txt_code.setHorizontalAlignment(JTextField.RIGHT);
			txt_code.addKeyListener(
				new KeyAdapter()
				{
					@Override
					public void keyPressed(KeyEvent e)
					{
						// Enter on any of the four input fields runs the whole checkItem chain,
						// and on success lists the data and moves to the result group.
						if (e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							if (checkItem() == 0)
							{
								startDisplay();
								// "G99" locks the inputs and moves focus to the spacer field, so
								// the next Enter clears the screen.
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			);
			txt_code.addFocusListener(
				new FocusAdapter()
				{
					@Override
					public void focusGained(FocusEvent e)
					{
						itemName = "txt_code";
						// The supplier button is enabled only while the code field has focus and
						// is disabled again on focus loss.
						src_btn.setEnabled(true);

						txt_code.setBackground(new Color(255,255,  0));
						txt_code.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e)
					{
						txt_code.setBackground(new Color(255,255,255));
						src_btn.setEnabled(false);
						// Skipped when checkItem or the supplier button has changed itemName, so
						// chkSrcode is not run twice or while the inquiry dialog is open.
						if(itemName.equals("txt_code"))
						{
							chkSrcode();
						}
					}
				}
			);
		}
		return txt_code;
	}
	//******************************************************************
	//		仕入先名インスタンス生成
	//******************************************************************
	private JTextField getTxt_name()
	{
		if (txt_name == null)
		{
			txt_name = new JTextField();
			txt_name.setBounds(70, 70, 249, 24);
			// Filled by checkSirnam and startDisplay from sr_name; not focusable, so it cannot be
			// edited.
			txt_name.setFocusable(false);
		}
		return txt_name;
	}
	//******************************************************************
	//		計上処理年月日年インスタンス生成
	//******************************************************************
	private JTextField getTxt_simyy()
	{
		if (txt_simyy == null)
		{
			txt_simyy = new JTextField();
			txt_simyy.setBounds(320, 70, 29, 24);
			txt_simyy.enableInputMethods(false);
			txt_simyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_simyy.addKeyListener(
				new KeyAdapter()
				{
					@Override
					public void keyPressed(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							if (checkItem() == 0)
							{
								startDisplay();
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			);
			txt_simyy.addFocusListener(
				new FocusAdapter()
				{
					@Override
					public void focusGained(FocusEvent e)
					{
						// Marks this field as current so its focusLost runs chkSimyy; the month
						// and day fields do the same with their own checks.
						itemName = "txt_simyy";
						txt_simyy.setBackground(new Color(255,255,  0));
						txt_simyy.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e)
					{
						txt_simyy.setBackground(new Color(255,255,255));
						if(itemName.equals("txt_simyy"))
						{
							chkSimyy();
						}
					}
				}
			);
		}
		return txt_simyy;
	}
	//******************************************************************
	//		計上処理年月日月インスタンス生成
	//******************************************************************
	private JTextField getTxt_simmm()
	{
		if (txt_simmm == null)
		{
			txt_simmm = new JTextField();
			txt_simmm.setBounds(350, 70, 29, 24);
			txt_simmm.enableInputMethods(false);
			txt_simmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_simmm.addKeyListener(
				new KeyAdapter()
				{
					@Override
					public void keyPressed(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							if (checkItem() == 0)
							{
								startDisplay();
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			);
			txt_simmm.addFocusListener(
				new FocusAdapter()
				{
					@Override
					public void focusGained(FocusEvent e)
					{
						itemName = "txt_simmm";
						txt_simmm.setBackground(new Color(255,255,  0));
						txt_simmm.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e)
					{
						txt_simmm.setBackground(new Color(255,255,255));
						if(itemName.equals("txt_simmm"))
						{
							chkSimmm();
						}
					}
				}
			);
		}
		return txt_simmm;
	}
	//******************************************************************
	//		計上処理年月日日インスタンス生成
	//******************************************************************
	private JTextField getTxt_simdd()
	{
		if (txt_simdd == null)
		{
			txt_simdd = new JTextField();
			txt_simdd.setBounds(380, 70, 29, 24);
			txt_simdd.enableInputMethods(false);
			txt_simdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_simdd.addKeyListener(
				new KeyAdapter()
				{
					@Override
					public void keyPressed(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							if (checkItem() == 0)
							{
								startDisplay();
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			);
			txt_simdd.addFocusListener(
				new FocusAdapter()
				{
					@Override
					public void focusGained(FocusEvent e)
					{
						itemName = "txt_simdd";
						txt_simdd.setBackground(new Color(255,255,  0));
						txt_simdd.selectAll();
					}
					@Override
					public void focusLost(FocusEvent e)
					{
						txt_simdd.setBackground(new Color(255,255,255));
						if(itemName.equals("txt_simdd"))
						{
							chkSimdd();
						}
					}
				}
			);
		}
		return txt_simdd;
	}
	//******************************************************************
	//		Enterスペーサーインスタンス生成
	//******************************************************************
	private JTextField getTxt_ent()
	{
		if (txt_ent == null)
		{
			txt_ent = new JTextField();
			// A width of 0 hides the field while it can still take focus and key events.
			txt_ent.setBounds(1230, 10, 0, 24);
			txt_ent.setBackground(new Color(204,255,204));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(
				new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_ENTER)
						{
							// clearTable blanks the code and date fields as well as both tables,
							// so the user starts a new search from empty fields.
							clearTable();
							//条件入力に遷移
							grp = "G01";
							setGroup(grp);
						}
					}
				}
			);
		}
		return txt_ent;
	}
	//******************************************************************
	//		前月繰りインスタンス生成
	//******************************************************************
	private JTextField getTxt_zenzan()
	{
		if (txt_zenzan == null)
		{
			txt_zenzan = new JTextField();
			txt_zenzan.setBounds(670, 70, 79, 24);
			txt_zenzan.setHorizontalAlignment(JTextField.RIGHT);
			txt_zenzan.setFocusable(false);
		}
		return txt_zenzan;
	}
	//******************************************************************
	//		当月支払インスタンス生成
	//******************************************************************
	private JTextField getTxt_sihrai()
	{
		if (txt_sihrai == null)
		{
			txt_sihrai = new JTextField();
			txt_sihrai.setBounds(750, 70, 79, 24);
			txt_sihrai.setHorizontalAlignment(JTextField.RIGHT);
			txt_sihrai.setFocusable(false);
		}
		return txt_sihrai;
	}
	//******************************************************************
	//		繰越残インスタンス生成
	//******************************************************************
	private JTextField getTxt_kuriks()
	{
		if (txt_kuriks == null)
		{
			txt_kuriks = new JTextField();
			txt_kuriks.setBounds(830, 70, 79, 24);
			txt_kuriks.setHorizontalAlignment(JTextField.RIGHT);
			txt_kuriks.setFocusable(false);
		}
		return txt_kuriks;
	}
	//******************************************************************
	//		当月仕入額インスタンス生成
	//******************************************************************
	private JTextField getTxt_siire()
	{
		if (txt_siire == null)
		{
			txt_siire = new JTextField();
			txt_siire.setBounds(910, 70, 79, 24);
			txt_siire.setHorizontalAlignment(JTextField.RIGHT);
			txt_siire.setFocusable(false);
		}
		return txt_siire;
	}
	//******************************************************************
	//		当月返品控インスタンス生成
	//******************************************************************
	private JTextField getTxt_henpin()
	{
		if (txt_henpin == null)
		{
			txt_henpin = new JTextField();
			txt_henpin.setBounds(990, 70, 79, 24);
			txt_henpin.setHorizontalAlignment(JTextField.RIGHT);
			txt_henpin.setFocusable(false);
		}
		return txt_henpin;
	}
	//******************************************************************
	//		消費税インスタンス生成
	//******************************************************************
	private JTextField getTxt_zeikin()
	{
		if (txt_zeikin == null)
		{
			txt_zeikin = new JTextField();
			txt_zeikin.setBounds(1070, 70, 79, 24);
			txt_zeikin.setHorizontalAlignment(JTextField.RIGHT);
			txt_zeikin.setFocusable(false);
		}
		return txt_zeikin;
	}
	//******************************************************************
	//		当月繰越インスタンス生成
	//******************************************************************
	private JTextField getTxt_touzan()
	{
		if (txt_touzan == null)
		{
			txt_touzan = new JTextField();
			txt_touzan.setBounds(1150, 70, 79, 24);
			txt_touzan.setHorizontalAlignment(JTextField.RIGHT);
			txt_touzan.setFocusable(false);
		}
		return txt_touzan;
	}

	//******************************************************************
	//		各項全クリア
	//******************************************************************
	private void initClear()
	{
		// The getters create a component only when its field is null, so nulling these forces new
		// text fields; this matters most for the static txt_code, which could otherwise still hold
		// an earlier instance's field.
		txt_code = null;
		txt_name = null;
		txt_simyy = null;
		txt_simmm = null;
		txt_simdd = null;
		txt_ent = null;
		txt_zenzan = null;
		txt_sihrai = null;
		txt_kuriks = null;
		txt_siire = null;
		txt_henpin = null;
		txt_zeikin = null;
		txt_touzan = null;
	}
	//******************************************************************
	//		項目のセット
	//******************************************************************
	private void setItem()
	{
		//ラベル作成
		lbl_simymd = new JLabel();
		// Each label sits at y 50, directly above its field at y 70, with the same x position and
		// width.
		lbl_simymd.setBounds(320, 50, 89, 19);
		lbl_simymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_simymd.setBackground(new Color(230,230,230));
		lbl_simymd.setOpaque(true);
		lbl_simymd.setBorder(new LineBorder(Color.BLACK));
		lbl_simymd.setText("月次締日");

		lbl_zenzan = new JLabel();
		lbl_zenzan.setBounds(670, 50, 79, 19);
		lbl_zenzan.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zenzan.setBackground(new Color(230,230,230));
		lbl_zenzan.setOpaque(true);
		lbl_zenzan.setBorder(new LineBorder(Color.BLACK));
		lbl_zenzan.setText("前月買掛残");

		lbl_sihrai = new JLabel();
		lbl_sihrai.setBounds(750, 50, 79, 19);
		lbl_sihrai.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_sihrai.setBackground(new Color(230,230,230));
		lbl_sihrai.setOpaque(true);
		lbl_sihrai.setBorder(new LineBorder(Color.BLACK));
		lbl_sihrai.setText("当月出金額");

		lbl_kuriks = new JLabel();
		lbl_kuriks.setBounds(830, 50, 79, 19);
		lbl_kuriks.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_kuriks.setBackground(new Color(230,230,230));
		lbl_kuriks.setOpaque(true);
		lbl_kuriks.setBorder(new LineBorder(Color.BLACK));
		lbl_kuriks.setText("繰越額");

		lbl_siire = new JLabel();
		lbl_siire.setBounds(910, 50, 79, 19);
		lbl_siire.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_siire.setBackground(new Color(230,230,230));
		lbl_siire.setOpaque(true);
		lbl_siire.setBorder(new LineBorder(Color.BLACK));
		lbl_siire.setText("仕入額");

		lbl_henpin = new JLabel();
		lbl_henpin.setBounds(990, 50, 79, 19);
		lbl_henpin.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_henpin.setBackground(new Color(230,230,230));
		lbl_henpin.setOpaque(true);
		lbl_henpin.setBorder(new LineBorder(Color.BLACK));
		lbl_henpin.setText("返品値引額");

		lbl_zeikin = new JLabel();
		lbl_zeikin.setBounds(1070, 50, 79, 19);
		lbl_zeikin.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_zeikin.setBackground(new Color(230,230,230));
		lbl_zeikin.setOpaque(true);
		lbl_zeikin.setBorder(new LineBorder(Color.BLACK));
		lbl_zeikin.setText("消費税");

		lbl_touzan = new JLabel();
		lbl_touzan.setBounds(1150, 50, 79, 19);
		lbl_touzan.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_touzan.setBackground(new Color(230,230,230));
		lbl_touzan.setOpaque(true);
		lbl_touzan.setBorder(new LineBorder(Color.BLACK));
		lbl_touzan.setText("当月買掛残");

		//エラーメッセセージ
		msg = new JLabel();
		// The message line sits just under the code and date fields and above the tables.
		msg.setBounds(20,95,300,19);
		msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		msg.setForeground(Color.red);
		msg.setText("");

		//フレームに部品を登録する
		c.add(getJScrollPane1(), null);
		// The second pane is added, hidden, so the parallel model2 exists for setDisplay and
		// clearTable.
		c.add(getJScrollPane2(), null);
		c.add(lbl_simymd);
		c.add(lbl_zenzan);
		c.add(lbl_sihrai);
		c.add(lbl_kuriks);
		c.add(lbl_siire);
		c.add(lbl_henpin);
		c.add(lbl_zeikin);
		c.add(lbl_touzan);
		c.add(msg);

		// The button getters run here, before clearTable, lockAll and setGroup dereference
		// rtn_btn, prt_btn and src_btn below.
		c.add(getRtn_btn(), null);
		c.add(getPrt_btn(), null);
		c.add(getSrc_btn(), null);

		// The field getters run here; clearTable, right after, calls setText on these fields, so
		// they must exist first.
		c.add(getTxt_code(), null);
		c.add(getTxt_name(), null);
		c.add(getTxt_simyy(), null);
		c.add(getTxt_simmm(), null);
		c.add(getTxt_simdd(), null);
		c.add(getTxt_ent(), null);
		c.add(getTxt_zenzan(), null);
		c.add(getTxt_sihrai(), null);
		c.add(getTxt_kuriks(), null);
		c.add(getTxt_siire(), null);
		c.add(getTxt_henpin(), null);
		c.add(getTxt_zeikin(), null);
		c.add(getTxt_touzan(), null);

		//テーブルクリア
		clearTable();

		// Opened from "Gyom0001", the dialog waits for input; from any other caller it shows the
		// linked supplier and date directly.
		if(sv_prg.equals("Gyom0001"))
		{	//メニューから呼ばれた場合
			//画面表示パターン設定
			grp = "G01";	//条件入力
			setGroup(grp);
		}
		else
		{	//画面から呼ばれた場合
			//画面表示パターン設定
			grp = "G01";	//条件入力
			// Only the return button is re-enabled, and setGroup is not called here, so the inputs
			// stay unfocusable and the link values cannot be changed.
			lockAll();
			rtn_btn.setEnabled(true);
			txt_code.setText(Integer.toString(sv_code));
			txt_simyy.setText(Integer.toString(sv_yy));
			txt_simmm.setText(Integer.toString(sv_mm));
			txt_simdd.setText(Integer.toString(sv_dd));

			// chkSrcode fills the supplier name or shows an error, and startDisplay runs whatever
			// it returns.
			chkSrcode();
			startDisplay();
		}
	}
	//******************************************************************
	//		全ロケート禁止
	//******************************************************************
	private void lockAll()
	{
		// The print button is not touched here; setGroup("G01") disables it and startDisplay sets
		// it after a search.
		rtn_btn.setEnabled(false);
		src_btn.setEnabled(false);
		txt_code.setFocusable(false);
		txt_simyy.setFocusable(false);
		txt_simmm.setFocusable(false);
		txt_simdd.setFocusable(false);
		txt_ent.setFocusable(false);

		rtn_btn.setFocusable(false);
		src_btn.setFocusable(false);
	}
	//******************************************************************
	//		画面グループ設定
	//******************************************************************
	private void setGroup(String grp)
	{
		// Every group starts from the fully locked state, and only the controls listed for that
		// group are enabled again.
		lockAll();

		//条件入力
		//************************
		if(grp.equals("G01"))
		{
			//ボタン禁止解除
			rtn_btn.setEnabled(true);
			src_btn.setEnabled(true);
			// Printing stays off during input until startDisplay decides from sw_prt.
			prt_btn.setEnabled(false);
			//項目禁止解除
			txt_code.setFocusable(true);
			txt_simyy.setFocusable(true);
			txt_simmm.setFocusable(true);
			txt_simdd.setFocusable(true);
			//
			txt_code.requestFocusInWindow();
		}

		//処理完了
		//************************
		if(grp.equals("G99"))
		{
			//ボタン禁止解除
			rtn_btn.setEnabled(true);
			//項目禁止解除
			txt_ent.setFocusable(true);
			//
			txt_ent.requestFocusInWindow();
		}
	}
	//******************************************************************
	//		エラー処理
	//******************************************************************
	private int setRtnCode(ItemCheck lnkobj)
	{
		// Turns an ItemCheck result into 0 or 1 and shows its message on failure or clears msg on
		// success, so each check both reports and displays its result.
		int rtncode = 0;
		if(lnkobj.getRtncode() == 0)
		{
			msg.setText("");
			rtncode = 0;
		}
		else
		{
			msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	//******************************************************************
	//		仕入先コードチェック
	//******************************************************************
	private int chkSrcode()
	{
		// An empty code is an error here, unlike the date parts, which may be left blank.
		if(txt_code.getText().length() != 0)						//未入力以外ではエラーチェック
		{
			// checkIntPls6 validates the text under the label "仕入先コード"; a failure leaves its
			// message on msg.
			if(setRtnCode(itemCheck.checkIntPls6(txt_code.getText(),"仕入先コード")) != 0)
			{
				return 1;
			}
			// The parse runs only after checkIntPls6 returned 0; a missing master record returns 1
			// with checkSirnam's message left on msg.
			if(checkSirnam(Integer.parseInt(txt_code.getText())) == false)			//マスターに存在しない場合
			{
				return 1;
			}
			//エラーなしで帰る機能下位処理のリターンコードをクリア
			itemCheck = new ItemCheck(0,"");			//リターンコード=0
			// A fresh ItemCheck with code 0 and an empty message clears any message left by an
			// earlier failed check.
			setRtnCode(itemCheck);
			return 0;
		}
		else													//未入力時のエラー処理
		{
			// Builds the required-entry error directly instead of asking ItemCheck to check the
			// text.
			itemCheck = new ItemCheck(1,"仕入先コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	//******************************************************************
	//		仕入先マスター存在チェック
	//******************************************************************
	private boolean checkSirnam(int pintSircd)
	{
		// Returns true and fills the name only when readRandom_code returns a row; null sets the
		// not-registered message and a SQLException is logged, both leaving false.
		boolean blnReturn = false;
		try
		{
			dbSirnam = new DbSirnam();

			dtSirnam = null;
			dtSirnam = dbSirnam.readRandom_code(pintSircd,prgname);

			if(dtSirnam != null)
			{
				txt_name.setText(dtSirnam.getString("sr_name"));
				blnReturn = true;
			}
			else
			{
				msg.setText("仕入先　未登録");
			}
		}
		catch(SQLException e)
		{
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),(e.getClass().getName()),(e.getMessage()),"");
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, including after a SQLException, so the connection opened by new
			// DbSirnam is always released.
			dbSirnam.closeDB(prgname);
		}
		return blnReturn;
	}
	//******************************************************************
	//		月次締日年エラーチェック
	//******************************************************************
	private int chkSimyy()
	{
		// A blank year is accepted here; chkSimymd later fills it from the control table when all
		// three parts are blank.
		if(txt_simyy.getText().length() != 0)						//未入力以外ではエラーチェック
		{
			if(setRtnCode(
					itemCheck.checkYear(txt_simyy.getText(),"年")) != 0)
			{
				return 1;
			}
		}
		//エラーなしで帰る機能下位処理のリターンコードをクリア
		itemCheck = new ItemCheck(0,"");			//リターンコード=0
		setRtnCode(itemCheck);
		return 0;
	}

	//******************************************************************
	//		月次締日月エラーチェック
	//******************************************************************
	private int chkSimmm()
	{
		if(txt_simmm.getText().length() != 0)						//未入力以外ではエラーチェック
		{
			if(setRtnCode(
					itemCheck.checkMonth(txt_simmm.getText(),"月")) != 0)
			{
				return 1;
			}
		}
		//エラーなしで帰る機能下位処理のリターンコードをクリア
		itemCheck = new ItemCheck(0,"");			//リターンコード=0
		setRtnCode(itemCheck);
		return 0;
	}
	//******************************************************************
	//		月次締日日エラーチェック
	//******************************************************************
	private int chkSimdd()
	{
		if(txt_simdd.getText().length() != 0)						//未入力以外ではエラーチェック
		{
			if(setRtnCode(
					itemCheck.checkDay(txt_simdd.getText(),"日")) != 0)
			{
				return 1;
			}
		}
		//エラーなしで帰る機能下位処理のリターンコードをクリア
		itemCheck = new ItemCheck(0,"");			//リターンコード=0
		setRtnCode(itemCheck);
		return 0;
	}
	//******************************************************************
	//		月次締日年月日エラーチェック
	//******************************************************************
	private int chkSimymd()
	{
		// Each part falls back to 0 on a blank or non-numeric text, so all three reading 0 is the
		// signal to take the default closing date.
		wk_yy = 0;
		try
		{
			wk_yy = Integer.parseInt(txt_simyy.getText());
		}
		catch (NumberFormatException e)
		{

		}
		wk_mm = 0;
		try
		{
			wk_mm = Integer.parseInt(txt_simmm.getText());
		}
		catch (NumberFormatException e)
		{

		}
		wk_dd = 0;
		try
		{
			wk_dd = Integer.parseInt(txt_simdd.getText());
		}
		catch (NumberFormatException e)
		{

		}

		// Assumed to be a user-entered date; cleared below only when the date comes from the
		// control row.
		sw_prt = true;

		// All three must be zero; a partly filled date is not completed and goes straight to
		// checkYmd.
		if(wk_yy == 0 && wk_mm== 0 && wk_dd == 0)					//未入力の場合
		{
			try
			{
				dbCntrol = new DbCntrol();

				dtCntrol = null;
				// Reads the control row with key "GETUS" and treats a null result as not found, in
				// which case the parts stay 0.
				dtCntrol = dbCntrol.readRandom_kbn("GETUS",prgname);

				if(dtCntrol != null)
				{
					// ct_tsimeymd is read as an eight-digit yyyymmdd value: the remainder by
					// 1000000 drops the century and dividing by 10000 leaves the two-digit year,
					// the remainder by 10000 divided by 100 gives the month, and the remainder by
					// 100 gives the day, so a value ending in 1231 yields month 12 and day 31.
					wk_yy = dtCntrol.getInt("ct_tsimeymd") % 1000000 /10000;
					wk_mm = dtCntrol.getInt("ct_tsimeymd") % 10000 /100;
					wk_dd = dtCntrol.getInt("ct_tsimeymd") % 100;

					txt_simyy.setText(Integer.toString(wk_yy));
					txt_simmm.setText(Integer.toString(wk_mm));
					txt_simdd.setText(Integer.toString(wk_dd));

					// Printing is disabled for a date taken from the control row instead of one
					// entered by hand.
					sw_prt = false;
				}
			}
			catch(SQLException e)
			{
				String msg = "データベース異常";
				logWrite.logWrite(prgname,msg,e.getStackTrace(),(e.getClass().getName()),(e.getMessage()),"");
				e.printStackTrace();
			}
			finally
			{
				dbCntrol.closeDB(prgname);
			}
		}

		// Packs the parts as year times 10000 plus month times 100 plus day, with the two-digit
		// year offset by 2000; when all parts stayed 0, checkYmd receives "20000000".
		wk_ymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;
		String strymd  = Integer.toString(wk_ymd);

		// The full yyyymmdd string is checked as one date under the label "入力年月日".
		if(setRtnCode(
				itemCheck.checkYmd(strymd,"入力年月日")) != 0)
		{
			return 1;
		}
		//エラーなしで帰る機能下位処理のリターンコードをクリア
		itemCheck = new ItemCheck(0,"");			//リターンコード=0
		setRtnCode(itemCheck);
		return 0;
	}

	//******************************************************************
	//		当月末日エラーチェック
	//******************************************************************
	private int chkSime()
	{
		// Checks the entered day against the closing day stored in the "COP" control row, using
		// wk_yy, wk_mm and wk_dd set by chkSimymd.
		int wk_kesn = 0;
		int wk_ksnmm = 0;
		int wk_ksndd = 0;
		int sw_matu = 0;
		try
		{
			dbCntrol = new DbCntrol();

			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("COP",prgname);

			// With no control row the check passes; the return still runs the finally block that
			// closes dbCntrol.
			if(dtCntrol == null)
			{
				return 0;
			}

			// ct_kesn is read as month times 100 plus day, so 320 gives month 3 and day 20, and
			// 331 gives month 3 and day 31.
			wk_kesn = dtCntrol.getInt("ct_kesn");
			wk_ksnmm = wk_kesn /100; 		//月
			wk_ksndd = wk_kesn %100;		//日

			// Becomes 1 when the stored day is the last day of its stored month, meaning the
			// closing is month-end.
			sw_matu = 0;
			if(wk_ksnmm == 1 ||	//月末日の判定
					wk_ksnmm == 3 ||
					wk_ksnmm == 5 ||
					wk_ksnmm == 7 ||
					wk_ksnmm == 8 ||
					wk_ksnmm == 10 ||
					wk_ksnmm == 12)
			{
				if(wk_ksndd == 31)
				{
					sw_matu = 1;
				}
			}
			if(wk_ksnmm == 4 ||	//月末日の判定
					wk_ksnmm == 6 ||
					wk_ksnmm == 9 ||
					wk_ksnmm == 11)
			{
				if(wk_ksndd == 30)
				{
					sw_matu = 1;
				}
			}

			if(wk_ksnmm == 2 )
			{
				// The leap-year rule is applied to wk_yy as chkSimymd stored it, the two-digit
				// year without the 2000 offset.
				if(wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0))
				{
					if(wk_ksndd == 29)
					{
						sw_matu = 1;		//閏年の29日
					}
				}
				else
				{
					if(wk_ksndd == 28)
					{
						sw_matu = 1;
					}
				}
			}

			// For a fixed closing day, such as 320, the entered day must equal it, 20 in any
			// month.
			if(sw_matu == 0)
			{					//月末日ではない場合
				if(wk_dd != wk_ksndd)
				{
					msg.setText("月次締日入力エラー");
					return 1;
				}
				else
				{
					return 0;
				}
			}
			else
			{					//月末日の場合
				// For month-end closing, such as 331, the entered day must be the last day of the
				// entered month: 31, 30, or 28 or 29 in month 2 by the same leap test.
				if(wk_mm == 1 ||	//月末日の判定
				   wk_mm == 3 ||
				   wk_mm == 5 ||
				   wk_mm == 7 ||
				   wk_mm == 8 ||
				   wk_mm == 10 ||
				   wk_mm == 12)
				{
					if(wk_dd != 31)
					{
						msg.setText("月次締日入力エラー");
						return 1;
					}
					else
					{
						return 0;
					}
				}
				if(wk_mm == 4 ||	//月末日の判定
				   wk_mm == 6 ||
				   wk_mm == 9 ||
				   wk_mm == 11)
				{
					if(wk_dd != 30)
					{
						msg.setText("月次締日入力エラー");
						return 1;
					}
					else
					{
						return 0;
					}
				}

				if(wk_mm == 2)
				{
					if(wk_yy % 4 == 0 && (wk_yy % 100 != 0 || wk_yy % 400 == 0))
					{
						if(wk_dd == 29)
						{
							return 0;		//閏年の29日
						}
						else
						{
							msg.setText("月次締日入力エラー");
							return 1;
						}
					}
					else
					{
						if(wk_dd == 28)
						{
							return 0;
						}
						else
						{
							msg.setText("月次締日入力エラー");
							return 1;
						}
					}
				}
				else
				{
					// Months not matched by any branch above pass the check.
					return 0;
				}
			}
		}
		catch(SQLException e)
		{
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),(e.getClass().getName()),(e.getMessage()),"");
			e.printStackTrace();
		}
		finally
		{
			dbCntrol.closeDB(prgname);
		}
		// Reached only after a logged SQLException, so a database failure does not block the
		// search.
		return 0;
	}

	//******************************************************************
	//		項目チェック
	//******************************************************************
	private int checkItem()
	{
		// Set before the checks so the focus moves made by requestFocusInWindow below do not
		// trigger the per-field focusLost checks.
		itemName = "enter";
		if(chkSrcode() != 0)		//仕入先コードチェック
		{
			txt_code.requestFocusInWindow();
			return 1;
		}
		if(chkSimyy() != 0)
		{
			txt_simyy.requestFocusInWindow();
			return 1;
		}
		if(chkSimmm() != 0)
		{
			txt_simmm.requestFocusInWindow();
			return 1;
		}
		if(chkSimdd() != 0)
		{
			txt_simdd.requestFocusInWindow();
			return 1;
		}
		// chkSimymd must run before chkSime, because it fills wk_yy, wk_mm and wk_dd and may write
		// the default date into the fields that startDisplay parses.
		if(chkSimymd() != 0)
		{
			txt_simdd.requestFocusInWindow();
			return 1;
		}
		// Errors from the whole-date and closing-day checks place focus on the day field.
		if(chkSime() != 0)
		{
			txt_simdd.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	//******************************************************************
	//		残高・取引明細表示処理
	//******************************************************************
	private void startDisplay()
	{
		// These reset the row counter and the previous-row keys so the first listed row shows its
		// date and slip number.
		row = 0;								//行カウンターのクリア
		ol_syuymd = 0;
		ol_nohymd = 0;
		ol_denno = "";

		// Parses the field texts directly and relies on checkItem, or the link parameters, having
		// left numbers in them; these locals shadow the fields of the same names.
		int wk_code = Integer.parseInt(txt_code.getText());
		int wk_yy = Integer.parseInt(txt_simyy.getText());
		int wk_mm = Integer.parseInt(txt_simmm.getText());
		int wk_dd = Integer.parseInt(txt_simdd.getText());
		// Builds the same yyyymmdd key as chkSimymd, used to match sk_endymd and the ruisk_v date
		// columns.
		int wk_simymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;

		try
		{
			dbSirnam = new DbSirnam();
			dbSirkzn = new DbSirkzn();
			daoSelect = new DaoSelect();

			dtSirnam = null;
			dtSirkzn = null;
			rsRuisk = null;

			dtSirnam = dbSirnam.readRandom_code(wk_code,prgname);

			if(dtSirnam != null)
			{
				txt_name.setText(dtSirnam.getString("sr_name"));

				sqlQuery = "";
				// Looks for a balance row whose end date equals the entered closing date exactly.
				sqlQuery +="SELECT * FROM sirkzn_m ";
				sqlQuery +="WHERE ";
				sqlQuery +="sk_code = " + wk_code + " AND ";
				sqlQuery +="sk_endymd = " + wk_simymd + " ";
				sqlQuery +="ORDER BY sk_endymd DESC";

				dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);

				if(dtSirkzn != null)
				{
					//取引なしの赤残も対象とする
					wk_zenzan = dtSirkzn.getInt("sk_kaizan") + dtSirkzn.getInt("sk_zeizan");
					wk_sihrai = dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") + dtSirkzn.getInt("sk_kgtsih")
							  + dtSirkzn.getInt("sk_tegsih") + dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") + dtSirkzn.getInt("sk_sonsih");
					wk_kuriks =wk_zenzan - wk_sihrai;
					wk_siire = dtSirkzn.getInt("sk_sirkin") + dtSirkzn.getInt("sk_sonkin");
					wk_henpin = dtSirkzn.getInt("sk_henkin") + dtSirkzn.getInt("sk_nebkin");
					wk_zeikin = dtSirkzn.getInt("sk_zeikin");
					wk_touzan = wk_kuriks + wk_siire - wk_henpin + wk_zeikin;
					sw_kzn = 0;
				}
				else
				{
					sqlQuery = "";
					sqlQuery +="SELECT * FROM sirkzn_m ";
					sqlQuery +="WHERE ";
					sqlQuery +="sk_code = " + wk_code + " AND ";
					// The bound 99999999 admits every end date, so with the descending order the
					// row read first is the newest balance row for the supplier.
					sqlQuery +="sk_endymd <= 99999999 ";
					sqlQuery +="ORDER BY sk_endymd DESC";

					dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);

					if(dtSirkzn != null)
					{
						// A newest row dated on or after the entered date, but not equal to it,
						// means the date is not a recorded closing date, so the display stops with
						// an error and the figures and tables are left unchanged.
						if(dtSirkzn.getInt("sk_endymd") >= wk_simymd)
						{
							msg.setText("月次締日　入力エラー");
							return;
						}
						else
						{
							//取引明細集計より残を再計算
							calcSirzan();
						}
					}
					else
					{
						//取引明細集計より残を再計算
						calcSirzan();
					}
					// Marks the figures as recomputed, so the detail query below lists all
					// unflagged rows up to the date instead of rows for one closing.
					sw_kzn = 1;
				}

				// Each figure is formatted by currencyToString with width 9.
				txt_zenzan.setText(edtRtn.currencyToString(wk_zenzan, 9));
				txt_sihrai.setText(edtRtn.currencyToString(wk_sihrai, 9));
				txt_kuriks.setText(edtRtn.currencyToString(wk_kuriks, 9));
				txt_siire.setText(edtRtn.currencyToString(wk_siire, 9));
				txt_henpin.setText(edtRtn.currencyToString(wk_henpin, 9));
				txt_zeikin.setText(edtRtn.currencyToString(wk_zeikin, 9));
				txt_touzan.setText(edtRtn.currencyToString(wk_touzan, 9));

				sqlQuery = "";
				sqlQuery +=" SELECT";
				sqlQuery +=" *";
				sqlQuery +=" FROM";
				sqlQuery +=" ruisk_v";
				sqlQuery +=" WHERE ";
				sqlQuery +="     ruisk_v.rh_torcod = " + wk_code;
				sqlQuery +=" AND (ruisk_v.rh_trisyu = 'S' OR ruisk_v.rh_trisyu = 'H')";
				// An exact balance row lists detail rows whose rb_uymd equals the closing date;
				// otherwise it lists rows dated up to the closing date with rb_ubflg 0, the same
				// set calcSirzan totals.
				if (sw_kzn == 0)
				{
					sqlQuery +=" AND ruisk_v.rb_uymd = " + wk_simymd;
				}
				else
				{
					sqlQuery +=" AND ruisk_v.rh_syuymd <= " + wk_simymd;
					sqlQuery +=" AND ruisk_v.rb_ubflg = 0";
				}
				sqlQuery +=" ORDER BY";
				// Sorting by date, type and slip number keeps equal values next to each other,
				// which setDisplay's blanking of repeated values depends on.
				sqlQuery +=" ruisk_v.rh_syuymd, ruisk_v.rh_trisyu, ruisk_v.rh_denno, ruisk_v.rb_dengno";
				rsRuisk = daoSelect.readSequential(sqlQuery, prgname);

				// setDisplay adds one row to each model per detail row until readNext returns
				// null.
				while(rsRuisk != null)
				{
					setDisplay(rsRuisk);			//取引表示メソッド

					rsRuisk = daoSelect.readNext();
				}

				// The renderer is set for Object cells, which covers the String values put in
				// every column.
				jTable1.setDefaultRenderer(Object.class, new MyRenderer());

				// Printing is enabled only for a date the user entered, not for a default taken
				// from the control row.
				if (sw_prt)
				{
					prt_btn.setEnabled(true);
				}
				else
				{
					prt_btn.setEnabled(false);
				}
			}
			else
			{
				msg.setText("仕入先　未登録");
			}
		}
		catch(SQLException e)
		{
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),(e.getClass().getName()),(e.getMessage()),"");
			e.printStackTrace();
		}
		finally
		{
			// All three connections are closed on every path, including the early return after the
			// date error, since each was created at the top of the try.
			dbSirnam.closeDB(prgname);
			dbSirkzn.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
	}
	//******************************************************************
	//		取引明細集計より残を再計算
	//******************************************************************
	private void calcSirzan() throws SQLException
	{
		// Re-parses the fields on its own instead of taking values from startDisplay, so both must
		// read the same field texts.
		int wk_code = Integer.parseInt(txt_code.getText());
		int wk_yy = Integer.parseInt(txt_simyy.getText());
		int wk_mm = Integer.parseInt(txt_simmm.getText());
		int wk_dd = Integer.parseInt(txt_simdd.getText());
		int wk_simymd = (2000+wk_yy)*10000 + wk_mm*100 + wk_dd;

		sqlQuery = "";
		sqlQuery +="SELECT * FROM sirkzn_m ";
		sqlQuery +="WHERE ";
		sqlQuery +="sk_code = " + wk_code + " AND ";
		sqlQuery +="sk_endymd <= 99999999 ";
		sqlQuery +="ORDER BY sk_endymd DESC";

		dtSirkzn = dbSirkzn.readSequential(sqlQuery, prgname);

		// The newest balance row's closing balance becomes the opening: kaizan plus zeizan minus
		// the seven payment columns, plus purchases minus returns minus discounts plus others,
		// plus tax; for example 1000 plus 100, minus 500, plus (300 minus 20 minus 10 plus 0),
		// plus 30 gives 900.
		if(dtSirkzn != null)
		{
			//取引なしの赤残も対象とする
			wk_zenzan = dtSirkzn.getInt("sk_kaizan") + dtSirkzn.getInt("sk_zeizan")
					  - (dtSirkzn.getInt("sk_gensih") + dtSirkzn.getInt("sk_frisih") + dtSirkzn.getInt("sk_kgtsih")
					  +  dtSirkzn.getInt("sk_tegsih") + dtSirkzn.getInt("sk_nebsih") + dtSirkzn.getInt("sk_sossih") + dtSirkzn.getInt("sk_sonsih"))
					  + (dtSirkzn.getInt("sk_sirkin") - dtSirkzn.getInt("sk_henkin") - dtSirkzn.getInt("sk_nebkin") + dtSirkzn.getInt("sk_sonkin"))
					  + dtSirkzn.getInt("sk_zeikin");
			// The period figures start from zero and are rebuilt from the detail rows below.
			wk_sihrai = 0;
			wk_kuriks = 0;
			wk_siire = 0;
			wk_henpin = 0;
			wk_zeikin = 0;
			wk_touzan = 0;
		}
		else
		{
			// With no balance row at all, the supplier starts from a zero opening balance.
			wk_zenzan = 0;
			wk_sihrai = 0;
			wk_kuriks = 0;
			wk_siire = 0;
			wk_henpin = 0;
			wk_zeikin = 0;
			wk_touzan = 0;
		}

		// These running totals hold the detail rows' contributions; index positions of the
		// GetKubun array map each one to a kind of transaction.
		int wk_sirkin = 0;
		int wk_henkin = 0;
		int wk_nebkin = 0;
		int wk_sonkin = 0;
		int wk_taxkin = 0;
		int wk_gensih = 0;
		int wk_frisih = 0;
		int wk_kgtsih = 0;
		int wk_tegsih = 0;
		int wk_nebsih = 0;
		int wk_sossih = 0;
		int wk_sonsih = 0;
		int wk_zeisih = 0;

		sqlQuery = "";
		sqlQuery +=" SELECT";
		sqlQuery +=" *";
		sqlQuery +=" FROM";
		sqlQuery +=" ruisk_v";
		sqlQuery +=" WHERE ";
		sqlQuery +="     ruisk_v.rh_torcod = " + wk_code;
		sqlQuery +=" AND (ruisk_v.rh_trisyu = 'S' OR ruisk_v.rh_trisyu = 'H')";
		// Totals every row of type 'S' or 'H' dated up to the closing date with rb_ubflg 0.
		sqlQuery +=" AND ruisk_v.rh_syuymd <= " + wk_simymd;
		sqlQuery +=" AND ruisk_v.rb_ubflg = 0 ";
		sqlQuery +=" ORDER BY";
		sqlQuery +=" ruisk_v.rh_torcod, ruisk_v.rh_trisyu, ruisk_v.rh_denno";

		rsRuisk = daoSelect.readSequential(sqlQuery, prgname);

		while(rsRuisk != null)
		{
			// For each row, positions 2 to 6 of getUpdateSirkzn give the sign for purchase,
			// return, discount, other and tax, and positions 7 to 14 the sign for each payment
			// kind; "+" adds, "-" subtracts, and any other value leaves the total unchanged.
			String[] updt_array = getKubun.getUpdateSirkzn(rsRuisk.getInt("rb_trikbn"));

			if(rsRuisk.getString("rh_trisyu").equals("S"))
			{										//取引種類が仕入
				// With rh_syzeitmg 0 or 1, only rows whose rb_shzeikbn is 9 enter this block, and
				// it applies the taxed-out amount to positions 2 to 5 and rb_tax to position 6.
				if(
					(
					  (rsRuisk.getInt("rh_syzeitmg") == 0) ||
					  (rsRuisk.getInt("rh_syzeitmg") == 1)
					) &&
					 (rsRuisk.getInt("rb_shzeikbn") == 9)
				)
				{									//旧税額伝票

					//区分に従って残を更新
					if(updt_array[2].equals("+"))
					{								//仕入
						wk_sirkin += rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[2].equals("-"))
					{								//仕入
						wk_sirkin -= rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[3].equals("+"))
					{								//返品
						wk_henkin += rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[3].equals("-"))
					{								//返品
						wk_henkin -= rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[4].equals("+"))
					{								//値引
						wk_nebkin += rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[4].equals("-"))
					{								//値引
						wk_nebkin -= rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[5].equals("+"))
					{								//その他
						wk_sonkin += rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[5].equals("-"))
					{								//その他
						wk_sonkin -= rsRuisk.getInt("rb_taxout");
					}
					if(updt_array[6].equals("+"))
					{								//消費税
						wk_taxkin += rsRuisk.getInt("rb_tax");
					}
					if(updt_array[6].equals("-"))
					{								//消費税
						wk_taxkin -= rsRuisk.getInt("rb_tax");
					}
				}
				// With rh_syzeitmg 2, rows whose rb_shzeikbn is not 9 add rb_taxout to the amount
				// positions, and rows with 9 add only rb_tax to the tax total.
				if(rsRuisk.getInt("rh_syzeitmg") == 2)
				{								//明細税区分伝票

					//消費税以外の項目
					if(rsRuisk.getInt("rb_shzeikbn") != 9)
					{
						//区分に従って残を更新
						if(updt_array[2].equals("+"))
						{								//仕入
							wk_sirkin += rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[2].equals("-"))
						{								//仕入
							wk_sirkin -= rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[3].equals("+"))
						{								//返品
							wk_henkin += rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[3].equals("-"))
						{								//返品
							wk_henkin -= rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[4].equals("+"))
						{								//値引
							wk_nebkin += rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[4].equals("-"))
						{								//値引
							wk_nebkin -= rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[5].equals("+"))
						{								//その他
							wk_sonkin += rsRuisk.getInt("rb_taxout");
						}
						if(updt_array[5].equals("-"))
						{								//その他
							wk_sonkin -= rsRuisk.getInt("rb_taxout");
						}
					}
					else
					{
						//消費税
						if(updt_array[6].equals("+"))
						{								//消費税
							wk_taxkin += rsRuisk.getInt("rb_tax");
						}
						if(updt_array[6].equals("-"))
						{								//消費税
							wk_taxkin -= rsRuisk.getInt("rb_tax");
						}
					}
				}
			}
			else												//取引種類が支払
			{
				//区分に従って残を更新
				if(updt_array[7].equals("+"))
				{								//現金
					// Rows not of type 'S' are 'H' rows under this query; their rb_kingak goes to
					// one of the eight payment totals by positions 7 to 14.
					wk_gensih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[7].equals("-"))
				{								//現金
					wk_gensih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[8].equals("+"))
				{								//振出
					wk_frisih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[8].equals("-"))
				{								//振出
					wk_frisih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[9].equals("+"))
				{								//小切手
					wk_kgtsih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[9].equals("-"))
				{								//小切手
					wk_kgtsih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[10].equals("+"))
				{								//手形
					wk_tegsih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[10].equals("-"))
				{								//手形
					wk_tegsih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[11].equals("+"))
				{								//値引
					wk_nebsih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[11].equals("-"))
				{								//値引
					wk_nebsih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[12].equals("+"))
				{								//相殺
					wk_sossih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[12].equals("-"))
				{								//相殺
					wk_sossih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[13].equals("+"))
				{								//その他
					wk_sonsih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[13].equals("-"))
				{								//その他
					wk_sonsih -= rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[14].equals("+"))
				{								//税区分支払
					// Position 14 feeds wk_zeisih, which is included in wk_sihrai below as an
					// eighth payment kind.
					wk_zeisih += rsRuisk.getInt("rb_kingak");
				}
				if(updt_array[14].equals("-"))
				{								//税区分支払
					wk_zeisih -= rsRuisk.getInt("rb_kingak");
				}
			}

			// readNext advances the cursor opened by readSequential above and returns null after
			// the last row, which ends the loop.
			rsRuisk = daoSelect.readNext();
		}
		// The same formulas as the exact-row case: carry is opening minus payments, and closing is
		// carry plus purchases and others, minus returns and discounts, plus tax.
		wk_sihrai = wk_gensih + wk_frisih + wk_kgtsih + wk_tegsih + wk_nebsih + wk_sossih + wk_sonsih + wk_zeisih;
		wk_kuriks = wk_zenzan - wk_sihrai;
		wk_siire = wk_sirkin + wk_sonkin;
		wk_henpin = wk_henkin + wk_nebkin;
		wk_zeikin = wk_taxkin;
		wk_touzan = wk_kuriks + wk_siire - wk_henpin + wk_zeikin;
	}
	//******************************************************************
	//		テーブル表示
	//******************************************************************
	private void setDisplay(ResultSet rsRuisk) throws SQLException
	{
		double wk_suryo = rsRuisk.getDouble("rb_suryo");
		double wk_tanka = rsRuisk.getDouble("rb_tanka");
		int wk_kingak = 0;
		// For 'S' rows, tax lines (rb_shzeikbn 9) show rb_tax and other lines show rb_kingak; 'H'
		// rows always show rb_kingak; any other type keeps 0.
		if (rsRuisk.getString("rh_trisyu").equals("S"))
		{
			if (rsRuisk.getInt("rb_shzeikbn") != 9)
			{
				wk_kingak = rsRuisk.getInt("rb_kingak");
			}
			else
			{
				wk_kingak = rsRuisk.getInt("rb_tax");
			}
		}
		if (rsRuisk.getString("rh_trisyu").equals("H"))
		{
			wk_kingak = rsRuisk.getInt("rb_kingak");
		}

		String chk_syuymd = " ";
		// The purchase date is shown only when it differs from the previous row's, so a run of
		// rows on one day shows it once; the month and day come from the remainders by 10000 and
		// 100, so a value ending in 1231 shows as "12.31" after intFixString pads each part to two
		// positions.
		if (rsRuisk.getInt("rh_syuymd") != ol_syuymd)
		{
			int wk_mm = rsRuisk.getInt("rh_syuymd") % 10000 / 100;
			int wk_dd = rsRuisk.getInt("rh_syuymd") % 100;
			chk_syuymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		}
		else
		{
			chk_syuymd = " ";
		}
		String chk_nohymd = " ";
		if (rsRuisk.getInt("rh_nohymd") != ol_nohymd)
		{
			int wk_mm = rsRuisk.getInt("rh_nohymd") % 10000 / 100;
			int wk_dd = rsRuisk.getInt("rh_nohymd") % 100;
			chk_nohymd = edtRtn.intFixString(wk_mm,2) + "." + edtRtn.intFixString(wk_dd,2);
		}
		else
		{
			chk_nohymd = " ";
		}
		String chk_denno = " ";
		String chk_trikbn = " ";
		// Position 2 of getShowSign is the kind label, and positions 3, 4 and 5 flip the sign of
		// the quantity, unit price and amount when they hold "-".
		String[] sign_array = getKubun.getShowSign(rsRuisk.getInt("rb_trikbn"));

		// A new slip number or a new rh_trikbn shows the slip number and kind; a repeat of both
		// shows blanks.
		if(
			rsRuisk.getString("rh_denno").equals(ol_denno) &&
			rsRuisk.getInt("rh_trikbn") == ol_trikbn
		)
		{
			chk_denno = " ";
			chk_trikbn = " ";
		}
		else
		{
			// 'S' rows show the supplier's own slip number rh_sirden, while other rows show
			// rh_denno.
			if (rsRuisk.getString("rh_trisyu").equals("S"))
			{
				chk_denno = rsRuisk.getString("rh_sirden");
			}
			else
			{
				chk_denno = rsRuisk.getString("rh_denno");
			}
			chk_trikbn = sign_array[2];
		}

		if (sign_array[3].equals("-"))
		{
			wk_suryo = wk_suryo * -1;
		}
		if (sign_array[4].equals("-"))
		{
			wk_tanka = wk_tanka * -1;
		}
		if (sign_array[5].equals("-"))
		{
			wk_kingak = wk_kingak * -1;
		}
		String chk_shocod = rsRuisk.getString("rb_shocod");
		String chk_shonam = rsRuisk.getString("rb_shonam");
		String chk_ktban = rsRuisk.getString("rb_ktban");
		String chk_zeikbn = "";

		// Only 'S' rows get a tax text: rh_tkzeikbn 1 gives "非課税"; otherwise rb_shzeikbn 0 or 1
		// gives tax-excluded or tax-included, with "-軽減" added when rb_shzeiritkbn is not 0, 2
		// gives "非課税", and other values leave it empty.
		if(
			rsRuisk.getString("rb_trisyu").equals("S")
		)
		{
			if (rsRuisk.getInt("rh_tkzeikbn") == 1)	//非課税
			{
				chk_zeikbn = "非課税";
			}
			else
			{
				switch (rsRuisk.getInt("rb_shzeikbn"))
				{
					case 0:
						if (rsRuisk.getInt("rb_shzeiritkbn") == 0)
						{
							chk_zeikbn = "税抜";
						}
						else
						{
							chk_zeikbn = "税抜-軽減";
						}
						break;
					case 1:
						if (rsRuisk.getInt("rb_shzeiritkbn") == 0)
						{
							chk_zeikbn = "税込";
						}
						else
						{
							chk_zeikbn = "税込-軽減";
						}
						break;
					case 2:
						chk_zeikbn = "非課税";
						break;
				}
			}
		}
		else
		{
			chk_zeikbn = "";
		}

		// Quantity and unit price are formatted with the decimal places set in GyomCommon.pnt_su
		// and GyomCommon.pnt_tan.
		String chk_suryo = edtRtn.doubleToString(wk_suryo, 7, GyomCommon.pnt_su);
		String chk_tani = rsRuisk.getString("rb_tani");
		String chk_tanka = edtRtn.doubleToString(wk_tanka, 7, GyomCommon.pnt_tan);

		// A tax line has no product, so the name and spec columns show each tax rate with its
		// taxable amount, and the code, quantity, unit and price columns are blanked.
		if(
			rsRuisk.getInt("rb_shzeikbn") == 9
		)
		{
			int wk_taxsubject1 = rsRuisk.getInt("rb_taxsubject1");
			int wk_taxrit1 = rsRuisk.getInt("rb_taxrit1");
			int wk_taxsubject2 = rsRuisk.getInt("rb_taxsubject2");
			int wk_taxrit2 = rsRuisk.getInt("rb_taxrit2");

			// Taxable amounts follow the same sign flip as the amount, so a reversed slip shows
			// negative bases.
			if (sign_array[5].equals("-"))
			{
				wk_taxsubject1 = wk_taxsubject1 * -1;
				wk_taxsubject2 = wk_taxsubject2 * -1;
			}

			chk_shocod = " ";
			chk_shonam = chk_shonam + "    (" + Integer.toString(wk_taxrit1) + "％対象金額："
					   + edtRtn.intToString(wk_taxsubject1,8) + ")";
			chk_ktban = "  (" + Integer.toString(wk_taxrit2) + "％対象金額："
					   + edtRtn.intToString(wk_taxsubject2,8) + ")";
			chk_suryo = " ";
			chk_tani = " ";
			chk_tanka = " ";
		}

		// Payment rows keep only their name and amount; the product, spec and quantity columns are
		// blanked.
		if(
			rsRuisk.getString("rh_trisyu").equals("H")
		)
		{
			chk_shocod = " ";
			chk_ktban = " ";
			chk_suryo = " ";
			chk_tani = " ";
			chk_tanka = " ";
		}


		String chk_kingak = edtRtn.currencyToString(wk_kingak, 9);
		// The hidden table always stores rh_denno, not the rh_sirden shown for 'S' rows, because
		// the click handler passes it to the inquiry dialogs.
		String chk_no = rsRuisk.getString("rh_denno");
		String chk_kb = sign_array[2];

		// 行追加
		model1.addRow(
			new Object[]
			{
				chk_syuymd,
				chk_nohymd,
				chk_denno,
				chk_trikbn,
				chk_shocod,
				chk_shonam,
				chk_ktban,
				chk_zeikbn,
				chk_suryo,
				chk_tani,
				chk_tanka,
				chk_kingak
			}
		);

		// 行追加
		model2.addRow(
			new Object[]
			{
				chk_no,
				chk_kb
			}
		);

		// The keys of the row just added become the comparison values for the next call.
		row++;
		ol_syuymd = rsRuisk.getInt("rh_syuymd");
		ol_nohymd = rsRuisk.getInt("rh_nohymd");
		ol_trikbn = rsRuisk.getInt("rh_trikbn");
		ol_denno  = rsRuisk.getString("rh_denno");
	}

	//******************************************************************
	//		テーブルクリア
	//******************************************************************
	private void clearTable()
	{
		//項目のクリア
		txt_code.setText("");
		txt_name.setText("");
		txt_simyy.setText("");
		txt_simmm.setText("");
		txt_simdd.setText("");
		txt_zenzan.setText("");
		txt_sihrai.setText("");
		txt_kuriks.setText("");
		txt_siire.setText("");
		txt_henpin.setText("");
		txt_zeikin.setText("");
		txt_touzan.setText("");
		//テーブル１クリア
		for (int i = model1.getRowCount()-1; i >= 0; i--)
		{
			// Rows are removed from the last index down, so each removal leaves the lower indexes
			// valid.
			model1.removeRow(i);
		}
		//テーブル２クリア
		for (int i = model2.getRowCount()-1; i >= 0; i--)
		{
			model2.removeRow(i);
		}
	}
	//******************************************************************
	//		テーブルセルレンダー（セルの配置・行の背景色変更）
	//******************************************************************
	private static class	MyRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		/**
		 * One renderer component draws every cell, so alignment and background are set again on
		 * each call instead of being left from the previous cell.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
		{

			// Dates, kind, tax text and unit are centered; quantity, unit price and amount are
			// right-aligned; the rest are left-aligned.
			switch(column)
			{
				case 0:
				case 1:
				case 3:
				case 7:
				case 9:
					setHorizontalAlignment(SwingConstants.CENTER);
					break;
				case 8:
				case 10:
				case 11:
					setHorizontalAlignment(SwingConstants.RIGHT);
					break;
				default:
					setHorizontalAlignment(SwingConstants.LEFT);
			}
			// Even rows are white and odd rows use the dialog's pale green, giving striped rows.
			if(row % 2 == 0)
			{
				setBackground(new Color(255,255,255));
			}
			else
			{
				setBackground(new Color(240,255,240));
			}
			// The superclass call comes last so that a selected row still gets the table's
			// selection colors instead of the stripe color set above.
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		}
	}
}
