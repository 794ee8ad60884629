package mideren;

import inquiry.Gyom0220INQ;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import subroutine.EdtItem;

/**
 * Dialog of input fields laid out by absolute bounds: three supplier code and name rows, up to
 * five warehouse columns with shelf, reorder point and lot rows, read-only valuation fields and a
 * message line. Each getter builds its component once and returns the same instance after that.
 */
public class Gyom5311 extends javax.swing.JDialog {

	private JDialog dialog = null;
	private String grp = null;
	/**
	 * Static, so every instance shares it. Each focusGained writes the field's own name here, and
	 * focusLost validates only if the name is still there. The lookup buttons overwrite it first,
	 * so losing focus to the lookup dialog skips validation.
	 */
	private static String itemName = null;
	public JButton sr1_btn = null;
	public JButton sr2_btn = null;
	public JButton sr3_btn = null;
	private JTextField shhyktan = null;
	private JTextField shhykyy = null;
	private JTextField shhykmm = null;
	private JTextField shhykdd = null;
	private static JTextField shsircd1 = null;
	private JTextField shsirnam1 = null;
	private static JTextField shsircd2 = null;
	private JTextField shsirnam2 = null;
	private static JTextField shsircd3 = null;
	private JTextField shsirnam3 = null;
	private JTextField shtana[] = new JTextField[5];
	private JTextField shhtpnt[] = new JTextField[5];
	private JTextField shhtlot[] = new JTextField[5];

	private JLabel lbl_tnaban = null;
	private JLabel lbl_hyoka = null;
	private JLabel lbl_soko = null;
	private JLabel[] lbl_sokocd = new JLabel[5];
	private JLabel[] lbl_sokonm = new JLabel[5];
	private JLabel lbl_htpnt = null;
	private JLabel lbl_htlot = null;
	private JLabel lbl_msg = null;

	private EdtItem edtRtn = new EdtItem();

	private JLabel getLblhyoka() {
		if (lbl_hyoka == null) {
			lbl_hyoka = new JLabel();
			lbl_hyoka.setBounds(20, 405, 79, 24);
			lbl_hyoka.setHorizontalAlignment(0);
			lbl_hyoka.setBackground(new Color(230,230,230));
			lbl_hyoka.setOpaque(true);
			lbl_hyoka.setBorder(new LineBorder(Color.BLACK));
			lbl_hyoka.setText("評　価");
		}
		return lbl_hyoka;
	}

	private JTextField getShhyktan() {
		if (shhyktan == null) {
			shhyktan = new JTextField();
			shhyktan.setBounds(160, 405, 89, 24);
			shhyktan.setBackground(new Color(240,240,240));
			shhyktan.setHorizontalAlignment(SwingConstants.RIGHT);
			// Display-only: it cannot take focus, so Tab skips it and the user cannot type into
			// it.
			shhyktan.setFocusable(false);
		}
		return shhyktan;
	}

	private JTextField getShhykyy() {
		if (shhykyy == null) {
			shhykyy = new JTextField();
			shhykyy.setBounds(250, 405, 29, 24);
			shhykyy.setBackground(new Color(240,240,240));
			shhykyy.setHorizontalAlignment(SwingConstants.RIGHT);
			shhykyy.setFocusable(false);
		}
		return shhykyy;
	}

	private JTextField getShhykmm() {
		if (shhykmm == null) {
			shhykmm = new JTextField();
			shhykmm.setBounds(280, 405, 29, 24);
			shhykmm.setBackground(new Color(240,240,240));
			shhykmm.setHorizontalAlignment(SwingConstants.RIGHT);
			shhykmm.setFocusable(false);
		}
		return shhykmm;
	}

	private JTextField getShhykdd() {
		if (shhykdd == null) {
			shhykdd = new JTextField();
			shhykdd.setBounds(310, 405, 29, 24);
			shhykdd.setBackground(new Color(240,240,240));
			shhykdd.setHorizontalAlignment(SwingConstants.RIGHT);
			shhykdd.setFocusable(false);
		}
		return shhykdd;
	}

	private JButton getSr1_btn() {
		if (sr1_btn == null) {
			sr1_btn = new JButton();
			sr1_btn.setBounds(20, 450, 79, 24);
			sr1_btn.setText("仕入１");
			sr1_btn.setFocusable(false);
			sr1_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Set before the lookup opens, so the focusLost that shsircd1 gets from the
					// modal dialog skips chkSircd1. The requestFocusInWindow below gives focus
					// back, which sets itemName to "shsircd1" again. Validation then runs when the
					// user leaves the field.
					itemName = "btnsr1";
						new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
						// Reads the static code that Gyom0220INQ left after its modal dialog.
						shsircd1.setText(Gyom0220INQ.sv_srcode);
						shsircd1.requestFocusInWindow();
				}
			});
		}
		return sr1_btn;
	}

	private JTextField getShsircd1() {
		if (shsircd1 == null) {
			shsircd1 = new JTextField();
			shsircd1.setBounds(100, 450, 59, 24);
			// Input methods are off, so keystrokes reach the field directly rather than through
			// composition.
			shsircd1.enableInputMethods(false);
			shsircd1.setHorizontalAlignment(SwingConstants.RIGHT);
			shsircd1.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// The field moves on to group G99 only when checkItem returns 0. On any
						// other result, focus and group stay as they are.
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shsircd1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shsircd1";
					// The lookup button is usable only while its own code field has focus. It is
					// not focusable, so clicking it does not take focus from the field first.
					sr1_btn.setEnabled(true);
					shsircd1.setBackground(new Color(255,255,0));
					shsircd1.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shsircd1.setBackground(new Color(255,255,255));
					sr1_btn.setEnabled(false);
					// itemName is always set by focusGained before this runs, so it is non-null
					// here.
					if (itemName.equals("shsircd1")) {
						chkSircd1();
					}
				}
			});
		}
		return shsircd1;
	}

	private JTextField getShsirnam1() {
		if (shsirnam1 == null) {
			shsirnam1 = new JTextField();
			shsirnam1.setBounds(160, 450, 249, 24);
			shsirnam1.setBackground(new Color(240,240,240));
			// Filled by the code validation, not by the user, so it takes no focus.
			shsirnam1.setFocusable(false);
		}
		return shsirnam1;
	}

	private JButton getSr2_btn() {
		if (sr2_btn == null) {
			sr2_btn = new JButton();
			sr2_btn.setBounds(20, 475, 79, 24);
			sr2_btn.setText("仕入２");
			sr2_btn.setFocusable(false);
			sr2_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnsr2";
						new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
						shsircd2.setText(Gyom0220INQ.sv_srcode);
						shsircd2.requestFocusInWindow();
				}
			});
		}
		return sr2_btn;
	}

	private JTextField getShsircd2() {
		if (shsircd2 == null) {
			shsircd2 = new JTextField();
			shsircd2.setBounds(100, 475, 59, 24);
			shsircd2.enableInputMethods(false);
			shsircd2.setHorizontalAlignment(SwingConstants.RIGHT);
			shsircd2.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shsircd2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shsircd2";
					sr2_btn.setEnabled(true);
					shsircd2.setBackground(new Color(255,255,0));
					shsircd2.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shsircd2.setBackground(new Color(255,255,255));
					sr2_btn.setEnabled(false);
					if (itemName.equals("shsircd2")) {
						chkSircd2();
					}
				}
			});
		}
		return shsircd2;
	}

	private JTextField getShsirnam2() {
		if (shsirnam2 == null) {
			shsirnam2 = new JTextField();
			shsirnam2.setBounds(160, 475, 249, 24);
			shsirnam2.setBackground(new Color(240,240,240));
			shsirnam2.setFocusable(false);
		}
		return shsirnam2;
	}

	private JButton getSr3_btn() {
		if (sr3_btn == null) {
			sr3_btn = new JButton();
			sr3_btn.setBounds(20, 500, 79, 24);
			sr3_btn.setText("仕入３");
			sr3_btn.setFocusable(false);
			sr3_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnsr3";
						new Gyom0220INQ(dialog, "仕入先照会(Gyom0220INQ)", true);
						shsircd3.setText(Gyom0220INQ.sv_srcode);
						shsircd3.requestFocusInWindow();
				}
			});
		}
		return sr3_btn;
	}

	private JTextField getShsircd3() {
		if (shsircd3 == null) {
			shsircd3 = new JTextField();
			shsircd3.setBounds(100, 500, 59, 24);
			shsircd3.enableInputMethods(false);
			shsircd3.setHorizontalAlignment(SwingConstants.RIGHT);
			shsircd3.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shsircd3.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shsircd3";
					sr3_btn.setEnabled(true);
					shsircd3.setBackground(new Color(255,255,0));
					shsircd3.selectAll();
				}
				public void focusLost(FocusEvent e) {
					shsircd3.setBackground(new Color(255,255,255));
					sr3_btn.setEnabled(false);
					if (itemName.equals("shsircd3")) {
						chkSircd3();
					}
				}
			});
		}
		return shsircd3;
	}

	private JTextField getShsirnam3() {
		if (shsirnam3 == null) {
			shsirnam3 = new JTextField();
			shsirnam3.setBounds(160, 500, 249, 24);
			shsirnam3.setBackground(new Color(240,240,240));
			shsirnam3.setFocusable(false);
		}
		return shsirnam3;
	}

	private JLabel getLblsokocd(final int ix) {
		if (lbl_sokocd[ix] == null) {
			lbl_sokocd[ix] = new JLabel();
			// Columns start at x=100 with a 70 pixel pitch and a 69 pixel width, leaving a 1 pixel
			// gap. ix 0..4 gives x = 100, 170, 240, 310, 380. Any ix outside 0..4 throws
			// ArrayIndexOutOfBoundsException, because the arrays hold five slots.
			int posx = 100 + (70 * ix);
			lbl_sokocd[ix].setBounds(posx, 525, 69, 19);
			lbl_sokocd[ix].setHorizontalAlignment(0);
			lbl_sokocd[ix].setBackground(new Color(230,230,230));
			lbl_sokocd[ix].setOpaque(true);
			lbl_sokocd[ix].setBorder(new LineBorder(Color.BLACK));
			lbl_sokocd[ix].setText("");
			// Code labels start hidden. Only the name labels below show until something makes a
			// column visible.
			lbl_sokocd[ix].setVisible(false);
		}
		return lbl_sokocd[ix];
	}

	private JLabel getLblsoko() {
		if (lbl_soko == null) {
			lbl_soko = new JLabel();
			lbl_soko.setBounds(20, 545, 79, 19);
			lbl_soko.setHorizontalAlignment(0);
			lbl_soko.setBackground(new Color(230,230,230));
			lbl_soko.setOpaque(true);
			lbl_soko.setBorder(new LineBorder(Color.BLACK));
			lbl_soko.setText("倉　庫");
		}
		return lbl_soko;
	}

	private JLabel getLblsokonm(int ix) {
		if (lbl_sokonm[ix] == null) {
			lbl_sokonm[ix] = new JLabel();
			int posx = 100 + (70 * ix);
			lbl_sokonm[ix].setBounds(posx, 545, 69, 19);
			lbl_sokonm[ix].setHorizontalAlignment(0);
			lbl_sokonm[ix].setBackground(new Color(230,230,230));
			lbl_sokonm[ix].setOpaque(true);
			lbl_sokonm[ix].setBorder(new LineBorder(Color.BLACK));
			lbl_sokonm[ix].setText("");
		}
		return lbl_sokonm[ix];
	}

	private JLabel getLbltnaban() {
		if (lbl_tnaban == null) {
			lbl_tnaban = new JLabel();
			lbl_tnaban.setBounds(20, 565, 79, 24);
			lbl_tnaban.setHorizontalAlignment(0);
			lbl_tnaban.setBackground(new Color(230,230,230));
			lbl_tnaban.setOpaque(true);
			lbl_tnaban.setBorder(new LineBorder(Color.BLACK));
			lbl_tnaban.setText("棚　番");
		}
		return lbl_tnaban;
	}

	/**
	 * ix is final because the anonymous listeners capture it. Each listener therefore keeps
	 * working on the column it was built for.
	 */
	private JTextField getShtana(final int ix) {
		if (shtana[ix] == null) {
			shtana[ix] = new JTextField();
			int posx = 100 + (70 * ix);
			shtana[ix].setBounds(posx, 565, 69, 24);
			shtana[ix].enableInputMethods(false);
			shtana[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			shtana[ix].addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shtana[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shtana0";
					shtana[ix].setBackground(new Color(255,255,0));
					shtana[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					shtana[ix].setBackground(new Color(255,255,255));
					if (itemName.equals("shtana0")) {
						chkTana(0);
					}
				}
			});
		}
		return shtana[ix];
	}

	private JLabel getLblhtpnt() {
		if (lbl_htpnt == null) {
			lbl_htpnt = new JLabel();
			lbl_htpnt.setBounds(20, 590, 79, 24);
			lbl_htpnt.setHorizontalAlignment(0);
			lbl_htpnt.setBackground(new Color(230,230,230));
			lbl_htpnt.setOpaque(true);
			lbl_htpnt.setBorder(new LineBorder(Color.BLACK));
			lbl_htpnt.setText("発注点");
		}
		return lbl_htpnt;
	}

	private JTextField getShhtpnt(final int ix) {
		if (shhtpnt[ix] == null) {
			shhtpnt[ix] = new JTextField();
			int posx = 100 + (70 * ix);
			shhtpnt[ix].setBounds(posx, 590, 69, 24);
			shhtpnt[ix].enableInputMethods(false);
			shhtpnt[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			shhtpnt[ix].addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shhtpnt[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhtpnt0";
					try {
					// An empty field stays empty, and toNoFormat is called only when there is
					// text. If toNoFormat throws NumberFormatException, the text is cleared, so
					// the user edits from an empty field.
					if (shhtpnt[ix].getText().length() == 0) {
						shhtpnt[ix].setText("");
					} else {
						shhtpnt[ix].setText(edtRtn.toNoFormat(shhtpnt[ix].getText()));
					}
					} catch (NumberFormatException ex) {
						shhtpnt[ix].setText("");
					}
					// Yellow marks the field being edited, and focusLost resets it to white.
					shhtpnt[ix].setBackground(new Color(255,255,0));
					// Selecting all lets a new value replace the old one without deleting it
					// first.
					shhtpnt[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhtpnt[ix].setBackground(new Color(255,255,255));
					if (itemName.equals("shhtpnt0")) {
						chkHtpnt(0);
					}
				}
			});
		}
		return shhtpnt[ix];
	}

	private JLabel getLblhtlot() {
		if (lbl_htlot == null) {
			lbl_htlot = new JLabel();
			lbl_htlot.setBounds(20, 615, 79, 24);
			lbl_htlot.setHorizontalAlignment(0);
			lbl_htlot.setBackground(new Color(230,230,230));
			lbl_htlot.setOpaque(true);
			lbl_htlot.setBorder(new LineBorder(Color.BLACK));
			lbl_htlot.setText("ﾛｯﾄ数");
		}
		return lbl_htlot;
	}

	private JTextField getShhtlot(final int ix) {
		if (shhtlot[ix] == null) {
			shhtlot[ix] = new JTextField();
			int posx = 100 + (70 * ix);
			shhtlot[ix].setBounds(posx, 615, 69, 24);
			shhtlot[ix].enableInputMethods(false);
			shhtlot[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			shhtlot[ix].addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
						}
					}
				}
			});
			shhtlot[ix].addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "shhtlot0";
					try {
					if (shhtlot[ix].getText().length() == 0) {
						shhtlot[ix].setText("");
					} else {
						shhtlot[ix].setText(edtRtn.toNoFormat(shhtlot[ix].getText()));
					}
					} catch (NumberFormatException ex) {
						shhtlot[ix].setText("");
					}
					shhtlot[ix].setBackground(new Color(255,255,0));
					shhtlot[ix].selectAll();
				}
				public void focusLost(FocusEvent e) {
					shhtlot[ix].setBackground(new Color(255,255,255));
					if (itemName.equals("shhtlot0")) {
						chkHtlot(0);
					}
				}
			});
		}
		return shhtlot[ix];
	}

	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			lbl_msg.setBounds(20, 640, 429, 24);
			// Bold red text in a fixed font, for validation messages.
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}

}
