/*
 * Shows a dialog where the user picks or types an input file path and, after a yes/no
 * confirmation, passes that path to a Gyom6122 dialog titled for customer-balance bulk
 * registration. The constructor applies the look and feel, then sizes and centers the window.
 * setItem then builds absolutely positioned components through lazy getters, all before the window
 * is shown. The browse button fills the text field through selFile, and the register button
 * refuses an empty field or else calls procStart. The chosen file, its directory and its path are
 * kept in static fields shared by every instance.
 */
package evrevan;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

public class Gyom6121 extends JDialog {
	private static final long	serialVersionUID	= 1L;
	private JDialog				dialog				= null;
	private Container			c					= null;
	private JButton				new_btn				= null;
	private JButton				end_btn				= null;
	private JButton				opn_btn				= null;
	private JTextField			infile				= null;
	private JLabel				lbl_infile			= null;
	private JLabel				lbl_otfile			= null;
	private JLabel				lbl_msg				= null;

	/**
	 * Static, so the last selected file, directory and path outlive this dialog and are seen by
	 * any later instance; only selFile writes them.
	 */
	private static File  		file  				= null;
	private static File  		dir   				= null;
	private static String 		name				= null;
	private GetWindowSize       size                = new GetWindowSize();;

	/**
	 * One chooser per dialog instance, so its current directory carries over between browse clicks
	 * within the same dialog.
	 */
	JFileChooser chooser = new JFileChooser();

	public Gyom6121(JDialog f, String title, boolean modal) {
		super(f, title, modal);
		dialog = this;
		// ルックアンドフィール設定
		SetLook set = new SetLook();
		set.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウィンドウサイズ取得
		size = new GetWindowSize();
		// calcSize receives the OS name plus a 380 by 200 base size; index 0 of the result is used
		// as width and index 1 as height.
		int[] dimension = size.calcSize(GyomCommon.os_name, 380, 200);
		setSize(dimension[0],dimension[1]);
		// 画面中央に表示
		setLocationRelativeTo(null);

		c = this.getContentPane();
		c.setBackground(new Color(240, 240, 255));
		// With no layout manager, each component sits at the fixed rectangle given in setItem or
		// its getter, so moving one means editing its bounds.
		c.setLayout(null);
		setItem();
		// When modal is true this call blocks until the dialog is hidden, so all setup has to come
		// before it.
		setVisible(true);
	}

	private JButton getNew_btn() {
		if (new_btn == null) {
			new_btn = new JButton();
			new_btn.setBounds(new java.awt.Rectangle(20, 120, 80, 30));
			new_btn.setText("登　録");
			new_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// An empty field only shows a red hint in lbl_msg; nothing else happens until
					// some text is present.
					if (infile.getText().length()==0){
						lbl_msg.setText("ファイル名を入力");
					} else {
						procStart("new");
					}
				}
			});
		}
		return new_btn;
	}

	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(new java.awt.Rectangle(280, 120, 80, 30));
			end_btn.setText("戻　る");
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Hiding and disposing releases the window, which also lets a modal
					// constructor call return.
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}
	private JButton getOpn_btn() {
		if (opn_btn == null) {
			opn_btn = new JButton();
			opn_btn.setBounds(new java.awt.Rectangle(280, 30, 79, 24));
			opn_btn.setText("参　照");
			opn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					selFile();
				}
			});
		}
		return opn_btn;
	}
	private JTextField getInfile() {
		if (infile == null) {
			infile = new JTextField();
			infile.setBounds(new java.awt.Rectangle(20, 30, 259, 24));
			// Input methods are switched off so the path is typed directly into the field.
			infile.enableInputMethods(false);
			infile.setHorizontalAlignment(JTextField.LEFT);
			infile.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// エンターキー

					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (infile.getText().length()==0){
							lbl_msg.setText("ファイル名を入力");
						}
					}
				}
			});
		}
		return infile;
	}

	private void setItem() {
		lbl_infile = new JLabel();
		lbl_infile.setBounds(30, 10, 99, 19);
		lbl_infile.setText("入力ファイル");
		lbl_otfile = new JLabel();
		lbl_otfile.setBounds(30, 75, 200, 19);
		lbl_otfile.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD,
				14));
		lbl_otfile.setText("得意先残高一括登録");
		lbl_msg = new JLabel();
		lbl_msg.setBounds(50, 100, 239, 19);
		lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		lbl_msg.setText("");
		lbl_msg.setHorizontalAlignment(JTextField.LEFT);
		lbl_msg.setForeground(Color.red);

		c.add(lbl_infile);
		c.add(lbl_otfile);
		c.add(lbl_msg);
		// The getters must run here because the lines below and the listeners use infile and the
		// buttons directly; lbl_msg is created first so listeners can write to it.
		c.add(getInfile(), null);
		c.add(getNew_btn(), null);
		c.add(getEnd_btn(), null);
		c.add(getOpn_btn(), null);

		infile.setText("");
        // Buttons take no focus, which leaves keyboard focus on the field so its Enter handler
        // keeps receiving key presses.
        new_btn.setFocusable(false);
        end_btn.setFocusable(false);
        opn_btn.setFocusable(false);
        infile.setFocusable(true);
	}
//	参照ボタン押下時の処理
	private void selFile() {
		int returnVal;
		// Only APPROVE_OPTION changes anything; cancel or error leaves the field and static fields
		// as they were, and any exception in the block is caught and ignored.
		returnVal = chooser.showOpenDialog(this);
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				file = chooser.getSelectedFile();
				name = file.toString();
				infile.setText(name);
		        dir  = chooser.getCurrentDirectory();
		        chooser.setCurrentDirectory(dir);

			}
		} catch (Exception e) {
		}
	}
	private void procStart(String mode){
		lbl_msg.setText("");
		String wk_msg = "データを登録します。！";
		int rtn = JOptionPane.showConfirmDialog(null, wk_msg, "確認", JOptionPane.YES_NO_OPTION);
		// "No" or closing the box registers nothing.
		if (rtn == JOptionPane.YES_OPTION) {
			// The field text is passed exactly as typed, with no check here that the file exists.
			new Gyom6122(dialog,  "得意先残高一括登録(Gyom6122)", true,infile.getText());
		}
	}
}
