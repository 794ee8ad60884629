/*
 * Maintains login users in user_m through a modal dialog. The chosen mode (add, modify, delete)
 * and the current input group decide which controls are live, and a group moves on only when its
 * check passes. The ID is read and checked first; in modify and delete mode the stored record is
 * loaded into the fields and into the check boxes of a menu tree built from menuitem. On update,
 * the ticked tree nodes are packed into one 50-character flag string per menu column, the password
 * is encrypted, and the row is inserted, updated or deleted. The dialog opens its own database
 * connection and closes it once the modal call returns.
 */
package zallevia;

import connect.CnPostgres;

import database.DbUser;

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
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Hashtable;

import javax.swing.AbstractCellEditor;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import subroutine.DoCrypto;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * ログイン保守（user_m）
 *    新規　G01 ユーザーＩＤ → G02 氏名・パスワード・権限・メニュー → G99 更新
 *    修正　G01 ユーザーＩＤ → G02 → G99
 *    削除　G01 ユーザーＩＤ → G99
 * The menu strings us_menu1000 .. us_menudtbs hold one "1" or "0" per program, at the position
 * Zenrevan.setTreeView reads; the tree below lists them as the main menu shows them.
 */
public class Gyom9101 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed with every DbUser call and log entry to name this screen.
	 */
	private String prgname = "Gyom9101";

	private Container c = null;
	/**
	 * Current input group, "G01" (ID), "G02" (details and menu) or "G99" (confirm); setGroup
	 * unlocks controls by it, and cancelRtn uses it to decide how far to step back.
	 */
	private String grp = null;
	/**
	 * Mode set by the radio buttons: "add", "mdy" or "del". It starts as "add", which also makes
	 * 新規 the button that getRdo selects at start.
	 */
	private String mstrMode = "add";

	private JButton end_btn = null;
	private JButton can_btn = null;
	private JButton upt_btn = null;
	private JRadioButton rdo_new = null;
	private JRadioButton rdo_edt = null;
	private JRadioButton rdo_del = null;

	private JTextField usid = null;
	private JTextField usname = null;
	private JPasswordField uspass = null;
	private JTextField usauth = null;
	private JCheckBox usmsg = null;
	private JTree jTree = null;
	private JLabel lbl_msg = null;

	/**
	 * A new DbUser is made for each read or write and closed in that method's finally block.
	 */
	private DbUser dbUser;
	private ResultSet dtUser;
	private GetItem getItem = new GetItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();

	// user_m の列 us_menuXXXX の XXXX（menu[] の添字順）
	private String[] menuname = { "1000", "1100", "1200", "1300", "1400", "1500", "2000", "2100", "2200", "2300",
			"2400", "2500", "3000", "3200", "3300", "3400", "3500", "5000", "pdf", "dtbs" };
	/**
	 * Flag strings of the loaded record, in menuname order; only chkUsid fills it, and only to set
	 * the tree's check boxes.
	 */
	private String[] menu = new String[menuname.length];

	// {列, 桁, メニューの位置, プログラム名称}：Zenrevan のメニューと同じ順・同じ名称
	private String[][] menuitem = {
		{"1000","0","売上業務処理/売上日次処理","受注・売上入力"},
		{"1000","1","売上業務処理/売上日次処理","入金入力"},
		{"1000","2","売上業務処理/売上日次処理","売上一括出力"},
		{"1000","3","売上業務処理/売上日次処理/日次伝票・帳票","受注チェックリスト作成"},
		{"1000","4","売上業務処理/売上日次処理/日次伝票・帳票","入金チェックリスト作成"},
		{"1000","5","売上業務処理/売上日次処理/日次伝票・帳票","売上日計表作成"},
		{"1000","7","売上業務処理/売上日次処理/日次伝票・帳票","出荷報告書作成"},
		{"1000","6","売上業務処理/売上日次処理/日次伝票・帳票","納品書（控）作成"},
		{"1100","0","売上業務処理/売上締日処理","請求準備処理"},
		{"1100","2","売上業務処理/売上締日処理","請求明細書作成"},
		{"1100","3","売上業務処理/売上締日処理","請求一覧表作成"},
		{"1100","1","売上業務処理/売上締日処理","請求締日更新"},
		{"1100","4","売上業務処理/売上締日処理","回収予定表作成"},
		{"1200","0","売上業務処理/売上月次処理","売掛準備処理"},
		{"1200","2","売上業務処理/売上月次処理","得意先元帳作成"},
		{"1200","3","売上業務処理/売上月次処理","売掛残高一覧表作成"},
		{"1200","4","売上業務処理/売上月次処理","担当者別得意先別売上表作成"},
		{"1200","1","売上業務処理/売上月次処理","売掛月次更新"},
		{"1300","0","売上業務処理/売上年次・随時処理","売掛年次更新"},
		{"1300","1","売上業務処理/売上年次・随時処理","累積データ削除(売上)"},
		{"1300","2","売上業務処理/売上年次・随時処理","受注残リスト作成"},
		{"1400","4","売上業務処理/売上照会処理","請求履歴照会"},
		{"1400","0","売上業務処理/売上照会処理","請求明細照会"},
		{"1400","5","売上業務処理/売上照会処理","売掛履歴照会"},
		{"1400","1","売上業務処理/売上照会処理","得意先元帳照会"},
		{"1400","2","売上業務処理/売上照会処理","担当者別売上照会"},
		{"1400","3","売上業務処理/売上照会処理","得意先別受注残照会"},
		{"1400","6","売上業務処理/売上照会処理","商品別受注残照会"},
		{"1400","7","売上業務処理/売上照会処理","売上単価照会"},
		{"1500","0","売上業務処理/売上統計・インボイス処理","得意先別売上月報作成"},
		{"1500","1","売上業務処理/売上統計・インボイス処理","得意先別商品別集計表作成"},
		{"1500","2","売上業務処理/売上統計・インボイス処理","得意先別売上順位表作成"},
		{"1500","3","売上業務処理/売上統計・インボイス処理","売上インボイス集計表作成"},
		{"2000","0","仕入業務処理/仕入日次処理","発注入力"},
		{"2000","1","仕入業務処理/仕入日次処理","仕入入力"},
		{"2000","2","仕入業務処理/仕入日次処理","出金入力"},
		{"2000","3","仕入業務処理/仕入日次処理/日次伝票・帳票","発注書作成"},
		{"2000","4","仕入業務処理/仕入日次処理/日次伝票・帳票","仕入チェックリスト作成"},
		{"2000","5","仕入業務処理/仕入日次処理/日次伝票・帳票","出金チェックリスト作成"},
		{"2000","6","仕入業務処理/仕入日次処理/日次伝票・帳票","単価未定リスト作成"},
		{"2100","0","仕入業務処理/仕入締日処理","支払準備処理"},
		{"2100","2","仕入業務処理/仕入締日処理","支払明細書作成"},
		{"2100","3","仕入業務処理/仕入締日処理","支払一覧表作成"},
		{"2100","1","仕入業務処理/仕入締日処理","支払締日更新"},
		{"2200","0","仕入業務処理/仕入月次処理","買掛準備処理"},
		{"2200","2","仕入業務処理/仕入月次処理","仕入先元帳作成"},
		{"2200","3","仕入業務処理/仕入月次処理","買掛残高一覧表作成"},
		{"2200","1","仕入業務処理/仕入月次処理","買掛月次更新"},
		{"2300","0","仕入業務処理/仕入年次・随時処理","買掛年次更新"},
		{"2300","1","仕入業務処理/仕入年次・随時処理","累積データ削除(仕入)"},
		{"2300","2","仕入業務処理/仕入年次・随時処理","発注残リスト作成"},
		{"2400","3","仕入業務処理/仕入照会処理","支払履歴照会"},
		{"2400","0","仕入業務処理/仕入照会処理","支払明細照会"},
		{"2400","4","仕入業務処理/仕入照会処理","買掛履歴照会"},
		{"2400","1","仕入業務処理/仕入照会処理","仕入先元帳照会"},
		{"2400","2","仕入業務処理/仕入照会処理","仕入先別発注残照会"},
		{"2400","5","仕入業務処理/仕入照会処理","商品別発注残照会"},
		{"2500","0","仕入業務処理/仕入統計・インボイス処理","仕入先別仕入月報作成"},
		{"2500","1","仕入業務処理/仕入統計・インボイス処理","仕入先別商品別集計表作成"},
		{"2500","2","仕入業務処理/仕入統計・インボイス処理","仕入インボイス集計表作成"},
		{"3000","0","在庫業務処理/在庫日次処理","在庫調整・廃棄"},
		{"3000","1","在庫業務処理/在庫日次処理","出庫処理"},
		{"3000","2","在庫業務処理/在庫日次処理","入庫処理"},
		{"3000","4","在庫業務処理/在庫日次処理/日次伝票・帳票","出庫伝票作成"},
		{"3000","5","在庫業務処理/在庫日次処理/日次伝票・帳票","入庫伝票作成"},
		{"3000","3","在庫業務処理/在庫日次処理/日次伝票・帳票","発注点割れリスト作成"},
		{"3200","6","在庫業務処理/在庫月次処理/棚卸処理","棚卸リスト作成"},
		{"3200","3","在庫業務処理/在庫月次処理/棚卸処理","棚卸入力"},
		{"3200","5","在庫業務処理/在庫月次処理/棚卸処理","棚卸未入力照会"},
		{"3200","7","在庫業務処理/在庫月次処理/棚卸処理","棚卸差異表作成"},
		{"3200","4","在庫業務処理/在庫月次処理/棚卸処理","棚卸データ更新"},
		{"3200","0","在庫業務処理/在庫月次処理","在庫準備処理"},
		{"3200","2","在庫業務処理/在庫月次処理","在庫一覧表作成"},
		{"3200","1","在庫業務処理/在庫月次処理","在庫月次更新"},
		{"3300","0","在庫業務処理/在庫年次・随時処理","在庫年次更新"},
		{"3300","1","在庫業務処理/在庫年次・随時処理","累積データ削除(在庫)"},
		{"3400","0","在庫業務処理/在庫照会処理","在庫照会"},
		{"3400","3","在庫業務処理/在庫照会処理","倉庫別在庫照会"},
		{"3400","1","在庫業務処理/在庫照会処理","商品別受払照会"},
		{"3400","2","在庫業務処理/在庫照会処理","商品別受発注残照会"},
		{"3400","4","在庫業務処理/在庫照会処理","移動中商品照会"},
		{"3500","0","在庫業務処理/在庫統計処理","倉庫別商品別統計表作成"},
		{"3500","1","在庫業務処理/在庫統計処理","商品別販売統計表作成"},
		{"pdf","0","伝票・帳票/納品書","納品書"},
		{"pdf","1","伝票・帳票/日次関係帳票/売上日次帳票","受注チェックリスト"},
		{"pdf","2","伝票・帳票/日次関係帳票/売上日次帳票","入金チェックリスト"},
		{"pdf","3","伝票・帳票/日次関係帳票/売上日次帳票","売上日計表"},
		{"pdf","4","伝票・帳票/日次関係帳票/売上日次帳票","出荷報告書"},
		{"pdf","5","伝票・帳票/日次関係帳票/売上日次帳票","納品書（控）"},
		{"pdf","6","伝票・帳票/日次関係帳票/仕入日次帳票","発注書"},
		{"pdf","7","伝票・帳票/日次関係帳票/仕入日次帳票","仕入チェックリスト"},
		{"pdf","8","伝票・帳票/日次関係帳票/仕入日次帳票","出金チェックリスト"},
		{"pdf","9","伝票・帳票/日次関係帳票/仕入日次帳票","単価未定リスト"},
		{"pdf","10","伝票・帳票/日次関係帳票/在庫日次帳票","出庫伝票"},
		{"pdf","11","伝票・帳票/日次関係帳票/在庫日次帳票","入庫伝票"},
		{"pdf","12","伝票・帳票/日次関係帳票/在庫日次帳票","発注点割れリスト"},
		{"pdf","13","伝票・帳票/締日関係帳票/売上締日帳票","請求明細書"},
		{"pdf","14","伝票・帳票/締日関係帳票/売上締日帳票","請求一覧表"},
		{"pdf","15","伝票・帳票/締日関係帳票/売上締日帳票","回収予定表"},
		{"pdf","16","伝票・帳票/締日関係帳票/仕入締日帳票","支払明細書"},
		{"pdf","17","伝票・帳票/締日関係帳票/仕入締日帳票","支払一覧表"},
		{"pdf","18","伝票・帳票/月次関係帳票/売上月次帳票","得意先元帳"},
		{"pdf","19","伝票・帳票/月次関係帳票/売上月次帳票","売掛残高一覧表"},
		{"pdf","20","伝票・帳票/月次関係帳票/売上月次帳票","担当・得意先別売上票"},
		{"pdf","21","伝票・帳票/月次関係帳票/仕入月次帳票","仕入先元帳"},
		{"pdf","22","伝票・帳票/月次関係帳票/仕入月次帳票","買掛残高一覧表"},
		{"pdf","23","伝票・帳票/月次関係帳票/在庫月次帳票","棚卸リスト"},
		{"pdf","24","伝票・帳票/月次関係帳票/在庫月次帳票","棚卸差異表"},
		{"pdf","25","伝票・帳票/月次関係帳票/在庫月次帳票","在庫一覧表"},
		{"pdf","26","伝票・帳票/年次・随時関係帳票/売上年次・随時帳票","受注残リスト"},
		{"pdf","27","伝票・帳票/年次・随時関係帳票/仕入年次・随時帳票","発注残リスト"},
		{"pdf","28","伝票・帳票/統計関係帳票/売上統計帳票","得意先別売上月報"},
		{"pdf","29","伝票・帳票/統計関係帳票/売上統計帳票","得意先別商品別集計表"},
		{"pdf","30","伝票・帳票/統計関係帳票/売上統計帳票","得意先別売上順位表"},
		{"pdf","31","伝票・帳票/統計関係帳票/売上統計帳票","売上インボイス集計表"},
		{"pdf","32","伝票・帳票/統計関係帳票/仕入統計帳票","仕入先別仕入月報"},
		{"pdf","33","伝票・帳票/統計関係帳票/仕入統計帳票","仕入先別商品別集計表"},
		{"pdf","34","伝票・帳票/統計関係帳票/仕入統計帳票","仕入インボイス集計表"},
		{"pdf","35","伝票・帳票/統計関係帳票/在庫統計帳票","倉庫別商品別統計表"},
		{"pdf","36","伝票・帳票/統計関係帳票/在庫統計帳票","商品別販売統計表"},
		{"pdf","37","伝票・帳票/ＰＤＦデータ削除","ＰＤＦデータ削除"},
		{"5000","33","マスタ保守","条件マスタ"},
		{"5000","24","マスタ保守","部門マスタ"},
		{"5000","9","マスタ保守","担当者マスタ"},
		{"5000","27","マスタ保守","地区マスタ"},
		{"5000","30","マスタ保守","運送マスタ"},
		{"5000","0","マスタ保守","得意先マスタ"},
		{"5000","3","マスタ保守","仕入先マスタ"},
		{"5000","15","マスタ保守","倉庫マスタ"},
		{"5000","6","マスタ保守","商品マスタ"},
		{"5000","18","マスタ保守","セット商品マスタ"},
		{"5000","12","マスタ保守","納入先マスタ"},
		{"5000","21","マスタ保守","単価マスタ"},
		{"5000","34","マスタ保守","メールマスタ"},
		{"dtbs","0","データベース","データベース退避"},
		{"dtbs","1","データベース","退避データベース削除"},
		{"dtbs","2","データベース","データベース圧縮"}
	};
	/**
	 * Every program node, in menuitem order; the tree's leaves hold these same objects, so
	 * clearItem, chkUsid and writeData walk this list instead of the tree.
	 */
	private ArrayList<CheckBoxNode> menuNode = new ArrayList<CheckBoxNode>();

	public Gyom9101(JDialog f, String title, boolean modal) {
		super(f, title, modal);

		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// calcSize gets the OS name and the 420 x 660 design size and returns width at [0] and
		// height at [1].
		int[] dimension = size.calcSize(GyomCommon.os_name, 420, 660);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// Null layout: every control below is placed with setBounds in design coordinates.
		c.setLayout(null);

		// Ralvolio opens no connection, so this screen keeps its own while it is shown.
		boolean wk_open = true;
		try {
			CnPostgres.openCN();
		} catch (SQLException e) {
			logWrite.logWrite(prgname, "データベース異常", e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			wk_open = false;
		}

		setItem();
		// lbl_msg exists only after setItem, so the open error is shown here rather than in the
		// catch; the dialog still opens after a failed open.
		if (!wk_open) {
			lbl_msg.setText("データベース異常");
		}
		grp = "G01";
		setGroup(grp);

		// Modal: returns once the dialog is closed.
		setVisible(true);
		// Runs after the user closes the dialog, whether or not the open succeeded.
		CnPostgres.closeCN();
	}

	/**
	 * Builds the grey bordered caption to the left of each field, 24 high like the fields.
	 */
	private JLabel getLabel(String text, int x, int y, int w) {
		JLabel lbl = new JLabel();
		lbl.setBounds(x, y, w, 24);
		lbl.setHorizontalAlignment(JLabel.CENTER);
		lbl.setBackground(new Color(230, 230, 230));
		lbl.setOpaque(true);
		lbl.setBorder(new LineBorder(Color.BLACK));
		lbl.setText(text);
		return lbl;
	}

	/**
	 * Builds one mode button; it starts selected when its mode equals mstrMode. Choosing a mode
	 * clears any entry in progress and returns to G01, so a record loaded under one mode is not
	 * carried into another.
	 */
	private JRadioButton getRdo(String text, int x, final String mode) {
		JRadioButton rdo = new JRadioButton(text, mode.equals(mstrMode));
		rdo.setBounds(x, 40, 69, 24);
		rdo.setBackground(new Color(245, 245, 245));
		rdo.setFocusable(false);
		rdo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mstrMode = mode;
				lbl_msg.setText("");
				clearItem();
				grp = "G01";
				setGroup(grp);
			}
		});
		return rdo;
	}

	// Enter in ユーザーＩＤ checks it (G01); Enter in the other fields checks them all (G02 → G99).
	private <T extends JTextComponent> T setField(final T fld, int x, int y, int w) {
		// Sets bounds and listeners on the given component and returns it with its own type, so
		// uspass keeps getPassword.
		fld.setBounds(x, y, w, 24);
		fld.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (fld == usid) {
						if (chkUsid() == 0) {
							// Delete needs no further input, so a valid existing ID goes straight
							// to the confirm group.
							grp = mstrMode.equals("del") ? "G99" : "G02";
							setGroup(grp);
						}
					} else if (checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			}
		});
		fld.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// Yellow while focused and white after; selectAll lets typing replace the old
				// value.
				fld.setBackground(new Color(255, 255, 0));
				fld.selectAll();
			}
			public void focusLost(FocusEvent e) {
				fld.setBackground(new Color(255, 255, 255));
			}
		});
		return fld;
	}

	private void setItem() {
		end_btn = new JButton("戻　る");
		end_btn.setBounds(300, 5, 100, 30);
		end_btn.setFocusable(false);
		end_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// lockAll never touches 戻る, so the dialog can be closed from any group.
				setVisible(false);
				dispose();
			}
		});

		rdo_new = getRdo("新規", 20, "add");
		rdo_edt = getRdo("修正", 90, "mdy");
		rdo_del = getRdo("削除", 160, "del");
		ButtonGroup group = new ButtonGroup();
		group.add(rdo_new);
		group.add(rdo_edt);
		group.add(rdo_del);

		usid = setField(new JTextField(), 120, 70, 149);
		// Input methods are off for the ID, password and authority fields, while 氏名 keeps them.
		usid.enableInputMethods(false);
		usname = setField(new JTextField(), 120, 100, 249);
		uspass = setField(new JPasswordField(), 120, 130, 149);
		uspass.enableInputMethods(false);
		usauth = setField(new JTextField(), 120, 160, 29);
		usauth.enableInputMethods(false);
		usmsg = new JCheckBox("ガイド表示");
		usmsg.setBounds(170, 160, 119, 24);
		usmsg.setBackground(new Color(245, 245, 245));

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 580, 380, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setForeground(Color.red);

		can_btn = new JButton("取　消");
		can_btn.setBounds(300, 610, 100, 30);
		can_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Passes the group at click time; cancelRtn decides from it where to return.
				cancelRtn(grp);
			}
		});
		upt_btn = new JButton("更　新");
		upt_btn.setBounds(20, 610, 100, 30);
		upt_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateRtn();
			}
		});

		// メニュー権限ツリー：menuitem のメニューの位置ごとにフォルダを作り、プログラムをチェックボックスで置く
		DefaultMutableTreeNode rootnode = new DefaultMutableTreeNode("メニュー権限");
		// Keys are full paths from the root, e.g. "/売上業務処理/売上日次処理/日次伝票・帳票", so the 日次伝票・帳票 folder
		// under 売上日次処理 and the one under 仕入日次処理 stay separate nodes.
		Hashtable<String, DefaultMutableTreeNode> hasNode = new Hashtable<String, DefaultMutableTreeNode>();
		for (String[] item : menuitem) {
			DefaultMutableTreeNode parent = rootnode;
			String key = "";
			for (String name : item[2].split("/")) {
				key = key + "/" + name;
				// A folder is made the first time its path appears, so folders follow the order of
				// their first program in menuitem.
				if (hasNode.get(key) == null) {
					hasNode.put(key, new DefaultMutableTreeNode(name));
					parent.add(hasNode.get(key));
				}
				parent = hasNode.get(key);
			}
			// col is the index of item[0] in menuname, e.g. "1100" gives 1 and "pdf" gives 18, so
			// item[0] must be one of menuname. pos is item[1] and must stay below 50. Leaves
			// follow menuitem order, not flag position: 請求締日更新 (pos 1) is listed after pos 3.
			CheckBoxNode node = new CheckBoxNode(item[3], Arrays.asList(menuname).indexOf(item[0]),
					Integer.parseInt(item[1]));
			menuNode.add(node);
			parent.add(new DefaultMutableTreeNode(node));
		}
		jTree = new JTree(rootnode);
		jTree.setCellRenderer(new CheckBoxNodeRenderer());
		// setEditable lets mouse clicks reach the editor; the editor and the renderer both treat
		// only CheckBoxNode leaves as check boxes.
		jTree.setCellEditor(new CheckBoxNodeEditor(jTree));
		jTree.setEditable(true);
		JScrollPane jScrollPane = new JScrollPane(jTree);
		jScrollPane.setBounds(20, 195, 380, 380);

		c.add(end_btn);
		c.add(rdo_new);
		c.add(rdo_edt);
		c.add(rdo_del);
		c.add(getLabel("ユーザーＩＤ", 20, 70, 99));
		c.add(usid);
		c.add(getLabel("氏名", 20, 100, 99));
		c.add(usname);
		c.add(getLabel("パスワード", 20, 130, 99));
		c.add(uspass);
		c.add(getLabel("権限", 20, 160, 99));
		c.add(usauth);
		c.add(usmsg);
		c.add(jScrollPane);
		c.add(lbl_msg);
		c.add(can_btn);
		c.add(upt_btn);
	}

	/**
	 * Resets the fields and every tick. The repaint is needed because the ticks live in the node
	 * objects, and changing them fires no tree model event.
	 */
	private void clearItem() {
		usid.setText("");
		usname.setText("");
		uspass.setText("");
		usauth.setText("");
		usmsg.setSelected(false);
		for (CheckBoxNode node : menuNode) {
			node.selected = false;
		}
		jTree.repaint();
	}

	// *****   項目のロック／解除
	private void lockAll() {
		// Text fields are made unfocusable rather than disabled; buttons, the check box and the
		// tree are disabled.
		rdo_new.setEnabled(false);
		rdo_edt.setEnabled(false);
		rdo_del.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		usid.setFocusable(false);
		usname.setFocusable(false);
		uspass.setFocusable(false);
		usauth.setFocusable(false);
		usmsg.setEnabled(false);
		jTree.setEnabled(false);
	}

	// *****  グループをセット
	private void setGroup(String lnk_grp) {
		// Every group starts fully locked and then unlocks only its own controls; a value other
		// than the three known groups leaves everything locked.
		lockAll();

		//   G01：  ユーザーＩＤ入力
		if (lnk_grp.equals("G01")) {
			rdo_new.setEnabled(true);
			rdo_edt.setEnabled(true);
			rdo_del.setEnabled(true);
			can_btn.setEnabled(true);
			usid.setFocusable(true);
			usid.requestFocusInWindow();
		}

		//   G02：  氏名・パスワード・権限・メニュー入力
		if (lnk_grp.equals("G02")) {
			can_btn.setEnabled(true);
			usname.setFocusable(true);
			uspass.setFocusable(true);
			usauth.setFocusable(true);
			usmsg.setEnabled(true);
			jTree.setEnabled(true);
			usname.requestFocusInWindow();
		}

		//   G99：  ＯＫかＮＧか
		if (lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			upt_btn.requestFocusInWindow();
		}
	}

	// ***** キャンセルメソッド
	private void cancelRtn(String lnk_grp) {
		lbl_msg.setText("");
		// G99 of add and modify goes back to the entry; everything else starts again at the user ID.
		if (lnk_grp.equals("G99") && !mstrMode.equals("del")) {
			grp = "G02";
		} else {
			clearItem();
			grp = "G01";
		}
		setGroup(grp);
	}

	// *****  更新ボタンメソッド
	private void updateRtn() {
		// Cleared first because the write methods report failure only by setting lbl_msg. A
		// non-empty message afterwards keeps the screen in G99, for another try or 取消.
		lbl_msg.setText("");
		if (mstrMode.equals("add")) {
			writeData(true);
		}
		if (mstrMode.equals("mdy")) {
			writeData(false);
		}
		if (mstrMode.equals("del")) {
			deleteData();
		}
		if (lbl_msg.getText().length() != 0) {
			return;
		}
		clearItem();
		grp = "G01";
		setGroup(grp);
	}

	// *****   エラーコードセット
	private int setRtnCode(ItemCheck lnkobj) {
		// Returns 0 and clears the message, or returns 1 and shows the check's message; callers
		// stop on any non-zero value.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			return 0;
		}
		lbl_msg.setText(lnkobj.getErrmsg());
		return 1;
	}

	// ***** 必須入力と書式のチェック
	private int chkText(String text, ItemCheck check, String name) {
		// An empty value is reported as required before the format result is used; the caller has
		// already computed the format check either way.
		if (text.length() == 0) {
			return setRtnCode(new ItemCheck(1, name + "は必須入力です。"));
		}
		return setRtnCode(check);
	}

	// ***** ユーザーＩＤチェック（修正・削除は登録内容を表示する）
	private int chkUsid() {
		// Returns 0 when the ID fits the mode: not yet registered for add, already registered for
		// modify and delete.
		String wk_usid = usid.getText();
		if (chkText(wk_usid, itemCheck.checkStrHlf20(wk_usid, "ユーザーＩＤ"), "ユーザーＩＤ") != 0) {
			return 1;
		}
		// 有効期限の管理行（ChkLimit）は保守しない
		if (wk_usid.equals("systemctl")) {
			return setRtnCode(new ItemCheck(1, "ユーザーＩＤ　使用不可。"));
		}
		try {
			dbUser = new DbUser();
			dtUser = dbUser.readRandom_code(wk_usid, prgname);
			// A null result from readRandom_code is taken to mean there is no such ID.
			if (dtUser != null && mstrMode.equals("add")) {
				return setRtnCode(new ItemCheck(1, "ユーザーＩＤ　登録済。"));
			}
			if (dtUser == null && !mstrMode.equals("add")) {
				return setRtnCode(new ItemCheck(1, "ユーザーＩＤ　未登録。"));
			}
			if (dtUser != null) {
				usname.setText(dtUser.getString("us_name"));
				// The stored password is decrypted into the field, so a modify that leaves it
				// unchanged writes it back, encrypted again by writeData.
				uspass.setText(DoCrypto.doDecrypt(dtUser.getString("us_password")));
				usauth.setText(Integer.toString(dtUser.getInt("us_authority")));
				usmsg.setSelected(dtUser.getInt("us_msgkbn") == 1);
				// Reads each us_menuXXXX column by building its name from menuname.
				for (int i = 0; i < menuname.length; i++) {
					menu[i] = dtUser.getString("us_menu" + menuname[i]);
				}
				for (CheckBoxNode node : menuNode) {
					String wk_menu = menu[node.col];
					// A box is ticked only for '1' at its position; a null or too short string
					// leaves it unticked. E.g. "0101" ticks positions 1 and 3, and position 5
					// stays unticked.
					node.selected = wk_menu != null && wk_menu.length() > node.pos && wk_menu.charAt(node.pos) == '1';
				}
				jTree.repaint();
			}
		} catch (SQLException e) {
			logWrite.logWrite(prgname, "データベース異常", e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText("データベース異常");
			return 1;
		} finally {
			// Also runs on the early returns above, since a return inside try still passes through
			// finally.
			dbUser.closeDB(prgname);
		}
		return 0;
	}

	// ***** 入力項目チェック
	private int checkItem() {
		// Only add mode checks the ID again here, so an ID registered after G01 is refused before
		// the insert; modify keeps what G01 loaded.
		if (mstrMode.equals("add") && chkUsid() != 0) {
			return 1;
		}
		String wk_name = usname.getText();
		if (chkText(wk_name, itemCheck.checkStr20(wk_name, "氏名"), "氏名") != 0) {
			usname.requestFocusInWindow();
			return 1;
		}
		// The char array is turned into a String so the same required and format checks apply as
		// for the other fields.
		String wk_pass = new String(uspass.getPassword());
		if (chkText(wk_pass, itemCheck.checkStrHlf20(wk_pass, "パスワード"), "パスワード") != 0) {
			uspass.requestFocusInWindow();
			return 1;
		}
		String wk_auth = usauth.getText();
		// writeData parses this text with Integer.parseInt. In add and modify mode G99 is reached
		// only after checkItem returns 0, so that parse runs only on text this check has accepted.
		if (chkText(wk_auth, itemCheck.checkIntPls1(wk_auth, "権限"), "権限") != 0) {
			usauth.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	// ***** データ挿入・更新
	private void writeData(boolean lnk_add) {
		// 各列 50 桁、チェックのある桁だけ "1"
		char[][] wk_menu = new char[menuname.length][50];
		for (char[] wk : wk_menu) {
			Arrays.fill(wk, '0');
		}
		for (CheckBoxNode node : menuNode) {
			if (node.selected) {
				// Example: 5000 at pos 34 sets the 35th character of us_menu5000. Positions not
				// listed in menuitem always stay '0', so the flags are rebuilt from the tree and
				// not merged with the loaded strings.
				wk_menu[node.col][node.pos] = '1';
			}
		}
		try {
			dbUser = new DbUser();
			dbUser.us_usid = usid.getText();
			dbUser.us_name = usname.getText();
			dbUser.us_password = DoCrypto.doEncrypt(new String(uspass.getPassword()));
			dbUser.us_authority = Integer.parseInt(usauth.getText());
			dbUser.us_msgkbn = usmsg.isSelected() ? 1 : 0;
			// wk_menu follows menuname order, so index 17 is 5000, 18 is pdf and 19 is dtbs; a
			// change to menuname needs the same change here.
			dbUser.us_menu1000 = new String(wk_menu[0]);
			dbUser.us_menu1100 = new String(wk_menu[1]);
			dbUser.us_menu1200 = new String(wk_menu[2]);
			dbUser.us_menu1300 = new String(wk_menu[3]);
			dbUser.us_menu1400 = new String(wk_menu[4]);
			dbUser.us_menu1500 = new String(wk_menu[5]);
			dbUser.us_menu2000 = new String(wk_menu[6]);
			dbUser.us_menu2100 = new String(wk_menu[7]);
			dbUser.us_menu2200 = new String(wk_menu[8]);
			dbUser.us_menu2300 = new String(wk_menu[9]);
			dbUser.us_menu2400 = new String(wk_menu[10]);
			dbUser.us_menu2500 = new String(wk_menu[11]);
			dbUser.us_menu3000 = new String(wk_menu[12]);
			dbUser.us_menu3200 = new String(wk_menu[13]);
			dbUser.us_menu3300 = new String(wk_menu[14]);
			dbUser.us_menu3400 = new String(wk_menu[15]);
			dbUser.us_menu3500 = new String(wk_menu[16]);
			dbUser.us_menu5000 = new String(wk_menu[17]);
			dbUser.us_menupdf = new String(wk_menu[18]);
			dbUser.us_menudtbs = new String(wk_menu[19]);
			// The logged-in user and the current date and time from GetItem are set for insert and
			// update alike.
			dbUser.us_userid = GyomCommon.login_user;
			dbUser.us_addymd = getItem.getNowymd();
			dbUser.us_mdyymd = getItem.getNowymd();
			dbUser.us_mdytime = getItem.getNowtime();
			// true inserts a new row; false updates the row for us_usid.
			if (lnk_add) {
				dbUser.dataInsert(prgname);
			} else {
				dbUser.dataUpdate(prgname);
			}
		} catch (SQLException e) {
			logWrite.logWrite(prgname, "データベース異常", e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText("データベース異常");
		} finally {
			dbUser.closeDB(prgname);
		}
	}

	// ***** データ削除
	private void deleteData() {
		try {
			dbUser = new DbUser();
			// Only the ID is needed; it is the one confirmed in G01.
			dbUser.us_usid = usid.getText();
			dbUser.dataDelete(prgname);
		} catch (SQLException e) {
			logWrite.logWrite(prgname, "データベース異常", e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			lbl_msg.setText("データベース異常");
		} finally {
			dbUser.closeDB(prgname);
		}
	}

	/**
	 * One program of the menu: its name, and the string (menu[] index) and position of its flag.
	 */
	static class CheckBoxNode {
		String text;
		/**
		 * Index into menu[] and wk_menu, taken from menuname.
		 */
		int col;
		/**
		 * Zero-based character position in that flag string.
		 */
		int pos;
		/**
		 * Current tick, shared by the tree, the editor and writeData.
		 */
		boolean selected;

		CheckBoxNode(String text, int col, int pos) {
			this.text = text;
			this.col = col;
			this.pos = pos;
		}
	}

	/**
	 * Shows a program as a check box and a folder as the usual tree label.
	 */
	static class CheckBoxNodeRenderer implements TreeCellRenderer {
		/**
		 * Package-visible so the editor can read the box state after a click.
		 */
		JCheckBox leafRenderer = new JCheckBox();
		private DefaultTreeCellRenderer nonLeafRenderer = new DefaultTreeCellRenderer();

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			Object obj = ((DefaultMutableTreeNode) value).getUserObject();
			if (obj instanceof CheckBoxNode) {
				leafRenderer.setText(((CheckBoxNode) obj).text);
				leafRenderer.setSelected(((CheckBoxNode) obj).selected);
				// A locked tree (G01, G99) draws its boxes disabled, so it is clear when the tree
				// cannot be edited.
				leafRenderer.setEnabled(tree.isEnabled());
				leafRenderer.setOpaque(false);
				return leafRenderer;
			}
			// Folders and the root use the standard label renderer.
			return nonLeafRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		}
	}

	/**
	 * Edits a program's check box on a click; CheckBoxNodeEditorItemListener ends the edit at once,
	 * and the tree then stores getCellEditorValue in the node.
	 */
	static class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {
		private static final long serialVersionUID = 1L;
		/**
		 * Has its own renderer, so the check box being edited is not the one the tree paints with.
		 */
		private CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
		private CheckBoxNodeEditorItemListener itemListener = new CheckBoxNodeEditorItemListener(this);
		private CheckBoxNode editNode = null;
		private JTree tree;

		CheckBoxNodeEditor(JTree tree) {
			this.tree = tree;
		}

		public Object getCellEditorValue() {
			// Copies the box state into the node object, which menuNode also holds, so writeData
			// sees the tick without reading the tree.
			editNode.selected = renderer.leafRenderer.isSelected();
			return editNode;
		}

		/**
		 * Only a mouse event on a program's row starts editing; keys and clicks on folders do not,
		 * so folders still expand and collapse as usual.
		 */
		public boolean isCellEditable(EventObject event) {
			if (event instanceof MouseEvent) {
				TreePath path = tree.getPathForLocation(((MouseEvent) event).getX(), ((MouseEvent) event).getY());
				return path != null
						&& ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() instanceof CheckBoxNode;
			}
			return false;
		}

		public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row) {
			// Keeps the node so that getCellEditorValue can later write the new state into it.
			editNode = (CheckBoxNode) ((DefaultMutableTreeNode) value).getUserObject();
			// The listener is off while the box takes the node's state, so only the user's click ends the edit.
			renderer.leafRenderer.removeItemListener(itemListener);
			Component editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
			renderer.leafRenderer.addItemListener(itemListener);
			return editor;
		}

		// Reachable from CheckBoxNodeEditorItemListener in this package.
		@Override
		protected void fireEditingStopped() {
			super.fireEditingStopped();
		}
	}
}
