package mideren;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import subroutine.EdtItem;

/**
 * Dialog laying out a 売上 row and a 原価 row. Each row has a domestic 単価/掛率 kind, a price and year,
 * month and day fields, then an overseas kind and price. Every input follows one pattern: yellow
 * on focus, its own check on focus loss, and checkItem followed by setGroup on Enter.
 */
public class Gyom5311 extends JDialog {

	/**
	 * grp holds the group last passed to setGroup from an Enter key and starts as null.
	 */
	private String grp 		= null;				// グループ
	/**
	 * itemName is static, so every Gyom5311 instance shares one value. Each focusGained writes its
	 * own field name here, and each focusLost compares against it. It stays null until the first
	 * focusGained.
	 */
	private static String itemName 	= null;			// 項目名
	private JComboBox<String> shurikbn = null;
	private JTextField shuritan = null;
	private JTextField shuriyy = null;
	private JTextField shurimm = null;
	private JTextField shuridd = null;
	private JComboBox<String> shurinkb = null;
	private JTextField shurintn = null;
	private JComboBox<String> shgenkbn = null;
	private JTextField shgentan = null;
	private JTextField shgenyy = null;
	private JTextField shgenmm = null;
	private JTextField shgendd = null;
	private JComboBox<String> shgennkb = null;
	private JTextField shgenntn = null;
	private JLabel lbl_uriage = null;
	private JLabel lbl_genka = null;
	/**
	 * One EdtItem instance serves the focus handlers of all four price fields.
	 */
	private EdtItem	edtRtn	= new EdtItem();

	/**
	 * 売上ﾗﾍﾞﾙ
	 */
	private JLabel getLbluriage() {
		// Created only on the first call; later calls return the same label with the same bounds
		// and text.
		if( lbl_uriage == null ) {
			lbl_uriage = new JLabel();
			lbl_uriage.setBounds(20, 355, 79, 24);
			lbl_uriage.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_uriage.setBackground(new Color(230, 230, 230));
			// A JLabel is not opaque by default, so without this the grey background set above
			// would not be painted.
			lbl_uriage.setOpaque( true );
			lbl_uriage.setBorder( new LineBorder(Color.BLACK) );
			lbl_uriage.setText("売　上");
		}
		return lbl_uriage;
	}

	/**
	 * 売上国内単価/掛率区分
	 */
	private JComboBox<String> getShurikbn() {
		// The box and its listeners are built only on the first call. Later calls return the same
		// instance without stacking extra key or focus listeners, and every getter here follows
		// this rule.
		if( shurikbn == null ) {
			shurikbn = new JComboBox<>();
			// Controls in a row sit edge to edge, each x being the previous x plus its width plus
			// one. For example, 20+79+1 puts this box at 100, and 100+59+1 puts the price field at
			// 160. The cost row repeats the same x values at y=380, just below the sales row's
			// 355+24=379.
			shurikbn.setBounds(100, 355, 59, 24);
			shurikbn.setBackground(new Color(255, 255, 255));
			// Item order matters: index 0 is "単価" and index 1 is "掛率". The other three kind boxes
			// add them in the same order, so an index means the same thing in all four.
			shurikbn.addItem( "単価" );
			shurikbn.addItem( "掛率" );
			shurikbn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						// Enter moves on only when checkItem returns 0; then grp becomes "G99" and
						// is passed to setGroup. Any other result does nothing here, so grp keeps
						// its previous value.
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurikbn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurikbn";
					// Yellow marks the control holding focus; focusLost restores white before any
					// check runs.
					shurikbn.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurikbn.setBackground(new Color(255, 255, 255));
					// The check runs only while itemName still names this combo box. If anything
					// sets itemName to another name between focus gain and loss, chkUrikbn is
					// skipped. Calling equals on itemName relies on focusGained having run first,
					// because a null itemName would throw NullPointerException here.
					if( itemName.equals("shurikbn") ) {
						// 売上国内単価/掛率区分
						chkUrikbn();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurikbn;
	}

	/**
	 * 売上国内単価
	 */
	private JTextField getShuritan() {
		if( shuritan == null ) {
			shuritan = new JTextField();
			shuritan.setBounds(160, 355, 89, 24);
			// Input methods are turned off so keystrokes reach the field directly instead of going
			// through composition. Every text field in this dialog does the same.
			shuritan.enableInputMethods( false );
			shuritan.setHorizontalAlignment(JTextField.RIGHT);
			shuritan.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shuritan.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shuritan";
					// Before editing, a non-empty price is replaced by what edtRtn.toNoFormat
					// returns for its text, so the user edits that form rather than the displayed
					// one. An empty field stays empty.
					try {
						if( shuritan.getText().length() == 0 ) {
							shuritan.setText( "" );
						} else {
							shuritan.setText( edtRtn.toNoFormat( shuritan.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shuritan.setText( "" );
					}
					shuritan.setBackground(new Color(255, 255, 0));
					// Selecting everything after the text is replaced means the first keystroke
					// overwrites the whole value.
					shuritan.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shuritan.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shuritan") ) {
						// 国内単価
						chkUritan();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shuritan;
	}

	/**
	 * 売上国内年
	 */
	private JTextField getShuriyy() {
		if( shuriyy == null ) {
			shuriyy = new JTextField();
			shuriyy.setBounds(250, 355, 29, 24);
			shuriyy.enableInputMethods( false );
			shuriyy.setHorizontalAlignment(JTextField.RIGHT);
			shuriyy.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shuriyy.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shuriyy";
					// Year, month and day fields keep their text unchanged on focus; only the four
					// price fields pass through toNoFormat.
					shuriyy.setBackground(new Color(255, 255, 0));
					shuriyy.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shuriyy.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shuriyy") ) {
						// 国内売上年
						chkUriyy();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shuriyy;
	}

	/**
	 * 売上国内月
	 */
	private JTextField getShurimm() {
		if( shurimm == null ) {
			shurimm = new JTextField();
			shurimm.setBounds(280, 355, 29, 24);
			shurimm.enableInputMethods( false );
			shurimm.setHorizontalAlignment(JTextField.RIGHT);
			shurimm.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurimm.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurimm";
					shurimm.setBackground(new Color(255, 255, 0));
					shurimm.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurimm.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shurimm") ) {
						// 国内売上月
						chkUrimm();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurimm;
	}

	/**
	 * 売上国内日
	 */
	private JTextField getShuridd() {
		if( shuridd == null ) {
			shuridd = new JTextField();
			shuridd.setBounds(310, 355, 29, 24);
			shuridd.enableInputMethods( false );
			shuridd.setHorizontalAlignment(JTextField.RIGHT);
			shuridd.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shuridd.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shuridd";
					shuridd.setBackground(new Color(255, 255, 0));
					shuridd.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shuridd.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shuridd") ) {
						// 国内売上日
						chkUridd();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shuridd;
	}

	/**
	 * 売上海外単価/掛率区分
	 */
	private JComboBox<String> getShurinkb() {
		if( shurinkb == null ) {
			shurinkb = new JComboBox<>();
			shurinkb.setBounds(340, 355, 59, 24);
			shurinkb.setBackground(new Color(255, 255, 255));
			shurinkb.addItem("単価");
			shurinkb.addItem("掛率");
			shurinkb.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurinkb.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Combo boxes only record the field name and highlight on focus. Unlike the
					// price fields, there is no text to convert or select.
					itemName = "shurinkb";
					shurinkb.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurinkb.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shurinkb") ) {
						// 売上海外単価/掛率区分
						chkUrinkb();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurinkb;
	}

	/**
	 * 売上海外単価
	 */
	private JTextField getShurintn() {
		if( shurintn == null ) {
			shurintn = new JTextField();
			shurintn.setBounds(400, 355, 89, 24);
			shurintn.enableInputMethods( false );
			shurintn.setHorizontalAlignment(JTextField.RIGHT);
			shurintn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shurintn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shurintn";
					try {
						if( shurintn.getText().length() == 0 ) {
							shurintn.setText( "" );
						} else {
							shurintn.setText( edtRtn.toNoFormat( shurintn.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shurintn.setText( "" );
					}
					shurintn.setBackground(new Color(255, 255, 0));
					shurintn.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shurintn.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shurintn") ) {
						// 海外単価
						chkUrintn();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shurintn;
	}

	/**
	 * 原価ﾗﾍﾞﾙ
	 */
	private JLabel getLblgenka() {
		if( lbl_genka == null ) {
			lbl_genka = new JLabel();
			// Same column as the sales label, one row down at y=380.
			lbl_genka.setBounds(20, 380, 79, 24);
			lbl_genka.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_genka.setBackground(new Color(230, 230, 230));
			lbl_genka.setOpaque( true );
			lbl_genka.setBorder( new LineBorder(Color.BLACK) );
			lbl_genka.setText("原　価");
		}
		return lbl_genka;
	}

	/**
	 * 原価国内単価/掛率区分
	 */
	private JComboBox<String> getShgenkbn() {
		if( shgenkbn == null ) {
			shgenkbn = new JComboBox<>();
			shgenkbn.setBounds(100, 380, 59, 24);
			shgenkbn.setBackground(new Color(255, 255, 255));
			shgenkbn.addItem("単価");
			shgenkbn.addItem("掛率");
			shgenkbn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenkbn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenkbn";
					shgenkbn.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {

					shgenkbn.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgenkbn") ) {
						// 原価国内単価/掛率区分
						chkGenkbn();
					}

				}
			});
//*******************************************************************************************************************
		}
		return shgenkbn;
	}

	/**
	 * 原価国内単価
	 */
	private JTextField getShgentan() {
		if( shgentan == null ) {
			shgentan = new JTextField();
			shgentan.setBounds(160, 380, 89, 24);
			shgentan.enableInputMethods( false );
			shgentan.setHorizontalAlignment(JTextField.RIGHT);
			shgentan.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgentan.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					try {
						// Here itemName is set inside the try, but as its first statement, so it
						// is still assigned before toNoFormat can throw.
						itemName = "shgentan";
						if( shgentan.getText().length() == 0 ) {
							shgentan.setText( "" );
						} else {
							shgentan.setText( edtRtn.toNoFormat( shgentan.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shgentan.setText( "" );
					}
					shgentan.setBackground(new Color(255, 255, 0));
					shgentan.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgentan.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgentan") ) {
						// 国内単価
						chkGentan();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgentan;
	}

	/**
	 * 原価国内年
	 */
	private JTextField getShgenyy() {
		if( shgenyy == null ) {
			shgenyy = new JTextField();
			shgenyy.setBounds(250, 380, 29, 24);
			shgenyy.enableInputMethods( false );
			shgenyy.setHorizontalAlignment(JTextField.RIGHT);
			shgenyy.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenyy.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenyy";
					shgenyy.setBackground(new Color(255, 255, 0));
					shgenyy.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgenyy.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgenyy") ) {
						// 国内原価年
						chkGenyy();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgenyy;
	}

	/**
	 * 原価国内月
	 */
	private JTextField getShgenmm() {
		if( shgenmm == null ) {
			shgenmm = new JTextField();
			shgenmm.setBounds(280, 380, 29, 24);
			shgenmm.enableInputMethods( false );
			shgenmm.setHorizontalAlignment(JTextField.RIGHT);
			shgenmm.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenmm.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenmm";
					shgenmm.setBackground(new Color(255, 255, 0));
					shgenmm.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgenmm.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgenmm") ) {
						// 国内原価月
						chkGenmm();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgenmm;
	}

	/**
	 * 原価国内日
	 */
	private JTextField getShgendd() {
		if( shgendd == null ) {
			shgendd = new JTextField();
			shgendd.setBounds(310, 380, 29, 24);
			shgendd.enableInputMethods( false );
			shgendd.setHorizontalAlignment(JTextField.RIGHT);
			shgendd.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgendd.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgendd";
					shgendd.setBackground(new Color(255, 255, 0));
					shgendd.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgendd.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgendd") ) {
						// 国内原価日
						chkGendd();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgendd;
	}

	/**
	 * 原価海外単価/掛率区分
	 */
	private JComboBox<String> getShgennkb() {
		if( shgennkb == null ) {
			shgennkb = new JComboBox<>();
			shgennkb.setBounds(340, 380, 59, 24);
			shgennkb.setBackground(new Color(255, 255, 255));
			shgennkb.addItem("単価");
			shgennkb.addItem("掛率");
			shgennkb.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgennkb.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgennkb";
					shgennkb.setBackground(new Color(255, 255, 0));
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgennkb.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgennkb") ) {
						// 原価海外単価/掛率区分
						chkGennkb();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgennkb;
	}

	/**
	 * 原価海外単価
	 */
	private JTextField getShgenntn() {
		if( shgenntn == null ) {
			shgenntn = new JTextField();
			shgenntn.setBounds(400, 380, 89, 24);
			shgenntn.enableInputMethods( false );
			shgenntn.setHorizontalAlignment(JTextField.RIGHT);
			shgenntn.addKeyListener( new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
//********************************************* フォーカス取得 ******************************************************
			shgenntn.addFocusListener( new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shgenntn";
					try {
						if( shgenntn.getText().length() == 0 ) {
							shgenntn.setText( "" );
						} else {
							shgenntn.setText( edtRtn.toNoFormat( shgenntn.getText() ) );
						}
					} catch (NumberFormatException ne) {
						shgenntn.setText( "" );
					}
					shgenntn.setBackground(new Color(255, 255, 0));
					shgenntn.selectAll();
				}
//********************************************* フォーカス喪失 ******************************************************
				public void focusLost(FocusEvent e) {
					shgenntn.setBackground(new Color(255, 255, 255));
					if( itemName.equals("shgenntn") ) {
						// 海外単価
						chkGenntn();
					}
				}
			});
//*******************************************************************************************************************
		}
		return shgenntn;
	}

}
