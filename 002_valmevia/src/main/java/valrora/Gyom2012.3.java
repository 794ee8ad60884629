package valrora;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import subroutine.EdtItem;

/**
 * Entry dialog with header fields and five item rows. Each row has two lines of text fields, and
 * every per-row getter takes ix from 0 to 4 to match the arrays of length 5.
 */
public class Gyom2012 extends JDialog {
	
	private String grp = null;
	private String itemName = null;
	private int lcnt = 0;
	private JRadioButton btn_add = null;
	private JRadioButton btn_mdy = null;
	private JButton btn_sho = null;
	private static JTextField txt_hcuno = null;			//伝票№
	private JTextField txt_tekiyo = null;				//摘要
	/**
	 * This field is static, so all instances of the dialog share these five fields.
	 */
	private static JTextField[] txt_shcode = new JTextField[5];	//商品コード
	private JTextField[] txt_shname = new JTextField[5];//商品名
	private JTextField[] txt_suryo = new JTextField[5];	//数量
	private JTextField[] txt_tani = new JTextField[5];	//単位
	private JTextField[] txt_hcutan = new JTextField[5];//単価
	private JTextField[] txt_tanka = new JTextField[5];	//単価
	private JTextField[] txt_kingak = new JTextField[5];//金額
	private JTextField[] txt_dtgno = new JTextField[5]; //データ№
	private JTextField[] txt_zaikbn = new JTextField[5];//在庫区分
	private JTextField[] txt_gyo = new JTextField[5];	//行
	private JTextField[] txt_taxnam = new JTextField[5];//消費税名
	private JTextField[] txt_ktban = new JTextField[5];	//型番
	private JTextField[] txt_hcusu = new JTextField[5];	//発注数
	private JTextField[] txt_sirsu = new JTextField[5];	//出庫済数
	private JTextField[] txt_bikou = new JTextField[5];	//備考
	private JTextField[] txt_shzeikbn = new JTextField[5];	//商品課税区分
	private JTextField[] txt_shzeiritkbn = new JTextField[5];//商品税率区分
	private JTextField[] txt_zeirit = new JTextField[5];//税率
	private JTextField[] txt_taxout = new JTextField[5];//消費税込区分
	private JTextField[] txt_tax = new JTextField[5];	//消費税額
	private EdtItem edtRtn = new EdtItem();
	
	/**
	 * 摘要テキストボックスフィールドの値を取得・設定する
	 * @return 摘要
	 */
	private JTextField getTxt_tekiyo() {
		
		if (txt_tekiyo == null) {
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(590, 85, 269, 24);
			txt_tekiyo.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						if (btn_add.isSelected()) {			//追加
							if (checkG11() == 0) {			//G11フィールドチェック
								// A non-empty slip number goes to group G21 (provisional slip). An
								// empty one goes to G22 (already received). The add and modify
								// modes use the same rule but different header checks.
								if (txt_hcuno.getText().length() != 0) {//仮伝票の場合
									grp = "G21";
									setGroup(grp);
								} else {					//入庫済の場合
									grp = "G22";
									setGroup(grp);
								}
							}
						}
						if (btn_mdy.isSelected()) { 		//変更
							if (checkG12() == 0) {			//G12フィールドチェック
								if (txt_hcuno.getText().length() != 0) {//仮伝票の場合
									grp = "G21";
									setGroup(grp);
								} else {					//入庫済の場合
									grp = "G22";
									setGroup(grp);
								}
							}
						}
					}
				}
			});
			txt_tekiyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "tekiyo";
					// Yellow marks the field being edited. White is restored when focus leaves.
					txt_tekiyo.setBackground(new Color(255, 255, 0));
					txt_tekiyo.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tekiyo.setBackground(new Color(255, 255, 255));
					// Run the check only if this field was the last one to take focus
					// successfully. When focusGained returned early, itemName still names another
					// field and no check runs here.
					if (itemName.equals("tekiyo")) {
						chkTekiyo();	//Gチェック
					}
				}
			});
		}
		return txt_tekiyo;
	}
	
	/**
	 * 行テキストボックスフィールドの値を取得・設定する
	 * @return 行
	 */
	private JTextField getTxt_gyo(int ix) {		//行テキストフィールドを設定する
		// Each field is built once on first request. Later calls return the same field, so
		// listeners are never added twice.
		if (txt_gyo[ix] == null) {
			int posx = 20;
			// Each item row takes 50 pixels and starts at y=160, for example ix=2 starts at 260.
			// Upper-line fields sit at 160 + 50*ix and lower-line fields at 185 + 50*ix. This
			// row-number field is 49 high so it spans both lines.
			int posy = (50 * ix) + 160;
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);
			txt_gyo[ix].setBackground(new Color(240, 240, 240));
			txt_gyo[ix].setHorizontalAlignment(SwingConstants.CENTER);
			// Display-only fields are grey and not focusable, so keyboard focus skips them.
			txt_gyo[ix].setFocusable(false);
		}
		return (txt_gyo[ix]);
	}
	/**
	 * 商品コードテキストボックスフィールドの値を取得・設定する
	 * @return 商品コード
	 */
	private JTextField getTxt_shcode(final int ix) {	//商品コードテキストフィールドを設定する
		if (txt_shcode[ix] == null) {
			int posx = 50;
			int posy = (50 * ix) + 160;
			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			// Input methods are off for this field, so typed keys go straight in.
			txt_shcode[ix].enableInputMethods(false);
			txt_shcode[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// On Enter the field check runs first and any non-zero result stops here. Only
					// when setGyo_2 also returns 0 does input move to group G99.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkShcode(ix) != 0)				//チェック：Error
							return;
						//-----
						if (setGyo_2(ix) == 0) {			//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					// Set the current row first, so lcnt changes even when setGyo_1 rejects the
					// row. On rejection itemName is not updated, so this field's check is skipped
					// when it loses focus.
					if (setGyo_1(ix) != 0)	//商品行入力フィールドセット
						return;
					itemName = "shcode";
					// Highlight the field in yellow and select its text so typing replaces the old
					// value.
					btn_sho.setEnabled(true);	//商品照会ボタン
					txt_shcode[ix].setBackground(new Color(255, 255, 0));
					txt_shcode[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_shcode[ix].setBackground(new Color(255, 255, 255));
					//---------- 商品照会ボタンの使用禁止
					btn_sho.setEnabled(false);
					//---------- Gチェック処理
					if (itemName.equals("shcode")) {
						// The return value is ignored here. An error only stops the Enter path,
						// not leaving the field.
						chkShcode(ix);
					}
				}
			});
		}
		return (txt_shcode[ix]);
	}
	/**
	 * 商品名テキストボックスフィールドの値を取得・設定する
	 * @return 商品名
	 */
	private JTextField getTxt_shname(int ix) {	//商品名テキストフィールドを設定する
		if (txt_shname[ix] == null) {
			int posx = 200;
			int posy = (50 * ix) + 160;
			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setBackground(new Color(240, 240, 240));
			txt_shname[ix].setFocusable(false);
		}
		return (txt_shname[ix]);
	}
	/**
	 * 数量テキストボックスフィールドの値を取得・設定する
	 * @return 数量
	 */
	private JTextField getTxt_suryo(final int ix) {		//数量テキストフィールドを設定する
		if (txt_suryo[ix] == null) {
			int posx = 450;
			int posy = (50 * ix) + 160;
			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].enableInputMethods(false);
			txt_suryo[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkSuryo(ix) != 0)				//チェック：Error
							return;
						//-----
						if (setGyo_2(ix) == 0) {			//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "suryo";
					try {
						// Show the quantity unformatted while editing. A value of zero is cleared
						// so the user types over an empty field. Text that does not parse,
						// including an empty field, throws NumberFormatException and is left as it
						// was, but the field is still highlighted.
						double wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText()));
						if (wk_suryo == 0) {
							txt_suryo[ix].setText("");
						} else {
							String wk_str = edtRtn.toNoFormat(txt_suryo[ix].getText());
							txt_suryo[ix].setText(wk_str);
						}
					} catch (NumberFormatException nfe) {
					}
					txt_suryo[ix].setBackground(new Color(255, 255, 0));
					txt_suryo[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_suryo[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("suryo")) {
						chkSuryo(ix);	//Gチェック処理
					}
				}
			});
		}
		return (txt_suryo[ix]);
	}
	/**
	 * 単位テキストボックスフィールドの値を取得・設定する
	 * @return 単位
	 */
	private JTextField getTxt_tani(int ix) {	//単位テキストフィールドを設定する
		if (txt_tani[ix] == null) {
			int posx = 520;
			int posy = (50 * ix) + 160;
			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);
			txt_tani[ix].setBackground(new Color(240, 240, 240));
			txt_tani[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_tani[ix].setFocusable(false);
		}
		return (txt_tani[ix]);
	}
	/**
	 * 単価テキストボックスフィールドの値を取得・設定する
	 * @return 単価
	 */
	private JTextField getTxt_hcutan(int ix) {	//単価テキストフィールドを設定する
		if (txt_hcutan[ix] == null) {
			int posx = 590;
			int posy = (50 * ix) + 160;
			txt_hcutan[ix] = new JTextField();
			txt_hcutan[ix].setBounds(posx, posy, 89, 24);
			txt_hcutan[ix].setBackground(new Color(240, 240, 240));
			txt_hcutan[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcutan[ix].setFocusable(false);
		}
		return (txt_hcutan[ix]);
	}
	/**
	 * 単価テキストボックスフィールドの値を取得・設定する
	 * @return 単価
	 */
	private JTextField getTxt_tanka(final int ix) {		//単価テキストフィールドを設定する
		if (txt_tanka[ix] == null) {
			int posx = 680;
			int posy = (50 * ix) + 160;
			txt_tanka[ix] = new JTextField();
			txt_tanka[ix].setBounds(posx, posy, 89, 24);
			txt_tanka[ix].enableInputMethods(false);
			txt_tanka[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_tanka[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkTanka(ix) != 0)				//チェック：Error
							return;
						// Same Enter sequence as the other row fields: check, then setGyo_2, then
						// G99.
						if (setGyo_2(ix) == 0) {			//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_tanka[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "tanka";
					try {
						// Same editing form as the quantity: zero becomes empty, and text that
						// does not parse is kept unchanged.
						double wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText()));
						if (wk_tanka == 0) {
							txt_tanka[ix].setText("");
						} else {
							String wk_str = edtRtn.toNoFormat(txt_tanka[ix].getText());
							txt_tanka[ix].setText(wk_str);
						}
					} catch (NumberFormatException nfe) {
					}
					txt_tanka[ix].setBackground(new Color(255, 255, 0));
					txt_tanka[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_tanka[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("tanka")) {
						chkTanka(ix);	//Gチェック処理
					}
				}
			});
		}
		return (txt_tanka[ix]);
	}
	/**
	 * 金額テキストボックスフィールドの値を取得・設定する
	 * @return 金額
	 */
	private JTextField getTxt_kingak(int ix) {	//金額テキストフィールドを設定する
		if (txt_kingak[ix] == null) {
			int posx = 770;
			int posy = (50 * ix) + 160;
			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 89, 24);
			txt_kingak[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			// The amount is not focusable and keeps the default background, unlike the grey
			// display fields.
			txt_kingak[ix].setFocusable(false);
		}
		return (txt_kingak[ix]);
	}
	/**
	 * データNoテキストボックスフィールドの値を取得・設定する
	 * @return データNo
	 */
	private JTextField getTxt_dtgno(int ix) {	//データNoテキストフィールドを設定する
		if (txt_dtgno[ix] == null) {
			int posx = 930;
			int posy = (50 * ix) + 160;
			txt_dtgno[ix] = new JTextField();
			txt_dtgno[ix].setBounds(posx, posy, 19, 24);
			txt_dtgno[ix].setFocusable(false);
			// Hidden field that holds row data without showing it. The layout position is kept for
			// consistency with the other hidden fields.
			txt_dtgno[ix].setVisible(false);
		}
		return (txt_dtgno[ix]);
	}
	/**
	 * 在庫区分テキストボックスフィールドの値を取得・設定する
	 * @return 在庫区分
	 */
	private JTextField getTxt_zaikbn(int ix) {	// 在庫区分フィールドを設定する
		if (txt_zaikbn[ix] == null) {
			int posx = 950;
			int posy = (50 * ix) + 160;
			txt_zaikbn[ix] = new JTextField();
			txt_zaikbn[ix].setBounds(posx, posy, 19, 24);
			txt_zaikbn[ix].setFocusable(false);
			txt_zaikbn[ix].setVisible(false);
			txt_zaikbn[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_zaikbn[ix]);
	}
	/**
	 * 消費税名テキストボックスフィールドの値を取得・設定する
	 * @return 消費税名
	 */
	private JTextField getTxt_taxnam(int ix) {	//消費税名テキストフィールドを設定する
		if (txt_taxnam[ix] == null) {
			int posx = 50;
			// Lower line of the row, 25 pixels under the product code, for example ix=1 gives 235.
			int posy = (50 * ix) + 185;
			txt_taxnam[ix] = new JTextField();
			txt_taxnam[ix].setBounds(posx, posy, 149, 24);
			txt_taxnam[ix].setBackground(new Color(240, 240, 240));
			txt_taxnam[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_taxnam[ix].setFocusable(false);
			txt_taxnam[ix].setVisible(true);
		}
		return (txt_taxnam[ix]);
	}
	/**
	 * 型番テキストボックスフィールドの値を取得・設定する
	 * @return 型番
	 */
	private JTextField getTxt_ktban(final int ix) {		//型番テキストフィールドを設定する
		if (txt_ktban[ix] == null) {
			int posx = 200;
			int posy = (50 * ix) + 185;
			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].enableInputMethods(false);
			txt_ktban[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkKtban(ix) != 0)			//チェック：Error
							return;
						if (setGyo_2(ix) == 0) {		//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_ktban[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "ktban";
					txt_ktban[ix].setBackground(new Color(255, 255, 0));
					txt_ktban[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_ktban[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("ktban")) {
						chkKtban(ix);
					}
				}
			});
		}
		return (txt_ktban[ix]);
	}
	/**
	 * 発注数テキストボックスフィールドの値を取得・設定する
	 * @return 発注数
	 */
	private JTextField getTxt_hcusu(int ix) {	//発注数テキストフィールドを設定する
		if (txt_hcusu[ix] == null) {
			int posx = 450;
			int posy = (50 * ix) + 185;
			txt_hcusu[ix] = new JTextField();
			txt_hcusu[ix].setBounds(posx, posy, 69, 24);
			txt_hcusu[ix].setBackground(new Color(240, 240, 240));
			txt_hcusu[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_hcusu[ix].setFocusable(false);
		}
		return (txt_hcusu[ix]);
	}
	/**
	 * 出庫済数テキストボックスフィールドの値を取得・設定する
	 * @return 出庫済数
	 */
	private JTextField getTxt_sirsu(int ix) {	// 出庫済数テキストフィールドの値を取得・設定する
		if (txt_sirsu[ix] == null) {
			int posx = 520;
			int posy = (50 * ix) + 185;
			txt_sirsu[ix] = new JTextField();
			txt_sirsu[ix].setBounds(posx, posy, 69, 24);
			txt_sirsu[ix].setBackground(new Color(240, 240, 240));
			txt_sirsu[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_sirsu[ix].setFocusable(false);
		}
		return (txt_sirsu[ix]);
	}
	/**
	 * 備考テキストボックスフィールドの値を取得・設定する
	 * @return 備考
	 */
	private JTextField getTxt_bikou(final int ix) {		//備考テキストフィールドを設定する
		if (txt_bikou[ix] == null) {
			int posx = 590;
			int posy = (50 * ix) + 185;
			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 269, 24);
			txt_bikou[ix].addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {//ENTERキー
						//----- Gチェック処理
						if (chkBikou(ix) != 0)			//チェック：Error
							return;
							// Same Enter sequence: check, then setGyo_2, then G99 on success.
							if (setGyo_2(ix) == 0) {		//商品行入力フィールドセット
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			txt_bikou[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix;
					if (setGyo_1(ix) != 0) //商品行入力フィールドセット：エラー
						return;
					itemName = "bikou";
					txt_bikou[ix].setBackground(new Color(255, 255, 0));
					txt_bikou[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_bikou[ix].setBackground(new Color(255, 255, 255));
					if (itemName.equals("bikou")) {
						chkBikou(ix);
					}
				}
			});
		}
		return (txt_bikou[ix]);
	}
	/**
	 * 商品課税区分テキストボックスフィールドの値を取得・設定する
	 * @return 商品課税区分
	 */
	private JTextField getTxt_shzeikbn(int ix) {// 商品税区分フィールドを設定する
		if (txt_shzeikbn[ix] == null) {
			int posx = 930;
			int posy = (50 * ix) + 185;
			txt_shzeikbn[ix] = new JTextField();
			txt_shzeikbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeikbn[ix].setFocusable(false);
			// Hidden field, so the tax class stays with the row without being shown.
			txt_shzeikbn[ix].setVisible(false);		//visible(false)
			txt_shzeikbn[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_shzeikbn[ix]);
	}
	/**
	 * 商品税率区分テキストボックスフィールドの値を取得・設定する
	 * @return 商品税率区分
	 */
	private JTextField getTxt_shzeiritkbn(int ix) {// 商品税率区分フィールドを設定する
		if (txt_shzeiritkbn[ix] == null) {
			int posx = 950;
			int posy = (50 * ix) + 185;
			txt_shzeiritkbn[ix] = new JTextField();
			txt_shzeiritkbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeiritkbn[ix].setFocusable(false);
			txt_shzeiritkbn[ix].setVisible(false);	//visible(false)
			txt_shzeiritkbn[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_shzeiritkbn[ix]);
	}
	/**
	 * 税率テキストボックスフィールドの値を取得・設定する
	 * @return 税率
	 */
	private JTextField getTxt_zeirit(int ix) {	// 税率フィールドを設定する
		if (txt_zeirit[ix] == null) {
			int posx = 970;
			int posy = (50 * ix) + 185;
			txt_zeirit[ix] = new JTextField();
			// Hidden field holding the tax rate for this row.
			txt_zeirit[ix].setBounds(posx, posy, 69, 24);
			txt_zeirit[ix].setFocusable(false);
			txt_zeirit[ix].setVisible(false);		//visible(false)
			txt_zeirit[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_zeirit[ix]);
	}
	/**
	 * 外税テキストボックスフィールドの値を取得・設定する
	 * @return 外税
	 */
	private JTextField getTxt_taxout(int ix) {	// 外税フィールドを設定する
		if (txt_taxout[ix] == null) {
			int posx = 1040;
			int posy = (50 * ix) + 185;
			txt_taxout[ix] = new JTextField();
			txt_taxout[ix].setBounds(posx, posy, 39, 24);
			txt_taxout[ix].setFocusable(false);
			// Hidden field holding the tax-included class for this row.
			txt_taxout[ix].setVisible(false);		//visible(false)
			txt_taxout[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_taxout[ix]);
	}
	/**
	 * 消費税テキストボックスフィールドの値を取得・設定する
	 * @return 消費税
	 */
	private JTextField getTxt_tax(int ix) {		// 消費税フィールドを設定する
		if (txt_tax[ix] == null) {
			int posx = 1080;
			int posy = (50 * ix) + 185;
			txt_tax[ix] = new JTextField();
			txt_tax[ix].setBounds(posx, posy, 39, 24);
			txt_tax[ix].setFocusable(false);
			// Hidden field holding the tax amount for this row.
			txt_tax[ix].setVisible(false);		//visible(false)
			txt_tax[ix].setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return (txt_tax[ix]);
	}

}
