/*
 * Shows a small dialog where the user types or browses to an input file, then asks for a yes/no
 * confirmation and opens the Gyom6222 dialog with that path for the bulk supplier balance
 * registration. The constructor applies the look and feel, sizes and centres the window, builds
 * every control through setItem and only then shows itself. Each button and the text field is
 * created once by a lazy getter. Listeners read infile and lbl_msg, so setItem must run before any
 * of them can fire. The chosen file, folder and path are kept in static fields, shared by every
 * instance.
 */
package evrevan;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

//  ★ 仕入先残高一括登録(Gyom6221) 〔入力：Gyom6222〕



public class Gyom6221 extends JDialog {

    private static final long serialVersionUID = 1L;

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
     * These are static, so the last chosen file, folder and path string are shared by all
     * instances of this dialog.
     */
    private static File file = null;
    private static File dir = null;
    private static String name = null;

    private GetWindowSize size = new GetWindowSize();

    /**
     * One chooser per dialog, so it keeps its current folder between clicks of the browse button.
     */
    JFileChooser chooser = new JFileChooser();



    // ========== コンストラクタ ==========
    public Gyom6221(JDialog f, String title, boolean modal) {
        super(f, title, modal);

        SetLook setLook = new SetLook();      //Lookセット  subroutine.SetLook
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        size = new GetWindowSize();
        // calcSize gets the OS name with a base size of 380 by 200 and returns width at index 0
        // and height at index 1.
        int[] dimension = size.calcSize(GyomCommon.os_name, 380, 200);
        setSize(dimension[0], dimension[1]);

        //ウィンドウを画面中央に配置
        setLocationRelativeTo(null);

        c = getContentPane();
        c.setBackground(new Color(240, 240, 255)); // 薄い青
        // With no layout manager, each control is placed only by the coordinates passed to
        // setBounds.
        c.setLayout(null);

        setItem();

        // When modal is true, this call blocks the caller until the dialog closes, so all setup
        // must come before it.
        setVisible(true);
    }




    // ========== ＜登録＞ボタンアクション ==========
    private JButton getNew_btn() {
        if (new_btn == null) {
            new_btn = new JButton();
            new_btn.setBounds(20, 120, 80, 30);
            new_btn.setText("登　録");
            new_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Only an empty field is rejected here; the text goes on as typed, with no
                    // check that the file exists.
                    if (infile.getText().length() == 0) {
                        lbl_msg.setText("ファイル名を入力");  //　入力ﾌｧｲﾙが空白の場合
                    } else {
                        procStart("new");
                    }
                }
            });
        }
        return new_btn;
    }

    // ========== ＜閉じる＞ボタンアクション ==========
    private JButton getEnd_btn() {
        if (end_btn == null) {
            end_btn = new JButton();
            end_btn.setBounds(280, 120, 80, 30);
            end_btn.setText("戻　る");
            end_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                    // Hiding first and then disposing releases the window's native resources after
                    // it leaves the screen.
                    dispose();
                }
            });
        }
        return end_btn;
    }

    // ========== ＜参照＞ボタンアクション ==========
    private JButton getOpn_btn() {
        if (opn_btn == null) {
            opn_btn = new JButton();
            opn_btn.setBounds(280, 30, 79, 24);
            opn_btn.setText("参　照");
            opn_btn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                   selFile();
                }
            });
        }
        return opn_btn;
    }

    // ========== フィールドを表示 ==========
    private JTextField getInfile() {
        if (infile == null) {
            infile = new JTextField();
            infile.setBounds(20, 30, 259, 24);
            // Input methods are turned off, so the path is typed as plain characters.
            infile.enableInputMethods(false);
            infile.setHorizontalAlignment(SwingConstants.LEFT);
            infile.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    // Enter only warns when the field is empty; it never starts registration,
                    // which needs the register button.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (infile.getText().length() == 0) {
                            lbl_msg.setText("ファイル名を入力");
                        }
                    }
                }
            });
        }
        return infile;
    }


    // ========== 項目表示 ==========
    private void setItem() {

        lbl_infile = new JLabel();
        lbl_infile.setBounds(30, 10, 99, 19);
        lbl_infile.setText("入力ファイル");

        lbl_otfile = new JLabel();
        lbl_otfile.setBounds(30, 75, 200, 19);
        lbl_otfile.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 14));
        lbl_otfile.setText("仕入先残高一括登録");

        lbl_msg = new JLabel();
        lbl_msg.setBounds(50, 100, 240, 19);
        lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        lbl_msg.setText("");
        lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_msg.setForeground(Color.red);       //フォントの色：赤

        c.add(lbl_infile);
        c.add(lbl_otfile);
        c.add(lbl_msg);

        c.add(getInfile(),    null);

        c.add(getNew_btn(),   null);    
        c.add(getEnd_btn(),   null);    
        c.add(getOpn_btn(),   null);

        //初期化
        infile.setText("");
        
        // With the buttons unfocusable, keyboard focus stays in the text field, so Enter reaches
        // its key listener rather than a button.
        new_btn.setFocusable(false);
        end_btn.setFocusable(false);
        opn_btn.setFocusable(false);
        infile.setFocusable(true);

    }

    //----- ファイル選択ﾀﾞｲｱﾛｸﾞ表示    
    private void selFile () {
        int returnVal = chooser.showOpenDialog(this);
        try {
            if(returnVal == JFileChooser.APPROVE_OPTION) {
                file = chooser.getSelectedFile();
                name = file.toString();
                // A chosen file replaces whatever was typed, and its full path is shown.
                infile.setText(name);
                dir = chooser.getCurrentDirectory();
                // Saving the folder means the next browse opens where the user last looked.
                chooser.setCurrentDirectory(dir);
            }
        } catch (Exception e) {
        }  
    }

    // ========== 処理開始 ==========
    private void procStart(String mode) {
        lbl_msg.setText("");
        String wk_msg = "データを登録します。！";
        // A null parent centres the confirmation on the screen rather than over this dialog.
        int rtn = JOptionPane.showConfirmDialog(null, wk_msg, "確認", JOptionPane.YES_NO_OPTION);
        if (rtn == JOptionPane.YES_OPTION) { 
           // The field text at this moment is passed to Gyom6222, together with the dialog field
           // as owner.
           new Gyom6222(dialog, "仕入先残高一括登録(Gyom6222)", true, infile.getText());
        }
    }

}
