package mideren;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

//*************************************************************************************************
// 明細入力クラス
//*************************************************************************************************
public class Gyom5311 extends JDialog 
{
	private String 		grp 		= null;		// グループ名退避格納
	/**
	 * Static, so one value is shared by every instance of this dialog. Each focusGained writes its
	 * own name here, and each focusLost checks that name before it validates. Anything that
	 * changes this value while a field has focus stops that field's own check.
	 */
	private static String itemName 	= null;		// フォーカス項目名格納

	private JTextField 		shseq 	  	= null;
	private JComboBox<String>  	shzeinam  	= null;
	private JComboBox<String>  	shzeirit  	= null;
	private JComboBox<String> 	shitem = null;
	private JComboBox<String>  	shzainam  	= null;
	private JTextField 		shhnbtan  	= null;
	private JTextField 		shhnbyy   	= null;
	private JTextField 		shhnbmm 	= null;
	private JTextField 		shhnbdd 	= null;
	private JTextField 		shhnbntn 	= null;
	private JLabel 			lbl_seq 	= null;
	private JLabel 			lbl_zeikbn 	= null;
	private JLabel 			lbl_zeirit 	= null;
	private JLabel 			lbl_subject 	= null;
	private JLabel 			lbl_zaikbn 	= null;
	private JLabel 			lbl_tankbn 	= null;
	private JLabel 			lbl_oldtan 	= null;
	private JLabel 			lbl_tanymd 	= null;
	private JLabel 			lbl_tannkb 	= null;
	private JLabel 			lbl_newtan 	= null;
	private JLabel 			lbl_hanbai 	= null;
	
	private subroutine.EdtItem	edtRtn 		= new subroutine.EdtItem();		// 書式変更クラス

	
	private JLabel getLblseq() {
		if (lbl_seq == null) {
			lbl_seq = new JLabel();
			lbl_seq.setBounds(380, 190, 59, 24);
			lbl_seq.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_seq.setBackground(new Color(230, 230, 230));
			lbl_seq.setOpaque(true);
			lbl_seq.setBorder(new LineBorder(Color.BLACK));
			lbl_seq.setText("順番");
		}
		return lbl_seq;
	}

	private JTextField getShseq() {
		if (shseq == null) {
			shseq = new JTextField();
			shseq.setBounds(440, 190, 49, 24);
			// Input methods are off, so keystrokes reach the numeric field directly instead of
			// going through composition.
			shseq.enableInputMethods(false);
			shseq.setHorizontalAlignment(SwingConstants.RIGHT);
			shseq.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Because of the short-circuit, checkItem() runs only on Enter. setGroup is
					// reached only when checkItem() returns exactly 0; any other result leaves grp
					// as it was.
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shseq.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// This string must match the one tested in focusLost below, or chkSeq() never
					// runs.
					itemName = "shseq";
					shseq.setBackground(new Color(255, 255, 0));
					shseq.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shseq.setBackground(new Color(255, 255, 255));
					// A field can only lose focus after gaining it, so itemName is already set
					// here. The equals call would throw if it were still null.
					if ( itemName.equals("shseq") )
					{
						chkSeq();
					}
				}
			});
		}
		return shseq;
	}
	private JLabel getLblzeikbn() {
		if (lbl_zeikbn == null) {
			lbl_zeikbn = new JLabel();
			lbl_zeikbn.setBounds(20, 215, 79, 24);
			lbl_zeikbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zeikbn.setBackground(new Color(230, 230, 230));
			lbl_zeikbn.setOpaque(true);
			lbl_zeikbn.setBorder(new LineBorder(Color.BLACK));
			lbl_zeikbn.setText("税区分");
		}
		return lbl_zeikbn;
	}
	private JComboBox<String> getShzeinam() {
		if (shzeinam == null) {
			shzeinam = new JComboBox<String>();
			shzeinam.setBounds(100, 215, 69, 24);
			shzeinam.setBackground(new Color(255, 255, 255));
			shzeinam.addItem("税抜");
			shzeinam.addItem("税込");
			shzeinam.addItem("非課税");
			// Start on the first entry, 税抜.
			shzeinam.setSelectedIndex(0);
			shzeinam.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shzeinam.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shzeinam";
					shzeinam.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shzeinam.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shzeinam") )
					{
						chkZeinam();
					}
				}
			});
		}
		return shzeinam;
	}
	private JLabel getLblzeirit() {
		if (lbl_zeirit == null) {
			lbl_zeirit = new JLabel();
			lbl_zeirit.setBounds(170, 215, 79, 24);
			lbl_zeirit.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zeirit.setBackground(new Color(230, 230, 230));
			lbl_zeirit.setOpaque(true);
			lbl_zeirit.setBorder(new LineBorder(Color.BLACK));
			lbl_zeirit.setText("軽減区分");
		}
		return lbl_zeirit;
	}
	private JComboBox<String> getShzeirit() {
		if (shzeirit == null) {
			shzeirit = new JComboBox<String>();
			shzeirit.setBounds(250, 215, 69, 24);
			shzeirit.setBackground(new Color(255, 255, 255));
			shzeirit.addItem("通常");
			shzeirit.addItem("軽減");
			shzeirit.setSelectedIndex(0);
			shzeirit.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shzeirit.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shzeirit";
					shzeirit.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shzeirit.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shzeirit") )
					{
						chkZeirit();
					}
				}
			});
		}
		return shzeirit;
	}
	private JLabel getLblsubject() {
		if (lbl_subject == null) {
			lbl_subject = new JLabel();
			lbl_subject.setBounds(20, 240, 79, 24);
			lbl_subject.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_subject.setBackground(new Color(230, 230, 230));
			lbl_subject.setOpaque(true);
			lbl_subject.setBorder(new LineBorder(Color.BLACK));
			lbl_subject.setText("商品区分");
		}
		return lbl_subject;
	}
	private JComboBox<String> getShsubject() {
		if (shitem == null) {
			shitem = new JComboBox<String>();
			shitem.setBounds(100, 240, 69, 24);
			shitem.setBackground(new Color(255, 255, 255));
			shitem.addItem("商品");
			shitem.addItem("運賃");
			shitem.addItem("消費税");
			shitem.setSelectedIndex(0);
			shitem.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shitem.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// The tag is "shsubject", not the field name shitem. The test in focusLost
					// uses the same string, so both must change together.
					itemName = "shsubject";
					shitem.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shitem.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shsubject") )
					{
						chkSubject();
					}
				}
			});
		}
		return shitem;
	}
	private JLabel getLblzaikbn() {
		if (lbl_zaikbn == null) {
			lbl_zaikbn = new JLabel();
			lbl_zaikbn.setBounds(20, 265, 79, 24);
			lbl_zaikbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_zaikbn.setBackground(new Color(230, 230, 230));
			lbl_zaikbn.setOpaque(true);
			lbl_zaikbn.setBorder(new LineBorder(Color.BLACK));
			lbl_zaikbn.setText("在庫区分");
		}
		return lbl_zaikbn;
	}
	private JComboBox<String> getShzainam() {
		if (shzainam == null) {
			shzainam = new JComboBox<String>();
			shzainam.setBounds(100, 265, 69, 24);
			shzainam.setBackground(new Color(255, 255, 255));
			shzainam.addItem("在庫品");
			shzainam.addItem("取寄品");
			// No explicit selection is made here. The first addItem on an empty combo box already
			// selects 在庫品, as the other combo boxes do.
			shzainam.addItem("非在庫");
			shzainam.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shzainam.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shzainam";
					shzainam.setBackground(new Color(255, 255, 0));
				}
				public void focusLost(FocusEvent e) {
					shzainam.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shzainam") )
					{
						chkZainam();
					}
				}
			});
		}
		return shzainam;
	}
	private JLabel getLbltankbn() {
		if (lbl_tankbn == null) {
			lbl_tankbn = new JLabel();
			// Header row: 19 high at y 310, sitting directly above the 24-high input row at y 330.
			lbl_tankbn.setBounds(100, 310, 59, 19);
			lbl_tankbn.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tankbn.setBackground(new Color(230, 230, 230));
			lbl_tankbn.setOpaque(true);
			lbl_tankbn.setBorder(new LineBorder(Color.BLACK));
			lbl_tankbn.setText("区分");
		}
		return lbl_tankbn;
	}
	private JLabel getLbloldtan() {
		if (lbl_oldtan == null) {
			lbl_oldtan = new JLabel();
			// x 160 and width 89 line up with the unit price field shhnbtan below.
			lbl_oldtan.setBounds(160, 310, 89, 19);
			lbl_oldtan.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_oldtan.setBackground(new Color(230, 230, 230));
			lbl_oldtan.setOpaque(true);
			lbl_oldtan.setBorder(new LineBorder(Color.BLACK));
			lbl_oldtan.setText("単　価");
		}
		return lbl_oldtan;
	}
	private JLabel getLbltanymd() {
		if (lbl_tanymd == null) {
			lbl_tanymd = new JLabel();
			// Width 89 spans all three date fields: yy 250-278, mm 280-308, dd 310-338. With the
			// 1-pixel gaps this covers 250-338, the same as this header.
			lbl_tanymd.setBounds(250, 310, 89, 19);
			lbl_tanymd.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tanymd.setBackground(new Color(230, 230, 230));
			lbl_tanymd.setOpaque(true);
			lbl_tanymd.setBorder(new LineBorder(Color.BLACK));
			lbl_tanymd.setText("単価改定日");
		}
		return lbl_tanymd;
	}
	private JLabel getLbltannkb() {
		if (lbl_tannkb == null) {
			lbl_tannkb = new JLabel();
			lbl_tannkb.setBounds(340, 310, 59, 19);
			lbl_tannkb.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_tannkb.setBackground(new Color(230, 230, 230));
			lbl_tannkb.setOpaque(true);
			lbl_tannkb.setBorder(new LineBorder(Color.BLACK));
			lbl_tannkb.setText("区分");
		}
		return lbl_tannkb;
	}
	private JLabel getLblnewtan() {
		if (lbl_newtan == null) {
			lbl_newtan = new JLabel();
			// Lines up with the new price field shhnbntn at x 400, width 89.
			lbl_newtan.setBounds(400, 310, 89, 19);
			lbl_newtan.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_newtan.setBackground(new Color(230, 230, 230));
			lbl_newtan.setOpaque(true);
			lbl_newtan.setBorder(new LineBorder(Color.BLACK));
			lbl_newtan.setText("新単価");
		}
		return lbl_newtan;
	}
	private JLabel getLblhanbai() {
		if (lbl_hanbai == null) {
			lbl_hanbai = new JLabel();
			lbl_hanbai.setBounds(20, 330, 79, 24);
			lbl_hanbai.setHorizontalAlignment(SwingConstants.CENTER);
			lbl_hanbai.setBackground(new Color(230, 230, 230));
			lbl_hanbai.setOpaque(true);
			lbl_hanbai.setBorder(new LineBorder(Color.BLACK));
			lbl_hanbai.setText("通　常");
		}
		return lbl_hanbai;
	}
	/**
	 * Unit price field. It shows plain digits while being edited and is checked by chkHnbtan()
	 * when focus leaves.
	 */
	private JTextField getShhnbtan() {
		if (shhnbtan == null) {
			shhnbtan = new JTextField();
			shhnbtan.setBounds(160, 330, 89, 24);
			shhnbtan.enableInputMethods(false);
			shhnbtan.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbtan.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbtan.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbtan";
					//######################################################################
					// データが入っていた場合カンマを除去した値を表示する。
					//######################################################################
					try
					{
					    // An empty field stays empty, so toNoFormat is never given an empty
					    // string.
					    if (shhnbtan.getText().length() == 0)
					    {
					    	shhnbtan.setText("");
					    }
					    else
					    {
					    	// Editing happens on the comma-free value, so "1,200" becomes "1200"
					    	// while the field has focus.
					    	shhnbtan.setText(edtRtn.toNoFormat(shhnbtan.getText()));
					    }
					}
					catch (NumberFormatException ex)
					{
						// If the text cannot be read as a number, the field is cleared rather than
						// keeping a value that cannot be parsed.
						shhnbtan.setText("");
					}
					shhnbtan.setBackground(new Color(255, 255, 0));
					// This runs after the text is replaced, so the selection covers the
					// unformatted value and the first keystroke overwrites it.
					shhnbtan.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbtan.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shhnbtan") )
					{
						chkHnbtan();
					}
				}
			});
		}
		return shhnbtan;
	}
	/**
	 * The date is split into three fields of 29 pixels each. Each one is checked on its own by
	 * chkHnbyy, chkHnbmm or chkHnbdd as focus leaves it.
	 */
	private JTextField getShhnbyy() {
		if (shhnbyy == null) {
			shhnbyy = new JTextField();
			shhnbyy.setBounds(250, 330, 29, 24);
			shhnbyy.enableInputMethods(false);
			shhnbyy.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbyy.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbyy.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbyy";
					shhnbyy.setBackground(new Color(255, 255, 0));
					shhnbyy.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbyy.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shhnbyy") )
					{
						chkHnbyy();
					}
				}
			});
		}
		return shhnbyy;
	}
	private JTextField getShhnbmm() {
		if (shhnbmm == null) {
			shhnbmm = new JTextField();
			shhnbmm.setBounds(280, 330, 29, 24);
			shhnbmm.enableInputMethods(false);
			shhnbmm.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbmm.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbmm.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbmm";
					shhnbmm.setBackground(new Color(255, 255, 0));
					shhnbmm.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbmm.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shhnbmm") )
					{
						chkHnbmm();
					}
				}
			});
		}
		return shhnbmm;
	}
	private JTextField getShhnbdd() {
		if (shhnbdd == null) {
			shhnbdd = new JTextField();
			shhnbdd.setBounds(310, 330, 29, 24);
			shhnbdd.enableInputMethods(false);
			shhnbdd.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbdd.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbdd.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbdd";
					shhnbdd.setBackground(new Color(255, 255, 0));
					shhnbdd.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbdd.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shhnbdd") )
					{
						chkHnbdd();
					}
				}
			});
		}
		return shhnbdd;
	}
	/**
	 * New unit price field. Its focus handling is the same as shhnbtan, and chkHnbntn() validates
	 * it when focus leaves.
	 */
	private JTextField getShhnbntn() {
		if (shhnbntn == null) {
			shhnbntn = new JTextField();
			shhnbntn.setBounds(400, 330, 89, 24);
			shhnbntn.enableInputMethods(false);
			shhnbntn.setHorizontalAlignment(SwingConstants.RIGHT);
			shhnbntn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER && checkItem() == 0) {
						grp = "G99";
						setGroup(grp);
					}
				}
			});
			shhnbntn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhnbntn";		// 項目名
					//######################################################################
					// データが入っていた場合カンマを除去した値を表示する。
					//######################################################################
					try
					{
					    // Same rule as the unit price field: empty stays empty, anything else is
					    // shown without commas.
					    if (shhnbntn.getText().length() == 0)
					    {
					    	shhnbntn.setText("");
					    }
					    else
					    {
					    	shhnbntn.setText(edtRtn.toNoFormat(shhnbntn.getText()));
					    }
					}
					catch (NumberFormatException ex)
					{
						// Text that cannot be read as a number is cleared, as in shhnbtan.
						shhnbntn.setText("");
					}
					
					shhnbntn.setBackground(new Color(255, 255, 0));
					shhnbntn.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhnbntn.setBackground(new Color(255, 255, 255));
					if ( itemName.equals("shhnbntn") )
					{
						chkHnbntn();
					}
				}
			});
		}
		return shhnbntn;
	}
}
