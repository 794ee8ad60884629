/*
 * A Swing dialog that adds, modifies or deletes one warehouse master (soknam) row, chosen by the
 * mode string "add", "mdy" or "del" given to the constructor. The constructor builds a null-layout
 * form, fills it from the row for the passed code, then calls setGroup with a group code that
 * decides which fields can take focus and which buttons work: G01 add, G02 modify, G98 delete, G99
 * confirm. Focus-lost handlers check one field and put any error on lbl_msg. Enter runs checkItem
 * over the whole form and, when it passes, moves to G99. There the update button runs insertData,
 * updateData or deleteData in a transaction on the shared CnPostgres connection, then closes the
 * dialog. The field grp carries the current group between handlers, and itemName records the field
 * being edited.
 */
package mideren;

import connect.CnPostgres;

import database.DbJhzanb;
import database.DbRuiskb;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 *      倉庫マスタ台帳登録／更新
 *
 */
public class Gyom5611 extends JDialog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed as the caller name to every database, commit and log call in this class.
	 */
	private String		prgname			= "Gyom5611";
	
	private Container	c				= null;
	/**
	 * Kept as a field so the catch block in chkDataNoExist can log the exact query that failed.
	 */
	private String		sqlQuery		= null;
	/**
	 * Current screen group (G01, G02, G98 or G99); cancelRtn reads it to decide where to go back
	 * to.
	 */
	private String		grp				= null;
	/**
	 * Name of the field that last gained focus. checkItem sets it to "enter" so that a field
	 * losing focus during an Enter check does not rerun its own check and overwrite lbl_msg.
	 */
	private String		itemName		= null;
	/**
	 * Set once in the constructor and never changed, so the mode branches in updateRtn, cancelRtn
	 * and checkSoknam stay consistent for the dialog's life.
	 */
	private String		mstrMode		= null;
	/**
	 * Warehouse code read into the form by setItem; when no row matches, the fields stay empty.
	 */
	private int			mintCode		= 0;
	
	private JButton		end_btn			= null;
	private JButton		can_btn			= null;
	private JButton		upt_btn			= null;
	
	private JTextField	skcode			= null;
	private JTextField	skname			= null;
	private JComboBox<String>	skkeisyo		= null;
	private JTextField	skryk			= null;
	private JTextField	skpost			= null;
	private JTextField	skaddr1			= null;
	private JTextField	skaddr2			= null;
	private JTextField	sktel			= null;
	private JTextField	skfax			= null;
	
	private JLabel		lbl_code		= null;
	private JLabel		lbl_name		= null;
	private JLabel		lbl_keisyo		= null;
	private JLabel		lbl_ryk			= null;
	private JLabel		lbl_post		= null;
	private JLabel		lbl_addr1		= null;
	private JLabel		lbl_addr2		= null;
	private JLabel		lbl_tel			= null;
	private JLabel		lbl_fax			= null;
	
	private JLabel		lbl_msg			= null;
	
	/**
	 * One DbSoknam is created per read or write and closed in that method's finally block; the
	 * field only holds the latest one.
	 */
	private DbSoknam	dbSoknam		;
	private DbRuiskb	dbRuiskb		;
	private DbJhzanb	dbJhzanb		;
	
	private ResultSet	dtSoknam		;
	private ResultSet	dtRuiskb		;
	private ResultSet	dtJhzanb		;
	
	private GetItem			getItem		= new GetItem();
	/**
	 * Reassigned by every check. Methods such as checkIntPls6 return an ItemCheck whose return
	 * code and message setRtnCode reads.
	 */
	private ItemCheck		itemCheck	= new ItemCheck();
	private GetWindowSize	size		= new GetWindowSize();
	private LogWrite		logWrite	= new LogWrite();
	

	/**
	 * Order matters here. initClear nulls the field references so the lazy getters build fresh
	 * components, and setItem must run before setGroup because setGroup touches every field.
	 * lnkMode must be add, mdy or del, otherwise grp is still null when setGroup is called. When
	 * modal is true, setVisible blocks until the dialog is disposed.
	 */
	public Gyom5611(JDialog f, String title, boolean modal, String lnkMode, int lnkCode) {
		super(f, title, modal);
		
		this.mstrMode = lnkMode;
		this.mintCode = lnkCode;
		
		// look and feel
		SetLook setLook = new SetLook();
		// Applies the look and feel named in the shared GyomCommon settings before any component
		// is built, so every component created below picks it up.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		
		size = new GetWindowSize();
		// calcSize adjusts the base 510 by 340 size for the running OS; the array holds width then
		// height, as setSize uses it.
		int[] dimension = size.calcSize(GyomCommon.os_name, 510, 340);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null);
		
		// パネル配置
		c = getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// With a null layout, each component is placed only by its own setBounds call in its
		// getter.
		c.setLayout(null);
		
		
		// 項目初期化
		initClear();
		itemName = "";
		setItem();
		// The mode picks the starting group: add opens at the code field, mdy at the name field,
		// and del goes straight to the checked delete view.
		if ( mstrMode.equals("add") ) { grp = "G01"; }	// 追加 G01 項目クリア
		if ( mstrMode.equals("mdy") ) { grp = "G02"; }	// 変更 G02 項目クリア
		if ( mstrMode.equals("del") ) { grp = "G98"; }	// 削除 G98 項目クリア
		setGroup(grp);
		
		setVisible(true);
		
	}
	
	
	/* ************************** */
	/* ＊＊＊ Getメソッド ＊＊＊ */
	/* ************************** */
	
	// 戻るボタン
	private JButton getEnd_btn() {
		// Each get method builds its component on the first call and returns the same instance
		// after that, so setItem's single call creates it.
		if ( end_btn == null ) {
			end_btn = new JButton();
			end_btn.setBounds(390, 5, 100, 30);
			end_btn.setText("戻　る");
			end_btn.setFocusable(false);
			end_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// 終了処理 処理を抜ける
					setVisible(false);
					// Leaves without saving; anything typed and not yet updated is dropped.
					dispose();
					
				}
			});
			
		}
		return end_btn;
	}
	
	
	// ｺｰﾄﾞラベル
	private JLabel getLblcode() {
		if ( lbl_code == null ) {
			lbl_code = new JLabel();
			lbl_code.setBounds(20, 40, 79, 24);
			lbl_code.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_code.setBackground(new Color(230, 230, 230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.BLACK));
			lbl_code.setText("コード");
			
		}
		return lbl_code;
	}
	
	// ｺｰﾄﾞ
	private JTextField getSkcode() {
		if ( skcode == null ) {
			skcode = new JTextField();
			skcode.setBounds(100, 40, 69, 24);
			// Turns the input method off so the numeric code field takes direct keyboard input
			// only.
			skcode.enableInputMethods(false);
			skcode.setHorizontalAlignment(SwingConstants.RIGHT);
			skcode.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter checks the whole form, not just this field. Only a full pass moves to
					// G99, which locks the fields and enables the update button.
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skcode.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					// Marks this field as the one being edited, so the focus-lost check below runs
					// only if focus leaves by a normal move.
					itemName = "skcode";
					// Yellow marks the focused field; focusLost restores white.
					skcode.setBackground(new Color(255, 255, 0));
					skcode.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skcode.setBackground(new Color(255, 255, 255));
					// Skipped when checkItem has set itemName to "enter", because checkItem has
					// already run this check.
					if ( itemName.equals("skcode") ) {
						chkCode();
					}
					
				}
				
			});
			
		}
		return skcode;
	}
	
	
	// 倉庫名ラベル
	private JLabel getLblname() {
		if ( lbl_name == null ) {
			lbl_name = new JLabel();
			lbl_name.setBounds(20, 65, 79, 24);
			lbl_name.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_name.setBackground(new Color(230, 230, 230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.BLACK));
			lbl_name.setText("倉庫名");
			
		}
		return lbl_name;
	}
	
	// 名称
	private JTextField getSkname() {
		if ( skname == null ) {
			skname = new JTextField();
			skname.setBounds(100, 65, 249, 24);
			skname.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skname.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skname";
					skname.setBackground(new Color(255, 255, 0));
					skname.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skname.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skname") ) {
						chkName();
					}
					
				}
				
			});
			
		}
		return skname;
	}
	
	
	// 敬称ラベル
	private JLabel getLblkeisyo() {
		if ( lbl_keisyo == null ) {
			lbl_keisyo = new JLabel();
			lbl_keisyo.setBounds(350, 65, 79, 24);
			lbl_keisyo.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_keisyo.setBackground(new Color(230, 230, 230));
			lbl_keisyo.setOpaque(true);
			lbl_keisyo.setBorder(new LineBorder(Color.BLACK));
			lbl_keisyo.setText("敬称");
			
		}
		return lbl_keisyo;
	}
	
	// 敬称
	private JComboBox<String> getSkkeisyo() {
		if ( skkeisyo == null ) {
			skkeisyo = new JComboBox<String>();
			skkeisyo.setBounds(430, 65, 59, 24);
			skkeisyo.setBackground(new Color(255, 255, 255));
			// Blank first entry lets "no honorific" be chosen; index 0 is what clearItem restores.
			skkeisyo.addItem(" ");
			skkeisyo.addItem("御中");
			skkeisyo.addItem("様");
			skkeisyo.addItem("殿");
			skkeisyo.setSelectedIndex(0);
			skkeisyo.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			// No selectAll here because a combo box has no text to select; only the highlight
			// changes.
			skkeisyo.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skkeisyo";
					skkeisyo.setBackground(new Color(255, 255, 0));
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skkeisyo.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skkeisyo") ) {
						chkKeisyo();
					}
					
				}
				
			});
			
		}
		return skkeisyo;
	}
	
	
	// 略称ラベル
	private JLabel getLblryk() {
		if ( lbl_ryk == null ) {
			lbl_ryk = new JLabel();
			lbl_ryk.setBounds(20, 90, 79, 24);
			lbl_ryk.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_ryk.setBackground(new Color(230, 230, 230));
			lbl_ryk.setOpaque(true);
			lbl_ryk.setBorder(new LineBorder(Color.BLACK));
			lbl_ryk.setText("略　名");
			
		}
		return lbl_ryk;
	}
	
	// 略称
	private JTextField getSkryk() {
		if ( skryk == null ) {
			skryk = new JTextField();
			skryk.setBounds(100, 90, 69, 24);
			skryk.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skryk.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skryk";
					skryk.setBackground(new Color(255, 255, 0));
					skryk.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skryk.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skryk") ) {
						chkRyk();
					}
					
				}
				
			});
			
		}
		return skryk;
	}
	
	
	// 郵便番号ラベル
	private JLabel getLblpost() {
		if ( lbl_post == null ) {
			lbl_post = new JLabel();
			lbl_post.setBounds(20, 115, 79, 24);
			lbl_post.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_post.setBackground(new Color(230, 230, 230));
			lbl_post.setOpaque(true);
			lbl_post.setBorder(new LineBorder(Color.BLACK));
			lbl_post.setText("郵便番号");
			
		}
		return lbl_post;
	}
	
	// 郵便番号
	private JTextField getSkpost() {
		if ( skpost == null ) {
			skpost = new JTextField();
			skpost.setBounds(100, 115, 69, 24);
			// Postal code, phone and fax fields also turn the input method off, since their checks
			// expect half-width characters.
			skpost.enableInputMethods(false);
			skpost.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skpost.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skpost";
					skpost.setBackground(new Color(255, 255, 0));
					skpost.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skpost.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skpost") ) {
						chkZip();
					}
					
				}
				
			});
			
		}
		return skpost;
	}
	
	
	// 住所１ラベル
	private JLabel getLbladdr1() {
		if ( lbl_addr1 == null ) {
			lbl_addr1 = new JLabel();
			lbl_addr1.setBounds(20, 140, 79, 24);
			lbl_addr1.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr1.setBackground(new Color(230, 230, 230));
			lbl_addr1.setOpaque(true);
			lbl_addr1.setBorder(new LineBorder(Color.BLACK));
			lbl_addr1.setText("住所１");
			
		}
		return lbl_addr1;
	}
	
	// 住所１
	private JTextField getSkaddr1() {
		if ( skaddr1 == null ) {
			skaddr1 = new JTextField();
			skaddr1.setBounds(100, 140, 249, 24);
			skaddr1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skaddr1.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skaddr1";
					skaddr1.setBackground(new Color(255, 255, 0));
					skaddr1.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skaddr1.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skaddr1") ) {
						chkAddr1();
					}
					
				}
				
			});
			
		}
		return skaddr1;
	}
	
	
	// 住所２ラベル
	private JLabel getLbladdr2() {
		if ( lbl_addr2 == null ) {
			lbl_addr2 = new JLabel();
			lbl_addr2.setBounds(20, 165, 79, 24);
			lbl_addr2.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_addr2.setBackground(new Color(230, 230, 230));
			lbl_addr2.setOpaque(true);
			lbl_addr2.setBorder(new LineBorder(Color.BLACK));
			lbl_addr2.setText("住所２");
			
		}
		return lbl_addr2;
	}
	
	// 住所２
	private JTextField getSkaddr2() {
		if ( skaddr2 == null ) {
			skaddr2 = new JTextField();
			skaddr2.setBounds(100, 165, 249, 24);
			skaddr2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skaddr2.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skaddr2";
					skaddr2.setBackground(new Color(255, 255, 0));
					skaddr2.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skaddr2.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skaddr2") ) {
						chkAddr2();
					}
					
				}
				
			});
			
		}
		return skaddr2;
	}
	
	
	// 電話番号ラベル
	private JLabel getLbltel() {
		if ( lbl_tel == null ) {
			lbl_tel = new JLabel();
			lbl_tel.setBounds(20, 190, 79, 24);
			lbl_tel.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tel.setBackground(new Color(230, 230, 230));
			lbl_tel.setOpaque(true);
			lbl_tel.setBorder(new LineBorder(Color.BLACK));
			lbl_tel.setText("電話番号");
			
		}
		return lbl_tel;
	}
	
	// 電話番号
	private JTextField getSktel() {
		if ( sktel == null ) {
			sktel = new JTextField();
			sktel.setBounds(100, 190, 109, 24);
			sktel.enableInputMethods(false);
			sktel.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			sktel.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "sktel";
					sktel.setBackground(new Color(255, 255, 0));
					sktel.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					sktel.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("sktel") ) {
						chkTel();
					}
					
				}
				
			});
			
		}
		return sktel;
	}
	
	
	
	// ＦＡＸ番号ラベル
	private JLabel getLblfax() {
		if ( lbl_fax == null ) {
			lbl_fax = new JLabel();
			lbl_fax.setBounds(20, 215, 79, 24);
			lbl_fax.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_fax.setBackground(new Color(230, 230, 230));
			lbl_fax.setOpaque(true);
			lbl_fax.setBorder(new LineBorder(Color.BLACK));
			lbl_fax.setText("ＦＡＸ番号");
			
		}
		return lbl_fax;
	}
	
	// ＦＡＸ番号
	private JTextField getSkfax() {
		if ( skfax == null ) {
			skfax = new JTextField();
			skfax.setBounds(100, 215, 109, 24);
			skfax.enableInputMethods(false);
			skfax.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							grp = "G99";
							setGroup(grp);
						}
						
					}
					
				}
				
			});
			skfax.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName = "skfax";
					skfax.setBackground(new Color(255, 255, 0));
					skfax.selectAll();
					
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					skfax.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("skfax") ) {
						chkFax();
					}
					
				}
				
			});
			
		}
		return skfax;
	}
	
	
	
	// メッセージラベル
	private JLabel getLblmsg() {
		if ( lbl_msg == null ) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 240, 399, 19);
			// Bold red text in a fixed font; setRtnCode is the only writer apart from cancelRtn
			// clearing it.
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
			
		}
		return lbl_msg;
	}
	
	
	// 取消ボタン
	private JButton getCan_btn() {
		if ( can_btn == null ) {
			can_btn = new JButton();
			can_btn.setBounds(390, 260, 100, 30);
			can_btn.setText("取　消");
			
			// By keyboard, cancel runs checkItem first and cancels only if the form passes, while
			// a mouse click below cancels at once.
			can_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						if ( checkItem() == 0 ) {
							itemName = "btncan";
							cancelRtn(grp);
						}
						
					}
					
				}
				
			});
			can_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					// cancelRtn gets the current group and decides from it and the mode where to
					// return.
					cancelRtn(grp);
					
				}
			});
			can_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					// Red text shows which button has keyboard focus; focusLost restores the
					// look-and-feel default colour.
					can_btn.setForeground(new Color(255, 0, 0));

				}
				public void focusLost(java.awt.event.FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
					
				}
				
			});
			
		}
		return can_btn;
	}
	
	// 更新ボタン
	private JButton getUpt_btn() {
		if ( upt_btn == null ) {
			upt_btn = new JButton();
			upt_btn.setBounds(230, 260, 100, 30);
			upt_btn.setText("更　新");
			
			// This handler runs no checkItem of its own. The button is only enabled in G98 and
			// G99, which are reached after chkCode or checkItem passed.
			upt_btn.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
						itemName = "btnupt";
						updateRtn();
						
						// 終了処理 処理を抜ける
						setVisible(false);
						dispose();
						
					}
					
				}
				
			});
			upt_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					
					// 終了処理 処理を抜ける
					setVisible(false);
					dispose();
					
				}
			});
			upt_btn.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(new Color(255, 0, 0));

				}
				public void focusLost(java.awt.event.FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
					
				}
				
			});
		}
		return upt_btn;
	}
	
	
	
	/* ************************** */
	/* ＊＊＊ その他メソッド ＊＊＊ */
	/* ************************** */
	
	// 項目初期化
	private void initClear() {
		// Nulls only the input fields so their getters rebuild them; labels and buttons keep any
		// instances they already have.
		this.skcode		= null;
		this.skname		= null;
		this.skkeisyo	= null;
		this.skryk		= null;
		this.skpost		= null;
		this.skaddr1	= null;
		this.skaddr2	= null;
		this.sktel		= null;
		this.skfax		= null;
	}
	
	// 項目配置
	private void setItem() {
		// All components are added first, and then readSoknam fills the fields. setDisplay writes
		// into these text fields, so the read must come after they exist.
		c.add(getLblcode(), null);
		c.add(getLblname(), null);
		c.add(getLblkeisyo(), null);
		c.add(getLblryk(), null);
		c.add(getLblpost(), null);
		c.add(getLbladdr1(), null);
		c.add(getLbladdr2(), null);
		c.add(getLbltel(), null);
		c.add(getLblfax(), null);
		c.add(getLblmsg(), null);
		c.add(getEnd_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);
		
		c.add(getSkcode(), null);
		c.add(getSkname(), null);
		c.add(getSkkeisyo(), null);
		c.add(getSkryk(), null);
		c.add(getSkpost(), null);
		c.add(getSkaddr1(), null);
		c.add(getSkaddr2(), null);
		c.add(getSktel(), null);
		c.add(getSkfax(), null);
		
		// 修正データ読込
		readSoknam(mintCode);
		
	}
	
	// 項目クリア
	private void clearItem() {
		// setText(null) leaves the field empty, so the later getText().length() checks see 0.
		skcode.setText(null);
		skname.setText(null);
		skkeisyo.setSelectedIndex(0);
		skryk.setText(null);
		skpost.setText(null);
		skaddr1.setText(null);
		skaddr2.setText(null);
		sktel.setText(null);
		skfax.setText(null);
		
		
	}
	
	// 全項目ロック
	private void lockAll() {
		// Text fields are made unfocusable rather than disabled, so their values stay readable but
		// cannot be edited. The combo box is disabled as well because a mouse click could still
		// change it.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);
		
		skcode.setFocusable(false);
		skname.setFocusable(false);
		skkeisyo.setFocusable(false);
		skryk.setFocusable(false);
		skpost.setFocusable(false);
		skaddr1.setFocusable(false);
		skaddr2.setFocusable(false);
		sktel.setFocusable(false);
		skfax.setFocusable(false);
		
		skkeisyo.setEnabled(false);
		
	}
	
	// グループ設定
	private void setGroup(String lnk_grp) {
		// Every group starts from the fully locked state and unlocks only what it needs. The ifs
		// match distinct strings, so at most one branch acts.
		lockAll();
		
		if ( lnk_grp.equals("G01") ) { // 追加
			end_btn.setEnabled(true);
			
			skcode.setFocusable(true);
			skname.setFocusable(true);
			skkeisyo.setFocusable(true);
			skryk.setFocusable(true);
			skpost.setFocusable(true);
			skaddr1.setFocusable(true);
			skaddr2.setFocusable(true);
			sktel.setFocusable(true);
			skfax.setFocusable(true);
			
			skkeisyo.setEnabled(true);
			
			skcode.requestFocusInWindow();	// フォーカスセット
			
		}
		
		// The code field stays unfocusable in modify mode, so the key of the loaded row cannot be
		// changed.
		if ( lnk_grp.equals("G02") ) { // 変更
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			
			// Cancel can still be clicked with the mouse but is skipped by keyboard focus; lockAll
			// never resets button focusability.
			can_btn.setFocusable(false);
			skname.setFocusable(true);
			skkeisyo.setFocusable(true);
			skryk.setFocusable(true);
			skpost.setFocusable(true);
			skaddr1.setFocusable(true);
			skaddr2.setFocusable(true);
			sktel.setFocusable(true);
			skfax.setFocusable(true);
			
			skkeisyo.setEnabled(true);
			
			skname.requestFocusInWindow();	// フォーカスセット
			
		}
		
		if ( lnk_grp.equals("G98") ) { // 削除
			// In delete mode chkCode rereads the row and runs the reference check. On failure only
			// Return is enabled and lbl_msg gives the reason; an empty code, when no row was
			// loaded, fails as a required field.
			if ( chkCode() != 0 ) {
				end_btn.setEnabled(true);
				return;
				
			} else {
				end_btn.setEnabled(true);
				can_btn.setEnabled(true);
				upt_btn.setEnabled(true);
				upt_btn.requestFocusInWindow();	// フォーカスセット
				
			}
			
		}
		
		// Return stays disabled here, so from the confirm state the user can only update or
		// cancel.
		if ( lnk_grp.equals("G99") ) { // 更新区分
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			
			upt_btn.requestFocusInWindow();	// フォーカスセット
			
		}
		
	}
	
	// 取消処理
	private void cancelRtn(String lnk_grp) {
		// Clearing the message first means a stale error does not stay on screen after going back.
		lbl_msg.setText("");
		
		if ( lnk_grp.equals("G01") ) { // 追加
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
			
		}
		
		if ( lnk_grp.equals("G02") ) { // 変更
			// Rereads the stored row by the code on screen, discarding any edits. skcode was
			// filled by readSoknam and cannot be edited in G02, so it holds the loaded code.
			readSoknam(Integer.parseInt(skcode.getText()));
			grp = "G02";
			setGroup(grp);
			return;
			
		}
		
		if ( lnk_grp.equals("G98") ) { // 削除
			grp = "G98";
			setGroup(grp);
			
			return;
		}
		
		// From confirm: del clears the form and opens the add group, add returns to G01 keeping
		// what was typed, and mdy returns to G02 keeping the edits.
		if ( lnk_grp.equals("G99") ) { // 更新区分
			// 更新modeの時
			if ( mstrMode.equals("del") ) {	// 削除時
				clearItem();
				grp = "G01";
				setGroup(grp);
				
			} else if ( mstrMode.equals("add") ) {	// 追加時
				grp = "G01";
				setGroup(grp);
				
			} else {	// 修正時
				grp = "G02";
				setGroup(grp);
				
			}
			
			return;
			
		}
		
	}
	
	// 更新処理
	private void updateRtn() {
		// 更新modeの時
		if ( mstrMode.equals("add") ) {	// 追加時
			insertData();
			clearItem();
			grp = "G01";
			setGroup(grp);
			
		}
		
		if ( mstrMode.equals("mdy") ) {	// 修正時
			updateData();
			clearItem();
			grp = "G01";
			setGroup(grp);
			
		}
		
		if ( mstrMode.equals("del") ) {	// 削除時
			deleteData();
			clearItem();
			grp = "G01";
			setGroup(grp);
			
		}
		
	}
	
	
	/* **************************** */
	/*   検索後・表示更新メソッド   */
	/* **************************** */
	
	// 倉庫マスタを読込み
	private boolean readSoknam(int pintSokcd) {
		
		// A null result is treated as no row and leaves the fields as they are. The finally block
		// closes the connection object on every path, and the method returns true on every path.
		try {
			dbSoknam	= new DbSoknam();
			dtSoknam	= null;
			
			dtSoknam = dbSoknam.readRandom_code(pintSokcd, prgname);
			if  ( dtSoknam != null ) {
				setDisplay(dtSoknam);
				
			}
			
		} catch ( SQLException e ) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,
							  msg,
							  e.getStackTrace(),
							  e.getClass().getName(),
							  e.getMessage(),
							  "");
			e.printStackTrace();
			return true;
			
		} finally {
			dbSoknam.closeDB(prgname);
			
		}
		
		return true;
	}
	
	// 戻り値設定
	private int setRtnCode(ItemCheck lnkobj) {
		// Maps the ItemCheck to 0 for pass and 1 for fail, and sets lbl_msg to its message or
		// clears it. lbl_msg therefore always shows the result of the latest check.
		int rtncode = 0;
		
		if ( lnkobj.getRtncode() == 0 ) {
			lbl_msg.setText("");
			rtncode = 0;
			
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		
		return rtncode;
	}
	
	// ｺｰﾄﾞチェック
	private int chkCode() {
		//      Insert : NULLチェックあり、重複NG
		//      Delete : NULLチェックあり、重複OK
		if ( skcode.getText().length() != 0 ) {
			// 半角数字 nn チェック
			if ( setRtnCode(itemCheck.checkIntPls6(skcode.getText(), "倉庫コード")) != 0 ) {
				// The format check runs first; only after it passes is Integer.parseInt below
				// reached, so non-numeric text never gets to parseInt.
				return 1;
			}
			
			// 倉庫マスタチェック
			if (! checkSoknam(Integer.parseInt(skcode.getText())) ) {
				return 1;
			}
			
		} else {
			itemCheck = new ItemCheck(1, "倉庫コードは必須入力です。");
			// 戻り値設定
			setRtnCode(itemCheck);
			
			return 1;
		}
		
		// A pass result is set here so lbl_msg is cleared once every branch above has passed.
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
		
	}
	
	// 倉庫マスタチェック
	private boolean checkSoknam(int pintSokcd) {
		
		// The outcome depends on mstrMode. In add mode an existing code is rejected. In mdy and
		// del mode a missing code is rejected, and a found row is copied into the fields. In del
		// mode the code is also rejected while other data still refers to it. Each rejection
		// returns false after setRtnCode has put the message on lbl_msg. A database error is
		// logged and returns false too.
		try {
			dbSoknam	= new DbSoknam();
			dtSoknam	= null;
			
			dtSoknam = dbSoknam.readRandom_code(pintSokcd, prgname);
			if  ( dtSoknam != null ) {
				// Insertの場合
				if ( mstrMode.equals("add") ) {
					itemCheck = new ItemCheck(1, "倉庫コード登録済。");
					// 戻り値設定
					setRtnCode(itemCheck);
					
					return false;
					
				// Updateの場合	
				} else {
					// 倉庫マスタ表示
					setDisplay(dtSoknam);
					
					// 削除mode時、取引データ・受注データ存在チェック
					if ( mstrMode.equals("del") ) {
						if ( chkDataNoExist() != 0 ) {
							itemCheck = new ItemCheck(1, "取引データ・受注データが存在します。");
							// 戻り値設定
							setRtnCode(itemCheck);
							
							return false;
							
						}
						
					}
					
				}
				
			} else {
				// 変更or削除の場合
				if ( (mstrMode.equals("mdy")) || (mstrMode.equals("del")) ) {
					itemCheck = new ItemCheck(1, "倉庫コード未登録。");
					// 戻り値設定
					setRtnCode(itemCheck);
					
					return false;
					
				}
				
			}
			
		} catch ( SQLException e ) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,
							  msg,
							  e.getStackTrace(),
							  e.getClass().getName(),
							  e.getMessage(),
							  "");
			e.printStackTrace();
			itemCheck = new ItemCheck(1, msg);
			setRtnCode(itemCheck);
			return false;
			
		} finally {
			dbSoknam.closeDB(prgname);
			
		}
		
		return true;
	}
	
	// 倉庫マスタを表示
	private void setDisplay(ResultSet	dtSoknam) throws SQLException {
		// Expects dtSoknam to be on the row to show. The code is an int column turned to text, for
		// example 12 becomes "12".
		skcode.setText(Integer.toString(dtSoknam.getInt("sk_code")));
		skname.setText(dtSoknam.getString("sk_name"));
		// On a non-editable JComboBox, a stored value not in the list leaves the current selection
		// unchanged.
		skkeisyo.setSelectedItem(dtSoknam.getString("sk_keisyo"));
		skryk.setText(dtSoknam.getString("sk_ryk"));
		skpost.setText(dtSoknam.getString("sk_post"));
		skaddr1.setText(dtSoknam.getString("sk_addr1"));
		skaddr2.setText(dtSoknam.getString("sk_addr2"));
		sktel.setText(dtSoknam.getString("sk_tel"));
		skfax.setText(dtSoknam.getString("sk_fax"));
		
	}
	
	// 名称チェック
	private int chkName() {
		//      NULLチェック
		if ( skname.getText().length() != 0 ) {
			// 日本語文字種チェック
			if ( setRtnCode(itemCheck.checkStrFul20(skname.getText(), "倉庫名")) != 0 ) {
				return 1;
			}
			
		} else {
			itemCheck = new ItemCheck(1, "倉庫名は必須入力です");
			// 戻り値設定
			setRtnCode(itemCheck);
			
			return 1;
		}
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
	}
	
	// 敬称チェック
	private int chkKeisyo() {
		// Insert : 任意項目
		// Update : 任意項目
		return 0;
	}
	
	// 略名チェック
	private int chkRyk() {
		// Insert : 任意項目
		// Update : 任意項目
		if ( skryk.getText().length() != 0 ) {
			// 日本語文字種チェック
			if ( setRtnCode(itemCheck.checkStrFul5(skryk.getText(), "略名")) != 0 ) {
				// checkStrFul5 is applied only to non-empty text; an empty short name passes.
				return 1;
			}
		}
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
		
	}
	
	// 郵便番号チェック
	private int chkZip() {
		//      NULLチェック、形式(nnn-nnnn)チェック
		if ( skpost.getText().length() != 0 ) {
			// 郵便番号形式 nnn-nnnn チェック
			if ( setRtnCode(itemCheck.checkPost(skpost.getText(), "郵便番号")) != 0 ) {
				return 1;
			}
			
		} else {
			itemCheck = new ItemCheck(1, "郵便番号は必須入力です");
			// 戻り値設定
			setRtnCode(itemCheck);
			
			return 1;
		} 
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
		
	}
	
	// 住所１チェック
	private int chkAddr1() {
		//      NULLチェック
		if ( skaddr1.getText().length() != 0 ) {
			// 日本語文字種チェック
			if ( setRtnCode(itemCheck.checkStrFul20(skaddr1.getText(), "住所１")) != 0 ) {
				return 1;
			}
			
		} else {
			itemCheck = new ItemCheck(1, "住所１は必須入力です");
			// 戻り値設定
			setRtnCode(itemCheck);
			
			return 1;
		}
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
	}
	
	// 住所２チェック
	private int chkAddr2() {
		//      Insert : 任意項目
		//      Delete : 任意項目
		if ( skaddr2.getText().length() != 0 ) {
			// 日本語文字種チェック
			if ( setRtnCode(itemCheck.checkStrFul20(skaddr2.getText(), "住所２")) != 0 ) {
				return 1;
			}
			
		} else {
			// An empty address 2 is allowed and clears any earlier message.
			itemCheck = new ItemCheck(0, "");
			// 戻り値設定
			setRtnCode(itemCheck);
			
			return 0;
		} 
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
		
	}
	
	// 電話番号チェック
	private int chkTel() {
		//      NULLチェック、形式チェック
		if ( sktel.getText().length() != 0 ) {
			// 電話番号形式（半角数字[- ]）チェック
			if ( setRtnCode(itemCheck.checkTel(sktel.getText(), "電話番号")) != 0 ) {
				return 1;
			}
			
		} else {
			itemCheck = new ItemCheck(1, "電話番号は必須入力です");
			// 戻り値設定
			setRtnCode(itemCheck);
			
			return 1;
		} 
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
	}
	
	// FAX番号チェック
	private int chkFax() {
		//      Insert : 任意項目
		//      Delete : 任意項目
		if ( skfax.getText().length() != 0 ) {
			// FAX番号形式（半角数字[- ]）チェック
			if ( setRtnCode(itemCheck.checkTel(skfax.getText(), "FAX番号")) != 0 ) {
				return 1;
			}
			
		}
		
		itemCheck = new ItemCheck(0, "");
		// 戻り値設定
		setRtnCode(itemCheck);
		
		return 0;
	}
	
	// 取引データ・受注データ存在チェック
	private int chkDataNoExist() {
		
		// Returns 1 when any ruisk_b or jhzan_b row refers to this warehouse code, and 0 when
		// neither does. A null from readSequential is taken to mean no row. A database error is
		// logged and gives 1.
		try {
			dbRuiskb	= new DbRuiskb();
			dbJhzanb	= new DbJhzanb();
			
			dtRuiskb	= null;
			dtJhzanb	= null;
			
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " ruisk_b";
			sqlQuery += " WHERE";
			// skcode was checked as numeric by chkCode before checkSoknam called this method, so
			// parseInt gets digits. LIMIT 1 is enough because only whether a row exists matters.
			sqlQuery += "     ruisk_b.rb_soko = " + Integer.parseInt(skcode.getText());
			sqlQuery += " LIMIT 1";
			
			dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
			// A reference in ruisk_b ends the check; jhzan_b is queried only when ruisk_b has
			// none.
			if  ( dtRuiskb != null ) {
				// 取引データ・受注データが存在します
				return 1;
				
			}
			
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += " *";
			sqlQuery += " FROM";
			sqlQuery += " jhzan_b";
			sqlQuery += " WHERE";
			sqlQuery += "     jhzan_b.jb_soko = " + Integer.parseInt(skcode.getText());
			sqlQuery += " LIMIT 1";
			
			dtJhzanb = dbJhzanb.readSequential(sqlQuery, prgname);
			// Null here, after ruisk_b was also null, is the only path that returns 0.
			if  ( dtJhzanb == null ) {
				// 取引データ・受注データが存在しません
				return 0;
				
			}
			
		} catch ( SQLException e ) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,
							  msg,
							  e.getStackTrace(),
							  e.getClass().getName(),
							  e.getMessage(),
							  sqlQuery);
			e.printStackTrace();
			return 1;
			
		} finally {
			// Both helpers are closed whichever return or exception left the try block.
			dbRuiskb.closeDB(prgname);
			dbJhzanb.closeDB(prgname);
			
		}
		
		// Reached when jhzan_b returned a row, so the code is still referenced.
		return 1;
		
	}
	
	// データチェック
	private int checkItem() {
		// Marks this as an Enter check so the focus moves below do not trigger the per-field
		// focus-lost checks.
		itemName = "enter";
		
		// ｺｰﾄﾞチェック
		//      Insert : NULLチェックあり、重複NG
		if ( mstrMode.equals("add") ) {
			if ( chkCode() != 0 ) {
				skcode.requestFocusInWindow();
				return 1;
			}
			
		}
		
		// 名称
		if ( chkName() != 0) {
			skname.requestFocusInWindow();
			return 1;
		}
		
		// 敬称
		if ( chkKeisyo() != 0) {
			// No focus change, as chkKeisyo never fails.
			return 1;
		}
		
		// 略称
		if ( chkRyk() != 0) {
			skryk.requestFocusInWindow();
			return 1;
		}
		
		// 郵便番号
		if ( chkZip() != 0) {
			skpost.requestFocusInWindow();
			return 1;
		}
		
		// 住所１
		if ( chkAddr1() != 0) {
			skaddr1.requestFocusInWindow();
			return 1;
		}
		
		// 住所２
		if ( chkAddr2() != 0) {
			skaddr2.requestFocusInWindow();
			return 1;
		}
		
		// 電話番号
		if ( chkTel() != 0) {
			sktel.requestFocusInWindow();
			return 1;
		}
		
		// FAX番号
		if ( chkFax() != 0) {
			skfax.requestFocusInWindow();
			return 1;
		}
		
		return 0;
	}
	
	// 登録
	private void insertData() {
		// Auto-commit is turned off, and the code is read again just before writing, so a row
		// added since validation is not inserted twice. If the row exists, nothing is written, and
		// finally restores auto-commit.
		CnvItem cnvItem = new CnvItem();
		
		try {
			dbSoknam	= new DbSoknam();
			dtSoknam	= null;
			
			// トランザクション開始
			CnPostgres.dataAutoCommit(false);
			
			// cnvInteger turns the field text into an int via getRtnint; the same conversion fills
			// sk_code below.
			int sv_sokcod = cnvItem.cnvInteger(skcode.getText()).getRtnint();
			dtSoknam = dbSoknam.readRandom_code(sv_sokcod, prgname);
			if ( dtSoknam == null ) {
				dbSoknam.sk_code		= cnvItem.cnvInteger(skcode.getText()).getRtnint();
				dbSoknam.sk_name		= cnvItem.cnvString(skname.getText()).getRtnstring();
				dbSoknam.sk_keisyo		= skkeisyo.getSelectedItem().toString();
				dbSoknam.sk_ryk			= cnvItem.cnvString(skryk.getText()).getRtnstring();
				dbSoknam.sk_post		= cnvItem.cnvString(skpost.getText()).getRtnstring();
				dbSoknam.sk_addr1		= cnvItem.cnvString(skaddr1.getText()).getRtnstring();
				dbSoknam.sk_addr2		= cnvItem.cnvString(skaddr2.getText()).getRtnstring();
				dbSoknam.sk_tel			= cnvItem.cnvString(sktel.getText()).getRtnstring();
				dbSoknam.sk_fax			= cnvItem.cnvString(skfax.getText()).getRtnstring();
				// A new row starts with sk_tnaflg 0, an empty image name, the logged-in user, and
				// both the added and the modified date set to today.
				dbSoknam.sk_tnaflg		= 0;
				dbSoknam.sk_imgname		= "";
				dbSoknam.sk_userid		= GyomCommon.login_user;
				dbSoknam.sk_addymd		= getItem.getNowymd();
				dbSoknam.sk_mdyymd		= getItem.getNowymd();
				dbSoknam.sk_mdytime		= getItem.getNowtime();
				
				// insert!
				dbSoknam.dataInsert(prgname);
				
				// Commit comes before auto-commit is turned back on, so the insert is saved in one
				// transaction.
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
				
			}
			
		} catch ( SQLException e ) {
			// Undoes whatever the open transaction wrote when the read, insert or commit throws.
			CnPostgres.dataRollback(prgname);
			
			String msg = "データベース異常";
			logWrite.logWrite(prgname,
							  msg,
							  e.getStackTrace(),
							  e.getClass().getName(),
							  e.getMessage(),
							  "");
			e.printStackTrace();
			// The error is only shown in a box; updateRtn still clears the form and the dialog
			// still closes.
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
			
		} finally {
			dbSoknam.closeDB(prgname);
			// Auto-commit is restored here on every path, even after the success path already did
			// it. The inner try is needed because dataAutoCommit can throw SQLException.
			try { CnPostgres.dataAutoCommit(true); } catch ( SQLException e ) { e.printStackTrace(); }
			
		}
		
	}
	
	// 更新
	private void updateData() {
		CnvItem cnvItem = new CnvItem();
		
		try {
			dbSoknam	= new DbSoknam();
			dtSoknam	= null;
			
			// トランザクション開始
			CnPostgres.dataAutoCommit(false);
			
			int sv_sokcod = cnvItem.cnvInteger(skcode.getText()).getRtnint();
			dtSoknam = dbSoknam.readRandom_code(sv_sokcod, prgname);
			// Only an existing row is updated; if it has gone since it was loaded, nothing is
			// written.
			if ( dtSoknam != null ) {
				dbSoknam.sk_code		= cnvItem.cnvInteger(skcode.getText()).getRtnint();
				dbSoknam.sk_name		= cnvItem.cnvString(skname.getText()).getRtnstring();
				dbSoknam.sk_keisyo		= skkeisyo.getSelectedItem().toString();
				dbSoknam.sk_ryk			= cnvItem.cnvString(skryk.getText()).getRtnstring();
				dbSoknam.sk_post		= cnvItem.cnvString(skpost.getText()).getRtnstring();
				dbSoknam.sk_addr1		= cnvItem.cnvString(skaddr1.getText()).getRtnstring();
				dbSoknam.sk_addr2		= cnvItem.cnvString(skaddr2.getText()).getRtnstring();
				dbSoknam.sk_tel			= cnvItem.cnvString(sktel.getText()).getRtnstring();
				dbSoknam.sk_fax			= cnvItem.cnvString(skfax.getText()).getRtnstring();
				// sk_tnaflg and the added date are copied from the stored row, while the user and
				// the modified date and time are refreshed. The image name is set to empty on
				// every update.
				dbSoknam.sk_tnaflg		= dtSoknam.getInt("sk_tnaflg");
				dbSoknam.sk_imgname		= "";
				dbSoknam.sk_userid		= GyomCommon.login_user;
				dbSoknam.sk_addymd		= dtSoknam.getInt("sk_addymd");
				dbSoknam.sk_mdyymd		= getItem.getNowymd();
				dbSoknam.sk_mdytime		= getItem.getNowtime();
				
				// update!
				dbSoknam.dataUpdate(prgname);
				
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
				
			}
			
		} catch ( SQLException e ) {
			CnPostgres.dataRollback(prgname);
			
			String msg = "データベース異常";
			logWrite.logWrite(prgname,
							  msg,
							  e.getStackTrace(),
							  e.getClass().getName(),
							  e.getMessage(),
							  "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
			
		} finally {
			dbSoknam.closeDB(prgname);
			try { CnPostgres.dataAutoCommit(true); } catch ( SQLException e ) { e.printStackTrace(); }
			
		}
		
	}
	
	// 削除
	private void deleteData() {
		CnvItem cnvItem = new CnvItem();
		
		try {
			dbSoknam	= new DbSoknam();
			dtSoknam	= null;
			
			// トランザクション開始
			CnPostgres.dataAutoCommit(false);
			
			int sv_sokcod = cnvItem.cnvInteger(skcode.getText()).getRtnint();
			dtSoknam = dbSoknam.readRandom_code(sv_sokcod, prgname);
			if ( dtSoknam != null ) {
				dbSoknam.sk_code		= cnvItem.cnvInteger(skcode.getText()).getRtnint();
				// Only sk_code carries a value from the form; every other column is set to a
				// blank, empty or zero placeholder before dataDelete runs.
				dbSoknam.sk_name		= " ";
				dbSoknam.sk_keisyo		= " ";
				dbSoknam.sk_ryk			= " ";
				dbSoknam.sk_post		= " ";
				dbSoknam.sk_addr1		= " ";
				dbSoknam.sk_addr2		= " ";
				dbSoknam.sk_tel			= " ";
				dbSoknam.sk_fax			= " ";
				dbSoknam.sk_tnaflg		= 0;
				dbSoknam.sk_imgname		= "";
				dbSoknam.sk_userid		= "";
				dbSoknam.sk_addymd		= 0;
				dbSoknam.sk_mdyymd		= 0;
				dbSoknam.sk_mdytime		= 0;
				
				// delete!
				dbSoknam.dataDelete(prgname);
				
				// Commits the delete, then turns auto-commit back on; on an exception the catch
				// block rolls it back.
				CnPostgres.dataCommit(prgname);
				CnPostgres.dataAutoCommit(true);
				
			}
			
		} catch ( SQLException e ) {
			CnPostgres.dataRollback(prgname);
			
			String msg = "データベース異常";
			logWrite.logWrite(prgname,
							  msg,
							  e.getStackTrace(),
							  e.getClass().getName(),
							  e.getMessage(),
							  "");
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
			return;
			
		} finally {
			dbSoknam.closeDB(prgname);
			try { CnPostgres.dataAutoCommit(true); } catch ( SQLException e ) { e.printStackTrace(); }
			
		}
		
	}
	
}
