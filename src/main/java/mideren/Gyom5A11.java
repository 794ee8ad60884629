/*
 * Shows a small modal dialog for adding, modifying or deleting one department entry (code plus
 * name) in a name table, in the mode given by the caller. The constructor builds the controls,
 * loads the record for the passed code, and picks a starting group from the mode. setGroup uses
 * that group to decide which buttons are enabled and which fields take focus. Enter in the fields
 * runs the checks and moves to the confirm group G99, and the update button writes the change
 * inside a manual transaction and closes. The shared fields grp, itemName and itemCheck carry this
 * state between the listeners and checks.
 */
package mideren;

import connect.CnPostgres;

import database.DbMeisyo;
import database.DbTantou;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import subroutine.CnvItem;
import subroutine.GetItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom5A11 extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Passed to every database, close and log call to identify this screen.
	 */
	private String   prgname      = "Gyom5A11";

	private Container c           = null;
	/**
	 * Holds the last query text built here, which is also passed to the log on a database error.
	 */
	private String sqlQuery       = null;
	/**
	 * The current screen group ("G01", "G02", "G98" or "G99"); cancelRtn uses it to decide where
	 * to go back to.
	 */
	private String grp            = null;
	/**
	 * Records which field last gained focus, or "enter" after an Enter-key check, so a focus-lost
	 * handler only re-runs its check when the user left that field by other means.
	 */
	private String itemName       = null;
	/**
	 * One of "add", "mdy" or "del"; every mode branch below compares against these exact strings.
	 */
	private String mstrMode       = null;
	private int    mintCode       = 0;
	private JButton end_btn       = null;
	private JButton can_btn       = null;
	private JButton upt_btn       = null;
	private JTextField mecode     = null;
	private JTextField mename     = null;
	private JLabel lbl_code       = null;
	private JLabel lbl_name       = null;
	private JLabel lbl_msg        = null;
	private DbTantou dbTantou;
	private DbMeisyo dbMeisyo;
	private ResultSet dtMeisyo;
	private ResultSet dtTantou;
	private GetItem getItem       = new GetItem();
	/**
	 * Replaced with fresh ItemCheck instances by the checks below, and reused for the next format
	 * check.
	 */
	private ItemCheck itemCheck   = new ItemCheck();

	private GetWindowSize size   = new GetWindowSize();
	private LogWrite logWrite    = new LogWrite();
	public Gyom5A11(JDialog f, String title ,final boolean modal, String lnkMode, int lnkCode) {
		 // Swing blocks the constructor at the final setVisible(true) until the modal dialog is
		 // hidden, then returns to the caller.
		 super(f,title,modal);
		 
		 // ===== プロパティセット
		 mstrMode = lnkMode;
		 mintCode = lnkCode;

		 // ===== 外観の設定
			SetLook setLook   = new SetLook();
			setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		 // ===== ウインドウサイズセット
		 size = new GetWindowSize();
		 int position[] = new int[2];
		 // calcSize returns an array of width then height for the 320 x 200 base size on this OS.
		 position = size.calcSize(GyomCommon.os_name,320,200);
		 setSize(position[0],position[1]);

			// ===== ウインド位置セット
		 setLocationRelativeTo( null );        // デスクトップに対する相対位置で指定（nullは画面中央）

			c       = getContentPane();
			c.setBackground(new Color(245, 245, 245));
			// With no layout manager, every control is placed by the fixed pixel bounds set in its
			// getter.
			c.setLayout(null);

			// ===== 項目設定
			initClear();
			// Set to a non-null value before any listener can run, because the focus-lost handlers
			// call equals on it.
			itemName  = "";
			setItem();

			// ===== データセット
			if (mstrMode.equals("add")) grp = "G01";
			if (mstrMode.equals("mdy")) grp = "G02";
			if (mstrMode.equals("del")) grp = "G98";
			setGroup(grp);

			// ===== 実行
			setVisible(true);
	}

	// ***** 閉じるボタン
	private JButton getEnd_btn() {
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(200, 5, 100, 30);
			end_btn.setText("戻　る");
			// Not focusable, so keyboard focus stays on the fields and the other buttons.
			end_btn.setFocusable(false);
			end_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes without writing anything.
					setVisible(false);
					dispose();
				}
			});
		}
		return end_btn;
	}
    
	// ***** コードラベル
	private JLabel getLblcode() {
		if (lbl_code == null) {
			lbl_code = new JLabel();
			lbl_code.setBounds(55, 40, 79, 24);
			lbl_code.setHorizontalAlignment(JLabel.CENTER);
			lbl_code.setBackground(new Color(230, 230, 230));
			lbl_code.setOpaque(true);
			lbl_code.setBorder(new LineBorder(Color.BLACK));
			lbl_code.setText("コード");
		}
		return lbl_code;
	}

	private JTextField getMecode() {
		if (mecode == null) {
			mecode = new JTextField();
			mecode.setBounds(135, 40, 49, 24);
			// Turns off the input method so the code field takes plain digits without IME
			// conversion.
			mecode.enableInputMethods(false);
			mecode.setHorizontalAlignment(JTextField.RIGHT);
			mecode.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// A valid code goes to the confirm group G99. In add mode the name must also be valid.
						if (chkCode() == 0) {
							// Set before any focus change so that mecode's focus-lost handler
							// skips a second chkCode.
							itemName = "enter";
							if (mstrMode.equals("add") && chkName() != 0) {
								mename.requestFocusInWindow();
								}
							else {
								grp = "G99";
								setGroup(grp);
								}
							}
						}
					}
				});

			mecode.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mecode";
					mecode.setBackground(new Color(255, 255, 0));
					mecode.selectAll();
					}

				public void focusLost(FocusEvent e) {
					mecode.setBackground(new Color(255, 255, 255));
					// Only re-checks when this field was the last one entered, not after an
					// Enter-key check has already run.
					if (itemName.equals("mecode")) {
						chkCode();
						}
					}
				});
			}
		return mecode;
		}


	// ***** 部門ラベル
	private JLabel getLblname() {
		if (lbl_name == null) {
			lbl_name = new JLabel();
			lbl_name.setBounds(55, 75, 79, 24);
			lbl_name.setHorizontalAlignment(JLabel.CENTER);
			lbl_name.setBackground(new Color(230, 230, 230));
			lbl_name.setOpaque(true);
			lbl_name.setBorder(new LineBorder(Color.BLACK));
			lbl_name.setText("部門");
		}
		return lbl_name;
	}

	private JTextField getMename() {
		if (mename == null) {
			mename = new JTextField();
			mename.setBounds(135, 75, 129, 24);
			mename.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// checkItem checks the code as well only in add mode, and the name in all
						// modes. It moves focus to the first failing field.
						if (checkItem() == 0) {
							grp = "G99";
							setGroup(grp);
							}
						}
					}
				});
			mename.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "mename";
					mename.setBackground(new Color(255, 255, 0));
					mename.selectAll();
					}
				public void focusLost(FocusEvent e) {
					mename.setBackground(new Color(255, 255, 255));
					if (itemName.equals("mename")) {
						chkName();
						}
					}
				});
			}
		return mename;
		}

	// ***** メッセージラベル
	private JLabel getLblmsg() {
		if (lbl_msg == null) {
			lbl_msg = new JLabel();
			// Shows the message text that setRtnCode copies from ItemCheck, in red.
			lbl_msg.setBounds(20, 100, 399, 19);
			lbl_msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
			lbl_msg.setForeground(Color.red);
			lbl_msg.setText("");
		}
		return lbl_msg;
	}


	// ***** 取消ボタン
	private JButton getCan_btn() {
		if (can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(200, 120, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btncan";
						// Enter on the focused button does the same as a click, backing out of the
						// current grp.
						cancelRtn(grp);
						}
					}
				});
			can_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
					}
				});
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					// Red text marks which button holds keyboard focus; the look-and-feel color is
					// restored on focus lost.
					can_btn.setForeground(new Color(255, 0, 0));
					}
				public void focusLost(FocusEvent e) {
					can_btn.setForeground(UIManager.getColor("Button.foreground"));
					}
				});
			}
		return can_btn;
		}

	// ***** 更新ボタン
	private JButton getUpt_btn() {
		if (upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(20, 120, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						itemName = "btnupt";
						// Writes for the current mode, then the dialog closes straight away.
						updateRtn();
						setVisible(false);
						dispose();
						}
					}
				});
			upt_btn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					setVisible(false);
					dispose();
					}
				});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					upt_btn.setForeground(new Color(255, 0, 0));
					}
				public void focusLost(FocusEvent e) {
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));
					}
				});
			}
		return upt_btn;
		}

	private void initClear() {
		mecode   = null;
		mename   = null;
		}

	private void setItem() {

		c.add(getLblcode());
		c.add(getLblname());
		c.add(getLblmsg());
		// The layout calls here pass a null constraint, which is ignored under the null layout.
		c.add(getEnd_btn(), null);           //戻ボタン
		c.add(getCan_btn(), null);           //取消ボタン
		c.add(getUpt_btn(), null);           //更新ボタン
		c.add(getMecode(), null);
		c.add(getMename(), null);

        // Fills both fields from the stored record for the code passed in, or blanks them if there
        // is none.
        readMeinam(mintCode);
	}

	private void clearItem() {

		// Clearing both fields is what returns the screen to an empty code entry before G01.
		mecode.setText(null);
		mename.setText(null);
	}

	// *****   項目のロック／解除
	private void lockAll() {

		// Disables all three buttons and leaves only the update button focusable. Each group in
		// setGroup then re-enables just what it needs.
		end_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		end_btn.setFocusable(false);
		can_btn.setFocusable(false);

	    mecode.setFocusable(false);
        mename.setFocusable(false);
        
	}

	// *****  グループをセット
	private void setGroup(String lnk_grp) {

		//すべての項目を非活性にする
		lockAll();

		//   G01：  初期状態
		if (lnk_grp.equals("G01")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);

		    // G01 opens both fields for input, with focus on the code field.
		    mecode.setFocusable(true);
		    mename.setFocusable(true);

			mecode.requestFocusInWindow();
			}

		//   G02：  部門名入力
		if (lnk_grp.equals("G02")) {
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);

		    // G02 keeps the loaded code locked and only allows the name to be edited.
		    mename.setFocusable(true);
			mename.requestFocusInWindow();
			}

		//   G98：  削除時のコードチェック
		if (lnk_grp.equals("G98")) {
			// In delete mode the loaded code is checked at once. If it does not exist or still has
			// related rows, only the back button stays usable and the message label explains why.
			if (chkCode() == 0) {
				end_btn.setEnabled(true);
				can_btn.setEnabled(true);
				upt_btn.setEnabled(true);

				can_btn.setFocusable(true);
				upt_btn.setFocusable(true);
				upt_btn.requestFocusInWindow();
				}
			else {
				end_btn.setEnabled(true);
				}
			}

		//   G99：  ＯＫかＮＧか
		if (lnk_grp.equals("G99")) {
			// The confirm group locks both fields and leaves only cancel and update; the back
			// button stays disabled.
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);

			can_btn.setFocusable(true);
			upt_btn.setFocusable(true);
			upt_btn.requestFocusInWindow();
			}
		}

	// ***** キャンセルメソッド
	private void cancelRtn(String lnk_grp) {

		//エラーメッセージクリア
		lbl_msg.setText("");

		//   G01：  初期状態
		if (lnk_grp.equals("G01")) {
			clearItem();
			grp = "G01";
			setGroup(grp);
			return;
			}

		//   G02：  部門名入力
		if (lnk_grp.equals("G02")) {
			// Re-reading the record restores the stored name, throwing away the user's edit. The
			// code field is expected to hold the loaded integer here.
			readMeinam(Integer.parseInt(mecode.getText()));                      //名称マスタ読み込み
			grp = "G02";
			setGroup(grp);
			return;
			}

		//   G98：  削除時のコードチェック
		if (lnk_grp.equals("G98")) {
			grp = "G98";
			setGroup(grp);
			return;
			}

		//   G99：  ＯＫかＮＧか
		if (lnk_grp.equals("G99")) {
			// Backing out of the confirm step depends on the mode. Delete clears and reopens code
			// entry. Add reopens code entry with the typed values kept. Modify goes back to name
			// editing.
			if (mstrMode.equals("del")) {
//コード入力へ(初期状態へ)
				clearItem();
				grp = "G01";
				setGroup(grp);
				}
			else if (mstrMode.equals("add")) {
//コード入力へ
				grp = "G01";
				setGroup(grp);
				}
			else {
//名称入力へ
				grp = "G02";
				setGroup(grp);
				}
			return;
			}
		}

	// *****  更新ボタンメソッド
	private void updateRtn() {

		//登録の場合
		if (mstrMode.equals("add")) {
			// Each mode writes, then clears and returns to G01. The caller then hides and disposes
			// the dialog.
			insertData();

			//コード入力へ
			clearItem();
			grp = "G01";
			setGroup(grp);
			}

		//修正の場合
		if (mstrMode.equals("mdy")) {
			updateData();
			//コード入力へ
			clearItem();
			grp = "G01";
			setGroup(grp);
			}

		//削除の場合
		if (mstrMode.equals("del")) {
			deleteData();
			//コード入力へ(初期状態へ)
			clearItem();
			grp = "G01";
			setGroup(grp);
			}
		}

	// *****  名称マスタ読み込み
	private boolean readMeinam(int pintMeicd){
		// Always returns true; on a database error the fields are left as they were and the error
		// is only logged.
		try {
		  dbMeisyo = new DbMeisyo();
			  dtMeisyo = null;

			  dtMeisyo = dbMeisyo.readRandom_bumn(pintMeicd, prgname);
			  if(dtMeisyo != null){
                  // A non-null result means a row was found, and its me_code and me_name columns
                  // fill the two fields.
                  mecode.setText(Integer.toString(dtMeisyo.getInt("me_code")));
				  mename.setText(dtMeisyo.getString("me_name"));
				}
			  else{
				  mecode.setText("");
                  mename.setText("");
				}
		  } catch(SQLException e) {
		        String msg = "データベース異常";
		        logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
		        e.printStackTrace();
		        return true;
		  } finally {
				// The database handle is closed on every path, including the error path.
				dbMeisyo.closeDB(prgname);
		    }
		return true;
		}

	// *****   エラーコードセット
    private int setRtnCode(ItemCheck lnkobj){

    	int rtncode = 0;

		// Maps any non-zero ItemCheck code to 1 and shows its message. For example, a check
		// returning code 0 clears the label and yields 0.
		if (lnkobj.getRtncode() == 0) {
			lbl_msg.setText("");
			rtncode = 0;
			}
		else {
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
			}
		return rtncode;
		}


	// ***** コードチェック
	private int chkCode() {

		// Empty text fails at once with a required-input message. Otherwise the format check runs
		// before parseInt, so text the check rejects never reaches it. The existence check then
		// runs, and the message is cleared only when both pass.
		if (mecode.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkIntPls5(mecode.getText(), "部門コード")) != 0) {return 1;}
			if (checkMeinam(Integer.parseInt(mecode.getText())) == false) {return 1;}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
			}
		else {
			itemCheck = new ItemCheck(1, "部門コードは必須入力です。");
			setRtnCode(itemCheck);
			return 1;
			}
		}

	// ***** 名称データ存在チェック
	private boolean checkMeinam(int pintMeicd){
		try {
		  dbMeisyo = new DbMeisyo();
			  dtMeisyo = null;
			  dtMeisyo = dbMeisyo.readRandom_bumn(pintMeicd, prgname);
			  // The rules depend on the mode. Add fails if the code already exists. Modify and
			  // delete fail if it is missing. A found row also loads its name into the name field.
			  if(dtMeisyo != null){
				  //モードが新規登録のときはエラー
				  if (mstrMode.equals("add")) {
					  itemCheck = new ItemCheck(1, "部門コード　登録済。");
					  setRtnCode(itemCheck);
					  return false;
					  }
                  mename.setText(dtMeisyo.getString("me_name"));
                  
				  //削除時の関連チェック
                  if (mstrMode.equals("del")) {
					  // Delete is also refused while related rows exist in the other table.
					  if(chkDataNoExist() != 0){
	                      itemCheck = new ItemCheck(1, "部門コードに関連するデータが存在します。");
	                      setRtnCode(itemCheck);
	                      return false;
					  } 
                  } 

				}
			  else{
				  //モードが修正か削除の時はエラー
				  if (mstrMode.equals("mdy")  || mstrMode.equals("del")  ) {
					  itemCheck = new ItemCheck(1, "部門コード　未登録。");
					  setRtnCode(itemCheck);
					  return false;
					  }
				}
		} catch(SQLException e) {
	        String msg = "データベース異常";
	        logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
	        e.printStackTrace();
	        // A database error counts as a failed check, so the screen does not advance on an
	        // unreadable record.
	        itemCheck = new ItemCheck(1, msg);
	        setRtnCode(itemCheck);
	        return false;
	  } finally {
		  dbMeisyo.closeDB(prgname);
	    }
	return true;
	}

	// ***** 部門名チェック
	private int chkName() {

		// Same pattern as chkCode: required, then the ItemCheck text format check on the name,
		// then the message is cleared.
		if (mename.getText().length() != 0) {
			if (setRtnCode(itemCheck.checkStrFul10(mename.getText(), "部門名")) != 0) {return 1;}
			itemCheck = new ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
			}
		else {
			itemCheck = new ItemCheck(1, "部門名は必須入力です");
			setRtnCode(itemCheck);
			return 1;
			}
		}
	// ***** データ存在チェック（削除時に使用）
	private int chkDataNoExist(){
		try {
			dbTantou = new DbTantou();
			dtTantou = null;

			// ===== 担当マスタとの関連チェック
			sqlQuery = "";
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " Tantou_m";
			sqlQuery = sqlQuery + " WHERE";
			// The code is parsed to an int before being joined into the query, so only digits go
			// into the SQL text. LIMIT 1 is enough because only the existence of a row matters.
			sqlQuery = sqlQuery + "     tantou_m.tn_bmncd = " + Integer.parseInt(mecode.getText());
			sqlQuery = sqlQuery + " LIMIT 1";

			dtTantou = dbTantou.readSequential(sqlQuery,prgname);
			// A null result means no related row exists, the only case that returns 0. Found rows
			// and errors both return 1, which blocks the delete.
			if (dtTantou == null) {return 0;}

			} catch(SQLException e) {
		        String msg = "データベース異常";
		        logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
		        e.printStackTrace();
		        return 1;
		  } finally {
				dbTantou.closeDB(prgname);
		        }
		return 1;
		}

	// ***** 入力項目チェック（登録時に使用）
	private int checkItem() {
		itemName = "enter";

		//登録時は確実にチェック
		if (mstrMode.equals("add")   ) {
  	        // In add mode the code is checked again, including the already-registered test, before
  	        // the name.
  	        if (chkCode() != 0) {mecode.requestFocusInWindow(); return 1;}}

		if (chkName() != 0) {mename.requestFocusInWindow(); return 1;}

		return 0;

		}

	private void restoreAutoCommit() {
		try {
			// Called from each write's finally block, so auto-commit is turned back on whether the
			// write committed, rolled back, or skipped. Any failure here is only printed.
			CnPostgres.dataAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ***** データ挿入
	private void insertData() {
		  CnvItem cnvItem = new CnvItem();

        try {
			  dbMeisyo = new DbMeisyo();
			  dtMeisyo = null;

			  // Auto-commit is turned off so the insert is committed explicitly, or rolled back on
			  // an error.
			  CnPostgres.dataAutoCommit(false);

			  // ===== 未登録の場合のみ挿入
			  int sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
			  dtMeisyo    = dbMeisyo.readRandom_bumn(sv_code,prgname);
			  // The insert only happens if the code is still absent at write time. Otherwise
			  // nothing is written and nothing is reported.
			  if(dtMeisyo == null){
				  dbMeisyo.me_kbn    = "BUMON";
				  dbMeisyo.me_code   = cnvItem.cnvInteger(mecode.getText()).getRtnint();
				  dbMeisyo.me_name   = cnvItem.cnvString(mename.getText()).getRtnstring();
				  // All ten numeric columns are stored as zero for a department row.
				  dbMeisyo.me_su1    = 0;
				  dbMeisyo.me_su2    = 0;
				  dbMeisyo.me_su3    = 0;
				  dbMeisyo.me_su4    = 0;
				  dbMeisyo.me_su5    = 0;
				  dbMeisyo.me_su6    = 0;
				  dbMeisyo.me_su7    = 0;
				  dbMeisyo.me_su8    = 0;
				  dbMeisyo.me_su9    = 0;
				  dbMeisyo.me_su10   = 0;

                  dbMeisyo.me_userid = GyomCommon.login_user;
                  // New rows get today's value for both the added and modified dates from getItem.
                  dbMeisyo.me_addymd = getItem.getNowymd();
                  dbMeisyo.me_mdyymd = getItem.getNowymd();
                  dbMeisyo.me_mdytime= getItem.getNowtime();

				  dbMeisyo.dataInsert(prgname);
				  CnPostgres.dataCommit(prgname);
				  CnPostgres.dataAutoCommit(true);
				  }
			  } catch (SQLException e) {
							// Rolls back, logs, and tells the user with a message box, then
							// finally restores auto-commit and closes the handle.
							CnPostgres.dataRollback(prgname);

			        String msg = "データベース異常";
			        logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			        e.printStackTrace();
			        JOptionPane.showMessageDialog(this, msg);
			        return;
			  } finally {
					restoreAutoCommit();
					dbMeisyo.closeDB(prgname);
			        }

		}

	// ***** データ更新
	private void  updateData() {
		  CnvItem cnvItem = new CnvItem();

          try {
				  dbMeisyo = new DbMeisyo();
				  dtMeisyo = null;
	
				  CnPostgres.dataAutoCommit(false);
	
				  // ===== 更新の場合	前登録ＹＭＤ保存
				  int sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
				  dtMeisyo    = dbMeisyo.readRandom_bumn(sv_code,prgname);
				  // Updates only when the row still exists. Every column is rewritten from the
				  // form and defaults.
				  if(dtMeisyo != null){
					  dbMeisyo.me_kbn    = "BUMON";
					  dbMeisyo.me_code   = cnvItem.cnvInteger(mecode.getText()).getRtnint();
					  dbMeisyo.me_name   = cnvItem.cnvString(mename.getText()).getRtnstring();
					  dbMeisyo.me_su1    = 0;
					  dbMeisyo.me_su2    = 0;
					  dbMeisyo.me_su3    = 0;
					  dbMeisyo.me_su4    = 0;
					  dbMeisyo.me_su5    = 0;
					  dbMeisyo.me_su6    = 0;
					  dbMeisyo.me_su7    = 0;
					  dbMeisyo.me_su8    = 0;
					  dbMeisyo.me_su9    = 0;
					  dbMeisyo.me_su10   = 0;
                      dbMeisyo.me_userid = GyomCommon.login_user;
                      // Keeps the original added date from the existing row, so only the modified
                      // date and time change.
                      dbMeisyo.me_addymd = dtMeisyo.getInt("me_addymd");
                      dbMeisyo.me_mdyymd = getItem.getNowymd();
                      dbMeisyo.me_mdytime= getItem.getNowtime();
	
					  dbMeisyo.dataUpdate(prgname);
					  CnPostgres.dataCommit(prgname);
					  CnPostgres.dataAutoCommit(true);
					  }
				  } catch (SQLException e) {
								CnPostgres.dataRollback(prgname);

					        String msg = "データベース異常";
					        logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
					        e.printStackTrace();
					        JOptionPane.showMessageDialog(this, msg);
					        return;
					  } finally {
							restoreAutoCommit();
							dbMeisyo.closeDB(prgname);
					        }
	
				}

	// ***** データ削除
	private void deleteData() {
		  CnvItem cnvItem = new CnvItem();
	
          try {
				  dbMeisyo = new DbMeisyo();
				  dtMeisyo = null;
	
				  CnPostgres.dataAutoCommit(false);
	
				  // ===== 登録済の場合のみ削除
				  int sv_code = cnvItem.cnvInteger(mecode.getText()).getRtnint();
				  dtMeisyo    = dbMeisyo.readRandom_bumn(sv_code,prgname);
				  // Deletes only when the row still exists. Only kbn and code are given values
				  // from the row being removed; the other columns are blanked or zeroed.
				  if(dtMeisyo != null){
					  dbMeisyo.me_kbn    = "BUMON";
					  dbMeisyo.me_code   = cnvItem.cnvInteger(mecode.getText()).getRtnint();
					  dbMeisyo.me_name   = "";
					  dbMeisyo.me_su1    = 0;
					  dbMeisyo.me_su2    = 0;
					  dbMeisyo.me_su3    = 0;
					  dbMeisyo.me_su4    = 0;
					  dbMeisyo.me_su5    = 0;
					  dbMeisyo.me_su6    = 0;
					  dbMeisyo.me_su7    = 0;
					  dbMeisyo.me_su8    = 0;
					  dbMeisyo.me_su9    = 0;
					  dbMeisyo.me_su10   = 0;
	
                      dbMeisyo.me_userid = "";
                      dbMeisyo.me_addymd = 0;
                      dbMeisyo.me_mdyymd = 0;
                      dbMeisyo.me_mdytime= 0;
	
					  dbMeisyo.dataDelete(prgname);
					  CnPostgres.dataCommit(prgname);
					  CnPostgres.dataAutoCommit(true);
					  }
				  } catch (SQLException e) {
								// On failure the transaction is rolled back and logged, then
								// finally restores auto-commit and closes the handle.
								CnPostgres.dataRollback(prgname);

					        String msg = "データベース異常";
					        logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
					        e.printStackTrace();
					        return;
					  } finally {
							restoreAutoCommit();
							dbMeisyo.closeDB(prgname);
					        }

			}



}
