package valmevia;

import java.awt.Color;
import java.util.Hashtable;
import javax.swing.UIManager;
import subroutine.GyomCommon;

/**
 * Order-entry dialog whose fields are worked through in groups (G01, G02, G03, G11, G12, G21,
 * G99). Enter on a field runs that group's checkGxx, and only a result of 0 moves grp to the next
 * group.
 */
public class Gyom1011 extends javax.swing.JDialog {
	/**
	 * Group currently being entered. Each step's setGroup call receives it.
	 */
	private String grp = null;					// チェック対象グループ
	/**
	 * Tag of the item that last took focus or was acted on. A field's focus-lost check runs only
	 * while this still holds that field's own tag.
	 */
	private String itemName = null;				// チェック対象項目

	private javax.swing.JRadioButton rdo_add = null;
	private javax.swing.JRadioButton rdo_mdy = null;
	private javax.swing.JRadioButton rdo_del = null;

	private javax.swing.JButton btn_upt = null;
	private javax.swing.JButton btn_den = null;
	private javax.swing.JButton btn_tok = null;

	private javax.swing.JTextField txt_inyy = null;		// 入力日付（年）
	private javax.swing.JTextField txt_indd = null;		// 入力日付（日）
	private javax.swing.JTextField txt_inmm = null;		// 入力日付（月）

	private javax.swing.JTextField txt_denkb = null;		// 伝票区分（コード）
	private javax.swing.JComboBox<String>  cmb_denkb = null;	// 伝票区分（コンボ）
	private javax.swing.JComboBox<String> cmb_jukbn = null;	// 受注区分（コンボ）
	/**
	 * Static, so it is shared by every Gyom1011 and built only once. Later dialogs reuse the same
	 * field, whose listeners belong to the instance that first built it.
	 */
	private static javax.swing.JTextField txt_denno = null;	// 受注番号
	private javax.swing.JComboBox<String> cmb_soko = null;	// 倉庫（コンボ）

	/**
	 * Static, like txt_denno, with the same sharing across instances.
	 */
	private static javax.swing.JTextField txt_tkcode = null;// 取引先（コード）
	private javax.swing.JTextField txt_tkname = null;		// 取引先（名称）
	private javax.swing.JTextField txt_tkkeisyo = null;		// 取引先（敬称）
	private javax.swing.JTextField txt_sykyy = null;		// 作業日（年）
	private javax.swing.JTextField txt_sykmm = null;		// 作業日（月）

	/**
	 * Maps each denkb combo label to the numeric code shown in txt_denkb.
	 */
	private Hashtable<String, Integer> hasCmbDenkName = new Hashtable<String, Integer>();	// 伝票区分
	/**
	 * Maps a warehouse code to the combo item to select for it.
	 */
	private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();	// 倉庫コード

	/**
	 * 更新ボタン
	 *
	 * @return
	 */
	private javax.swing.JButton getBtn_upt() {
		if(btn_upt == null) {
			btn_upt = new javax.swing.JButton();
			btn_upt.setBounds(new java.awt.Rectangle(570,610,100,30));
			btn_upt.setText("更　新");
			// Not focusable, so a click leaves focus on the current field and does not itself
			// cause a focus change.
			btn_upt.setFocusable(false);

			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Overwriting itemName first means the field that had focus skips its own
					// focus-lost check when it later loses focus.
					itemName = "btnupt";
					updateProc();
				}
			});
			btn_upt.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						updateProc();
					}
				}
			});
			btn_upt.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					btn_upt.setForeground(new java.awt.Color(255,0,0));
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					btn_upt.setForeground(UIManager.getColor("Button.foreground"));
				}
			});
		}
		return btn_upt;
	}

	/**
	 * 登 録
	 *
	 * @return
	 */
	private javax.swing.JRadioButton getRdo_add() {
		if(rdo_add == null) {
			// Selected at creation, so the dialog starts in add mode.
			rdo_add = new javax.swing.JRadioButton("",true);
			rdo_add.setBounds(new java.awt.Rectangle(520,10,59,24));
			rdo_add.setBackground(new java.awt.Color(240,255,255));
			rdo_add.setText("登録");
			rdo_add.setFocusable(false);

			rdo_add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The new tag suppresses the pending focus-lost check of the field being
					// cleared.
					itemName = "rdoadd";
					clearG02();
					clearG03();
					clearG11();
					clearG21();
					clearG31();
					// Add mode starts at the denkb group. Modify and delete start at G03 instead.
					grp = "G02";								// 伝票区分
					setGroup(grp);
				}
			});
		}
		return rdo_add;
	}

	/**
	 * 修 正
	 *
	 * @return
	 */
	private javax.swing.JRadioButton getRdo_mdy() {
		if(rdo_mdy == null) {
			rdo_mdy = new javax.swing.JRadioButton("",false);
			rdo_mdy.setBounds(new java.awt.Rectangle(580,10,59,24));
			rdo_mdy.setBackground(new java.awt.Color(240,255,255));
			rdo_mdy.setText("修正");
			rdo_mdy.setFocusable(false);

			rdo_mdy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdomdy";
					clearG02();
					clearG03();
					clearG11();
					clearG21();
					clearG31();
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return rdo_mdy;
	}

	/**
	 * 削 除
	 *
	 * @return
	 */
	private javax.swing.JRadioButton getRdo_del() {
		if(rdo_del == null) {
			rdo_del = new javax.swing.JRadioButton("",false);
			rdo_del.setBounds(new java.awt.Rectangle(640,10,59,24));
			rdo_del.setBackground(new java.awt.Color(240,255,255));
			rdo_del.setText("削除");
			rdo_del.setFocusable(false);

			rdo_del.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Delete shares G03 with modify, but Enter in G03 then goes straight to G99
					// and skips G12.
					itemName = "rdodel";
					clearG02();
					clearG03();
					clearG11();
					clearG21();
					clearG31();
					grp = "G03";
					setGroup(grp);
				}
			});
		}
		return rdo_del;
	}

	/**
	 * 入力日付（年）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_inyy() {
		if(txt_inyy == null) {
			txt_inyy = new javax.swing.JTextField();
			txt_inyy.setBounds(new java.awt.Rectangle(20,30,29,24));
			// Input method off so digits go straight into the field.
			txt_inyy.enableInputMethods(false);
			txt_inyy.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_inyy.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// The group check must return 0 before the flow moves on.
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
								setGroup(grp);
								// Add mode preselects the second denkb item. The combo needs at
								// least two items here, or setSelectedIndex throws
								// IllegalArgumentException. The selection also fires the action
								// listener, which fills txt_denkb.
								cmb_denkb.setSelectedIndex(1);
							} else {
								grp = "G03";
								setGroup(grp);
							}
						}
					}
				}

			});
			txt_inyy.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "inyy";
					txt_inyy.setBackground(new java.awt.Color(255,255,0));
					txt_inyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_inyy.setBackground(new java.awt.Color(255,255,255));
					// Skipped when another handler has already replaced itemName, such as a radio
					// button or the update button.
					if(itemName.equals("inyy")) {
						chkInyy();
					}
				}
			});
		}
		return txt_inyy;
	}

	/**
	 * 入力日付（月）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_inmm() {
		if(txt_inmm == null) {
			txt_inmm = new javax.swing.JTextField();
			txt_inmm.setBounds(new java.awt.Rectangle(50,30,29,24));
			txt_inmm.enableInputMethods(false);
			txt_inmm.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			txt_inmm.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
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
			txt_inmm.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "inmm";
					txt_inmm.setBackground(new java.awt.Color(255,255,0));
					txt_inmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_inmm.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("inmm")) {
						chkInmm();
					}
				}
			});
		}
		return txt_inmm;
	}

	/**
	 * 入力日付（日）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_indd() {
		if(txt_indd == null) {
			txt_indd = new javax.swing.JTextField();
			txt_indd.setBounds(new java.awt.Rectangle(80,30,29,24));
			txt_indd.enableInputMethods(false);
			txt_indd.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			txt_indd.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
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
			txt_indd.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "indd";
					txt_indd.setBackground(new java.awt.Color(255,255,0));
					txt_indd.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_indd.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("indd")) {
						chkIndd();
					}
				}
			});
		}
		return txt_indd;
	}

	/**
	 * 倉庫
	 *
	 * @return
	 */
	private javax.swing.JComboBox<String> getCmb_soko() {
		if(cmb_soko == null) {
			cmb_soko = new javax.swing.JComboBox<String>();
			cmb_soko.setBounds(new java.awt.Rectangle(110,30,89,24));
			cmb_soko.setBackground(Color.white);
			// Runs before the initial selection below, which looks the code up in hasCmbSokoCode.
			setCboSokoname();
			// 共通設定に倉庫があればそれを初期選択
			if(GyomCommon.soko_name.length() != 0) {
				// soko_name must be numeric, or parseInt throws NumberFormatException. A code
				// missing from the table gives null, which clears the selection.
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));
			}

			cmb_soko.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(rdo_add.isSelected()) {
								grp = "G02";				// 伝票区分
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
			cmb_soko.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					cmb_soko.setBackground(new java.awt.Color(255,255,0));
					itemName = "soko";
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					cmb_soko.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("soko")) {
						chkSoko();
					}
				}
			});
		}
		return cmb_soko;
	}

	/**
	 * 伝票区分（コード）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_denkb() {
		if(txt_denkb == null) {
			txt_denkb = new javax.swing.JTextField();
			txt_denkb.setBounds(new java.awt.Rectangle(210,30,29,24));
			// Filled only by the denkb combo's action listener, never typed into.
			txt_denkb.setFocusable(false);
			txt_denkb.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		}
		return txt_denkb;
	}

	/**
	 * 伝票区分（コンボ）
	 *
	 * @return
	 */
	private javax.swing.JComboBox<String> getCmb_denkb() {
		if(cmb_denkb == null) {
			cmb_denkb = new javax.swing.JComboBox<String>();
			cmb_denkb.setBounds(new java.awt.Rectangle(240,30,79,24));
			cmb_denkb.setBackground(Color.white);
			setCboDenkname();
			// Set before the action listener is added, so this initial selection does not write
			// txt_denkb.
			cmb_denkb.setSelectedIndex(0);

			cmb_denkb.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Every combo item must be a key of hasCmbDenkName. A missing label gets null,
					// which throws NullPointerException when unboxed.
					String strName = cmb_denkb.getSelectedItem().toString();
					txt_denkb.setText(Integer.toString(hasCmbDenkName.get(strName)));
				}
			});

			cmb_denkb.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG02() == 0) {
							// A passing denkb check moves on to the customer code and work date.
							grp = "G11";			// 取引先（コード、作業日）
							setGroup(grp);
						}
					}
				}

			});
			cmb_denkb.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					cmb_denkb.setBackground(new java.awt.Color(255,255,0));
					itemName = "denkb";
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					cmb_denkb.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("denkb")) {
						chkDenkb();
					}
				}
			});
		}
		return cmb_denkb;
	}

	/**
	 * 受注区分（コンボ）
	 *
	 * @return
	 */
	private javax.swing.JComboBox<String> getCmb_jukbn() {
		if(cmb_jukbn == null) {
			cmb_jukbn = new javax.swing.JComboBox<String>();
			cmb_jukbn.setBounds(new java.awt.Rectangle(330,30,59,24));
			cmb_jukbn.setBackground(Color.white);
			// Index 0 is a blank entry. Selecting it leaves btn_den's label as it was.
			cmb_jukbn.addItem("");
			cmb_jukbn.addItem("受注");
			cmb_jukbn.addItem("売上");

			cmb_jukbn.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					switch(cmb_jukbn.getSelectedIndex()) {
						case 0:		break;
						// The lookup button label follows the selected kind: 1 gives 受注番号, 2 gives
						// 伝票番号.
						case 1:		btn_den.setText("受注番号");
									break;
						case 2:		btn_den.setText("伝票番号");
									break;
						default:	break;
					}
				}
			});

			cmb_jukbn.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG03() == 0) {
							// Delete needs only the number, so it goes to G99. Modify continues to
							// G12.
							if(rdo_del.isSelected()) {
								grp = "G99";
								setGroup(grp);
							} else {
								grp = "G12";
								setGroup(grp);
							}
						}
					}
				}
			});
			cmb_jukbn.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					cmb_jukbn.setBackground(new java.awt.Color(255,255,0));
					itemName = "jukbn";
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					cmb_jukbn.setBackground(new java.awt.Color(255,255,255));
				}
			});
		}
		return cmb_jukbn;
	}

	/**
	 * 受注番号
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_denno() {
		if(txt_denno == null) {
			txt_denno = new javax.swing.JTextField();
			txt_denno.setBounds(new java.awt.Rectangle(390,30,99,24));
			txt_denno.enableInputMethods(false);
			txt_denno.setHorizontalAlignment(javax.swing.JTextField.CENTER);

			txt_denno.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG03() == 0) {
							if(rdo_del.isSelected()) {
								grp = "G99";
								setGroup(grp);
							} else {
								grp = "G12";
								setGroup(grp);
							}
						}
					}
				}

			});
			txt_denno.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "denno";
					// btn_den is enabled only while the number field has focus.
					btn_den.setEnabled(true);
					txt_denno.setBackground(new java.awt.Color(255,255,0));
					txt_denno.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_denno.setBackground(new java.awt.Color(255,255,255));
					btn_den.setEnabled(false);
					if(itemName.equals("denno")) {
						chkDenno();
					}
				}
			});
		}
		return txt_denno;
	}

	/**
	 * 取引先（コード）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_tkcode() {
		if(txt_tkcode == null) {
			txt_tkcode = new javax.swing.JTextField();
			txt_tkcode.setBounds(new java.awt.Rectangle(20,85,49,24));
			txt_tkcode.enableInputMethods(false);
			txt_tkcode.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_tkcode.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG11() == 0) {
							grp = "G21";
							setGroup(grp);
						}
					}
				}
			});
			txt_tkcode.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "tkcode";
					// btn_tok is enabled only while the customer code field has focus.
					btn_tok.setEnabled(true);
					txt_tkcode.setBackground(new java.awt.Color(255,255,0));
					txt_tkcode.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_tkcode.setBackground(new java.awt.Color(255,255,255));
					btn_tok.setEnabled(false);
					if(itemName.equals("tkcode")) {
						chkTkcode();
					}
				}
			});
		}
		return txt_tkcode;
	}

	/**
	 * 取引先（名称）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_tkname() {
		if(txt_tkname == null) {
			txt_tkname = new javax.swing.JTextField();
			txt_tkname.setBounds(new java.awt.Rectangle(70,85,249,24));
			txt_tkname.setFocusable(false);
			txt_tkname.setBackground(new Color(240,240,240));
			txt_tkname.setFocusable(false);
		}
		return txt_tkname;
	}

	/**
	 * 取引先（敬称）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_tkkeisyo() {
		if(txt_tkkeisyo == null) {
			txt_tkkeisyo = new javax.swing.JTextField();
			txt_tkkeisyo.setBounds(new java.awt.Rectangle(320,85,59,24));
			txt_tkkeisyo.setFocusable(false);
			txt_tkkeisyo.setBackground(new Color(240,240,240));
			txt_tkkeisyo.setFocusable(false);
		}
		return txt_tkkeisyo;
	}

	/**
	 * 作業日（年）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_sykyy() {
		if(txt_sykyy == null) {
			txt_sykyy = new javax.swing.JTextField();
			txt_sykyy.setBounds(new java.awt.Rectangle(380,85,29,24));
			txt_sykyy.enableInputMethods(false);
			txt_sykyy.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_sykyy.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						// Year and month share the customer-code check. Any of the three fields
						// advances to G21 on a result of 0.
						if(checkG11() == 0) {
							grp = "G21";
							setGroup(grp);
						}
					}
				}

			});
			txt_sykyy.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "sykyy";
					txt_sykyy.setBackground(new java.awt.Color(255,255,0));
					txt_sykyy.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_sykyy.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("sykyy")) {
						chkSykyy();
					}
				}
			});
		}
		return txt_sykyy;
	}

	/**
	 * 作業日（月）
	 *
	 * @return
	 */
	private javax.swing.JTextField getTxt_sykmm() {
		if(txt_sykmm == null) {
			txt_sykmm = new javax.swing.JTextField();
			txt_sykmm.setBounds(new java.awt.Rectangle(410,85,29,24));
			txt_sykmm.enableInputMethods(false);
			txt_sykmm.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

			txt_sykmm.addKeyListener(new java.awt.event.KeyAdapter() {

				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
						if(checkG11() == 0) {
							grp = "G21";
							setGroup(grp);
						}
					}
				}

			});
			txt_sykmm.addFocusListener(new java.awt.event.FocusAdapter() {

				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "sykmm";
					txt_sykmm.setBackground(new java.awt.Color(255,255,0));
					txt_sykmm.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_sykmm.setBackground(new java.awt.Color(255,255,255));
					if(itemName.equals("sykmm")) {
						chkSykmm();
					}
				}
			});
		}
		return txt_sykmm;
	}

}
