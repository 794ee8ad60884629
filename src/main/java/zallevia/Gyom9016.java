/*
 * Builds and runs a Swing panel for choosing three image files for the delivery note, the itemized
 * invoice and the purchase order, kept in the shared static fields of GyomCommon. getJp(JPanel,
 * JDialog) builds the components lazily, loads the saved paths and unlocks group G01. G01 enables
 * the three text fields, their browse buttons and the back button. Enter in a field validates all
 * three in order and, if they pass, switches to group G99, where only update or cancel can be
 * pressed. Update writes the paths back and calls IniRead.createIni; cancel reloads the saved
 * values; both return to G01.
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
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.ItemCheck;

/**
 * 帳票ロゴ・社名設定パネル
 *
 */
public class Gyom9016 {
	/* class変数定義 */
	protected JDialog jDialog = null;
	/**
	 * Current item group, either "G01" for editing or "G99" for update/cancel; setGroup reads it
	 * to decide which components are unlocked.
	 */
	private String grp = null;						// アイテムグループ
	/**
	 * Name of the text field that last gained focus, or "enter" while checkItem runs; focusLost
	 * checks a field only when this still holds its own name.
	 */
	private String itemName = null;					// アイテム名
	private JButton end_btn = null;					// 戻るボタン
	private JButton can_btn = null;					// 取消ボタン
	private JButton upt_btn = null;					// 更新ボタン
	private JButton btn_imgu1 = null;				// 画像（納品書）参照ボタン
	private JButton btn_imgu2 = null;				// 画像（請求明細書）参照ボタン
	private JButton btn_imgs1 = null;				// 画像（発注書）参照ボタン
	private JTextField ctimgu1 = null;				// テキスト（納品書）ロゴ・社名
	private JTextField ctimgu2 = null;				// テキスト（請求明細書）ロゴ・社名
	private JTextField ctimgs1 = null;				// テキスト（発注書）ロゴ・社名
	private JLabel lbl_imgu1 = null;				// ラベル（納品書）ロゴ・社名
	private JLabel lbl_imgu2 = null;				// ラベル（請求明細書）ロゴ・社名
	private JLabel lbl_imgs1 = null;				// ラベル（発注書）ロゴ・社名
	private JLabel lbl_msg = null;					// ラベル（エラーメッセージ）
	/**
	 * Values last copied from GyomCommon by chkRead and shown in the fields.
	 */
	private String sv_imgu1 = null;					// （納品書）ロゴ・社名退避用
	private String sv_imgu2 = null;					// （請求明細書）ロゴ・社名退避用
	private String sv_imgs1 = null;					// （発注書）ロゴ・社名退避用

	/**
	 * Holds the result of the last check; the chk methods replace it with new instances, so
	 * checkStr100 is called on whichever instance the previous check left.
	 */
	private ItemCheck itemCheck = new ItemCheck();

	/**
	 * 親クラスからの登録処理
	 *
	 *	・変数・パラメータの初期化
	 *	・アイテム類の登録
	 *	・アイテム類からの変数・パラメータ入力の抑止
	 *	・アイテムグループの設定（初期値）
	 *
	 * @param jpanel パネルオブジェクト
	 * @param jd ウィンドウオブジェクト（親クラスのオブジェクト）
	 * @return パネルオブジェクト
	 */
	public JPanel getJp(JPanel jpanel, JDialog jd) {
		// The dialog is stored even when an existing panel is passed in, so the back button hides
		// the latest dialog.
		jDialog = jd;
		// A non-null panel is returned as is, without building components or reloading values.
		if (jpanel == null) {
			jpanel = new JPanel();
			jpanel.setLayout(null);
			// Only the text fields are reset here; labels and buttons keep any earlier instances
			// together with their listeners.
			initClear();
			setItem(jpanel);
			// lockAll runs before setGroup, so each component starts disabled or unfocusable
			// before G01 unlocks its own set.
			lockAll();

			// G01 is the editing state; setGroup also moves focus to the delivery note field.
			grp = "G01";
			setGroup(grp);
		}
		return jpanel;
	}

	/**
	 * 親クラスからの実行
	 *
	 */
	public void getJp() {
		// Reloads the fields from GyomCommon so values written elsewhere show up, then returns to
		// editing; it uses the fields that getJp(JPanel, JDialog) built.
		chkRead();
		grp = "G01";
		setGroup(grp);
	}

	/**
	 * 戻るボタン
	 *
	 */
    private JButton getEnd_btn() {
        if (end_btn == null) {
        	end_btn = new JButton();
        	end_btn.setBounds(335, 10, 100, 30);
        	end_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        	end_btn.setText("戻　る");
            end_btn.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {

					// The dialog is only hidden, and the back button is enabled only in group G01.
					jDialog.setVisible(false);					// 非表示
                }
            });
        }
        return end_btn;
    }

    /**
     * 取消ボタン
     *
     */
    private JButton getCan_btn() {
        if (can_btn == null) {
          	can_btn = new JButton();
        	can_btn.setBounds(335, 285, 100, 30);
        	can_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        	can_btn.setText("取　消");
            can_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	// Any edits are dropped: the fields are refilled from GyomCommon, the last
                	// saved state.
                	clearItem();
                	chkRead();
                    grp = "G01";
                    setGroup(grp);
                }
            });
            // Enter on the focused cancel button does the same as clicking it.
            can_btn.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // Only Enter reacts; other keys are ignored.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    	clearItem();
                    	chkRead();
                        grp = "G01";
                        setGroup(grp);
                    }
                }
            });
            // Red text marks whichever of cancel or update has focus in group G99.
            can_btn.addFocusListener(new FocusAdapter() {
            	/**
                 * This method overrides java.awt.event.FocusListener.focusGained
                 * get focus methods.
                 */
            	@Override
            	public void focusGained(FocusEvent e) {
            		can_btn.setForeground(new Color(255, 0, 0));		// 文字色	赤
                }
            	/**
                 * This method overrides java.awt.event.FocusListener.focusLost
                 * lose focus methods.
                 */
            	@Override
            	public void focusLost(FocusEvent e) {
            		can_btn.setForeground(UIManager.getColor("Button.foreground"));	// 標準文字色
                }
            });
          }
          return can_btn;
    }


    /**
     * 更新ボタン
     *
     */
    private JButton getUpt_btn() {
        if (upt_btn == null) {
            upt_btn = new JButton();
            upt_btn.setBounds(175, 285, 100, 30);
            upt_btn.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
            upt_btn.setText("更　新");
            // Update can be pressed only in G99, which is reached only after checkItem returned 0,
            // and in G99 the fields cannot take focus, so the stored paths are the validated ones.
            upt_btn.addActionListener(new ActionListener(){
                @Override
                public void actionPerformed(ActionEvent e) {
                    //登録処理
                    gyomData();

                    // Reading back after gyomData shows the slash-converted paths, for example
                    // C:\logo\a.png shown as C:/logo/a.png.
                    chkRead();
                    grp = "G01";
                    setGroup(grp);
                }
            });
            // Enter on the focused update button saves exactly as a click does.
            upt_btn.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        //登録処理
                        gyomData();

                        chkRead();
                        grp = "G01";
                        setGroup(grp);
                    }
                }
            });
            // The focus color is the same as on the cancel button.
            upt_btn.addFocusListener(new FocusAdapter() {
            	/**
                 * This method overrides java.awt.event.FocusListener.focusGained
                 * get focus methods.
                 */
            	@Override
            	public void focusGained(FocusEvent e) {
            		upt_btn.setForeground(new Color(255, 0, 0));		// 文字色	赤
                }
            	/**
                 * This method overrides java.awt.event.FocusListener.focusLost
                 * lose focus methods.
                 */
            	@Override
            	public void focusLost(FocusEvent e) {
            		upt_btn.setForeground(UIManager.getColor("Button.foreground"));	// 標準文字色
                }
            });
        }
        return upt_btn;
    }


	/**
	 * ラベル（納品書）ロゴ・社名
	 *
	 */
    private JLabel getLblimgu1() {
        if (lbl_imgu1 == null) {
        	lbl_imgu1 = new JLabel();
        	lbl_imgu1.setBounds(20, 50, 299, 19);
        	lbl_imgu1.setHorizontalAlignment(SwingConstants.LEFT);
        	lbl_imgu1.setText("納品書ロゴ・社名");
        }
        return lbl_imgu1;
    }


    /**
     * テキスト（納品書）ロゴ・社名
     *
     */
    private JTextField getCtimgu1() {
        if (ctimgu1 == null) {
        	ctimgu1 = new JTextField();
        	// With the null layout, bounds place each control: the field ends at x=354 and its
        	// browse button starts at x=355 on the same row.
        	ctimgu1.setBounds(20, 70, 334, 24);
        	// Input methods are turned off for this field, so keys go into it directly as a file
        	// path.
        	ctimgu1.enableInputMethods(false);
            ctimgu1.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // checkItem checks all three fields, not just this one, and on failure
                        // puts focus on the first field that failed.
                        if (checkItem() == 0) {
                            // Switching to G99 makes all three fields unfocusable and moves focus
                            // to the update button.
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            ctimgu1.addFocusListener(new FocusAdapter() {
            	/**
                 * This method overrides java.awt.event.FocusListener.focusGained
                 * get focus methods.
                 */
            	@Override
            	public void focusGained(FocusEvent e) {
                    // Recording the name here is what lets focusLost run this field's own check.
                    itemName = "ctimgu1";							// アイテム名
                    ctimgu1.setBackground(new Color(255, 255, 0));	// 背景色	黄色
                    ctimgu1.selectAll();							// 文字列反転
                }
            	/**
                 * This method overrides java.awt.event.FocusListener.focusLost
                 * lose focus methods.
                 */
            	@Override
            	public void focusLost(FocusEvent e) {
            		ctimgu1.setBackground(new Color(255, 255, 255));	// 背景色	白色
            		// After checkItem sets itemName to "enter", the focus loss it causes does not
            		// check the field a second time and replace the message.
            		if (itemName.equals("ctimgu1")) {					// 現在ファンクション時のみ動作
            			chkimgu1();										// 入力チェック
                    }
                }
            });
        }
        return ctimgu1;
    }


    /**
     * ボタン（納品書）ロゴ・社名
     *
     */
    private JButton getBtn_imgu1() {
        if (btn_imgu1 == null) {
        	btn_imgu1 = new JButton();
        	btn_imgu1.setBounds(355, 70, 79, 24);
        	btn_imgu1.setText("参　照");
        	// Because the button cannot take focus, clicking it does not cause a focus loss, so
        	// the field's check does not run on the click.
        	btn_imgu1.setFocusable(false);
        	btn_imgu1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	// 1 selects the delivery note field in selimgname.
                	selimgname(1);
                	// Focus goes back to the field, which selects its text; the chosen path is
                	// checked when focus leaves the field or Enter is pressed.
                	ctimgu1.requestFocusInWindow();
                }
        	});
        }
        return btn_imgu1;
    }


	/**
	 * ラベル（請求明細書）ロゴ・社名
	 *
	 */
	private JLabel getLblimgu2() {
		if (lbl_imgu2 == null) {
			lbl_imgu2 = new JLabel();
			lbl_imgu2.setBounds(20, 120, 299, 24);
			lbl_imgu2.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_imgu2.setText("請求明細書ロゴ・社名");
        }
        return lbl_imgu2;
    }


    /**
     * テキスト（請求明細書）ロゴ・社名
     *
     */
    private JTextField getCtimgu2() {
        if (ctimgu2 == null) {
        	ctimgu2 = new JTextField();
        	ctimgu2.setBounds(20, 140, 334, 24);
        	ctimgu2.enableInputMethods(false);
            ctimgu2.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // The same Enter handling as the delivery note field: all three are
                        // checked before moving to G99.
                        if (checkItem() == 0) {
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            ctimgu2.addFocusListener(new FocusAdapter() {
            	/**
                 * This method overrides java.awt.event.FocusListener.focusGained
                 * get focus methods.
                 */
            	@Override
            	public void focusGained(FocusEvent e) {
            		itemName = "ctimgu2";								// アイテム名設定
                    ctimgu2.setBackground(new Color(255, 255, 0));		// 背景色	黄色
                    ctimgu2.selectAll();								// 文字列反転
                }
            	/**
                 * This method overrides java.awt.event.FocusListener.focusLost
                 * lose focus methods.
                 */
            	@Override
            	public void focusLost(FocusEvent e) {
            		ctimgu2.setBackground(new Color(255, 255, 255));	// 背景色	白色
            		// The check runs only when this field was the last one focused, as in the
            		// other two fields.
            		if (itemName.equals("ctimgu2")) {					// 現在ファンクション時のみ動作
            			chkimgu2();										// 入力チェック
                    }
                }
            });
        }
        return ctimgu2;
    }


    /**
     * ボタン（請求明細書）ロゴ・社名
     *
     */
    private JButton getBtn_imgu2() {
        if (btn_imgu2 == null) {
        	btn_imgu2 = new JButton();
        	btn_imgu2.setBounds(355, 140, 79, 24);
        	btn_imgu2.setText("参　照");
        	btn_imgu2.setFocusable(false);
        	btn_imgu2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// 2 selects the itemized invoice field in selimgname.
					selimgname(2);
					ctimgu2.requestFocusInWindow();
				}
			});
        }
        return btn_imgu2;
	}


	/**
	 * ラベル（発注書）ロゴ・社名
	 *
	 */
	private JLabel getLblimgs1() {
		if (lbl_imgs1 == null) {
			lbl_imgs1 = new JLabel();
			lbl_imgs1.setBounds(20, 190, 299, 24);
			lbl_imgs1.setHorizontalAlignment(SwingConstants.LEFT);
			lbl_imgs1.setText("発注書ロゴ・社名");
        }
        return lbl_imgs1;
    }


    /**
     * テキスト（発注書）ロゴ・社名
     *
     */
    private JTextField getCtimgs1() {
        if (ctimgs1 == null) {
        	ctimgs1 = new JTextField();
        	ctimgs1.setBounds(20, 210, 334, 24);
        	ctimgs1.enableInputMethods(false);
            ctimgs1.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // The same Enter handling; the purchase order field is checked last of the
                        // three.
                        if (checkItem() == 0) {
                            grp = "G99";
                            setGroup(grp);
                        }
                    }
                }
            });
            ctimgs1.addFocusListener(new FocusAdapter() {
            	/**
                 * This method overrides java.awt.event.FocusListener.focusGained
                 * get focus methods.
                 */
            	@Override
            	public void focusGained(FocusEvent e) {
            		itemName = "ctimgs1";								// アイテム名設定
                    ctimgs1.setBackground(new Color(255, 255, 0));		// 背景色	黄色
                    ctimgs1.selectAll();								// 文字列反転
                }
            	/**
                 * This method overrides java.awt.event.FocusListener.focusLost
                 * lose focus methods.
                 */
            	@Override
            	public void focusLost(FocusEvent e) {
            		ctimgs1.setBackground(new Color(255, 255, 255));	// 背景色	白色
            		// The check runs only when this field was the last one focused.
            		if (itemName.equals("ctimgs1")) {				// 現在ファンクション時のみ動作
            			chkimgs1();										// 入力チェック
                    }
                }
            });
        }
        return ctimgs1;
    }


    /**
     * ボタン（発注書）ロゴ・社名
     *
     */
    private JButton getBtn_imgs1() {
        if (btn_imgs1 == null) {
        	btn_imgs1 = new JButton();
        	btn_imgs1.setBounds(355, 210, 79, 24);
        	btn_imgs1.setText("参　照");
        	btn_imgs1.setFocusable(false);
        	btn_imgs1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// 3 selects the purchase order field in selimgname.
					selimgname(3);
					ctimgs1.requestFocusInWindow();
				}
			});
        }
        return btn_imgs1;
	}

	/**
	 * ラベル（エラーメッセージ）
	 *
	 */
    private JLabel getLblmsg() {
        if (lbl_msg == null) {
        	lbl_msg = new JLabel();
        	// Error messages from setRtnCode appear here; the label starts empty.
        	lbl_msg.setBounds(20, 265, 199, 19);
        	lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        	lbl_msg.setHorizontalAlignment(SwingConstants.LEFT);
        	lbl_msg.setForeground(Color.red);
        	lbl_msg.setText("");
        }
        return lbl_msg;
    }



	/**
	 * AP初期化 Method
	 *
	 *	画面側の変数.プロパティの初期化（使いまわし対応用）AP初期化時に
	 *
	 */
	private void initClear() {
		/* 画面側の変数 */
		ctimgu1 = null;
		// Setting these to null makes the getters create new fields on the next setItem.
		ctimgu2 = null;
		ctimgs1 = null;
	}


	/**
	 * アイテム登録
	 *
	 * @param jpanel パネルオブジェクト
	 */
	private void setItem(JPanel jpanel) {
		// ラベル（納品書）ロゴ・社名
		jpanel.add(getLblimgu1());
		// ラベル（請求明細書）ロゴ・社名
		jpanel.add(getLblimgu2());
		// ラベル（発注書）ロゴ・社名
		jpanel.add(getLblimgs1());
		// ラベル（エラーメッセージ）
		jpanel.add(getLblmsg());
		// 戻るボタン
		jpanel.add(getEnd_btn(), null);
		// 取消ボタン
		jpanel.add(getCan_btn(), null);
		// 更新ボタン
		jpanel.add(getUpt_btn(), null);
		// テキスト（納品書）ロゴ・社名
		jpanel.add(getCtimgu1(), null);
		// ボタン（納品書）ロゴ・社名（参照）
		jpanel.add(getBtn_imgu1(), null);
		// テキスト（請求明細書）ロゴ・社名
		jpanel.add(getCtimgu2(), null);
		// ボタン（請求明細書）ロゴ・社名（参照）
		jpanel.add(getBtn_imgu2(), null);
		// テキスト（発注書）ロゴ・社名
		jpanel.add(getCtimgs1(), null);
		// ボタン（発注書）ロゴ・社名（参照）
		jpanel.add(getBtn_imgs1(), null);

		// チェックデータ読み込み
		chkRead();
	}

	/**
	 * AP起動時のロック
	 *
	 */
	private void lockAll() {
		/* 戻るボタン */
		end_btn.setEnabled(false);
		/* 取消ボタン */
		can_btn.setEnabled(false);
		/* 更新ボタン */
		upt_btn.setEnabled(false);
		/* ボタン（納品書ロゴ・社名） */
		btn_imgu1.setEnabled(false);
		/* ボタン（請求明細書ロゴ・社名） */
		btn_imgu2.setEnabled(false);
		/* ボタン（発注書ロゴ・社名） */
		btn_imgs1.setEnabled(false);
		/* 各テキストのロック */
		ctimgu1.setFocusable(false);
		// Making the fields unfocusable is the lock for text fields; they stay enabled, so their
		// text still shows as normal.
		ctimgu2.setFocusable(false);
		ctimgs1.setFocusable(false);

		/* 各ボタンのフォーカスのロック */
        end_btn.setFocusable(false);
        can_btn.setFocusable(false);
        upt_btn.setFocusable(false);
	}

	/**
	 * グループロック
	 *
	 *	グループ毎にアイテムに対するアンロックを設定
	 *
	 * @param lnk_grp アイテムグループ
	 */
	private void setGroup(String lnk_grp) {
		// Each group starts from the fully locked state, so nothing unlocked by the previous group
		// stays unlocked.
		lockAll();
		/* [ファンクショングループの設定] */
		// ・納品書ロゴ・社名フィールドにフォーカス
		if (lnk_grp.equals("G01")) {
			// In G01 cancel and update stay disabled; there is nothing to confirm until Enter
			// passes checkItem.
			end_btn.setEnabled(true);
			btn_imgu1.setEnabled(true);
			btn_imgu2.setEnabled(true);
			btn_imgs1.setEnabled(true);
			ctimgu1.setFocusable(true);
			ctimgu2.setFocusable(true);
			ctimgs1.setFocusable(true);
			ctimgu1.requestFocusInWindow();
		}
		// ・更新・取消ボタンにフォーカス
		if (lnk_grp.equals("G99")) {
			// In G99 only cancel and update are usable; the fields and browse buttons stay locked
			// until one of them returns to G01.
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
		}
	}

	/**
	 * 各アイテムクリア Method
	 *
	 */
	private void clearItem() {
		// The fields are cleared before chkRead sets them again from GyomCommon.
		ctimgu1.setText("");
		ctimgu2.setText("");
		ctimgs1.setText("");
	}

	/**
	 * データ読み込み
	 *
	 * 		GyomCommonの該当変数の値を各テキストに設定する
	 *
	 */
	private void chkRead() {
		// ロゴ・社名（納品書）
		sv_imgu1 = GyomCommon.image_logu1;
		// ロゴ・社名（請求明細書）
		sv_imgu2 = GyomCommon.image_logu2;
		// ロゴ・社名（発注書）
		sv_imgs1 = GyomCommon.image_logs1;

		// A null value in GyomCommon leaves the field empty, because JTextField.setText treats
		// null as deleting the text.
		ctimgu1.setText(sv_imgu1);
		ctimgu2.setText(sv_imgu2);
		ctimgs1.setText(sv_imgs1);
	}

	/**
	 * エラーメッセージ表示
	 *
	 * 		itemCheckクラスの返却コードにより、エラーメッセージ表示
	 *
	 * @param lnkobj リンクさせたItemCheckクラスオブジェクト名
	 * @return　返却コード（0:正常 1:エラー）
	 */
	private int setRtnCode(ItemCheck lnkobj) {
		// Maps any nonzero code to 1; for example getRtncode() of 2 shows getErrmsg() and returns
		// 1.
		int rtncode = 0;
		// A zero code also clears the label, so a field that now passes removes an earlier error.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			// Only one message is shown at a time; each check overwrites the label.
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 納品書入力チェック
	 *
	 */
	private int chkimgu1() {
	    // 納品書ロゴチェック
		if (ctimgu1.getText().length() != 0) {
			// The checkStr100 result is checked before the file lookup, so the file system is only
			// checked for text that passes it.
			if (setRtnCode(itemCheck.checkStr100(ctimgu1.getText(), "納品書ロゴ")) != 0) {
				return 1;
			}
			// The text is used as a path relative to the working directory unless it is absolute.
			File file = new File(ctimgu1.getText());
			// isFile is false for a missing path and for a directory, so both give the "does not
			// exist" message.
			if (!(file.isFile())) {
				itemCheck = new ItemCheck(1, "納品書ロゴは存在しません。");
				setRtnCode(itemCheck);
				return 1;
			}
			// A passing check stores a zero result, which clears the message label.
			itemCheck = new ItemCheck(0, "");
		    setRtnCode(itemCheck);
		    return 0;
		}
		// An empty field always fails with the required message; only the text length is checked,
		// so a field holding only spaces goes on to the path checks.
		itemCheck = new ItemCheck(1, "納品書ロゴは必須入力です。");
	    setRtnCode(itemCheck);
	    return 1;
	}

	/**
	 * 請求明細書入力チェック
	 *
	 */
	private int chkimgu2() {
		//　請求明細書ロゴチェック
		if (ctimgu2.getText().length() != 0) {
			// The same order as chkimgu1: the checkStr100 result, then a regular file must exist
			// at the path.
			if (setRtnCode(itemCheck.checkStr100(ctimgu2.getText(), "請求明細書ロゴ")) != 0) {
				return 1;
			}
			File file = new File(ctimgu2.getText());
			if (!(file.isFile())) {
				itemCheck = new ItemCheck(1, "請求明細書ロゴは存在しません。");
				setRtnCode(itemCheck);
				return 1;
			}
		    itemCheck = new ItemCheck(0, "");
		    setRtnCode(itemCheck);
		    return 0;
		}
		itemCheck = new ItemCheck(1, "請求明細書ロゴは必須入力です。");
	    setRtnCode(itemCheck);
	    return 1;
	}

	/**
	 * 発注書入力チェック
	 *
	 */
	private int chkimgs1() {
		// 発注書ロゴチェック
		if (ctimgs1.getText().length() != 0) {
			// The same order of checks for the purchase order path.
			if (setRtnCode(itemCheck.checkStr100(ctimgs1.getText(), "発注書ロゴ")) != 0) {
				return 1;
			}
			File file = new File(ctimgs1.getText());
			if (!(file.isFile())) {
				itemCheck = new ItemCheck(1, "発注書ロゴは存在しません。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		itemCheck = new ItemCheck(1, "発注書ロゴは必須入力です。");
	    setRtnCode(itemCheck);
	    return 1;
	}

	/**
	 * 入力チェック
	 *
	 */
	private int checkItem() {
		// フォーカス喪失時の個別チェックを抑止
		itemName = "enter";

		// ロゴ・社名（納品書）　チェック
		if (chkimgu1() != 0) {
			// The checks stop at the first failure, so later fields are not checked and the label
			// shows only that field's message.
			ctimgu1.requestFocusInWindow();
			return 1;
		}
	    // ロゴ・社名（請求明細書）　チェック
		if (chkimgu2() != 0) {
			ctimgu2.requestFocusInWindow();
			return 1;
		}
	    // ロゴ・社名（発注書）　チェック
		if (chkimgs1() != 0) {
			ctimgs1.requestFocusInWindow();
			return 1;
		}
		// チェックＯＫ
		return 0;
	}

	/**
	 * ファイル名選択
	 * @param img_no 対象（1:納品書 2:請求明細書 3:発注書）
	 */
    //ロードダイアログ
    private void selimgname(int img_no){

    	// Stays null for an img_no outside 1 to 3; the chooser then opens at its default directory
    	// and no field is written.
    	File fold = null;
        final String BMP = "BMP";
        final String GIF = "GIF";
        final String JPG = "JPG";
        final String JPE = "JPE";
        final String JFIF = "JFIF";
        final String JPEG = "JPEG";
        final String TIF = "TIF";
        final String TIFF = "TIFF";
        final String PNG = "PNG";
        final String ICO = "ICO";

        // The current field text gives the start folder; per JFileChooser, a path that is not a
        // directory opens its parent instead.
        switch(img_no){
		case 1:
			fold = new File(ctimgu1.getText());

			break;

		case 2:
			fold = new File(ctimgu2.getText());
            break;

		case 3:
			fold = new File(ctimgs1.getText());
            break;
		}


        //ファイル選択モードのファイルチューザを生成
        JFileChooser chooser = new JFileChooser(fold);
        // Only files can be chosen, and the chosen file path is written to the field.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);


        // FileNameExtensionFilter compares extensions case-insensitively, so "BMP" also matches
        // logo.bmp.
        FileFilter filter1 = new FileNameExtensionFilter("ビットマップファイル(*.BMP)", BMP);
        FileFilter filter2 = new FileNameExtensionFilter("GIF(*.GIF)", GIF);
        FileFilter filter3 = new FileNameExtensionFilter("TIFF(*.TIFF)", TIF, TIFF);
        FileFilter filter4 = new FileNameExtensionFilter("PNG(*.PNG)", PNG);
        FileFilter filter5 = new FileNameExtensionFilter("ICO(*.ICO)", ICO);
        // One filter covers all four JPEG extensions; a file matches if it ends with any of them.
        FileFilter filter6 = new FileNameExtensionFilter("JPEG(*.JPG,*.JPEG,*.JPE,*.JFIF)", JPG, JPEG, JPE, JFIF);

        // The six filters are added to the chooser's list of choosable filters.
        chooser.addChoosableFileFilter(filter1);
        chooser.addChoosableFileFilter(filter2);
        chooser.addChoosableFileFilter(filter3);
        chooser.addChoosableFileFilter(filter4);
        chooser.addChoosableFileFilter(filter5);
        chooser.addChoosableFileFilter(filter6);

        //ダイアログ表示
        int returnVal = chooser.showDialog(null, "選択");
        // showDialog blocks until the chooser closes; APPROVE_OPTION is returned only when the
        // approve button labeled 選択 is used.
        try {
        	//承認ボタンが押された場合
        	if (returnVal == JFileChooser.APPROVE_OPTION) {
        		//====選択されたファイルの取得==
        		File file = chooser.getSelectedFile();

        		//ファイル名の取得
        		String name = file.toString();
				switch(img_no){
				case 1:
					// Backslashes become slashes, for example C:\img\logo.png is stored as
					// C:/img/logo.png, matching what gyomData saves.
					ctimgu1.setText(name.replace('\\', '/'));
					break;
				case 2:
					ctimgu2.setText(name.replace('\\', '/'));
					break;
				case 3:
					ctimgs1.setText(name.replace('\\', '/'));
					break;
				}
				//カレントディレクトリの取得
				File dir = chooser.getCurrentDirectory();
				//=====カレントディレクトリの設定====
				chooser.setCurrentDirectory(dir);
			}
		} catch (Exception e) {
		}
    }

    /**
     * Stores the three paths in GyomCommon with backslashes turned into slashes, then calls
     * IniRead.createIni with the working directory. Typed paths are normalized here as well as
     * chooser picks.
     */
    private void gyomData() {

			//パス取り出し
			GyomCommon.image_logu1 = ctimgu1.getText().replace('\\', '/');
			// The three fields are copied in the same order they are checked, and all three are
			// saved even if only one changed.
			GyomCommon.image_logu2 = ctimgu2.getText().replace('\\', '/');
			GyomCommon.image_logs1 = ctimgs1.getText().replace('\\', '/');

			// 現在のディレクトリを取得
	    	String pathName = System.getProperty("user.dir");
	    	// iniファイルを作成する
	    	IniRead.createIni(pathName);

    }
}
