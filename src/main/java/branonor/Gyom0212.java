/*
 * Lists stored report files from the print_l table for one caller-chosen mode and a cutoff date,
 * and lets the user view, print or e-mail the ticked ones. getJp(JPanel, JDialog, String) builds
 * the panel and loads the list once; later calls to getJp(String) or date edits only reload it
 * through readPrintl. The visible table model1 and the hidden model2 are filled row for row, so a
 * row index picks the display name from the first and the id and folder path from the second.
 * Printing collects the ticked paths. Mailing works only in the four modes that show the
 * print/mail radio buttons, and sends each ticked file and then a separate password mail.
 */
package branonor;

import database.DbCntrol;
import database.DbMailmsg;
import database.DbPrintl;
import database.DbSirnam;
import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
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
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.DoCrypto;
import subroutine.DocumentOpen;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SendMessage;

/**
 * The code here builds its content into a panel supplied by the caller, and the return button
 * closes the caller's dialog rather than this one.
 */
public class Gyom0212 extends JDialog{

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to every database helper and to the log writer to identify the caller.
	 */
	private String prgname = "Gyom0212";					//プログラム名
	protected JDialog dialog = null;						//親ルーチン
	/**
	 * Kept as a field so that the SQL error handler in readPrintl can log the exact query that
	 * failed.
	 */
	private String sqlQuery = "";							//sql文
	/**
	 * Tag of the field or button last used; each date field's focusLost validates only while its
	 * own tag is still set, and chkymd sets "enter" to stop those single-field checks.
	 */
	private String itemName = null;							//項目名

	private JButton btn_rtn = null;							//戻るボタン
	private JButton btn_prt = null;							//印刷ボタン
	private JButton btnallsel = null;						//全選択
	private JButton btnallrel = null;						//全解除
	private JRadioButton rdo_prt = null;					//印刷用ラジオボタン
	private JRadioButton rdo_snd = null;					//メール用ラジオボタン
	private ButtonGroup group = null;						//ボタングループ

	private JTextField txt_yy = null;						//入力フィールド
	private JTextField txt_mm = null;						//入力フィールド
	private JTextField txt_dd = null;						//入力フィールド

	private JTable jTable1 = null;							//テーブル
	private JScrollPane jScrollPane1 = null;				//スクロールペイン
	private DefaultTableModel model1;						//テーブルモデル
	private String[] cname1 =								//項目名
		{ "印刷","伝票","作成日" };
	private JTable jTable2 = null;							//テーブル
	private JScrollPane jScrollPane2 = null;				//スクロールペイン
	private DefaultTableModel model2;						//テーブルモデル
	private String[] cname2 =								//項目名
		{ "id","場所" };
	/**
	 * Initial single blank row for the hidden table; readPrintl removes it before loading, as it
	 * removes every row.
	 */
	private String[][] rowData2= {{ "","" }};				//行データ

	private JLabel lbl_ymd = null;							//タイトルラベル
	private JLabel lbl_msg = null;							//メッセージラベル

	/**
	 * Number of rows loaded by the last readPrintl; reset to zero before each query.
	 */
	private int row;										//レコード件数
	/**
	 * Mode string from the caller; it selects the print_l filter in readPrintl, whether the
	 * print/mail radio buttons exist, and the recipient lookup in setSendDocument.
	 */
	private String sv_mode;									//プログラムモード

	//メール送信用
	private String sv_titl = "";							//タイトル
	/**
	 * Recipient and message fields, overwritten for each ticked row in setSendDocument before its
	 * mail is sent.
	 */
	private int sv_code = 0;								//得意先コード
	private String sv_name = "";							//得意先名
	private String sv_keisyo = "";							//敬称
	private String sv_email = "";							//代表メールアドレス
	private String sv_mailto = "";							//代表メール宛名
	private String sv_tomsg = "";							//メールメッセージ

	/**
	 * Company details and SMTP settings filled by readCop from the control record, all set to
	 * empty strings when that record is missing.
	 */
	private String ct_name = "";
	private String ct_post = "";
	private String ct_addr1 = "";
	private String ct_addr2 = "";
	private String ct_tel = "";
	private String ct_fax = "";
	private String ct_email = "";
	private String smtp_host = "";
	private String smtp_port = "";
	private String smtp_user = "";
	private String send_from = "";
	private String smtp_pass = "";

	/**
	 * Date of the last successful load; chkyy, chkmm and chkdd compare against these values to
	 * decide whether the list is stale.
	 */
	private int old_yy = 0;									//変更前
	private int old_mm = 0;									//変更前
	private int old_dd = 0;									//変更前

	/**
	 * Database helpers are created anew in readPrintl or setSendDocument and closed in their
	 * finally blocks.
	 */
	private DbCntrol dbCntrol;								//コントロールファイルクラス 部品化
	private DbToknam dbToknam;								//得意先クラス 部品化
	private DbSirnam dbSirnam;								//仕入先クラス 部品化
	private DbPrintl dbPrintl;								//印刷ファイルクラス 部品化
	private DbMailmsg dbMailmsg;							//メールメッセージクラス 部品化

	private ResultSet dtCntrol;								//コントロールファイル
	private ResultSet dtPrintl;								//印刷ファイル
	private ResultSet rsSet;								//得意先・仕入先・メール


	private ItemCheck itemCheck = new ItemCheck();			//項目チェック 部品化
	private GetItem getItem = new GetItem();				//個別処理 部品化
	private DocumentOpen openDocument = new DocumentOpen();	//ドキュメント 部品化
	private LogWrite logWrite = new LogWrite();				//共通ログ出力

	/**
	 * プログラム開始処理
	 */
	public JPanel getJp(JPanel jp,JDialog jd,String lnk_mode) {
		dialog = jd;
		sv_mode = lnk_mode;
		//プログラム起動時、初期化
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245, 245, 250)); // ＲＧＢ
			// Nulls the component fields so that the lazy getters called by setItem create fresh
			// components for the new panel.
			initClear();								// 項目初期化
			setItem(jp);								// 画面作成
		}
		return jp;
	}
	/**
	 * プログラム開始処理
	 */
	public void getJp(String lnk_mode) {
		sv_mode = lnk_mode;
		readPrintl();
	}
	/**
	 * 年　テキストボックス作成
	 */
	private JTextField getTxt_yy() {
		// Created once; later calls return the same field with its listeners attached.
		if (txt_yy == null) {
			txt_yy = new JTextField();
			txt_yy.setBounds(20, 30, 29, 24);
			txt_yy.setHorizontalAlignment(SwingConstants.RIGHT);
			//ﾌｫｰｶｽイベント（ｷｰｲﾝ時）
			txt_yy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtyy";				//項目名
					txt_yy.setBackground(new Color(255,255, 0));
					txt_yy.selectAll();
				}
				//ﾌｫｰｶｽイベント（ｷｰｱｳﾄ時）
				public void focusLost(FocusEvent e) {
					txt_yy.setBackground(new Color(255,255,255));
					// Skipped when itemName has changed, for example after chkymd set it to
					// "enter", so a field is not checked twice.
					if (itemName.equals("txtyy")) {
						chkyy();
					}
				}
			});
			//ｷｰ押下
			txt_yy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {							//ENTER
						// chkymd returns 0 only when year, month, day and the combined date all
						// pass; on failure it moves focus to the first bad field and the list is
						// not reloaded.
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
		}
		return txt_yy;
	}
	/**
	 * 月　テキストボックス作成
	 */
	private JTextField getTxt_mm() {
		if (txt_mm == null) {
			txt_mm = new JTextField();
			// The three date fields sit side by side at x 20, 50 and 80 on the same row.
			txt_mm.setBounds(50, 30, 29, 24);
			txt_mm.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_mm.addFocusListener(new FocusAdapter() {
				//ﾌｫｰｶｽイベント（ｷｰｲﾝ時）
				public void focusGained(FocusEvent e) {
					itemName = "txtmm";				//項目名
					txt_mm.setBackground(new Color(255,255, 0));
					txt_mm.selectAll();
				}
				//ﾌｫｰｶｽイベント（ｷｰｱｳﾄ時）
				public void focusLost(FocusEvent e) {
					txt_mm.setBackground(new Color(255,255,255));
					// Same rule as the year field: validate only if this field's tag is still
					// current.
					if (itemName.equals("txtmm")) {
						chkmm();
					}
				}
			});
			//ｷｰ押下
			txt_mm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {							//ENTER
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
		}
		return txt_mm;
	}
	/**
	 * 日　テキストボックス作成
	 */
	private JTextField getTxt_dd() {
		if (txt_dd == null) {
			txt_dd = new JTextField();
			txt_dd.setBounds(80, 30, 29, 24);
			txt_dd.setHorizontalAlignment(SwingConstants.RIGHT);
			//ﾌｫｰｶｽイベント（ｷｰｲﾝ時）
			txt_dd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txtdd";				//項目名
					txt_dd.setBackground(new Color(255,255, 0));
					txt_dd.selectAll();
				}
				//ﾌｫｰｶｽイベント（ｷｰｱｳﾄ時）
				public void focusLost(FocusEvent e) {
					txt_dd.setBackground(new Color(255,255,255));
					// Same rule as the year field: validate only if this field's tag is still
					// current.
					if (itemName.equals("txtdd")) {
						chkdd();
					}
				}
			});
			txt_dd.addKeyListener(new KeyAdapter() {
				//キー押下イベント
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {							//ENTER
						if (chkymd() == 0) {
							clearTable();
							readPrintl();
						}
					}
				}
			});
		}
		return txt_dd;
	}
	/**
	 * 戻る　ボタン作成
	 */
	private JButton getBtn_rtn() {
		if (btn_rtn == null) {
			btn_rtn = new JButton();
			btn_rtn.setBounds(490, 10, 100, 30);
			btn_rtn.setText("戻　る");
			btn_rtn.setFocusable(false);
			//ボタンアクション（押下時）
			btn_rtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides and disposes the dialog passed to getJp, closing the whole screen.
					dialog.setVisible(false);
					dialog.dispose();
				}
			});
		}
		return btn_rtn;
	}
	/**
	 * 全選択　作成
	 */
	private JButton getBtnallsel() {
		if (btnallsel == null) {
			btnallsel = new JButton();
			btnallsel.setBounds(20, 65, 79, 19);
			btnallsel.setText("全選択");
			//ボタンアクション（押下時）
			btnallsel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnallsel";						//項目名
					// Writes true into column 0 of each row; because MyTableModel declares that
					// column Boolean, the checkboxes tick.
					for (int i = 0; i < jTable1.getRowCount(); i++) {
						jTable1.setValueAt(true, i, 0);			//可変フィールドに出力
					}
				}
			});
		}
		return btnallsel;
	}
	/**
	 * 全解除　作成
	 */
	private JButton getBtnallrel() {
		if (btnallrel == null) {
			btnallrel = new JButton();
			btnallrel.setBounds(100, 65, 79, 19);
			btnallrel.setText("全解除");
			btnallrel.setFocusable(false);
			//ボタンアクション（押下時）
			btnallrel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnallrel";						//項目名
					// Clears the column 0 tick on each row; an empty table leaves the loop with
					// nothing to do.
					for (int i = 0; i < jTable1.getRowCount(); i++) {
						jTable1.setValueAt(false, i, 0);			//可変フィールドに出力
					}
				}
			});
		}
		return btnallrel;
	}
	/**
	 * 印刷　ボタン作成
	 */
	private JButton getBtn_prt() {
		if (btn_prt == null) {
			btn_prt = new JButton();
			btn_prt.setBounds(20, 515, 79, 29);
			btn_prt.setText("印刷");
			btn_prt.setFocusable(false);
			//ボタンアクション（押下時）
			btn_prt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only the four mail-capable modes have radio buttons; the button group keeps
					// exactly one selected, so the press either prints or sends. Every other mode
					// always prints.
					if (sv_mode == "Gyom1046" || sv_mode == "Gyom2041" ||
						sv_mode == "Gyom1141" || sv_mode == "Gyom2141") {
						if (rdo_prt.isSelected()) {
							itemName = "btnprt";						//項目名
							setPrintDocument();
						}
						if (rdo_snd.isSelected()) {
							itemName = "btnprt";						//項目名
							setSendDocument();
						}
					} else {
						itemName = "btnprt";						//項目名
						setPrintDocument();
					}
				}
			});
		}
		return btn_prt;
	}
	/**
	 * 印刷　ラジオボタン作成
	 */
	private JRadioButton getRdo_prt() {
		if (rdo_prt == null) {
			// Starts selected, so the first load in a mail-capable mode uses the print filter.
			rdo_prt = new JRadioButton("", true);
			rdo_prt.setBounds(130, 30, 59, 24);
			rdo_prt.setBackground(new Color(245,245,245));
			rdo_prt.setText("印刷");
			rdo_prt.setFocusable(false);
			//ラジオボタン（押下時）
			rdo_prt.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "rdoprt";				//項目名
					// Reloads because readPrintl filters on pt_send according to the selected
					// radio button; the button caption then matches the action it will take.
					readPrintl();
					btn_prt.setVisible(true);
					btn_prt.setText("印刷");
				}
			});
		}
		return rdo_prt;
	}
	/**
	 * メール　ラジオボタン作成
	 */
	private JRadioButton getRdo_snd() {
		if (rdo_snd == null) {
			rdo_snd = new JRadioButton("", false);
			rdo_snd.setBounds(190, 30, 59, 24);
			rdo_snd.setBackground(new Color(245,245,245));
			rdo_snd.setText("メール");
			rdo_snd.setFocusable(false);
			//ラジオボタン（押下時）
			rdo_snd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "rdosnd";				//項目名
					// Reloads with the pt_send != 0 filter, so only rows that carry a recipient
					// code are offered for sending.
					readPrintl();
					btn_prt.setVisible(true);
					btn_prt.setText("送信");
				}
			});
		}
		return rdo_snd;
	}
	/**
	 * ﾀﾞｲｱﾛｸﾞ印刷データ　スクロールペイン作成
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			int v = 20;		// 縦スクロールが必要になったときのみ、表示する。
			int h = 30; 	// 横スクロールが必要になったときのみ、表示する。
			jScrollPane1 = new JScrollPane(v, h);
			jScrollPane1.setBounds(20, 85, 570, 430);
			jScrollPane1.setViewportView(getJTable1());
		}
		return jScrollPane1;
	}
	/**
	 * ﾀﾞｲｱﾛｸﾞ印刷データ　テーブルモデル作成
	 *
	 */
	public class MyTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;
		public MyTableModel(Object[] columnNames, int rowCount) {
			super(columnNames, rowCount);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return Boolean.class;
			case 1:
				return Object.class;
			case 2:
				return Object.class;
			default:
				return getValueAt(0, columnIndex).getClass();
			}
		}
	}
	/**
	 * ﾀﾞｲｱﾛｸﾞ印刷データ　テーブル作成
	 *
	 */
	private JTable getJTable1() {
		if (jTable1 == null) {
			// The anonymous subclass lets only column 0 be edited, so the user can tick rows but
			// cannot change names or dates.
			model1 = new MyTableModel(cname1,0) {
				private static final long serialVersionUID = 1L;
				public boolean isCellEditable(int p_row,int p_column) {			//指定カラムのみ編集可
					if (p_column == 0) {
						return true;
					}
					return false;
				}
			};
			jTable1 = new JTable(model1);
			JTableHeader jHeader = jTable1.getTableHeader();				// ヘッダの取得
			jHeader.setResizingAllowed(false);								// リサイズ禁止
			jHeader.setReorderingAllowed(false);							// 移動禁止
			// 行高さの設定
			jTable1.setRowHeight(20);
			// 自動リサイズオフ
			jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			//セレクトモード
			jTable1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			jTable1.setFocusable(false);
			//カラムの幅設定
			jTable1.getColumnModel().getColumn( 0).setPreferredWidth(40);
			jTable1.getColumnModel().getColumn( 1).setPreferredWidth(380);
			jTable1.getColumnModel().getColumn( 2).setPreferredWidth(130);
			//マウスリスナー（クリックで起動）
			jTable1.addMouseListener(new MouseAdapter() {
				// A click outside the checkbox column opens that row's file. The view row is used
				// directly as a model index for both tables, which holds because no sorter is
				// installed and both models are filled in the same order.
				public void mouseClicked(MouseEvent e) {
					int i = jTable1.getSelectedRow();
					if (i != -1 && jTable1.getSelectedColumn() != 0) {
						itemName = "btnprc";	// 項目名
						setViewDocument(i);
					}
				}
			});
		}
		return jTable1;
	}
	/**
	 * ﾀﾞｲｱﾛｸﾞ印刷データ　スクロールペイン作成
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			int v = 20;		// 縦スクロールが必要になったときのみ、表示する。
			int h = 30; 	// 横スクロールが必要になったときのみ、表示する。
			jScrollPane2 = new JScrollPane(v, h);
			// Hidden store for each row's id and folder path; it is added to the panel but never
			// made visible.
			jScrollPane2.setBounds(500, 80, 350, 330);
			jScrollPane2.setViewportView(getJTable2());
			jScrollPane2.setVisible(false);
		}
		return jScrollPane2;
	}
	/**
	 * ﾀﾞｲｱﾛｸﾞ印刷データ　テーブル作成
	 */
	private JTable getJTable2() {
		if (jTable2 == null) {
			//テーブルモデル作成 初期データ
			model2 = new DefaultTableModel(rowData2, cname2){
				private static final long serialVersionUID = 1L;
				//テーブルのセルを編集できるようにするか否か 編集不可で返す
				//isCellEditableをオーバーライド
				public boolean isCellEditable(int row, int column) {				//編集不可
					return false;
				}
			};
			jTable2 = new JTable(model2);
			// 行高さの設定
			jTable2.setRowHeight(20);
			// 自動リサイズオフ
			jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			//セレクトモード
			jTable2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			//カラムの幅設定
			jTable2.getColumnModel().getColumn( 0).setPreferredWidth(50);
			jTable2.getColumnModel().getColumn( 1).setPreferredWidth(300);

			jTable2.setVisible(false);
		}
		return jTable2;
	}
	/**
	 * 項目初期化 　・・・
	 */
	private void initClear() {
		// Table and scroll pane fields are not reset here, so the lazy getters reuse any existing
		// instances.
		txt_yy = null;
		txt_mm = null;
		txt_dd = null;
		btn_rtn = null;
		btn_prt = null;
		btnallsel = null;
		btnallrel = null;
		rdo_prt = null;
		rdo_snd = null;
	}
	/**項目名　作成・・・
	 *
	 */
	private void setItem(JPanel jp) {
		lbl_ymd = new JLabel();
		lbl_ymd.setBounds(20, 10, 89, 19);
		lbl_ymd.setHorizontalAlignment(SwingConstants.CENTER);	// 横方向   0：中央　2：左揃え　4：右
		lbl_ymd.setBackground(new Color(230,230,230));
		lbl_ymd.setOpaque(true);
		lbl_ymd.setBorder(new LineBorder(Color.BLACK));			//他色を使う場合
		lbl_ymd.setText("日　付");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 550, 249, 19);
		lbl_msg.setForeground(Color.red);							//ＲＧＢ
		lbl_msg.setText("");

		jp.add(getJScrollPane1(),null);
		jp.add(getJScrollPane2(),null);
		jp.add(lbl_ymd);
		jp.add(lbl_msg);

		jp.add(getBtn_rtn() ,null);
		jp.add(getBtn_prt() ,null);
		// Radio buttons are added only for the four modes that can send mail; in other modes
		// rdo_prt and rdo_snd stay null.
		if (sv_mode == "Gyom1046" || sv_mode == "Gyom2041" ||
			sv_mode == "Gyom1141" || sv_mode == "Gyom2141") {
			jp.add(getRdo_prt() ,null);
			jp.add(getRdo_snd() ,null);
		}

		jp.add(getBtnallsel() ,null);
		jp.add(getBtnallrel() ,null);

		jp.add(getTxt_yy() ,null);
		jp.add(getTxt_mm() ,null);
		jp.add(getTxt_dd() ,null);
		if (sv_mode == "Gyom1046" || sv_mode == "Gyom2041" ||
			sv_mode == "Gyom1141" || sv_mode == "Gyom2141") {
			//ボタングループ（ラジオボタン用）
			group = new ButtonGroup();
			group.add(rdo_prt);
			group.add(rdo_snd);
			rdo_prt.setSelected(true);
		}
		//現在の西暦年月日を設定、表示
		int wk_ymd = getItem.getNowymd();

		// Splits today's number by arithmetic, keeping only the last two year digits: for 12345678
		// the year becomes 34, the month 56 and the day 78.
		int wk_yy = (wk_ymd % 1000000) / 10000;
		int wk_mm = (wk_ymd % 10000) / 100;
		int wk_dd = (wk_ymd % 100);
		txt_yy.setText(Integer.toString(wk_yy));
		txt_mm.setText(Integer.toString(wk_mm));
		txt_dd.setText(Integer.toString(wk_dd));

		// First load uses today's date, so the list opens with rows dated up to today.
		readPrintl();

	}
	/**
	 * 印刷ファイル　データ作成
	 */
	private void readPrintl() {
		// Both models are emptied together so that row indexes stay aligned between the visible
		// and hidden tables.
		for (int i=model1.getRowCount()-1;i >= 0;i--) {
			model1.removeRow(i);
		}
		for (int i=model2.getRowCount()-1;i >= 0;i--) {
			model2.removeRow(i);
		}
		// 数値フォーマットクラス インスタンス作成
		DecimalFormat fmt2 = new DecimalFormat("00");
		// Empty or non-numeric text leaves the list empty and shows the date check message.
		int wrk_yy;
		int wrk_mm;
		int wrk_dd;
		try {
			wrk_yy = Integer.parseInt(txt_yy.getText());
			wrk_mm = Integer.parseInt(txt_mm.getText());
			wrk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e) {
			//日付チェック
			chkymd();
			return;
		}
		// Combines the fields as typed, so year 12, month 3 and day 4 give 120304; setItem fills
		// the year with two digits, which fixes the form of the cutoff.
		int wrk_ymd = wrk_yy * 10000 + wrk_mm * 100 + wrk_dd;
		row = 0;
		try {
			dbPrintl = new DbPrintl();									// 部品化
			dtPrintl = null;
			sqlQuery = "";
			sqlQuery = sqlQuery + " SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " print_l";
			sqlQuery = sqlQuery + " WHERE";
			// Each mode maps to one pt_kind and pt_list pair, and Gyom1543 accepts either of two
			// list names. The four mail-capable modes also filter on pt_send: zero for print,
			// non-zero for mail.
			switch (sv_mode) {
			case "Gyom1042":											//受注リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '受注リスト'";
				break;
			case "Gyom1043":											//入金リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '入金リスト'";
				break;
			case "Gyom1044":											//売上日計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '売上日計表'";
				break;
			case "Gyom1045":											//納品書（控）
				sqlQuery = sqlQuery + " pt_kind = 'pdf2' AND pt_list = '納品書（控）'";
				break;
			case "Gyom1046":											//出荷報告書
				sqlQuery = sqlQuery + " pt_kind = 'pdf2' AND pt_list = '出荷報告書'";
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else
				if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;
			case "Gyom1141":											//請求明細書
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '請求明細書'";
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else
				if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;
			case "Gyom1142":											//請求一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '請求一覧表'";
				break;
			case "Gyom1143":											//回収予定表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '回収予定表'";
				break;
			case "Gyom1241":											//得意先元帳
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '得意先元帳'";
				break;
			case "Gyom1242":											//売掛残高一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '売掛残高一覧表'";
				break;
			case "Gyom1243":											//担当者別得意先別売上表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '担当者別得意先別売上表'";
				break;
			case "Gyom1341":											//受注残リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '受注残リスト'";
				break;
			case "Gyom1541":											//得意先別売上月報
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '得意先別売上月報'";
				break;
			case "Gyom1542":											//得意先別商品別集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '得意先別商品別集計表'";
				break;
			case "Gyom1543":											//得意先別売上順位表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND (pt_list = '得意先別売上順位表' OR pt_list = '得意先別粗利順位表')";
				break;
			case "Gyom1544":											//売上インボイス集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '売上インボイス集計表'";
				break;
			case "Gyom2041":											//発注書
				sqlQuery = sqlQuery + " pt_kind = 'pdf2' AND pt_list = '発注書'";
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else
				if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;
			case "Gyom2042":											//仕入リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '仕入リスト'";
				break;
			case "Gyom2043":											//出金リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '出金リスト'";
				break;
			case "Gyom2044":											//単価未定リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf3' AND pt_list = '単価未定リスト'";
				break;
			case "Gyom2141":											//支払明細書
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '支払明細書'";
				if (rdo_prt.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send = 0";
				} else
				if (rdo_snd.isSelected()) {
					sqlQuery = sqlQuery + " AND pt_send != 0";
				}
				break;
			case "Gyom2142":											//支払一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '支払一覧表'";
				break;
			case "Gyom2241":											//仕入先元帳
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入先元帳'";
				break;
			case "Gyom2242":											//買掛残高一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '買掛残高一覧表'";
				break;
			case "Gyom2341":											//発注残リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '発注残リスト'";
				break;
			case "Gyom2541":											//仕入先別仕入月報
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入先別仕入月報'";
				break;
			case "Gyom2542":											//仕入先別商品別集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入先別商品別集計表'";
				break;
			case "Gyom2543":											//仕入インボイス集計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '仕入インボイス集計表'";
				break;
			case "Gyom3041":											//発注点割れリスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '発注点割れリスト'";
				break;
			case "Gyom3241":											//在庫一覧表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '在庫一覧表'";
				break;
			case "Gyom3291":											//棚卸リスト
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '棚卸リスト'";
				break;
			case "Gyom3292":											//棚卸差異表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '棚卸差異表'";
				break;
			case "Gyom3541":											//倉庫別商品統計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '倉庫別商品統計表'";
				break;
			case "Gyom3542":											//商品別販売統計表
				sqlQuery = sqlQuery + " pt_kind = 'pdf4' AND pt_list = '商品別販売統計表'";
				break;
			default:
				break;
			}
			// Keeps rows dated on or before the entered date with pt_flg = 1, newest first, and at
			// most 100 of them.
			sqlQuery = sqlQuery + " AND pt_ymd <= " + wrk_ymd;
			sqlQuery = sqlQuery + " AND pt_flg = 1";
			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " pt_ymd DESC";										// 年月日の降順で取り出し
			sqlQuery = sqlQuery + " LIMit 100";
			//SQL実行
			dtPrintl = dbPrintl.readSequential(sqlQuery, prgname);
			// The loop treats a non-null result as already positioned on a row and stops when
			// readNext yields null; an empty result leaves both tables empty.
			while(dtPrintl != null){
					//データチェック
					String chk_name = dtPrintl.getString("pt_name");
					//作成日時の編集
					String wk_yy = fmt2.format((dtPrintl.getInt("pt_addymd") / 10000) % 100);
					String wk_mm = fmt2.format((dtPrintl.getInt("pt_addymd") % 10000) / 100);
					String wk_dd = fmt2.format((dtPrintl.getInt("pt_addymd") % 100));
					// For a pt_mdytime of 123456789 the hour part is 12 and the minute part 34,
					// giving "12:34".
					String wk_thh = fmt2.format((dtPrintl.getInt("pt_mdytime") / 10000000));
					String wk_tmm = fmt2.format((dtPrintl.getInt("pt_mdytime") % 10000000) / 100000);
					String chk_addymd = wk_yy + "." + wk_mm + "." + wk_dd + " " + wk_thh + ":" + wk_tmm;

					String chk_id = Integer.toString(dtPrintl.getInt("pt_id"));
					String chk_path = dtPrintl.getString("pt_path");
					//テーブルのカラムをすべて追加
					model1.addRow(new Object[]{ false,chk_name,chk_addymd});
					model2.addRow(new Object[]{ chk_id,chk_path});
					row++;
					//ResultSetを次のレコードへ
					dtPrintl = dbPrintl.readNext();
			}
			//セルレンダラー
			jTable1.setDefaultRenderer(Object.class,new MyRenderer());
		} catch (SQLException e) {
			// On a database error the message is logged with the query and shown, and the method
			// returns early, so the old date values stay unchanged; the finally block still closes
			// the helper.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage() , sqlQuery);
			e.printStackTrace();
			lbl_msg.setText(msg);
			return;
		} finally {
			dbPrintl.closeDB(prgname);
		}
		// Saved only when the query succeeded, so an unchanged date does not trigger clearTable in
		// the field checks.
		old_yy = wrk_yy;
		old_mm = wrk_mm;
		old_dd = wrk_dd;
	}
	/**
	 * ﾀﾞｲｱﾛｸﾞ作成 列ﾚﾝﾀﾞｰ ﾀﾞｲｱﾛｸﾞ印刷データ リスト
	 */
	private static class MyRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		//ｾﾙﾚﾝﾀﾞﾗ
		@Override
		public Component getTableCellRendererComponent(
				JTable table, Object value,
				boolean isSelected,boolean hasFocus,
				int row, int column) {
			//中寄せ・左寄せ表示
			switch (column) {
			case 0:
				setHorizontalAlignment(SwingConstants.CENTER);
				break;					//中寄
			case 1:
				setHorizontalAlignment(SwingConstants.LEFT);
				break;					//左寄
			case 2:
				setHorizontalAlignment(SwingConstants.CENTER);
				break;					//中寄
			default:
				break;					//共通
			}
			// Uses the view row index, so stripes alternate down the screen.
			if (row % 2 == 0) {
				//偶数行の色
				setBackground(new Color(255,255,255));		//ＲＧＢ
			} else {
				//奇数行の色
				setBackground(new Color(245,245,245));		//ＲＧＢ
			}
			return super.getTableCellRendererComponent(
					table,value,isSelected,hasFocus,row,column);
		}
	}
	/**
	 * 項目のチェック
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		int rtncode = 0;
		//処理結果を保管
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	/**
	 * 年　チェック
	 */
	private int chkyy() {
		// Empty text fails with a required-field message; otherwise the ItemCheck year rule
		// decides.
		if (txt_yy.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkYear(txt_yy.getText(), "年")) != 0) {
				return 1;
			}
			// Parses only after checkYear has accepted the text; a year different from the last
			// loaded one empties the list so that rows for another date are not left showing.
			int wk_yy = Integer.parseInt(txt_yy.getText());
			if (wk_yy != old_yy) {
				clearTable();
			}
			// Replaces the shared itemCheck with a success result so that setRtnCode clears the
			// message label.
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"年は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * 月　チェック
	 */
	private int chkmm() {
		if (txt_mm.getText().length() != 0) {
			// Same flow as chkyy, using the month rule and old_mm.
			if (setRtnCode(itemCheck.checkMonth(txt_mm.getText(), "月")) != 0) {
				return 1;
			}
			int wk_mm = Integer.parseInt(txt_mm.getText());
			if (wk_mm != old_mm) {
				clearTable();
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"月は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * 日　チェック
	 */
	private int chkdd() {
		if (txt_dd.getText().length() != 0) {
			// Same flow as chkyy, using the day rule and old_dd.
			if (setRtnCode(itemCheck.checkDay(txt_dd.getText(), "日")) != 0) {
				return 1;
			}
			int wk_dd = Integer.parseInt(txt_dd.getText());
			if (wk_dd != old_dd) {
				clearTable();
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
			return 0;
		} else {
			itemCheck = new ItemCheck(1,"日は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
	}
	/**
	 * 年月日　チェック
	 */
	private int chkymd() {
		// Setting "enter" stops the focusLost handlers from repeating single-field checks while
		// focus moves to a failing field.
		itemName = "enter";
		// Checks run in year, month, day order; the first failure takes focus and ends the check,
		// so later fields are not examined.
		if (chkyy() != 0) {
			txt_yy.requestFocusInWindow();
			return 1;
		}
		if (chkmm() != 0) {
			txt_mm.requestFocusInWindow();
			return 1;
		}
		if (chkdd() != 0) {
			txt_dd.requestFocusInWindow();
			return 1;
		}
		// The separate checks have already passed, so these parses are expected to succeed; a
		// failed parse would leave that part as 0.
		int wk_yy = 0;
		int wk_mm = 0;
		int wk_dd = 0;
		try {
			wk_yy = Integer.parseInt(txt_yy.getText());
		} catch (NumberFormatException e){
			;
		}
		try {
			wk_mm = Integer.parseInt(txt_mm.getText());
		} catch (NumberFormatException e){
			;
		}
		try {
			wk_dd = Integer.parseInt(txt_dd.getText());
		} catch (NumberFormatException e){
			;
		}
		// Builds the combined number for the whole-date rule, so year 12, month 3 and day 4 are
		// checked as "120304".
		String strymd = Integer.toString(wk_yy * 10000 + wk_mm * 100 + wk_dd);
		if (setRtnCode(itemCheck.checkYmd(strymd,"年月日")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	/**
	 * 一覧表　データクリア
	 */
	private void clearTable() {
		// Removes rows from the end so that indexes of rows not yet removed do not shift; both
		// models are cleared to stay aligned.
		for (int i=model1.getRowCount()-1;i >= 0;i--) {
			model1.removeRow(i);
		}
		for (int i=model2.getRowCount()-1;i >= 0;i--) {
			model2.removeRow(i);
		}
	}
	/**
	 * 表示ドキュメント　処理
	 */
	private void setViewDocument(int ix) {
		//明細内容を取得
		String wrkPath = String.valueOf(jTable2.getValueAt(ix, 1)).trim();		//場所
		String wrkFile = String.valueOf(jTable1.getValueAt(ix, 1)).trim();		//伝票
		String wrkName = wrkPath + "/" + wrkFile;
		//ドキュメント表示
		openDocument.viewDocument(wrkName);
		clearTable();
		readPrintl();
	}
	/**
	 * 印刷ドキュメント　処理
	 */
	private void setPrintDocument() {
		//空集計
		int cnt = 0;
		// Returns without a message when nothing is ticked.
		for (int i=0; i < jTable1.getRowCount(); i++) {
			// The column 0 value unboxes to boolean; rows are added with false and edited through
			// the checkbox, so each holds a Boolean.
			boolean blnPrint = (boolean) jTable1.getValueAt(i, 0);
			if (blnPrint) {
				cnt++;
			}
		}
		if (cnt == 0) {
			return;
		}
		try {
			//印刷用ファイル名の配列
			ArrayList<String> file = new ArrayList<String>();
			//チェックされた行のファイル名を取得
			for (int i=0; i < jTable1.getRowCount(); i++) {
				boolean blnPrint = (boolean) jTable1.getValueAt(i, 0);
				if (blnPrint) {
					//明細内容を取得
					String wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();		//場所
					String wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();		//伝票
					String wrkName = wrkPath + "/" + wrkFile;
					//印刷用ファイルに追加
					file.add(wrkName);
				}
			}
			//ドキュメント印刷
			openDocument.printDocument(file);
			// Reloads only after printing returns; on any exception the failure text is shown and
			// the list stays as it was.
			clearTable();
			readPrintl();
		} catch (Exception e) {
			e.printStackTrace();
			lbl_msg.setText("印刷に失敗しました。");
		}
	}
	/**
	 * 送信ドキュメント　処理
	 */
	private void setSendDocument() {
		//空集計
		int cnt = 0;
		// Returns without sending when no row is ticked.
		for (int i=0; i < jTable1.getRowCount(); i++) {
			boolean blnPrint = (boolean) jTable1.getValueAt(i, 0);
			if (blnPrint) {
				cnt++;
			}
		}
		if (cnt == 0) {
			return;
		}
		// Local query string, so the sqlQuery field logged by readPrintl is not changed here.
		String sqlQuery = "";
		try {
			dbCntrol = new DbCntrol();
			dbPrintl = new DbPrintl();
			dbToknam = new DbToknam();
			dbSirnam = new DbSirnam();
			dbMailmsg = new DbMailmsg();
			dtPrintl = null;

			String wrkId = "";
			String wrkPath = "";
			String wrkFile = "";
			String wrkName = "";
			String wrkAttached = "";
			int intId = 0;
			boolean blnPrint = false;

			/**
			 * メールサーバー設定 取り出し
			 */
			readCop();
			SendMessage sendMessage = new SendMessage(
					send_from,smtp_host,smtp_port,smtp_user,smtp_pass,
					ct_name,ct_post,ct_addr1,ct_addr2,
					ct_tel,ct_fax,ct_email);
			//メール送信（添付ファイル）
			for(int i = 0;i < jTable1.getRowCount(); i++) {
				blnPrint = (boolean) jTable1.getValueAt(i, 0);
				if (blnPrint) {
					wrkId = String.valueOf(jTable2.getValueAt(i, 0)).trim();		//id
					wrkPath = String.valueOf(jTable2.getValueAt(i, 1)).trim();		//場所
					wrkFile = String.valueOf(jTable1.getValueAt(i, 1)).trim();		//伝票
					wrkName = wrkPath + "/" + wrkFile;
					wrkAttached = "";
					// Converts back the id that readPrintl stored as text, to look up the row's
					// print_l record.
					intId = Integer.parseInt(wrkId);
					sqlQuery = "";
					sqlQuery = sqlQuery + "SELECT";
					sqlQuery = sqlQuery + " *";
					sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " print_l";
					sqlQuery = sqlQuery + " WHERE";
					sqlQuery = sqlQuery + " pt_id = " + intId;
					dtPrintl = dbPrintl.readSequential(sqlQuery, prgname);
					// When no record is found for the id, that row is skipped without a message.
					if (dtPrintl != null) {
						// Only the four mail-capable modes fill recipient and message data; every
						// other case does nothing.
						switch (sv_mode) {
						case "Gyom1041":									//受注書（控）
							break;
						case "Gyom1042":									//受注リスト
							break;
						case "Gyom1043":									//入金リスト
							break;
						case "Gyom1044":									//売上日計表
							break;
						case "Gyom1045":									//納品書（控）
							break;
						case "Gyom1046":									//出荷報告書
							sv_titl = "出荷報告書";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							//添付ファイル名（伝票）
							wrkAttached = "出荷報告書" + "(" + Integer.toString(sv_code) + ")" + ".pdf";
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom1046", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom1141":									//請求明細書
							sv_titl = "請求明細書";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							//添付ファイル名（伝票）
							wrkAttached = "請求明細書" + "(" + Integer.toString(sv_code) + ")" + ".pdf";
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom1141", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom1142":									//請求一覧表
							break;
						case "Gyom1143":									//回収予定表
							break;
						case "Gyom1241":									//得意先元帳
							break;
						case "Gyom1242":									//売掛残高一覧表
							break;
						case "Gyom1243":									//担当者別得意先別売上表
							break;
						case "Gyom1341":									//受注残リスト
							break;
						case "Gyom1541":									//得意先別売上月報
							break;
						case "Gyom1542":									//得意先別商品別集計表
							break;
						case "Gyom1543":									//得意先別売上順位表
							break;
						case "Gyom1544":									//売上インボイス集計表
							break;
						case "Gyom2041":									//発注書
							sv_titl = "発注書";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							//添付ファイル名（伝票）
							wrkAttached = "発注書" + "(" + Integer.toString(sv_code) + ")" + ".pdf";
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom2041", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom2042":									//仕入リスト
							break;
						case "Gyom2043":									//出金リスト
							break;
						case "Gyom2044":									//単価未定リスト
							break;
						case "Gyom2141":									//支払明細書
							sv_titl = "支払明細書";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							//添付ファイル名（伝票）
							wrkAttached = "支払明細書" + "(" + Integer.toString(sv_code) + ")" + ".pdf";
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom2141", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom2142":									//支払一覧表
							break;
						case "Gyom2241":									//仕入先元帳
							break;
						case "Gyom2242":									//買掛残高一覧表
							break;
						case "Gyom2341":									//発注残リスト
							break;
						case "Gyom2541":									//仕入先別仕入月報
							break;
						case "Gyom2542":									//仕入先別商品別集計表
							break;
						case "Gyom2543":									//仕入インボイス集計表
							break;
						case "Gyom3041":									//発注点割れリスト
							break;
						case "Gyom3241":									//在庫一覧表
							break;
						case "Gyom3291":									//棚卸リスト
							break;
						case "Gyom3292":									//棚卸差異表
							break;
						case "Gyom3541":									//倉庫別商品統計表
							break;
						case "Gyom3542":									//商品別販売統計表
							break;
						default:
							break;
						}
						//*******************************************
						//送信処理
						//*******************************************
						//メール送信先
							sleep(1000);							//待機
							sendMessage.sendData(
									sv_email,	//送信先メールアドレス
									sv_name,	//本文の宛先
									sv_keisyo,	//敬称
									sv_mailto,	//送信先名
									sv_titl,	//タイトル
									sv_tomsg,	//メール文
									wrkName,	//作業用ファイル(添付)
									wrkAttached	//添付ファイル名
									);
					}
				}
			}
			//メール送信（パスワード）
			for(int i = 0;i < jTable1.getRowCount(); i++) {
				blnPrint = (boolean) jTable1.getValueAt(i, 0);
				if (blnPrint) {
					wrkId = String.valueOf(jTable2.getValueAt(i, 0)).trim();		//id
					wrkName = "";
					wrkAttached = "";
					intId = Integer.parseInt(wrkId);
					sqlQuery = "";
					sqlQuery = sqlQuery + "SELECT";
					sqlQuery = sqlQuery + " *";
					sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " print_l";
					sqlQuery = sqlQuery + " WHERE";
					sqlQuery = sqlQuery + " pt_id = " + intId;
					dtPrintl = dbPrintl.readSequential(sqlQuery, prgname);
					if (dtPrintl != null) {
						switch (sv_mode) {
						case "Gyom1041":									//受注書（控）
							break;
						case "Gyom1042":									//受注リスト
							break;
						case "Gyom1043":									//入金リスト
							break;
						case "Gyom1044":									//売上日計表
							break;
						case "Gyom1045":									//納品書（控）
							break;
						case "Gyom1046":									//出荷報告書
							sv_titl = "出荷報告書パスワード";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom1046", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom1141":									//請求明細書
							sv_titl = "請求明細書パスワード";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbToknam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("tk_code");
							sv_name = rsSet.getString("tk_name");
							sv_keisyo = rsSet.getString("tk_keisyo");
							sv_email = rsSet.getString("tk_email");
							sv_mailto = rsSet.getString("tk_mailto");
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom1141", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom1142":									//請求一覧表
							break;
						case "Gyom1143":									//回収予定表
							break;
						case "Gyom1241":									//得意先元帳
							break;
						case "Gyom1242":									//売掛残高一覧表
							break;
						case "Gyom1243":									//担当者別得意先別売上表
							break;
						case "Gyom1341":									//受注残リスト
							break;
						case "Gyom1541":									//得意先別売上月報
							break;
						case "Gyom1542":									//得意先別商品別集計表
							break;
						case "Gyom1543":									//得意先別売上順位表
							break;
						case "Gyom1544":									//売上インボイス集計表
							break;
						case "Gyom2041":									//発注書
							sv_titl = "発注書パスワード";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom2041", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom2042":									//仕入リスト
							break;
						case "Gyom2043":									//出金リスト
							break;
						case "Gyom2044":									//単価未定リスト
							break;
						case "Gyom2141":									//支払明細書
							sv_titl = "支払明細書パスワード";
							/**
							 * 送信先情報の取得
							 */
							rsSet = dbSirnam.readRandom_code(dtPrintl.getInt("pt_send"), prgname);
							sv_code = rsSet.getInt("sr_code");
							sv_name = rsSet.getString("sr_name");
							sv_keisyo = rsSet.getString("sr_keisyo");
							sv_email = rsSet.getString("sr_email");
							sv_mailto = rsSet.getString("sr_mailto");
							/**
							 * メール本文の取得
							 */
							rsSet = dbMailmsg.readRandom("Gyom2141", prgname);
							sv_tomsg = rsSet.getString("ml_msg");
							break;
						case "Gyom2142":									//支払一覧表
							break;
						case "Gyom2241":									//仕入先元帳
							break;
						case "Gyom2242":									//買掛残高一覧表
							break;
						case "Gyom2341":									//発注残リスト
							break;
						case "Gyom2541":									//仕入先別仕入月報
							break;
						case "Gyom2542":									//仕入先別商品別集計表
							break;
						case "Gyom2543":									//仕入インボイス集計表
							break;
						case "Gyom3041":									//発注点割れリスト
							break;
						case "Gyom3241":									//在庫一覧表
							break;
						case "Gyom3291":									//棚卸リスト
							break;
						case "Gyom3292":									//棚卸差異表
							break;
						case "Gyom3541":									//倉庫別商品統計表
							break;
						case "Gyom3542":									//商品別販売統計表
							break;
						default:
							break;
						}
						//*******************************************
						//送信処理
						//*******************************************
						//メール送信先
						sleep(1000);							//待機
						// The body sent is only a line break, the label, the row's pt_pass value
						// and another line break.
						sv_tomsg = ""
								+ GyomCommon.crlf
								+ "パスワード : "
								+ dtPrintl.getString("pt_pass")
								+ GyomCommon.crlf;
						// wrkName and wrkAttached are empty here, so this mail has no file.
						sendMessage.sendData(
								sv_email,	//送信先メールアドレス
								sv_name,	//本文の宛先
								sv_keisyo,	//敬称
								sv_mailto,	//送信先名
								sv_titl,	//タイトル
								sv_tomsg,	//メール文
								wrkName,	//作業用ファイル(添付)
								wrkAttached	//添付ファイル名
								);
					}
				}
			}
		} catch (Exception e) {
			// Any failure stops the remaining sends; the error is shown both in the label and in a
			// message dialog.
			e.printStackTrace();
			lbl_msg.setText("メール送信に失敗しました。");
			JOptionPane.showMessageDialog(dialog, "メール送信処理でエラーが発生しました。");
		} finally {
			// Closes all five helpers whether or not sending succeeded; dbCntrol was used by
			// readCop.
			dbCntrol.closeDB(prgname);
			dbPrintl.closeDB(prgname);
			dbToknam.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbMailmsg.closeDB(prgname);
		}
		// Reloads the list after both passes, once the objects above are closed: readPrintl
		// replaces dbPrintl.
		readPrintl();
	}
	/**
	 * コントロールファイル　データ作成
	 */
	private void readCop() throws SQLException {
		//初期化
		dtCntrol = null;
		//会社マスタ
		dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);
		if (dtCntrol != null) {
			ct_name = dtCntrol.getString("ct_name");
			ct_post = dtCntrol.getString("ct_post");
			ct_addr1 = dtCntrol.getString("ct_addr1");
			ct_addr2 = dtCntrol.getString("ct_addr2");
			ct_tel = dtCntrol.getString("ct_tel");
			ct_fax = dtCntrol.getString("ct_fax");
			ct_email = dtCntrol.getString("ct_email");
			smtp_host = dtCntrol.getString("ct_smtp");
			// The SMTP port comes from the numeric column ct_suji1 and is stored as text.
			smtp_port = Integer.toString(dtCntrol.getInt("ct_suji1"));
			smtp_user = dtCntrol.getString("ct_user");
			// The sender address is the company e-mail column, the same value as ct_email.
			send_from = dtCntrol.getString("ct_email");
			try {
				// A decryption failure is printed and smtp_pass keeps its previous value, which is
				// an empty string until a decryption first succeeds.
				smtp_pass = DoCrypto.doDecrypt(dtCntrol.getString("ct_pass"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ct_name = "";
			ct_post = "";
			ct_addr1 = "";
			ct_addr2 = "";
			ct_tel = "";
			ct_fax = "";
			ct_email = "";
			smtp_host = "";
			smtp_port = "";
			smtp_user = "";
			send_from = "";
			smtp_pass = "";
		}
	}
    /**
     * 待機　処理
     */
	public synchronized void sleep(long msec) {
		try { wait(msec); } catch (InterruptedException e) {}
	}

}
