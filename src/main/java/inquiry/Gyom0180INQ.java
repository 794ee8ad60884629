/*
 * Shows one inbound stock slip in a read-only dialog, looked up by the slip number passed to the
 * constructor. The constructor stores that number, sizes the window and calls initClear and then
 * setItem. setItem adds the fixed labels and the lazily built fields, then calls clearTable and
 * startDisplay. startDisplay reads the slip rows from ruisk_v and fills the header (date and two
 * warehouse names from soknam_m) from the first row. It buffers every row in the tb_ arrays and
 * copies the first five into the on-screen grid, which nothing here can edit or page.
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

public class Gyom0180INQ extends JDialog{
	private static final long serialVersionUID = 1L;
	/**
	 * Passed with every query and to closeDB and the log writer, so database calls and error logs
	 * are tagged with this screen's name.
	 */
	private String prgname = "Gyom0180INQ";
	private Container c = null;
	/**
	 * Holds the SQL text last built in startDisplay, so the SQLException handler can log the exact
	 * query that was running when it failed.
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
	 * Each grid array holds one component per visible row, indexes 0 to 4. Every row uses two
	 * 24-pixel lines, and the per-row getters place them.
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
	 * The slip number given to the constructor; startDisplay filters on this field, not on its own
	 * parameter.
	 */
	private String sv_denno = "";
	
	/**
	 * Buffer of up to 50 slip rows filled in query order by startDisplay; only indexes 0 to 4 ever
	 * reach the screen.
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
	 * Scratch values for splitting the integer date column into year, month and day.
	 */
	private int wk_ymd = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	
	private DbSoknam dbSoknam;
	private DaoSelect daoSelect;
	private ResultSet dtSoknam;
	private ResultSet dtRuisk;
	private EdtItem edtRtn = new EdtItem();
	private GetWindowSize size = new GetWindowSize();
	private LogWrite logWrite = new LogWrite();
	/**
     * コンストラクタ。
    */
    public Gyom0180INQ(JDialog f, String title, boolean modal, String lnk_denno){
		// The owner dialog and the modal flag go to JDialog, so a modal instance blocks input to
		// its owner while it is shown.
		super(f,title,modal);
		sv_denno = lnk_denno;
		SetLook setLook = new SetLook();
		// The look and feel is applied before any component is created, so the widgets built below
		// pick it up.
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		size = new GetWindowSize();
		// calcSize turns the 810 by 405 base size into the width and height for the current OS, at
		// indexes 0 and 1.
		int[] dimension = size.calcSize(GyomCommon.os_name,810, 405);
		setSize(dimension[0], dimension[1]);
		setLocationRelativeTo(null); 
		c = getContentPane();
		c.setBackground(new Color(220,230,230));
		// With no layout manager, each component is positioned only by its own setBounds call.
		c.setLayout(null);
		// initClear must run before setItem, because the getters build a component only while its
		// field is still null.
		initClear();
		setItem();
		// If modal is true, this call blocks until the dialog is closed.
		setVisible(true);
    }
    private JButton getBtn_end(){
    	if(btn_end == null){
    		btn_end = new JButton();
    		btn_end.setBounds(690,10,100,30);
    		btn_end.setText("戻　る");
    		btn_end.setFocusable(false);
    		// Hiding and disposing the dialog lets the blocking setVisible(true) in the
    		// constructor return to the caller.
    		btn_end.addActionListener(new ActionListener(){
   				@Override
   				public void actionPerformed(ActionEvent e){
   					setVisible(false);
   					dispose();
   				}
    		});
    	}
     	return btn_end;
    }
    /**
     * Year, month and day each get their own 29-pixel box, side by side at x 20, 50 and 80, all
     * filled from one date column.
     */
    private JTextField getTxt_inyy(){
    	if(txt_inyy == null){
    		txt_inyy = new JTextField();
    		txt_inyy.setBounds(20,30,29,24);
    		txt_inyy.setHorizontalAlignment(SwingConstants.RIGHT);
    		txt_inyy.setFocusable(false);
    	}
     	return txt_inyy;
    }
    private JTextField getTxt_inmm(){
    	if(txt_inmm == null){
    		txt_inmm = new JTextField();
    		txt_inmm.setBounds(50,30,29,24);
    		txt_inmm.setHorizontalAlignment(SwingConstants.RIGHT);
    		txt_inmm.setFocusable(false);
    	}
     	return txt_inmm;
    }
    private JTextField getTxt_indd(){
    	if(txt_indd == null){
    		txt_indd = new JTextField();
    		txt_indd.setBounds(80,30,29,24);
    		txt_indd.setHorizontalAlignment(SwingConstants.RIGHT);
    		txt_indd.setFocusable(false);
    	}
     	return txt_indd;
    }
    private JTextField getTxt_otsoko(){
    	if(txt_otsoko == null){
    		txt_otsoko = new JTextField();
    		txt_otsoko.setBounds(110,30,89,24);
    		txt_otsoko.setHorizontalAlignment(SwingConstants.CENTER);
    		txt_otsoko.setFocusable(false);
    	}
     	return txt_otsoko;
    }
    private JTextField getTxt_insoko(){
    	if(txt_insoko == null){
    		txt_insoko = new JTextField();
    		txt_insoko.setBounds(310,30,89,24);
    		txt_insoko.setHorizontalAlignment(SwingConstants.CENTER);
    		txt_insoko.setFocusable(false);
    	}
     	return txt_insoko;
    }
    private JTextField getTxt_denno(){
    	if(txt_denno == null){
    		txt_denno = new JTextField();
    		txt_denno.setBounds(400,30,89,24);
    		txt_denno.setHorizontalAlignment(SwingConstants.RIGHT);
    		txt_denno.setFocusable(false);
    	}
     	return txt_denno;
    }
    /**
     * The row number cell spans both lines of a row (height 49), sitting to the left of the upper
     * and lower item fields.
     */
    private JTextField getTxt_gyo(int ix){
    	if(txt_gyo[ix] == null){
    		int posx = 20;
    		// Upper-line rows start at y 105 and step by 50; for ix = 2 the field sits at y 205.
    		int posy = 50 * ix + 105;
    		txt_gyo[ix] = new JTextField();
    		txt_gyo[ix].setBounds(posx,posy,29,49);
    		txt_gyo[ix].setBackground(new Color(240,240,240));
    		txt_gyo[ix].setHorizontalAlignment(SwingConstants.CENTER);
    		txt_gyo[ix].setFocusable(false);
    	}
     	return txt_gyo[ix];
    }
    private JTextField getTxt_shcode(int ix){
    	if(txt_shcode[ix] == null){
    		int posx = 50;
    		int posy = 50 * ix + 105;
    		txt_shcode[ix] = new JTextField();
    		txt_shcode[ix].setBounds(posx,posy,149,24);
    		txt_shcode[ix].setFocusable(false);
    	}
    	return txt_shcode[ix];
    }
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
    private JTextField getTxt_dummy2(int ix){
    	if(txt_dummy2[ix] == null){
    		int posx = 50;
    		// Lower-line fields are offset 25 pixels below their row's upper line; for ix = 2 that
    		// is y 230.
    		int posy = 50 * ix + 130;
    		txt_dummy2[ix] = new JTextField();
    		txt_dummy2[ix].setBounds(posx,posy,149,24);
    		txt_dummy2[ix].setBackground(new Color(240,240,240));
    		txt_dummy2[ix].setFocusable(false);
    	}
    	return txt_dummy2[ix];
    }
    private JTextField getTxt_ktban(int ix){
    	if(txt_ktban[ix] == null){
    		int posx = 200;
    		int posy = 50 * ix + 130;
    		txt_ktban[ix] = new JTextField();
    		txt_ktban[ix].setBounds(posx,posy,249,24);
    		txt_ktban[ix].setFocusable(false);
    	}
     	return txt_ktban[ix];
    }
    private JTextField getTxt_dummy3(int ix){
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
    /**
     * Nulls the field references so that the getters called from setItem create fresh components.
     * Only the date, slip-number and the listed grid arrays are reset here.
     */
    private void initClear(){
		txt_inyy = null;
		txt_indd = null;
		txt_inmm = null;
		txt_denno = null;
		for(int i = 0; i < 5;i++){
			txt_shcode[i] = null;
			txt_shname[i] = null;
			txt_suryo[i] = null;
			txt_tani[i] = null;
			txt_gyo[i] = null;
			txt_ktban[i] = null;
			txt_bikou[i] = null;
		}
	}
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
		lbl_otsoko.setText("入庫倉庫");
		
		lbl_insoko = new JLabel();
		lbl_insoko.setBounds(310,10,89,19);
		lbl_insoko.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_insoko.setBackground(new Color(230,230,230));
		lbl_insoko.setOpaque(true);
		lbl_insoko.setBorder(new LineBorder(Color.BLACK));
		lbl_insoko.setText("出庫倉庫");
		
		lbl_denno = new JLabel();
		lbl_denno.setBounds(400,10,89,19);
		lbl_denno.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_denno.setBackground(new Color(230,230,230));
		lbl_denno.setOpaque(true);
		lbl_denno.setBorder(new LineBorder(Color.BLACK));
		lbl_denno.setText("入庫番号");
		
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
		lbl_bikou.setText("備　　　　　　　　　　考");
		
		c.add(lbl_inymd, null);
		c.add(lbl_otsoko, null);
		c.add(lbl_insoko, null);
		c.add(lbl_denno, null);
		c.add(lbl_shcode, null);
		c.add(lbl_shname, null);
		c.add(lbl_suryo, null);
		c.add(lbl_tani, null);
		c.add(lbl_dummy1, null);
		c.add(lbl_gyo, null);
		c.add(lbl_dummy2, null);
		c.add(lbl_ktban, null);
		c.add(lbl_gensu, null);
		c.add(lbl_bikou, null);

		// Each getter creates its component on first call, so these adds are what actually build
		// the text fields.
		c.add(getBtn_end(), null);
		c.add(getTxt_inyy(), null);
		c.add(getTxt_inmm(), null);
		c.add(getTxt_indd(), null);
		c.add(getTxt_otsoko(), null);
		c.add(getTxt_insoko(), null);
		c.add(getTxt_denno(), null);
		for(int i = 0; i < 5;i++){
			c.add(getTxt_shcode(i), null);
			c.add(getTxt_shname(i), null);
			c.add(getTxt_suryo(i), null);
			c.add(getTxt_tani(i), null);
			c.add(getTxt_dummy1(i), null);
			c.add(getTxt_gyo(i), null);
			c.add(getTxt_dummy2(i), null);
			c.add(getTxt_ktban(i), null);
			c.add(getTxt_dummy3(i), null);
			c.add(getTxt_bikou(i), null);
		}
		// clearTable must follow the loop above, because it writes into the txt_gyo fields that
		// getTxt_gyo has just created.
		clearTable();
		// The grid is filled only after every component is on the content pane, so the query
		// results land in visible fields.
		startDisplay(sv_denno);
	}
    private void clearTable(){
    	// Resets all 50 buffer slots: text to empty, numbers to zero, and tb_gyo to the 1-based
    	// row numbers 1 to 50.
    	for(int i = 0;i < 50;i++){
    		tb_shcode[i] = "";
    		tb_shname[i] = "";
    		tb_suryo[i] = 0;
    		tb_tani[i] = "";
    		tb_gyo[i] = i + 1;
    		tb_ktban[i] = "";
    		tb_zaiko[i] = 0;
    		tb_bikou[i] = "";
    	}
		for(int i = 0;i < 5;i++){
			// The five on-screen row numbers are always 1 to 5, whether or not the slip has that
			// many rows.
			txt_gyo[i].setText(Integer.toString(i + 1));
		}
    }
    /**
     * Loads one slip and fills the dialog. Both database helpers are opened here and closed in the
     * finally block, whether or not a query fails. It always returns 0.
     */
    private int startDisplay(String lnk_denno){
    	try{
    		daoSelect = new DaoSelect();
    		dbSoknam = new DbSoknam();
    		dtRuisk = null;
    		dtSoknam = null;
    		int ix = 0;
    		
//		  ---------------------------
//		  入庫明細を得る
//		  ---------------------------
    		sqlQuery = "";
    		sqlQuery = sqlQuery + " SELECT";
    		sqlQuery = sqlQuery + " *";
    		sqlQuery = sqlQuery + " FROM";
    		sqlQuery = sqlQuery + " ruisk_v";
    		sqlQuery = sqlQuery + " WHERE ";
    		sqlQuery = sqlQuery + "     rh_trisyu = 'NK'";
    		// Each single quote in the slip number is doubled, so a quote in it stays inside the
    		// SQL string literal.
    		sqlQuery = sqlQuery + " AND rh_denno = '" + String.valueOf(sv_denno).replace("'", "''") + "' ";
    		sqlQuery = sqlQuery + " ORDER BY";
    		// Ordering by rb_jhgno fixes which rows land in buffer slots 0 to 4 and so which rows
    		// are shown.
    		sqlQuery = sqlQuery + " rb_jhgno";
    		// The loop below treats a null from readSequential or readNext as having no more rows,
    		// so an unknown slip number leaves every field blank.
    		dtRuisk = daoSelect.readSequential(sqlQuery,prgname);
    		while(dtRuisk != null){
    			// Header fields come only from the first row; every row of the slip is assumed to
    			// share the same date and warehouse codes.
    			if(ix == 0){
    				wk_ymd = dtRuisk.getInt("rh_syuymd");
    				// Only the last six digits are used, as two digits each: for 987654, yy =
    				// 987654 / 10000 = 98, mm = 7654 / 100 = 76, dd = 54.
    				wk_yy = (wk_ymd % 1000000) / 10000;
    				wk_mm = (wk_ymd % 10000) / 100;
    				wk_dd = wk_ymd % 100;
    				txt_inyy.setText(Integer.toString(wk_yy));
    				txt_inmm.setText(Integer.toString(wk_mm));
    				txt_indd.setText(Integer.toString(wk_dd));
    				// The name field is cleared first, so it stays empty when the warehouse code
    				// has no match in soknam_m.
    				txt_otsoko.setText("");
    				
    				sqlQuery = "";
    				sqlQuery = sqlQuery + " SELECT";
    				sqlQuery = sqlQuery + "  *";
    				sqlQuery = sqlQuery + " FROM";
    				sqlQuery = sqlQuery + "  soknam_m ";
    				sqlQuery = sqlQuery + " WHERE ";
    				// The code is read as an int and added to the query as a bare number, with no
    				// quotes around it.
    				sqlQuery = sqlQuery + "  sk_code = " + dtRuisk.getInt("rh_torcod");
    				// The same dbSoknam helper and dtSoknam field serve both warehouse lookups, so
    				// each name must be read before the next query replaces the result.
    				dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);
    				if(dtSoknam != null){
    					txt_otsoko.setText(dtSoknam.getString("sk_name"));
    				}
    				//出庫倉庫名取得
    				txt_insoko.setText("");
    				sqlQuery = "";
    				sqlQuery = sqlQuery + " SELECT";
    				sqlQuery = sqlQuery + "  *";
    				sqlQuery = sqlQuery + " FROM";
    				sqlQuery = sqlQuery + "  soknam_m ";
    				sqlQuery = sqlQuery + " WHERE ";
    				// This second lookup uses rh_noncod, and its name goes into txt_insoko, while
    				// rh_torcod above fills txt_otsoko.
    				sqlQuery = sqlQuery + "  sk_code = " + dtRuisk.getInt("rh_noncod");
    				dtSoknam = dbSoknam.readSequential(sqlQuery,prgname);
    				if(dtSoknam != null){
    					txt_insoko.setText(dtSoknam.getString("sk_name"));
    				}
    				txt_denno.setText(sv_denno);
    			}
    			// Item columns for every row go into the buffer at the running index ix; the
    			// screen is filled only after the loop ends.
    			tb_shcode[ix] = dtRuisk.getString("rb_shocod");
    			tb_shname[ix] = dtRuisk.getString("rb_shonam");
    			tb_suryo[ix] = dtRuisk.getDouble("rb_suryo");
    			tb_tani[ix] = dtRuisk.getString("rb_tani");
    			tb_ktban[ix] = dtRuisk.getString("rb_ktban");
    			tb_bikou[ix] = dtRuisk.getString("rb_bikou");
    			ix++;
    			// Moves the same result set to its next row, so daoSelect must not run another
    			// query until the loop is done.
    			dtRuisk = daoSelect.readNext();
    		}
    		for(int i = 0;i < 5;i++){
    			// A row is shown only if its buffered product code is non-empty; slots left at the
    			// "" set by clearTable keep their fields blank.
    			if(tb_shcode[i].length() != 0){
    				txt_shcode[i].setText(tb_shcode[i]);
    				txt_shname[i].setText(tb_shname[i]);
    				// The quantity is formatted by EdtItem.doubleToString, with 7 and the
    				// GyomCommon.pnt_su setting as its format arguments.
    				txt_suryo[i].setText(edtRtn.doubleToString(tb_suryo[i], 7,GyomCommon.pnt_su));
    				txt_tani[i].setText(tb_tani[i]);
    				txt_ktban[i].setText(tb_ktban[i]);
    				txt_bikou[i].setText(tb_bikou[i]);
    			}
    		}
    	}catch (SQLException e){
    		String msg = "データベース異常";
    		// The log entry gets the screen name, a fixed message, the stack trace, the exception
    		// class and text, and the failing SQL. Whatever fields were already set stay on
    		// screen.
    		this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
    		e.printStackTrace();
    	}finally {
    		// Runs on both success and failure, so connections opened in the try are released even
    		// when a query throws.
    		dbSoknam.closeDB(prgname);
    		daoSelect.closeDB(prgname);
    	}
		return 0;
    }
}
