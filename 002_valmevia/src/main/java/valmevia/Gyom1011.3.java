package valmevia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Entry dialog whose fields are built lazily by their getters. In every editable field of this
 * group, Enter runs checkG11 and moves to group G21 only when it returns 0; on any other result
 * focus stays put.
 */
public class Gyom1011 extends JDialog {

	//変数
	private String grp = null;

	/**
	 * Name of the field that last gained focus. Each focusLost handler runs its own check only
	 * while this still holds that field's name, so anything that reassigns it in between
	 * suppresses the check.
	 */
	private String itemName = null;

	//ボタン
	private JButton btn_non = null;

	//テキストフィールド
	private JTextField txt_sykdd = null;
	private JTextField txt_tncode = null;
	private JTextField txt_tnname = null;
	private JTextField txt_zeitmg = null;
	private JTextField txt_zeical = null;
	private static JTextField txt_nncode = null;
	private JTextField txt_nnname = null;
	private JComboBox<String> cmb_nnkeisyo = null;
	private JTextField txt_nhnyy = null;
	private JTextField txt_nhnmm = null;
	private JTextField txt_nhndd = null;
	private JTextField txt_nntel = null;
	private JTextField txt_nnfax = null;
	private JTextField txt_nnnsu = null;
	private JTextField txt_nnpost = null;
	private JTextField txt_nnaddr1 = null;
	private JTextField txt_nnaddr2 = null;
	private JTextField txt_toktan = null;
	private JTextField txt_hscode = null;
	private JComboBox<String> cmb_hsname = null;
	private JTextField txt_uscode = null;

	/**
	 * Creates the field once; later calls return the same instance, so the listeners are attached
	 * only on the first call.
	 */
	private JTextField getTxt_sykdd(){
		if(txt_sykdd==null){
			txt_sykdd = new JTextField();
			// Fields in a row sit 1 px apart. For example, x 440 plus width 29 ends at 469, and
			// the next field starts at 470.
			txt_sykdd.setBounds(440, 85, 29, 24);
			// Input methods are turned off so digits reach the field directly instead of passing
			// through IME composition.
			txt_sykdd.enableInputMethods(false);
			txt_sykdd.setHorizontalAlignment(JTextField.RIGHT);
			txt_sykdd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Key code 10 is KeyEvent.VK_ENTER. The group changes only when the check
					// returns 0.
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_sykdd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					// Records this field as current before focusLost can compare against it.
					itemName = "sykdd";
					txt_sykdd.setBackground(new Color(255, 255, 0));
					// Selecting all text lets typing replace the previous value.
					txt_sykdd.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_sykdd.setBackground(new Color(255, 255, 255));
					// Skipped if itemName was changed while this field had focus.
					if(itemName.equals("sykdd")) chkSykdd();
				}
			});
		}
		return txt_sykdd;
	}

	private JTextField getTxt_tncode(){
		if(txt_tncode==null){
			txt_tncode = new JTextField();
			txt_tncode.setBounds(470, 85, 39, 24);
			// Display-only fields are non-focusable and grey (240). Focus traversal skips them, so
			// they need no key or focus handlers.
			txt_tncode.setFocusable(false);
			txt_tncode.setBackground(new Color(240, 240, 240));
			txt_tncode.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_tncode;
	}

	private JTextField getTxt_tnname(){
		if(txt_tnname==null){
			txt_tnname = new JTextField();
			txt_tnname.setBounds(510, 85, 109, 24);
			txt_tnname.setFocusable(false);
			txt_tnname.setBackground(new Color(240, 240, 240));
			txt_tnname.setFocusable(false);
		}
		return txt_tnname;
	}

	private JTextField getTxt_zeitmg(){
		if(txt_zeitmg==null){
			txt_zeitmg = new JTextField();
			txt_zeitmg.setBounds(620, 85, 59, 24);
			txt_zeitmg.setFocusable(false);
			txt_zeitmg.setBackground(new Color(240, 240, 240));
			txt_zeitmg.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_zeitmg;
	}

	private JTextField getTxt_zeical(){
		if(txt_zeical==null){
			txt_zeical = new JTextField();
			txt_zeical.setBounds(680, 85, 59, 24);
			txt_zeical.setFocusable(false);
			txt_zeical.setBackground(new Color(240, 240, 240));
			txt_zeical.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_zeical;
	}

	private JTextField getTxt_nncode(){
		if(txt_nncode==null){
			txt_nncode = new JTextField();
			// Second row, 45 px below the first (y 85 to 130).
			txt_nncode.setBounds(20, 130, 49, 24);
			txt_nncode.enableInputMethods(false);
			txt_nncode.setHorizontalAlignment(JTextField.RIGHT);
			txt_nncode.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nncode.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nncode";
					// btn_non is enabled only while this field has focus. It must already exist
					// before this field first gains focus, or the handler fails.
					btn_non.setEnabled(true);
					txt_nncode.setBackground(new Color(255, 255, 0));
					txt_nncode.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nncode.setBackground(new Color(255, 255, 255));
					btn_non.setEnabled(false);
					if(itemName.equals("nncode")) chkNncode();
				}
			});
		}
		return txt_nncode;
	}

	private JTextField getTxt_nnname(){
		if(txt_nnname==null){
			txt_nnname = new JTextField();
			txt_nnname.setBounds(70, 130, 249, 24);
			txt_nnname.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnname.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnname";
					txt_nnname.setBackground(new Color(255, 255, 0));
					txt_nnname.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnname.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnname")) chkNnname();
				}
			});
		}
		return txt_nnname;
	}
	// 敬称CB
	private JComboBox<String> getCmb_keisyo(){
		if(cmb_nnkeisyo==null){
			cmb_nnkeisyo = new JComboBox<>();
			cmb_nnkeisyo.setBounds(320, 130, 59, 24);
			cmb_nnkeisyo.setBackground(new Color(255, 255, 255));
			// Index 0 is the blank entry and is the default selection.
			cmb_nnkeisyo.addItem("");
			cmb_nnkeisyo.addItem("御中");
			cmb_nnkeisyo.addItem("様");
			cmb_nnkeisyo.addItem("殿");
			cmb_nnkeisyo.setSelectedIndex(0);
			cmb_nnkeisyo.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			// Same itemName guard as the text fields. chkKeisyo runs only if focus was not
			// redirected first.
			cmb_nnkeisyo.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnkeisyo";
					cmb_nnkeisyo.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e){
					cmb_nnkeisyo.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnkeisyo")) chkKeisyo();
				}
			});
		}
		return cmb_nnkeisyo;
	}

	private JTextField getTxt_nhnyy(){
		if(txt_nhnyy==null){
			txt_nhnyy = new JTextField();
			txt_nhnyy.setBounds(380, 130, 29, 24);
			// Year, month and day are separate fields with IME off, each checked on its own when
			// focus leaves.
			txt_nhnyy.enableInputMethods(false);
			txt_nhnyy.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhnyy.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nhnyy.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nhnyy";
					txt_nhnyy.setBackground(new Color(255, 255, 0));
					txt_nhnyy.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nhnyy.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nhnyy")) chkNhnyy();
				}
			});
		}
		return txt_nhnyy;
	}

	private JTextField getTxt_nhnmm(){
		if(txt_nhnmm==null){
			txt_nhnmm = new JTextField();
			txt_nhnmm.setBounds(410, 130, 29, 24);
			txt_nhnmm.enableInputMethods(false);
			txt_nhnmm.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhnmm.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nhnmm.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nhnmm";
					txt_nhnmm.setBackground(new Color(255, 255, 0));
					txt_nhnmm.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nhnmm.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nhnmm")) chkNhnmm();
				}
			});
		}
		return txt_nhnmm;
	}

	private JTextField getTxt_nhndd(){
		if(txt_nhndd==null){
			txt_nhndd = new JTextField();
			txt_nhndd.setBounds(440, 130, 29, 24);
			txt_nhndd.enableInputMethods(false);
			txt_nhndd.setHorizontalAlignment(JTextField.RIGHT);
			txt_nhndd.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nhndd.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nhndd";
					txt_nhndd.setBackground(new Color(255, 255, 0));
					txt_nhndd.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nhndd.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nhndd")) chkNhndd();
				}
			});
		}
		return txt_nhndd;
	}

	// 電話番号
	private JTextField getTxt_nntel(){
		if(txt_nntel==null){
			txt_nntel = new JTextField();
			txt_nntel.setBounds(470, 130, 99, 24);
			// The telephone, fax and postal fields also keep IME off. The name and address fields
			// keep it on so they accept composed text.
			txt_nntel.enableInputMethods(false);
			txt_nntel.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nntel.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nntel";
					txt_nntel.setBackground(new Color(255, 255, 0));
					txt_nntel.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nntel.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nntel")) chkTel();
				}
			});
		}
		return txt_nntel;
	}
	// FAX番号
	private JTextField getTxt_nnfax(){
		if(txt_nnfax==null){
			txt_nnfax = new JTextField();
			txt_nnfax.setBounds(570, 130, 99, 24);
			txt_nnfax.enableInputMethods(false);
			txt_nnfax.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnfax.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnfax";
					txt_nnfax.setBackground(new Color(255, 255, 0));
					txt_nnfax.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnfax.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnfax")) chkFax();
				}
			});
		}
		return txt_nnfax;
	}

	private JTextField getTxt_nnnsu(){
		if(txt_nnnsu==null){
			txt_nnnsu = new JTextField();
			txt_nnnsu.setBounds(670, 130, 69, 24);
			txt_nnnsu.setFocusable(false);
			txt_nnnsu.setBackground(new Color(240, 240, 240));
			txt_nnnsu.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_nnnsu;
	}
	// 郵便番号
	private JTextField getTxt_nnpost(){
		if(txt_nnpost==null){
			txt_nnpost = new JTextField();
			txt_nnpost.setBounds(20, 175, 79, 24);
			txt_nnpost.enableInputMethods(false);
			txt_nnpost.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnpost.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnpost";
					txt_nnpost.setBackground(new Color(255, 255, 0));
					txt_nnpost.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnpost.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnpost")) chkZip();
				}
			});
		}
		return txt_nnpost;
	}
	// 住所 1
	private JTextField getTxt_nnaddr1(){
		if(txt_nnaddr1==null){
			txt_nnaddr1 = new JTextField();
			txt_nnaddr1.setBounds(100, 175, 319, 24);
			txt_nnaddr1.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnaddr1.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnaddr1";
					txt_nnaddr1.setBackground(new Color(255, 255, 0));
					txt_nnaddr1.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnaddr1.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnaddr1")) chkAddr1();
				}
			});
		}
		return txt_nnaddr1;
	}
	// 住所 2
	private JTextField getTxt_nnaddr2(){
		if(txt_nnaddr2==null){
			txt_nnaddr2 = new JTextField();
			txt_nnaddr2.setBounds(420, 175, 319, 24);
			txt_nnaddr2.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if( e.getKeyCode()==10 && checkG11()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			txt_nnaddr2.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "nnaddr2";
					txt_nnaddr2.setBackground(new Color(255, 255, 0));
					txt_nnaddr2.selectAll();
				}
				public void focusLost(FocusEvent e){
					txt_nnaddr2.setBackground(new Color(255, 255, 255));
					if(itemName.equals("nnaddr2")) chkAddr2();
				}
			});
		}
		return txt_nnaddr2;
	}

	private JTextField getTxt_toktan(){
		if(txt_toktan==null){
			txt_toktan = new JTextField();
			txt_toktan.setBounds(20, 220, 119, 24);
			txt_toktan.setFocusable(false);
			txt_toktan.setBackground(new Color(240, 240, 240));
			txt_toktan.setHorizontalAlignment(JTextField.LEFT);
		}
		return txt_toktan;
	}
	// HSコード
	private JTextField getTxt_hscode(){
		if(txt_hscode==null){
			txt_hscode = new JTextField();
			txt_hscode.setBounds(140, 220, 29, 24);
			txt_hscode.setFocusable(false);
			txt_hscode.setBackground(new Color(240, 240, 240));
			// Shows the index of the cmb_hsname selection as a code. This field is written only by
			// that combo's listener.
			txt_hscode.setHorizontalAlignment(JTextField.CENTER);
		}
		return txt_hscode;
	}
	// HS名称 CB
	private JComboBox<String> getCmb_hsname(){
		if(cmb_hsname==null){
			cmb_hsname = new JComboBox<>();
			cmb_hsname.setBounds(170, 220, 69, 24);
			cmb_hsname.setBackground(Color.white);
			// Item order defines the code copied into txt_hscode: " " gives 0, 配達 gives 1, 引取
			// gives 2, 路線便 gives 3. Reordering or inserting items changes the stored codes.
			cmb_hsname.addItem(" ");
			cmb_hsname.addItem("配達");
			cmb_hsname.addItem("引取");
			cmb_hsname.addItem("路線便");
			cmb_hsname.setSelectedIndex(0);
			// The listener is added after the items and the initial selection, so populating the
			// combo never writes txt_hscode.
			cmb_hsname.addActionListener(new ActionListener(){
	            public void actionPerformed(ActionEvent evt){
	            	// Requires txt_hscode to be built before the selection first changes.
	            	txt_hscode.setText(Integer.toString(cmb_hsname.getSelectedIndex()));
	            }
	        });
			cmb_hsname.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Unlike the other fields, Enter here is gated by chkHscode rather than
					// checkG11.
					if( e.getKeyCode()==10 && chkHscode()==0 ){
						grp = "G21";
						setGroup(grp);
					}
				}
			});
			cmb_hsname.addFocusListener(new FocusAdapter(){
				public void focusGained(FocusEvent e){
					itemName = "hsname";
					cmb_hsname.setBackground(new Color(255, 255, 0));
				}
				// No validation runs when focus leaves. The code is checked only by Enter through
				// chkHscode.
				public void focusLost(FocusEvent e){
					cmb_hsname.setBackground(new Color(255, 255, 255));
				}
			});
		}
		return cmb_hsname;
	}
	// USCODE
	private JTextField getTxt_uscode(){
		if(txt_uscode==null){
			txt_uscode = new JTextField();
			txt_uscode.setBounds(240, 220, 39, 24);
			txt_uscode.setFocusable(false);
			txt_uscode.setBackground(new Color(240, 240, 240));
			txt_uscode.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txt_uscode;
	}
}
