package valrora;

import java.awt.Color;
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
import subroutine.EdtItem;
import subroutine.GyomCommon;

/**
 * Entry dialog with header fields and five detail rows. Enter in a field runs that group's check
 * and, on success, passes the next group code to setGroup.
 */
@SuppressWarnings("serial")
public class Gyom2011 extends JDialog {
	private String grp = null ;             // 入力ｸﾞﾙｰﾌﾟ
	private String itemName = null ;        // ｶﾚﾝﾄ処理項目ID
	/**
	 * Index of the detail row last focused. It is set before setGyo_1 runs. Static, so every
	 * instance of this dialog shares it.
	 */
	private static int lcnt = 0 ;           // 明細行ｶｳﾝﾀｰ

	private JRadioButton btn_add = null ;
	private JRadioButton btn_mdy = null ;
	private JRadioButton btn_del = null ;
	private JButton btn_sir = null ;
	private JButton btn_den = null ;
	private JButton btn_sho = null ;

	private JTextField txt_indd = null ;
	private JComboBox<String> cmb_soko = null ;
	/**
	 * Static, like txt_srcode and txt_shcode, so all instances of the dialog share the field. Its
	 * getter builds the component only while the field is null.
	 */
	private static JTextField txt_denno = null ;
	private static JTextField txt_srcode = null ;
	private JTextField txt_srname = null ;
	private JTextField txt_nokyy = null ;
	private JTextField txt_nokmm = null ;
	private JTextField txt_nokdd = null ;
	private JTextField txt_tekiyo = null ;
	private JTextField txt_zeikbn = null ;
	/**
	 * Rows 0 to 4; any row getter called with ix outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static JTextField[] txt_shcode = new JTextField[5] ; // 商品ｺｰﾄﾞ
	private JTextField[] txt_shname = new JTextField[5] ;
	private JTextField[] txt_suryo = new JTextField[5] ;
	private JTextField[] txt_tani = new JTextField[5] ;
	private JTextField[] txt_mnokyy = new JTextField[5] ;
	private JTextField[] txt_gyo = new JTextField[5] ;

	private int wk_yy = 0 ;
	private EdtItem edtRtn = new EdtItem() ;  // 数値編集ｸﾗｽ戻り値
	/**
	 * Looked up with the parsed GyomCommon.soko_name to preselect a combo item.
	 */
	private Hashtable<Integer,String> hasCmbSokoCode = new Hashtable<>() ;

	// ***getter-Methods ---------------------------------------
	private JTextField getTxt_indd() {  // 入力区分
		if(txt_indd == null) {
			txt_indd = new JTextField();
			txt_indd.setBounds(80, 30, 29, 24);  // 位置
			txt_indd.enableInputMethods(false);  // IME制御
			txt_indd.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_indd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Add mode goes straight to header entry (G11). Modify and delete first
						// need a slip number (G02).
						if(checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G11" ; setGroup(grp) ;
							} else {
								grp = "G02" ; setGroup(grp) ;
							}
						}
					}
				}
			});
			txt_indd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "indd" ;
					txt_indd.setBackground(new Color(255, 255, 0)) ;
					txt_indd.selectAll() ;
				}
				// The check runs only while itemName still names this field, so anything that
				// changes itemName before focus leaves skips it.
				public void focusLost(FocusEvent e) {
					txt_indd.setBackground(Color.white) ;
					if(itemName.equals("indd")) {
						chkIndd() ;
					}
				}
			});
		} return txt_indd ;
	}
	private JComboBox<String> getCmb_soko() {  // 倉庫
		if(cmb_soko == null) {
			cmb_soko = new JComboBox<>();
			cmb_soko.setBounds(110, 30, 89, 24);  // 位置
			cmb_soko.setBackground(Color.white) ;
			// Items must be loaded before the preselection below can match one.
			setCboSokoname() ;
			// An empty soko_name keeps the default selection. A non-numeric one throws
			// NumberFormatException. A code with no map entry passes null.
			if(GyomCommon.soko_name.length() != 0) {
				cmb_soko.setSelectedItem(hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name))) ;
			}
			cmb_soko.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkG01() == 0) {
							if(btn_add.isSelected()) {
								grp = "G11" ; setGroup(grp) ;
							} else {
								grp = "G02" ; setGroup(grp) ;
							}
						}
					}
				}
			});
			cmb_soko.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "soko" ;
					cmb_soko.setBackground(new Color(255, 255, 0)) ;
				}
				public void focusLost(FocusEvent e) {
					cmb_soko.setBackground(Color.white) ;
					if(itemName.equals("soko")) {
						chkSoko() ;
					}
				}
			});
		} return cmb_soko ;
	}
	private JTextField getTxt_denno() {  // 伝票No
		if(txt_denno == null) {
			txt_denno = new JTextField();
			txt_denno.setBounds(210, 30, 89, 24);  // 位置
			txt_denno.enableInputMethods(false);  // IME制御
			txt_denno.setHorizontalAlignment(JTextField.CENTER);  // 中央
			txt_denno.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkG02() == 0) {
							// Two separate tests: modify returns to header entry (G11), delete
							// goes to G99.
							if(btn_mdy.isSelected()) {
								grp = "G11" ; setGroup(grp) ;
							} if(btn_del.isSelected()) {
								grp = "G99" ; setGroup(grp) ;
							}
						}
					}
				}
			});
			txt_denno.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "denno" ;
					// The button is enabled only while the slip number has focus; focusLost
					// disables it again. btn_sir and btn_sho follow the same rule.
					btn_den.setEnabled(true) ;
					txt_denno.setBackground(new Color(255, 255, 0)) ;
					txt_denno.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_denno.setBackground(Color.white) ;
					btn_den.setEnabled(false) ;
					if(itemName.equals("denno")) {
						chkDenno() ;
					}
				}
			});
		} return txt_denno ;
	}
	private JTextField getTxt_srcode() {  // 仕入先ｺｰﾄﾞ
		if(txt_srcode == null) {
			txt_srcode = new JTextField();
			txt_srcode.setBounds(20, 85, 49, 24);  // 位置
			txt_srcode.enableInputMethods(false);  // IME制御
			txt_srcode.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_srcode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Any header field that passes checkHed moves entry to the detail group
						// G21.
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_srcode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "srcode" ;
					btn_sir.setEnabled(true) ;
					txt_srcode.setBackground(new Color(255, 255, 0)) ;
					txt_srcode.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_srcode.setBackground(Color.white) ;
					btn_sir.setEnabled(false) ;
					if(itemName.equals("srcode")) {
						chkSrcode() ;
					}
				}
			});
		} return txt_srcode ;
	}
	private JTextField getTxt_srname() {  // 仕入先名
		if(txt_srname == null) {
			txt_srname = new JTextField();
			txt_srname.setBounds(70, 85, 289, 24);  // 位置
			// Display only: not focusable, so Tab skips it and no check is attached.
			txt_srname.setFocusable(false) ;
			txt_srname.setBackground(new Color(240, 240, 240)) ;
		} return txt_srname ;
	}
	private JTextField getTxt_nokyy() {  // 納品年=西暦
		if(txt_nokyy == null) {
			txt_nokyy = new JTextField();
			txt_nokyy.setBounds(360, 85, 29, 24);  // 位置
			txt_nokyy.enableInputMethods(false);  // IME制御
			txt_nokyy.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_nokyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_nokyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nokyy" ;
					txt_nokyy.setBackground(new Color(255, 255, 0)) ;
					txt_nokyy.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_nokyy.setBackground(Color.white) ;
					if(itemName.equals("nokyy")) {
						chkNokyy() ;
					}
				}
			});
		} return txt_nokyy ;
	}
	private JTextField getTxt_nokmm() {  // 納品月
		if(txt_nokmm == null) {
			txt_nokmm = new JTextField();
			txt_nokmm.setBounds(390, 85, 29, 24);  // 位置
			txt_nokmm.enableInputMethods(false);  // IME制御
			txt_nokmm.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_nokmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_nokmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nokmm" ;
					txt_nokmm.setBackground(new Color(255, 255, 0)) ;
					txt_nokmm.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_nokmm.setBackground(Color.white) ;
					if(itemName.equals("nokmm")) {
						chkNokmm() ;
					}
				}
			});
		} return txt_nokmm ;
	}
	private JTextField getTxt_nokdd() {  // 納品日
		if(txt_nokdd == null) {
			txt_nokdd = new JTextField();
			txt_nokdd.setBounds(420, 85, 29, 24);  // 位置
			txt_nokdd.enableInputMethods(false);  // IME制御
			txt_nokdd.setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_nokdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_nokdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "nokdd" ;
					txt_nokdd.setBackground(new Color(255, 255, 0)) ;
					txt_nokdd.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_nokdd.setBackground(Color.white) ;
					if(itemName.equals("nokdd")) {
						chkNokdd() ;
					}
				}
			});
		} return txt_nokdd ;
	}
	private JTextField getTxt_tekiyo() {  // 摘要
		if(txt_tekiyo == null) {
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(450, 85, 339, 24);  // 位置
			txt_tekiyo.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(checkHed() == 0) {
							grp = "G21" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_tekiyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tekiyo" ;
					txt_tekiyo.setBackground(new Color(255, 255, 0)) ;
					txt_tekiyo.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_tekiyo.setBackground(Color.white) ;
					if(itemName.equals("tekiyo")) {
						chkTekiyo() ;
					}
				}
			});
		} return txt_tekiyo ;
	}
	private JTextField getTxt_zeikbn() {  // 消費税区分
		if(txt_zeikbn == null) {
			txt_zeikbn = new JTextField();
			txt_zeikbn.setBounds(790, 85, 69, 24);  // 位置
			txt_zeikbn.setBackground(new Color(240, 240, 240)) ;
			txt_zeikbn.setFocusable(false) ;
			txt_zeikbn.setHorizontalAlignment(JTextField.CENTER);  // 中央
		} return txt_zeikbn ;
	}
	private JTextField getTxt_gyo(int ix) {  // 行番号
		if(txt_gyo[ix] == null) {
			int posx = 20 ;
			// Rows are 50 px apart from y=160, so row 0 is at 160 and row 4 at 360. This cell is
			// 49 high to span the whole row band; the entry fields are 24 high.
			int posy = (ix * 50) + 160 ;
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);  // 位置
			txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);  // 中央
			txt_gyo[ix].setFocusable(false) ;
			txt_gyo[ix].setBackground(new Color(240, 240, 240)) ;
		} return txt_gyo[ix] ;
	}
	private JTextField getTxt_shcode(int ix) {  // 商品ｺｰﾄﾞ
		if(txt_shcode[ix] == null) {
			int posx = 50 ;
			int posy = (ix * 50) + 160 ;
			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);  // 位置
			txt_shcode[ix].enableInputMethods(false);  // IME制御
			txt_shcode[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// The field check must pass before setGyo_2 is tried. Entry moves to G99
						// only when setGyo_2 also returns 0.
						if(chkShcode(ix) != 0) {
							return ;
						} if(setGyo_2(ix) == 0) {
							grp = "G99" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Set before setGyo_1, so lcnt follows the focused row even when setGyo_1
					// rejects it.
					lcnt = ix ;
					// On rejection itemName keeps the previous field's name. If that name is also
					// "shcode" from another row, focusLost still runs chkShcode for this row.
					if(setGyo_1(ix) != 0) {
						return ;
					} itemName = "shcode" ;
					// Enabled only after setGyo_1 accepts the row.
					btn_sho.setEnabled(true) ;
					setDsphcu(ix) ;
					txt_shcode[ix].setBackground(new Color(255, 255, 0)) ;
					txt_shcode[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_shcode[ix].setBackground(Color.white) ;
					btn_sho.setEnabled(false) ;
					if(itemName.equals("shcode")) {
						chkShcode(ix) ;
					}
				}
			});
		} return txt_shcode[ix] ;
	}
	private JTextField getTxt_shname(int ix) {  // 品名
		if(txt_shname[ix] == null) {
			int posx = 200 ;
			int posy = (ix * 50) + 160 ;
			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);  // 位置
			txt_shname[ix].setFocusable(false) ;
			txt_shname[ix].setBackground(new Color(240, 240, 240)) ;
		} return txt_shname[ix] ;
	}
	private JTextField getTxt_suryo(int ix) {  // 数量
		if(txt_suryo[ix] == null) {
			int posx = 450 ;
			int posy = (ix * 50) + 160 ;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);  // 位置
			txt_suryo[ix].enableInputMethods(false);  // IME制御
			txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						if(chkSuryo(ix) != 0) {
							return ;
						} if(setGyo_2(ix) == 0) {
							grp = "G99" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
					if(setGyo_1(ix) != 0) {
						return ;
					} itemName = "suryo" ;
					setDsphcu(ix) ;
					try {
						// A value of zero, such as "0" or "0.00", shows as an empty field. Other
						// numbers are reshown as toNoFormat returns them, ready for editing.
						double wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
						if(wk_suryo == 0) {
							txt_suryo[ix].setText("") ;
						} else {  // ｾｯﾄ時カンマを外す
							txt_suryo[ix].setText(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
						}
					} catch(NumberFormatException e1) {
					}
					// Also reached when the text does not parse; the text is then left as typed.
					txt_suryo[ix].setBackground(new Color(255, 255, 0)) ;
					txt_suryo[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_suryo[ix].setBackground(Color.white) ;
					if(itemName.equals("suryo")) {
						chkSuryo(ix) ;
					}
				}
			});
		} return txt_suryo[ix] ;
	}
	private JTextField getTxt_tani(int ix) {  // 単位
		if(txt_tani[ix] == null) {
			int posx = 520 ;
			int posy = (ix * 50) + 160 ;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);  // 位置
			txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);  // 中央
			txt_tani[ix].setFocusable(false) ;
			txt_tani[ix].setBackground(new Color(240, 240, 240)) ;
		} return txt_tani[ix] ;
	}
	private JTextField getTxt_mnokyy(int ix) {  // 明細納品年
		if(txt_mnokyy[ix] == null) {
			int posx = 590 ;
			int posy = (ix * 50) + 160 ;
			txt_mnokyy[ix] = new JTextField();
			txt_mnokyy[ix].setBounds(posx, posy, 29, 24);  // 位置
			txt_mnokyy[ix].enableInputMethods(false);  // IME制御
			txt_mnokyy[ix].setHorizontalAlignment(JTextField.RIGHT);  // 右寄せ
			txt_mnokyy[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						// Same flow as the code and quantity fields: field check, then setGyo_2,
						// then G99.
						if(chkMnokyy(ix) != 0) {
							return ;
						} if(setGyo_2(ix) == 0) {
							grp = "G99" ; setGroup(grp) ;
						}
					}
				}
			});
			txt_mnokyy[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
					if(setGyo_1(ix) != 0) {
						return ;
					} itemName = "mnokyy" ;
					setDsphcu(ix) ;
					try {
						// This local wk_yy hides the field of the same name, which stays
						// unchanged. A year of 0 clears the field. Text that does not parse is
						// kept.
						int wk_yy = Integer.parseInt(edtRtn.toNoFormat(txt_mnokyy[ix].getText())) ;
						if(wk_yy == 0) {
							txt_mnokyy[ix].setText("") ;
						}
					} catch(NumberFormatException e1) {
					}
					txt_mnokyy[ix].setBackground(new Color(255, 255, 0)) ;
					txt_mnokyy[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_mnokyy[ix].setBackground(Color.white) ;
					if(itemName.equals("mnokyy")) {
						chkMnokyy(ix) ;
					}
				}
			});
		} return txt_mnokyy[ix] ;
	}
}
