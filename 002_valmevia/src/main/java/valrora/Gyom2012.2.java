package valrora;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import subroutine.GyomCommon;

public class Gyom2012 extends JDialog { //画面ＩＤ(2012)

	/* 変数宣言 */
	private String grp = null; //グループ種別
	private String itemName = null; //項目名称
	private JRadioButton btn_add = null; //登録
	private JRadioButton btn_mdy = null; //修正
	private JRadioButton btn_del = null; //削除
	private JButton btn_sir = null; //索引
	private JButton btn_hcu = null; //発注
	private JButton btn_den = null; //伝票Ｎｏ
	private JTextField txt_inmm = null; //入力月
	private JTextField txt_indd = null; //入力日
	private JComboBox<String> cmb_soko = null; //倉庫
	private JTextField txt_denkb = null; //伝票区分
	private JComboBox<String> cmb_denkb = null; //伝票名Ｃｂ
	/**
	 * Static, so one instance is shared by every dialog of this class; the null check in its
	 * getter means only the first dialog creates it and attaches its listeners.
	 */
	private static JTextField txt_srcode = null; //索引ｺｰﾄﾞ
	private JTextField txt_srname = null; //索引名
	private static JTextField txt_hcuno = null; //発注Ｎｏ
	private JTextField txt_denyy = null; //伝票日（年）
	private JTextField txt_denmm = null; //伝票日（月）
	private JTextField txt_dendd = null; //伝票日（日）
	private static JTextField txt_denno = null; //伝票Ｎｏ
	private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<>(); //伝票区分名称辞書
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<>(); //倉庫名称辞書

	/**
	 * 入力月入力項目を取得します。
	 * 
	 * @return 入力月入力項目
	 */
	private JTextField getTxt_inmm() {

		if (txt_inmm == null) {
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50, 30, 29, 24);
			// Input methods are turned off so keys go straight into the field as typed characters.
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_inmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					// Key code 10 is Enter; a check result of 0 means the group passed and focus
					// moves on to the next group.
					if (e.getKeyCode() == 10) {
						if (checkG01() == 0) {
							// Register mode goes to G02 to choose the slip type; modify and delete
							// skip it and go to G03.
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								// In register mode the second slip type is preselected, which
								// needs at least two items in cmb_denkb and fires its action
								// listener to fill txt_denkb.
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_inmm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "inmm";
					// Yellow marks the field with focus; focusLost sets it back to white.
					txt_inmm.setBackground(new Color(255, 255, 0));
					txt_inmm.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_inmm.setBackground(new Color(255, 255, 255));
					// The check runs only if itemName still names this field, which focusGained
					// set on entry.
					if (itemName.equals("inmm")) {
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}

	/**
	 * 入力日入力項目を取得します。
	 * 
	 * @return 入力日入力項目
	 */
	private JTextField getTxt_indd() {

		if (txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);
			txt_indd.enableInputMethods(false);
			txt_indd.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_indd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_indd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "indd";
					txt_indd.setBackground(new Color(255, 255, 0));
					txt_indd.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_indd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("indd")) {
						chkIndd();
					}
				}
			});
		}
		return txt_indd;
	}

	/**
	 * 倉庫入力項目を取得します。
	 * 
	 * @return 倉庫入力項目
	 */
	private JComboBox<String> getCmb_soko() {

		if (cmb_soko == null) {
			cmb_soko = new JComboBox<>();
			cmb_soko.setBounds(110, 30, 89, 24);
			cmb_soko.setBackground(Color.white);
			// The warehouse names are loaded before the stored code is looked up and selected
			// below, so this call must stay ahead of that lookup.
			setCboSokoname();
			if (GyomCommon.soko_name.length() != 0) {

				// The stored warehouse code is parsed as an integer because the dictionary keys
				// are Integer, so "007" and "7" select the same entry; an empty code is skipped,
				// and a non-numeric one throws NumberFormatException here.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			// A non-focusable combo box gets no focus or key events, so the Enter and focus
			// listeners below only take effect if focusability is turned on again.
			cmb_soko.setFocusable(false);

			/* キーフォーカス制御 */
			cmb_soko.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (checkG01() == 0) {
							if (btn_add.isSelected()) {
								grp = "G02";
								setGroup(grp);
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}
			});
			cmb_soko.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "soko";
					cmb_soko.setBackground(new Color(255, 255, 0));
				}

				@Override
				public void focusLost(FocusEvent e) {
					cmb_soko.setBackground(new Color(255, 255, 255));
					if (itemName.equals("soko")) {
						chkSoko();
					}
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * 伝票区分入力項目を取得します。
	 * 
	 * @return 伝票区分入力項目
	 */
	private JTextField getTxt_denkb() {

		if (txt_denkb == null) {
			txt_denkb = new JTextField();
			txt_denkb.setBounds(210, 30, 29, 24);
			txt_denkb.setHorizontalAlignment(SwingConstants.CENTER);
			// Not focusable, so the slip-type code is set only from cmb_denkb and never typed.
			txt_denkb.setFocusable(false);
		}
		return txt_denkb;
	}

	/**
	 * 伝票名コンボボックスを取得します。
	 * 
	 * @return 伝票名コンボボックス
	 */
	private JComboBox<String> getCmb_denkb() {

		if (cmb_denkb == null) {
			cmb_denkb = new JComboBox<>();
			cmb_denkb.setBounds(240, 30, 79, 24);
			cmb_denkb.setBackground(Color.white);
			setCboDenkname();
			// The initial selection is made before the action listener is attached, so it does not
			// write a code into txt_denkb.
			cmb_denkb.setSelectedIndex(0);

			/* 選択された伝票区分コードをセット */
			cmb_denkb.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Every item in this combo must be a key of hasCmbDenkName, because a missing
					// name gives null and toString() then throws; txt_denkb must also exist before
					// the first change of selection.
					String strName = cmb_denkb.getSelectedItem().toString();
					txt_denkb.setText(hasCmbDenkName.get(strName).toString());
				}
			});

			/* キーフォーカス制御 */
			cmb_denkb.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (checkG02() == 0) {
							grp = "G11";
							setGroup(grp);
						}
					}
				}
			});
			cmb_denkb.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denkb";
					cmb_denkb.setBackground(new Color(255, 255, 0));
				}

				@Override
				public void focusLost(FocusEvent e) {
					cmb_denkb.setBackground(new Color(255, 255, 255));
					if (itemName.equals("denkb")) {
						chkDenkb();
					}
				}
			});
		}
		return cmb_denkb;
	}

	/**
	 * 索引ｺｰﾄﾞ入力項目を取得します。
	 * 
	 * @return 索引ｺｰﾄﾞ入力項目
	 */
	private JTextField getTxt_srcode() {

		if (txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 85, 49, 24);
			txt_srcode.enableInputMethods(false);
			txt_srcode.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_srcode.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						// The three mode checks are independent ifs, not else-if, so each selected
						// mode is tested on the same Enter.
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								// In register mode a filled order number leads to G21 and an empty
								// one to G22.
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG03() == 0) {
								grp = "G12";
								setGroup(grp);
							}
						}
						if (btn_del.isSelected()) {
							if (checkG03() == 0) {
								grp = "G99";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_srcode.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "srcode";
					// The index button is usable only while this field has focus and is disabled
					// again on leaving it.
					btn_sir.setEnabled(true);
					txt_srcode.setBackground(new Color(255, 255, 0));
					txt_srcode.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_srcode.setBackground(new Color(255, 255, 255));
					btn_sir.setEnabled(false);
					if (itemName.equals("srcode")) {
						chkSrcode();
					}
				}
			});
		}
		return txt_srcode;
	}

	/**
	 * 索引名項目を取得します。
	 * 
	 * @return 索引名項目
	 */
	private JTextField getTxt_srname() {

		if (txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 85, 249, 24);
			// Display-only field: grey and never focusable, so it takes no input and fires no
			// checks.
			txt_srname.setBackground(new Color(240, 240, 240));
			txt_srname.setFocusable(false);
		}
		return txt_srname;
	}

	/**
	 * 発注Ｎｏ入力項目を取得します。
	 * 
	 * @return 発注Ｎｏ入力項目
	 */
	private JTextField getTxt_hcuno() {

		if (txt_hcuno == null) {
			txt_hcuno = new JTextField();
			txt_hcuno.setBounds(320, 85, 89, 24);
			txt_hcuno.enableInputMethods(false);
			txt_hcuno.setHorizontalAlignment(SwingConstants.CENTER);

			/* キーフォーカス制御 */
			txt_hcuno.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (checkG11() == 0) {
							if (txt_hcuno.getText().length() != 0) {
								grp = "G21";
								setGroup(grp);
							} else {
								grp = "G22";
								setGroup(grp);
							}
						}
					}
				}
			});
			txt_hcuno.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "hcuno";
					// The order button is offered only in register mode and is always disabled
					// again when focus leaves.
					if (btn_add.isSelected()) {
						btn_hcu.setEnabled(true);
					}
					txt_hcuno.setBackground(new Color(255, 255, 0));
					txt_hcuno.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_hcuno.setBackground(new Color(255, 255, 255));
					btn_hcu.setEnabled(false);
					if (itemName.equals("hcuno")) {
						chkHcuzan();
					}
				}
			});
		}
		return txt_hcuno;
	}

	/**
	 * 伝票日（年）入力項目を取得します。
	 * 
	 * @return 伝票日（年）入力項目
	 */
	private JTextField getTxt_denyy() {

		if (txt_denyy == null) {
			txt_denyy = new JTextField();
			txt_denyy.setBounds(410, 85, 29, 24);
			txt_denyy.enableInputMethods(false);
			txt_denyy.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_denyy.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						// Only register and modify respond to Enter here; in delete mode Enter on
						// the date fields does nothing.
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}

							}
						}
						if (btn_mdy.isSelected()) {
							// Modify mode validates group G12 here, while register mode validates
							// G11; both then branch on the order number the same way.
							if (checkG12() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_denyy.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denyy";
					txt_denyy.setBackground(new Color(255, 255, 0));
					txt_denyy.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_denyy.setBackground(new Color(255, 255, 255));
					if (itemName.equals("denyy")) {
						chkDenyy();
					}
				}
			});
		}
		return txt_denyy;
	}

	/**
	 * 伝票日（月）入力項目を取得します。
	 * 
	 * @return 伝票日（月）入力項目
	 */
	private JTextField getTxt_denmm() {

		if (txt_denmm == null) {
			txt_denmm = new JTextField();
			txt_denmm.setBounds(440, 85, 29, 24);
			txt_denmm.enableInputMethods(false);
			txt_denmm.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_denmm.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG12() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_denmm.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denmm";
					txt_denmm.setBackground(new Color(255, 255, 0));
					txt_denmm.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_denmm.setBackground(new Color(255, 255, 255));
					if (itemName.equals("denmm")) {
						chkDenmm();
					}
				}
			});
		}
		return txt_denmm;
	}

	/**
	 * 伝票日（日）入力項目を取得します。
	 * 
	 * @return 伝票日（日）入力項目
	 */
	private JTextField getTxt_dendd() {

		if (txt_dendd == null) {
			txt_dendd = new JTextField();
			txt_dendd.setBounds(470, 85, 29, 24);
			txt_dendd.enableInputMethods(false);
			txt_dendd.setHorizontalAlignment(SwingConstants.RIGHT);

			/* キーフォーカス制御 */
			txt_dendd.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							if (checkG12() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_dendd.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "dendd";
					txt_dendd.setBackground(new Color(255, 255, 0));
					txt_dendd.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_dendd.setBackground(new Color(255, 255, 255));
					if (itemName.equals("dendd")) {
						chkDendd();
					}
				}
			});
		}
		return txt_dendd;
	}

	/**
	 * 伝票Ｎｏ入力項目を取得します。
	 * 
	 * @return 伝票Ｎｏ入力項目
	 */
	private JTextField getTxt_denno() {

		if (txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(500, 85, 89, 24);
			txt_denno.enableInputMethods(false);

			/* キーフォーカス制御 */
			txt_denno.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == 10) {
						if (btn_add.isSelected()) {
							if (checkG11() == 0) {
								if (txt_hcuno.getText().length() != 0) {
									grp = "G21";
									setGroup(grp);
								} else {
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) {
							// In modify and delete modes Enter on the slip number validates G03,
							// then goes to G12 for modify and G99 for delete.
							if (checkG03() == 0) {
								grp = "G12";
								setGroup(grp);
							}

						}
						if (btn_del.isSelected()) {
							if (checkG03() == 0) {
								grp = "G99";
								setGroup(grp);
							}

						}
					}
				}
			});
			txt_denno.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) {
					itemName = "denno";
					// The slip-number button is offered only when modifying or deleting, and is
					// always disabled again when focus leaves.
					if (btn_mdy.isSelected() || btn_del.isSelected()) {
						btn_den.setEnabled(true);

					}
					txt_denno.setBackground(new Color(255, 255, 0));
					txt_denno.selectAll();
				}

				@Override
				public void focusLost(FocusEvent e) {
					txt_denno.setBackground(new Color(255, 255, 255));

					btn_den.setEnabled(false);
					if (itemName.equals("denno")) {
						// Register mode checks the slip number with chkAddno, while modify and
						// delete share chkMdyno.
						if (btn_add.isSelected()) {
							chkAddno();

						}
						if (btn_mdy.isSelected()) {
							chkMdyno();

						}
						if (btn_del.isSelected()) {
							chkMdyno();

						}
					}
				}
			});
		}
		return txt_denno;
	}

}
