/*
 * Shows one customer's billing-period history in a modal dialog. The user enters a customer code,
 * or picks one through the Gyom0210INQ inquiry. On Enter the code is validated against the
 * customer master, and every matching tokszn_m row is loaded newest first into a read-only table
 * with derived amounts. The grp field switches the screen between two states: G01 is code entry,
 * and G99 shows the result with focus parked on an invisible field, where Enter clears the screen
 * back to G01. Clicking a table row opens Gyom1431 for that customer and closing date.
 */
package valmevia;

import database.DbToknam;
import database.DbTokszn;

import inquiry.Gyom0210INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * サブシステム名：売掛管理サブシステム
 * プログラム名  ：得意先別明細照会
 * プログラムID  ：Gyom1435
 *
 */
public class Gyom1435 extends JDialog{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed as the caller name to every DbToknam, DbTokszn and LogWrite call.
	 */
	private String prgname = "Gyom1435";   // プログラム名
    /**
     * Holds this dialog so anonymous listeners can pass it as the parent of the inquiry and detail
     * dialogs.
     */
    private JDialog dialog =null;          // 外部イベント参照用dialog

    private Container c = null;            // 部品を貼り付ける基のコンテナ
    /**
     * Set to "txt_code" when the code field gains focus and to "btnsrc" by the customer button;
     * focusLost validates only while it is still "txt_code", so opening the inquiry does not
     * trigger a validation error.
     */
    private String itemName = null;        // イベントファイアーしたitem名
    private String sqlQuery = null;        // select文
    /**
     * Either "G01" (code entry) or "G99" (result shown); setGroup reads it to decide which
     * components are enabled and focusable.
     */
    private String grp = null;             // グループ

    private JButton rtn_btn = null;        // [戻る]ボタン
    private JButton src_btn = null;		   // [得意先選択]ボタン
    private JTable jTable = null;          // テーブル
    private JScrollPane jScrollPane =null; // テーブルスクロールパネル
	private DefaultTableModel model;
	// テーブルの項目名
    private String cname[] ={
        "請求締日","締日","請求書番号","回収予定日","前回請求額","入金額","繰越金額","今回売上額","消費税額","今回請求額"
    };
    /**
     * Seeds the model with one blank row, which setItem removes through clearTable before the
     * dialog is shown.
     */
    private String rowData[][] ={ { "", "", "", "", "", "", "", "", "", "" }
    };                                     // テーブルの詳細行へのデータ
    private JLabel msg = null;             // ステータスメッセージ

    /**
     * Static, so the field is shared by every instance; initClear nulls it in each constructor so
     * getTxt_code builds a new field for the new dialog instead of reusing one from an earlier
     * dialog.
     */
    private static JTextField txt_code = null;     // 得意先コード
    private JTextField txt_name = null;    // 得意先名
    private JTextField txt_ent = null;     // Ｅｎｔｅｒキー受け用

    private int row;                       // jTable表示用

    private DbToknam dbToknam;             // 得意先マスタ
    private DbTokszn dbTokszn;             // 得意先別請求先マスタ

    private ResultSet dtToknam = null;     // 得意先マスタ（関数の帰り値）
    private ResultSet dtTokszn = null;     // 得意先別請求先マスタ（関数の帰り値）

    private EdtItem edtRtn = new EdtItem();        // 編集クラス
    private ItemCheck itemCheck = new ItemCheck(); // チェッククラス
    private GetWindowSize size = new GetWindowSize();  // ＯＳ別ウィンドウサイズクラス
    private LogWrite logWrite = new LogWrite();      // ログファイル出力クラス

    /**
     * コンストラクター
     * @param f:  呼元（親）の dialog
     * @param title:  タイトル（システム名称）
     * @param modal:  モーダル指定
     */
    public Gyom1435(JDialog f,String title,boolean modal){
        // The size and position steps must run before setVisible, and initClear must run before
        // setItem, so that the lazy getters create fresh components.
        super(f,title,modal);
        // 外部イベント参照用
        dialog =this;
        SetLook setLook = new SetLook();
        // 画面のルック＆フィール
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
        // calcSize returns a width and height pair for the OS, based on a 1010 by 755 design size.
        size = new GetWindowSize();
        // ウィンドウのサイズを設定する
        int dimension[] = size.calcSize(GyomCommon.os_name,1010,755);
        setSize(dimension[0], dimension[1]);

        //画面を中央に表示する
        setLocationRelativeTo(null);
        c = getContentPane();         // コンテナ取得
        c.setBackground(new Color(240, 255, 255));

        // A null layout means every component is placed by its own setBounds call.
        c.setLayout(null);

        initClear();

        itemName = "";                 // イベント元
        setItem();                     // 部品を貼り付ける
        // When modal is true, Swing's setVisible blocks here until the dialog is hidden, so the
        // constructor returns only after 戻る closes it.
        this.setVisible(true);

    }
    /*----------
    --[戻る]ボタン
    -----------*/
    private JButton getRtn_btn(){
        if (rtn_btn == null){
            rtn_btn = new JButton();
            rtn_btn.setBounds(890, 10, 100, 30);
            rtn_btn.setText("戻　る");
            rtn_btn.setFocusable(false);     // フォーカスをあてない

            rtn_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                	// Closing is the only way out that this class provides; dispose releases the
                	// window after it is hidden.
                	Gyom1435.this.setVisible(false);
                	Gyom1435.this.dispose();
                }
            });
        }
        return rtn_btn;
    }
    /*-----------
    --[得意先選択]ボタン
    ------------*/
    private JButton getSrc_btn(){
        if (src_btn == null){
            src_btn = new JButton();
            src_btn.setBounds(20, 40, 299, 19);
            src_btn.setText("得　意　先");
            src_btn.setFocusable(false);     // フォーカスをあてない

            src_btn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // イベント元を指定
                    Gyom1435.this.itemName = "btnsrc";
                    // itemName is switched to "btnsrc" first, so the code field's focusLost skips
                    // validation while the inquiry takes focus; after the inquiry's constructor
                    // returns, its static sv_tkcode is copied into the code field.
                    new Gyom0210INQ(Gyom1435.this.dialog,"得意先照会(Gyom0210INQ)",true);

                    // 得意先コードを表示
                    Gyom1435.txt_code.setText(Gyom0210INQ.sv_tkcode);
                    Gyom1435.txt_code.requestFocusInWindow();     // フォーカスをテキストフィールドに与える
                }
            });

        }
        return src_btn;
    }
    /*----------------
    --テーブルスクロールパネル
    -----------------*/
    private JScrollPane getJScrollPane(){
        if (jScrollPane == null){
            jScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            jScrollPane.setBounds(20, 105, 970, 600);      // x位置,y位置,幅,高さ
            jScrollPane.setViewportView(this.getJTable());
        }
        return jScrollPane;
    }
    /*----------------
    --テーブル
    -----------------*/
    private JTable getJTable(){
        if (jTable == null){
            // isCellEditable is overridden so the table is display-only; all rows are added
            // through model.addRow in setDisplay.
            this.model = new DefaultTableModel(rowData,cname){
					private static final long serialVersionUID = 1L;

					@Override
		            public boolean isCellEditable(int row, int column){
		                // すべてのセルは編集不可能にする
		                return false;
		            }
                };
            jTable = new JTable(model);
            JTableHeader jHeader = jTable.getTableHeader(); // ヘッダを取得
            jHeader.setResizingAllowed(false);   // カラム幅変更不可
            jHeader.setReorderingAllowed(false); // カラム移動不可
            jTable.setRowHeight(20);             // 行の高さ
            // With auto-resize off, the preferred widths below (960 in total) are used as they
            // are, and the scroll pane's horizontal bar appears only if they exceed the view.
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // 単一選択

            // カラムの有効幅を指定
            jTable.getColumnModel().getColumn(0).setPreferredWidth(90);  //請求締日
            jTable.getColumnModel().getColumn(1).setPreferredWidth(70);  //締日
            jTable.getColumnModel().getColumn(2).setPreferredWidth(100); //請求書番号
            jTable.getColumnModel().getColumn(3).setPreferredWidth(90);  //回収予定日
            jTable.getColumnModel().getColumn(4).setPreferredWidth(100); //前回請求額
            jTable.getColumnModel().getColumn(5).setPreferredWidth(100); //入金額
            jTable.getColumnModel().getColumn(6).setPreferredWidth(100); //繰越金額
            jTable.getColumnModel().getColumn(7).setPreferredWidth(100); //今回売上額
            jTable.getColumnModel().getColumn(8).setPreferredWidth(100); //消費税額
            jTable.getColumnModel().getColumn(9).setPreferredWidth(100); //今回請求額

            jTable.setFocusable(false);          // フォーカスをあてない
            // リスナーを登録する
            jTable.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {

                    // Uses the row selected by the click. The closing-date text in column 0 has
                    // the form yy.mm.dd, and the code field still holds the customer that filled
                    // the table.
                    int i = Gyom1435.this.jTable.getSelectedRow();
                    if (i != -1) {
                        // 得意先コード
                        int wk_code = Integer.parseInt(Gyom1435.txt_code.getText());
                        // 請求締日
                        String wk_seiymd = String.valueOf(Gyom1435.this.jTable.getValueAt(i, 0)).trim();
                        // For a cell "34.56.78" the split gives "34", "56" and "78", parsed as 34,
                        // 56 and 78; the year is therefore only two digits, as built by
                        // setDisplay.
                        String[] result = wk_seiymd.split("\\.");
                        int wk_yy = Integer.parseInt(result[0].trim());
                        int wk_mm = Integer.parseInt(result[1].trim());
                        int wk_dd = Integer.parseInt(result[2].trim());
                        // The caller id "Gyom1435" is passed along with the customer code and the
                        // date parts.
                        new Gyom1431(Gyom1435.this.dialog,"請求明細照会(Gyom1431)",
                                     true,"Gyom1435",wk_code,wk_yy,wk_mm,wk_dd);
                    }
                }
            });
        }
        return jTable;
    }
    /*----------------
    --得意先コード
    -----------------*/
    private JTextField getTxt_code(){
        if (txt_code == null){
            txt_code = new JTextField();
            txt_code.setBounds(20, 60, 49, 24);
            // Turns off the input method so the field takes direct key input only.
            txt_code.enableInputMethods(false);      // 漢字入力不可
            txt_code.setHorizontalAlignment(JTextField.RIGHT);

            txt_code.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter loads the table only when chkTkcode returns 0. Afterwards the
                        // screen switches to G99, which makes this field unfocusable, so a new
                        // code needs Enter on txt_ent first.
                        if (Gyom1435.this.chkTkcode() == 0) {
                            Gyom1435.this.startDisplay();    // 画面表示
                            // G99 leaves only 戻る enabled and moves focus to the hidden txt_ent.
                            Gyom1435.this.grp = "G99";
                            Gyom1435.this.setGroup(Gyom1435.this.grp);
                        }
                    }
                }
            });
            txt_code.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    // Marks this field as the active event source for the focusLost check below.
                    Gyom1435.this.itemName = "txt_code";

                    Gyom1435.txt_code.setBackground(new Color(255, 255, 0));
                    Gyom1435.txt_code.selectAll();       // コントロールの全選択
                }
                @Override
                public void focusLost(FocusEvent e) {
                    Gyom1435.txt_code.setBackground(new Color(255, 255, 255));

                    // Validates on leaving the field only when no other component changed itemName
                    // in the meantime.
                    if (Gyom1435.this.itemName.equals("txt_code")) {            // 本部品以外が要求をだしていたら処理しない
                        Gyom1435.this.chkTkcode();
                    }
                }
            });
        }
        return txt_code;
    }
    /*----------------
    --得意先名
    -----------------*/
    private JTextField getTxt_name(){
        if (txt_name == null){
            txt_name = new JTextField();
            txt_name.setBounds(70, 60, 249, 24);
        }
        return txt_name;
    }
    /*----------------
    --ｴﾝﾀｰｷｰを受ける
    -----------------*/
    private JTextField getTxt_ent(){
        if (txt_ent == null){
            txt_ent = new JTextField();
            // Zero width keeps the field invisible; it only gives a place for focus and Enter
            // while a result is displayed.
            txt_ent.setBounds(990, 10, 0, 19);
            txt_ent.setBackground(new Color(255, 255, 220));
            txt_ent.setHorizontalAlignment(JTextField.RIGHT);
            txt_ent.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Enter here clears the code, name and table, then returns to G01 so a new
                        // code can be entered.
                        Gyom1435.this.clearTable();
                        Gyom1435.this.grp = "G01";
                        Gyom1435.this.setGroup(Gyom1435.this.grp);
                    }
                }
            });
        }
        return txt_ent;
    }
    //////////////////////////////////////////////////////////////////
    /*----------------
    -- 加工
    -----------------*/
    //////////////////////////////////////////////////////////////////
    /*----------------
    --ｸﾗﾒﾝﾊﾞの初期化
    -----------------*/
    private void initClear(){
        // Nulls the component fields so the lazy getters in setItem create new ones.
        clearItem();

        txt_name = null;
        txt_ent = null;
    }
    /*----------------
    --ｸﾗﾒﾝﾊﾞをクリアする
    -----------------*/
    private static void clearItem(){
        // Static, because txt_code itself is a static field.
        txt_code = null;
    }
    /*----------------
    --部品を貼り付ける
    -----------------*/
    private void setItem(){

        msg = new JLabel();
        msg.setBounds(20, 85, 300, 19);
        msg.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 12));
        msg.setForeground(Color.red);
        msg.setText("");

        // Each getter builds its component on first call, so all components exist once these adds
        // finish; setGroup and clearTable below depend on that.
        c.add(getJScrollPane(),null);  // テーブルスクロールパネル
        c.add(msg);                    // メッセージ
        c.add(getRtn_btn(),null);      // 戻るボタン
        c.add(getSrc_btn(),null);      // 得意先選択ボタン
        c.add(getTxt_code(),null);     // 得意先コード
        c.add(getTxt_name(),null);     // 得意先名
        c.add(getTxt_ent(),null);      // ENTER受け部品

        // Starting state: both buttons enabled and focus in the code field, with an empty table.
        this.grp = "G01";
        this.setGroup(grp);
        this.clearTable(); // テーブルをクリアする
    }
    /*--------------------
    --グループ単位の編集処理
    ---------------------*/
    private void setGroup(String grp){
        // Everything is disabled or made unfocusable first, and each group re-enables only its own
        // parts; any grp other than G01 or G99 leaves all of them off. txt_name is never made
        // focusable, so it only displays the name.
        this.rtn_btn.setEnabled(false);
        this.src_btn.setEnabled(false);
        txt_code.setFocusable(false);
        this.txt_name.setFocusable(false);
        this.txt_ent.setFocusable(false);
        this.rtn_btn.setFocusable(false);
        this.src_btn.setFocusable(false);
        // The customer button is enabled only in G01, so the code cannot be replaced while a
        // result is shown.
        if (grp.equals("G01")){   // 初期時のフォーカス設定
            this.rtn_btn.setEnabled(true);
            this.src_btn.setEnabled(true);
            txt_code.setFocusable(true);
            txt_code.requestFocusInWindow();     // フォーカスをテキストフィールドに与える
        }
        if (grp.equals("G99")){   // 画面表示後のフォーカス設定
            this.rtn_btn.setEnabled(true);
            this.txt_ent.setFocusable(true);
            this.txt_ent.requestFocusInWindow();      // フォーカスをテキストフィールドに与える
        }
    }
    /*--------------------
    --チェック結果を受け取って表示
    ---------------------*/
    private int setRtnCode(ItemCheck lnkobj){
        // Maps an ItemCheck result to 0 (message cleared) or 1 (error message shown on the red
        // label).
        int rtncode = 0;
        if (lnkobj.getRtncode() == 0){
            msg.setText("");
            rtncode = 0;
        }
        else{
            msg.setText(lnkobj.getErrmsg());
            rtncode = 1;
        }
        return rtncode;
    }
    /*--------------------
    --得意先の入力チェック＆マスタ存在チェック
    ---------------------*/
    private int chkTkcode(){
        // Empty input is reported as a required-field error. Otherwise the format check runs, then
        // the master lookup, and the first failure returns 1 with its message already shown.
        if (txt_code.getText().length() != 0){
            if (setRtnCode(itemCheck.checkIntPls6(txt_code.getText(),"得意先コード")) != 0){
                return 1;
            }
            // parseInt is reached only after checkIntPls6 returned code 0 for this text.
            if (!this.checkToknam(Integer.parseInt(txt_code.getText()))){
                return 1;
            }
            // 正常時はクリアする
            itemCheck = new ItemCheck(0, "");
            setRtnCode(itemCheck);
        }
        else{
            // Replacing itemCheck stores a new ItemCheck in the field, so later checkIntPls6 calls
            // are made on that new object.
            itemCheck = new ItemCheck(1, "得意先コードは必須入力です。");
            setRtnCode(itemCheck);
            return 1;
        }
        return 0;
    }
    /*--------------------
    --得意先マスタ存在チェック
    ---------------------*/
    private boolean checkToknam(int pintTokcd){
        try {
            dbToknam = new DbToknam();
            dtToknam = null;
            // A null result means the code is not registered; otherwise the row's tk_name fills
            // the name field.
            dtToknam = dbToknam.readRandom_code(pintTokcd,prgname);
            if(dtToknam != null){
                // The name is read here, before the finally block closes the connection.
                txt_name.setText(dtToknam.getString("tk_name"));
                return true;
            }else{
                itemCheck = new ItemCheck(1, "得意先コード未登録。");
                setRtnCode(itemCheck);
            }
        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
            e.printStackTrace();
            itemCheck = new ItemCheck(1, msg);
            setRtnCode(itemCheck);
            return false;

        } finally {
            // Runs on every path, including the early return true and the SQLException path.
            this.dbToknam.closeDB(prgname);
        }
        return false;
    }
    /*----------------
    --画面表示
    -----------------*/
    private void startDisplay(){
        this.row = 0;        // テーブルの表示行位置（0～）

        // Safe to parse only because callers run this after chkTkcode returned 0.
        int wk_code = Integer.parseInt(txt_code.getText());

        try {
            dbToknam = new DbToknam();
            dbTokszn = new DbTokszn();
            dtToknam = null;
            dtTokszn = null;

            // 得意先マスタ（得意先コードが未登録ならエラー）
            dtToknam = dbToknam.readRandom_code(wk_code,prgname);
            // chkTkcode has already looked the code up, so this branch is reached only if the
            // master row is not found on this second read; the finally block still closes both
            // connections.
            if(dtToknam == null){
                 msg.setText("得意先　未登録");
                return;
            }

            // wk_code is an int, so only digits go into the query. Rows whose ts_seiymd is
            // 99999999 or more are excluded, and sorting descending puts the latest closing date
            // on the first table row.
            sqlQuery = "";
            sqlQuery += "SELECT * FROM tokszn_m ";
            sqlQuery += "WHERE ";
            sqlQuery += "ts_code = " + wk_code + " AND ";
            sqlQuery += "ts_seiymd < 99999999 ";
            sqlQuery += "ORDER BY ts_seiymd DESC";

            // readSequential returns the first row or null, and readNext returns each following
            // row until null; every row becomes one table row through setDisplay.
            dtTokszn = dbTokszn.readSequential(sqlQuery,prgname);
            while(dtTokszn != null){
                // 表示データを編集
                setDisplay(dtTokszn);

                // 次データを読み込み
                dtTokszn = dbTokszn.readNext();
            }
            // The renderer is installed after loading; it applies to every Object-typed cell,
            // which covers all columns of this model.
            jTable.setDefaultRenderer(Object.class, new MyRenderer());
        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),sqlQuery);
            e.printStackTrace();
        } finally {
            // Both connections are closed whether loading finished, returned early or failed; a
            // database error is only logged with the query text, not shown on the label.
            this.dbToknam.closeDB(prgname);
            this.dbTokszn.closeDB(prgname);
        }
    }
    /*----------------
    --画面表示
    -----------------*/
    private void setDisplay(ResultSet dtTokszn) throws SQLException{
        int wk_yy = 0;
        int wk_mm = 0;
        int wk_dd = 0;

        // 作業域
        int wk_seiymd = dtTokszn.getInt("ts_seiymd");            // 請求締日
        int wk_simecd = dtTokszn.getInt("ts_simecd");            // 締日コード
        String  wk_seino = dtTokszn.getString("ts_seino");       // 請求書番号
        int wk_syuymd = dtTokszn.getInt("ts_syuymd");            // 回収予定日
        // Previous balance is the general part plus the tax part.
        int wk_seizan = dtTokszn.getInt("ts_seizan") +           // 前回請求残高
                        dtTokszn.getInt("ts_zeizan");            //(一般) + (消費税)

        // All seven payment kinds are summed into one paid amount, which is subtracted from the
        // previous balance below.
        int wk_nyukin = (dtTokszn.getInt("ts_gennyu") +          // ② 入金額
                         dtTokszn.getInt("ts_frinyu") +          // 　（一般の入金額 + 不渡入金）+
                         dtTokszn.getInt("ts_kgtnyu") +          // (口銀手振り込み)  +
                         dtTokszn.getInt("ts_tegnyu") +          // (振込手数料)      +
                         dtTokszn.getInt("ts_nebnyu") +          // (値引き)          +
                         dtTokszn.getInt("ts_sosnyu") +          // (相殺御礼)        +
                         dtTokszn.getInt("ts_sonnyu"));          // (その他) …減算する

        // Worked example: seizan 1000 plus zeizan 100 gives 1100; with 600 paid the carry-over is
        // 500.
        int wk_kuriks = wk_seizan - wk_nyukin;                   // ③ 繰越金
        // Returns and discounts reduce sales and ts_sonkin is added; for urikin 2000, henkin 100,
        // nebkin 50 and sonkin 0 the result is 1850.
        int wk_uriage = (dtTokszn.getInt("ts_urikin") -          // ④ 今回売上総額
                         dtTokszn.getInt("ts_henkin") -          // 　　(一般の売上金額
                         dtTokszn.getInt("ts_nebkin") +          // 　　(値引き)
                         dtTokszn.getInt("ts_sonkin"));          // 　　(その他)

        int wk_zeikin = dtTokszn.getInt("ts_zeikin");            // ⑤消費税 … 加算する
        // Continuing the example: 500 + 1850 + 185 tax = 2535 billed this time.
        int wk_seikyu = wk_kuriks + wk_uriage + wk_zeikin;       // ⑥ 今回請求額

        // 表示＆印字
        // 請求締日
        wk_yy = (wk_seiymd / 10000) % 100;
        wk_mm = (wk_seiymd % 10000) / 100;
        wk_dd = wk_seiymd % 100;
        // The yy, mm and dd above split the eight-digit integer: for 12345678, yy = 1234 % 100 =
        // 34, mm = 5678 / 100 = 56, dd = 78. Each part goes through intFixString with width 2 and
        // the parts are joined with dots, which is the text the row click splits apart again.
        String chk_seiymd = edtRtn.intFixString(wk_yy,2) + "." +
                            edtRtn.intFixString(wk_mm,2) + "." +
                            edtRtn.intFixString(wk_dd,2);
        // 締日コード
        String  chk_simecd = edtRtn.intFixString(wk_simecd,2);

        // 請求書番号
        String chk_seino = wk_seino;

        // 回収予定日
        wk_yy = (wk_syuymd / 10000) % 100;
        wk_mm = (wk_syuymd % 10000) / 100;
        wk_dd = wk_syuymd % 100;
        // The collection date is split into yy, mm and dd the same way as the closing date.
        String chk_syuymd = edtRtn.intFixString(wk_yy,2) + "." +
                            edtRtn.intFixString(wk_mm,2) + "." +
                            edtRtn.intFixString(wk_dd,2);
        // The six amounts are formatted by intToString with width 9 for the right-aligned columns.
        String chk_seizan = edtRtn.intToString(wk_seizan,9);
        String chk_nyukin = edtRtn.intToString(wk_nyukin,9);
        String chk_kuriks = edtRtn.intToString(wk_kuriks,9);
        String chk_uriage = edtRtn.intToString(wk_uriage,9);
        String chk_zeikin = edtRtn.intToString(wk_zeikin,9);
        String chk_seikyu = edtRtn.intToString(wk_seikyu,9);
        // The value order must match cname, because the renderer and the row-click handler refer
        // to the columns by index.
        model.addRow(new Object[]{ chk_seiymd,chk_simecd,chk_seino,
                                   chk_syuymd,chk_seizan, chk_nyukin,
                                   chk_kuriks,chk_uriage, chk_zeikin,
                                   chk_seikyu });
        row++;
    }
    /*----------------
    --テーブルの初期化
    -----------------*/
    private void clearTable(){
        // 得意先コードをクリアする
        txt_code.setText("");
        txt_name.setText("");
        // tableをクリアする
        for(int i=model.getRowCount()-1;i>=0;i--){
            // Rows are removed from the last index down, so each removal leaves the indices still
            // to be removed valid.
            model.removeRow(i);
        }
    }
    /**
     * One renderer instance draws every cell, so alignment and background are set again on each
     * call.
     */
    private static class MyRenderer extends DefaultTableCellRenderer
    {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
        		                                       boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Dates and the cut-off code are centred, amounts right-aligned, and the invoice
            // number (column 2) falls to the default left alignment.
            switch(column) {
                case 0: case 1:
                case 3:
                	this.setHorizontalAlignment(SwingConstants.CENTER);
                    break;
                case 4: case 5:
                case 6: case 7:
                case 8: case 9:
                	this.setHorizontalAlignment(SwingConstants.RIGHT);
                    break;
                default:
                	this.setHorizontalAlignment(SwingConstants.LEFT);
            }

            // Rows alternate white and the dialog's light cyan; DefaultTableCellRenderer's
            // setBackground also stores this color as its unselected background.
            if (row % 2 == 0) {
                this.setBackground(new Color(255, 255, 255));
            } else {
                this.setBackground(new Color(240, 255, 255));
            }

            // The superclass sets the value text and uses the selection colors for a selected row,
            // and the background set above for other rows.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         }

    }

}
