/*
 * Builds a dialog holding a tab pane of seven settings panels, each panel supplied by its own
 * Gyom5Z11 to Gyom5Z17 object through getJp. The constructor applies the look and feel, sizes and
 * centres the window, adds the tab pane and then shows it. When another tab is selected, the
 * change listener calls the no-argument getJp of that tab's object. mode holds the index of the
 * selected tab.
 */
package mideren;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.SetLook;

public class Gyom5Z10 extends JDialog {
    private static final long serialVersionUID = 1L;

    public static JFrame  frame  = null;
    private  JDialog      dialog = null;
    private 	 Container c = null;
    private	 int mode = 0;
    private JTabbedPane    tp = null;

    /**
     * All stay null, so each getJp(jpN, dialog) call builds a new panel; the returned panels are
     * not stored back in these fields.
     */
    private JPanel jp1 = null;
    private JPanel jp2 = null;
    private JPanel jp3 = null;
    private JPanel jp4 = null;
    private JPanel jp5 = null;
    private JPanel jp6 = null;
    private JPanel jp7 = null;

    private GetWindowSize   size      = new GetWindowSize();

    /**
     * Created at field initialisation, before the constructor body, so they exist when getTp adds
     * their panels.
     */
    private Gyom5Z11        gyom5Z11  = new Gyom5Z11();
    private Gyom5Z12        gyom5Z12  = new Gyom5Z12();
    private Gyom5Z13        gyom5Z13  = new Gyom5Z13();
    private Gyom5Z14        gyom5Z14  = new Gyom5Z14();
    private Gyom5Z15        gyom5Z15  = new Gyom5Z15();
    private Gyom5Z16        gyom5Z16  = new Gyom5Z16();
    private Gyom5Z17        gyom5Z17  = new Gyom5Z17();

    public Gyom5Z10() {
        super();
    }

    public Gyom5Z10( JDialog f, String title, boolean modal ) {
        super( f, title, modal);
        // Set before getTp so every tab object receives this dialog as its owner.
        dialog = this;
        // Look&Feel設定
        SetLook setLook = new SetLook();
        setLook.setLook( GyomCommon.look_feel, GyomCommon.os_name );
        // 画面上調整
        size = new GetWindowSize();
        // calcSize returns width at index 0 and height at index 1, derived from the base size 470
        // by 520 for the current OS name.
        int[] dimension = size.calcSize( GyomCommon.os_name, 470, 520 );
        setSize( dimension[0], dimension[1] );
        setLocationRelativeTo(null);

        // 初期化
        mode = 0;
        c = getContentPane();
        c.setBackground(new Color(245, 245, 245));
        // With a null layout the tab pane is placed only by the bounds set in getTp.
        c.setLayout(null);
        c.add( getTp(), null);

        // Shown last, after all tabs are built; for a modal dialog this call blocks until the
        // dialog is hidden.
        setVisible( true );
    }


    private JTabbedPane getTp(){
        if (tp == null) {
            tp = new JTabbedPane();
            tp.setBounds(20, 17, 430, 460);
            tp.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
            tp.addTab("会社名称", null, gyom5Z11.getJp(jp1, dialog), null );
            tp.addTab("請求支払", null, gyom5Z12.getJp(jp2, dialog), null );
            tp.addTab("月次締日", null, gyom5Z13.getJp(jp3, dialog), null );
            tp.addTab("取引銀行", null, gyom5Z14.getJp(jp4, dialog), null );
            tp.addTab("消 費 税", null, gyom5Z15.getJp(jp5, dialog), null );
            tp.addTab("数値項目", null, gyom5Z16.getJp(jp6, dialog), null );
            tp.addTab("在庫評価", null, gyom5Z17.getJp(jp7, dialog), null );
            tp.addChangeListener(new ChangeListener(){
                public void stateChanged(ChangeEvent e) {
                    // paneにフォーカスの当たり数をセット
                    mode = tp.getSelectedIndex();
                    switch( mode ) {
                        case 0 :
                            gyom5Z11.getJp( );
                            break;
                        case 1 :
                            gyom5Z12.getJp( );
                            break;
                        case 2 :
                            gyom5Z13.getJp( );
                            break;
                        case 3 :
                            gyom5Z14.getJp( );
                            break;
                        case 4 :
                            gyom5Z15.getJp( );
                            break;
                        case 5 :
                            gyom5Z16.getJp( );
                            break;
                        case 6 :
                            gyom5Z17.getJp( );
                            break;
                    }
                }
            });
            // The tab pane itself takes no keyboard focus, leaving focus with the controls inside
            // the panels.
            tp.setFocusable( false );
        }
        return tp;
    }

}
