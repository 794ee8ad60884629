/*
 * Shows, in a read-only modal dialog, the rows of the ruisk_v view whose rh_trisyu is 'SK' and
 * whose rh_denno equals the number given to the constructor. The constructor sets the look and
 * size, then calls initClear and setItem. setItem places labels and lazily built text fields on an
 * absolute layout, then calls clearTable and startDisplay, so every field exists before any text
 * is written into it. startDisplay takes the date and two soknam_m names from the first row,
 * buffers up to 50 detail rows in the tb_ arrays, and copies the first five into the on-screen
 * lines. The back button hides and disposes the dialog, which lets the blocked constructor return.
 */
package inquiry;

import database.DaoSelect;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

public class Gyom0170INQ extends JDialog {

	private static final long		serialVersionUID = 1L;
	private String prgname = "Gyom0170INQ";
	/**
	 * Content pane with a null layout; it is set in the constructor before setItem adds anything
	 * to it.
	 */
	private Container c = null;
	/**
	 * Holds the last query built, so the catch block in startDisplay can log the statement that
	 * failed.
	 */
	private String sqlQuery = null;
	private JButton btn_end = null;
	private JTextField txt_inyy = null;
	private JTextField txt_inmm = null;
	private JTextField txt_indd = null;
	private JTextField txt_otsoko = null;
	private JTextField txt_insoko = null;
	private JTextField txt_denno = null;
	/**
	 * The per-line field arrays all have five slots, one per on-screen line; slot i shows buffer
	 * entry i of the tb_ arrays.
	 */
	private JTextField[] txt_shcode = new JTextField[5];
	private JTextField[] txt_shname = new JTextField[5];
	private JTextField[] txt_suryo = new JTextField[5];
	private JTextField[] txt_tani = new JTextField[5];
	private JTextField[] txt_dummy1 = new JTextField[5];
	private JTextField[] txt_gyo = new JTextField[5];
	private JTextField[] txt_dummy2 = new JTextField[5];
	private JTextField[] txt_ktban = new JTextField[5];
	private JTextField[] txt_dummy3 = new JTextField[5];
	private JTextField[] txt_bikou = new JTextField[5];
	private JLabel lbl_inymd = null;
	private JLabel lbl_otsoko = null;
	private JLabel lbl_insoko = null;
	private JLabel lbl_denno = null;
	private JLabel lbl_shcode = null;
	private JLabel lbl_shname = null;
	private JLabel lbl_suryo = null;
	private JLabel lbl_tani = null;
	private JLabel lbl_dummy1 = null;
	private JLabel lbl_gyo = null;
	private JLabel lbl_dummy2 = null;
	private JLabel lbl_ktban = null;
	private JLabel lbl_gensu = null;
	private JLabel lbl_bikou = null;
	/**
	 * Number passed to the constructor; startDisplay filters by it and shows it unchanged in
	 * txt_denno.
	 */
	private String sv_denno = "";
	/**
	 * Read buffer with 50 slots per column; rows after the 50th are counted but not stored, and
	 * only slots 0 to 4 reach the screen.
	 */
	private String[] tb_shcode = new String[50];
	private String[] tb_shname = new String[50];
	private double[] tb_suryo = new double[50];
	private String[] tb_tani = new String[50];
	private int[] tb_gyo = new int[50];
	private String[] tb_ktban = new String[50];
	private double[] tb_zaiko = new double[50];
	private String[] tb_bikou = new String[50];
	/**
	 * wk_ymd is the rh_syuymd integer of the first row; wk_yy, wk_mm and wk_dd are its digit
	 * groups, split in startDisplay.
	 */
	private int wk_ymd = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	private DbSoknam dbSoknam;
	private DaoSelect daoSelect;
	private ResultSet dtSoknam;
	/**
	 * Cursor over the ruisk_v rows; startDisplay advances it with readNext until it becomes null.
	 */
	private ResultSet dtRuisk;
	private EdtItem edtRtn = new EdtItem();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite=new LogWrite();

	
	/**
	 * The number is kept in sv_denno before any screen is built, because startDisplay reads it
	 * through setItem. With modal true, the final setVisible call blocks until the dialog is
	 * closed, so every field must be filled before it.
	 */
	public Gyom0170INQ(JDialog f,String title,boolean modal,String lnk_denno) {
		// The owner dialog, title and modal flag go straight to JDialog.
		super(f,title,modal);

		sv_denno = lnk_denno;
		
	    // コンポーネントのルック＆フィールを設定
	    SetLook setLook = new SetLook();
	    setLook.setLook(GyomCommon.look_feel,GyomCommon.os_name);
	    
		// ウィンドウサイズ取得
	    size = new GetWindowSize();
	    // 810 by 405 is the base size passed to calcSize; the first two entries of the returned
	    // array become width and height.
	    int[] dimension = size.calcSize(GyomCommon.os_name,810,405);
		setSize(dimension[0],dimension[1]);

		// 画面中央表示
		setLocationRelativeTo(null);

		c = getContentPane();
		c.setBackground(new Color(220,230,230));	
		// With no layout manager, each component appears only where its own setBounds call puts
		// it.
		c.setLayout(null);
		
		// initClear runs first so that each lazy getter sees null and builds a new field when
		// setItem calls it.
		initClear();
		setItem();

		// For a modal dialog this call blocks until the back button disposes the window, so all
		// data must already be shown.
		setVisible(true);
	}
	
	// 戻るボタン
	private JButton getBtn_end(){
		if(btn_end == null){
			btn_end = new JButton();
			btn_end.setBounds(690,10,100,30);
			btn_end.setText("戻　る");
			btn_end.setFocusable(false);
			btn_end.addActionListener(
				new ActionListener(){
					// Hiding and disposing ends the modal wait started by setVisible(true) in the
					// constructor.
					public void actionPerformed(ActionEvent e){
						setVisible(false);
						dispose();
					}
				}
			);
		}
		return btn_end;
	}

	// 入力年
	private JTextField getTxt_inyy(){
		if(txt_inyy == null){
			txt_inyy = new JTextField();
			txt_inyy.setBounds(20,30,29,24);
			txt_inyy.setHorizontalAlignment(SwingConstants.RIGHT);
			// No text field in this dialog takes focus, so the user cannot type into any of them;
			// they only show data.
			txt_inyy.setFocusable(false);
		}
		return txt_inyy;
	}

	// 入力月
	private JTextField getTxt_inmm(){
		if(txt_inmm == null){
			txt_inmm = new JTextField();
			txt_inmm.setBounds(50,30,29,24);
			txt_inmm.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_inmm.setFocusable(false);
		}
		return txt_inmm;
	}

	// 入力日
	private JTextField getTxt_indd(){
		if(txt_indd == null){
			txt_indd = new JTextField();
			txt_indd.setBounds(80,30,29,24);
			txt_indd.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_indd.setFocusable(false);
		}
		return txt_indd;
	}

	// 出庫倉庫
	private JTextField getTxt_otsoko(){
		if(txt_otsoko == null){
			txt_otsoko = new JTextField();
			txt_otsoko.setBounds(110,30,79,24);
			txt_otsoko.setHorizontalAlignment(SwingConstants.LEFT);
			txt_otsoko.setFocusable(false);
		}
		return txt_otsoko;
	}

	// 入庫倉庫
	private JTextField getTxt_insoko(){
		if(txt_insoko == null){
			txt_insoko = new JTextField();
			txt_insoko.setBounds(300,30,89,24);
			txt_insoko.setHorizontalAlignment(SwingConstants.LEFT);
			txt_insoko.setFocusable(false);
		}
		return txt_insoko;
	}

	// 出庫番号
	private JTextField getTxt_denno(){
		if(txt_denno == null){
			txt_denno = new JTextField();
			txt_denno.setBounds(390,30,89,24);
			txt_denno.setHorizontalAlignment(SwingConstants.RIGHT);
			txt_denno.setFocusable(false);
		}
		return txt_denno;
	}

	// 行
	private JTextField getTxt_gyo(int ix){
		// Each screen line is two rows tall: the upper row sits at 50*ix+105 and the lower at
		// 50*ix+130, so ix 2 gives 205 and 230. This field is 49 high and spans both rows.
		if(txt_gyo[ix] == null){
			int posx = 20;
			int posy = 50 * ix + 105;

			txt_gyo[ix] = new JTextField();
			txt_gyo[ix].setBounds(posx,posy,29,49);
			txt_gyo[ix].setBackground(new Color(240,240,240));
			txt_gyo[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_gyo[ix].setFocusable(false);
		}
		return txt_gyo[ix];
	}

	// 商品コード
	private JTextField getTxt_shcode(int ix){
		// Upper row of a line, left of the name column; startDisplay fills it and uses its buffer
		// value to decide whether the line is shown.
		if(txt_shcode[ix] == null){
			int posx = 50;
			int posy = 50 * ix + 105;

			txt_shcode[ix] = new JTextField();
			txt_shcode[ix].setBounds(posx,posy,149,24);
			txt_shcode[ix].setFocusable(false);
		}
		return txt_shcode[ix];
	}

	// 商品名
	private JTextField getTxt_shname(int ix){
		if(txt_shname[ix] == null){
			int posx = 200;
			int posy = 50 * ix + 105;

			txt_shname[ix] = new JTextField();
			txt_shname[ix].setBounds(posx,posy,249,24);
			txt_shname[ix].setBackground(new Color(240,240,240));
			txt_shname[ix].setFocusable(false);
		}
		return txt_shname[ix];
	}

	// 数　量
	private JTextField getTxt_suryo(int ix){
		if(txt_suryo[ix] == null){
			int posx = 450;
			int posy = 50 * ix + 105;

			txt_suryo[ix] = new JTextField();
			txt_suryo[ix].setBounds(posx,posy,69,24);
			txt_suryo[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_suryo[ix].setFocusable(false);
		}
		return txt_suryo[ix];
	}

	// 単　位
	private JTextField getTxt_tani(int ix){
		if(txt_tani[ix] == null){
			int posx = 520;
			int posy = 50 * ix + 105;

			txt_tani[ix] = new JTextField();
			txt_tani[ix].setBounds(posx,posy,39,24);
			txt_tani[ix].setBackground(new Color(240,240,240));
			txt_tani[ix].setHorizontalAlignment(SwingConstants.CENTER);
			txt_tani[ix].setFocusable(false);
		}
		return txt_tani[ix];
	}

	// ダミー
	private JTextField getTxt_dummy1(int ix){
		if(txt_dummy1[ix] == null){
			int posx = 560;
			int posy = 50 * ix + 105;

			txt_dummy1[ix] = new JTextField();
			txt_dummy1[ix].setBounds(posx,posy,229,24);
			txt_dummy1[ix].setBackground(new Color(240,240,240));
			txt_dummy1[ix].setFocusable(false);
		}
		return txt_dummy1[ix];
	}

	// 型番・規格
	private JTextField getTxt_ktban(int ix){
		// Lower row, under the name field, at the same x and width of 200 and 249.
		if(txt_ktban[ix] == null){
			int posx = 200;
			int posy = 50 * ix + 130;

			txt_ktban[ix] = new JTextField();
			txt_ktban[ix].setBounds(posx,posy,249,24);
			txt_ktban[ix].setFocusable(false);
		}
		return txt_ktban[ix];
	}

	// ダミー
	private JTextField getTxt_dummy2(int ix){
		// Lower-row filler under the code column; startDisplay writes no text into it.
		if(txt_dummy2[ix] == null){
			int posx = 50;
			int posy = 50 * ix + 130;

			txt_dummy2[ix] = new JTextField();
			txt_dummy2[ix].setBounds(posx,posy,149,24);
			txt_dummy2[ix].setBackground(new Color(240,240,240));
			txt_dummy2[ix].setFocusable(false);
		}
		return txt_dummy2[ix];
	}
	
	// 現在庫
	private JTextField getTxt_dummy3(int ix){
		// Lower-row field under the quantity column, headed by lbl_gensu; startDisplay writes no
		// text into it.
		if(txt_dummy3[ix] == null){
			int posx = 450;
			int posy = 50 * ix + 130;

			txt_dummy3[ix] = new JTextField();
			txt_dummy3[ix].setBounds(posx,posy,69,24);
			txt_dummy3[ix].setBackground(new Color(240,240,240));
			txt_dummy3[ix].setHorizontalAlignment(SwingConstants.RIGHT);
			txt_dummy3[ix].setFocusable(false);
		}
		return txt_dummy3[ix];
	}
	
	// 備　考
	private JTextField getTxt_bikou(int ix){
		if(txt_bikou[ix] == null){
			int posx = 520;
			int posy = 50 * ix + 130;

			txt_bikou[ix] = new JTextField();
			txt_bikou[ix].setBounds(posx,posy,269,24);
			txt_bikou[ix].setFocusable(false);
		}
		return txt_bikou[ix];
	}
	
	// テキストフィールドのクリア
	private void initClear(){
		// On a newly built dialog these are already null; txt_otsoko, txt_insoko and the dummy
		// arrays are not reset here.
		txt_inyy = null;
		txt_indd = null;
		txt_inmm = null;
		txt_denno = null;

		for(int i=0; i<5; i++){
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_suryo[i] = null;
			txt_tani[i] = null;
			txt_gyo[i] = null;
			txt_ktban[i] = null;
			txt_bikou[i] = null;
		}
	}

	
	/**
	 * Builds the fixed headings, adds every component to the pane, then loads the data; the
	 * closing calls depend on the fields created above them.
	 */
	private void setItem(){
		
		lbl_inymd = new JLabel();
		lbl_inymd.setBounds(20,10,89,19);
		lbl_inymd.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_inymd.setBackground(new Color(230,230,230));
		lbl_inymd.setOpaque(true);
		lbl_inymd.setBorder(new LineBorder(Color.BLACK));
		lbl_inymd.setText("入力日");

		lbl_otsoko = new JLabel();
		lbl_otsoko.setBounds(110,10,89,19);
		lbl_otsoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_otsoko.setBackground(new Color(230,230,230));
		lbl_otsoko.setOpaque(true);
		lbl_otsoko.setBorder(new LineBorder(Color.BLACK));
		lbl_otsoko.setText("出庫倉庫");

		lbl_insoko = new JLabel();
		lbl_insoko.setBounds(300,10,89,19);
		lbl_insoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_insoko.setBackground(new Color(230,230,230));
		lbl_insoko.setOpaque(true);
		lbl_insoko.setBorder(new LineBorder(Color.BLACK));
		lbl_insoko.setText("入庫倉庫");

		lbl_denno = new JLabel();
		lbl_denno.setBounds(390,10,89,19);
		lbl_denno.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_denno.setBackground(new Color(230,230,230));
		lbl_denno.setOpaque(true);
		lbl_denno.setBorder(new LineBorder(Color.BLACK));
		lbl_denno.setText("出庫番号");

		// 39 high so the line-number heading covers both heading rows at y 65 and 85, matching the
		// two-row data lines.
		lbl_gyo = new JLabel();
		lbl_gyo.setBounds(20,65,29,39);
		lbl_gyo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gyo.setBackground(new Color(230,230,230));
		lbl_gyo.setOpaque(true);
		lbl_gyo.setBorder(new LineBorder(Color.BLACK));
		lbl_gyo.setText("行");
		
		lbl_shcode = new JLabel();
		lbl_shcode.setBounds(50,65,149,19);
		lbl_shcode.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shcode.setBackground(new Color(230,230,230));
		lbl_shcode.setOpaque(true);
		lbl_shcode.setBorder(new LineBorder(Color.BLACK));
		lbl_shcode.setText("商品コード");

		lbl_shname = new JLabel();
		lbl_shname.setBounds(200,65,249,19);
		lbl_shname.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_shname.setBackground(new Color(230,230,230));
		lbl_shname.setOpaque(true);
		lbl_shname.setBorder(new LineBorder(Color.BLACK));
		lbl_shname.setText("商　　　品　　　名");
		
		lbl_suryo = new JLabel();
		lbl_suryo.setBounds(450,65,69,19);
		lbl_suryo.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_suryo.setBackground(new Color(230,230,230));
		lbl_suryo.setOpaque(true);
		lbl_suryo.setBorder(new LineBorder(Color.BLACK));
		lbl_suryo.setText("数　量");

		lbl_tani = new JLabel();
		lbl_tani.setBounds(520,65,39,19);
		lbl_tani.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_tani.setBackground(new Color(230,230,230));
		lbl_tani.setOpaque(true);
		lbl_tani.setBorder(new LineBorder(Color.BLACK));
		lbl_tani.setText("単位");
		
		// Blank headings placed over the columns that startDisplay never fills.
		lbl_dummy1 = new JLabel();
		lbl_dummy1.setBounds(560,65,229,19);
		lbl_dummy1.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_dummy1.setBackground(new Color(230,230,230));
		lbl_dummy1.setOpaque(true);
		lbl_dummy1.setBorder(new LineBorder(Color.BLACK));
		lbl_dummy1.setText("");

		lbl_dummy2 = new JLabel();
		lbl_dummy2.setBounds(50,85,149,19);
		lbl_dummy2.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_dummy2.setBackground(new Color(230,230,230));
		lbl_dummy2.setOpaque(true);
		lbl_dummy2.setBorder(new LineBorder(Color.BLACK));
		lbl_dummy2.setText("");
		
		lbl_ktban = new JLabel();
		lbl_ktban.setBounds(200,85,249,19);
		lbl_ktban.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_ktban.setBackground(new Color(230,230,230));
		lbl_ktban.setOpaque(true);
		lbl_ktban.setBorder(new LineBorder(Color.BLACK));
		lbl_ktban.setText("型　番　・　規　格");
		
		lbl_gensu = new JLabel();
		lbl_gensu.setBounds(450,85,69,19);
		lbl_gensu.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_gensu.setBackground(new Color(230,230,230));
		lbl_gensu.setOpaque(true);
		lbl_gensu.setBorder(new LineBorder(Color.BLACK));
		lbl_gensu.setText("現在庫");

		lbl_bikou = new JLabel();
		lbl_bikou.setBounds(520,85,269,19);
		lbl_bikou.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_bikou.setBackground(new Color(230,230,230));
		lbl_bikou.setOpaque(true);
		lbl_bikou.setBorder(new LineBorder(Color.BLACK));
		lbl_bikou.setText("備　　　　　　　　考");

		c.add(lbl_inymd,null);
		c.add(lbl_otsoko,null);
		c.add(lbl_insoko,null);
		c.add(lbl_denno,null);
		c.add(lbl_shcode,null);
		c.add(lbl_shname,null);
		c.add(lbl_suryo,null);
		c.add(lbl_tani,null);
		c.add(lbl_dummy1,null);
		c.add(lbl_gyo,null);
		c.add(lbl_dummy2,null);
		c.add(lbl_ktban,null);
		c.add(lbl_gensu,null);
		c.add(lbl_bikou,null);
		// Each getter builds its component on the first call, so adding it here is what creates
		// it.
		c.add(getBtn_end(),null);
		c.add(getTxt_inyy(),null);
		c.add(getTxt_inmm(),null);
		c.add(getTxt_indd(),null);
		c.add(getTxt_otsoko(),null);
		c.add(getTxt_insoko(),null);
		c.add(getTxt_denno(),null);
		
		// Builds the ten fields of each of the five lines; clearTable reads txt_gyo, so it must
		// run after this loop.
		for(int i=0; i<5; i++){
			c.add(getTxt_shcode(i),null);
			c.add(getTxt_shname(i),null);
			c.add(getTxt_suryo(i),null);
			c.add(getTxt_tani(i),null);
			c.add(getTxt_dummy1(i),null);
			c.add(getTxt_gyo(i),null);
			c.add(getTxt_dummy2(i),null);
			c.add(getTxt_ktban(i),null);
			c.add(getTxt_dummy3(i),null);
			c.add(getTxt_bikou(i),null);
		}
		
		// clearTable must come before startDisplay, because startDisplay treats an empty buffer
		// code as an unused line.
		clearTable();			// テーブルクリア
		startDisplay(sv_denno);	// セットアップ
	}

	// テーブルのクリア
	private void clearTable(){
		// Resets all 50 buffer slots to empty strings and zeros, so slots that no row fills count
		// as blank lines in startDisplay.
		int i;
		
		for(i=0; i<50; i++){
			tb_shcode[i] = "";
			tb_shname[i] = "";
			tb_suryo[i] = 0;
			tb_tani[i] = "";
			tb_gyo[i] = i + 1;
			tb_ktban[i] = "";
			tb_zaiko[i] = 0;
			tb_bikou[i] = "";
		}
		for(i=0; i<5; i++){
			// The line numbers 1 to 5 are shown even when no row is found.
			txt_gyo[i].setText(Integer.toString(i + 1));
		}		
	}

	
	// セットアップ
	private int startDisplay(String lnk_denno) {
		// Returns 0 on every path; setItem does not use the value.
		try {
			int ix;
			int i;

			// New access objects are made on each call; the finally block closes both.
			daoSelect = new DaoSelect();
			dbSoknam = new DbSoknam();
			dtRuisk = null;
			dtSoknam = null;
			ix = 0;
			sqlQuery = "";

			// 履歴を読み込む
			sqlQuery = "" ;
			sqlQuery = sqlQuery + " SELECT" ;
			sqlQuery = sqlQuery + " *" ;
			sqlQuery = sqlQuery + " FROM" ;
			sqlQuery = sqlQuery + " ruisk_v" ;
			sqlQuery = sqlQuery + " WHERE " ;
			sqlQuery = sqlQuery + "     rh_trisyu = 'SK'" ;
			// Any single quote in the number is doubled before it goes inside the quoted literal,
			// so A'1 becomes A''1.
			sqlQuery = sqlQuery + " AND rh_denno = '" + (sv_denno == null ? null : sv_denno.replace("'", "''")) + "' ";
			sqlQuery = sqlQuery + " ORDER BY" ;
			sqlQuery = sqlQuery + " rb_jhgno";
			// A null result means no row matched; the loop then does not run and only the line
			// numbers show.
			dtRuisk = daoSelect.readSequential(sqlQuery,prgname);

			// One pass per row in rb_jhgno order; the loop ends when readNext returns null.
			while(dtRuisk != null){
				// The header fields come only from the first row; later rows add detail lines
				// only.
				if(ix == 0){
					// 入力日
					wk_ymd = dtRuisk.getInt("rh_syuymd");
					// The integer is split by remainders: 12345678 gives (345678 / 10000) = 34,
					// (5678 / 100) = 56 and 78. Only the last six digits are used.
					wk_yy = (wk_ymd % 1000000) / 10000;
					wk_mm = (wk_ymd % 10000) / 100;
					wk_dd = (wk_ymd % 100);
					txt_inyy.setText(Integer.toString(wk_yy));
					txt_inmm.setText(Integer.toString(wk_mm));
					txt_indd.setText(Integer.toString(wk_dd));

					// 出庫倉庫
					txt_otsoko.setText("");
					sqlQuery = "" ;
					sqlQuery = sqlQuery + " SELECT";
					sqlQuery = sqlQuery + "  *" ;
					sqlQuery = sqlQuery + " FROM" ;
					sqlQuery = sqlQuery + "  soknam_m ";
					sqlQuery = sqlQuery + " WHERE ";
					// rh_torcod is read as an int and inserted without quotes; the sk_ryk value of
					// the result is shown.
					sqlQuery = sqlQuery + "  sk_code = " + dtRuisk.getInt("rh_torcod");
					dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);

					if(dtSoknam != null){
						txt_otsoko.setText(dtSoknam.getString("sk_ryk"));
					}

					// 入庫倉庫
					txt_insoko.setText("");
					sqlQuery = "" ;
					sqlQuery = sqlQuery + " SELECT";
					sqlQuery = sqlQuery + "  *" ;
					sqlQuery = sqlQuery + " FROM" ;
					sqlQuery = sqlQuery + "  soknam_m ";
					sqlQuery = sqlQuery + " WHERE ";
					// Same lookup as above, keyed by rh_noncod; dtSoknam is reused for the second
					// result.
					sqlQuery = sqlQuery + "  sk_code = " + dtRuisk.getInt("rh_noncod");
					dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);

					if(dtSoknam != null){
						txt_insoko.setText(dtSoknam.getString("sk_ryk"));
					}

					// 出庫番号
					txt_denno.setText(sv_denno);
				}

				// Guards the 50-slot buffer; ix still counts past it, but further rows are
				// skipped.
				if(ix < tb_shcode.length){
					tb_shcode[ix] = dtRuisk.getString("rb_shocod");
					tb_shname[ix] = dtRuisk.getString("rb_shonam");
					tb_suryo[ix] = dtRuisk.getDouble("rb_suryo");
					tb_tani[ix] = dtRuisk.getString("rb_tani");
					tb_ktban[ix] = dtRuisk.getString("rb_ktban");
					tb_bikou[ix] = dtRuisk.getString("rb_bikou");
				}
				
				ix = ix + 1;

				dtRuisk = daoSelect.readNext();
			}

			// Only the first five buffer slots are shown; a slot with an empty code leaves its
			// line blank apart from its number.
			for(i=0; i<5; i++){
				if(tb_shcode[i].length() != 0){
					txt_shcode[i].setText(tb_shcode[i]);
					txt_shname[i].setText(tb_shname[i]);
					// The quantity is formatted through EdtItem.doubleToString with the width 7
					// and the GyomCommon.pnt_su setting.
					txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i],7,GyomCommon.pnt_su));	// 小数点位置
					txt_tani[i].setText(tb_tani[i]);
					txt_ktban[i].setText(tb_ktban[i]);
					txt_bikou[i].setText(tb_bikou[i]);
				}
			}

			return 0;
		}
		catch(SQLException e) {
			// Text already written into the fields before the failure stays on screen.
			String msg = "データベース異常";
			// The query text is logged with the exception, so the failing statement can be seen in
			// the log.
			this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
			e.printStackTrace();
		}
		finally {
			// Runs after both success and failure, so both connections are closed before the
			// dialog is shown.
			daoSelect.closeDB(prgname);
			dbSoknam.closeDB(prgname);
		}
		// Reached only after a caught SQLException, with the same 0 as the success path.
		return 0;
	}

}
