/*
 * Shows a modal dialog for picking a customer from table toknam_m and hands back the code of the
 * row the user clicks through the static field sv_tkcode. The constructor builds the panel, and
 * setItem lays out the controls and loads every row once through setInitial. A kana toggle and the
 * name, address and phone fields narrow the query, and Enter in a field runs checkItem, reloads,
 * then calls setGroup("G99"). In that state only 戻る and the zero-width field txt_ent stay usable,
 * and Enter there clears the filters, reloads and returns to setGroup("G01").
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
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom0210INQ extends JDialog{

	/**
	 * 得意先名選択
	 *
	 */
	private static final long serialVersionUID = 1L;

	private final String prgname = "Gyom1210INQ";

	public JFrame frame = null;
	private JPanel jPanel = null;
	/**
	 * Name of the text field that last gained focus, or "enter" while checkItem runs; each field's
	 * focusLost validates only when this still holds its own name.
	 */
	private String itemName = null;

	private String sqlQuery; // ＳＱＬ文字列
	/**
	 * Last group code passed to setGroup: "G01" for entering search conditions, "G99" after a
	 * search with valid input.
	 */
	private String grp = null;

	private JButton rtn_btn = null;	// 戻る ボタン

	private JTable jTable = null;
	private JScrollPane jScrollPane = null;

	// テーブルの初期項目作成準備
	private DefaultTableModel model;
	/**
	 * Eight headers; this order must match the Object[] built in setInitial, the width settings in
	 * getJTable and the cases in MyRenderer.
	 */
	private String[] cname = new String[] {
			"ｺｰﾄﾞ","得意先名",
			"カナ名","郵便番号",
			"住所１","住所２",
			"電話番号","ＦＡＸ番号"
			};
	/**
	 * Single blank row used only to build the model; setInitial removes every row before loading,
	 * and setItem calls it during construction.
	 */
	private String[][] rowData = new String[][]{
	    { "","","","","","","","" },
	};

	/**
	 * Index i shows arykana[i] and is passed to setInitial, so it must line up with that method's
	 * switch cases; index 0 ("全") adds no kana condition.
	 */
	private final JToggleButton[] tgl_kana = new JToggleButton[11];
	private ButtonGroup group = null;

	private JTextField txt_tkname = null;	// 得意先名称
	private JTextField txt_tkaddr = null;	// 住所
	private JTextField txt_tktel = null;	// 電話番号
	private JTextField txt_ent = null;

	private JLabel lbl_tkname = null;	// 得意先名称
	private JLabel lbl_tkaddr = null;	// 住所
	private JLabel lbl_tktel = null;	// 電話番号

	private JLabel lbl_msg = null;		// メッセージ

	/**
	 * Static, so it outlives the dialog; holds tk_code as a decimal string and is not cleared
	 * here, so after 戻る it keeps whatever it held before.
	 */
	public static String sv_tkcode;

	private String[] arykana = {"全","ア","カ","サ","タ","ナ","ハ","マ","ヤ","ラ","ワ"};

	/**
	 * Index of the kana button last pressed, reused by every Enter reload so the kana condition
	 * persists while the text conditions change.
	 */
	private int savkana = 0;

	private DbToknam dbToknam;
	private ResultSet dtToknam;

	private ItemCheck itemCheck = new ItemCheck();
	private GetWindowSize size = new GetWindowSize();

//	使用するクラス実体化
	private LogWrite logWrite = new LogWrite();

	/**
	 * When modal is true, the final setVisible(true) blocks until the dialog is hidden, so the
	 * caller can read sv_tkcode right after construction.
	 */
	public Gyom0210INQ(JDialog f,String title,boolean modal){
		super(f,title,modal);

//		OSに応じたルック＆フィールを設定する
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);

		size =  new GetWindowSize();
		// Base size is 1430 x 860; calcSize returns width and height in elements 0 and 1.
		int[] dimension = size.calcSize(GyomCommon.os_name,1430,860);

		setSize(dimension[0],dimension[1]);
		setLocationRelativeTo(null);

		// Must run before setItem, which adds its controls to the jPanel field directly.
		add(getJPanel(),null);
		setItem();

		setVisible(true);
	}

	/**
	 * 画面(JDialog)を設定
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if(jPanel == null){
			jPanel = new JPanel();
			jPanel.setBackground(new Color(255,255,240));
			jPanel.setPreferredSize(new Dimension(1430, 786));
			// Null layout: every child is placed by its own setBounds call.
			jPanel.setLayout(null);
		}

		return jPanel;
	}

	/**
	 *
	 * 戻るボタン
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getRtn_btn() {
		if(rtn_btn == null){
			rtn_btn = new JButton();
			rtn_btn.setBounds(1310, 10, 100, 30);
			rtn_btn.setText("戻　る");
			// Not focusable, so pressing it does not take focus from a text field and trigger that
			// field's focusLost validation.
			rtn_btn.setFocusable(false);
			rtn_btn.addActionListener(
					new ActionListener(){
						public void actionPerformed(ActionEvent e){

							// Leaves sv_tkcode as it was, so the caller sees no new selection.
							setVisible(false);
							dispose();
						}
					}
			);

		}

		return rtn_btn;
	}

	/**
	 * JScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// Starts at x 80, leaving room for the kana toggle buttons at x 20 to 70.
			jScrollPane.setBounds(80, 110, 1330, 700);
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			// Overriding isCellEditable keeps a double-click from opening a cell editor, so clicks
			// only select.
			model = new DefaultTableModel(rowData,cname){
				private static final long serialVersionUID = 1L;
				// 全セル編集不可
				public boolean isCellEditable(int row, int column) {
					return false;
			    }
			};
		    jTable = new JTable(model);
		    JTableHeader jHeader = jTable.getTableHeader();	// TableHeaderの取得
		    jHeader.setResizingAllowed(false);	// カラムの幅を手動で変更可能かどうか
	        jHeader.setReorderingAllowed(false);	// カラムの位置を手動で入れ替え可能かどうか

	        jTable.setRowHeight(20);
		    // Keeps the preferred widths below as set; they total 1310, which fits inside the
		    // 1330-wide scroll pane.
		    jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// テーブルの表示サイズ

		    jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	// テーブルの選択モードの設定(単一行選択)

				// カラムのに幅
			jTable.getColumnModel().getColumn(0).setPreferredWidth( 50);			// 得意先コード
			jTable.getColumnModel().getColumn(1).setPreferredWidth(250);			// 得意先名
			jTable.getColumnModel().getColumn(2).setPreferredWidth(220);			// カナ名
			jTable.getColumnModel().getColumn(3).setPreferredWidth( 70);			// 郵便番号
			jTable.getColumnModel().getColumn(4).setPreferredWidth(250);			// 住所１
			jTable.getColumnModel().getColumn(5).setPreferredWidth(250);			// 住所２
			jTable.getColumnModel().getColumn(6).setPreferredWidth(110);			// 電話番号
			jTable.getColumnModel().getColumn(7).setPreferredWidth(110);			// FAX番号

		    jTable.setFocusable(false);	// テーブルにフォーカスを当てないようにする

		    // getSelectedRow gives -1 when no row is selected. Column 0 always holds a String
		    // because setInitial stores Integer.toString(tk_code), so the cast holds. Only hiding,
		    // not disposing, ends the modal wait in the constructor.
		    jTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int i = jTable.getSelectedRow();
					if (i != -1 ){
						sv_tkcode = (String) jTable.getValueAt(i,0);
						setVisible(false);
		            }
				}
		    });

		}
		return jTable;
	}

	private JToggleButton getTglkana(int ix){
		if (tgl_kana[ix] == null) {
			tgl_kana[ix] = new JToggleButton();

			int posx = 20;	// 20
			// Stacks the buttons 25 pixels apart from y 110; for example ix 3 gives y 185, and ix
			// 10 gives y 360.
			int posy = (ix * 25)+110;
			tgl_kana[ix].setBounds(posx, posy, 50, 24);

			tgl_kana[ix].setText(arykana[ix]);

			tgl_kana[ix].addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
		    			// Reloads with the new kana and whatever the three text fields currently
		    			// hold.
		    			savkana = ix;
		    			setInitial(savkana);
	    			}
				}
			);    // addActionListener
    	}
		return tgl_kana[ix];
	}

	/**
	 *
	 * 得意先名称テキストボックス
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxttkname() {
		if(txt_tkname == null){
			txt_tkname = new JTextField();
			txt_tkname.setBounds(80, 70, 119, 19);


			txt_tkname.addKeyListener(
    				new KeyAdapter(){
    					@Override
						public void keyPressed(KeyEvent e){
    						// Search runs only when all three fields pass validation; after the
    						// reload, the "G99" state locks the inputs until Enter is pressed in
    						// txt_ent.
    						if (e.getKeyCode() == KeyEvent.VK_ENTER){
    		    				if (checkItem() == 0){
    		    					setInitial(savkana);
    		    					grp = "G99";
    		    					setGroup(grp);
    		    				}
    						}
    		    		}
    				}
    		);
			txt_tkname.addFocusListener(
	    			new FocusAdapter(){
						public void focusGained(FocusEvent e){
							itemName = "txt_tkname";
							// Yellow marks the field being edited, and focusLost resets it to
							// white.
							txt_tkname.setBackground(new Color(255,255,0));
							txt_tkname.selectAll();
						}

						public void focusLost(FocusEvent e){
							txt_tkname.setBackground(new Color(255,255,255));
							// Skipped when checkItem already set itemName to "enter", so a field
							// is not validated twice when Enter moves focus.
							if (itemName.equals("txt_tkname")){
								chkTkname();
							}
						}
	    			}
	    	);
		}
		return txt_tkname;
	}

	/**
	 *
	 * 住所テキストボックス
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxttkaddr() {
		if(txt_tkaddr == null){
			txt_tkaddr = new JTextField();
			txt_tkaddr.setBounds(200, 70, 119, 19);

			txt_tkaddr.addKeyListener(
    				new KeyAdapter(){
    					@Override
						public void keyPressed(KeyEvent e){
    						if (e.getKeyCode() == KeyEvent.VK_ENTER){
    		    				if (checkItem() == 0){
    		    					setInitial(savkana);
    		    					grp = "G99";
    		    					setGroup(grp);
    		    				}
    						}
    		    		}
    				}
    		);
			txt_tkaddr.addFocusListener(
	    			new FocusAdapter(){
						public void focusGained(FocusEvent e){
							itemName = "txt_tkaddr";
							txt_tkaddr.setBackground(new Color(255,255,0));
							txt_tkaddr.selectAll();
						}

						public void focusLost(FocusEvent e){
							txt_tkaddr.setBackground(new Color(255,255,255));
							if (itemName.equals("txt_tkaddr")){
								chkTkaddr();
							}
						}
	    			}
	    	);
		}
		return txt_tkaddr;
	}


	/**
	 *
	 * 電話番号テキストボックス
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxttktel() {
		if(txt_tktel == null){
			txt_tktel = new JTextField();
			txt_tktel.setBounds(320, 70, 109, 19);

			txt_tktel.addKeyListener(
    				new KeyAdapter(){
    					@Override
						public void keyPressed(KeyEvent e){
    						if (e.getKeyCode() == KeyEvent.VK_ENTER){
    		    				if (checkItem() == 0){
    		    					setInitial(savkana);
    		    					grp = "G99";
    		    					setGroup(grp);
    		    				}
    						}
    		    		}
    				}
    		);
			txt_tktel.addFocusListener(
	    			new FocusAdapter(){
						public void focusGained(FocusEvent e){
							itemName = "txt_tktel";
							txt_tktel.setBackground(new Color(255,255,0));
							txt_tktel.selectAll();
						}

						public void focusLost(FocusEvent e){
							txt_tktel.setBackground(new Color(255,255,255));
							if (itemName.equals("txt_tktel")){
								chkTktel();
							}
						}
	    			}
	    	);
		}
		return txt_tktel;
	}


	private JTextField getTxtent() {
		if(txt_ent == null){
			txt_ent = new JTextField();
			// Zero width makes it invisible; it exists only as a focus target for Enter in the
			// "G99" state.
			txt_ent.setBounds(1410, 10, 0, 19);
			txt_ent.setBackground(new Color(255,255,220));
			txt_ent.setHorizontalAlignment(SwingUtilities.RIGHT);


			txt_ent.addKeyListener(
    				new KeyAdapter(){
    					@Override
						public void keyPressed(KeyEvent e){
    						if (e.getKeyCode() == KeyEvent.VK_ENTER){
    							// Clearing the three fields first means the reload filters by kana
    							// alone.
    							clearTable();
    		    				setInitial(savkana);
    		    				grp = "G01";
    		    				setGroup(grp);
    						}
    		    		}
    				}
    		);
		}
		return txt_ent;
	}

	private void clearTable(){
		txt_tkname.setText("");
		txt_tkaddr.setText("");
		txt_tktel.setText("");

		// Removes from the last row down so the remaining indices do not shift during the loop.
		for ( int i=model.getRowCount()-1; i>=0; i-- ){
			model.removeRow(i);
		}
	}


	/**
	 * 画面項目ラベルを設定
	 */
	private void setItem(){
		lbl_tkname = new JLabel();
		// Labels sit at y 50 directly above their text fields at y 70, with matching x and width.
		lbl_tkname.setBounds(80, 50, 119, 19);
		lbl_tkname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tkname.setBackground(new Color(230,230,230));
		lbl_tkname.setOpaque(true);
		lbl_tkname.setBorder(new LineBorder(Color.BLACK));
		lbl_tkname.setText("得意先名");

		lbl_tkaddr = new JLabel();
		lbl_tkaddr.setBounds(200, 50, 119, 19);
		lbl_tkaddr.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tkaddr.setBackground(new Color(230,230,230));
		lbl_tkaddr.setOpaque(true);
		lbl_tkaddr.setBorder(new LineBorder(Color.BLACK));
		lbl_tkaddr.setText("住　　所");

		lbl_tktel = new JLabel();
		lbl_tktel.setBounds(320, 50, 109, 19);
		lbl_tktel.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tktel.setBackground(new Color(230,230,230));
		lbl_tktel.setOpaque(true);
		lbl_tktel.setBorder(new LineBorder(Color.BLACK));
		lbl_tktel.setText("電話番号");


		// メッセージ
		lbl_msg = new JLabel();
		lbl_msg.setBounds(20, 90, 299, 19);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");


		jPanel.add(getJScrollPane(),null);
		jPanel.add(lbl_tkname);
		jPanel.add(lbl_tkaddr);
		jPanel.add(lbl_tktel);
		jPanel.add(lbl_msg);
		jPanel.add( getRtn_btn(), null);
		jPanel.add(getTxttkname(),null);
		jPanel.add(getTxttkaddr(),null);
		jPanel.add(getTxttktel(),null);
		jPanel.add(getTxtent(),null);
		jPanel.add(getJScrollPane(),null);

		// The group lets only one kana toggle stay selected at a time.
		group = new ButtonGroup();
    	for(int i=0;i<11;i++){
    		jPanel.add(getTglkana(i),null);
    		group.add(tgl_kana[i]);

    	}
    	// Starts on "全" with savkana 0, so the first load lists every customer; this must come
    	// after the text fields and table exist, since setInitial reads them.
    	tgl_kana[0].setSelected(true);

    	savkana = 0;
    	setInitial(savkana);
	}

	private void setInitial(int lnkkana){
		String msg;
		// Clears any earlier validation or database message before reloading.
		lbl_msg.setText("");

		for (int i=model.getRowCount()-1;i >= 0; i--){
			model.removeRow(i);
		}

    	try{
			dbToknam = new DbToknam();
			dtToknam = null;

			sqlQuery = "";
				sqlQuery = sqlQuery + "SELECT";
					sqlQuery = sqlQuery + " *";
				sqlQuery = sqlQuery + " FROM";
					sqlQuery = sqlQuery + " toknam_m";
				sqlQuery = sqlQuery + " WHERE";
					// Always-true base condition, so every filter below can be appended with a
					// leading " AND" whether or not one came before.
					sqlQuery = sqlQuery + " 0 = 0";
					// Cases 1 to 10 limit the first character of tk_kana to one half-width kana
					// row; 0 or any other value adds no condition.
					switch (lnkkana){
					case 1:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ｱ','ｲ','ｳ','ｴ','ｵ')";
						break;
					case 2:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in(" +
								"'ｶ','ｷ','ｸ','ｹ','ｺ'," +
								"'ｶﾞ','ｷﾞ','ｸﾞ','ｹﾞ','ｺﾞ')";
						break;
					case 3:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in(" +
								"'ｻ','ｼ','ｽ','ｾ','ｿ'," +
								"'ｻﾞ','ｼﾞ','ｽﾞ','ｾﾞ','ｿﾞ')";
						break;
					case 4:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in(" +
								"'ﾀ','ﾁ','ﾂ','ﾃ','ﾄ'," +
								"'ﾀﾞ','ﾁﾞ','ﾂﾞ','ﾃﾞ','ﾄﾞ')";
						break;
					case 5:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾅ','ﾆ','ﾇ','ﾈ','ﾉ')";
						break;
					case 6:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in(" +
								"'ﾊ','ﾋ','ﾌ','ﾍ','ﾎ'," +
								"'ﾊﾞ','ﾋﾞ','ﾌﾞ','ﾍﾞ','ﾎﾞ'," +
								"'ﾊﾟ','ﾋﾟ','ﾌﾟ','ﾍﾟ','ﾎﾟ')";
						break;
					case 7:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾏ','ﾐ','ﾑ','ﾒ','ﾓ')";
						break;
					case 8:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾔ','ﾕ','ﾖ')";
						break;
					case 9:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾗ','ﾘ','ﾙ','ﾚ','ﾛ')";
						break;
					case 10:
						sqlQuery = sqlQuery + " AND substr(tk_kana,1,1) in('ﾜ','ｦ','ﾝ')";
						break;
					}

					// 入力値中の引用符はエスケープして連結する
					if (txt_tkname.getText().equals("")){
					}else{
						// Name and first address line match as substrings, while the phone number
						// below must match exactly.
						sqlQuery = sqlQuery + " AND tk_name LIKE '%"+ txt_tkname.getText().replace("'", "''") +"%'";
					}

					if (txt_tkaddr.getText().equals("")){
					}else{
						sqlQuery = sqlQuery + " AND tk_addr1 LIKE '%"+ txt_tkaddr.getText().replace("'", "''") +"%'";
					}

					if (txt_tktel.getText().equals("")){
					}else{
						sqlQuery = sqlQuery + " AND tk_tel = '"+ txt_tktel.getText().replace("'", "''") +"'";
					}

				sqlQuery = sqlQuery + " ORDER BY";
				sqlQuery = sqlQuery + " tk_kana,tk_name";

			// The loop treats null from readSequential or readNext as the end of the rows and
			// reads columns without calling next, so each non-null result is used as sitting on a
			// current row.
			dtToknam = dbToknam.readSequential(sqlQuery,"Gyom1210INQ");
			while (dtToknam != null){

				// Stored as a string so the table's click handler can cast column 0 to String.
				String chk_tkcode = Integer.toString(dtToknam.getInt("tk_code"));
				String chk_tkname = dtToknam.getString("tk_name");
				String chk_tkkana = dtToknam.getString("tk_kana");
				String chk_post   = dtToknam.getString("tk_post");
				String chk_addr1  = dtToknam.getString("tk_addr1");
				String chk_addr2  = dtToknam.getString("tk_addr2");
				String chk_tel    = dtToknam.getString("tk_tel");
				String chk_fax    = dtToknam.getString("tk_fax");

	        	model.addRow(new Object[] {chk_tkcode,chk_tkname,chk_tkkana,chk_post,chk_addr1,chk_addr2,chk_tel,chk_fax} );
	        	dtToknam = dbToknam.readNext();
			}

		}catch (Exception e){
			// Rows added before the failure stay in the table; the message is shown and logged
			// with the query text.
			msg = "データベース異常";
			logWrite.logWrite("Gyom1210INQ",msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			lbl_msg.setText(msg);
			e.printStackTrace();
		}finally{
			// Runs on success and on failure, so the connection opened at the top of the try is
			// always closed.
			dbToknam.closeDB("Gyom1210INQ");
		}

		// Installed again on every load; MyRenderer sets alignment and stripe colour for all
		// columns.
		jTable.setDefaultRenderer(Object.class,new MyRenderer());
	}

	/**
	 * 画面項目をロック
	 */
	private void lockAll(){
		// Disables or unfocuses every input so setGroup can enable only the set it needs.
		rtn_btn.setEnabled(false);
    	for (int i=0; i<11; i++){
    		tgl_kana[i].setEnabled(false);
    	}
    	txt_tkname.setFocusable(false);
    	txt_tkaddr.setFocusable(false);
    	txt_tktel.setFocusable(false);
    	txt_ent.setFocusable(false);
	}

	private void setGroup(String grp){
		lockAll();

		// Search state: inputs are open and focus goes to the name field; txt_ent stays
		// unfocusable here.
		if (grp.equals("G01")){
			rtn_btn.setEnabled(true);

	    	for (int i=0; i<11; i++){
	    		tgl_kana[i].setEnabled(true);
	    	}
	    	txt_tkname.setFocusable(true);
	    	txt_tkaddr.setFocusable(true);
	    	txt_tktel.setFocusable(true);
	    	txt_tkname.requestFocusInWindow();
		}
		// Result state: only 戻る and txt_ent work, and table clicks still select a row. Any code
		// other than these two leaves everything locked.
		if (grp.equals("G99")){
			rtn_btn.setEnabled(true);

	    	txt_ent.setFocusable(true);
			txt_ent.requestFocusInWindow();
		}
	}

	/**
	 * Turns an ItemCheck result into 0 for success or 1 for failure, and shows its error message
	 * or clears the message label.
	 */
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

	private int chkTkname(){
		// An empty field passes without a check; otherwise checkStrFul10 validates it, and a
		// failure leaves its message on screen.
		if ((txt_tkname.getText().length() != 0) &&
			(setRtnCode(itemCheck.checkStrFul10(txt_tkname.getText(),"得意先名")) != 0)){
		return 1;
		}
		// Replaces itemCheck with a success result so setRtnCode clears any message left by an
		// earlier failure.
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkTkaddr(){
		if ((txt_tkaddr.getText().length() != 0) &&
			(setRtnCode(itemCheck.checkStrFul10(txt_tkaddr.getText(),"住所")) != 0)){
		return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	private int chkTktel(){
		// Same flow as chkTkname, but validated with checkTel.
		if ((txt_tktel.getText().length() != 0) &&
				(setRtnCode(itemCheck.checkTel(txt_tktel.getText(),"電話番号")) != 0)){
		return 1;
		}
		itemCheck = new ItemCheck(0,"");
		setRtnCode(itemCheck);

		return 0;
	}

	private int checkItem(){
		// Set before any focus moves, so focusLost handlers fired by the requests below skip their
		// own checks.
		itemName = "enter";

		// Checks name, address, then phone, and stops at the first failure with focus on that
		// field; for example, a bad address leaves the phone unchecked.
		if (chkTkname() != 0){
			txt_tkname.requestFocusInWindow();
			return 1;
		}
		if (chkTkaddr() != 0){
			txt_tkaddr.requestFocusInWindow();
			return 1;
		}
		if (chkTktel() != 0){
			txt_tktel.requestFocusInWindow();
			return 1;
		}

		return 0;
	}

	/**
	 * One instance renders every cell, so each call must set alignment for its column explicitly,
	 * or a value from the previous cell would carry over.
	 */
	private static class MyRenderer extends DefaultTableCellRenderer{
	/**
	 * カラム毎にセルの配置を指定する（テーブル定義）
	 */
		private static final long serialVersionUID = 1L;

		@Override
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	                       boolean hasFocus, int row, int column){
				switch (column){
				case         0:		// 得意先コード
				                    setHorizontalAlignment( SwingConstants.RIGHT );
									break;
				case         1:		// 得意先名
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				case         2:		// カナ名
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				case         3:     // 郵便番号
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				case         4:     // 住所１
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				case         5:     // 住所２
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				case         6:     // 電話番号
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				case         7:     // ＦＡＸ番号
									setHorizontalAlignment( SwingConstants.LEFT );
									break;
				}

				// Even rows are white and odd rows light cyan; super still applies the table's
				// selection colour when isSelected is true.
				if(row %2 == 0){							// 行色を替える
					setBackground(new Color(255,255,255));
				}else{
					setBackground(new Color(240,255,255));
				}

	        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column );
	    }
	}
}
