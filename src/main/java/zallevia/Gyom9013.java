/*
 * Builds a Swing panel for viewing and editing the SMB user name and password kept in the static
 * fields GyomCommon.samba_user and samba_pass. getJp(JPanel, JDialog) must run first, because it
 * creates every component that the later calls use. The screen moves between two groups. In G01
 * the two fields can take focus and only the back button is enabled. After Enter passes checkItem,
 * the screen moves to G99, where the fields are frozen and update or cancel is offered. Update
 * copies the fields into GyomCommon, calls IniRead.createIni, reloads the fields and returns to
 * G01.
 */
package zallevia;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.ItemCheck;

//***************************
//* サンバ情報設定
//***************************
public class Gyom9013 {

	/**
	 * Set on every getJp(JPanel, JDialog) call; the back button hides this dialog.
	 */
	protected JDialog jDialog = null;
	
	/**
	 * Current group: "G01" is the editing state and "G99" is the confirm state, both applied
	 * through setGroup.
	 */
	private String grp = null;

	private JButton btn_end = null;
	private JButton btn_upt = null;	
	private JButton btn_can = null;
	
	private JTextField ctsmbuser = null;
	private JPasswordField  ctsmbpass = null;

	private JLabel lbl_smb1 = null;
	private JLabel lbl_smb2 = null;

	private JLabel lbl_msg = null;

	/**
	 * Copies of the values that chkRead last took from GyomCommon.
	 */
	private String sv1_smb;
	private String sv2_smb;

	private ItemCheck itemCheck = new ItemCheck();


   /* 画面パネル作成
    * @param jp
    * @param jd
    * @return JPanel
    */
  public JPanel getJp(JPanel jp, JDialog jd) {

  	// Assigned even when an existing panel is passed in, so the back button follows the latest
  	// dialog.
  	this.jDialog = jd;
    // Only a null panel is built; a non-null panel is returned unchanged, keeping the components
    // from the first build.
    if(jp == null) {
      jp = new JPanel();
      jp.setLayout(null);
      // JPanel作成時の処理
      setItem(jp);
      // lockAll dereferences the buttons and fields, so it can only run after setItem has created
      // them.
      lockAll();
      // 初期処理
      grp = "G01" ;
      setGroup(grp);

    }
    return jp;
  }
  
   /* getJp 画面再表示
    * @return void
    */
  public void getJp() {
      // 設定値の再読込
      chkRead();
      // 初期処理
      grp = "G01" ;
      // Uses the components built by getJp(JPanel, JDialog); called before that, the fields are
      // null and chkRead fails.
      setGroup(grp);
  }
 
 /* 戻るボタン
    * @return JButton
    */
    private JButton getBtn_end() {
      if(btn_end == null) {
      	btn_end = new JButton();
      	btn_end.setBounds(335, 10, 100, 30);
      	btn_end.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
      	btn_end.setText("戻　る");
      btn_end.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        	// Only hides the dialog; unsaved edits remain in the fields until chkRead runs again.
        	jDialog.setVisible(false);
	
        }});
	    }
	    return btn_end;
  }

 /* 取消ボタン 
    * @return JButton
    */
    private JButton getBtn_can() {
      if(btn_can == null) {
      	btn_can = new JButton();
      	btn_can.setBounds(335, 285, 100, 30);
      	btn_can.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
      	btn_can.setText("取　消");
      	btn_can.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
						// Cancel discards the edits by reloading the stored values, then reopens
						// the fields in G01.
						chkRead();
						grp = "G01" ;
						setGroup(grp);
        	}});
      	btn_can.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent e) {
          		int key = e.getKeyCode();
          		// Enter on the focused button runs the same steps as a click.
          		if (key == KeyEvent.VK_ENTER){		
	            	chkRead();
								grp = "G01" ;
								setGroup(grp);
          		}
        	}});
        btn_can.addFocusListener(new java.awt.event.FocusAdapter() {
          	public void focusGained(java.awt.event.FocusEvent e) {
          	  	// A red caption marks the focused button; on focus loss it returns to the
          	  	// look-and-feel default.
          	  	btn_can.setForeground(new Color(255,0,0));
          	} 
          	public void focusLost(java.awt.event.FocusEvent e) {
          	  	btn_can.setForeground(UIManager.getColor("Button.foreground"));
          	} 
        });
      }
      return btn_can;
  }

 /* 更新ボタン
    * @return JButton
    */
   	private JButton getBtn_upt() {
    	if(btn_upt == null) {
      	btn_upt = new JButton();
      	btn_upt.setBounds(175, 285, 100, 30);
      	btn_upt.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
      	btn_upt.setText("更　新");
    	btn_upt.addActionListener(new java.awt.event.ActionListener() {
      		public void actionPerformed(java.awt.event.ActionEvent e) {
          		gyomData();
          		chkRead() ;
          		grp = "G01" ;
							setGroup(grp);
      		}});
      	btn_upt.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent e) {
          		int key = e.getKeyCode();
          		if (key == KeyEvent.VK_ENTER){		
              		gyomData();
            	  	chkRead();
									grp = "G01" ;
									setGroup(grp);
          		}
        	}});
        btn_upt.addFocusListener(new java.awt.event.FocusAdapter() {
          public void focusGained(java.awt.event.FocusEvent e) {
          	  btn_upt.setForeground(new Color(255,0,0));
          	} 
        	public void focusLost(java.awt.event.FocusEvent e) {
          	  btn_upt.setForeground(UIManager.getColor("Button.foreground"));
          	} 
        	});
      	}
      	return btn_upt;
  	}

 /* ＳＭＢ情報１（ユーザー）
    * @return JTextField
    */
   	private JTextField getCtsmb1() {
    	if(ctsmbuser == null) {
      	ctsmbuser = new JTextField();
      	ctsmbuser.setBounds(100, 70, 150, 24);
      	// Input methods are turned off, so input stays half-width.
      	ctsmbuser.enableInputMethods(false);	//日本語入力OFF
      	ctsmbuser.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyPressed(java.awt.event.KeyEvent e) {
						int key = e.getKeyCode();
						// If checkItem fails, its message stays in lbl_msg and the group stays
						// G01, with focus left in this field.
						if (key == KeyEvent.VK_ENTER && checkItem() == 0){	
							grp = "G99" ;
            			setGroup(grp);
						}
					}});
        ctsmbuser.addFocusListener(new java.awt.event.FocusAdapter() {
          public void focusGained(java.awt.event.FocusEvent e) {
          	// Yellow marks the field being edited; selectAll makes new typing replace the old
          	// value.
          	ctsmbuser.setBackground(new Color(255,255,0));
          	ctsmbuser.selectAll();
          } 
          public void focusLost(java.awt.event.FocusEvent e) {
            ctsmbuser.setBackground(new Color(255,255,255));
          } 
        });

      	}
      	return ctsmbuser;
  	}

 /* ＳＭＢ情報２（パスワード）
    * @return JTextField
    */
   private JTextField getCtsmb2() {
      	if(ctsmbpass == null) {
      		// A JPasswordField masks the input; it can be returned as a JTextField because it is a
      		// subclass.
      		ctsmbpass = new JPasswordField();
      		ctsmbpass.setBounds(100, 125, 150, 24);
      		ctsmbpass.enableInputMethods(false);	//日本語入力OFF
      		ctsmbpass.addKeyListener(new java.awt.event.KeyAdapter() {
						public void keyPressed(java.awt.event.KeyEvent e) {
							int key = e.getKeyCode();
							if (key == KeyEvent.VK_ENTER && checkItem() == 0){	
								grp = "G99" ;
	            	setGroup(grp);
							}
						}});
        	ctsmbpass.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) {
          	  ctsmbpass.setBackground(new Color(255,255,0));
          	  ctsmbpass.selectAll();
          	} 
          public void focusLost(java.awt.event.FocusEvent e) {
          	ctsmbpass.setBackground(new Color(255,255,255));
          } 
        	});
      	}
      	return ctsmbpass;
  	}

   /* setItem 画面項目作成
    * @return void
    */
   	private void setItem(JPanel jp) {

   		// The panel has a null layout, so every component is placed by absolute bounds.
   		lbl_smb1 = new JLabel();
		lbl_smb1.setBounds(100, 50, 150, 19);
		lbl_smb1.setText("ユーザー");
		lbl_smb1.setHorizontalAlignment(JTextField.LEFT);
		
		lbl_smb2 = new JLabel();
		lbl_smb2.setBounds(100, 105, 250, 19);
		lbl_smb2.setText("パスワード");
		lbl_smb2.setHorizontalAlignment(JTextField.LEFT);

		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 265, 399, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
		lbl_msg.setForeground(Color.RED);
		lbl_msg.setText(" ");

      	jp.add(lbl_smb1);
      	jp.add(lbl_smb2);
      	jp.add(lbl_msg);

      	jp.add(getBtn_end(), null);
      	jp.add(getBtn_can(), null);
      	jp.add(getBtn_upt(), null);

      	jp.add(getCtsmb1(), null);
      	jp.add(getCtsmb2(), null);

      	// Fills both fields from GyomCommon when the panel is first built.
      	chkRead();
	}

   /* 項目LOCK
    * @return void
    */
    private void lockAll() {
    	
    	// Disables all three buttons and makes all five controls unfocusable; setGroup then
    	// reopens a subset.
    	btn_end.setEnabled(false);
    	btn_can.setEnabled(false);
    	btn_upt.setEnabled(false);
    	
    	btn_end.setFocusable(false);
    	btn_can.setFocusable(false);
    	btn_upt.setFocusable(false);
    	ctsmbuser.setFocusable(false);
    	ctsmbpass.setFocusable(false);
    	
   	}

   /* GROUP 設定
    * @return void
    */
    private void setGroup(String grp) {
    	
    	lockAll();
			
	  	// G01 makes the fields focusable but leaves cancel and update disabled; a group other than
	  	// G01 or G99 leaves everything locked.
	  	if(grp.equals("G01")) {
			btn_end.setEnabled(true);
			ctsmbuser.setFocusable(true);
			ctsmbpass.setFocusable(true);
			ctsmbuser.requestFocusInWindow();
    	}

	  	// In G99 the fields stay unfocusable, so the values cannot change while the user chooses
	  	// update or cancel.
	  	if(grp.equals("G99")) {
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			btn_can.setFocusable(true);
	      	btn_upt.setFocusable(true);
			btn_upt.requestFocusInWindow();
		}
    }

   /* chkRead 画面初期読込
    * @return void
    */
    private void chkRead() {

		sv1_smb = GyomCommon.samba_user;								// ユーザ記憶
		sv2_smb = GyomCommon.samba_pass;								// パス記憶

		ctsmbuser.setText(sv1_smb) ;
		ctsmbpass.setText(sv2_smb) ;
    }

   /* rtncodeチェック
    * @return int
    */
   private int setRtnCode(ItemCheck lnkobj) {

	   int rtncode = 0;
	   // Any non-zero ItemCheck code becomes 1, and its error message is shown; zero clears the
	   // message.
	   if(lnkobj.getRtncode() == 0) {
		   lbl_msg.setText("");
		   rtncode = 0;
	   }else {
		   lbl_msg.setText(lnkobj.getErrmsg());
		   rtncode = 1;
	   }
	   return rtncode;
   }
   /* 入力チェック
    * @return int
    */
    private int checkItem() {

		// Checks the user before the password; the first failure sets a message and returns 1.
		lbl_msg.setText("");

		// サンバ ユーザ
		if(ctsmbuser.getText().length()==0) {
			lbl_msg.setText("サンバのユーザーが設定されていません");
			return 1;
		}
		// The result of itemCheck.checkStrHlf100 for the user text is judged by setRtnCode.
		if(setRtnCode(itemCheck.checkStrHlf100(ctsmbuser.getText(),"サンバユーザー")) != 0) {
			return 1;
		}
	
		// サンバ パスワード
		char[] passChars = ctsmbpass.getPassword();
		// getPassword returns a char array, so an empty password is a length-zero array.
		if(passChars.length==0) {
			lbl_msg.setText("サンバのパスワードが設定されていません");
			return 1;
		}
		// The password chars are turned into a String only so they can be passed to the same check
		// as the user.
		if(setRtnCode(itemCheck.checkStrHlf100(new String(passChars),"サンバパスワード")) != 0) {
			return 1;
		}
		return 0;
    }

   /* gyomData 画面更新
    * @return void
    */
   	private void gyomData() {

   		// No validation happens here; the update button that calls this is enabled only in G99,
   		// which is reached only after checkItem returns 0.
   		String password = new String(ctsmbpass.getPassword());

   		// Backslashes in the user name are stored as forward slashes; the password is stored
   		// unchanged.
   		GyomCommon.samba_user = ctsmbuser.getText().replace('\\', '/');		// ユーザーセット
   		GyomCommon.samba_pass = password;		// パスワードセット

   		// IniRead.createIni is called with the process working directory after both static fields
   		// are assigned.
   		String pathName = System.getProperty("user.dir");
		IniRead.createIni(pathName);
	}
}
