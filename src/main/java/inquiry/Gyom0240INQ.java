/*
 * A lookup dialog lists rows of nonnam_m whose nn_tkcode is 0 or the code passed to the
 * constructor, and returns the code of a clicked row. The constructor sizes the dialog and builds
 * the panel, setItem adds the controls and runs the first unfiltered search, and every search goes
 * through setInitial, which builds the SQL from the kana button index and the three text fields
 * and refills the table model. Pressing Enter in a text field validates all three fields through
 * checkItem, searches, then setGroup("G99") locks input and parks focus in a hidden field.
 * Pressing Enter there clears the fields, searches again and setGroup("G01") unlocks them.
 * Clicking a row stores its code in the static sv_nncode and hides the dialog.
 */
package inquiry;

import database.DbToknam;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Dialog whose result is read from sv_nncode after the modal dialog has been hidden.
 */
public class Gyom0240INQ extends JDialog {
	
	private static final long serialVersionUID = 1L;
	// プログラム名（ログ出力用）
	private  final String prgname = "Gyom0240INQ";
	
	public JFrame frame = null;
	private JPanel jPanel = null;
	private String itemName = null;	
	
	// ＳＱＬステートメント
	private String sqlQuery;
	
	private String grp = null;
	
	private JButton rtn_btn = null;	
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;

	private DefaultTableModel model;
	private String[] cname = {"ｺｰﾄﾞ","納入先名","カナ名","郵便番号","住所１","住所２","電話番号","ＦＡＸ番号"};
	/**
	 * One blank row so the model starts with the eight columns; setInitial removes it before
	 * filling real rows.
	 */
	private String[][] rowData = {{"","","","","","","",""}};
	private final JToggleButton[] tgl_kana = new JToggleButton[11];
	private ButtonGroup group = null;
	private JTextField txt_nnname = null;
	private JTextField txt_nnaddr = null;
	private JTextField txt_nntel = null;
	private JTextField txt_ent = null;
	
	private JLabel lbl_nnname = null;
	private JLabel lbl_nnaddr = null;
	private JLabel lbl_nntel = null;
	private JLabel lbl_msg = null;
	private int sv_tkcode;
	/**
	 * Static, so the picked code outlives this dialog instance and stays set until another dialog
	 * overwrites it.
	 */
	public static String sv_nncode;
	private String[] arykana = {"全","ア","カ","サ","タ","ナ","ハ","マ","ヤ","ラ","ワ"};
	/**
	 * Index of the current kana button, with 0 meaning no kana filter; every later search reuses
	 * it so text searches keep the chosen kana row.
	 */
	private int savkana = 0;

	private DbToknam dbToknam;
	private ResultSet dtToknam;
	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	/*****************************************************************
	* コンストラクタ
	* @param obj
	* @param title
	* @param modal
	*****************************************************************/
	public Gyom0240INQ(JDialog obj,String title,boolean modal,int lnk_tkcode) {
		// The parent is a JDialog; when modal is true, the setVisible(true) at the end blocks
		// until the dialog is hidden.
		super(obj,title,modal);
		sv_tkcode = lnk_tkcode;
		// ルック＆フィールとＯＳ種別の設定
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

		// ウィンドウサイズの取得とサイズ調整
		size = new GetWindowSize();
		// The first two elements of the returned array are used as width and height.
		int[] dimension = size.calcSize(GyomCommon.os_name,1430,860);
		this.setSize(dimension[0], dimension[1]);
		this.setLocationRelativeTo(null);
		
		// The panel must exist before setItem, which adds every control to jPanel directly.
		this.add(getJPanel(), null);
		setItem();
		// Runs last so the table is already filled when the dialog appears.
		setVisible(true);
	}
	/******************************************************************************
	* コンポーネントの定義
	* @return JPanel
	*****************************************************************/
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setBackground(new Color(255, 255, 240));
			jPanel.setPreferredSize(new Dimension(1430, 786));
			jPanel.setLayout(null);
		}
		return jPanel;
	}
	/**
	 * クローズボタンの定義
	 * @return JButton
	 */
	private JButton getRtn_btn() {
		if (rtn_btn == null) {
			rtn_btn = new JButton();
			rtn_btn.setBounds(1310, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Not focusable, so clicking it does not pull focus away from a text field and fire
			// that field's focusLost check.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
		}
		return rtn_btn;
	}
	
	/**
	 * スクロールバーの定義
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(80, 110, 1330, 700);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}
	/**
	 * テーブルの定義
	 * @return JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			// セルを編集不可にするメソッドオーバーライド
			model = new DefaultTableModel(rowData, cname){
				private static final long serialVersionUID = 1L;

				// Every cell is read-only, so a click only selects the row and the mouse listener
				// below can treat it as a choice.
				public boolean isCellEditable(int row, int column){
			        return false;
			    }
			    
			};
			
			jTable = new JTable(model);
			JTableHeader jHeader = jTable.getTableHeader();
			jHeader.setResizingAllowed(false);
			jHeader.setReorderingAllowed(false);
			jTable.setRowHeight(20);
			// With auto-resize off the preferred widths are kept exactly:
			// 50+250+220+70+250+250+110+110 = 1310 pixels, inside the 1330-pixel scroll pane.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);						//テーブル再描画時のカラムの変移をＯＦＦ
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		//行選択を一行にする
			jTable.getColumnModel().getColumn(0).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(70);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(250);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(110);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(110);
			jTable.setFocusable(false);

			// 行クリックで納入先コードを保存して画面を閉じる
			jTable.addMouseListener(new MouseAdapter() { 
				public void mouseClicked(MouseEvent e) {
					int i = jTable.getSelectedRow();
					if (i != -1) {
						// The cast holds because setInitial stores nn_code as a String via
						// Integer.toString. The dialog is only hidden, not disposed, so the caller
						// regains control from the blocking setVisible(true).
						sv_nncode = (String)jTable.getValueAt(i, 0);
						setVisible(false);
					}
				} 
			});

		}
		return jTable;
	}
	/**
	 * カナ検索ボタン定義
	 * @return JToggleButton
	 */
	private JToggleButton getTglkana(int ix) {
		int posx = 0;
		int posy = 0;
		if (tgl_kana[ix] == null) {
			tgl_kana[ix] = new JToggleButton();
			posx = 20;
			// Buttons stack downward 25 pixels apart from y=110; for ix=3 the top is 3*25+110 =
			// 185.
			posy = (ix * 25) + 110;
			tgl_kana[ix].setBounds(posx, posy, 50, 24);
			tgl_kana[ix].setText(arykana[ix]);
			tgl_kana[ix].addActionListener(new ActionListener() {
				public void actionPerformed (ActionEvent e) {
					// ix is effectively final, so each listener keeps its own button index, and
					// savkana remembers it for later text searches.
					savkana = ix;
					setInitial(savkana);
				}
			});
		}
		return tgl_kana[ix];
	}
	
	/**
	 * 納入先名入力ＴＸＴＦＩＥＬＤ
	 * @return JTextField
	 */
	private JTextField getTxtnnname() {
		if (txt_nnname == null) {
			txt_nnname = new JTextField();
			txt_nnname.setBounds(80, 65, 119, 24);
			txt_nnname.addKeyListener(new KeyAdapter() {
				public void keyPressed (KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						if(checkItem() == 0){
							// 納入先データの表示
							setInitial(savkana);
							// After a successful search only the return button and the hidden
							// Enter field stay usable until that field gets Enter.
							grp = "G99";
							setGroup(grp);				
						}
					}
				}
			});			
			txt_nnname.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_nnname";
					txt_nnname.setBackground(new Color(255, 255, 0));
					txt_nnname.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_nnname.setBackground(new Color(255, 255, 255));
					// Checks only while itemName still names this field; checkItem sets it to
					// "enter", so focus moves made by checkItem do not run a second check.
					if(itemName.equals("txt_nnname")){
						chkNnname();
					}
				}				
			});			
		}
		return txt_nnname;
	}
	
	/**
	 * 住所入力ＴＸＴＦＩＥＬＤ
	 * @return JTextField
	 */
	private JTextField getTxtnnaddr() {
		if (txt_nnaddr == null) {
			txt_nnaddr = new JTextField();
			txt_nnaddr.setBounds(200, 65, 119, 24);
			txt_nnaddr.addKeyListener(new KeyAdapter() {
				public void keyPressed (KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						if(checkItem() == 0){
							// 納入先データの表示
							setInitial(savkana);
							grp = "G99";
							setGroup(grp);				
						}
					}
				}
			});			
			txt_nnaddr.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_nnaddr";
					txt_nnaddr.setBackground(new Color(255, 255, 0));
					txt_nnaddr.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_nnaddr.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_nnaddr")){
						chkNnaddr();
					}
				}				
			});			
		}
		return txt_nnaddr;
	}
	
	/**
	 * 電話番号入力ＴＸＴＦＩＥＬＤ
	 * @return JTextField
	 */
	private JTextField getTxtnntel() {
		if (txt_nntel == null) {
			txt_nntel = new JTextField();
			txt_nntel.setBounds(320, 65, 109, 24);
			txt_nntel.addKeyListener(new KeyAdapter() {
				public void keyPressed (KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						if(checkItem() == 0){
							// 納入先データの表示
							setInitial(savkana);
							grp = "G99";
							setGroup(grp);				
						}
					}
				}
			});			
			txt_nntel.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					itemName = "txt_nntel";
					txt_nntel.setBackground(new Color(255, 255, 0));
					txt_nntel.selectAll();
				}
				public void focusLost(FocusEvent e) {
					txt_nntel.setBackground(new Color(255, 255, 255));
					if(itemName.equals("txt_nntel")){
						chkNntel();
					}
				}				
			});			
		}
		return txt_nntel;
	}
	
	/**
	 * ＥＮＴＥＲボタン
	 * @return JTextField
	 */
	private JTextField getTxtent() {
		if (txt_ent == null) {
			txt_ent = new JTextField();
			// Zero width makes the field invisible; it only exists to hold focus in the G99 state
			// so a further Enter resets the search.
			txt_ent.setBounds(1410, 10, 0, 19);
			txt_ent.setBackground(new Color(255,255,220));
			txt_ent.setHorizontalAlignment(JTextField.RIGHT);
			txt_ent.addKeyListener(new KeyAdapter() {
				public void keyPressed (KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER){
						// Clearing the fields first makes the following search use only the saved
						// kana filter.
						clearTable();
						// 納入先データの表示
						setInitial(savkana);
						grp = "G01";
						setGroup(grp);				
					}
				}
			});			
		}
		return txt_ent;
	}

	/**
	 * テーブルクリア
	 *
	 */
	private void clearTable(){
		txt_nnname.setText("");
		txt_nnaddr.setText("");
		txt_nntel.setText("");
		// Rows are removed from the last index down so removing one does not shift the indexes
		// still to be removed.
		for(int i = model.getRowCount()-1; i>=0 ;i--){
			model.removeRow(i);
		}
	}
	
	/**
	 * 画面項目の設定と納入先データの表示
	 *
	 */
	private void setItem(){
		// 納入先名アイテムの設定
		lbl_nnname = new JLabel();
		lbl_nnname.setBounds(80, 45, 119, 19);
		lbl_nnname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nnname.setBackground(new Color(230, 230, 230));
		lbl_nnname.setOpaque(true);
		lbl_nnname.setBorder(new LineBorder(Color.BLACK)); 
		lbl_nnname.setText("納入先名");
		// 住所アイテムの設定		
		lbl_nnaddr = new JLabel();
		lbl_nnaddr.setBounds(200, 45, 119, 19);
		lbl_nnaddr.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nnaddr.setBackground(new Color(230, 230, 230));
		lbl_nnaddr.setOpaque(true);
		lbl_nnaddr.setBorder(new LineBorder(Color.BLACK));			
		lbl_nnaddr.setText("住　　所");
		// 電話番号アイテムの設定		
		lbl_nntel = new JLabel();
		lbl_nntel.setBounds(320, 45, 109, 19);
		lbl_nntel.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_nntel.setBackground(new Color(230, 230, 230));
		lbl_nntel.setOpaque(true);
		lbl_nntel.setBorder(new LineBorder(Color.BLACK));			
		lbl_nntel.setText("電話番号");
		// メッセージラベルの表示
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 90, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");
		
		jPanel.add(getJScrollPane(), null);
		jPanel.add(lbl_nnname, null);
		jPanel.add(lbl_nnaddr, null);
		jPanel.add(lbl_nntel, null);
		jPanel.add(lbl_msg, null);
		jPanel.add(getRtn_btn(), null);
		jPanel.add(getTxtnnname(), null);
		jPanel.add(getTxtnnaddr(), null);
		jPanel.add(getTxtnntel(), null);
		jPanel.add(getTxtent(), null);
		// getJScrollPane returns the same cached pane, so this second add does not create a new
		// component.
		jPanel.add(getJScrollPane(), null);
		
		group = new ButtonGroup();
		// Eleven buttons, one per entry of arykana and slot of tgl_kana.
		for (int i=0; i<11; i++) {
			jPanel.add(getTglkana(i),null);
			group.add(tgl_kana[i]);
		}
		// Button 0 is selected to match savkana = 0, the unfiltered first search.
		tgl_kana[0].setSelected(true);
		
		savkana = 0;
		// 納入先データの表示
		setInitial(savkana);
		
	}
	
	/**
	 * 納入先データの検索と表示
	 * @param int
	 */
	private void setInitial(int lnkkana){
		// メッセージラベルのクリア
		lbl_msg.setText("");
		
		for(int i = model.getRowCount()-1; i>=0 ;i--){
			model.removeRow(i);
		}
		
		try {
			dbToknam = new DbToknam();
			dtToknam = null;
			sqlQuery = "";
			
			sqlQuery = sqlQuery + "SELECT";
			sqlQuery = sqlQuery + " *";
			sqlQuery = sqlQuery + " FROM";
			sqlQuery = sqlQuery + " nonnam_m";
			sqlQuery = sqlQuery + " WHERE";
			// Only nn_tkcode values 0 and the code passed to the constructor are listed.
			sqlQuery = sqlQuery + " nn_tkcode IN (0, " + sv_tkcode + ")";
			// Each index from 1 to 10 adds a test of the first character of nn_kana against one
			// kana row's half-width katakana. Any other index, including 0, adds no kana
			// condition.
			if(lnkkana == 1){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
			}else if(lnkkana == 2){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ｶ','ｷ','ｸ','ｹ','ｺ','ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ')";
			}else if(lnkkana == 3){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ｻ','ｼ','ｽ','ｾ','ｿ','ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ')";
			}else if(lnkkana == 4){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾀ','ﾁ','ﾂ','ﾃ','ﾄ','ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ')";
			}else if(lnkkana == 5){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
			}else if(lnkkana == 6){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾊ','ﾋ','ﾌ','ﾍ','ﾎ','ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ','ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ')";
			}else if(lnkkana == 7){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
			}else if(lnkkana == 8){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
			}else if(lnkkana == 9){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
			}else if(lnkkana == 10){
				sqlQuery = sqlQuery + " AND substr(nn_kana,1,1) in('ﾜ','ｦ','ﾝ')";
			}else{
				//カナの指定がない場合は全件を対象とする
			}

			// 入力値の単一引用符はエスケープする
			if(! txt_nnname.getText().equals("")){
				// Name and first address line match as substrings, while the phone number must
				// match exactly.
				sqlQuery = sqlQuery + " AND nn_name LIKE '%" + txt_nnname.getText().replace("'", "''") + "%'" ;
			}

			if(! txt_nnaddr.getText().equals("")){
				sqlQuery = sqlQuery + " AND nn_addr1 LIKE '%" + txt_nnaddr.getText().replace("'", "''") + "%'" ;
			}

			if(! txt_nntel.getText().equals("")){
				sqlQuery = sqlQuery + " AND nn_tel = '" + txt_nntel.getText().replace("'", "''") + "'" ;
			}

			sqlQuery = sqlQuery + " ORDER BY";
			sqlQuery = sqlQuery + " nn_kana,nn_name";
			// At most 200 rows are shown, taken in nn_kana then nn_name order.
			sqlQuery = sqlQuery + " LIMIT 200";
			
			dtToknam = dbToknam.readSequential(sqlQuery,prgname);
			// A null result from readSequential or readNext ends the loop, so an empty result
			// leaves the table with no rows.
			while (dtToknam != null) {
				String chk_nncode = Integer.toString(dtToknam.getInt("nn_code"));
				String chk_nnname =  dtToknam.getString("nn_name"); 
				String chk_nnkana =  dtToknam.getString("nn_kana"); 
				String chk_post =    dtToknam.getString("nn_post"); 
				String chk_addr1 =  dtToknam.getString("nn_addr1"); 
				String chk_addr2 =  dtToknam.getString("nn_addr2"); 
				String chk_tel =    dtToknam.getString("nn_tel"); 
				String chk_fax =    dtToknam.getString("nn_fax"); 
				
				model.addRow(new Object[] {chk_nncode, chk_nnname, chk_nnkana, chk_post, chk_addr1, chk_addr2, chk_tel, chk_fax});

				dtToknam = dbToknam.readNext();
			}
		} catch (Exception e) {
			String msg = "データベース異常";
			// On any failure the rows read so far stay in the table, the error is logged with the
			// SQL text, and the message label shows it.
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		} finally {
			// Runs on success and on failure.
			dbToknam.closeDB(prgname);
		}
		// Installed after each search; MyRenderer sets alignment and row colors for every Object
		// cell.
		jTable.setDefaultRenderer(Object.class, new MyRenderer());

	}
	
	/**
	 * ロックボタンの設定
	 * @return void
	 */
	private void lockAll(){
		// Disables everything, so setGroup only has to turn on what each group needs.
		rtn_btn.setEnabled(false);
		for(int i=0; i<11; i++){
			tgl_kana[i].setEnabled(false);
		}
		txt_nnname.setFocusable(false);
		txt_nnaddr.setFocusable(false);
		txt_nntel.setFocusable(false);
		txt_ent.setFocusable(false);
	}
	
	/**
	 * グループ別の使用可能ボタンの設定
	 * @return void
	 */
	private void setGroup(String grp){
		// まず全部使用不可にする
		lockAll();
		
		// G01 is the input state: return, kana buttons and the three text fields are usable, and
		// the hidden Enter field is not.
		if(grp.equals("G01")){
			rtn_btn.setEnabled(true);
			for(int i=0; i<11; i++){
				tgl_kana[i].setEnabled(true);
			}
			txt_nnname.setFocusable(true);
			txt_nnaddr.setFocusable(true);
			txt_nntel.setFocusable(true);

			// Focus starts in the name field so the user can type a filter at once.
			txt_nnname.requestFocusInWindow();
		}
		
		if(grp.equals("G99")){
			rtn_btn.setEnabled(true);
			txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}
	
	/**
	 * エラーステータスによるメッセージの出力判断
	 * @param ItemCheck
	 * @return int
	 */
	private int setRtnCode(ItemCheck lnkobj){
		int rtncode = 0;
		
		// A zero code from the check clears the message and returns 0; any other code shows that
		// check's message and returns 1.
		if(lnkobj.getRtncode() == 0){
			lbl_msg.setText("");
			rtncode = 0;
		}else{
			lbl_msg.setText(lnkobj.getErrmsg());
			rtncode = 1;
		}
		return rtncode;
	}

	/**
	 * 納入先名チェック
	 * @return int
	 */
	private int chkNnname() {
		// An empty field is never checked, so a blank filter always passes.
		if(txt_nnname.getText().length() != 0){
			if(setRtnCode(itemCheck.checkStrFul10(txt_nnname.getText(),"納入先名")) != 0){
				return 1;
			}
		}
		// The field is replaced by a success object so setRtnCode clears any earlier message; the
		// later checks then run on this new instance.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;		
	}

	/**
	 * 住所チェック
	 * @return
	 */
	private int chkNnaddr() {
		if(txt_nnaddr.getText().length() != 0){
			if(setRtnCode(itemCheck.checkStrFul10(txt_nnaddr.getText(),"住所")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;		
	}

	/**
	 * 電話番号チェック
	 * @return
	 */
	private int chkNntel() {
		if(txt_nntel.getText().length() != 0){
			if(setRtnCode(itemCheck.checkTel(txt_nntel.getText(),"電話番号")) != 0){
				return 1;
			}
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);
		return 0;		
	}

	/**
	 * 項目事前チェック
	 * @return int
	 */
	private int checkItem(){
		// Marks the check as coming from Enter, so the focusLost handlers fired by the focus
		// requests below skip their own checks.
		itemName = "enter";
		
		// Checks run in the order name, address, phone; the first failure moves focus to that
		// field and stops the rest.
		if(chkNnname() != 0){
			txt_nnname.requestFocusInWindow();
			return 1;
		}
		if(chkNnaddr() != 0){
			txt_nnaddr.requestFocusInWindow();
			return 1;
		}
		if(chkNntel() != 0){
			txt_nntel.requestFocusInWindow();
			return 1;
		}
		return 0;
	}
	private static class MyRenderer extends DefaultTableCellRenderer {
		
		private static final long serialVersionUID = 1L;
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// One renderer instance draws every cell, so alignment is set again on each call:
			// column 0 right, columns 1 to 7 left.
			switch (column) {
			  case 0:
				  // 右揃え
				setHorizontalAlignment(RIGHT);
				break;
			  case 1:
				setHorizontalAlignment(LEFT);
				break;
			  case 2:
				setHorizontalAlignment(LEFT);
				break;
			  case 3:
				setHorizontalAlignment(LEFT);
					break;
			  case 4:
				setHorizontalAlignment(LEFT);
				break;
			  case 5:
				setHorizontalAlignment(LEFT);
				break;
			  case 6:
				setHorizontalAlignment(LEFT);
				break;
			  case 7:
				setHorizontalAlignment(LEFT);
				break;
			  }

			// Even rows are white and odd rows light cyan; the background is set before the
			// superclass call, which uses it for unselected cells.
			if(row % 2 == 0) {
				setBackground(new Color(255,255,255));
			} else {
				setBackground(new Color(240,255,255));
			}
			return super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		}
	}

}
