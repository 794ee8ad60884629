package valmevia;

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
import javax.swing.JTextField;
import subroutine.EdtItem;

/**
 * Entry dialog with a header group (G11: carrier and summary) and five item rows. Each row has a
 * product line and a remarks line. Enter runs the field's check and, when it returns 0, moves on
 * with setGroup: to G21 from the header, to G99 from a row once setGyo_2 returns 0.
 */
public class Gyom1011 extends JDialog {

	private String grp = null ;
	private String itemName = null ;
    /**
     * Static, so the current row index is shared by every instance. Each row field's focusGained
     * sets it to that row, and Enter in the summary field resets it to 0.
     */
    private static int  lcnt = 0 ;
    

	private JButton btn_sho	= null ;
	private JButton btn_tan	= null ;

    private JTextField txt_uscode = null ;
	private JComboBox<String> cmb_usname = null ;
	private JTextField txt_tekiyo = null ;

    // 商品コード入力行
    private JTextField[] txt_gyo = new JTextField[5] ;
    /**
     * Static, unlike the other row arrays, so every instance shares these fields. The lazy getter
     * builds each one only once, and the null check never rebuilds it.
     */
    private static JTextField[] txt_shcode = new JTextField[5] ;
    private JTextField[] txt_shname = new JTextField[5] ;
    private JTextField[] txt_suryo = new JTextField[5] ;
    private JTextField[] txt_tani = new JTextField[5] ;
    private JComboBox<String>[] cmb_tankb = new JComboBox[5] ;
    /**
     * Static for the same reason as txt_shcode: shared by every instance and built once.
     */
    private static JTextField[] txt_tanka = new JTextField[5] ;
    private JTextField[] txt_kingak = new JTextField[5] ;
    private JTextField[] txt_zaikbn = new JTextField[5] ;

    // 備考入力行
    private JTextField[] txt_taxnam = new JTextField[5] ;
    private JTextField[] txt_ktban = new JTextField[5] ;
    private JTextField[] txt_zaiko = new JTextField[5] ;
    private JTextField[] txt_kakrit = new JTextField[5] ;
    private JTextField[] txt_bikou = new JTextField[5] ;
    private JTextField[] txt_shzeikbn = new JTextField[5] ;
    private JTextField[] txt_shzeiritkbn = new JTextField[5] ;
    private JTextField[] txt_zeirit = new JTextField[5] ;
    private JTextField[] txt_taxout = new JTextField[5] ;
    
    private EdtItem edtRtn = new EdtItem() ;
	/**
	 * Maps each carrier name shown in cmb_usname to its code. Every combo item needs an entry,
	 * because the action listener calls toString on the lookup result.
	 */
	private Hashtable<String,Integer> hasCmbUnsoName = new Hashtable<String,Integer>();

	private JComboBox<String> getCmb_usname(){
		if(cmb_usname == null){
			cmb_usname = new JComboBox<String>();
			cmb_usname.setBounds(280, 220, 139, 24);
			cmb_usname.setBackground(Color.white);
			// Must fill the combo before setSelectedIndex(0), which throws
			// IllegalArgumentException on an empty combo.
			setCboUnsoname() ;

			cmb_usname.setSelectedIndex(0);
			
		    // Added after the initial selection, so setting index 0 does not fire this listener
		    // and does not touch txt_uscode.
		    cmb_usname.addActionListener(new ActionListener(){
		        public void actionPerformed(ActionEvent evt){
		        	String strName = cmb_usname.getSelectedItem().toString() ;
		        	txt_uscode.setText(hasCmbUnsoName.get(strName).toString()) ;
		        }
		    });
		    
			cmb_usname.addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (checkG11() != 0) {
		    				return ;
		    			}
		      			grp = "G21" ;
		        		setGroup(grp) ;
		    		}
		        }
		    });
			
			cmb_usname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
          			itemName = "usname" ;
					cmb_usname.setBackground(new Color(255,255,0)) ;
				}
				public void focusLost(FocusEvent e) {
					cmb_usname.setBackground(new Color(255,255,255)) ;
	    			// Checks only if focus was last given to this combo. itemName is shared by
	    			// every field, and each field checks its own name the same way.
	    			if (itemName.equals("usname")) {
	    				chkUscode() ;
	    			}
				}
			});
		}
		return cmb_usname ;
	}
	private JTextField getTxt_tekiyo(){
		if(txt_tekiyo == null){
			txt_tekiyo = new JTextField();
			txt_tekiyo.setBounds(420, 220, 319, 24);
			txt_tekiyo.addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (checkG11() != 0) {
		    				return ;
		    			}
		      			grp = "G21" ;
		    			// Only this path resets the row index; Enter on the carrier combo leaves
		    			// lcnt unchanged.
		    			lcnt = 0 ;
		        		setGroup(grp) ;
		    		}
		        }
			});
			txt_tekiyo.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
          			itemName = "tekiyo" ;
					txt_tekiyo.setBackground(new Color(255,255,0)) ;
					txt_tekiyo.selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_tekiyo.setBackground(new Color(255,255,255)) ;
	    			if (itemName.equals("tekiyo")) {
	    				chkTekiyo() ;
	    			}
				}
			});
		}
		return txt_tekiyo ;
	}

	//	行番号
	private JTextField getTxt_gyo(int ix){
		if(txt_gyo[ix] == null){
			int posx = 20 ;
			int posy = 50 * ix + 295 ;
			
			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx, posy, 29, 49);
			txt_gyo[ix].setBackground(new Color(240,240,240)) ;
			txt_gyo[ix].setFocusable(false) ;				
			txt_gyo[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_gyo[ix] ;
	}
	
	//	商品コード	
	private JTextField getTxt_shcode(int ix){
		if(txt_shcode[ix] == null){
			int posx = 50 ;
			int posy = 50 * ix + 295 ;

			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx, posy, 149, 24);
			// Input methods are off so the code is typed directly into the field.
			txt_shcode[ix].enableInputMethods(false) ;

			txt_shcode[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkShcode(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
             				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
			});
			txt_shcode[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
	    			// When setGyo_1 refuses the row, itemName is not updated, so focusLost skips
	    			// chkShcode for this field.
	    			if (setGyo_1(ix) != 0) {
	    				return ;	 		 
	    			}
					itemName = "shcode" ;
					// The product button is enabled only while this field has focus; focusLost
					// disables it again.
					btn_sho.setEnabled(true) ;
					txt_shcode[ix].setBackground(new Color(255,255,0)) ;
					txt_shcode[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_shcode[ix].setBackground(new Color(255,255,255)) ;
	   				btn_sho.setEnabled(false) ;
	    			if (itemName.equals("shcode")) {
	    				if (chkShcode(ix) != 0) {
	 		    			return ;	    					
	 		    		}
	    			}
				}
			});
		}
		return txt_shcode[ix] ;
	}
	//	商品名
	private JTextField getTxt_shname(int ix){
		if(txt_shname[ix] == null){
			int posx = 200 ;
			int posy = 50 * ix + 295 ;

			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx, posy, 249, 24);
			txt_shname[ix].setFocusable(false);
			txt_shname[ix].setBackground(new Color(240,240,240)) ;
		}
		return txt_shname[ix] ;
	}
	//	数量
	private JTextField getTxt_suryo(int ix){
		if(txt_suryo[ix] == null){
			int posx = 450 ;
			int posy = 50 * ix + 295 ;

			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx, posy, 69, 24);
			txt_suryo[ix].enableInputMethods(false) ;
			txt_suryo[ix].setHorizontalAlignment(JTextField.RIGHT);
			txt_suryo[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkSuryo(ix) != 0) {
		    				return ;
		    			}
		    			if (setGyo_2(ix) == 0) {
		    				grp = "G99" ;
		                    setGroup(grp) ;
		    			}
		    		}
		        }
			});
			txt_suryo[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
	    			if (setGyo_1(ix) != 0) {
 		    			return ;	    					
 		    		}
					itemName = "suryo" ;
					setDsptan(ix) ;

 		    		try {
    	    			// On entry the text is replaced by its toNoFormat value for editing, and a
    	    			// zero becomes blank. Text that does not parse is left unchanged because
    	    			// NumberFormatException is ignored.
    	    			double	wk_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
    	    	    	
    	    	    	if (wk_suryo == 0) {
    	    	    		txt_suryo[ix].setText("") ;
    	    	    	} else {
    	    	    		txt_suryo[ix].setText(edtRtn.toNoFormat(txt_suryo[ix].getText())) ;
    	    	    	}
 		    		} catch (NumberFormatException e1) {
 		    		}
					txt_suryo[ix].setBackground(new Color(255,255,0)) ;
					txt_suryo[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_suryo[ix].setBackground(new Color(255,255,255)) ;
					if (itemName.equals("suryo")) {
		    			if (chkSuryo(ix) != 0) {
		    				return ;
		    			}
					}
				}
			});
		}
		return txt_suryo[ix] ;
	}
	//	単位
	private JTextField getTxt_tani(int ix){
		if(txt_tani[ix] == null){
			int posx = 520 ;
			int posy = 50 * ix + 295 ;

			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx, posy, 69, 24);
			txt_tani[ix].setBackground(new Color(240,240,240)) ;
			txt_tani[ix].setFocusable(false);
				txt_tani[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_tani[ix] ;
	}
	//	単価区分
	private JComboBox<String> getCmb_tankb(int ix){
		if(cmb_tankb[ix] == null){
			int posx = 590 ;
			int posy = 50 * ix + 295 ;

			cmb_tankb[ix] = new JComboBox<String>();
			cmb_tankb[ix].setBounds(posx, posy, 59, 24);
			cmb_tankb[ix].setBackground(Color.white);
			// Index 0 is 単価 and index 1 is 掛率; code that reads the selected index depends on this
			// order.
			cmb_tankb[ix].addItem("単価");
			cmb_tankb[ix].addItem("掛率");

					
			cmb_tankb[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkTankb(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
		    });
			cmb_tankb[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
		    		if  (setGyo_1(ix) != 0) {
		    			return ;
		    		}
          			itemName = "tankb" ;
					cmb_tankb[ix].setBackground(new Color(255,255,0)) ;
					setDsptan(ix) ;
				}
				public void focusLost(FocusEvent e) {
					cmb_tankb[ix].setBackground(new Color(255,255,255)) ;
	    			if (itemName.equals("tankb")) {
		    			if (chkTankb(ix) != 0) {
		    				return ;
		    			}
	    			}
				}
			});
		}
		return cmb_tankb[ix] ;
	}
	
	//	単価
	private JTextField getTxt_tanka(int ix){
		if(txt_tanka[ix] == null){
			int posx = 650 ;
			int posy = 50 * ix + 295 ;

			txt_tanka[ix] = new JTextField();
			txt_tanka[ix].setBounds(posx, posy, 89, 24);
			txt_tanka[ix].enableInputMethods(false) ;
			txt_tanka[ix].setHorizontalAlignment(JTextField.RIGHT);

			txt_tanka[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkTanka(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
		    });
			txt_tanka[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
		    		if (setGyo_1(ix) != 0) {
		    			return ;	    					
		    		}
          			itemName = "tanka" ;
					// The price button is enabled only while this field has focus, the same way as
					// btn_sho for the product code.
					btn_tan.setEnabled(true) ;
					setDsptan(ix) ;

		    		try {
    	    			// Same edit preparation as quantity: the toNoFormat value, zero shown
    	    			// blank, unparseable text kept.
    	    			double	wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txt_tanka[ix].getText())) ;
    	    	    	
    	    	    	if (wk_tanka == 0) {
    	    	    		txt_tanka[ix].setText("") ;
    	    	    	} else {
    	    	    		txt_tanka[ix].setText(edtRtn.toNoFormat(txt_tanka[ix].getText())) ;
    	    	    	}
		    		} catch (NumberFormatException e1) {
		    		}
             				    		
					txt_tanka[ix].setBackground(new Color(255,255,0)) ;
					txt_tanka[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_tanka[ix].setBackground(new Color(255,255,255)) ;
	   				btn_tan.setEnabled(false) ;
	    			if (itemName.equals("tanka")) {
		    			if (chkTanka(ix) != 0) {
		    				return ;
		    			}
	    			}
				}
			});
		}
		return txt_tanka[ix] ;
	}
	//	金額
	private JTextField getTxt_kingak(int ix){
		if(txt_kingak[ix] == null){
			int posx = 740 ;
			int posy = 50 * ix + 295 ;

			txt_kingak[ix] = new JTextField();
			txt_kingak[ix].setBounds(posx, posy, 89, 24);
			txt_kingak[ix].setBackground(new Color(240,240,240)) ;
			txt_kingak[ix].setFocusable(false) ;
			txt_kingak[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_kingak[ix] ;
	}

	//	在庫管理区分
	private JTextField getTxt_zaikbn(int ix){
		if(txt_zaikbn[ix] == null){
			int posx = 900 ;
			// Hidden, unfocusable holder for a per-row value on the remarks line. Its x of 900 is
			// past the visible columns, and the tax fields below follow the same pattern.
			int posy = 50 * ix + 320 ;

			txt_zaikbn[ix] = new JTextField();
			txt_zaikbn[ix].setBounds(posx, posy, 19, 24);
			txt_zaikbn[ix].setBackground(new Color(240,240,240)) ;
			txt_zaikbn[ix].setFocusable(false) ;				
			txt_zaikbn[ix].setVisible(false) ;				
			txt_zaikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_zaikbn[ix] ;
	}
	
	//	税
	private JTextField getTxt_taxnam(int ix){
		if(txt_taxnam[ix] == null){
			int posx = 50 ;
			// The remarks line of row ix is at y = 320 + 50*ix, directly under the product line at
			// 295 + 50*ix.
			int posy = 50 * ix + 320 ;

			txt_taxnam[ix] = new JTextField();
			txt_taxnam[ix].setBounds(posx, posy, 149, 24);
			txt_taxnam[ix].setFocusable(false);
			txt_taxnam[ix].setBackground(new Color(240,240,240)) ;
			txt_taxnam[ix].setVisible(true);
			txt_taxnam[ix].setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_taxnam[ix] ;
	}
	private JTextField getTxt_ktban(int ix){
		if(txt_ktban[ix] == null){
			int posx = 200 ;
			int posy = 50 * ix + 320 ;

			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx, posy, 249, 24);
			txt_ktban[ix].enableInputMethods(false) ;
			txt_ktban[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkKtban(ix) != 0) {
		 		    		return ;	    					
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
		    });
			txt_ktban[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
					if (setGyo_1(ix) != 0) {
						return ;
					}
					itemName = "ktban" ;
					setDsptan(ix) ;
					txt_ktban[ix].setBackground(new Color(255,255,0)) ;
					txt_ktban[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_ktban[ix].setBackground(new Color(255,255,255)) ;
		    		if (itemName.equals("ktban")) {
		    			if (chkKtban(ix) != 0) {
		 		    		return ;	    					
		    			}
		    		}
				}
			});
		}
		return txt_ktban[ix] ;
	}
	//	在庫
	private JTextField getTxt_zaiko(int ix){
		if(txt_zaiko[ix] == null){
			int posx = 450 ;
			int posy = 50 * ix + 320 ;

			txt_zaiko[ix] = new JTextField();
			txt_zaiko[ix].setBounds(posx, posy, 69, 24);
			txt_zaiko[ix].setBackground(new Color(240,240,240)) ;
			txt_zaiko[ix].setFocusable(false);
			txt_zaiko[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_zaiko[ix] ;
	}
	//	掛率
	private JTextField getTxt_kakrit(int ix){
		if(txt_kakrit[ix] == null){
			int posx = 520 ;
			int posy = 50 * ix + 320 ;

			txt_kakrit[ix] = new JTextField();
			txt_kakrit[ix].setBounds(posx, posy, 69, 24);
			txt_kakrit[ix].setBackground(new Color(240,240,240)) ;
			txt_kakrit[ix].setFocusable(false) ;				
			txt_kakrit[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_kakrit[ix] ;
	}
	//	備考
	private JTextField getTxt_bikou(int ix){
		if(txt_bikou[ix] == null){
			int posx = 590 ;
			int posy = 50 * ix + 320 ;

			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx, posy, 239, 24);
			txt_bikou[ix].addKeyListener(new KeyAdapter() {
		        public void keyPressed(KeyEvent e) {
		    		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		    			if (chkBikou(ix) != 0) {
		    				return ;
		    			}
            			if (setGyo_2(ix) == 0) {
            				grp = "G99" ;
                    		setGroup(grp) ;
            			}
		    		}
		        }
			});
			txt_bikou[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					lcnt = ix ;
	    			if (setGyo_1(ix) != 0) {
	    				return ;
	    			}
	    			itemName = "bikou" ;
          			setDsptan(ix) ;
					txt_bikou[ix].setBackground(new Color(255,255,0)) ;
					txt_bikou[ix].selectAll() ;
				}
				public void focusLost(FocusEvent e) {
					txt_bikou[ix].setBackground(new Color(255,255,255)) ;
		    		if (itemName.equals("bikou")) {
		    			if (chkBikou(ix) != 0) {
		    				return ;
		    			}
		    		}
				}
			});
		}
		return txt_bikou[ix] ;
	}
			
	//	消費税区分
	private JTextField gettxt_shzeikbn(int ix){
		if(txt_shzeikbn[ix] == null){
			int posx = 900 ;
			int posy = 50 * ix + 320 ;

			txt_shzeikbn[ix] = new JTextField();
			txt_shzeikbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeikbn[ix].setFocusable(false) ;				
			txt_shzeikbn[ix].setVisible(false) ;				
			txt_shzeikbn[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_shzeikbn[ix] ;
	}
	//	消費税率区分
	private JTextField gettxt_shzeiritkbn(int ix){
		if(txt_shzeiritkbn[ix] == null){
			int posx = 920 ;
			int posy = 50 * ix + 320 ;

			txt_shzeiritkbn[ix] = new JTextField();
			txt_shzeiritkbn[ix].setBounds(posx, posy, 19, 24);
			txt_shzeiritkbn[ix].setFocusable(false) ;				
			txt_shzeiritkbn[ix].setVisible(false) ;				
			txt_shzeiritkbn[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_shzeiritkbn[ix] ;
	}
	//	税率
	private JTextField gettxt_zeirit(int ix){
		if(txt_zeirit[ix] == null){
			int posx = 940 ;
			int posy = 50 * ix + 320 ;

			txt_zeirit[ix] = new JTextField();
			txt_zeirit[ix].setBounds(posx, posy, 19, 24);
			txt_zeirit[ix].setFocusable(false) ;				
			txt_zeirit[ix].setVisible(false) ;				
			txt_zeirit[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_zeirit[ix] ;
	}
	//	税
	private JTextField getTxt_taxout(int ix){
		// Hidden per-row holder, 49 px wide, unlike the 19 px wide hidden fields before it.
		if(txt_taxout[ix] == null){
			int posx = 960 ;
			int posy = 50 * ix + 320 ;

			txt_taxout[ix] = new JTextField();
			txt_taxout[ix].setBounds(posx, posy, 49, 24);
			txt_taxout[ix].setFocusable(false) ;				
			txt_taxout[ix].setVisible(false) ;				
			txt_taxout[ix].setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_taxout[ix] ;
	}
}
