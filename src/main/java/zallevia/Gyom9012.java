/*
 * Builds a null-layout Swing panel for editing a warehouse code and a logo image path, fills both
 * fields from the static GyomCommon fields, and switches which controls can be used between two
 * focus groups. Group G01 enables the return button and the two fields, and group G99 enables
 * cancel and update. Pressing Enter in either field runs checkItem, and only a clean check moves
 * to G99. Update writes the fields back to GyomCommon, calls IniRead.createIni and reloads the
 * fields, while cancel only reloads them. setItem must run first, because chkRead, lockAll and
 * setGroup dereference the components it creates.
 */
package zallevia;

import java.awt.Color;
import java.io.File;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.ItemCheck;

/**
* 管理倉庫コードと倉庫ロゴ画像を設定するパネルです。<BR>
*/
public class Gyom9012 {

    /**
     * Set by getJp(JPanel, JDialog); the return button hides this dialog, so it must be assigned
     * before that button can be pressed.
     */
    protected JDialog jDialog;

    private String grp = null;
    /**
     * Holds "ctimage" while the path field has focus and "enter" once checkItem has run; the
     * focusLost handler of the path field uses it to avoid running chkimage a second time after an
     * Enter check has already run it.
     */
    private String itemName = null;

    private JButton   end_btn    = null;   // 戻るボタン
    private JButton   can_btn    = null;   // 取消ボタン
    private JButton   upt_btn    = null;   // 更新ボタン
    private JButton   btn_image  = null;   // 倉庫ロゴ参照ボタン

    private JTextField ctsoko    = null;   // 管理倉庫コード
    private JTextField ctimage   = null;   // 倉庫ロゴ画像保存先

    private JLabel     lbl_soko   = null;
    private JLabel     lbl_image  = null;
    private JLabel     lbl_msg    = null;

    /**
     * Copies of the values last loaded by chkRead.
     */
    private String sv_soko;
    private String sv_image;

    // itemチェック関連
    private ItemCheck   itemCheck   = new ItemCheck();

    /**
     * Builds the panel only when jp is null; an existing panel is returned unchanged apart from
     * storing the dialog, so its field contents and focus group stay as they were.
     */
    public  JPanel getJp(JPanel jp, JDialog jd){
         jDialog = jd;
         if (jp == null) {
           jp=new JPanel();
           jp.setLayout(null);
           setItem(jp);
           grp = "G01";
           setGroup(grp);
         }
         return jp;
     }

    /**
     * Reloads the fields from GyomCommon and returns to G01; it needs a panel already built by the
     * other overload.
     */
    public  void getJp(){
        chkRead();
        grp = "G01";
        setGroup(grp);
    }

    /**
     * Hides the dialog without saving; it is enabled only in G01 and never made focusable, so it
     * works by mouse only.
     */
    private JButton getEnd_btn() {
        if (end_btn == null) {
          end_btn = new JButton();
          end_btn.setBounds(335, 10, 100, 30);
          end_btn.setFont(new java.awt.Font("ＭＳ ゴシック",java.awt.Font.BOLD,12));
          end_btn.setText("戻　る");
          end_btn.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent e) {
              jDialog.setVisible(false);
          }
        });
      }
      return end_btn;
  }

    /**
     * Discards edits by reloading the stored values and returning to G01; Enter on the focused
     * button does the same, and the red text marks focus.
     */
    private JButton getCan_btn() {
        if (can_btn == null) {
          can_btn = new JButton();
          can_btn.setBounds(335, 285, 100, 30);
          can_btn.setFont(new java.awt.Font("ＭＳ ゴシック",java.awt.Font.BOLD,12));
          can_btn.setText("取　消");
          can_btn.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent e) {
            chkRead();
            grp = "G01";
            setGroup(grp);
          }
        });
        can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(java.awt.event.KeyEvent e) {
            // Enter on the focused button acts like a click.
            if (e.getKeyCode() == KeyEvent.VK_ENTER){
              chkRead();
              grp = "G01";
              setGroup(grp);
            }
          }
        });
        can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) {
                can_btn.setForeground(new java.awt.Color(255, 0 ,0));
            }
            public void focusLost(java.awt.event.FocusEvent e) {
                can_btn.setForeground(javax.swing.UIManager.getColor("Button.foreground"));
            }
        });

      }
      return can_btn;
  }

    /**
     * Saves first, then reloads, so the fields show what chkRead reads back from the static fields
     * that gyomData has just set.
     */
    private JButton getUpt_btn() {
        if (upt_btn == null) {
          upt_btn = new JButton();
          upt_btn.setBounds(175, 285, 100, 30);
          upt_btn.setFont(new java.awt.Font("ＭＳ ゴシック",java.awt.Font.BOLD,12));
          upt_btn.setText("更　新");
          upt_btn.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent e) {
            // Update is enabled only in G99, which is entered only after checkItem returned 0, so
            // gyomData does no checking of its own.
            gyomData();
            chkRead();
            grp = "G01";
            setGroup(grp);
          }
        });
        upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER){
                gyomData();
                chkRead();
                grp = "G01";
                setGroup(grp);
            }
          }
        });
        upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) {
                upt_btn.setForeground(new java.awt.Color(255, 0 ,0));
            }
            public void focusLost(java.awt.event.FocusEvent e) {
                upt_btn.setForeground(javax.swing.UIManager.getColor("Button.foreground"));
            }
        });
      }
      return upt_btn;
  }

    private JTextField getCtsoko() {
        if (ctsoko == null) {
          ctsoko = new JTextField();
          ctsoko.setBounds(20, 80, 49, 24);
          ctsoko.setHorizontalAlignment(JTextField.RIGHT);
          ctsoko.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
              // Enter here checks the warehouse code and the logo path before moving to the
              // cancel/update group.
              if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0){
                grp = "G99";
                setGroup(grp);
              }
            }
          });
        ctsoko.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) {
                ctsoko.setBackground(new java.awt.Color(255,255,0));
                ctsoko.selectAll();
            }
            public void focusLost(java.awt.event.FocusEvent e) {
                ctsoko.setBackground(new java.awt.Color(255,255,255));
            }
        });
      }
      return ctsoko;
  }

    private JTextField getCtimage() {
        if (ctimage == null) {
          ctimage = new JTextField();
          ctimage.setBounds(20, 140, 334, 24);
          // Input methods are turned off so that keys typed into the path field go straight into
          // the text.
          ctimage.enableInputMethods(false);
          ctimage.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) {
              if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0){
                grp = "G99";
                setGroup(grp);
              }
            }
          });
        ctimage.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) {
                itemName = "ctimage";
                ctimage.setBackground(new java.awt.Color(255,255,0));
                ctimage.selectAll();
            }
            public void focusLost(java.awt.event.FocusEvent e) {
                ctimage.setBackground(new java.awt.Color(255,255,255));
                // When Enter started the check, itemName is already "enter", and the focus move to
                // the update button does not run chkimage again.
                if (itemName.equals("ctimage")){
                    chkimage();   //ﾁｪｯｸロジック
                }
            }
        });
      }
      return ctimage;
  }

    private JButton getBtn_image() {
        if (btn_image == null) {
          btn_image = new JButton();
          btn_image.setBounds(355, 140, 79, 24);
          btn_image.setText("参　照");
          // As a non-focusable button, a click leaves focus on the path field, so that field's
          // focusLost check does not run before the chooser opens.
          btn_image.setFocusable(false);
          btn_image.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(java.awt.event.ActionEvent e) {
              selimgname();
              ctimage.requestFocusInWindow();
          }
        });
      }
      return btn_image;
  }

    /**
     * Calling the getters here creates the buttons and fields lazily; chkRead then fills the
     * fields, so they must be created first.
     */
    private void setItem(JPanel jp){
         // 倉庫コード
        lbl_soko = new JLabel();
        lbl_soko.setBounds(20, 60, 80, 19);
        lbl_soko.setHorizontalAlignment(JLabel.LEFT);
        lbl_soko.setText("管理倉庫");
        // ﾛｺﾞ画像
        lbl_image = new JLabel();
        lbl_image.setBounds(20, 120, 299, 19);
        lbl_image.setHorizontalAlignment(JLabel.LEFT);
        lbl_image.setText("倉庫ロゴ");
        // エラーメッセージ
        lbl_msg = new JLabel();
        lbl_msg.setBounds(20, 265, 399, 19);
        lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック",java.awt.Font.BOLD,12));
        lbl_msg.setForeground(Color.red);
        lbl_msg.setText("");

        jp.add(lbl_soko);
        jp.add(lbl_image);
        jp.add(lbl_msg);
        jp.add(getEnd_btn() , null);
        jp.add(getCan_btn() , null);
        jp.add(getUpt_btn() , null);

        jp.add(getBtn_image() , null);

        jp.add(getCtsoko()     , null);
        jp.add(getCtimage()    , null);

        chkRead();
    }

    // 全項目制止
    private void lockAll(){

        end_btn.setEnabled(false);
        can_btn.setEnabled(false);
        upt_btn.setEnabled(false);

        ctsoko.setFocusable(false);
        ctimage.setFocusable(false);

        end_btn.setFocusable(false);
        can_btn.setFocusable(false);
        upt_btn.setFocusable(false);
        btn_image.setFocusable(false);
    }

    // 活性フォーカスグループ設定
    private void setGroup(String lnk_grp){
        lockAll();
        if (lnk_grp.equals("G01")){
            end_btn.setEnabled(true);

            ctsoko.setFocusable(true);
            ctimage.setFocusable(true);

            ctsoko.requestFocusInWindow();
        }
        if (lnk_grp.equals("G99")){
            can_btn.setEnabled(true);
            upt_btn.setEnabled(true);

            can_btn.setFocusable(true);
            upt_btn.setFocusable(true);

            upt_btn.requestFocusInWindow();
        }
    }

    // 各項目読込設定
    private void chkRead(){
        sv_soko  = GyomCommon.soko_name;
        sv_image = GyomCommon.soko_image;

        ctsoko.setText(sv_soko);
        ctimage.setText(sv_image);
    }

     //チェック結果が正常なら0、エラーならメッセージを表示して1を返す
    private int setRtnCode(ItemCheck lnkobj){
        int rtncode = 0;

        if (lnkobj.getRtncode() == 0){
            lbl_msg.setText("");
            rtncode = 0;
        }else{
            lbl_msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }
        return rtncode;
    }

    // 倉庫コード入力チェックロジック
    // 入力値がキャラクタの時・99を超える値は設定ミスのため1を返す。それ以外は0。
    private int chkSoko(){
        int wk_soko = 0;
        try{
            wk_soko = Integer.parseInt(ctsoko.getText());
            if (wk_soko > 99){
                lbl_msg.setText("倉庫コード設定ミス");
                return 1;
            }
        }catch(NumberFormatException e){
            lbl_msg.setText("倉庫コードに文字が指定されています。");
            return 1;
        }

        lbl_msg.setText("");
        return 0;
    }

    // 倉庫ロゴ画像チェックロジック
    private int chkimage(){

        // An empty path gives the required-input error; otherwise the text check runs first and
        // the file check second.
        if (ctimage.getText().length() != 0){

            // 文字チェック
            if (setRtnCode(itemCheck.checkStr100(ctimage.getText(),"倉庫ロゴ")) != 0){
                return 1;
            }

            // A relative path is resolved against the process working directory.
            File file = new File(ctimage.getText());

            // Only an existing regular file is accepted; the chooser lets the user pick directories
            // as well.
            if (!file.isFile()){
                // メッセージ
                itemCheck = new ItemCheck(1,"倉庫ロゴは存在しません。");
                setRtnCode(itemCheck);
                return 1;
            }

            itemCheck = new ItemCheck(0,"");
            setRtnCode(itemCheck);
            return 0;

        }else{
            // 必須入力
            itemCheck = new ItemCheck(1,"倉庫ロゴは必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
    }


    private int checkItem(){
        // Set before any check, so the focus requests below and the later move to G99 do not make
        // the path field's focusLost repeat chkimage.
        itemName = "enter";
        // 倉庫入力チェック
        if (chkSoko() != 0){
            ctsoko.requestFocusInWindow();
            return 1;
        }

        // ロゴ画像入力チェック
        if (chkimage() != 0){
            ctimage.requestFocusInWindow();
            return 1;
        }
        return 0;
    }


    // ファイル選択
    private void selimgname(){

        // The current text of the path field is passed to the chooser as its starting location.
        File fold = new File(ctimage.getText());

        final JFileChooser chooser = new JFileChooser(fold);
        // Directories can also be approved here, and such a choice is rejected later by the isFile
        // check in chkimage.
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        FileFilter filter1 = new FileNameExtensionFilter("ビットマップファイル(*.BMP)", "BMP");
        FileFilter filter2 = new FileNameExtensionFilter("GIF(*.GIF)", "GIF");
        FileFilter filter3 = new FileNameExtensionFilter("TIFF(*.TIFF)", "TIF","TIFF");
        FileFilter filter4 = new FileNameExtensionFilter("PNG(*.PNG)", "PNG");
        FileFilter filter5 = new FileNameExtensionFilter("ICO(*.ICO)", "ICO");
        FileFilter filter6 = new FileNameExtensionFilter("JPEG(*.JPG,*.JPEG,*.JPE,*.JFIF)", "JPG","JPEG","JPE","JFIF");
        // These filters are added alongside the chooser's default accept-all filter, so a user can
        // still pick files of any type.
        chooser.addChoosableFileFilter(filter1);
        chooser.addChoosableFileFilter(filter2);
        chooser.addChoosableFileFilter(filter3);
        chooser.addChoosableFileFilter(filter4);
        chooser.addChoosableFileFilter(filter5);
        chooser.addChoosableFileFilter(filter6);

          int returnVal = chooser.showDialog(null, "選択");

          try{
              if (returnVal == JFileChooser.APPROVE_OPTION) {
                  File file = chooser.getSelectedFile();
                  String name = file.toString();
                  // Backslashes become forward slashes, for example C:\logo\a.png is stored as
                  // C:/logo/a.png.
                  ctimage.setText(name.replace('\\', '/'));
                  File dir = chooser.getCurrentDirectory();
                  chooser.setCurrentDirectory(dir);
              }
          }catch (Exception e){
          }
    }

     //各項目入力データをstaticメンバ変数に設定し、定義ファイルに書き込む

    private void gyomData(){

        // The static GyomCommon fields are set before IniRead.createIni is called with the working
        // directory.
        GyomCommon.soko_name  = ctsoko.getText();
        GyomCommon.soko_image = ctimage.getText();
        // 定義ファイル書込
        String pathName = System.getProperty("user.dir");
        IniRead.createIni(pathName);
    }

}
