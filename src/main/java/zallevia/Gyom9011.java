/*
 * Builds and drives the terminal-number tab: a number field, three look-and-feel radio buttons and
 * 戻る/取消/更新 buttons on an absolute layout. Its shared state is GyomCommon.wsno_name and look_feel.
 * chkRead copies them into the fields, and gyomData writes them back and calls IniRead.createIni.
 * setGroup moves the tab between two states: G01 lets the user type a number or go back, and a
 * valid number plus Enter switches to G99, where only cancel and update work. getJp(JPanel,
 * JDialog) must be called with a null panel first, because it creates the components that every
 * other method uses.
 */
package zallevia;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import subroutine.GyomCommon;
import subroutine.IniRead;

public class Gyom9011 {
	/**
	 * Dialog hidden by 戻る; it is reassigned on every getJp(jp, jd) call, even when no panel is
	 * built.
	 */
	protected JDialog jDialog;
	/**
	 * Last group name passed to setGroup; only "G01" and "G99" are ever assigned.
	 */
	private String  grp = null;
	private JButton end_btn 	= null;
	private JButton can_btn 	= null;
	private JButton upt_btn 	= null;
	private JTextField  ctwsno 	= null;
	/**
	 * Mirrors GyomCommon.look_feel as text through chkRead; it is never shown.
	 */
	private JTextField  ctlook 	= null; //非表示
	private JRadioButton rdoMetal = null;
	private JRadioButton rdoMotif = null;
	private JRadioButton rdoWindows =null;

	private JLabel lbl_wsno		= null;
	private JLabel lbl_feel		= null;
	private JLabel lbl_msg  	= null;

	private ButtonGroup group = null;

	/**
	 * タブ部分にJPanelを返す
	 */
	public JPanel getJp(JPanel jp, JDialog jd){
		jDialog = jd;
		// Components are created only for a null panel; a non-null panel is returned as is,
		// without building anything.
		if (jp == null){
			jp = new JPanel();
			jp.setLayout(null);
			setItem(jp);
			grp = "G01";
			setGroup(grp);
		}
		return jp;
	}

	/**
	 * コンポーネントの表示処理
	 */
	public void getJp() {
		// Called by the tab change listener in Gyom9001, so re-selecting this tab reloads the
		// number from GyomCommon and returns to G01.
		chkRead();
		grp = "G01";
		setGroup(grp);
	}


	/**
	 * 戻るボタン（終了）
	 * @return
	 */
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(335, 10, 100, 30);
			end_btn.setText("戻　る");
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
				    // Hides the whole owning dialog, not just this tab; for a modal dialog this
				    // lets its creator continue.
				    jDialog.setVisible(false);
				}
			});
		}
		return end_btn;
	}

	/**
	 * 取消ボタン（再入力）
	 * @return
	 */
	private JButton getCan_btn(){
		if(can_btn == null){
			can_btn = new JButton();
			can_btn.setBounds(335, 285, 100, 30);
			can_btn.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
			can_btn.setText("取　消");
			can_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// chkRead restores only the number field and ctlook; the radio selection stays
					// as the user left it.
					chkRead();
					grp = "G01";
					setGroup(grp);
				}
			});

			//エンター時にも取消（グループ変更）のみ
			can_btn.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        if(e.getKeyCode() == KeyEvent.VK_ENTER){
			        	chkRead();
			        	grp = "G01";
					setGroup(grp);
			        }
			    }
			});

			can_btn.addFocusListener(new FocusAdapter() {
			    public void focusGained(FocusEvent e) {
			    	// Red text marks the focused button and is reset to the look-and-feel default
			    	// when focus leaves.
			    	can_btn.setForeground(new Color(255,0,0));
			    }
			    public void focusLost(FocusEvent e) {
			    	can_btn.setForeground(UIManager.getColor("Button.foreground"));
			    }
			});
		}
		return can_btn;
	}

	/**
	 * 更新ボタン（設定ファイル更新）
	 * @return
	 */
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(175, 285, 100, 30);
			upt_btn.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
			upt_btn.setText("更　新");
			upt_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Saving comes first so that chkRead then reloads the just-written GyomCommon
					// values; the tab then returns to G01 for the next entry.
					gyomData();
					chkRead();
					grp = "G01";
					setGroup(grp);
				}
			});

			upt_btn.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        if(e.getKeyCode() == KeyEvent.VK_ENTER){
			        	gyomData();
			        	chkRead();
			        	grp = "G01";
			        	setGroup(grp);
			        }
			    }
			});

			upt_btn.addFocusListener(new FocusAdapter() {
			    public void focusGained(FocusEvent e) {
			    	upt_btn.setForeground(new Color(255,0,0));
			    }
			    public void focusLost(FocusEvent e) {
			    	upt_btn.setForeground(UIManager.getColor("Button.foreground"));
			    }
			});
		}
		return upt_btn;
	}

	/**
	 * 端末番号入力
	 * @return
	 */
	private JTextField getCtwsno() {
		if (ctwsno == null) {
			ctwsno = new JTextField();
			ctwsno.setBounds(80, 80, 49, 24);
			ctwsno.enableInputMethods(false) ; //漢字入力OFF
			ctwsno.setHorizontalAlignment(SwingConstants.RIGHT);


			ctwsno.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        if(e.getKeyCode() == KeyEvent.VK_ENTER){
			        	    //ws番号が正しければ更新可能にする
			        	    if (chkWsno() == 0){
			        	    	grp = "G99";
			        	    	setGroup(grp);
			        	    }
			        }
			    }
			});

			ctwsno.addFocusListener(new FocusAdapter() {
			    public void focusGained(FocusEvent e) {
			        ctwsno.setBackground(new Color(255, 255, 0));
			        // Selecting all on focus means typing replaces the whole previous number.
			        ctwsno.selectAll();
			    }
			    public void focusLost(FocusEvent e) {
			    	ctwsno.setBackground(new Color(255, 255, 255));
			    }
			});

		}
		return ctwsno;
	}

	/**
	 * 見た目設定値（非表示）
	 * @return
	 */
	private JTextField getCtlook() {
		if (ctlook == null) {
			ctlook = new JTextField();
			ctlook.setBounds(200, 160, 49, 19);
			ctlook.setHorizontalAlignment(SwingConstants.RIGHT);
			ctlook.setVisible(false);
		}
		return ctlook;
	}

	/**
	 * Metal
	 */
	private JRadioButton getRdometal() {

		if (rdoMetal == null) {
			rdoMetal  = new JRadioButton("",true);
			rdoMetal.setBounds(50, 180, 119, 19);
			rdoMetal.setBackground(new Color(240,240,240));
			rdoMetal.setText("Ｍｅｔａｌ");

			rdoMetal.setFocusable(false); //TABキー使用不可
			// Choosing a look returns the tab to G01, so the number must be confirmed with Enter
			// again before 更新 can be used.
			rdoMetal.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					grp = "G01";
					setGroup(grp);
				}
			});

			rdoMetal.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        if(e.getKeyCode() == KeyEvent.VK_ENTER){

			        }
			    }
			});

		}
		return rdoMetal;
	}

	/**
	 * Motif
	 */
	private JRadioButton getRdomotif(){

		if(rdoMotif == null){
			rdoMotif  = new JRadioButton("",false);
			rdoMotif.setBounds(180, 180, 119, 19);
			rdoMotif.setBackground(new Color(240,240,240));
			rdoMotif.setText("Ｍｏｔｉｆ");

			rdoMotif.setFocusable(false); //TABキー使用不可
			rdoMotif.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					grp = "G01";
					setGroup(grp);
				}
			});

			rdoMotif.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        if(e.getKeyCode() == KeyEvent.VK_ENTER){

			        }
			    }
			});

		}
		return rdoMotif;
	}

	/**
	 * Windows
	 */
	private JRadioButton getRdowindows(){

		if(rdoWindows == null){
			rdoWindows  = new JRadioButton("",false);
			rdoWindows.setBounds(310, 180, 119, 19);
			rdoWindows.setBackground(new Color(240,240,240));
			rdoWindows.setText("Ｗｉｎｄｏｗｓ");

			rdoWindows.setFocusable(false); //TABキー使用不可
			rdoWindows.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					grp = "G01";
					setGroup(grp);
				}
			});

			rdoWindows.addKeyListener(new KeyAdapter() {
			    public void keyPressed(KeyEvent e) {
			        if(e.getKeyCode() == KeyEvent.VK_ENTER){

			        }
			    }
			});

		}
		return rdoWindows;
	}

	/**
	 * コンポーネントをセットする
	 */
	private void setItem(JPanel jp){

		 // Buttons, field and radios come from the lazy getters, so each is created here exactly
		 // once per built panel.
		 lbl_wsno = new JLabel();
 	     lbl_wsno.setBounds(80, 60, 70, 19);
 	     lbl_wsno.setHorizontalAlignment(SwingConstants.LEFT);
 	     lbl_wsno.setText("端末番号");

 	     lbl_feel = new JLabel();
 	     lbl_feel.setBounds(50, 160, 350, 19);
 	     lbl_feel.setHorizontalAlignment(SwingConstants.LEFT);
 	     lbl_feel.setText("Ｌｏｏｋ　＆　Ｆｅｅｌｓ");

 	     lbl_msg = new JLabel();
 	     lbl_msg.setBounds(20, 265, 400, 19);
 	     lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
 	     lbl_msg.setForeground(Color.red);
 	     lbl_msg.setText("");

 	     jp.add(lbl_wsno);
 	     jp.add(lbl_feel);
 	     jp.add(lbl_msg);
 	     jp.add(getEnd_btn(), null);
 	     jp.add(getCan_btn(), null);
 	     jp.add(getUpt_btn(), null);
 	     jp.add(getCtwsno(), null);
 	     jp.add(getCtlook(), null);
	     jp.add(getRdometal(),null);
	     jp.add(getRdomotif(),null);
	     jp.add(getRdowindows(),null);

	     // The ButtonGroup keeps at most one look-and-feel button selected.
	     group = new ButtonGroup();
	     group.add(rdoMetal);
	     group.add(rdoMotif);
	     group.add(rdoWindows);

	     // Fills the fields from GyomCommon before the radio state is set from the same source.
	     chkRead();
	     //ﾗｼﾞｵﾎﾞﾀﾝ一旦、解除
	     rdoMetal.setSelected(false);
	     rdoMotif.setSelected(false);
	     rdoWindows.setSelected(false);

	     // look_feel "0", "1" and "2" select Metal, Motif and Windows; a non-numeric value makes
	     // parseInt throw NumberFormatException out of setItem.
	     switch (Integer.parseInt(GyomCommon.look_feel)){
           	case 0:     //Metal
           		rdoMetal.setSelected(true);
           		break;
           	case 1:     //Motif
           		rdoMotif.setSelected(true);
           		break;
           	case 2:     //Windows
           		rdoWindows.setSelected(true);
           		break;
           	default:
           		break;
            }

	}


	/**
	 * 制御
	 */
	private void lockAll(){
		//全ボタンロック
		end_btn.setEnabled(false);
		// Every control is disabled and made unfocusable, so setGroup can start from a known state
		// and re-enable only its own set.
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		ctwsno.setFocusable(false); //入力欄
		end_btn.setFocusable(false); //終了
		can_btn.setFocusable(false); //キャンセル
		upt_btn.setFocusable(false); //確定

	}

	/**
	 * セットグループ
	 * @param lnk_grp
	 */
	private void setGroup(String lnk_grp){
		// Any group name other than G01 or G99 leaves everything locked. In G99 the number field
		// is unfocusable and 戻る is disabled, so only 取消 or 更新 can end that state.
		lockAll();
		if (lnk_grp.equals("G01")){

			end_btn.setEnabled(true);
			ctwsno.setFocusable(true); //入力欄
			ctwsno.requestFocusInWindow();
		}

		if (lnk_grp.equals("G99")){

			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true); //キャンセル
			upt_btn.setFocusable(true); //更新
			upt_btn.requestFocusInWindow();
		}
	}

	/**
	 * 端末の読み込み
	 */
	private void chkRead(){
		ctwsno.setText(GyomCommon.wsno_name);
		ctlook.setText(GyomCommon.look_feel);
	}

	/**
	 * ws番号チェック
	 * @return 0:OK 1:NG
	 */
	private int chkWsno(){
		int wk_wsno = 0;
		try{
			// An integer up to 10 passes and returns 0; for example "7" passes, while "12" sets a
			// message and returns 1. Empty or non-digit text such as "ab" throws here and is
			// caught below.
			wk_wsno = Integer.parseInt(ctwsno.getText());

			if(wk_wsno <= 10){
				//正常
				return 0;
			}else{
				lbl_msg.setText("WS番号設定ミス");
				return 1;
			}
		} catch (NumberFormatException e){
			lbl_msg.setText("ws番号に文字が指定されています。");
			return 1;
		}
	}

	/**処理概要：入力内容を設定ファイルへ保存する
	 *
	 */
	private void gyomData(){

		//端末番号更新
		GyomCommon.wsno_name = ctwsno.getText();

		//スタイル情報更新
		if(rdoMetal.isSelected()){
			GyomCommon.look_feel = "0";
		}
		if(rdoMotif.isSelected()){
			GyomCommon.look_feel = "1";
		}
		if(rdoWindows.isSelected()){
			GyomCommon.look_feel = "2";
		}

		String pathName = System.getProperty("user.dir");
		// Writes to the same working directory that Gyom9001 reads settings from at startup.
		IniRead.createIni(pathName);
	}
}
