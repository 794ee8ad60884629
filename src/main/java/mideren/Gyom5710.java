/*
 * Maintains the child rows of one parent product code in the setsho_m table through a modal
 * dialog. A code typed into the upper field is checked against the product master with DbShonam,
 * and its stored children are then loaded into the list. New, edit and delete actions change only
 * the table model, marking column 0 with "新", "編" or "削". Only the 更新 button writes those marks to
 * the database, each row in its own committed transaction. setGroup switches the screen between
 * G01 (code entry), G02 (list work) and G03 (row entry), and the grp field records the current
 * state for cancel and update to read.
 */
package mideren;

import connect.CnPostgres;

import database.DbSetsho;
import database.DbShonam;

import inquiry.Gyom0230INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5710 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifier passed to every DbShonam, DbSetsho, CnPostgres and LogWrite call made from this
	 * dialog.
	 */
	private String prgname = "Gyom5710";

	private JDialog dialog = null;
	private Container c = null;
	/**
	 * Held as a field so the catch blocks of setSetsho, updateData and deleteData can write the
	 * last query they built into the error log.
	 */
	private String sqlQuery  = null;

	/**
	 * Current screen state, one of "G01", "G02" or "G03"; it is set just before each setGroup
	 * call, and cancelRtn reads it to decide how far back to step.
	 */
	private String grp = null;
	/**
	 * Name of the field that last gained focus or the action last taken. The focus-lost handlers
	 * run their check only while it still names their own field, so an action that renames it
	 * first (lookup button, radio button, add) stops a half-typed value from being validated when
	 * focus leaves.
	 */
	private String itemName = null;

	/* ﾎﾞﾀﾝ */
	private JButton btn_end = null;
	private JButton btn_sho = null;
	private JButton btn_reg = null;
	private JButton btn_can = null;
	private JButton btn_upt = null;

	private JRadioButton rdo_new = null;
	private JRadioButton rdo_edt = null;
	private JRadioButton rdo_del = null;
	private ButtonGroup group = null;

    /* ﾎﾞﾀﾝ */
	private JButton btn_add = null;
	private JButton btn_bak = null;

    /* ﾃｰﾌﾞﾙ */
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Model behind jTable; rows are added and removed through it, while single cells are rewritten
	 * through jTable.setValueAt. Column 0 holds the pending-change marker, column 1 the child code
	 * and column 5 the formatted quantity.
	 */
	private DefaultTableModel model;
	private String[] cname = {
			"","ｺｰﾄﾞ","商品名","型番・規格","単位","数量"
		};
	/**
	 * Placeholder row needed by the model constructor; setItem removes it at once, so the list
	 * starts empty.
	 */
	private String[][] rowData = {
			{"","","","","","","","",""}
		};

	/* ﾃｷｽﾄ */
	private JTextField txt_selcode = null;

	private JTextField txt_shcode = null;
	private JTextField txt_shname = null;
	private JTextField txt_shktbn = null;
	private JTextField txt_shtani = null;

	private JTextField txt_kbn_reg = null;
	private JTextField txt_shcode_reg = null;
	private JTextField txt_shname_reg = null;
	private JTextField txt_shktbn_reg = null;
	private JTextField txt_shtani_reg = null;
	private JTextField txt_suryo_reg = null;

	/* ﾗﾍﾞﾙ */
	private JLabel lbl_shname = null;
	private JLabel lbl_shktbn = null;
	private JLabel lbl_shtani = null;

	private JLabel lbl_kbn_reg = null;
	private JLabel lbl_shname_reg = null;
	private JLabel lbl_shktbn_reg = null;
	private JLabel lbl_shtani_reg = null;
	private JLabel lbl_suryo_reg = null;

	private JLabel lbl_msg = null;

	/* 変数 */
	private int row;
	/**
	 * Set by insertData, updateData or deleteData when a write throws SQLException, and cleared at
	 * the start of updateRtn; the update button reads it to decide whether to reset the screen.
	 */
	private boolean dbErr = false;		// 更新異常

    /* サブルーチンクラス */
	private GetItem getItem = new GetItem();
	private EdtItem edtRtn = new EdtItem();
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
    private LogWrite logWrite = new LogWrite();
	
	/* データベースクラス */
	private DbShonam dbShonam;
	private DbSetsho dbSetsho;

	/* 構造体(DataTable)定義 */
	private ResultSet dtSetsho;
	/**
	 * Current row of the last DbShonam lookup; null after a lookup means the code is not in the
	 * product master.
	 */
	private ResultSet dtShonam;

	// ***** コンストラクタ ***** START
	public Gyom5710(JDialog f,String title, boolean modal) {

		super(f, title, modal);
		dialog = this;

		/* ウィンドウの共通設定 */
		SetLook setLook = new SetLook();
	    setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		/* ウィンドウサイズ */
	    size = new GetWindowSize();
	    // Base size is 790 by 760; calcSize returns width and height in that order, adjusted for
	    // the operating system.
	    int[] dimension = size.calcSize(GyomCommon.os_name, 790, 760);

	    setSize( dimension[ 0 ], dimension[1] );
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(245, 245, 245));
		// With no layout manager, every component is placed by the fixed setBounds coordinates
		// given in its getter.
		c.setLayout(null);

		/* ｺﾝﾎﾟｰﾈﾝﾄ配置 */
		setItem();

	    grp = "G01";
        setGroup(grp);

		// Called last, so the dialog is fully built before it shows; for a modal dialog the
		// constructor does not return until the dialog is closed.
		setVisible(true);
	}
	// ***** コンストラクタ ***** END

	// ***** ボタン設定関数 ***** START
	// 戻るボタン ************
	private JButton getBtn_end() {
		// Closes the dialog at once; table rows not yet written with 更新 are discarded.
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(670, 5, 100, 30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);

			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return btn_end;
	}

	// (商品用)コードボタン ************
	private JButton getBtn_sho() {
		if (btn_sho == null) {
			btn_sho = new JButton();
			btn_sho.setBounds(20, 10, 129, 19);
			btn_sho.setText("コ　ー　ド");
			btn_sho.setFocusable(false);

			btn_sho.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 表示用には"btnsho"代入
					if (itemName.equals("shcode")) {
						itemName ="btnsho";
						new Gyom0230INQ(dialog,"商品照会(Gyom0230INQ)",true);
						// Reads the static result left by the lookup dialog after it closes.
						// Returning focus to the field fires focusGained, which sets itemName back
						// to "shcode", so Enter or the next focus loss will validate the chosen
						// code.
						txt_shcode.setText(Gyom0230INQ.shcode);
						txt_shcode.requestFocusInWindow();
					}
				}
			});
		}
		return btn_sho;
	}

	// (商品用)コードボタン ************
	private JButton getBtn_reg() {
		if (btn_reg == null) {
			btn_reg = new JButton();
			btn_reg.setBounds(50, 620, 129, 19);
			btn_reg.setText("コ　ー　ド");
			btn_reg.setFocusable(false);

			btn_reg.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// 表示用には"btnreg"代入
					if (itemName.equals("shcodereg")) {
						itemName ="btnreg";
						new Gyom0230INQ(dialog,"商品照会(Gyom0230INQ)",true);
						txt_shcode_reg.setText(Gyom0230INQ.shcode);
						txt_shcode_reg.requestFocusInWindow();
					}
				}
			});
		}
		return btn_reg;
	}

	// 新規ラジオボタン ************
	private JRadioButton getRdo_new() {
		if (rdo_new == null) {
			// Starts selected, so a freshly loaded code opens straight into row entry in new mode.
			rdo_new = new JRadioButton("",true);
			rdo_new.setBounds(20,60, 59,30);
			rdo_new.setBackground(new Color(240, 240, 240));
			rdo_new.setText("新規");
			rdo_new.setFocusable(false);
			rdo_new.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdonew";
					// Dropping the selection means no row stays highlighted while a new row is
					// being typed; G03 then gives focus to the entry code field.
					jTable.clearSelection();
					grp = "G03";
	                setGroup(grp);
				}
			});
		}
		return rdo_new;
	}

	// 訂正ラジオボタン ************
	private JRadioButton getRdo_edt() {
		if (rdo_edt == null) {
			rdo_edt = new JRadioButton("",false);
			rdo_edt.setBounds(80,60, 59,30);
			rdo_edt.setBackground(new Color(240, 240, 240));
			rdo_edt.setText("編集");
			rdo_edt.setFocusable(false);
			rdo_edt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdoedt";
					jTable.clearSelection();
					// Editing needs a row to work on first, so this goes to G02; a click on a row
					// in the table then moves on to G03 with the row copied into the entry fields.
					grp = "G02";
	                setGroup(grp);
				}
			});
		}
		return rdo_edt;
	}

	// 削除ラジオボタン ************
	private JRadioButton getRdo_del() {
		if (rdo_del == null) {
			rdo_del = new JRadioButton("",false);
			rdo_del.setBounds(140,60, 59,30);
			rdo_del.setBackground(new Color(240, 240, 240));
			rdo_del.setText("削除");
			rdo_del.setFocusable(false);
			rdo_del.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName = "rdodel";
					jTable.clearSelection();
					// As for edit: stay in G02 until a row is clicked, then setDelt fills the
					// entry fields for confirmation.
					grp = "G02";
	                setGroup(grp);
				}
			});
		}
		return rdo_del;
	}

	// 登録ボタン ************
	private JButton getBtn_add() {
		if (btn_add == null) {
			btn_add = new JButton();
			btn_add.setBounds(20, 600, 100, 30);
			btn_add.setText("登　録");
			btn_add.setFocusable(false);
			btn_add.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The three blocks below are separate ifs, but the ButtonGroup allows only one
					// radio to be selected, so exactly one runs. Every path clears txt_selcode
					// afterwards, and the three mark-setting methods also empty it themselves.
					itemName ="rdoadd";

					if(rdo_new.isSelected()) {
						// New rows need both a known product code and a valid quantity; on failure
						// checkG03 has already shown the message and moved focus to the failing
						// field.
						if (checkG03() != 0) {
							return;
						}
						// テーブル追加
						insertTable();
						grp = "G03";
		                // Stays in G03 so the next new row can be typed straight away.
		                setGroup(grp);
					}
					if(rdo_edt.isSelected()) {
						// In edit mode only the quantity is checked, because the code comes from a
						// row that is already in the list.
						if (chkSuryo_reg() != 0) {
							txt_suryo_reg.requestFocusInWindow();
							return;
						}
						// テーブル更新
						updateTable();
						grp = "G02";
		                setGroup(grp);
					}
					if(rdo_del.isSelected()) {
						// テーブル削除
						deleteTable();
						grp = "G02";
		                setGroup(grp);
					}

					txt_selcode.setText("");

				}
			});
		}
		return btn_add;
	}

	// 消去ボタン ************
	private JButton getBtn_bak() {
		if (btn_bak == null) {
			btn_bak = new JButton();
			btn_bak.setBounds(150, 600, 100, 30);
			btn_bak.setText("消　去");
			btn_bak.setFocusable(false);
			btn_bak.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Clears the entry fields and returns to the list without touching any table
					// row or marker.
					itemName ="rdobak";

					jTable.clearSelection();
					clearG03();
					grp = "G02";
	                setGroup(grp);
				}
			});
		}
		return btn_bak;
	}

	// ！！ここからスクロールペイン及びテーブル設定 START ！！
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
				);
			// The pane is 750 pixels wide, enough for the fixed column widths set in getJTable,
			// which add up to 730.
			jScrollPane.setBounds(20, 80, 750, 510);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	@SuppressWarnings("serial")
	private JTable getJTable() {
		if (jTable == null) {
		    model = new DefaultTableModel(rowData, cname) {
				// No cell can be edited in place; values change only through the entry fields and
				// the add button.
				public boolean isCellEditable(int row, int column){
					return false;
				}
		    };
		    jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
            jHeader.setResizingAllowed(false);
            jHeader.setReorderingAllowed(false);
    		jTable.setRowHeight(20);
    		// Auto-resize is off so the preferred widths below are kept as given
    		// (30+130+250+180+40+100 = 730).
    		jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    		jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // テーブルの幅を決定
    		jTable.getColumnModel().getColumn(0).setPreferredWidth(30);
    		jTable.getColumnModel().getColumn(1).setPreferredWidth(130);
    		jTable.getColumnModel().getColumn(2).setPreferredWidth(250);
    		jTable.getColumnModel().getColumn(3).setPreferredWidth(180);
    		jTable.getColumnModel().getColumn(4).setPreferredWidth(40);
    		jTable.getColumnModel().getColumn(5).setPreferredWidth(100);
    		jTable.setFocusable(false);
    		jTable.addMouseListener(new java.awt.event.MouseAdapter() {
    		    public void mouseClicked(java.awt.event.MouseEvent e) {
    		    	// getSelectedRow returns -1 when the click did not select a row, and then
    		    	// nothing happens. No row sorter is set, so the view index equals the model
    		    	// index that later code reads.
    		    	int i = jTable.getSelectedRow();
    		    	if ( i != -1 ) {
    		    		// Stores the index as text, for example row 2 becomes "2"; setEdit,
    		    		// setDelt, updateTable and deleteTable parse it back.
    		    		txt_selcode.setText(Integer.toString(i));
    		    		if (rdo_edt.isSelected()) {
    		    			setEdit(txt_selcode.getText());
    						grp = "G03";
    		                setGroup(grp);
    		    		}
    		    		if (rdo_del.isSelected()) {
    		    			setDelt(txt_selcode.getText());
    						grp = "G03";
    		                setGroup(grp);
    		    		}
    		    	}
    		    }
    		});
		}
		return jTable;
	}

	//選択コード取得用
	private JTextField getTxt_selcode() {
		// Hidden holder for the selected row index; empty text means no row is chosen.
		if (txt_selcode == null) {
			txt_selcode = new JTextField();
			txt_selcode.setBounds(200, 60, 59, 19);
			txt_selcode.setHorizontalAlignment(JTextField.LEFT);
			txt_selcode.setVisible(false);
		}
		return txt_selcode;
	}

	private JTextField getTxt_shcode() {
		if (txt_shcode == null) {
			txt_shcode = new JTextField();
			txt_shcode.setBounds(20, 30, 129, 19);
			txt_shcode.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Enter runs the full code check; when it passes, the new radio is selected,
					// the stored children are loaded into the list, and the screen moves to row
					// entry.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// ﾁｪｯｸ処理
						if (chkShcode() == 0) {
							rdo_new.setSelected(true);
							// セットショ情報の読込み
							setSetsho();
							grp = "G03";
			                setGroup(grp);
						}
					}
				}
			});
			txt_shcode.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					// 表示用には"shcode"
					itemName ="shcode";
					btn_sho.setEnabled(true);
					txt_shcode.setBackground(new java.awt.Color(255,255,0));
					txt_shcode.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_shcode.setBackground(new java.awt.Color(255,255,255));
					btn_sho.setEnabled(false);
					// Skipped when itemName was changed in the meantime, for example by the lookup
					// button, so only a real move away from this field validates it.
					if (itemName.equals("shcode")) {
						chkShcode();
					}
				}
			});
		}
		return txt_shcode;
	}

	private JTextField getTxt_shname() {
		if (txt_shname == null) {
			txt_shname = new JTextField();
			txt_shname.setBounds(150, 30, 249, 19);
			txt_shname.setHorizontalAlignment(JTextField.LEFT);
			txt_shname.setBackground(new java.awt.Color(240,240,240));
			txt_shname.setFocusable(false);
		}
		return txt_shname;
	}

	private JTextField getTxt_shktbn() {
		if (txt_shktbn == null) {
			txt_shktbn = new JTextField();
			txt_shktbn.setBounds(400, 30, 179, 19);
			txt_shktbn.setHorizontalAlignment(JTextField.LEFT);
			txt_shktbn.setBackground(new java.awt.Color(240,240,240));
			txt_shktbn.setFocusable(false);
		}
		return txt_shktbn;
	}

	private JTextField getTxt_shtani() {
		if (txt_shtani == null) {
			txt_shtani = new JTextField();
			txt_shtani.setBounds(580, 30, 39, 19);
			txt_shtani.setHorizontalAlignment(JTextField.CENTER);
			txt_shtani.setBackground(new java.awt.Color(240,240,240));
			txt_shtani.setFocusable(false);
		}
		return txt_shtani;
	}

	private JTextField getTxt_kbn_reg() {
		if (txt_kbn_reg == null) {
			txt_kbn_reg= new JTextField();
			txt_kbn_reg.setBounds(20, 640, 29, 19);
			txt_kbn_reg.setHorizontalAlignment(JTextField.CENTER);
			txt_kbn_reg.setBackground(new java.awt.Color(240,240,240));
			txt_kbn_reg.setFocusable(false);
		}
		return txt_kbn_reg;
	}

	private JTextField getTxt_shcode_reg() {
		if (txt_shcode_reg == null) {
			txt_shcode_reg= new JTextField();
			txt_shcode_reg.setBounds(50, 640, 129, 19);
			txt_shcode_reg.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// ﾁｪｯｸ処理
						if (checkG03() == 0) {
							grp = "G03";
			                setGroup(grp);
						}
					}
				}
			});
			txt_shcode_reg.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					// 表示用には"shcodereg"
					itemName ="shcodereg";
					btn_reg.setEnabled(true);
					txt_shcode_reg.setBackground(new java.awt.Color(255,255,0));
					txt_shcode_reg.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_shcode_reg.setBackground(new java.awt.Color(255,255,255));
					btn_reg.setEnabled(false);
					// Checks only the code here; the quantity is checked when it loses focus or
					// when Enter or add runs checkG03.
					if (itemName.equals("shcodereg")) {
						chkShcode_reg();
					}
				}
			});
		}
		return txt_shcode_reg;
	}

	private JTextField getTxt_shname_reg() {
		if (txt_shname_reg == null) {
			txt_shname_reg= new JTextField();
			txt_shname_reg.setBounds(180, 640, 249, 19);
			txt_shname_reg.setHorizontalAlignment(JTextField.LEFT);
			txt_shname_reg.setBackground(new java.awt.Color(240,240,240));
			txt_shname_reg.setFocusable(false);
		}
		return txt_shname_reg;
	}

	private JTextField getTxt_shktbn_reg() {
		if (txt_shktbn_reg == null) {
			txt_shktbn_reg = new JTextField();
			txt_shktbn_reg.setBounds(430, 640, 179, 19);
			txt_shktbn_reg.setHorizontalAlignment(JTextField.LEFT);
			txt_shktbn_reg.setBackground(new java.awt.Color(240,240,240));
			txt_shktbn_reg.setFocusable(false);
		}
		return txt_shktbn_reg;
	}

	private JTextField getTxt_shtani_reg() {
		if (txt_shtani_reg == null) {
			txt_shtani_reg= new JTextField();
			txt_shtani_reg.setBounds(610, 640, 39, 19);
			txt_shtani_reg.setHorizontalAlignment(JTextField.CENTER);
			txt_shtani_reg.setBackground(new java.awt.Color(240,240,240));
			txt_shtani_reg.setFocusable(false);
		}
		return txt_shtani_reg;
	}

	private JTextField getTxt_suryo_reg() {
		if (txt_suryo_reg == null) {
			txt_suryo_reg= new JTextField();
			txt_suryo_reg.setBounds(650, 640, 99, 19);
			txt_suryo_reg.setHorizontalAlignment(JTextField.RIGHT);
			txt_suryo_reg.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// ﾁｪｯｸ処理
						if (checkG03() == 0) {
							grp = "G03";
			                setGroup(grp);
						}
					}
				}
			});
			txt_suryo_reg.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusGained(java.awt.event.FocusEvent e) {
					itemName ="suryoreg";
					try {
						// An empty field is left empty rather than passed to toNoFormat. Otherwise
						// the formatted quantity is replaced by its plain form for editing, and if
						// toNoFormat throws NumberFormatException the field is emptied.
						if (txt_suryo_reg.getText().length() == 0) {
							txt_suryo_reg.setText("");
						} else {
							txt_suryo_reg.setText(edtRtn.toNoFormat(txt_suryo_reg.getText()));
						}
					} catch (NumberFormatException ex) {
						txt_suryo_reg.setText("");
					}
					txt_suryo_reg.setBackground(new java.awt.Color(255,255,0));
					txt_suryo_reg.selectAll();
				}
				public void focusLost(java.awt.event.FocusEvent e) {
					txt_suryo_reg.setBackground(new java.awt.Color(255,255,255));
					// Checks the quantity unless another action renamed itemName first, for
					// example the add button.
					if (itemName.equals("suryoreg")) {
						chkSuryo_reg();
					}
				}
			});
		}
		return txt_suryo_reg;
	}

	// 処理ボタン ************
	private JButton getBtn_can() {
		if (btn_can == null) {
			btn_can = new JButton();
			btn_can.setBounds(670, 680, 100, 30);
			btn_can.setText("取　消");
			btn_can.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName ="btncan";
					// Steps back one screen state according to grp; see cancelRtn.
					cancelRtn(grp);
				}
			});
			btn_can.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName ="btncan";
						cancelRtn(grp);
					}
				}
			});
		}
		return btn_can;
	}

	// 処理ボタン ************
	private JButton getBtn_upt() {
		if (btn_upt == null) {
			btn_upt = new JButton();
			btn_upt.setBounds(510, 680, 100, 30);
			btn_upt.setText("更　新");
			btn_upt.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itemName ="btnupt";
					// Writes every marked row. If any write failed, updateRtn has already reloaded
					// the list and shown the message, so the screen is left as it is. Otherwise
					// all fields and rows are cleared and the screen returns to code entry.
					updateRtn();
					if (dbErr) return;

					clearItem();
					grp = "G01";
	                setGroup(grp);
				}
			});
			btn_upt.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					// Enter on the button repeats the click path exactly; a change to one path
					// must be copied to the other.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName ="btnupt";
						updateRtn();
						if (dbErr) return;

						clearItem();
						grp = "G01";
		                setGroup(grp);
					}
				}
			});
		}
		return btn_upt;
	}

	/* ********************************* */
	/* ｺﾝﾎﾟｰﾈﾝﾄ配置 */
	/* ********************************* */
	private void setItem() {

		/* ﾗﾍﾞﾙ */
		lbl_shname = new JLabel();
		lbl_shname.setBounds(150, 10, 249, 19);
		lbl_shname.setHorizontalAlignment(JLabel.CENTER);
		lbl_shname.setBackground(new java.awt.Color(230,230,230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　品　　名");

		lbl_shktbn = new JLabel();
		lbl_shktbn.setBounds(400, 10, 179, 19);
		lbl_shktbn.setHorizontalAlignment(JLabel.CENTER);
		lbl_shktbn.setBackground(new java.awt.Color(230,230,230));
		lbl_shktbn.setOpaque(true);
		lbl_shktbn.setBorder(new LineBorder(Color.BLACK));
		lbl_shktbn.setText("型　番・規　格");

		lbl_shtani = new JLabel();
		lbl_shtani.setBounds(580, 10, 39, 19);
		lbl_shtani.setHorizontalAlignment(JLabel.CENTER);
		lbl_shtani.setBackground(new java.awt.Color(230,230,230));
		lbl_shtani.setOpaque(true);
		lbl_shtani.setBorder(new LineBorder(Color.BLACK));
		lbl_shtani.setText("単位");

		lbl_kbn_reg = new JLabel();
		lbl_kbn_reg.setBounds(20, 620, 29, 19);
		lbl_kbn_reg.setHorizontalAlignment(JLabel.CENTER);
		lbl_kbn_reg.setBackground(new java.awt.Color(230,230,230));
		lbl_kbn_reg.setOpaque(true);
		lbl_kbn_reg.setBorder(new LineBorder(Color.BLACK));
		lbl_kbn_reg.setText("区");

		lbl_shname_reg = new JLabel();
		lbl_shname_reg.setBounds(180, 620, 249, 19);
		lbl_shname_reg.setHorizontalAlignment(JLabel.CENTER);
		lbl_shname_reg.setBackground(new java.awt.Color(230,230,230));
		lbl_shname_reg.setOpaque(true);
		lbl_shname_reg.setBorder(new LineBorder(Color.BLACK));
		lbl_shname_reg.setText("商　　品　　名");

		lbl_shktbn_reg = new JLabel();
		lbl_shktbn_reg.setBounds(430, 620, 179, 19);
		lbl_shktbn_reg.setHorizontalAlignment(JLabel.CENTER);
		lbl_shktbn_reg.setBackground(new java.awt.Color(230,230,230));
		lbl_shktbn_reg.setOpaque(true);
		lbl_shktbn_reg.setBorder(new LineBorder(Color.BLACK));
		lbl_shktbn_reg.setText("型　番・規　格");

		lbl_shtani_reg = new JLabel();
		lbl_shtani_reg.setBounds(610, 620, 39, 19);
		lbl_shtani_reg.setHorizontalAlignment(JLabel.CENTER);
		lbl_shtani_reg.setBackground(new java.awt.Color(230,230,230));
		lbl_shtani_reg.setOpaque(true);
		lbl_shtani_reg.setBorder(new LineBorder(Color.BLACK));
		lbl_shtani_reg.setText("単位");

		lbl_suryo_reg = new JLabel();
		lbl_suryo_reg.setBounds(650, 620, 99, 19);
		lbl_suryo_reg.setHorizontalAlignment(JLabel.CENTER);
		lbl_suryo_reg.setBackground(new java.awt.Color(230,230,230));
		lbl_suryo_reg.setOpaque(true);
		lbl_suryo_reg.setBorder(new LineBorder(Color.BLACK));
		lbl_suryo_reg.setText("数量");

		lbl_msg = new JLabel();
		lbl_msg.setBounds(200, 680, 199, 19);
		lbl_msg.setFont(new java.awt.Font("ＭＳ ゴシック", java.awt.Font.BOLD, 12));
		lbl_msg.setForeground(java.awt.Color.red);
		lbl_msg.setText("");

	    // Components are added only after they exist; each getter creates its component on first
	    // call and returns the same one on every later call.
	    c.add(getJScrollPane(), null);
		c.add(lbl_shname);
		c.add(lbl_shktbn);
		c.add(lbl_shtani);

		c.add(lbl_kbn_reg);
		c.add(lbl_shname_reg);
		c.add(lbl_shktbn_reg);
		c.add(lbl_shtani_reg);
		c.add(lbl_suryo_reg);

		c.add(lbl_msg);

		// ﾎﾞﾀﾝ
		c.add(getRdo_new(), null);
		c.add(getRdo_edt(), null);
		c.add(getRdo_del(), null);

		c.add(getBtn_add(),  null);
		c.add(getBtn_bak(),  null);

		c.add(getBtn_end(),  null);
		c.add(getBtn_sho(),  null);
		c.add(getBtn_reg(),  null);

		c.add(getBtn_can(),  null);
		c.add(getBtn_upt(),  null);

		c.add(getTxt_selcode(),  null);

		c.add(getTxt_shcode(),  null);
		c.add(getTxt_shname(),  null);
		c.add(getTxt_shktbn(),  null);
		c.add(getTxt_shtani(),  null);

		c.add(getTxt_kbn_reg(),  null);
		c.add(getTxt_shcode_reg(),  null);
		c.add(getTxt_shname_reg(),  null);
		c.add(getTxt_shktbn_reg(),  null);
		c.add(getTxt_shtani_reg(),  null);
		c.add(getTxt_suryo_reg(),  null);

		// Grouping makes the three radios mutually exclusive; the branches in the add button and
		// in setGroup rely on this.
		group = new ButtonGroup();
		group.add(rdo_new);
		group.add(rdo_edt);
		group.add(rdo_del);

		///// 一覧のﾚｺｰﾄﾞ数分ﾙｰﾌﾟ☆
	    for(int i = model.getRowCount() - 1 ; i >= 0 ; i--) {
	    	model.removeRow(i);
	    }

	    grp = "G01";
        setGroup(grp);

	}


	/* ********************************* */
	/* 項目クリア関数 */

	/* ********************************* */

	// 項目クリア関数 **********
	private void clearItem() {

	    // テキスト
		txt_shcode.setText("");
		// Used after a successful update and by cancel in G01; it clears both the code fields and
		// the list.
		txt_shname.setText("");
		txt_shktbn.setText("");
		txt_shtani.setText("");

		txt_selcode.setText("");

		txt_kbn_reg.setText("");
		txt_shcode_reg.setText("");
		txt_shname_reg.setText("");
		txt_shktbn_reg.setText("");
		txt_shtani_reg.setText("");
		txt_suryo_reg.setText("");

		///// 一覧のﾚｺｰﾄﾞ数分ﾙｰﾌﾟ☆
	    for(int i = model.getRowCount() - 1 ; i >= 0 ; i--) {
	    	model.removeRow(i);
	    }

	}

	/**
	 * Empties only the list, keeping the parent code and its name, spec and unit on screen.
	 */
	private void clearG02() {

		///// 一覧のﾚｺｰﾄﾞ数分ﾙｰﾌﾟ☆
	    for(int i = model.getRowCount() - 1 ; i >= 0 ; i--) {
	    	model.removeRow(i);
	    }

	}

	/**
	 * Clears the hidden selected index together with the entry fields, so no stale index is used
	 * by a later update or delete.
	 */
	private void clearG03() {

	    // テキスト
		txt_selcode.setText("");

		txt_kbn_reg.setText("");
		txt_shcode_reg.setText("");
		txt_shname_reg.setText("");
		txt_shktbn_reg.setText("");
		txt_shtani_reg.setText("");
		txt_suryo_reg.setText("");

	}

	/* ********************************* */
	/* ﾌﾟﾛﾃﾞｭｰﾙﾌﾚｰﾑ設定関数 */

	/* ********************************* */

	// 全項目ロック **********
	private void lockAll(){

		// ﾎﾞﾀﾝ
		btn_end.setEnabled(false);
		// Resets everything to off before setGroup enables only what the new state allows. Text
		// fields are made unfocusable rather than disabled, which also keeps them from taking
		// focus.
		btn_sho.setEnabled(false);
		btn_reg.setEnabled(false);
		btn_can.setEnabled(false);
		btn_upt.setEnabled(false);

		// ﾗｼﾞｵﾎﾞﾀﾝ
		rdo_new.setEnabled(false);
		rdo_edt.setEnabled(false);
		rdo_del.setEnabled(false);

		btn_add.setEnabled(false);
		btn_bak.setEnabled(false);

		txt_shcode.setFocusable(false);
		txt_shname.setFocusable(false);
		txt_shktbn.setFocusable(false);
		txt_shtani.setFocusable(false);

		txt_shcode_reg.setFocusable(false);
		txt_shname_reg.setFocusable(false);
		txt_shktbn_reg.setFocusable(false);
		txt_shtani_reg.setFocusable(false);
		txt_suryo_reg.setFocusable(false);

	}

	// 処理ｸﾞﾙｰﾌﾟ別定義 **********
	private void setGroup(String lnk_grp) {

		// 一旦全項目をロック
		lockAll();

		// G01 allows only code entry and closing the dialog.
		if (lnk_grp.equals("G01")) {
			// 商品コード入力
			btn_end.setEnabled(true);
			txt_shcode.setFocusable(true);
			txt_shcode.requestFocusInWindow();
		} else if (lnk_grp.equals("G02")) {
			// 一覧操作
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			jTable.setEnabled(true);
			rdo_new.setEnabled(true);
			// Edit and delete are offered only when the list has rows; a parent with no children,
			// for example, leaves 0 rows and only new enabled.
			if (jTable.getRowCount() != 0) {
				rdo_edt.setEnabled(true);
				rdo_del.setEnabled(true);
			}
			btn_upt.requestFocusInWindow();
		} else if (lnk_grp.equals("G03")) {
			// 行の登録・訂正
			btn_add.setEnabled(true);
			btn_bak.setEnabled(true);
			btn_can.setEnabled(true);
			btn_upt.setEnabled(true);
			rdo_new.setEnabled(true);
			rdo_edt.setEnabled(true);
			rdo_del.setEnabled(true);
			// The field that gets focus depends on the mode: new starts at the code, edit at the
			// quantity, delete at the update button, since nothing needs typing.
			if (rdo_new.isSelected()) {
				txt_shcode_reg.setFocusable(true);
				txt_suryo_reg.setFocusable(true);
				txt_shcode_reg.requestFocusInWindow();
			}
			if (rdo_edt.isSelected()) {
				txt_suryo_reg.setFocusable(true);
				txt_suryo_reg.requestFocusInWindow();
			}
			if (rdo_del.isSelected()) {
				btn_upt.requestFocusInWindow();
			}
		}

	}

	/* ********************************* */
	/* ﾌﾟﾛﾃﾞｭｰﾙ関数 */
	/* ********************************* */

	/* ｷｬﾝｾﾙ関数
	 * 入力内容をｸﾘｱし、画面の状態を戻す
	 */
	private void cancelRtn(String lnk_grp) {

		// G01 clears everything. G02 drops the list, with any unsaved markers, and returns to code
		// entry while keeping the code. G03 clears only the entry fields and returns to the list.
		lbl_msg.setText(""); //ｽﾃｰﾀｽﾗｲﾝの表示をｸﾘｱ

		if (lnk_grp.equals("G01")) {
			clearItem();

			grp = "G01";
			setGroup(grp);
		} else if (lnk_grp.equals("G02")) {
			clearG02();

			grp = "G01";
			setGroup(grp);
		} else if (lnk_grp.equals("G03")) {
			clearG03();

			grp = "G02";
			setGroup(grp);
		}
	}

	/**
	 * Turns an ItemCheck result into 0 for pass or 1 for fail, showing the error message in
	 * lbl_msg on failure and clearing it on success.
	 */
	private int setRtnCode(ItemCheck lnkobj) {

		int rtncode = 0;

		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
		} else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}

		return rtncode;
	}

	/**
	 * Returns 1 for an empty code, a code that fails checkStrHlf20, or a code not in the product
	 * master; each case shows its own message. On success the name, spec and unit display fields
	 * are filled by readShonam. The itemCheck field is replaced by the result object, and the next
	 * check call runs on that instance.
	 */
	private int chkShcode() {
		if (txt_shcode.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode.getText(),"商品コード")) != 0) {
				return 1;
			}
			// 商品名割付
			if (!readShonam(txt_shcode.getText())) {
				itemCheck = new ItemCheck(1,"商品コード未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1,"商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

    /**
     * Returns true only when the code is found and the three display fields are filled. A null
     * result or an SQLException gives false, and the finally block closes the connection on every
     * path, including the early return.
     */
    private boolean readShonam(String pstrShocd) {
        try{
        	dbShonam = new DbShonam();
    	    dtShonam = null;
    	    dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
            if (dtShonam == null) {
                return false;
            }
            txt_shname.setText(dtShonam.getString("sh_name"));
            txt_shktbn.setText(dtShonam.getString("sh_ktban"));
            txt_shtani.setText(dtShonam.getString("sh_tani"));
        }catch(SQLException e) {
    		// エラーログ書込
    		String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
    		e.printStackTrace();
    		return false;
        }finally{
        	// DBｸﾛｰｽﾞ
        	dbShonam.closeDB(prgname);
        }

		return true;
    }

	/**
	 * Appends the parent's stored children to the list in ss_child order, each with a blank marker
	 * meaning stored and unchanged. It does not clear the model first, so callers rely on the list
	 * already being empty.
	 */
	private void setSetsho() {
        try{
        	dbSetsho = new DbSetsho();
        	dbShonam = new DbShonam();
    	    dtSetsho = null;
    	    dtShonam = null;
    	    row = 0;
    	    sqlQuery = "";
        	sqlQuery = sqlQuery + " SELECT";
        	sqlQuery = sqlQuery + "  *";
        	sqlQuery = sqlQuery + " FROM";
        	sqlQuery = sqlQuery + "  setsho_m";
        	sqlQuery = sqlQuery + " WHERE";
        	// Single quotes in the code are doubled before being placed in the literal, for
        	// example O'A becomes 'O''A'.
        	sqlQuery = sqlQuery + "  ss_code = '" + txt_shcode.getText().replace("'", "''") + "'";
        	sqlQuery = sqlQuery + " ORDER BY";
        	sqlQuery = sqlQuery + "  ss_child";
    	    dtSetsho = dbSetsho.readSequential(sqlQuery, prgname);
        	// readSequential returns the first row and readNext each following one, both on the
        	// same DbSetsho instance, with null ending the loop.
        	for (;dtSetsho != null; dtSetsho = dbSetsho.readNext() ) {

        		String chkno= " ";
    	    	String chkchild = dtSetsho.getString("ss_child");
    	    	// 商品名
    	    	dtShonam = dbShonam.readRandom_code(dtSetsho.getString("ss_child"), prgname);
        		// A child whose code is missing from the product master is not added to the list,
        		// so row ends up counting only the displayed children.
        		if (dtShonam != null) {
        			String chkname= dtShonam.getString("sh_name");
        			String chkktban= dtShonam.getString("sh_ktban");
        	    	String chktani= dtShonam.getString("sh_tani");
        	    	// The stored quantity is formatted with 8 and GyomCommon.pnt_su, the same call
        	    	// insertTable and updateTable use, so loaded and typed rows look alike.
        	    	String chksuryo = edtRtn.doubleToString(dtSetsho.getDouble("ss_suryo"), 8, GyomCommon.pnt_su);
        			// 表データ追加
        			model.addRow(new Object[] { chkno,chkchild,chkname,chkktban,chktani,chksuryo} );
        			row++;
        		}

        	}
        	//セルのフォーマットを行う
        	jTable.setDefaultRenderer(Object.class,new MyRenderer());
        }catch(SQLException e) {
    		// エラーログ書込
    		String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();
        }finally{
        	// DBｸﾛｰｽﾞ
        	dbSetsho.closeDB(prgname);
        	dbShonam.closeDB(prgname);
        }

    }

    //////// チェック処理（セットショ新規登録・訂正行登録） START ////////
	private int chkShcode_reg() {
		if (txt_shcode_reg.getText().length() != 0) {
			// Same three outcomes as chkShcode, applied to the row entry code; on success
			// readShonam_reg fills the row entry name, spec and unit fields.
			if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode_reg.getText(),"商品コード")) != 0) {
				return 1;
			}
			// 商品名割付
			if (!readShonam_reg(txt_shcode_reg.getText())) {
				itemCheck = new ItemCheck(1,"商品コード未登録。");
				setRtnCode(itemCheck);
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1,"商品コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

	  /**
	   * Mirror of readShonam that writes to the row entry display fields; false on not found or
	   * SQLException, with the connection always closed in finally.
	   */
	  private boolean readShonam_reg(String pstrShocd) {
	        try{
	        	dbShonam = new DbShonam();
	    	    dtShonam = null;
	    	    dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
	            if (dtShonam == null) {
	                return false;
	            }
	            txt_shname_reg.setText(dtShonam.getString("sh_name"));
	            txt_shktbn_reg.setText(dtShonam.getString("sh_ktban"));
	            txt_shtani_reg.setText(dtShonam.getString("sh_tani"));
	        }catch(SQLException e) {
	    		// エラーログ書込
	    		String msg = "データベース異常";
	    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
	    		e.printStackTrace();
	    		return false;
	        }finally{
	        	// DBｸﾛｰｽﾞ
	        	dbShonam.closeDB(prgname);
	        }
			return true;
	    }
	  
    private int chkSuryo_reg() {
		if (txt_suryo_reg.getText().length() != 0) {
			// An empty quantity fails with the required-field message; otherwise checkDbl8Suryo
			// decides, and its message is shown on failure.
			if (setRtnCode(itemCheck.checkDbl8Suryo(txt_suryo_reg.getText(),"数量")) != 0) {
				return 1;
			}
			itemCheck = new ItemCheck(0,"");
			setRtnCode(itemCheck);
		} else {
			itemCheck = new ItemCheck(1,"数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		return 0;
	}

    private int checkG03() {
		// Checks the code before the quantity and stops at the first failure, putting focus on the
		// field that failed.
		lbl_msg.setText(""); //ｽﾃｰﾀｽﾗｲﾝの表示をｸﾘｱ
		if (chkShcode_reg() != 0) {
			txt_shcode_reg.requestFocusInWindow();
			return 1;
		}
		if (chkSuryo_reg() != 0) {
			txt_suryo_reg.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
    //////// チェック処理（セットショ新規登録・訂正行登録） END ////////

    private void setEdit(String lnk_selCode) {

    	// Copies the clicked row into the entry fields, including the marker in column 0, so
    	// updateTable and deleteTable can tell whether the row already exists in the database.
    	int i = Integer.parseInt(lnk_selCode);
		txt_kbn_reg.setText(String.valueOf(jTable.getValueAt(i, 0)));
		txt_shcode_reg.setText(String.valueOf(jTable.getValueAt(i, 1)));
		txt_shname_reg.setText(String.valueOf(jTable.getValueAt(i, 2)));
		txt_shktbn_reg.setText(String.valueOf(jTable.getValueAt(i, 3)));
		txt_shtani_reg.setText(String.valueOf(jTable.getValueAt(i, 4)));
		txt_suryo_reg.setText(String.valueOf(jTable.getValueAt(i, 5)));

	}

    private void setDelt(String lnk_selCode) {

    	// Same copy as setEdit; in delete mode only the quantity is left editable by G03, and
    	// nothing is typed before add marks the row.
    	int i = Integer.parseInt(lnk_selCode);
		txt_kbn_reg.setText(String.valueOf(jTable.getValueAt(i, 0)));
		txt_shcode_reg.setText(String.valueOf(jTable.getValueAt(i, 1)));
		txt_shname_reg.setText(String.valueOf(jTable.getValueAt(i, 2)));
		txt_shktbn_reg.setText(String.valueOf(jTable.getValueAt(i, 3)));
		txt_shtani_reg.setText(String.valueOf(jTable.getValueAt(i, 4)));
		txt_suryo_reg.setText(String.valueOf(jTable.getValueAt(i, 5)));

	}

    private void insertTable() {

		// The typed quantity may carry formatting, so it is stripped, parsed and reformatted to
		// the list's display form before it is stored.
		double sv_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo_reg.getText()));

		Vector<String> vec = new Vector<String>();
        vec.add("新");
        vec.add(txt_shcode_reg.getText());
        vec.add(txt_shname_reg.getText());
        vec.add(txt_shktbn_reg.getText());
        vec.add(txt_shtani_reg.getText());
        vec.add(edtRtn.doubleToString(sv_suryo,8,GyomCommon.pnt_su));

        // New rows always go to the end, because the insert index is the current row count.
        row = jTable.getRowCount();
        model.insertRow(row, vec);

		this.clearG03();
		lbl_msg.setText(""); //ｽﾃｰﾀｽﾗｲﾝの表示をｸﾘｱ

	}

    private void updateTable() {

		double sv_suryo = Double.parseDouble(edtRtn.toNoFormat(txt_suryo_reg.getText()));
		String wk_suryo = edtRtn.doubleToString(sv_suryo,8,GyomCommon.pnt_su);

		// 選択された行に移動
		int rowcnt = Integer.parseInt(txt_selcode.getText());

		// A row still marked 新 keeps that marker, so it is inserted at update time with the new
		// quantity. Any other row, including one marked 削, becomes 編, so editing a row marked for
		// deletion withdraws the deletion.
		if (txt_kbn_reg.getText().equals("新")) {
			jTable.setValueAt(wk_suryo, rowcnt, 5);
		} else {
			jTable.setValueAt("編", rowcnt, 0);
			jTable.setValueAt(wk_suryo, rowcnt, 5);
		}

		jTable.clearSelection();
		this.clearG03();
		lbl_msg.setText(""); //ｽﾃｰﾀｽﾗｲﾝの表示をｸﾘｱ

	}

    private void deleteTable() {

		// 選択された行に移動
		int rowcnt = Integer.parseInt(txt_selcode.getText());

		// A 新 row was never stored, so it is simply dropped from the list. Any other row is only
		// marked 削, and the database delete happens at update.
		if (txt_kbn_reg.getText().equals("新")) {
	        model.removeRow(rowcnt);
		} else {
			jTable.setValueAt("削", rowcnt, 0);
		}

		jTable.clearSelection();
		jTable.repaint();
		this.clearG03();
		lbl_msg.setText(""); //ｽﾃｰﾀｽﾗｲﾝの表示をｸﾘｱ

	}

    private void updateRtn() {

	    // One date and time are taken for the whole run, so all rows written in one update get the
	    // same timestamps.
	    int wk_ymd = getItem.getNowymd();
	    int wk_time = getItem.getNowtime();
	    dbErr = false;

	    /////////////////////////////
	    // テーブル読込☆
	    for (int i = 0; i < jTable.getRowCount(); i++) {

	    	String wk_kbn = (String)jTable.getValueAt(i, 0);

	    	if (wk_kbn.equals("新")) {
	    		insertData(i, wk_ymd, wk_time);
	    	}
	    	if (wk_kbn.equals("編")) {
	    		updateData(i, wk_ymd, wk_time);
	    	}
	    	if (wk_kbn.equals("削")) {
	    		deleteData(i, wk_ymd, wk_time);
	    	}

	    }

	    ///// 一覧のﾚｺｰﾄﾞ数分ﾙｰﾌﾟ☆
	    for(int i = model.getRowCount() - 1 ; i >= 0 ; i--) {
	    	model.removeRow(i);
	    }

	    // When a write failed, the list is read again so that it shows what is stored, and the
	    // code stays on screen with the message.
	    if (dbErr) {
	    	setSetsho();
	    	clearG03();
	    	grp = "G02";
	    	setGroup(grp);
	    	lbl_msg.setText("データベース異常");
	    }

	}

    private void insertData(int ix, int lnk_ymd, int lnk_time) {

        try{
        	dbSetsho = new DbSetsho();
        	dtSetsho = null;
        	// ｵｰﾄｺﾐｯﾄOFF。
	        CnPostgres.dataAutoCommit(false);
        	// The parent code comes from the upper code field, which stays fixed while the list is
        	// being worked on.
        	String wk_shcode = txt_shcode.getText();
        	String wk_child = (String) jTable.getValueAt(ix, 1);
			String wk_suryo = (String) jTable.getValueAt(ix, 5);

			dbSetsho.ss_code = wk_shcode;
			dbSetsho.ss_child = wk_child;
			dbSetsho.ss_suryo = Double.parseDouble(edtRtn.toNoFormat(wk_suryo));
			dbSetsho.ss_userid = GyomCommon.login_user;

			// A new row gets today's date as both its added and its modified date.
			dbSetsho.ss_addymd = lnk_ymd;
			dbSetsho.ss_mdyymd = lnk_ymd;
			dbSetsho.ss_mdytime = lnk_time;

			dbSetsho.dataInsert(prgname);


	        // ｺﾐｯﾄ
	        CnPostgres.dataCommit(prgname);
	        CnPostgres.dataAutoCommit(true);

        }catch(SQLException e) {
        	CnPostgres.dataRollback(prgname);

    		// エラーログ書込
    		String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");
    		e.printStackTrace();
    		dbErr = true;
        }finally{
        	// DBｸﾛｰｽﾞ
        	dbSetsho.closeDB(prgname);
        	try { CnPostgres.dataAutoCommit(true); } catch(SQLException e) { e.printStackTrace(); }
        }

    }

    private void updateData(int ix, int lnk_ymd, int lnk_time) {

    	try{
        	dbSetsho = new DbSetsho();
        	dtSetsho = null;
        	// ｵｰﾄｺﾐｯﾄOFF。
	        CnPostgres.dataAutoCommit(false);
        	String wk_shcode = txt_shcode.getText();
        	String wk_child = (String) jTable.getValueAt(ix, 1);
        	// The stored row is read first so its original ss_addymd is carried into the update.
        	sqlQuery = "";
        	sqlQuery = sqlQuery + " SELECT";
        	sqlQuery = sqlQuery + "  *";
        	sqlQuery = sqlQuery + " FROM";
        	sqlQuery = sqlQuery + "  setsho_m";
        	sqlQuery = sqlQuery + " WHERE ";
        	sqlQuery = sqlQuery + "  ss_code = '" + wk_shcode.replace("'", "''") + "' AND";
        	sqlQuery = sqlQuery + "  ss_child = '" + wk_child.replace("'", "''") + "'";
    	    dtSetsho = dbSetsho.readSequential(sqlQuery, prgname);
            // If the row is no longer stored, nothing is written and dbErr stays false; finally
            // still restores auto-commit.
            if (dtSetsho != null) {

            	String wk_suryo = (String) jTable.getValueAt(ix, 5);

				dbSetsho.ss_code = dtSetsho.getString("ss_code");
				dbSetsho.ss_child = dtSetsho.getString("ss_child");
				dbSetsho.ss_suryo = Double.parseDouble(edtRtn.toNoFormat(wk_suryo));
				dbSetsho.ss_userid = GyomCommon.login_user;

				dbSetsho.ss_addymd = dtSetsho.getInt("ss_addymd");
				dbSetsho.ss_mdyymd = lnk_ymd;
				dbSetsho.ss_mdytime = lnk_time;

				dbSetsho.dataUpdate(prgname);


		        // ｺﾐｯﾄ
		        CnPostgres.dataCommit(prgname);
		        CnPostgres.dataAutoCommit(true);

            }

        }catch(SQLException e) {
        	CnPostgres.dataRollback(prgname);

    		// エラーログ書込
    		String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();
    		dbErr = true;
        }finally{
        	// DBｸﾛｰｽﾞ
        	dbSetsho.closeDB(prgname);
        	try { CnPostgres.dataAutoCommit(true); } catch(SQLException e) { e.printStackTrace(); }
        }

    }

    /**
     * Reads the row first and deletes it only if it is still stored; a missing row is skipped
     * without setting dbErr.
     */
    private void deleteData(int ix, int lnk_ymd, int lnk_time) {

    	try{
        	dbSetsho = new DbSetsho();
        	dtSetsho = null;
        	// ｵｰﾄｺﾐｯﾄOFF。
	        CnPostgres.dataAutoCommit(false);
        	String wk_shcode = txt_shcode.getText();
        	String wk_child = (String) jTable.getValueAt(ix, 1);
        	sqlQuery = "";
        	sqlQuery = sqlQuery + " SELECT";
        	sqlQuery = sqlQuery + "  *";
        	sqlQuery = sqlQuery + " FROM";
        	sqlQuery = sqlQuery + "  setsho_m";
        	sqlQuery = sqlQuery + " WHERE ";
        	sqlQuery = sqlQuery + "  ss_code = '" + wk_shcode.replace("'", "''") + "' AND";
        	sqlQuery = sqlQuery + "  ss_child = '" + wk_child.replace("'", "''") + "'";
    	    dtSetsho = dbSetsho.readSequential(sqlQuery, prgname);
            if (dtSetsho != null) {

				dbSetsho.ss_code = dtSetsho.getString("ss_code");
				dbSetsho.ss_child = dtSetsho.getString("ss_child");
				// The value fields are zeroed before dataDelete, and only the code and child read
				// back from the stored row are carried over.
				dbSetsho.ss_suryo = 0;
				dbSetsho.ss_userid = "";

				dbSetsho.ss_addymd = 0;
				dbSetsho.ss_mdyymd = 0;
				dbSetsho.ss_mdytime = 0;

				dbSetsho.dataDelete(prgname);


		        // ｺﾐｯﾄ
		        CnPostgres.dataCommit(prgname);
		        CnPostgres.dataAutoCommit(true);

            }

        }catch(SQLException e) {
        	CnPostgres.dataRollback(prgname);

    		// エラーログ書込
    		String msg = "データベース異常";
    		logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();
    		dbErr = true;
        }finally{
        	// DBｸﾛｰｽﾞ
        	dbSetsho.closeDB(prgname);
        	try { CnPostgres.dataAutoCommit(true); } catch(SQLException e) { e.printStackTrace(); }
        }

    }

	// 表示設定
	private static class MyRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		// コンポーネントの作成時に呼び出される。
		public Component getTableCellRendererComponent(
				JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
			// One renderer instance draws every cell, so alignment is set again on each call. The
			// marker and unit columns are centred, the text columns are left aligned, and the
			// quantity is right aligned.
			switch(column){
				case 0:
					setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
					break;
				case 1:
					setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
					break;
				case 2:
					setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
					break;
				case 3:
					setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
					break;
				case 4:
					setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
					break;
				case 5:
					setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
					break;
				default:
					break;
			}

			// Even rows get a white background and odd rows a light grey one; the super call uses
			// this colour for unselected cells and the selection colour for selected ones.
			if((row%2)==0){
				setBackground(new java.awt.Color(255,255,255));
			}else{
				setBackground(new java.awt.Color(245,245,245));
			}
			return super.getTableCellRendererComponent(table,
					value,isSelected,hasFocus,row,column);
		}
	}

}
