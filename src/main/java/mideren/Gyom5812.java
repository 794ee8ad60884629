/*
 * Modal dialog that adds, modifies or deletes one tanka_m row, the price a customer (ta_tkcode)
 * pays for a product (ta_shcode), given either directly as a unit price or as a percentage rate
 * applied to the product's selling price. The constructor takes the mode and keys, builds
 * fixed-position Swing controls, loads the customer or the existing row, and calls setGroup so
 * only the controls of the current step are live. Editing runs through focus and Enter handlers:
 * leaving the code or price field validates it, and Enter runs checkItem, whose success moves to
 * group G99 where 更新 and 取消 become active. 更新 calls updateRtn, which picks insertData, updateData
 * or deleteData by mode, each in its own transaction on CnPostgres, and then closes the dialog.
 * The fields grp and itemName are the shared state deciding which controls are live and whether a
 * focus-lost check runs.
 */
package mideren;

import connect.CnPostgres;

import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbTanka;
import database.DbToknam;

import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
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

import subroutine.CalcRtn;
import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetTanka;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/***********************************************************************
 *
 * 単価　商品情報メンテ
 *
 */
public class Gyom5812 extends JDialog
{
	 private static final long serialVersionUID = 1L;

	 /**
	  * Screen id passed to every database, close and log call so entries can be traced to this
	  * dialog.
	  */
	 private String prgname = "Gyom5812";

	 /**
	  * Parent dialog kept so the product inquiry opened by btnsho uses it as its owner.
	  */
	 private JDialog dialog = null;
	 private Container c = null;
	 /**
	  * Last query built by readTanka or checkData; it is also written to the log when that query
	  * throws SQLException.
	  */
	 private String sqlQuery = null;
	 /**
	  * Current control group: G01 add entry, G02 modify entry, G98 delete confirmation, G99 checks
	  * passed and ready to write. setGroup enables controls from it and cancelRtn decides where to
	  * return from it.
	  */
	 private String grp = null;
	 /**
	  * Names the field or action that last took focus or was pressed. focusLost handlers run their
	  * check only while it still names their own field, so setting it to "enter" or "btnsho"
	  * suppresses a second check.
	  */
	 private String itemName = null;
	 /**
	  * One of "add", "mdy" or "del", fixed for the dialog's life; it selects the first group, the
	  * loader used in setItem and the write done by updateRtn.
	  */
	 private String mstrMode = null;
	 /**
	  * Customer and product keys from the caller; in add mode only the customer code is used, the
	  * product code being typed in.
	  */
	 private int mintTokcd = 0;
	 private String mstrShocd = null;
	 private JButton btnend = null;
	 private JButton btncan = null;
	 private JButton btnupt = null;
	 private JButton btnsho = null;
	 private JTextField txttkcode = null;
	 private JTextField txttkname = null;
	 private JTextField txtshcode = null;
	 private JTextField txtshname = null;
	 private JTextField txtshktbn = null;
	 private JTextField txtshuritan = null;
	 /**
	  * Index 0 (単価) means txtshtanka holds an absolute price stored with ta_kbn 0; index 1 (掛率)
	  * means it holds a percentage stored with ta_kbn 1.
	  */
	 private JComboBox<String> cmbshkbn = null;
	 private JTextField txtshtanka = null;
	 private JLabel lbltkcode = null;
	 private JLabel lbltkname = null;
	 private JLabel lblshname = null;
	 private JLabel lblshktbn = null;
	 private JLabel lblshuritan = null;
	 private JLabel lblshkbn = null;
	 private JLabel lblshtanka = null;
	 private JLabel lblmsg = null;

	 // 共通クラス
	 private DbCntrol dbCntrol;
	 private DbToknam dbToknam;
	 private DbShonam dbShonam;
	 private DbTanka dbTanka;
	 private DaoSelect daoSelect;

	 // テーブルオブジェクト
	 private ResultSet dtToknam;
	 private ResultSet dtShonam;
	 private ResultSet dtTanka;

	 // サブルーチン
	 private GetItem getItem = new GetItem();
	 private GetTanka gtTanka = new GetTanka();
	 private EdtItem edtRtn = new EdtItem();
	 private CalcRtn calcRtn = new CalcRtn();
	 private ItemCheck itemCheck = new ItemCheck();
	 private GetWindowSize size = new GetWindowSize();
	 private LogWrite logWrite = new LogWrite();

	 /*******************************************************************
	  *
	  * Creates a new <code>Gyom5812</code> dialog.
	  *
	  */
	 public Gyom5812(JDialog f, String title, boolean modal, String lnkMode, int lnkTokcd, String lnkShocd)
	 {
			// The modal flag passed here makes the later setVisible(true) block until the dialog
			// is disposed.
			super(f, title, modal);
			dialog = f;
			mstrMode = lnkMode;
			mintTokcd = lnkTokcd;
			mstrShocd = lnkShocd;

        // Lookの呼び出し
	      SetLook setLook = new SetLook();
	      // Look and feel is set before any component is created so the new controls pick it up.
	      setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

	      // サイズの呼び出し
	      this.size = new GetWindowSize();
	      // calcSize turns the 370 x 340 base into a width/height pair for the OS; all controls
	      // use absolute bounds inside that area.
	      int[] dimension = this.size.calcSize(GyomCommon.os_name, 370, 340);
	      this.setSize(dimension[0], dimension[1]);

		    // センター表示
		    this.setLocationRelativeTo(null);

	      // ContentPaneの呼び出し
	      this.c = this.getContentPane();
		    c.setBackground(new Color(245, 245, 245));
		    // Null layout: every component is placed only by its setBounds call.
		    c.setLayout(null);

		    // Fields are nulled first so setItem's lazy getters build fresh ones; setItem also
		    // loads data into them, so it must run before setGroup touches them.
		    initClear();
		    itemName = "";
		    setItem();

		    // Mode to group: add starts at G01, mdy at G02, del at G98.
		    if (mstrMode.equals("add"))	grp = "G01";
		    if (mstrMode.equals("mdy"))	grp = "G02";
		    if (mstrMode.equals("del"))	grp = "G98";
		    setGroup(grp);

		    // Must stay last: on a modal dialog this call does not return until dispose, so
		    // everything above has to be ready.
		    this.setVisible(true);
	 }

	 /**
	  * 戻る closes without writing anything; it is not focusable, so only a click triggers it.
	  */
	 private JButton getBtnend()
	 {
		  if (btnend == null)
		  {
			   btnend = new JButton();
			   btnend.setBounds(250, 5, 100, 30);
			   btnend.setText("戻　る");
			   btnend.setFocusable(false);
			   btnend.addActionListener(new ActionListener()
			   {
				    public void actionPerformed(ActionEvent e)
						{
								setVisible(false);
								dispose();
		          }
			   });
		  }
		  return(btnend);
	 }

	 /**
	  * Labels sit at x 20 and their fields at x 100, rows 25 pixels apart from y 40 down to the
	  * price row at y 215.
	  */
	 private JLabel getLbltkcode()
   {
	  	if (lbltkcode == null)
		  {
		  	 lbltkcode = new JLabel();
			   lbltkcode.setBounds(20, 40, 79, 24);
			   lbltkcode.setHorizontalAlignment(SwingConstants.CENTER);
			   lbltkcode.setBackground(new Color(230, 230, 230));
			   lbltkcode.setOpaque(true);
			   lbltkcode.setBorder(new LineBorder(Color.BLACK));
			   lbltkcode.setText("得意先コード");
		   }
		   return(lbltkcode);
   }

	 /**
	  * Customer code and name are display-only; they are filled by readToknam or readTanka, and
	  * the three write methods parse txttkcode as the record key.
	  */
	 private JTextField getTxttkcode()
   {
		 	if (txttkcode == null)
		 	{
			   txttkcode = new JTextField();
			   txttkcode.setBounds(100, 40, 59, 24);
			   txttkcode.setHorizontalAlignment(JTextField.RIGHT);
			   txttkcode.setBackground(new Color(240, 240, 240));
			   txttkcode.setFocusable(false);
		   }
		   return(txttkcode);
   }

	 private JLabel getLbltkname()
   {
		  if (lbltkname == null)
		  {
			   lbltkname = new JLabel();
			   lbltkname.setBounds(20, 65, 79, 24);
			   lbltkname.setHorizontalAlignment(SwingConstants.CENTER);
			   lbltkname.setBackground(new Color(230, 230, 230));
			   lbltkname.setOpaque(true);
			   lbltkname.setBorder(new LineBorder(Color.BLACK));
			   lbltkname.setText("得意先名");
		   }
		   return(lbltkname);
   }

	 private JTextField getTxttkname()
   {
			if (txttkname == null)
			{
			   txttkname = new JTextField();
			   txttkname.setBounds(100, 65, 249, 24);
			   txttkname.setHorizontalAlignment(JTextField.LEFT);
			   txttkname.setBackground(new Color(240, 240, 240));
			   txttkname.setFocusable(false);
		   }
		   return(txttkname);
   }

	 /**
	  * Lookup button; txtshcode's focus handlers enable it only while the product code field has
	  * focus.
	  */
	 private JButton getBtnsho()
   {
	  	if (btnsho == null)
	  	{
		   btnsho = new JButton();
		   btnsho.setBounds(20, 90, 79, 24);
		   btnsho.setText("コード");
		   btnsho.setFocusable(false);
			   btnsho.addActionListener(new ActionListener()
			   {
			    	public void actionPerformed(ActionEvent e)
						{
			    			// Set before the inquiry opens: the inquiry takes focus, and
			    			// txtshcode's focusLost then sees "btnsho" and skips chkShcode on the
			    			// old text.
			    			itemName = "btnsho";

			    			// 商品照会
			    			new Gyom0230INQ(dialog, "商品照会(Gyom0230INQ)", true);

			    			// The inquiry is modal, so this line runs only after it closes, when
			    			// its static shcode holds the picked code.
			    			txtshcode.setText(Gyom0230INQ.shcode);
			    			// Focus returns to the code field, whose focusGained sets itemName
			    			// back to "shcode", so leaving or pressing Enter validates the picked
			    			// code.
			    			txtshcode.requestFocusInWindow();
		      }
		    });
		  }
		  return(btnsho);
		}

	 /**
	  * Product code entry, with input methods off so keys are typed directly.
	  */
	 private JTextField getTxtshcode()
   {
			if (txtshcode == null)
			{
			   txtshcode = new JTextField();
			   txtshcode.setBounds(100, 90, 149, 24);
			   txtshcode.enableInputMethods(false);
				 txtshcode.addKeyListener(new java.awt.event.KeyAdapter()
					 {
				       public void keyPressed(java.awt.event.KeyEvent e) {
				       // Enter validates code and price together through checkItem; on success
				       // group G99 moves focus to 更新.
				       if (e.getKeyCode() == KeyEvent.VK_ENTER)
				       {
									if (checkItem() == 0)
									{
										grp = "G99";
										setGroup (grp);
									}
				       }
				    }
			     });
					 txtshcode.addFocusListener(new java.awt.event.FocusAdapter()
					 	{
							public void focusGained(FocusEvent e)
							{
								// Arms the focusLost check and highlights the field in yellow
								// while it is being edited.
								itemName = "shcode";
								btnsho.setEnabled(true);
								txtshcode.setBackground(new Color(255, 255, 0));
								txtshcode.selectAll();
							}
							public void focusLost(FocusEvent e)
							{
								txtshcode.setBackground(new Color(255, 255, 255));
								btnsho.setEnabled(false);
								// Runs only if nothing else took over itemName, so a check already
								// done by checkItem or skipped by btnsho is not repeated.
								if (itemName.equals("shcode"))	chkShcode();
							}
					 	});
		  }
		  return(txtshcode);
	 }

	 private JLabel getLblshname()
   {
	  	if (lblshname == null)
	  	{
		   lblshname = new JLabel();
		   lblshname.setBounds(20, 115, 79, 24);
		   lblshname.setHorizontalAlignment(SwingConstants.CENTER);
		   lblshname.setBackground(new Color(230, 230, 230));
		   lblshname.setOpaque(true);
		   lblshname.setBorder(new LineBorder(Color.BLACK));
		   lblshname.setText("商品名");
		  }
		  return(lblshname);
		}

	 /**
	  * Product name, type number and selling price are display-only and filled by readShonam or
	  * readTanka.
	  */
	 private JTextField getTxtshname()
   {
			if (txtshname == null)
			{
			   txtshname = new JTextField();
			   txtshname.setBounds(100, 115, 249, 24);
			   txtshname.setHorizontalAlignment(JTextField.LEFT);
			   txtshname.setBackground(new Color(240, 240, 240));
			   txtshname.setFocusable(false);
			}
			return(txtshname);
	 }

	 private JLabel getLblshktbn()
   {
	  	if (lblshktbn == null)
	  	{
		   lblshktbn = new JLabel();
		   lblshktbn.setBounds(20, 140, 79, 24);
		   lblshktbn.setHorizontalAlignment(SwingConstants.CENTER);
		   lblshktbn.setBackground(new Color(230, 230, 230));
		   lblshktbn.setOpaque(true);
		   lblshktbn.setBorder(new LineBorder(Color.BLACK));
		   lblshktbn.setText("型番・規格");
		  }
		  return(lblshktbn);
		}

	 private JTextField getTxtshktbn()
   {
			if (txtshktbn == null)
			{
			   txtshktbn = new JTextField();
			   txtshktbn.setBounds(100, 140, 179, 24);
			   txtshktbn.setHorizontalAlignment(JTextField.LEFT);
			   txtshktbn.setBackground(new Color(240, 240, 240));
			   txtshktbn.setFocusable(false);
			}
			return(txtshktbn);
	 }

	 private JLabel getLblshuritan()
   {
	  	if (lblshuritan == null)
	  	{
		   lblshuritan = new JLabel();
		   lblshuritan.setBounds(20, 165, 79, 24);
		   lblshuritan.setHorizontalAlignment(SwingConstants.CENTER);
		   lblshuritan.setBackground(new Color(230, 230, 230));
		   lblshuritan.setOpaque(true);
		   lblshuritan.setBorder(new LineBorder(Color.BLACK));
		   lblshuritan.setText("売上単価");
		  }
		  return(lblshuritan);
		}

	 /**
	  * Holds the selling price computed for today; the write methods parse this text back as the
	  * base of the rate calculation.
	  */
	 private JTextField getTxtshuritan()
   {
			if (txtshuritan == null)
			{
			   txtshuritan = new JTextField();
			   txtshuritan.setBounds(100, 165, 79, 24);
			   txtshuritan.setHorizontalAlignment(JTextField.RIGHT);
			   txtshuritan.setBackground(new Color(240, 240, 240));
			   txtshuritan.setFocusable(false);
			}
			return(txtshuritan);
	 }

	 private JLabel getLblshkbn()
   {
	  	if (lblshkbn == null)
	  	{
		   lblshkbn = new JLabel();
		   lblshkbn.setBounds(20, 190, 79, 24);
		   lblshkbn.setHorizontalAlignment(SwingConstants.CENTER);
		   lblshkbn.setBackground(new Color(230, 230, 230));
		   lblshkbn.setOpaque(true);
		   lblshkbn.setBorder(new LineBorder(Color.BLACK));
		   lblshkbn.setText("区分");
		  }
		  return(lblshkbn);
		}

	/**
	 * Price kind selector; it stays unfocusable and disabled until setGroup enters G01 or G02.
	 */
	private JComboBox<String> getCmbshkbn()
   {
			if (cmbshkbn == null)
			{
			   cmbshkbn = new JComboBox<>();
			   cmbshkbn.setBounds(100, 190, 59, 24);
			   cmbshkbn.setBackground(new Color(255, 255, 255));
			   cmbshkbn.addItem("単価");
			   cmbshkbn.addItem("掛率");
			   cmbshkbn.setFocusable(false);
				 // Enter here runs the same full check as in the code and price fields.
				 cmbshkbn.addKeyListener(new java.awt.event.KeyAdapter()
					 {
				       public void keyPressed(java.awt.event.KeyEvent e) {
				       if (e.getKeyCode() == KeyEvent.VK_ENTER)
				       {
									if (checkItem() == 0)
									{
										grp = "G99";
										setGroup (grp);
									}
				       }
				    }
			     });
					 cmbshkbn.addFocusListener(new java.awt.event.FocusAdapter()
					 {
						public void focusGained(FocusEvent e)
						{
							// Marks the price step as current, the same value txtshtanka's
							// focusGained sets.
							itemName = "shtanka";
							cmbshkbn.setBackground(new Color(255, 255, 0));
						}
					 });
		  }
		  return(cmbshkbn);
	}

	 private JLabel getLblshtanka()
   {
	  	if (lblshtanka == null)
	  	{
		   lblshtanka = new JLabel();
		   lblshtanka.setBounds(20, 215, 79, 24);
		   lblshtanka.setHorizontalAlignment(SwingConstants.CENTER);
		   lblshtanka.setBackground(new Color(230, 230, 230));
		   lblshtanka.setOpaque(true);
		   lblshtanka.setBorder(new LineBorder(Color.BLACK));
		   lblshtanka.setText("単価・掛率");
		  }
		  return(lblshtanka);
		}

	 /**
	  * Price or rate entry, read according to the combo selection.
	  */
	 private JTextField getTxtshtanka()
   {
			if (txtshtanka == null)
			{
			   txtshtanka = new JTextField();
			   txtshtanka.setBounds(100, 215, 79, 24);
			   txtshtanka.enableInputMethods(false);
			   txtshtanka.setHorizontalAlignment(JTextField.RIGHT);
			   txtshtanka.addKeyListener(new java.awt.event.KeyAdapter()
				 {
			       public void keyPressed(java.awt.event.KeyEvent e) {
				     if (e.getKeyCode() == KeyEvent.VK_ENTER)
				     {
								if (checkItem() == 0)
								{
									grp = "G99";
									setGroup (grp);
								}
						 }
				   }
				 });
			   txtshtanka.addFocusListener(new java.awt.event.FocusAdapter()
					 {
						 public void focusGained(FocusEvent e)
						 {
							 itemName = "shtanka";

							 try
							 {
								 // The displayed text is reduced with toNoFormat and parsed: a
								 // zero value is blanked so typing starts empty, any other value
								 // is shown unformatted for editing. Text that does not parse,
								 // such as an empty field, is left as it is.
								 double wk_tanka = Double.parseDouble(edtRtn.toNoFormat(txtshtanka.getText()));
								 if(wk_tanka == 0)
								 {
									 txtshtanka.setText("");
								 }
								 else
								 {
									 txtshtanka.setText(edtRtn.toNoFormat(txtshtanka.getText()));
								 }
							 }
							 catch(NumberFormatException ex)
							 {
								 // nop.
							 }
							 txtshtanka.setBackground(new Color(255, 255, 0));
							 txtshtanka.selectAll();
						 }
						 public void focusLost(FocusEvent e)
						 {
							 txtshtanka.setBackground(new Color(255, 255, 255));
							 // Leaving the field validates and reformats it, unless checkItem has
							 // already set itemName to "enter".
							 if (itemName.equals("shtanka"))	chkShtanka();
						 }
					 });
		  }
		  return(txtshtanka);
	 }

	 /**
	  * Error line written by setRtnCode; empty text means the last check passed.
	  */
	 private JLabel getLblmsg()
   {
	  	if (lblmsg == null)
	  	{
		   lblmsg = new JLabel();
		   lblmsg.setBounds(20, 240, 299, 19);
		   lblmsg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
		   lblmsg.setForeground(Color.red);
		   lblmsg.setText("");
		  }
		  return(lblmsg);
		}

	 /**
	  * 取消 answers both Enter and click, because it can hold focus in groups G98 and G99.
	  */
	 private JButton getBtncan()
   {
	  	if (btncan == null)
	  	{
		   btncan = new JButton();
		   btncan.setBounds(250, 260, 100, 30);
		   btncan.setText("取　消");
		   btncan.setFocusable(false);
			 btncan.addKeyListener(new java.awt.event.KeyAdapter()
			 {
		       public void keyPressed(java.awt.event.KeyEvent e) {
		       if (e.getKeyCode() == KeyEvent.VK_ENTER)
		       {
						itemName = "btncan";
						cancelRtn(grp);
		       }
		    }
	     });
			 btncan.addActionListener(new ActionListener()
			 {
			   public void actionPerformed(ActionEvent e)
				 {
			  		 itemName = "btncan";
			 			 cancelRtn(grp);
		     }
			 });
			 btncan.addFocusListener(new java.awt.event.FocusAdapter()
			 {
				 public void focusGained(FocusEvent e)
				 {
					 btncan.setForeground(new Color(255, 0, 0));
				 }
				 public void focusLost(FocusEvent e)
				 {
					 btncan.setForeground(UIManager.getColor("Button.foreground"));
				 }
			 });
		  }
		  return(btncan);
		}

	 /**
	  * 更新 writes through updateRtn and then always hides and disposes the dialog; database errors
	  * are reported inside the write methods by a message box.
	  */
	 private JButton getBtnupt()
   {
	  	if (btnupt == null)
	  	{
		   btnupt = new JButton();
		   btnupt.setBounds(20, 260, 100, 30);
		   btnupt.setText("更　新");
		   btnupt.setFocusable(false);
			 // Groups G98 and G99 put focus on this button, so pressing Enter there confirms the
			 // write.
			 btnupt.addKeyListener(new java.awt.event.KeyAdapter()
			 {
		       public void keyPressed(java.awt.event.KeyEvent e) {
		       if (e.getKeyCode() == KeyEvent.VK_ENTER)
		       {
						itemName = "btnupt";
						updateRtn();
						setVisible(false);
						dispose();
		       }
		    }
	     });
			 btnupt.addActionListener(new ActionListener()
			 {
			   public void actionPerformed(ActionEvent e)
				 {
			     itemName = "btnupt";
					 updateRtn();
					 setVisible(false);
					 dispose();
		     }
			 });
			 btnupt.addFocusListener(new java.awt.event.FocusAdapter()
			 {
				 public void focusGained(FocusEvent e)
				 {
					 btnupt.setForeground(new Color(255, 0, 0));
				 }
				 public void focusLost(FocusEvent e)
				 {
					 btnupt.setForeground(UIManager.getColor("Button.foreground"));
				 }
			 });
		  }

		  return(btnupt);
	 }

	 /**
	  * Only entry and display fields are nulled; labels and buttons are kept, and each getter
	  * rebuilds only what is null.
	  */
	 private void initClear()
	 {
		 	txttkcode = null;
		 	txttkname = null;
			txtshcode = null;
			txtshname = null;
			txtshktbn = null;
			txtshuritan = null;
			cmbshkbn = null;
			txtshtanka = null;
	 }

	 /**
	  * Adds every control to the content pane, then loads data into them; c must already be set.
	  */
	 private void setItem()
	 {
				c.add(getLbltkcode());
 		  	c.add(getLbltkname());
 		  	c.add(getLblshname());
 		  	c.add(getLblshktbn());
 		  	c.add(getLblshuritan());
			  c.add(getLblshkbn());
 		  	c.add(getLblshtanka());
 		  	c.add(getLblmsg());

 		  	c.add(getBtnend(), null);
 		  	c.add(getBtnsho(), null);
			  c.add(getBtncan(), null);
 		  	c.add(getBtnupt(), null);
			  c.add(getTxttkcode(), null);
 		  	c.add(getTxttkname(), null);
 		  	c.add(getTxtshcode(), null);
 		  	c.add(getTxtshname(), null);
 		  	c.add(getTxtshktbn(), null);
 		  	c.add(getTxtshuritan(), null);
 		  	c.add(getCmbshkbn(), null);
 		  	c.add(getTxtshtanka(), null);

			  // In add mode no tanka row exists yet, so only the customer is shown; mdy and del
			  // load the existing row by both keys, and the result is not checked here.
			  if (mstrMode.equals("add"))
			  {
		  		 readToknam(mintTokcd);
		  	}
				else
				{
					readTanka(mintTokcd, mstrShocd);
				}
	 }

	 /**
	  * Blanks every field, customer ones included, and resets the combo to 単価; setItem must have
	  * created the fields first.
	  */
	 private void clearItem()
	 {
		 	txttkcode.setText("");
			txttkname.setText("");
			txtshcode.setText("");
			txtshname.setText("");
			txtshktbn.setText("");
			txtshuritan.setText("");
			cmbshkbn.setSelectedIndex(0);
			txtshtanka.setText("");
	 }

	 /**
	  * Baseline for setGroup: everything is disabled and unfocusable, so a control not re-enabled
	  * for the group stays off.
	  */
	 private void lockAll()
	 {
		 	btnend.setEnabled(false);
			btncan.setEnabled(false);
			btnupt.setEnabled(false);
			btnsho.setEnabled(false);
			cmbshkbn.setEnabled(false);

			btncan.setFocusable(false);
			btnupt.setFocusable(false);
			txtshcode.setFocusable(false);
			cmbshkbn.setFocusable(false);
			txtshtanka.setFocusable(false);
	 }

	 private void setGroup(String lnk_grp)
	 {
		  // ロック
		  lockAll();
		  // Add entry: code, lookup, combo and price are editable, while 更新 stays off until Enter
		  // passes checkItem.
		  if (lnk_grp.equals("G01"))
		  {
			   // 追加
			   btnend.setEnabled(true);
			   btnsho.setEnabled(true);
			   cmbshkbn.setEnabled(true);
			   txtshcode.setFocusable(true);
			   cmbshkbn.setFocusable(true);
			   txtshtanka.setFocusable(true);
			   txtshcode.requestFocusInWindow();
		  }
		  // Modify entry: keys are fixed, so only the combo and price can change; focus starts on
		  // the combo.
		  if (lnk_grp.equals("G02"))
		  {
			   // 変更
			   btnend.setEnabled(true);
			   btncan.setEnabled(true);
			   cmbshkbn.setEnabled(true);
			   cmbshkbn.setFocusable(true);
			   txtshtanka.setFocusable(true);
			   cmbshkbn.requestFocusInWindow();
		  }
		  // Delete confirmation: nothing is editable and focus goes to 更新, so Enter performs the
		  // delete.
		  if (lnk_grp.equals("G98"))
		  {
			   // 削除
			   btnend.setEnabled(true);
			   btncan.setEnabled(true);
			   btnupt.setEnabled(true);
			   btncan.setFocusable(true);
			   btnupt.setFocusable(true);
			   btnupt.requestFocusInWindow();
		  }
		  // Ready to write: 戻る stays disabled, leaving only 取消 or 更新.
		  if (lnk_grp.equals("G99"))
		  {
			   // 更新
				 btncan.setEnabled(true);
			   btnupt.setEnabled(true);
			   btncan.setFocusable(true);
			   btnupt.setFocusable(true);
			   btnupt.requestFocusInWindow();
		 }
	}

	/*******************************************************************
	 *
	 * キャンセル
	 *
	 */
	private void cancelRtn(String lnk_grp)
	{
		 // Add entry: clears all fields and restarts the add step.
		 if (lnk_grp.equals("G01"))
		 {
			 	clearItem();
				grp = "G01";
				setGroup (grp);
				return;
		 }

		 // Modify entry: reloads the row from the database, discarding edits.
		 if (lnk_grp.equals("G02"))
		 {
				readTanka(mintTokcd, mstrShocd);
			 	grp = "G02";
				setGroup (grp);
				return;
		 }

		 if (lnk_grp.equals("G98"))
		 {
			 	grp = "G98";
				setGroup (grp);
				return;
		 }

		 // From G99 the dialog returns to the entry group of its mode, G01 for add and G02 for
		 // mdy; in del mode grp is left unchanged.
		 if (lnk_grp.equals("G99"))
		 {
				if (mstrMode.equals("add"))
				{
					 grp = "G01";
					 setGroup (grp);
			  }
				else if (mstrMode.equals("mdy"))
				{
					 grp = "G02";
					 setGroup (grp);
				}
				return;
		 }

	}

	/*******************************************************************
	 *
	 * 更新
	 *
	 */
	private void updateRtn()
	{
		// Each mode writes, then clears the fields and returns to G01; the button handler closes
		// the dialog right after this returns.
		if (mstrMode.equals("add"))
		{
				insertData();
				clearItem();
				grp = "G01";
				setGroup (grp);
		}
	  if (mstrMode.equals("mdy"))
	  {
			 updateData();
			 clearItem();
			 grp = "G01";
			 setGroup (grp);
		}
	  if (mstrMode.equals("del"))
	  {
			 deleteData();
			 clearItem();
		   grp = "G01";
		   setGroup (grp);
	  }
	}

	/*******************************************************************
	 *
	 * 初期処理
	 *
	 */
	private boolean readToknam(int pintTokcd)
	{
		// Shows code and name of the customer; returns false when no row is found, and setItem
		// ignores the result. The connection is closed in finally on every path.
		try
		{
			dbToknam = new DbToknam();
			dtToknam =null;

	         dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
	         if (dtToknam == null) return false;

	         txttkcode.setText(Integer.toString(this.dtToknam.getInt("tk_code")));
	         txttkname.setText(this.dtToknam.getString("tk_name"));
		   }
			 catch (SQLException  e)
			 {
				  String msg = "データベース異常";
				  logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), "");
				  e.printStackTrace();
			 }
			 finally
			 {
				  dbToknam.closeDB(prgname);
			 }

		   return true;
	}

	// SQL文字列リテラル用に単一引用符をエスケープする
	private String escapeSql(String value)
	{
		 // Doubles each single quote so the value fits in a quoted literal, e.g. A'1 becomes A''1;
		 // null stays null.
		 return (value == null) ? null : value.replace("'", "''");
	}

	private boolean readTanka(int pintTokcd, String pstrShocd)
	{
		 // Loads the row by both keys and fills every field; returns false with fields untouched
		 // when no row is found.
		 try
		 {
	         dbCntrol = new DbCntrol();
	         dbToknam = new DbToknam();
	         dbShonam = new DbShonam();
	         dbTanka = new DbTanka();
	         daoSelect = new DaoSelect();

	         dtTanka =null;
	         dtToknam =null;
	         dtShonam =null;

	         sqlQuery = "";
	         sqlQuery += " SELECT";
	         sqlQuery += "  *";
	         sqlQuery += " FROM";
	         sqlQuery += "  tanka_m";
	         sqlQuery += " WHERE";
					 // The customer code is an int and goes in unquoted; the product code is
					 // quoted after escaping.
					 sqlQuery += "     ta_tkcode = " + pintTokcd;
					 sqlQuery += " AND ta_shcode = '" + escapeSql(pstrShocd) + "'";

	         dtTanka = dbTanka.readSequential(sqlQuery, prgname);
	         if (dtTanka == null) return false;

	         txttkcode.setText(Integer.toString(this.dtTanka.getInt("ta_tkcode")));

	         // Customer and product master rows are optional here: when absent their name fields
	         // are blanked and loading continues.
	         dtToknam = dbToknam.readRandom_code(pintTokcd, prgname);
	         if (dtToknam != null)
	         {
		         	txttkname.setText(this.dtToknam.getString("tk_name"));
					}
					else
					{
			 				txttkname.setText("");
					}

	         txtshcode.setText(this.dtTanka.getString("ta_shcode"));
	         dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
	         if (dtShonam != null)
	         {
		        txtshname.setText(this.dtShonam.getString("sh_name"));
						txtshktbn.setText(this.dtShonam.getString("sh_ktban"));
					}
					else
					{
						txtshname.setText("");
						txtshktbn.setText("");
					}

					// The selling price is computed by calcZaiTanka for today's date rather than
					// read from tanka_m.
					gtTanka = new GetTanka();
					gtTanka = gtTanka.calcZaiTanka(daoSelect, this.dtTanka.getString("ta_shcode"), getItem.getNowymd());
	        txtshuritan.setText(edtRtn.doubleToString(gtTanka.getUritan(), 8, GyomCommon.pnt_tan));

	        // ta_kbn 0 shows the stored price ta_tanka; any other value selects 掛率 and shows the
	        // rate ta_rit.
	        if (this.dtTanka.getInt("ta_kbn") == 0)
	        {
		          cmbshkbn.setSelectedItem("単価");
		          txtshtanka.setText(edtRtn.doubleToString(this.dtTanka.getDouble("ta_tanka"), 8, GyomCommon.pnt_tan));
				}
	      else
				{
				   cmbshkbn.setSelectedItem("掛率");
				   txtshtanka.setText(edtRtn.doubleToString(this.dtTanka.getDouble("ta_rit"), 2+1, 2));
			  }
		 }
		 catch (SQLException  e)
		 {
			  String msg = "データベース異常";
			  logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), sqlQuery);
			  e.printStackTrace();
		 }
		 finally
		 {
			  // Runs even after the early return false, so all five handles are closed on every
			  // path.
			  dbCntrol.closeDB(prgname);
			  dbToknam.closeDB(prgname);
			  dbShonam.closeDB(prgname);
			  dbTanka.closeDB(prgname);
			  daoSelect.closeDB(prgname);
		 }

		 return true;
 }

	/*******************************************************************
   *
   * メッセージ・エラー処理
   *
   */
	private int setRtnCode(ItemCheck lnkobj)
  {
      // Maps a check result to the message line: return code 0 clears it and yields 0, any other
      // code shows its message and yields 1.
      int rtncode = 0;

      // オブジェクトコードチェック
      if (lnkobj.getRtncode() == 0)
      {
	      lblmsg.setText("");
	      rtncode = 0;
      }
      else
      {
    	  lblmsg.setText(lnkobj.getErrmsg());
    	  rtncode = 1;
      }

      return(rtncode);
  }

	// 商品コードチェック
	private int chkShcode()
 	{
       	// Checks run in order (required, format by checkStrHlf20, product exists, no duplicate in
       	// add mode) and the first failure shows its message and returns 1.
       	if (this.txtshcode.getText().length() != 0)
       	{
			if (setRtnCode(this.itemCheck.checkStrHlf20(this.txtshcode.getText(), "商品コード")) != 0) return 1;

			// 商品情報読み込み
			if (readShonam(this.txtshcode.getText()) == false)
			{
				this.itemCheck = new ItemCheck(1, "商品コード　未登録。");
				setRtnCode(this.itemCheck);
				return 1;
			}

			// Duplicate check only in add mode, since in mdy and del the code field cannot be
			// edited.
			if (this.mstrMode.equals("add") && checkData(this.mintTokcd, this.txtshcode.getText()) == true)
			{
				this.itemCheck = new ItemCheck(1, "単価マスタ　登録済。");
				setRtnCode(this.itemCheck);
				return 1;
			}
      }
      else
      {
			 this.itemCheck = new ItemCheck(1, "商品コードは必須入力です。");
			 setRtnCode(this.itemCheck);
			 return 1;
      }

      // All checks passed: clears the message line.
      this.itemCheck = new ItemCheck(0, "");
      setRtnCode(this.itemCheck);

      return 0;
	}

	private boolean readShonam(String pstrShocd)
	{
		 // Fills name, type number and today's selling price for the typed code; returns false
		 // when no product row exists or a SQLException occurs.
		 try
		 {
	         dbCntrol = new DbCntrol();
	         dbShonam = new DbShonam();
	         daoSelect = new DaoSelect();
	         dtShonam = null;

	         dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
        if (dtShonam == null) return false;

        txtshname.setText(this.dtShonam.getString("sh_name"));
				txtshktbn.setText(this.dtShonam.getString("sh_ktban"));

				gtTanka = new GetTanka();
				gtTanka = gtTanka.calcZaiTanka(daoSelect, this.txtshcode.getText(), getItem.getNowymd());
			 	txtshuritan.setText(edtRtn.doubleToString(gtTanka.getUritan(), 8, GyomCommon.pnt_tan));
     }
	   catch (SQLException  e)
	   {
		    String msg = "データベース異常";
		    logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), "");
		    e.printStackTrace();
		    return false;
	   }
	   finally
	   {
		    dbCntrol.closeDB(prgname);
		    dbShonam.closeDB(prgname);
		    daoSelect.closeDB(prgname);
	   }

		  return true;
	}

	private boolean checkData(int pintTokcd, String pstrShocd)
	{
		// Returns true when a tanka_m row exists for the pair. A SQLException also yields true, so
		// chkShcode then reports the code as already registered and the add cannot proceed.
		try
	  {
		  this.dbTanka = new DbTanka();
		  this.dtTanka =null;

		  this.sqlQuery = "";
		  this.sqlQuery += " SELECT";
		  this.sqlQuery += "  *";
		  this.sqlQuery += " FROM";
		  this.sqlQuery += "  tanka_m";
		  this.sqlQuery += " WHERE";
			this.sqlQuery += "     ta_tkcode = " + pintTokcd;
			sqlQuery += " AND ta_shcode = '" + escapeSql(pstrShocd) + "'";
		  this.dtTanka = this.dbTanka.readSequential(this.sqlQuery, this.prgname);
		  if (this.dtTanka != null) return true;
	  }
	  catch (SQLException  e)
	  {
		  String msg = "データベース異常";
		  this.logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), sqlQuery);
		  e.printStackTrace();
		  return true;
	  }
	  finally
	  {
		  this.dbTanka.closeDB(prgname);
	  }

	  return false;
	}

	// 設定単価チェック
	private int chkShtanka()
 	{
       	// Checks required and then the checkDbl8Tanka format, and reformats the value with the
       	// same widths readTanka uses for the selected kind.
       	if (this.txtshtanka.getText().length() != 0)
       	{
					if (setRtnCode(this.itemCheck.checkDbl8Tanka(this.txtshtanka.getText(), "設定単価")) != 0) return 1;
					double sv_tanka = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
					if (cmbshkbn.getSelectedIndex() == 0)
					{
						 this.txtshtanka.setText(edtRtn.doubleToString(sv_tanka, 8, GyomCommon.pnt_tan));
					}
		      else
					{
					   this.txtshtanka.setText(edtRtn.doubleToString(sv_tanka, 2+1, 2));
				  }
      }
      else
      {
			 this.itemCheck = new ItemCheck(1, "設定単価は必須入力です");
			 setRtnCode(this.itemCheck);
			 return 1;
      }

      this.itemCheck = new ItemCheck(0, "");
      setRtnCode(this.itemCheck);

      return 0;
	}

	private int checkItem()
	{
		// Set first so the focus requests below, and the focusLost they fire, do not rerun the
		// checks; the code is checked before the price, and focus moves to the first field that
		// fails.
		this.itemName = "enter";
		if (chkShcode() != 0)
		{
			 this.txtshcode.requestFocusInWindow();
			 return 1;
		}

		if (chkShtanka() != 0)
		{
				this.txtshtanka.requestFocusInWindow();
				return 1;
		}

		return 0;
	}

	private void insertData()
 	{
	  int sv_tkcode;
	  String sv_shcode;
	  int wk_kbn = 0;
	  double wk_rit = 0;
	  double wk_uritan = 0;
	  double wk_tanka = 0;

	  try
	  {
		this.dbTanka = new DbTanka();
		this.dtTanka =null;

		// Autocommit is off so the insert is covered by commit or rollback; finally restores
		// autocommit on every path.
		CnPostgres.dataAutoCommit(false);

		// キーチェック
		sv_tkcode = Integer.parseInt(this.txttkcode.getText());
		sv_shcode = this.txtshcode.getText();
		// The key is re-read inside the transaction; if a row already exists nothing is inserted
		// and no message is shown.
		this.dtTanka = this.dbTanka.readRandom_code(sv_tkcode, sv_shcode, prgname);
		if (this.dtTanka == null)
		{
			this.dbTanka.ta_tkcode = Integer.parseInt(this.txttkcode.getText());;
			this.dbTanka.ta_shcode = this.txtshcode.getText();;
			wk_uritan = Double.parseDouble(edtRtn.toNoFormat(this.txtshuritan.getText()));
			// Unit price: the typed value is stored as ta_tanka with rate 0.
			if (this.cmbshkbn.getSelectedItem().equals("単価"))
			{
				 wk_kbn = 0;
				 wk_rit = 0;
				 wk_tanka = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
			}
			else
			{
				 // Rate: ta_tanka is derived as uritan × rate / 100 to pnt_tan decimals, rounded
				 // per rnd_tan (0 down, 1 half up, 2 up). For uritan 1234 and rate 75 the raw
				 // value is 925.5, giving 925 rounded down and 926 otherwise when pnt_tan is 0;
				 // any other rnd_tan leaves 0.
				 wk_kbn = 1;
				 wk_rit = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
				 switch (GyomCommon.rnd_tan)
				 {
					  case 0 :
					 	   wk_tanka = this.calcRtn.roundDown(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
					 	   break;
					  case 1 :
						   wk_tanka = this.calcRtn.round45(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
						   break;
					  case 2 :
						   wk_tanka = this.calcRtn.roundUp(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
						   break;
					  default :
						   break;
				}
			}
			this.dbTanka.ta_kbn = wk_kbn;
			this.dbTanka.ta_rit = wk_rit;
			this.dbTanka.ta_tanka = wk_tanka;
			// On insert the add and modify dates are both today.
			this.dbTanka.ta_userid = GyomCommon.login_user;
			this.dbTanka.ta_addymd = this.getItem.getNowymd();
			this.dbTanka.ta_mdyymd = this.getItem.getNowymd();
			this.dbTanka.ta_mdytime = this.getItem.getNowtime();
			this.dbTanka.dataInsert(prgname);

			CnPostgres.dataCommit(prgname);
			CnPostgres.dataAutoCommit(true);
           }
   }
   catch (SQLException  e)
   {
	    // The rollback undoes the insert, and the error is logged and shown in a message box.
	    CnPostgres.dataRollback(prgname);
	    String msg = "データベース異常";
	    this.logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), "");
	    e.printStackTrace();
	    JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
   }
   finally
   {
	    try
	    {
		    CnPostgres.dataAutoCommit(true);
	    }
	    catch (Exception ex)
	    {
		    ex.printStackTrace();
	    }
	    this.dbTanka.closeDB(prgname);
   }

 }

	private void updateData()
 	{
		  // Mirrors insertData but writes only when the row exists; the price is recomputed the
		  // same way from the current fields.
		  int sv_tkcode;
		  String sv_shcode;
		  int wk_kbn = 0;
		  double wk_rit = 0;
		  double wk_uritan = 0;
		  double wk_tanka = 0;

		  try
	 	  {
			  this.dbTanka = new DbTanka();
			  this.dtTanka =null;

			  CnPostgres.dataAutoCommit(false);

			  // キーチェック
			  sv_tkcode = Integer.parseInt(this.txttkcode.getText());
			  sv_shcode = this.txtshcode.getText();
			  this.dtTanka = this.dbTanka.readRandom_code(sv_tkcode, sv_shcode, prgname);
			  if (this.dtTanka != null)
			  {
				  this.dbTanka.ta_tkcode = Integer.parseInt(this.txttkcode.getText());;
					  this.dbTanka.ta_shcode = this.txtshcode.getText();;
					  wk_uritan = Double.parseDouble(edtRtn.toNoFormat(this.txtshuritan.getText()));
					  if (this.cmbshkbn.getSelectedItem().equals("単価"))
					  {
						   wk_kbn = 0;
						   wk_rit = 0;
					     wk_tanka = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
					  }
					  else
					  {
						   wk_kbn = 1;
						   wk_rit = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
						   switch (GyomCommon.rnd_tan)
						   {
							  case 0 :
								   wk_tanka = this.calcRtn.roundDown(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
								   break;
							  case 1 :
								   wk_tanka = this.calcRtn.round45(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
								   break;
							  case 2 :
								   wk_tanka = this.calcRtn.roundUp(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
					         break;
							  default :
							       break;
						}
					}
					this.dbTanka.ta_kbn = wk_kbn;
					this.dbTanka.ta_rit = wk_rit;
					this.dbTanka.ta_tanka = wk_tanka;

					this.dbTanka.ta_userid = GyomCommon.login_user;
				  // The original creation date is carried over from the existing row, while the
				  // modify date and time become now.
				  this.dbTanka.ta_addymd = this.dtTanka.getInt("ta_addymd");
					this.dbTanka.ta_mdyymd = this.getItem.getNowymd();
					this.dbTanka.ta_mdytime = this.getItem.getNowtime();

					this.dbTanka.dataUpdate(prgname);

					CnPostgres.dataCommit(prgname);
					CnPostgres.dataAutoCommit(true);
         }
       }
       catch (SQLException  e)
       {
	        CnPostgres.dataRollback(prgname);
	        String msg = "データベース異常";
		    this.logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), "");
		    e.printStackTrace();
		    JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
       }
       finally
       {
		    try
		    {
			    CnPostgres.dataAutoCommit(true);
		    }
		    catch (Exception ex)
		    {
			    ex.printStackTrace();
		    }
		    this.dbTanka.closeDB(prgname);
       }

 }

	private void deleteData()
 	{
		  // Fills the same fields as updateData, including the price recomputation, before calling
		  // dataDelete inside one transaction; nothing happens when the row no longer exists.
		  int sv_tkcode;
		  String sv_shcode;
		  int wk_kbn = 0;
		  double wk_rit = 0;
		  double wk_uritan = 0;
		  double wk_tanka = 0;

		  try
	 	  {
			  this.dbTanka = new DbTanka();
			  this.dtTanka =null;

			  CnPostgres.dataAutoCommit(false);

			  // キーチェック
			  sv_tkcode = Integer.parseInt(this.txttkcode.getText());
			  sv_shcode = this.txtshcode.getText();
			  this.dtTanka = this.dbTanka.readRandom_code(sv_tkcode, sv_shcode, prgname);
			  if (this.dtTanka != null)
			  {
				  this.dbTanka.ta_tkcode = Integer.parseInt(this.txttkcode.getText());;
					  this.dbTanka.ta_shcode = this.txtshcode.getText();;
					  wk_uritan = Double.parseDouble(edtRtn.toNoFormat(this.txtshuritan.getText()));
					  if (this.cmbshkbn.getSelectedItem().equals("単価"))
					  {
						   wk_kbn = 0;
						   wk_rit = 0;
						   wk_tanka = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
					  }
					  else
					  {
						   wk_kbn = 1;
						   wk_rit = Double.parseDouble(edtRtn.toNoFormat(this.txtshtanka.getText()));
						   switch (GyomCommon.rnd_tan)
						   {
							  case 0 :
								   wk_tanka = this.calcRtn.roundDown(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
								   break;
							  case 1 :
								   wk_tanka = this.calcRtn.round45(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
								   break;
							  case 2 :
								   wk_tanka = this.calcRtn.roundUp(wk_uritan * wk_rit / 100, GyomCommon.pnt_tan);
								   break;
							  default :
							       break;
						}
					}
					this.dbTanka.ta_kbn = wk_kbn;
					this.dbTanka.ta_rit = wk_rit;
					this.dbTanka.ta_tanka = wk_tanka;

					this.dbTanka.ta_userid = GyomCommon.login_user;
				  this.dbTanka.ta_addymd = this.dtTanka.getInt("ta_addymd");
					this.dbTanka.ta_mdyymd = this.getItem.getNowymd();
					this.dbTanka.ta_mdytime = this.getItem.getNowtime();

					this.dbTanka.dataDelete(prgname);

					CnPostgres.dataCommit(prgname);
					CnPostgres.dataAutoCommit(true);
         }
       }
       catch (SQLException  e)
       {
	        CnPostgres.dataRollback(prgname);
	        String msg = "データベース異常";
		    this.logWrite.logWrite(prgname, msg, e.getStackTrace(),e.getClass().getName(), e.getMessage(), "");
		    e.printStackTrace();
		    JOptionPane.showMessageDialog(null,msg,"確認",JOptionPane.ERROR_MESSAGE);
       }
       finally
       {
		    try
		    {
			    CnPostgres.dataAutoCommit(true);
		    }
		    catch (Exception ex)
		    {
			    ex.printStackTrace();
		    }
		    this.dbTanka.closeDB(prgname);
       }

 	}

}
