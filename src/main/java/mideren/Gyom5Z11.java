/*
 * Shows and edits the company record stored under the key "COP": name, postal code, two address
 * lines, phone, fax, closing month and day, email, and SMTP server, user, port and password.
 * getJp(JPanel, JDialog) builds the panel, loads the record through checkCode and enters mode G01,
 * where the fields can take focus. Enter in any field runs checkItem over all fields; when every
 * check passes, setGroup("G99") locks the fields and focuses the update button. Update saves
 * through gyomData and Cancel reloads the record, and both return to G01. The fields grp and
 * itemName carry the mode and the current field between the listeners.
 */
package mideren;

import connect.CnPostgres;

import database.DbCntrol;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import subroutine.CnvItem;
import subroutine.DoCrypto;
import subroutine.GetItem;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

public class Gyom5Z11 {
/**
 * Program id passed to every DbCntrol, CnPostgres and LogWrite call, so reads, closes, commits and
 * log entries are tagged with this screen.
 */
private String prgname = "Gyom5Z11";

	/**
	 * Set by getJp; the back button hides it before disposing the window that holds the button.
	 */
	protected JDialog		dialog = null;
    /**
     * Current screen mode, either "G01" (editing) or "G99" (confirming); each assignment is
     * followed by setGroup(grp), which applies it to the components.
     */
    private String			grp		= null;
    /**
     * Name of the field that last gained focus, or a marker such as "enter", "btncan" or "btnupt".
     * A field's focusLost check runs only while this still names that field, so setting a marker
     * before focus moves keeps single-field checks from running.
     */
    private String			itemName = null;

    private JButton			end_btn	 = null;
	private JButton			can_btn	 = null;
	private JButton			upt_btn	 = null;

	private JTextField		ctname	= null;
	private JTextField		ctpost	= null;
	private JTextField		ctaddr1	= null;
	private JTextField		ctaddr2	= null;
	private JTextField		cttel	= null;
	private JTextField		ctfax	= null;
	private JTextField		ctksnmm	= null;
	private JTextField		ctksndd	= null;
	private JTextField		ctemail	= null;
	private JTextField		ctsmtp	= null;
	private JTextField		ctuser	= null;
	private JTextField		ctport	= null;
	private JPasswordField	ctpass1	= null;
	private JPasswordField	ctpass2	= null;

	
	private JLabel			lbl_name = null;
	private JLabel			lbl_post = null;
	private JLabel			lbl_addr = null;
	private JLabel			lbl_tel = null;
	private JLabel			lbl_fax = null;
	private JLabel			lbl_kesn = null;
	private JLabel			lbl_email = null;
	private JLabel			lbl_smtp = null;
	private JLabel			lbl_user = null;
	private JLabel			lbl_port = null;
	private JLabel			lbl_pass = null;
	private JLabel			lbl_msg	= null;

	/**
	 * Both are replaced on each call of checkCode and gyomData; dtCntrol holds the row returned by
	 * readRandom_kbn, or null when no row exists for the key.
	 */
	private DbCntrol		dbCntrol;
	private ResultSet		dtCntrol;
	
	/**
	 * The chk methods replace itemCheck with new instances, and the next check method is then
	 * called on whichever instance it holds at that moment.
	 */
	private GetItem			getItem = new GetItem();
    private ItemCheck		itemCheck = new ItemCheck();
	private LogWrite		logWrite = new LogWrite();
	
	/**
	 * Builds the panel only when jp is null and returns it; a non-null panel comes back unchanged,
	 * with only dialog updated. Building runs initClear, then setItem, which creates and adds
	 * every component and loads the record, then enters G01. setGroup must come after setItem
	 * because lockAll touches every button and field.
	 */
	public JPanel getJp(JPanel jp,JDialog jd) {
		
		dialog = jd;
		if (jp == null) {
			jp = new JPanel();
			jp.setLayout(null);
			jp.setBackground(new Color(245,245,245));
			initClear();
			setItem(jp);

			grp = "G01";
			setGroup(grp);
		}
		return jp;
	}
	
	/**
	 * Reloads the record into the existing fields and returns to G01 with focus on the company
	 * name. It relies on the components built by getJp(JPanel, JDialog); before that call the
	 * fields are still null.
	 */
	public void getJp() {
		checkCode();
		grp = "G01";
		setGroup(grp);
	}
	
	//******************************
	//  画面部品の生成
	//******************************
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			// The panel layout is null, so every component is placed by setBounds in pixels; this
			// button sits at the top right, above the fields.
			end_btn.setBounds(310, 10, 100, 30);
			end_btn.setText("戻　る");
			// Kept out of the focus cycle from the start; lockAll and setGroup change only its
			// enabled state.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new java.awt.event.ActionListener() {
		        public void actionPerformed(java.awt.event.ActionEvent e) {
		        	// Hides the dialog, then disposes the window containing the clicked button,
		        	// which releases its native resources.
		        	dialog.setVisible(false);
		        	SwingUtilities.windowForComponent(((JButton) e.getSource())).dispose();
		        }
			});
		}
		return end_btn;
	}

	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(20, 30, 249, 19);
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_name.setText("会　社　名　称");
		}
		return lbl_name;
	}

	private JTextField getCtname() {
		if (ctname == null) {
			ctname = new JTextField();
			ctname.setBounds(20, 50, 249, 24);
			// Enter runs checkItem over all fields, not only this one. On success the screen moves
			// to G99; otherwise focus goes to the first failing field and lbl_msg holds its
			// message. Every input field gets the same listener.
			ctname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctname.addFocusListener(new java.awt.event.FocusAdapter() {  
			    // Marks this field as current, highlights it in yellow and selects its text so
			    // that typing replaces it.
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctname";
					ctname.setBackground(new Color(255,255,0));
					ctname.selectAll();
			    }
			    // chkName runs only while itemName is still "ctname". A failing result only shows
			    // the message in lbl_msg; it does not pull focus back, so the user can still leave
			    // the field.
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctname.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctname")) {
			    		chkName();
			    	}
			    }
			});
		}
		return ctname;
	}

	private JLabel getLblpost() {
		if (lbl_post == null) {
			lbl_post = new JLabel();
			lbl_post.setBounds(20, 75, 69, 19);
			lbl_post.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_post.setText("〒");
		}
		return lbl_post;
	}

	private JTextField getCtpost() {
		if (ctpost == null) {
			ctpost = new JTextField();
			ctpost.setBounds(20, 95, 69, 24);
			// Input methods are switched off for this field so keystrokes go in directly rather
			// than through IME composition; the phone, fax, date, email, SMTP and password fields
			// do the same.
			ctpost.enableInputMethods(false);
			ctpost.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctpost.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctpost";
					ctpost.setBackground(new Color(255,255,0));
					ctpost.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctpost.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctpost")) {
			    		chkPost();
			    	}
			    }
			});
		}
		return ctpost;
	}

	private JLabel getLbladdr() {
		if (lbl_addr == null) {
			lbl_addr = new JLabel();
			lbl_addr.setBounds(90, 75, 319, 19);
			lbl_addr.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr.setText("住　　　　　所");
		}
		return lbl_addr;
	}


	private JTextField getCtaddr1() {
		if (ctaddr1 == null) {
			ctaddr1 = new JTextField();
			ctaddr1.setBounds(90, 95, 319, 24);
			ctaddr1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctaddr1.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctaddr1";
					ctaddr1.setBackground(new Color(255,255,0));
					ctaddr1.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctaddr1.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctaddr1")) {
			    		// chkAddr1 makes the first address line required; the second line, checked
			    		// by chkAddr2, has no such test.
			    		chkAddr1();
			    	}
			    }
			});
		}
		return ctaddr1;
	}

	private JTextField getCtaddr2() {
		if (ctaddr2 == null) {
			ctaddr2 = new JTextField();
			ctaddr2.setBounds(90, 120, 319, 24);
			ctaddr2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctaddr2.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctaddr2";
					ctaddr2.setBackground(new Color(255,255,0));
					ctaddr2.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctaddr2.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctaddr2")) {
			    		// No required test here, so an empty second address line is handed to
			    		// checkStr50 like any other value.
			    		chkAddr2();
			    	}
			    }
			});
		}
		return ctaddr2;
	}

	private JLabel getLbltel() {
		if (lbl_tel == null) {
			lbl_tel = new JLabel();
			lbl_tel.setBounds(90, 145, 109, 19);
			lbl_tel.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tel.setText("電話番号");
		}
		return lbl_tel;
	}
	
	private JLabel getLblfax() {
		if (lbl_fax == null) {
			lbl_fax = new JLabel();
			lbl_fax.setBounds(200, 145, 109, 19);
			lbl_fax.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_fax.setText("ＦＡＸ番号");
		}
		return lbl_fax;
	}
	
	private JTextField getCttel() {
		if (cttel == null) {
			cttel = new JTextField();
			cttel.setBounds(90, 165, 109, 24);
			cttel.enableInputMethods(false);
			cttel.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			cttel.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "cttel";
					cttel.setBackground(new Color(255,255,0));
					cttel.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					cttel.setBackground(new Color(255,255,255));
			    	if (itemName.equals("cttel")) {
			    		chkTel();
			    	}
			    }
			});
		}
		return cttel;
	}

	private JTextField getCtfax() {
		if (ctfax == null) {
			ctfax = new JTextField();
			ctfax.setBounds(200, 165, 109, 24);
			ctfax.enableInputMethods(false);
			ctfax.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctfax.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctfax";
					ctfax.setBackground(new Color(255,255,0));
					ctfax.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctfax.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctfax")) {
			    		// chkFax reuses checkTel without the empty test that chkTel applies, so
			    		// the fax number may be left blank as far as this class is concerned.
			    		chkFax();
			    	}
			    }
			});
		}
		return ctfax;
	}
	
	private JLabel getLblkesn() {
		if (lbl_kesn == null) {
			lbl_kesn = new JLabel();
			lbl_kesn.setBounds(350, 145, 59, 19);
			lbl_kesn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_kesn.setText("決算日");
		}
		return lbl_kesn;
	}

	private JTextField getCtksnmm() {
		if (ctksnmm == null) {
			ctksnmm = new JTextField();
			ctksnmm.setBounds(350, 165, 29, 24);
			ctksnmm.enableInputMethods(false);
			// Right-aligned narrow field for the closing month; together with ctksndd it holds the
			// date that gyomData packs into one number.
			ctksnmm.setHorizontalAlignment(SwingConstants.RIGHT);
			ctksnmm.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctksnmm.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctksnmm";
					ctksnmm.setBackground(new Color(255,255,0));
					ctksnmm.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctksnmm.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctksnmm")) {
			    		// chkKsnmm tests the month alone; whether month and day together form a
			    		// valid date is tested only inside checkItem by chkKsnmd.
			    		chkKsnmm();
			    	}
			    }
			});
		}
		return ctksnmm;
	}

	private JTextField getCtksndd() {
		if (ctksndd == null) {
			ctksndd = new JTextField();
			ctksndd.setBounds(380, 165, 29, 24);
			ctksndd.enableInputMethods(false);
			ctksndd.setHorizontalAlignment(SwingConstants.RIGHT);
			ctksndd.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctksndd.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctksndd";
					ctksndd.setBackground(new Color(255,255,0));
					ctksndd.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctksndd.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctksndd")) {
			    		chkKsndd();
			    	}
			    }
			});
		}
		return ctksndd;
	}

	private JLabel getLblemail() {
		if (lbl_email == null) {
			lbl_email = new JLabel();
			lbl_email.setBounds(20, 190, 249, 19);
			lbl_email.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_email.setText("Ｅｍａｉｌ");
		}
		return lbl_email;
	}
	
	private JTextField getCtemail() {
		if (ctemail == null) {
			ctemail = new JTextField();
			ctemail.setBounds(20, 210, 249, 24);
			ctemail.enableInputMethods(false);
			ctemail.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctemail.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctemail";
					ctemail.setBackground(new Color(255,255,0));
					ctemail.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctemail.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctemail")) {
			    		chkEmail();
			    	}
			    }
			});
		}
		return ctemail;
	}

	private JLabel getLblsmtp() {
		if (lbl_smtp == null) {
			lbl_smtp = new JLabel();
			lbl_smtp.setBounds(20, 235, 139, 19);
			lbl_smtp.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_smtp.setText("ＳＭＴＰサーバー");
		}
		return lbl_smtp;
	}
	
	private JTextField getCtsmtp() {
		if (ctsmtp == null) {
			ctsmtp = new JTextField();
			ctsmtp.setBounds(20, 255, 139, 24);
			ctsmtp.enableInputMethods(false);
			ctsmtp.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctsmtp.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctsmtp";
					ctsmtp.setBackground(new Color(255,255,0));
					ctsmtp.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctsmtp.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctsmtp")) {
			    		chkSmtp();
			    	}
			    }
			});
		}
		return ctsmtp;
	}

	private JLabel getLbluser() {
		if (lbl_user == null) {
			lbl_user = new JLabel();
			lbl_user.setBounds(160, 235, 199, 19);
			lbl_user.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_user.setText("ＳＭＴＰユーザー");
		}
		return lbl_user;
	}
	
	private JTextField getCtuser() {
		if (ctuser == null) {
			ctuser = new JTextField();
			ctuser.setBounds(160, 255, 199, 24);
			ctuser.enableInputMethods(false);
			ctuser.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctuser.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctuser";
					ctuser.setBackground(new Color(255,255,0));
					ctuser.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctuser.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctuser")) {
			    		chkUser();
			    	}
			    }
			});
		}
		return ctuser;
	}

	private JLabel getLblport() {
		if (lbl_port == null) {
			lbl_port = new JLabel();
			lbl_port.setBounds(360, 235, 49, 19);
			lbl_port.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_port.setText("ポート");
		}
		return lbl_port;
	}
	
	private JTextField getCtport() {
		if (ctport == null) {
			ctport = new JTextField();
			ctport.setBounds(360, 255, 49, 24);
			ctport.enableInputMethods(false);
			ctport.setHorizontalAlignment(SwingConstants.CENTER);
			ctport.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctport.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctport";
					ctport.setBackground(new Color(255,255,0));
					ctport.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctport.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctport")) {
			    		chkPort();
			    	}
			    }
			});
		}
		return ctport;
	}
	
	private JLabel getLblpass() {
		if (lbl_pass == null) {
			lbl_pass = new JLabel();
			lbl_pass.setBounds(20, 280, 139, 19);
			lbl_pass.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_pass.setText("ＳＭＴＰパスワード");
		}
		return lbl_pass;
	}
	
	private JPasswordField getCtpass1() {
		if (ctpass1 == null) {
			// The column count affects only the preferred size; under the null layout, setBounds
			// below fixes the real width.
			ctpass1 = new JPasswordField(30);
			ctpass1.setBounds(20, 300, 139, 24);
			ctpass1.enableInputMethods(false);
			ctpass1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctpass1.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctpass1";
					ctpass1.setBackground(new Color(255,255,0));
					ctpass1.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctpass1.setBackground(new Color(255,255,255));
			    	// chkPass1 and chkPass2 always pass; whether the two entries match is tested
			    	// only by chkPass during checkItem.
			    	if (itemName.equals("ctpass1")) {
			    		chkPass1();
			    	}
			    }
			});
		}
		return ctpass1;
	}
	
	private JPasswordField getCtpass2() {
		if (ctpass2 == null) {
			ctpass2 = new JPasswordField(30);
			ctpass2.setBounds(20, 325, 139, 24);
			ctpass2.enableInputMethods(false);
			ctpass2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed (java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			ctpass2.addFocusListener(new java.awt.event.FocusAdapter() {  
			    public void focusGained(java.awt.event.FocusEvent e) {
			    	itemName = "ctpass2";
					ctpass2.setBackground(new Color(255,255,0));
					ctpass2.selectAll();
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					ctpass2.setBackground(new Color(255,255,255));
			    	if (itemName.equals("ctpass2")) {
			    		chkPass2();
			    	}
			    }
			});
		}
		return ctpass2;
	}

	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 350, 399, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_msg.setForeground(Color.red);
			// Starts empty; setRtnCode writes each failing check's message here in red and clears
			// it when a check passes.
			lbl_msg.setText("");
		}
		return lbl_msg;
	}
	
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(310, 370, 100, 30);
			can_btn.setText("取　消");
			// Enter on the focused cancel button does the same as clicking it: clear the fields,
			// reload the saved record from the database and return to G01. itemName is first set
			// to a marker that matches no field.
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						itemName = "btncan";
						// clearItem leaves ctport as it is, but checkCode right after fills or
						// blanks every field, the port included.
						clearItem();
						checkCode();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			can_btn.addActionListener(new java.awt.event.ActionListener() {
		        public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btncan";
					clearItem();
					checkCode();
					grp = "G01";
					setGroup(grp);
		        }
			});
			// The focused button's text turns red and returns to the look-and-feel default color
			// when focus leaves.
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
			    public void focusGained(java.awt.event.FocusEvent e) {
					can_btn.setForeground(new Color(255,0,0));
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));;
			    }
			});
		}
		return can_btn;
	}

	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(150, 370, 100, 30);
			upt_btn.setText("更　新");
			// The update button is enabled only in G99, which is reached only after checkItem
			// returned 0, so gyomData does not validate again. Enter or click returns to G01
			// whatever the save's outcome, and a database error stays visible in lbl_msg.
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode () == KeyEvent.VK_ENTER){
						itemName = "btnupt";
						gyomData();
						grp = "G01";
						setGroup(grp);
					}
				}
			});
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
		        public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "btnupt";
					gyomData();
					grp = "G01" ;
					setGroup(grp);
		        }
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
			    public void focusGained(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(new Color(255,0,0));
			    }
			    public void focusLost(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));;
			    }
			});
		}
		return upt_btn;
	}

	//******************************
	//　共通部品
	//******************************
	//  画面部品のクリア① フィールドクリア
	private void initClear() {
		// Nulls the listed text fields so that the lazy getters called from setItem create fresh
		// components; lockAll, setGroup and clearItem all assume the fields have been built.
		ctname		= null;
		ctpost		= null;
		ctaddr1		= null;
		ctaddr2		= null;
		cttel		= null;
		ctfax		= null;
		ctemail		= null;
		ctsmtp		= null;
		ctksnmm		= null;
		ctksndd		= null;
	}
	
	//  パネルへの画面部品の設置
	private void setItem(JPanel jp) {
		// Labels first, then buttons and fields; each getter creates its component on first call.
		// checkCode runs last, once every field it fills exists.
		jp.add(getLblname());
		jp.add(getLblpost());
		jp.add(getLbladdr());
		jp.add(getLbltel());
		jp.add(getLblfax());
		jp.add(getLblkesn());
		jp.add(getLblemail());
		jp.add(getLblsmtp());
		jp.add(getLbluser());
		jp.add(getLblport());
		jp.add(getLblpass());
		jp.add(getLblmsg());

		jp.add(getEnd_btn(),null);
		jp.add(getCan_btn(),null);
		jp.add(getUpt_btn(),null);
		jp.add(getCtname(),null);
		jp.add(getCtpost(),null);
		jp.add(getCtaddr1(),null);
		jp.add(getCtaddr2(),null);
		jp.add(getCttel(),null);
		jp.add(getCtfax(),null);
		jp.add(getCtksnmm(),null);
		jp.add(getCtksndd(),null);
		jp.add(getCtemail(),null);
		jp.add(getCtsmtp(),null);
		jp.add(getCtuser(),null);
		jp.add(getCtport(),null);
		jp.add(getCtpass1(),null);
		jp.add(getCtpass2(),null);

		checkCode();
	}
	//  fieldロック
	private void lockAll() {

		// Disables the three buttons and takes the cancel and update buttons and every field out
		// of the focus cycle; setGroup then switches back on what the mode allows.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		can_btn.setFocusable(false);
		upt_btn.setFocusable(false);
		ctname.setFocusable(false);
		ctpost.setFocusable(false);
		ctaddr1.setFocusable(false);
		ctaddr2.setFocusable(false);
		cttel.setFocusable(false);
		ctfax.setFocusable(false);
		ctksnmm.setFocusable(false);
		ctksndd.setFocusable(false);
		ctemail.setFocusable(false);
		ctsmtp.setFocusable(false);
		ctuser.setFocusable(false);
		ctport.setFocusable(false);
		ctpass1.setFocusable(false);
		ctpass2.setFocusable(false);

	}
	
	//  grp別項目制御
	private void setGroup(String lnk_grp) {
		// Every mode starts from the fully locked state, so only what a branch turns back on is
		// usable. G01 enables back and cancel and makes all fields focusable, leaving update
		// disabled; G99 enables only cancel and update and focuses update, so the fields cannot be
		// edited until cancel returns to G01. Any other value leaves everything locked.
		lockAll();
		if (lnk_grp.equals("G01")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			ctname.setFocusable(true);
			ctpost.setFocusable(true);
			ctaddr1.setFocusable(true);
			ctaddr2.setFocusable(true);
			cttel.setFocusable(true);
			ctfax.setFocusable(true);
			ctksnmm.setFocusable(true);
			ctksndd.setFocusable(true);
			ctemail.setFocusable(true);
			ctsmtp.setFocusable(true);
			ctuser.setFocusable(true);
			ctport.setFocusable(true);
			ctpass1.setFocusable(true);
			ctpass2.setFocusable(true);
			ctname.requestFocusInWindow();
		}
		if (lnk_grp.equals("G99")) {
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}
	
	//******************************
	//　業務処理
	//******************************
	
	//  画面項目のクリア
	private void clearItem() {
		// Used only by the cancel button, directly before checkCode reloads the record.
		ctname	.setText("");
		ctpost	.setText("");
		ctaddr1	.setText("");
		ctaddr2	.setText("");
		cttel	.setText("");
		ctfax	.setText("");
		ctksnmm	.setText("");
		ctksndd	.setText("");
		ctemail	.setText("");
		ctsmtp	.setText("");
		ctuser	.setText("");
		ctpass1	.setText("");
		ctpass2	.setText("");
	}
	
	//  会社情報(COP)の読込と画面表示
	private void checkCode() {

		// The closing date is stored as one integer; the month and day are split out of it below.
		int wk_kesn = 0;
		int wk_mm = 0;
		int wk_dd = 0;

		
		//　画面項目へ情報表示設定
		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// readRandom_kbn returns the COP row, or null when none exists, in which case every
			// field is blanked in the else branch.
			dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);
			if (dtCntrol != null) {
				// Text columns are trimmed before display, except ct_smtp and ct_user, which are
				// shown as stored.
				ctname.setText(dtCntrol.getString("ct_name").trim());
				ctpost.setText(dtCntrol.getString("ct_post").trim());
				ctaddr1.setText(dtCntrol.getString("ct_addr1").trim());
				ctaddr2.setText(dtCntrol.getString("ct_addr2").trim());
				cttel.setText(dtCntrol.getString("ct_tel").trim());
				ctfax.setText(dtCntrol.getString("ct_fax").trim());
				wk_kesn = dtCntrol.getInt("ct_kesn");
				// Takes the last four digits and splits them as MMDD: 331 gives month 3 and day
				// 31, and 1231 gives 12 and 31. Because of % 10000, a value with more leading
				// digits, such as 20250331, yields the same 3 and 31. Month and day are shown
				// without leading zeros.
				wk_mm = (wk_kesn % 10000) / 100;
				wk_dd = (wk_kesn % 100);
				ctksnmm.setText(Integer.toString(wk_mm));
				ctksndd.setText(Integer.toString(wk_dd));
				ctemail.setText(dtCntrol.getString("ct_email").trim());
				ctsmtp.setText(dtCntrol.getString("ct_smtp"));
				ctuser.setText(dtCntrol.getString("ct_user"));
				// The SMTP port lives in the numeric column ct_suji1; a stored 0 is shown as "0".
				ctport.setText(Integer.toString(dtCntrol.getInt("ct_suji1")));
				try {					
					// The stored password is decrypted and put into both password fields, so
					// chkPass's equality test passes until one entry is edited. If decryption
					// throws, the stack trace is printed and both fields keep their previous text.
					String wk_pass = DoCrypto.doDecrypt(dtCntrol.getString("ct_pass"));
					ctpass1.setText(wk_pass);
					ctpass2.setText(wk_pass);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ctname.setText("");
				ctpost.setText("");
				ctaddr1.setText("");
				ctaddr2.setText("");
				cttel.setText("");
				ctfax.setText("");
				ctksnmm.setText("");
				ctksndd.setText("");
				ctemail.setText("");
				ctsmtp.setText("");
				ctuser.setText("");
				ctport.setText("");
				ctpass1.setText("");
				ctpass2.setText("");
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");	
			e.printStackTrace();
		} finally {
			// closeDB runs on every path and releases the DbCntrol created at the start of the
			// try.
			dbCntrol.closeDB(prgname);
		}

	}
	
	//  画面項目のチェックほか
	//  　itemCheck戻り値による処理振り分け
	private int setRtnCode(ItemCheck lnkobj) {
		// Turns an ItemCheck result into this class's 0/1 convention and mirrors it on screen:
		// code 0 clears lbl_msg and returns 0, any other code shows getErrmsg() and returns 1.
		// Every chk method routes its outcome through here, so lbl_msg shows the message of the
		// latest check that reported.
		int rtncode = 0;
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}
	
	//　会社名
	private int chkName() {
		// Pattern shared by the required-field checks: empty text fails with a fixed required
		// message, and otherwise the ItemCheck method decides, here checkStr40 with the label 会社名.
		// On success itemCheck is replaced with a fresh ItemCheck(0, "") and passed through
		// setRtnCode, which clears the message.
		if (ctname.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr40(ctname.getText(), "会社名")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"会社名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　郵便番号
	private int chkPost() {
		if (ctpost.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkPost(ctpost.getText(), "郵便番号")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"郵便番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　住所１
	private int chkAddr1() {
		if (ctaddr1.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStr50(ctaddr1.getText(), "住所１")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"住所１は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　住所２
	private int chkAddr2() {
		if (setRtnCode(itemCheck.checkStr50(ctaddr2.getText(), "住所２")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　電話番号
	private int chkTel() {
		if (cttel.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkTel(cttel.getText(), "電話番号")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"電話番号は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　ＦＡＸ番号
	private int chkFax() {
		// Same checker as chkTel with the label FAX番号, but without the required test.
		if (setRtnCode(itemCheck.checkTel(ctfax.getText(), "FAX番号")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　決算月
	private int chkKsnmm() {
		// Checks the month alone with checkMonth; the day is tested by chkKsndd and the pair by
		// chkKsnmd.
		if (ctksnmm.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkMonth(ctksnmm.getText(), "決算月")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"決算月は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　決算日
	private int chkKsndd() {
		if (ctksndd.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkDay(ctksndd.getText(), "決算日")) != 0) {
				return 1;
			}
		} else {
			itemCheck = new ItemCheck(1,"決算日は必須入力です");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　決算月日の矛盾チェック
	private int chkKsnmd() {
		try {
			// Pads month and day to two digits each and joins them: month 3 and day 5 become
			// "0305", and 12 and 31 become "1231", the form handed to checkMd.
			DecimalFormat fmt = new DecimalFormat("00");
	    	int wk_mm = Integer.parseInt(ctksnmm.getText());
	    	int wk_dd = Integer.parseInt(ctksndd.getText());
			String strmd = fmt.format(wk_mm)+fmt.format(wk_dd);
			if (setRtnCode(itemCheck.checkMd(strmd, "決算月日")) != 0) {
				return 1;
			}
		} catch(NumberFormatException ex) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　Email
	private int chkEmail() {
		// Email, SMTP server, user and port have no required test in this class; whether empty
		// values pass is decided by the ItemCheck methods alone.
		if (setRtnCode(itemCheck.checkEmail(ctemail.getText(), "Email")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　SMTPサーバー
	private int chkSmtp() {
		if (setRtnCode(itemCheck.checkStrHlf60(ctsmtp.getText(), "SMTP")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　SMTPユーザー
	private int chkUser() {
		if (setRtnCode(itemCheck.checkStrHlf60(ctuser.getText(), "SMTPユーザー")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	//　SMTPポート
	private int chkPort() {
		if (setRtnCode(itemCheck.checkIntPls3(ctport.getText(), "SMTPボート")) != 0) {
			return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}
	
	/**
	 * Always passes and clears lbl_msg; neither password entry has a rule of its own.
	 */
	private int chkPass1() {
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	private int chkPass2() {
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * Compares the two entries as strings. A mismatch shows the re-enter message and returns 1,
	 * and checkItem then focuses the first entry. A match returns 0 without touching lbl_msg,
	 * which chkPass2 has just cleared. Two empty entries match, so an empty password is accepted
	 * here.
	 */
	private int chkPass() {
		String wk_pass1 = new String(ctpass1.getPassword());
		String wk_pass2 = new String(ctpass2.getPassword());
		if (!wk_pass1.equals(wk_pass2)) {
			itemCheck = new ItemCheck(1,"パスワードを再度入力してください");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	/**
	 * Runs every check in screen order and stops at the first failure, focusing the field to
	 * correct and returning 1; 0 means every check passed. Stopping at the first failure keeps
	 * only that field's message in lbl_msg.
	 */
	private int checkItem() {

		itemName = "enter";	//　フォーカス喪失時の項目別チェックを抑止
		
		if (chkName() != 0) {
			ctname.requestFocusInWindow();
			return 1;
		}
	
		if (chkPost() != 0) {
			ctpost.requestFocusInWindow();
			return 1;
		}
		
		if (chkAddr1() != 0) {
			ctaddr1.requestFocusInWindow();
			return 1;
		}

		if (chkAddr2() != 0) {
			ctaddr2.requestFocusInWindow();
			return 1;
		}

		if (chkTel() != 0) {
			cttel.requestFocusInWindow();
			return 1;
		}

		if (chkFax() != 0) {
			ctfax.requestFocusInWindow();
			return 1;
		}

		if (chkKsnmm() != 0) {
			ctksnmm.requestFocusInWindow();
			return 1;
		}
		
		if (chkKsndd() != 0) {
			ctksndd.requestFocusInWindow();
			return 1;
		}
		
		// Runs only after the month and the day have each passed on their own, so the combined
		// test sees two values already checked.
		if (chkKsnmd() != 0) {
			ctksnmm.requestFocusInWindow();
			return 1;
		}
		
		if (chkEmail() != 0) {
			ctemail.requestFocusInWindow();
			return 1;
		}

		if (chkSmtp() != 0) {
			ctsmtp.requestFocusInWindow();
			return 1;
		}

		if (chkUser() != 0) {
			ctuser.requestFocusInWindow();
			return 1;
		}

		if (chkPort() != 0) {
			ctport.requestFocusInWindow();
			return 1;
		}

		if (chkPass1() != 0) {
			ctpass1.requestFocusInWindow();
			return 1;
		}
		
		if (chkPass2() != 0) {
			ctpass2.requestFocusInWindow();
			return 1;
		}
		
		if (chkPass() != 0) {
			ctpass1.requestFocusInWindow();
			return 1;
		}
		
		return 0;
	}

	//  データ保存処理
	private void gyomData() {
		
		// Saves the screen into the COP record: inserts a row when none exists, otherwise updates
		// the stored one while keeping several of its columns. The fields are taken as shown,
		// because the update button is reachable only after checkItem passed.
		CnvItem cnvItem = new CnvItem();
		
		int chk_mm = 0;
		int chk_dd = 0;

		try {
			dbCntrol = new DbCntrol();
			dtCntrol = null;
			// Auto-commit is off, so the read of NETWORK and COP and the insert or update run as
			// one transaction. Auto-commit is switched back on after the commit. An SQLException
			// rolls the work back, switches auto-commit back on and shows the error.
			CnPostgres.dataAutoCommit(false);
			
			//　NETWORKレコードの値をimgname1/imgname2として継承
			String imgname1 = "";
			String imgname2 = "";
			// The NETWORK row's ct_smtp and ct_gendo are read as the image names for a new COP
			// row. They are used only in the insert branch, and an update keeps the COP row's own
			// ct_imgname1 and ct_imgname2. Without a NETWORK row both stay empty strings.
			dtCntrol = dbCntrol.readRandom_kbn("NETWORK", prgname);
			if (dtCntrol != null) {
				imgname1 = dtCntrol.getString("ct_smtp");
				imgname2 = dtCntrol.getString("ct_gendo");
			}
			
			dtCntrol = dbCntrol.readRandom_kbn("COP", prgname);
			if (dtCntrol == null) {
				dbCntrol.ct_kbn = "COP";
				dbCntrol.ct_name = cnvItem.cnvString(ctname.getText()).getRtnstring();
				dbCntrol.ct_post = cnvItem.cnvString(ctpost.getText()).getRtnstring();
				dbCntrol.ct_addr1 = cnvItem.cnvString(ctaddr1.getText()).getRtnstring();
				dbCntrol.ct_addr2 = cnvItem.cnvString(ctaddr2.getText()).getRtnstring();
				dbCntrol.ct_tel = cnvItem.cnvString(cttel.getText()).getRtnstring();
				dbCntrol.ct_fax = cnvItem.cnvString(ctfax.getText()).getRtnstring();
				dbCntrol.ct_email = cnvItem.cnvString(ctemail.getText()).getRtnstring();
				dbCntrol.ct_smtp = cnvItem.cnvString(ctsmtp.getText()).getRtnstring();
				dbCntrol.ct_user = cnvItem.cnvString(ctuser.getText()).getRtnstring();
				// Only the first password entry is encrypted and stored, since chkPass made both
				// entries equal. If encryption throws, an empty string is stored.
				String wk_pass = "";
				try {
					wk_pass = DoCrypto.doEncrypt(new String(ctpass1.getPassword()));
				} catch (Exception e) {
					wk_pass = "";
				}
				dbCntrol.ct_pass = wk_pass;
				chk_mm = cnvItem.cnvInteger(ctksnmm.getText()).getRtnint();
				chk_dd = cnvItem.cnvInteger(ctksndd.getText()).getRtnint();
				// Packs month and day as mm*100+dd: month 3 and day 31 give 331, and 12 and 31
				// give 1231, the form checkCode splits again on load.
				int wk_kesn = chk_mm * 100 + chk_dd;
				dbCntrol.ct_kesn = wk_kesn;
				// A new row gets zero or an empty string in every column this screen does not
				// edit, apart from the image names, the user and the timestamps.
				dbCntrol.ct_tzeirit = 0;
				dbCntrol.ct_tzeirit1 = 0;
				dbCntrol.ct_nzeiymd = 0;
				dbCntrol.ct_nzeirit = 0;
				dbCntrol.ct_nzeirit1 = 0;
				dbCntrol.ct_zsimecd = 0;
				dbCntrol.ct_zsimeymd = 0;
				dbCntrol.ct_tsimecd = 0;
				dbCntrol.ct_tsimeymd = 0;
				dbCntrol.ct_nsimecd = 0;
				dbCntrol.ct_nsimeymd = 0;
				dbCntrol.ct_znenji = 0;
				dbCntrol.ct_tnenji = 0;
				dbCntrol.ct_gendo = "";
				dbCntrol.ct_suji1 = cnvItem.cnvInteger(ctport.getText()).getRtnint();
				dbCntrol.ct_suji2 = 0;
				dbCntrol.ct_suji3 = 0;
				dbCntrol.ct_suji4 = 0;
				dbCntrol.ct_suji5 = 0;
				dbCntrol.ct_suji6 = 0;
				dbCntrol.ct_suji7 = 0;
				dbCntrol.ct_suji8 = 0;
				dbCntrol.ct_suji9 = 0;
				dbCntrol.ct_suji10 = 0;
				dbCntrol.ct_suji11 = 0;
				dbCntrol.ct_suji12 = 0;
				dbCntrol.ct_suji13 = 0;
				dbCntrol.ct_suji14 = 0;
				dbCntrol.ct_suji15 = 0;
				dbCntrol.ct_suji16 = 0;
				dbCntrol.ct_suji17 = 0;
				dbCntrol.ct_suji18 = 0;
				dbCntrol.ct_suji19 = 0;
				dbCntrol.ct_suji20 = 0;
				dbCntrol.ct_imgname1 = imgname1;
				dbCntrol.ct_imgname2 = imgname2;
				// Records the logged-in user and stamps both creation and modification with the
				// current date and time.
				dbCntrol.ct_userid= GyomCommon.login_user;
				dbCntrol.ct_addymd = getItem.getNowymd();
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();
				dbCntrol.dataInsert(prgname);
			} else {
				dbCntrol.ct_kbn = "COP";
				dbCntrol.ct_name = cnvItem.cnvString(ctname.getText()).getRtnstring();
				dbCntrol.ct_post = cnvItem.cnvString(ctpost.getText()).getRtnstring();
				dbCntrol.ct_addr1 = cnvItem.cnvString(ctaddr1.getText()).getRtnstring();
				dbCntrol.ct_addr2 = cnvItem.cnvString(ctaddr2.getText()).getRtnstring();
				dbCntrol.ct_tel = cnvItem.cnvString(cttel.getText()).getRtnstring();
				dbCntrol.ct_fax = cnvItem.cnvString(ctfax.getText()).getRtnstring();
				dbCntrol.ct_email = cnvItem.cnvString(ctemail.getText()).getRtnstring();
				dbCntrol.ct_smtp = cnvItem.cnvString(ctsmtp.getText()).getRtnstring();
				dbCntrol.ct_user = cnvItem.cnvString(ctuser.getText()).getRtnstring();
				String wk_pass = "";
				try {
					wk_pass = DoCrypto.doEncrypt(new String(ctpass1.getPassword()));
				} catch (Exception e) {
					wk_pass = "";
				}
				dbCntrol.ct_pass = wk_pass;
				chk_mm = cnvItem.cnvInteger(ctksnmm.getText()).getRtnint();
				chk_dd = cnvItem.cnvInteger(ctksndd.getText()).getRtnint();
				int wk_kesn = chk_mm * 100 + chk_dd;
				dbCntrol.ct_kesn = wk_kesn;
				dbCntrol.ct_tzeirit = 0;
				dbCntrol.ct_tzeirit1 = 0;
				dbCntrol.ct_nzeiymd = 0;
				dbCntrol.ct_nzeirit = 0;
				dbCntrol.ct_nzeirit1 = 0;
				// The closing codes and dates, the yearly values, ct_gendo and ct_suji2 to
				// ct_suji20 are copied from the stored row, so saving from this screen leaves them
				// as they were.
				dbCntrol.ct_zsimecd = dtCntrol.getInt("ct_zsimecd");
				dbCntrol.ct_zsimeymd = dtCntrol.getInt("ct_zsimeymd");
				dbCntrol.ct_tsimecd = dtCntrol.getInt("ct_tsimecd");
				dbCntrol.ct_tsimeymd = dtCntrol.getInt("ct_tsimeymd");
				dbCntrol.ct_nsimecd = dtCntrol.getInt("ct_nsimecd");
				dbCntrol.ct_nsimeymd = dtCntrol.getInt("ct_nsimeymd");
				dbCntrol.ct_znenji = dtCntrol.getInt("ct_znenji");
				dbCntrol.ct_tnenji = dtCntrol.getInt("ct_tnenji");
				dbCntrol.ct_gendo = dtCntrol.getString("ct_gendo");
				// Of the numeric columns, only ct_suji1 comes from the screen; it holds the SMTP
				// port.
				dbCntrol.ct_suji1 = cnvItem.cnvInteger(ctport.getText()).getRtnint();
				dbCntrol.ct_suji2 = dtCntrol.getInt("ct_suji2");
				dbCntrol.ct_suji3 = dtCntrol.getInt("ct_suji3");
				dbCntrol.ct_suji4 = dtCntrol.getInt("ct_suji4");
				dbCntrol.ct_suji5 = dtCntrol.getInt("ct_suji5");
				dbCntrol.ct_suji6 = dtCntrol.getInt("ct_suji6");
				dbCntrol.ct_suji7 = dtCntrol.getInt("ct_suji7");
				dbCntrol.ct_suji8 = dtCntrol.getInt("ct_suji8");
				dbCntrol.ct_suji9 = dtCntrol.getInt("ct_suji9");
				dbCntrol.ct_suji10 = dtCntrol.getInt("ct_suji10");
				dbCntrol.ct_suji11 = dtCntrol.getInt("ct_suji11");
				dbCntrol.ct_suji12 = dtCntrol.getInt("ct_suji12");
				dbCntrol.ct_suji13 = dtCntrol.getInt("ct_suji13");
				dbCntrol.ct_suji14 = dtCntrol.getInt("ct_suji14");
				dbCntrol.ct_suji15 = dtCntrol.getInt("ct_suji15");
				dbCntrol.ct_suji16 = dtCntrol.getInt("ct_suji16");
				dbCntrol.ct_suji17 = dtCntrol.getInt("ct_suji17");
				dbCntrol.ct_suji18 = dtCntrol.getInt("ct_suji18");
				dbCntrol.ct_suji19 = dtCntrol.getInt("ct_suji19");
				dbCntrol.ct_suji20 = dtCntrol.getInt("ct_suji20");
				dbCntrol.ct_imgname1 = dtCntrol.getString("ct_imgname1");
				dbCntrol.ct_imgname2 = dtCntrol.getString("ct_imgname2");
				dbCntrol.ct_userid= GyomCommon.login_user;
				// The creation date is carried over from the stored row, while the modification
				// date and time are taken from now and the user from the current login.
				dbCntrol.ct_addymd = dtCntrol.getInt("ct_addymd");
				dbCntrol.ct_mdyymd = getItem.getNowymd();
				dbCntrol.ct_mdytime = getItem.getNowtime();
				dbCntrol.dataUpdate(prgname);
			}
			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
		} catch (SQLException e) {
			// On failure the message also goes to lbl_msg, and the button listener still returns
			// the screen to G01 afterwards.
			CnPostgres.dataRollback(prgname);
			String msg = "データベース異常";
			lbl_msg.setText(msg);
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");	
			e.printStackTrace();
		} finally {
			// closeDB runs after success and after failure alike.
			dbCntrol.closeDB(prgname);
		}
	}

}
