/*
 * Builds and drives a settings panel for the number of decimal places for quantity and unit price,
 * and for the rounding mode used for unit-price calculation and for sales amounts. All four values
 * live in the control record keyed "NUMBER". getJp lays out the controls on a null-layout panel
 * and loads the stored record through checkCode. setGroup then switches which controls are
 * enabled, between an editing group G01 and a confirm group G99 that Enter leads to. The update
 * button runs gyomData, which inserts or updates the record in one transaction and then copies the
 * new values into GyomCommon's static fields; the cancel button reloads the stored values.
 * Components are created lazily by their getters, so setItem must run before lockAll, setGroup,
 * checkCode or clearItem touch them.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.LogWrite;

/**************************/
/**                      **/
/**   基本情報メンテ     **/
/**   システム設定       **/
/**   数量桁数＆端数処理 **/
/**                      **/
/**************************/

public class Gyom5Z16 {
	
	/**
	 * Passed to every DbCntrol read, insert, update and close call, and as the first argument to
	 * each log and transaction call.
	 */
	private String prgname = "Gyom5Z16";					// このクラス名
	
	protected JDialog dialog = null;
			
	/**
	 * Current enablement group handed to setGroup: "G01" while the settings are editable, "G99"
	 * once Enter has moved focus to the update and cancel buttons.
	 */
	private String grp = null;
	/**
	 * Rounding-mode names ("rounddown", "round45", "roundup") for sales amounts here and for unit
	 * price on the next line. They are read only when the radio buttons are built, to pick each
	 * button's initial selection, and the buttons' action listeners rewrite them.
	 */
	private String urimode = null;
	private String tanmode = null;
	// 一般項目
	/**  戻る   */
	private JButton end_btn = null;
	/**  取消   */
	private JButton can_btn = null;
	/**  更新   */
	private JButton upt_btn = null;
	/**  数量コンボ   */
	private JComboBox<String> cbosuryo = null;
	/**  単価コンボ   */
	private JComboBox<String> cbotanka = null;
	/**  単価計算端数処理rdo1   */
	private JRadioButton rdoround1 = null;
	/**  単価計算端数処理rdo2   */
	private JRadioButton rdoround2 = null;
	/**  単価計算端数処理rdo3   */
	private JRadioButton rdoround3 = null;
	/**  売上金額端数処理rdo1   */
	private JRadioButton rdourikin1 = null;
	/**  売上金額端数処理rdo2   */
	private JRadioButton rdourikin2 = null;
	/**  売上金額端数処理rdo3   */
	private JRadioButton rdourikin3 = null;
	/**  単価計算グループ   */
	private ButtonGroup grpTan = null;
	/**  売上金額グループ   */
	private ButtonGroup grpUri = null;
	/**  数量項目 ラベル   */
	private JLabel lbl_suryo = null;
	/**  単価項目 ラベル   */
	private JLabel lbl_tanka = null;
	/**  単価計算ラベル   */
	private JLabel lbl_round = null;
	/**  売上金額ラベル   */
	private JLabel lbl_urikin = null;
	/**  メッセージ ラベル   */
	private JLabel lbl_msg = null;
	
	/**
	 * A new DbCntrol is created for each checkCode and gyomData call and closed in their finally
	 * blocks; its ct_ fields are filled just before dataInsert or dataUpdate is called.
	 */
	private DbCntrol dbCntrol;
	/**
	 * Row returned by readRandom_kbn. Null means no "NUMBER" record exists yet, which makes
	 * checkCode fall back to defaults and gyomData do an insert.
	 */
	private ResultSet dtCntrol;								// コントロールの結果受け取り用

	/**
	 * Supplies the current date and time stamped into ct_addymd, ct_mdyymd and ct_mdytime.
	 */
	private GetItem getItem = new GetItem();
	private LogWrite logWrite = new LogWrite();
	
	public Gyom5Z16() {
		super();
	}

	/**
	 * ダイアログパネルを取得する。
	 *
	 */
/******************************************************************/
/**                                                              **/
/**                          GUI 設定                            **/
/**                                                              **/
/******************************************************************/
	public JPanel getJp(JPanel jp, JDialog jd) {
		// Stored so the end button can hide this dialog later.
		dialog = jd;

		// A panel is built only when the caller passes null; an existing panel is returned
		// unchanged, although dialog is still replaced.
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245,245,245)); // 薄いグレー色
			
			// Nulls the input components so that the lazy getters in setItem build new ones
			// instead of reusing controls from an earlier panel.
			initClear();
			// 単価計算端数処理設定
			grpTan = new ButtonGroup();
			grpTan.add(rdoround1);
			grpTan.add(rdoround2);
			grpTan.add(rdoround3);
			// tanmode and urimode must be set before setItem, because the radio-button getters
			// call equals on them and would throw on null. "rounddown" makes 切捨て the initial
			// choice until checkCode overwrites it from the database.
			tanmode = "rounddown";
			
			// 売上金額端数処理設定
			grpUri = new ButtonGroup();
			grpUri.add(rdourikin1);
			grpUri.add(rdourikin2);
			grpUri.add(rdourikin3);
			urimode = "rounddown";
			
			// setItem creates every component and loads the stored record; lockAll and setGroup
			// dereference those components, so they must come after it.
			setItem(jp);
			lockAll();
			// 画面初期表示設定
			grp = "G01";
			// Starts in G01, so the combos and radio buttons are enabled while the update button
			// stays disabled until Enter is pressed.
			setGroup(grp);
		}
		return jp;
	}
	
	/**
	 * Re-entry point for a panel that is already built: it only resets the enablement to G01,
	 * without rebuilding or reloading from the database. Calling it before getJp(JPanel, JDialog)
	 * would fail on null components.
	 */
	public void getJp() {
		// 画面初期表示設定
		grp = "G01";
		setGroup(grp);
		return;
	}

	/** 戻る */
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hides the dialog passed to getJp, then disposes whichever window holds the
					// button itself.
					dialog.setVisible(false);
					SwingUtilities.windowForComponent(
							(JButton) e.getSource()).dispose();
				}
			});
		}
		return end_btn;
	}

	/** 数量項目 ラベル */
	private JLabel getLblsuryo() {
		if (lbl_suryo == null) {
			lbl_suryo = new JLabel();
			lbl_suryo.setBounds(100, 70, 150, 19);
			lbl_suryo.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_suryo.setText("数量の小数点以下桁数");
		}
		return lbl_suryo;
	}

	/** 数量項目 */
	private JComboBox<String> getCbosuryo() {
		if (cbosuryo == null) {
			cbosuryo = new JComboBox<String>();
			cbosuryo.setBounds(180, 90, 59, 24);
			cbosuryo.setBackground(new Color(245,245,245));
			cbosuryo.addItem("なし");
			cbosuryo.addItem("   1");
			cbosuryo.addItem("   2");
			cbosuryo.addItem("   3");
			// The index equals the number of decimal places: index 0 is なし and indexes 1 to 3 are
			// one to three digits. gyomData stores this index as ct_suji1, so choosing "   2"
			// saves 2.
			cbosuryo.setSelectedIndex(0);
			cbosuryo.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkItem returns 0 unconditionally, so Enter on any input always moves
						// to group G99, which enables the update button and focuses it.
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
		}
		return cbosuryo;
	}

	/** 単価項目 ラベル */
	private JLabel getLbltanka() {
		if (lbl_tanka == null) {
			lbl_tanka = new JLabel();
			lbl_tanka.setBounds(100, 140, 149, 19);
			lbl_tanka.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_tanka.setText("単価の小数点以下桁数");
		}
		return lbl_tanka;
	}

	/** 単価項目 */
	private JComboBox<String> getCbotanka() {
		if (cbotanka == null) {
			cbotanka = new JComboBox<String>();
			cbotanka.setBounds(180, 160, 59, 24);
			cbotanka.setBackground(new Color(255, 255, 255));
			cbotanka.addItem("なし");
			cbotanka.addItem("   1");
			cbotanka.addItem("   2");
			cbotanka.addItem("   3");
			cbotanka.setSelectedIndex(0);
			cbotanka.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
		}
		return cbotanka;
	}

	/** 単価計算ラベル */
	private JLabel getLblround() {
		if (lbl_round == null) {
			lbl_round = new JLabel();
			lbl_round.setBounds(100, 210, 199, 19);
			lbl_round.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_round.setText("単価計算の端数処理");
		}
		return lbl_round;
	}

	/** 単価計算rdo1 */
	private JRadioButton getRdoround1() {
		if (rdoround1 == null) {
			boolean sw = false;
			// The initial selected state follows tanmode, which getJp has set before this getter
			// runs.
			if (tanmode.equals("rounddown")) {
				sw = true;
			}
			rdoround1 = new JRadioButton("", sw);
			rdoround1.setBounds(100, 230, 99, 24);
			rdoround1.setBackground(new Color(245,245,245));
			rdoround1.setText("切捨て");
			rdoround1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// A click records the mode and clears the other two buttons explicitly, so exactly one
			// of the three stays selected. It then returns to G01, so the update button is
			// disabled again until Enter is pressed.
			rdoround1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					tanmode = "rounddown";
					rdoround1.setSelected(true);
					rdoround2.setSelected(false);
					rdoround3.setSelected(false);
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return rdoround1;
	}

	/** 単価計算rdo2 */
	private JRadioButton getRdoround2() {
		if (rdoround2 == null) {
			boolean sw = false;
			if (tanmode.equals("round45")) {
				sw = true;
			}
			rdoround2 = new JRadioButton("", sw);
			rdoround2.setBounds(200, 230, 99, 24);
			rdoround2.setBackground(new Color(245,245,245));
			rdoround2.setText("四捨五入");
			rdoround2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			rdoround2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					tanmode = "round45";
					rdoround1.setSelected(false);
					rdoround2.setSelected(true);
					rdoround3.setSelected(false);
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return rdoround2;
	}

	/** 単価計算rdo3 */
	private JRadioButton getRdoround3() {
		if (rdoround3 == null) {
			boolean sw = false;
			if (tanmode.equals("roundup")) {
				sw = true;
			}
			rdoround3 = new JRadioButton("", sw);
			rdoround3.setBounds(300, 230, 99, 24);
			rdoround3.setBackground(new Color(245,245,245));
			rdoround3.setText("切上げ");
			rdoround3.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			rdoround3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					tanmode = "roundup";
					rdoround1.setSelected(false);
					rdoround2.setSelected(false);
					rdoround3.setSelected(true);
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return rdoround3;
	}

	/** 売上金額ラベル */
	private JLabel getLblurikin() {
		if (lbl_urikin == null) {
			lbl_urikin = new JLabel();
			lbl_urikin.setBounds(100, 280, 199, 19);
			lbl_urikin.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_urikin.setText("売上金額の端数処理");
		}
		return lbl_urikin;
	}

	/** 売上金額rdo1 */
	private JRadioButton getRdourikin1() {
		if (rdourikin1 == null) {
			boolean sw = false;
			if (urimode.equals("rounddown")) {
				sw = true;
			}
			rdourikin1 = new JRadioButton("", sw);
			rdourikin1.setBounds(100, 300, 99, 24);
			rdourikin1.setBackground(new Color(245,245,245));
			rdourikin1.setText("切捨て");

			rdourikin1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			// Same pattern as the unit-price buttons, but for the sales-amount mode held in
			// urimode.
			rdourikin1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					urimode = "rounddown";
					rdourikin1.setSelected(true);
					rdourikin2.setSelected(false);
					rdourikin3.setSelected(false);
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return rdourikin1;
	}

	/** 売上金額rdo2 */
	private JRadioButton getRdourikin2() {
		if (rdourikin2 == null) {
			boolean sw = false;
			if (urimode.equals("round45")) {
				sw = true;
			}
			rdourikin2 = new JRadioButton("", sw);
			rdourikin2.setBounds(200, 300, 99, 24);
			rdourikin2.setBackground(new Color(245,245,245));
			rdourikin2.setText("四捨五入");

			rdourikin2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			rdourikin2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					urimode = "round45";
					rdourikin1.setSelected(false);
					rdourikin2.setSelected(true);
					rdourikin3.setSelected(false);
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return rdourikin2;
	}

	/** 売上金額rdo3 */
	private JRadioButton getRdourikin3() {
		if (rdourikin3 == null) {
			boolean sw = false;
			if (urimode.equals("roundup")) {
				sw = true;
			}
			rdourikin3 = new JRadioButton("", sw);
			rdourikin3.setBounds(300, 300, 99, 24);
			rdourikin3.setBackground(new Color(245,245,245));
			rdourikin3.setText("切上げ");

			rdourikin3.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			rdourikin3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					urimode = "roundup";
					rdourikin1.setSelected(false);
					rdourikin2.setSelected(false);
					rdourikin3.setSelected(true);
					grp = "G01";
					setGroup(grp);
				}
			});
		}
		return rdourikin3;
	}

	/** メッセージ ラベル */
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 350, 399, 19);
			lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

	/** 取消 */
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 370, 100, 30);
			can_btn.setText("取　消");

			// Enter and a click run the same sequence, so keyboard and mouse cancels behave
			// identically.
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						clearItem();					// 画面クリア
						checkCode();					// 登録内容により再表示
						// 画面設定
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			// clearItem runs first so every control is back at its default. This matters because
			// checkCode's no-record branch sets the combos and sales buttons but leaves the
			// unit-price buttons untouched, so those end on 切捨て only through clearItem.
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					clearItem();						// 画面クリア
					checkCode();						// 登録内容により再表示
					// 画面設定
					grp = "G01";
					setGroup(grp);
				}
			});
			// Red text marks the focused button; when focus is lost, the look-and-feel default
			// foreground is restored.
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					can_btn.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return can_btn;
	}

	/** 更新 */
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 370, 100, 30);
			upt_btn.setText("更　新");

			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// gyomData saves and checkCode then rereads the record, so the screen
						// shows what is stored. After a failed save, the reread shows the previous
						// values while lbl_msg shows the error.
						gyomData();
						checkCode();
						// 画面初期表示設定
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					gyomData();
					checkCode();
					// 画面初期表示設定
					grp = "G01";
					setGroup(grp);
				}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(new Color(255, 0, 0));
				}

				public void focusLost(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return upt_btn;
	}

	/** initClear */
	private void initClear(){
		// Only the inputs are reset; labels and buttons are kept, so their getters return the
		// existing objects if setItem runs again.
		cbosuryo = null;
		cbotanka = null;
		rdoround1 = null;
		rdoround2 = null;
		rdoround3 = null;
		rdourikin1 = null;
		rdourikin2 = null;
		rdourikin3 = null;
		return;
	}
	
	/** 項目設定(GUIレイアウト) */
	private void setItem(JPanel jp) {
		// Each getter creates its component on its first call, so this method is where all the
		// controls come into existence.
		jp.add(getLblsuryo());
		jp.add(getLbltanka());
		jp.add(getLblround());
		jp.add(getLblurikin());
		jp.add(getLblmsg());
		/** ボタン */
		jp.add(getEnd_btn(), null);
		jp.add(getCan_btn(), null);
		jp.add(getUpt_btn(), null);
		/** 数量項目 */
		jp.add(getCbosuryo(), null);
		/** 単価項目 */
		jp.add(getCbotanka(), null);
		/** 単価計算端数rdo  */
		jp.add(getRdoround1(), null);
		jp.add(getRdoround2(), null);
		jp.add(getRdoround3(), null);
		/** 売上金額端数rdo  */
		jp.add(getRdourikin1(), null);
		jp.add(getRdourikin2(), null);
		jp.add(getRdourikin3(), null);
		
		// Runs after every component has been added, since it sets the combos and radio buttons
		// from the stored record.
		checkCode();										// 画面初期表示設定
		return;
	}
	/** すべてのコンポーネントを使用不可にする */
	private void lockAll(){
		// Disables every control. Cancel and update are also made unfocusable here, while the
		// combos and radio buttons keep their focusability until setGroup G01 sets it again.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		cbosuryo.setEnabled(false);
		cbotanka.setEnabled(false);
		rdoround1.setEnabled(false);
		rdoround2.setEnabled(false);
		rdoround3.setEnabled(false);
		rdourikin1.setEnabled(false);
		rdourikin2.setEnabled(false);
		rdourikin3.setEnabled(false);
		return;
	}
	/** グループ設定(フォーカス可・不可設定) */
	private void setGroup(String lnk_grp) {
		// Every group starts from the fully locked state and enables only its own controls, so a
		// control left out of a group stays disabled.
		lockAll();								// すべてのコンポーネントを使用不可にする(フォーカスされる項目だけを使用可にする)
		/** 一般設定 */
		if (lnk_grp.equals("G01")) {			// 画面からの連結
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			cbosuryo.setEnabled(true);
			cbotanka.setEnabled(true);
			rdoround1.setEnabled(true);
			rdoround2.setEnabled(true);
			rdoround3.setEnabled(true);
			rdourikin1.setEnabled(true);
			rdourikin2.setEnabled(true);
			rdourikin3.setEnabled(true);
			cbosuryo.setFocusable(true);
			cbotanka.setFocusable(true);
			rdoround1.setFocusable(true);
			rdoround2.setFocusable(true);
			rdoround3.setFocusable(true);
			rdourikin1.setFocusable(true);
			rdourikin2.setFocusable(true);
			rdourikin3.setFocusable(true);
		}
		// G99 enables only cancel and update, leaving the inputs and the end button disabled. It
		// moves focus to update, so a second Enter saves.
		if (lnk_grp.equals("G99")) {			// ボタン制御
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
		return;
	}

	/** 画面のクリア(画面項目を初期表示状態に戻す) */
	private void clearItem() {
		// Resets to なし and 切捨て for both rounding groups, matching the defaults used when no record
		// exists.
		cbosuryo.setSelectedIndex(0);			// comboBoxの戻し(数量小数点以下桁数)
		cbotanka.setSelectedIndex(0);			// comboBoxの戻し(単価小数点以下桁数)
		rdoround1.setSelected(true);			// 単価計算端数処理
		rdoround2.setSelected(false);
		rdoround3.setSelected(false);
		rdourikin1.setSelected(true);			// 売上金額端数処理
		rdourikin2.setSelected(false);
		rdourikin3.setSelected(false);
		return;
	}
/******************************************************************/
/**                                                              **/
/**     チェック処理                                             **/
/**                                                              **/
/******************************************************************/
	/** 登録内容の読込・画面表示 */
	private void checkCode() {
		// コントロール読込
		try {
			// Opens a new DbCntrol for this read; the finally block closes it whether the read
			// succeeds or throws.
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			dtCntrol = dbCntrol.readRandom_kbn("NUMBER", prgname);
			if (dtCntrol != null) {
				// setSelectedIndex throws IllegalArgumentException for an index outside -1 to 3,
				// and only SQLException is caught here, so ct_suji1 and ct_suji2 are expected to
				// hold 0 to 3. With ct_suji1 at 3, the quantity combo shows "   3".
				cbosuryo.setSelectedIndex(dtCntrol.getInt("ct_suji1"));			// [ct_suji1]数量の小数点以下桁数
				cbotanka.setSelectedIndex(dtCntrol.getInt("ct_suji2"));			// [ct_suji2]単価の小数点以下桁数
				// All three buttons are cleared before the switch, so a ct_suji6 value outside 0
				// to 2 matches no case and leaves none selected. The codes are 0 for 切捨て, 1 for
				// 四捨五入 and 2 for 切上げ.
				rdoround1.setSelected(false);
				rdoround2.setSelected(false);
				rdoround3.setSelected(false);
				switch (dtCntrol.getInt("ct_suji6")) {									// 単価計算の端数処理
				case 0:
					rdoround1.setSelected(true);
					break;
				case 1:
					rdoround2.setSelected(true);
					break;
				case 2:
					rdoround3.setSelected(true);
					break;
				}
				rdourikin1.setSelected(false);
				rdourikin2.setSelected(false);
				rdourikin3.setSelected(false);
				switch (dtCntrol.getInt("ct_suji11")) {									// 売上金額の端数処理
				case 0:
					rdourikin1.setSelected(true);
					break;
				case 1:
					rdourikin2.setSelected(true);
					break;
				case 2:
					rdourikin3.setSelected(true);
					break;
				}
			} else {
				// Without a record, the combos fall back to なし and the sales buttons to 切捨て; the
				// unit-price buttons keep whatever state they already had.
				cbosuryo.setSelectedIndex(0);			// [ct_suji1]数量の小数点以下桁数
				cbotanka.setSelectedIndex(0);			// [ct_suji2]単価の小数点以下桁数
				rdourikin1.setSelected(true);
				rdourikin2.setSelected(false);
				rdourikin3.setSelected(false);
			}
		} catch (SQLException e) {
			// The error is logged and printed but not shown in lbl_msg, and the controls keep
			// their previous values.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			dbCntrol.closeDB(prgname);
		}
		return;
	}
	/**
	 * Always reports 0, which every Enter handler treats as permission to move to G99.
	 */
	private int checkItem() {
		return 0;
	}
/******************************************************************/
/**                                                              **/
/**     更新 登録処理                                            **/
/**                                                              **/
/******************************************************************/
	private void gyomData() {										// 環境設定更新処理
		// 画面の表示データを取得し、バッファに保管
		int wk_rndtan = 0;
		int wk_rndukn = 0;
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// Autocommit is turned off before the read, so the existence check and the insert or
			// update share one transaction; it is switched back on after the commit or rollback.
			CnPostgres.dataAutoCommit(false);                           // コミットモード=off
			// Reading inside the transaction decides between an insert and an update of the single
			// "NUMBER" record.
			dtCntrol = dbCntrol.readRandom_kbn("NUMBER", prgname);
			if (dtCntrol == null) {
				// フィールドに転送
				dbCntrol.ct_kbn = "NUMBER";
				dbCntrol.ct_name = "";														// 自社名
				dbCntrol.ct_post = "";														// 郵便番号
				dbCntrol.ct_addr1 = "";														// 住所１
				dbCntrol.ct_addr2 = "";														// 住所２
				dbCntrol.ct_tel = "";														// 電話
				dbCntrol.ct_fax = "";														// FAX
				dbCntrol.ct_email = "";														// E-Mail
				dbCntrol.ct_smtp = "";														// smtp
				dbCntrol.ct_user = "";														// user
				dbCntrol.ct_pass = "";														// pass
				dbCntrol.ct_kesn = 0;														// 決算
				dbCntrol.ct_tzeirit = 0;													// 外税率
				dbCntrol.ct_tzeirit1 = 0;													// 外税率切替日
				dbCntrol.ct_nzeiymd = 0;													// 内税率切替日
				dbCntrol.ct_nzeirit = 0;													// 内税率
				dbCntrol.ct_nzeirit1 = 0;													// 内税率
				dbCntrol.ct_zsimecd = 0;
				dbCntrol.ct_zsimeymd = 0;
				dbCntrol.ct_tsimecd = 0;													// 得意先支払サイトコード
				dbCntrol.ct_tsimeymd = 0;
				dbCntrol.ct_nsimecd = 0;
				dbCntrol.ct_nsimeymd = 0;
				dbCntrol.ct_znenji = 0;														// 得意先処理年次
				dbCntrol.ct_tnenji = 0;														// 得意先処理年次
				dbCntrol.ct_gendo = "";														// 限度有無（得意先）
				dbCntrol.ct_suji1 = cbosuryo.getSelectedIndex();							// 数量小数点以下桁数
				dbCntrol.ct_suji2 = cbotanka.getSelectedIndex();							// 単価小数点以下桁数
				dbCntrol.ct_suji3 = 0;
				dbCntrol.ct_suji4 = 0;
				dbCntrol.ct_suji5 = 0;
				// Radio state maps to the stored code as 切捨て 0, 四捨五入 1, 切上げ 2. With 四捨五入 selected,
				// the later checks leave chk_suji6 at 1; the last selected check wins, and if none
				// is selected the value stays 0.
				int chk_suji6 = 0;
				if (rdoround1.isSelected()) chk_suji6 = 0;									// [ct_suji6]単価計算端数処理
				if (rdoround2.isSelected()) chk_suji6 = 1;
				if (rdoround3.isSelected()) chk_suji6 = 2;
				dbCntrol.ct_suji6 = chk_suji6;
				// Kept outside the branch so that it can be published to GyomCommon after the
				// commit.
				wk_rndtan = chk_suji6;														// 単価計算シフト転送用
				dbCntrol.ct_suji7 = 0;														// [ct_suji7]消費税率
				dbCntrol.ct_suji8 = 0;														// [ct_suji8]登録番号
				dbCntrol.ct_suji9 = 0;														// [ct_suji9]消費税表示端数処理
				dbCntrol.ct_suji10 = 0;														// [ct_suji10]消費税本体端数処理
				int chk_suji11 = 0;
				if (rdourikin1.isSelected()) chk_suji11 = 0;								// [ct_suji11]売上金額端数処理
				if (rdourikin2.isSelected()) chk_suji11 = 1;
				if (rdourikin3.isSelected()) chk_suji11 = 2;
				dbCntrol.ct_suji11 = chk_suji11;
				wk_rndukn = chk_suji11;														// 売上金額シフト転送用
				dbCntrol.ct_suji12 = 0;
				dbCntrol.ct_suji13 = 0;														// [ct_suji13]対象月
				dbCntrol.ct_suji14 = 0;														// [ct_suji14]請求端数処理
				dbCntrol.ct_suji15 = 0;														// [ct_suji15]受注経過日
				dbCntrol.ct_suji16 = 0;														// [ct_suji16]発注経過日
				dbCntrol.ct_suji17 = 0;														// [ct_suji17]在庫年次
				dbCntrol.ct_suji18 = 0;														// [ct_suji18]パスワード変更経過日
				dbCntrol.ct_suji19 = 0;														// [ct_suji19]印刷枚数（括弧内の枚数）
				dbCntrol.ct_suji20 = 0;														// [ct_suji20]印刷枚数
				dbCntrol.ct_imgname1 = "";													// 伝票イメージ
				dbCntrol.ct_imgname2 = "";													// 色見本
	
				// Both dates and the time come from getItem at save time, so for an insert the
				// registration date equals the update date.
				dbCntrol.ct_userid = GyomCommon.login_user;									// ログインユーザーの設定
				dbCntrol.ct_addymd = getItem.getNowymd();									// システム日付
				dbCntrol.ct_mdyymd = getItem.getNowymd();									// 最終更新日
				dbCntrol.ct_mdytime = getItem.getNowtime();									// 最終更新時刻
				
				dbCntrol.dataInsert(prgname);
			} else {
				// フィールドに転送
				dbCntrol.ct_kbn = "NUMBER";
				// Existing record: every column this screen does not set is copied from the row
				// just read, so saving here leaves the other stored values as they were.
				dbCntrol.ct_name = dtCntrol.getString("ct_name");							// 自社名
				dbCntrol.ct_post = dtCntrol.getString("ct_post");							// 郵便番号
				dbCntrol.ct_addr1 = dtCntrol.getString("ct_addr1");							// 住所１
				dbCntrol.ct_addr2 = dtCntrol.getString("ct_addr2");							// 住所２
				dbCntrol.ct_tel = dtCntrol.getString("ct_tel");								// 電話
				dbCntrol.ct_fax = dtCntrol.getString("ct_fax");								// FAX
				dbCntrol.ct_email = dtCntrol.getString("ct_email");							// E-Mail
				dbCntrol.ct_smtp = dtCntrol.getString("ct_smtp");							// smtp
				dbCntrol.ct_user = dtCntrol.getString("ct_user");							// user
				dbCntrol.ct_pass = dtCntrol.getString("ct_pass");							// pass
				dbCntrol.ct_kesn = dtCntrol.getInt("ct_kesn");								// 決算
				dbCntrol.ct_tzeirit = dtCntrol.getInt("ct_tzeirit");						// 外税率
				dbCntrol.ct_tzeirit1 = dtCntrol.getInt("ct_tzeirit1");						// 外税率切替日
				dbCntrol.ct_nzeiymd = dtCntrol.getInt("ct_nzeiymd");						// 内税率切替日
				dbCntrol.ct_nzeirit = dtCntrol.getInt("ct_nzeirit");						// 内税率
				dbCntrol.ct_nzeirit1 = dtCntrol.getInt("ct_nzeirit1");						// 内税率
				dbCntrol.ct_zsimecd = dtCntrol.getInt("ct_zsimecd");
				dbCntrol.ct_zsimeymd = dtCntrol.getInt("ct_zsimeymd");
				dbCntrol.ct_tsimecd = dtCntrol.getInt("ct_tsimecd");						// 得意先支払サイトコード
				dbCntrol.ct_tsimeymd = dtCntrol.getInt("ct_tsimeymd");
				dbCntrol.ct_nsimecd = dtCntrol.getInt("ct_nsimecd");
				dbCntrol.ct_nsimeymd = dtCntrol.getInt("ct_nsimeymd");
				dbCntrol.ct_znenji = dtCntrol.getInt("ct_znenji");							// 得意先処理年次
				dbCntrol.ct_tnenji = dtCntrol.getInt("ct_tnenji");							// 得意先処理年次
				dbCntrol.ct_gendo = dtCntrol.getString("ct_gendo");							// 限度有無（得意先）
				// The two digit counts here and the two rounding codes below are the only values
				// taken from the controls.
				dbCntrol.ct_suji1 = cbosuryo.getSelectedIndex();							// [ct_suji1]数量の小数点以下桁数
				dbCntrol.ct_suji2 = cbotanka.getSelectedIndex();							// [ct_suji2]単価小数点以下桁数
				dbCntrol.ct_suji3 = dtCntrol.getInt("ct_suji3");
				dbCntrol.ct_suji4 = dtCntrol.getInt("ct_suji4");
				dbCntrol.ct_suji5 = dtCntrol.getInt("ct_suji5");
				int chk_suji6 = 0;
				if (rdoround1.isSelected()) chk_suji6 = 0;									// [ct_suji6]単価計算端数処理
				if (rdoround2.isSelected()) chk_suji6 = 1;
				if (rdoround3.isSelected()) chk_suji6 = 2;
				dbCntrol.ct_suji6 = chk_suji6;
				wk_rndtan = chk_suji6;														// 単価計算シフト転送用
				dbCntrol.ct_suji7 = dtCntrol.getInt("ct_suji7");							// [ct_suji7]消費税率
				dbCntrol.ct_suji8 = dtCntrol.getInt("ct_suji8");							// [ct_suji8]登録番号
				dbCntrol.ct_suji9 = dtCntrol.getInt("ct_suji9");							// [ct_suji9]消費税表示端数処理
				dbCntrol.ct_suji10 = dtCntrol.getInt("ct_suji10");							// [ct_suji10]消費税本体端数処理
				int chk_suji11 = 0;
				if (rdourikin1.isSelected()) chk_suji11 = 0;								// [ct_suji11]売上金額端数処理
				if (rdourikin2.isSelected()) chk_suji11 = 1;
				if (rdourikin3.isSelected()) chk_suji11 = 2;
				dbCntrol.ct_suji11 = chk_suji11;
				wk_rndukn = chk_suji11;														// 売上金額シフト転送用
				// ct_suji12 is written as 0 here, as in the insert branch, and is not copied from
				// the row.
				dbCntrol.ct_suji12 = 0;
				dbCntrol.ct_suji13 = dtCntrol.getInt("ct_suji13");							// [ct_suji13]対象月
				dbCntrol.ct_suji14 = dtCntrol.getInt("ct_suji14");							// [ct_suji14]請求端数処理
				dbCntrol.ct_suji15 = dtCntrol.getInt("ct_suji15");							// [ct_suji15]受注経過日
				dbCntrol.ct_suji16 = dtCntrol.getInt("ct_suji16");							// [ct_suji16]発注経過日
				dbCntrol.ct_suji17 = dtCntrol.getInt("ct_suji17");							// [ct_suji17]在庫年次
				dbCntrol.ct_suji18 = dtCntrol.getInt("ct_suji18");							// [ct_suji18]パスワード変更経過日
				dbCntrol.ct_suji19 = dtCntrol.getInt("ct_suji19");							// [ct_suji19]印刷枚数（括弧内の枚数）
				dbCntrol.ct_suji20 = dtCntrol.getInt("ct_suji20");							// [ct_suji20]印刷枚数
				dbCntrol.ct_imgname1 = dtCntrol.getString("ct_imgname1");					// 伝票イメージ
				dbCntrol.ct_imgname2 = dtCntrol.getString("ct_imgname2");					// 色見本
				
				dbCntrol.ct_userid = GyomCommon.login_user;									// ログインユーザーの設定
				// The original registration date is kept; only the modification date and time are
				// refreshed.
				dbCntrol.ct_addymd = dtCntrol.getInt("ct_addymd");							// 登録日
				dbCntrol.ct_mdyymd = getItem.getNowymd();									// 最終更新日
				dbCntrol.ct_mdytime = getItem.getNowtime();									// 最終更新時刻
				
				dbCntrol.dataUpdate(prgname);
			}
			// Commit and restore autocommit only after the insert or update has returned without
			// an SQLException.
			CnPostgres.dataCommit(prgname);                        // トランザクションコミット
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// On a database error the whole insert or update is rolled back, and the error is
			// logged and shown; the settings are not taken up.
			CnPostgres.dataRollback(prgname);            // データの取消し
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			// The message stays in lbl_msg until the next successful save clears it.
			lbl_msg.setText(msg);
			return;
		} finally {
			// Runs on both the success and error paths, including after the return in the catch
			// block.
			dbCntrol.closeDB(prgname);
		}
		// Reached only after a successful commit.
		lbl_msg.setText("");
		// 端数処理をグローバルクラスに転送
		GyomCommon.pnt_su = cbosuryo.getSelectedIndex();
		GyomCommon.pnt_tan = cbotanka.getSelectedIndex();
		GyomCommon.rnd_tan = wk_rndtan;
		GyomCommon.rnd_ukn = wk_rndukn;
		return;
	}

}
