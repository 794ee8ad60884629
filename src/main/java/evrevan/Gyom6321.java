/*
 * Shows a small modal dialog where the user types or browses to an input file, then confirms and
 * opens Gyom6322 with that path for bulk registration of stock balances. The constructor applies
 * the look and feel, sizes the window, and builds the components with absolute positions through
 * setItem and the lazy getters. The browse button fills the text field through selFile. The
 * register button checks that the field is not empty, and procStart asks for confirmation before
 * opening the next dialog.
 */
package evrevan;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

public class Gyom6321 extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds this dialog so that the anonymous listeners can pass it as the owner of Gyom6322.
	 */
	private JDialog dialog = null;

	private Container c = null;

	private JButton new_btn = null;
	private JButton end_btn = null;
	private JButton opn_btn = null;

	private JTextField infile = null;

	private JLabel lbl_infile = null;
	private JLabel lbl_otfile = null;
	private JLabel lbl_msg = null;

	/**
	 * These fields are static, so the last chosen file, its path and its directory are shared by
	 * every instance of this dialog.
	 */
	private static File file = null;
	private static File dir = null;
	private static String name = null;

	//  外部ＣＬＡＳＳ
	private GetWindowSize size = new GetWindowSize();

	//	ファイルチューザ
	JFileChooser chooser = new JFileChooser();


	//	コンストラクタ
	public Gyom6321(JDialog parent,String title,boolean modal) {

		super(parent,title,modal);
		dialog = this;

		//	ルック＆フィールを設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		size = new GetWindowSize();
		// calcSize returns the OS-adjusted size for a base of 380 by 200, with the width in
		// element 0 and the height in element 1.
		int[] dimension = size.calcSize(GyomCommon.os_name, 380, 200);
		setSize(dimension[0], dimension[1]);

		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(240, 240, 255));
		// With a null layout, every component is placed only by the setBounds coordinates used in
		// setItem and the getters.
		c.setLayout(null);
		setItem();
		// For a modal dialog this call blocks the constructor until the dialog is disposed, so
		// setItem must run before it.
		setVisible(true);


	}

	private JButton getNew_btn() {
		if (new_btn == null) {
			new_btn = new JButton();
			new_btn.setBounds(20, 120, 80, 30);
			new_btn.setText("登　録");
			//	新規登録ボタン押下時
			new_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// An empty field shows the red message and skips confirmation; any other text
					// is passed on unchecked.
					if (infile.getText().length() == 0){
						lbl_msg.setText("ファイル名を入力");
						return;
					}
					procStart("new");
				}
			});
		}
		return new_btn;
	}

	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(280, 120, 80, 30);
			end_btn.setText("戻　る");

			//	戻るボタン押下時
			end_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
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
			opn_btn.setBounds(280, 30, 79, 24);
			opn_btn.setText("参　照");
			opn_btn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					selFile();
				}});
		}
		return opn_btn;
	}

	private JTextField getInfile() {
		if (infile == null) {
			infile = new JTextField();
			infile.setBounds(20, 30, 259, 24);
			infile.enableInputMethods(false);
			infile.setHorizontalAlignment(JTextField.LEFT);
			infile.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					// Enter only checks for an empty field; it never starts registration.
					if (e.getKeyCode() == KeyEvent.VK_ENTER){
						if (infile.getText().length() == 0){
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
		lbl_otfile.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 14));
		lbl_otfile.setText("商品在庫残高一括登録");
		lbl_msg = new JLabel();

		lbl_msg.setBounds(50, 100, 239, 19);
		lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		lbl_msg.setText("");
		lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_msg.setForeground(Color.red);

		c.add(lbl_infile);
		c.add(lbl_otfile);
		c.add(lbl_msg);
		// Each getter creates its component on first call, so the fields used in the lines below
		// are non-null only after these calls.
		c.add(getInfile(), null);
		c.add(getNew_btn(), null);
		c.add(getEnd_btn(), null);
		c.add(getOpn_btn(), null);

		infile.setText("");

		// Making the buttons non-focusable keeps keyboard focus in the text field.
		new_btn.setFocusable(false);
		end_btn.setFocusable(false);
		opn_btn.setFocusable(false);
		infile.setFocusable(true);
	}
	private void selFile(){
		//	openダイアログ表示
		int returnVal = chooser.showOpenDialog(this);

		try {
			//	選択ファイルが有れば画面にセット
			 if(returnVal == JFileChooser.APPROVE_OPTION) {
				 file = chooser.getSelectedFile();
				 name = file.toString();

				 infile.setText(name);

				 //	カレントディレクトリの保存
				 dir = chooser.getCurrentDirectory();
				 chooser.setCurrentDirectory(dir);
			 }
		} catch (Exception ex) {
			return;
		}

	}

	private void procStart(String mode){
		lbl_msg.setText("");
		String wk_msg = "データを登録します。！";

		// Only YES continues; NO or closing the prompt returns without any change.
		int rtn = JOptionPane.showConfirmDialog(null,wk_msg,"確認",JOptionPane.YES_NO_OPTION);
		if (rtn == JOptionPane.YES_OPTION){
			// Gyom6322 is modal and owned by this dialog, so this call blocks until that dialog
			// closes.
			new Gyom6322(dialog,"商品残高一括登録(Gyom6322)",true,infile.getText());
		}
	}
}
