/*
 * Shows a read-only list of incoming (入庫) and outgoing (出庫) slip lines for one warehouse chosen in
 * a combo box, keeping only lines whose suryo exceeds genka, and opens a slip inquiry for a
 * clicked row. The constructor builds the screen through setItem, which fills the combo, runs
 * startProc once to load the table and then enables controls with setGroup. Choosing another
 * warehouse clears the table and reruns startProc. startProc queries the database and passes each
 * result row to setDisplay, which blanks a date or slip number equal to the previous row's by way
 * of the ol_ fields. MyRenderer aligns columns and stripes rows.
 */
package daldario;

import database.DaoSelect;
import database.DbSoknam;

import inquiry.Gyom0160INQ;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import subroutine.EdtItem;
import subroutine.GetCboSokoname;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * 在庫一覧画面
 *
 */
public class Gyom3435 extends JDialog {

    private static final long serialVersionUID = 1L;

    //----[生成]---------------------------------------------------------------------------------------
    private String prgname = "Gyom3435";				// プログラムファイル名
    private JDialog dialog = null;						// ダイアログコンテナ

    private Container c = null;
    private String sqlQuery = null;						// メインＳＱＬ
    /**
     * Group name passed to setGroup; the shown code only ever sets it to G01, which enables the
     * return button and the combo.
     */
    private String grp = null;							// グループ状態

    private JButton rtn_btn = null;						// 戻るボタン
    private JTable jTable = null;							// テーブル
    private JScrollPane jScrollPane = null;				// スクローラー
    private DefaultTableModel model;						// デフォルトテーブルモデル

    /**
     * Column order must match the index-based widths in getJTable, the cases in MyRenderer, the
     * column 1 lookup in the click handler and the value order in setDisplay's addRow.
     */
    private String[] cname =								// カラム名
            {"出庫日", "伝票番号", "倉庫", "区分", "商品コード", "商品名", "型番・規格", "数量"};

    /**
     * Seeds the model with one blank row, which clearTableArea removes before any data rows are
     * added.
     */
    private String[][] rowData =							// ロウ情報
            {{"", "", "", "", "", "", "", ""}};

    private JComboBox<String> cmb_soko = null;			// 倉庫コンボ
    private JTextField txt_ent = null;					// エンター待ち
    private JLabel lbl_soko = null;						// 倉庫ラベル
    private JLabel lbl_msg = null;						// メッセージラベル

    /**
     * Counts rows added by setDisplay; startProc resets it to 0 on each run.
     */
    private int row;									// カレント行
    /**
     * Previous row's values, compared by setDisplay to blank repeats; startProc resets them so
     * each run starts with no previous row.
     */
    private int ol_syuymd = 0;							// 出庫日の保存用
    private String ol_jhno = "";						// 伝票番号の保存用
    private int ol_sokcod = 0;							// 倉庫コードの保存用

    /**
     * Values of the row currently being read by setDisplay.
     */
    private int sv_syuymd = 0;							// 出庫日
    private String sv_jhno = "";						// 伝票番号
    private String sv_kbn = "";							// 区分
    private int sv_sokcod = 0;							// 倉庫コード
    private String sv_soknam = null;					// 倉庫名
    private String sv_code = null;						// 商品コード
    private String sv_name = null;						// 商品名
    private String sv_ktban = null;						// 型番
    private double sv_suryo = 0d;						// 数量

    private DbSoknam dbSoknam;							// 倉庫マスタＤＢ
    private DaoSelect daoSelect;						// ＳＥＬＥＣＴモジュール
    private ResultSet rsJhzan;						// 検索結果セット

    private EdtItem edtRtn = new EdtItem();				// 数値文字変換処理ルーチン
    private GetWindowSize size = new GetWindowSize();		// 画面サイズ取得ルーチン
    private LogWrite logWrite = new LogWrite();			// ログファイル出力ルーチン

    //----[定数]---------------------------------------------------------------------------------------
    private Hashtable<Integer, String> hasCmbSokoCode = new Hashtable<Integer, String>();	// 倉庫コンボ用
    /**
     * Maps warehouse name to code so startProc can turn the combo selection into a code, while
     * hasCmbSokoCode maps code to name for the default selection in getCmb_soko.
     */
    private Hashtable<String, Integer> hasCmbSokoName = new Hashtable<String, Integer>();	// 倉庫コンボ用
    private Vector <String> vecCmbSokoName = new Vector <String> ();						// 倉庫コンボ用

    /**
     * コンストラクタ
     */
    public Gyom3435(JDialog owner, String title, boolean modal) {

        // ダイアログ操作
        super(owner, title, modal);

        // Look and feel is applied before any component is created, so every component uses it.
        SetLook setLook = new SetLook();
        setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);

        size = new GetWindowSize();
        // calcSize takes the OS name and a base size of 1000 by 725 and returns width in element 0
        // and height in element 1.
        int[] dimension = size.calcSize(GyomCommon.os_name, 1000, 725);
        setSize(dimension[0], dimension[1]);
        setLocationRelativeTo(null);
        c = getContentPane();
        c.setBackground(new Color(0xFF, 0xFF, 0xF0));
        // With a null layout every component is placed only by its own setBounds.
        c.setLayout(null);

        setItem();
        // For a modal dialog setVisible(true) blocks until the dialog is hidden or disposed, so
        // the constructor returns only after the screen closes.
        setVisible(true);
    }

    /**
     * 戻るボタン生成処理
     *
     */
    private JButton getRtn_btn() {

        if (rtn_btn == null) {
            rtn_btn = new JButton();

            rtn_btn.setBounds(880, 10, 100, 30);		// 位置・大きさ
            rtn_btn.setText("戻　る");					// 表示名称

            rtn_btn.setFocusable(false);

            // 実行時処理 (マウスでクリックされた場合処理)
            rtn_btn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    // Hiding and disposing releases the window and lets the blocked constructor
                    // call return.
                    setVisible(false);
                    dispose();
                }
            });
        }
        return rtn_btn;
    }

    /**
     * スクローラーの処理
     *
     */
    private JScrollPane getJScrollPane() {

        // Created lazily; calling getJTable here also creates the model, which startProc writes
        // to.
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane(
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            jScrollPane.setBounds(20, 75, 960, 600);
            jScrollPane.setViewportView(getJTable());
        }
        return jScrollPane;
    }

    /**
     * テーブルの準備
     *
     */
    private JTable getJTable() {

        if (jTable == null) {

            // 凡例名の作成
            model = new DefaultTableModel(rowData, cname) {
                private static final long serialVersionUID = 1L;

                // テーブル編集　使用不可
                public boolean isCellEditable(int row, int column) {
                    // No cell is ever editable, so the table only displays rows.
                    return false;
                }
            };

            // テーブル表示
            jTable = new JTable(model);

            // テーブルヘッダー表示・属性
            JTableHeader jHeader = jTable.getTableHeader();
            jHeader.setResizingAllowed(false);		// カラムの幅変更
            jHeader.setReorderingAllowed(false);	// カラムの移動

            jTable.setRowHeight(20);				// 行の高さ
            // With auto resize off the preferred widths are the real widths; they total 940,
            // inside the 960-wide scroll pane.
            jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);			// テーブルの自動調整・オフ
            jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	// 単一行選択

            jTable.getColumnModel().getColumn(0).setPreferredWidth(50);		// 出庫日
            jTable.getColumnModel().getColumn(1).setPreferredWidth(90);		// 伝票番号
            jTable.getColumnModel().getColumn(2).setPreferredWidth(70);		// 倉庫
            jTable.getColumnModel().getColumn(3).setPreferredWidth(40);		// 区分
            jTable.getColumnModel().getColumn(4).setPreferredWidth(150);	// 商品コード
            jTable.getColumnModel().getColumn(5).setPreferredWidth(250);	// 商品名
            jTable.getColumnModel().getColumn(6).setPreferredWidth(220);	// 型番・規格
            jTable.getColumnModel().getColumn(7).setPreferredWidth(70);		// 数量

            jTable.setFocusable(false);

            // クリック処理 (選択行から上へ遡って伝票番号を探し、出庫伝票照会を開く)
            jTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {

                    // getSelectedRow gives -1 when no row is selected, and then nothing opens.
                    int i = jTable.getSelectedRow();
                    String sv_denno = "";
                    if (i != -1) {

                        // setDisplay blanks a slip number that repeats the previous row's, so the
                        // loop walks upward to the nearest non-blank column 1. Example: clicking
                        // row 5 with rows 3 to 5 blank and row 2 holding a number uses row 2's
                        // number. If no row has one, sv_denno stays empty and the inquiry still
                        // opens with it.
                        for (int j = i; j >= 0; j--) {
                            String wk_denno = String.valueOf(jTable.getValueAt(j, 1)).trim();
                            try {
                                if (!wk_denno.equals("")) {
                                    sv_denno = wk_denno;
                                    break;
                                }

                            } catch (NumberFormatException ex) {
                                ;
                            }
                        }

                        // Opens the modal slip inquiry, passing the found slip number as the last
                        // argument.
                        new Gyom0160INQ(dialog,
                                "出庫伝票照会(Gyom0160INQ)",
                                true,
                                sv_denno);
                        return;
                    }
                }
            });
        }
        return jTable;
    }

    /**
     * 倉庫コンボ生成処理
     *
     */
    private JComboBox<String> getCmb_soko() {

        if (cmb_soko == null) {
            cmb_soko = new JComboBox<String>();
            cmb_soko.setBounds(20,30,89,24);
            cmb_soko.setBackground(Color.white);

            // Items and the default selection are set before the listener is added, so filling the
            // combo does not trigger startProc.
            setCboSokoname();

            // GyomCommon.soko_name holds a warehouse code as text; a non-empty value is parsed
            // with Integer.parseInt, which throws NumberFormatException for non-numeric text, and
            // the code's name is selected.
            if (GyomCommon.soko_name.length() != 0) {
                cmb_soko.setSelectedItem(
                        hasCmbSokoCode.get(Integer.parseInt(GyomCommon.soko_name)));

            }

            // 実行時処理 (マウスでクリックされた場合処理)
            cmb_soko.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    // Each selection change drops the current rows and reloads the list for the
                    // new warehouse.
                    clearTableArea();
                    startProc();
                }
            });
        }

        return cmb_soko;
    }

    /**
     * エンター待ちの処理
     *
     */
    private JTextField getTxt_ent() {

        if (txt_ent == null) {
            txt_ent = new JTextField();
            // Zero width at the right edge makes the field invisible, yet it can take focus under
            // group G99 and catch Enter.
            txt_ent.setBounds(980, 10, 0, 24);
            txt_ent.setHorizontalAlignment(JTextField.RIGHT);
            txt_ent.setBackground(new Color(0xDC, 0xDC, 0xFF));

            // EventListener の処理
            // キーを押したときの処理
            txt_ent.addKeyListener(new KeyAdapter() {

                public void keyPressed(KeyEvent e) {

                    // Enter clears the rows and returns to group G01 without querying again.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        clearTable();
                        grp = "G01";
                        setGroup(grp);
                    }
                }
            });
        }

        return txt_ent;
    }

    /**
     * ディスプレイにアイテムを貼り付ける
     *
     */
    private void setItem() {

        // 倉庫ラベル
        lbl_soko = new JLabel();
        lbl_soko.setBounds(20, 10, 89, 19);
        lbl_soko.setHorizontalAlignment(JLabel.CENTER);
        lbl_soko.setBackground(new Color(0xE6, 0xE6, 0xE6));	// 背景色の設定
        lbl_soko.setOpaque(true);
        lbl_soko.setBorder(new LineBorder(Color.black));
        lbl_soko.setText("倉　庫");

        // メッセージラベル
        lbl_msg = new JLabel();
        lbl_msg.setBounds(20, 55, 399, 19);
        lbl_msg.setFont(new Font("ＭＳ ゴシック",Font.BOLD,12));
        lbl_msg.setForeground(Color.red);
        lbl_msg.setText("");

        // The scroll pane is added first because creating it creates the table and model that
        // startProc fills below.
        c.add(getJScrollPane(), null);

        c.add(lbl_soko);						// 倉庫ラベル
        c.add(lbl_msg);							// メッセージラベル
        c.add(getRtn_btn(), null);				// 戻るボタン
        c.add(getCmb_soko(),null);				// 倉庫コンボ
        c.add(getTxt_ent(),null);				// エンター待ち

        // Removes the seed blank row before the first load.
        clearTableArea();
        startProc();

        // Once loading is done, G01 enables the return button and the combo.
        grp = "G01";
        setGroup(grp);
    }

    /**
     * テーブルの初期化処理
     *
     */
    private void clearTableArea() {

        // ロウデータ全行削除
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            // Removing from the last index down keeps the remaining indices valid after each
            // removal.
            model.removeRow(i);
        }
    }

    /**
     * グループによるボタンやフィールドのＯｎ／Ｏｆｆ
     * @param grp Activeにしたいグループ名
     */
    private void setGroup(String grp) {

        // Everything is disabled first and each group then enables its own controls, so an unknown
        // group name leaves all of them off.
        rtn_btn.setEnabled(false);							// 戻るボタン
        cmb_soko.setEnabled(false);							// 倉庫コンボ
        cmb_soko.setFocusable(false);
        txt_ent.setFocusable(false);						// エンター待ち

        // 初期化時のアクティビティー設定
        if (grp.equals("G01")) {
            rtn_btn.setEnabled(true);						// 戻るボタン
            cmb_soko.setEnabled(true);						// 倉庫コンボ
            cmb_soko.setFocusable(true);
        }

        // G99 leaves only the return button and the hidden Enter field active, and focuses the
        // field.
        if (grp.equals("G99")) {
            rtn_btn.setEnabled(true);
            txt_ent.setFocusable(true);
            txt_ent.requestFocusInWindow();
        }
    }

    /**
     * 倉庫コンボの準備
     *
     */
    private void setCboSokoname() {

        // コンボボックスの初期化
        cmb_soko.removeAllItems();

        GetCboSokoname getCboSokoname = new GetCboSokoname();
        // setCboSokoname returns the loader object, which then holds the name vector and both
        // maps.
        getCboSokoname = getCboSokoname.setCboSokoname();

        // The vector's order becomes the combo's item order.
        vecCmbSokoName = getCboSokoname.getVecSokoname();


        // 下記の２つのハッシュは、倉庫名からコードを得るためと、
        // コードから倉庫名を得るためのペア２種類のハッシュ
        hasCmbSokoCode = getCboSokoname.getHasCmbSokoCode();
        hasCmbSokoName = getCboSokoname.getHasCmbSokoName();

        // コンボボックスに値を設定
        for (int i = 0; i < this.vecCmbSokoName.size(); i++) {

            cmb_soko.addItem(vecCmbSokoName.get(i));
        }
    }

    /**
     * 一覧表示
     */
    private void startProc() {

        // Clears the message and the previous-row state so blanking in this run does not compare
        // against the last run's rows.
        lbl_msg.setText("");
        row = 0;
        ol_syuymd = 0;
        ol_jhno = "";
        ol_sokcod = 0;

        // The selected item must be a key of hasCmbSokoName. A null or unknown selection lists
        // nothing.
        String wk_sel = (String)cmb_soko.getSelectedItem();
        // The guard keeps hasCmbSokoName.get from returning null, which would throw when unboxed
        // to int, e.g. for an empty combo.
        if (wk_sel == null || !hasCmbSokoName.containsKey(wk_sel)) {
            return;
        }
        int wk_soko = hasCmbSokoName.get(wk_sel);

        try {

            // ＤＢインスタンスの初期化
            daoSelect = new DaoSelect();
            dbSoknam = new DbSoknam();
            rsJhzan = null;		// 在庫ＶＩＥＷＲＳ

            // Builds a union over jhzan_v limited to jh_trisyu 'SK' and suryo > genka: 入庫 rows
            // where the chosen warehouse is jh_noncod, with the jh_torcod warehouse's name, and 出庫
            // rows where it is jh_torcod, with the jh_noncod warehouse's name. Both halves return
            // the chosen code as sokcod. Sorting by syuymd, jhno and jhgno keeps equal dates and
            // slips adjacent for setDisplay's blanking.
            sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + " syuymd,jhno,jhgno,kbn,sokcod,soknam,code,name,ktban,suryo,genka";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " (";
            sqlQuery = sqlQuery + " SELECT";	// 入庫分
            sqlQuery = sqlQuery + " jh_syuymd AS syuymd,jh_jhno AS jhno,jb_jhgno AS jhgno,'入庫' AS kbn,jh_noncod AS sokcod,sk_ryk AS soknam,jb_shocod AS code,jb_shonam AS name,jb_ktban AS ktban";
            sqlQuery = sqlQuery + ",jb_suryo AS suryo,jb_genka AS genka";
            sqlQuery = sqlQuery + " FROM jhzan_v";
            sqlQuery = sqlQuery + " LEFT JOIN soknam_m ON soknam_m.sk_code = jhzan_v.jh_torcod";
            // wk_soko is an int from the map, so only its digits are concatenated into the SQL.
            sqlQuery = sqlQuery + " WHERE jh_trisyu = 'SK' AND jh_noncod = " + wk_soko + " AND jhzan_v.jb_suryo > jhzan_v.jb_genka";
            sqlQuery = sqlQuery + " UNION ALL";
            sqlQuery = sqlQuery + " SELECT";	// 出庫分
            sqlQuery = sqlQuery + " jh_syuymd AS syuymd,jh_jhno AS jhno,jb_jhgno AS jhgno,'出庫' AS kbn,jh_torcod AS sokcod,sk_ryk AS soknam,jb_shocod AS code,jb_shonam AS name,jb_ktban AS ktban";
            sqlQuery = sqlQuery + ",jb_suryo AS suryo,jb_genka AS genka";
            sqlQuery = sqlQuery + " FROM jhzan_v";
            sqlQuery = sqlQuery + " LEFT JOIN soknam_m ON soknam_m.sk_code = jhzan_v.jh_noncod";
            sqlQuery = sqlQuery + " WHERE jh_trisyu = 'SK' AND jh_torcod = " + wk_soko + " AND jhzan_v.jb_suryo > jhzan_v.jb_genka";
            sqlQuery = sqlQuery + " ) AS jhzan";
            sqlQuery = sqlQuery + " ORDER BY";
            sqlQuery = sqlQuery + " syuymd, jhno, jhgno";

            // The loop reads until readNext returns null, passing each row to setDisplay.
            rsJhzan = daoSelect.readSequential(sqlQuery, prgname);

            while (rsJhzan != null) {

                setDisplay(rsJhzan);

                rsJhzan = daoSelect.readNext();
            }

            // テーブルの配置・背景色設定
            jTable.setDefaultRenderer(Object.class, new MyRenderer());

        } catch (SQLException e) {

            // On failure the message appears in the red label and is logged with the SQL text;
            // rows added before the failure stay in the table.
            String msg = "データベース異常";
            lbl_msg.setText(msg);
            logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
            e.printStackTrace();

        } finally {

            // Both handles are closed whether the query succeeded or failed.
            daoSelect.closeDB(prgname);
            dbSoknam.closeDB(prgname);
        }
    }

    /**
     * ページ内容の表示処理
     */
    private void setDisplay(ResultSet rsJhzan) throws SQLException {

        // 各項目
        sv_syuymd = rsJhzan.getInt("syuymd");							// 出庫日
        sv_jhno = rsJhzan.getString("jhno");							// 伝票番号
        sv_kbn = rsJhzan.getString("kbn");								// 区分
        sv_sokcod = rsJhzan.getInt("sokcod");							// 倉庫コード
        sv_soknam = rsJhzan.getString("soknam");						// 倉庫名
        sv_code = rsJhzan.getString("code");							// 商品コード
        sv_name = rsJhzan.getString("name");							// 商品名
        sv_ktban = rsJhzan.getString("ktban");							// 品番※規格
        // Remaining quantity: suryo 10 and genka 3 give 7; the query already drops rows where
        // suryo does not exceed genka.
        sv_suryo = rsJhzan.getDouble("suryo") - rsJhzan.getDouble("genka");	// 残数量

        String chk_syuymd = "";											// 出庫日
        // The date shows only when it differs from the previous row. Example: 11110203 gives wk_mm
        // 2 and wk_dd 3, each passed to intFixString with width 2 and joined by a dot.
        if (sv_syuymd != ol_syuymd) {
            int wk_mm = (sv_syuymd % 10000) / 100;
            int wk_dd = (sv_syuymd % 100);
            chk_syuymd = edtRtn.intFixString(wk_mm, 2) + "." + edtRtn.intFixString(wk_dd, 2);

        } else {
            chk_syuymd = "";
        }

        String chk_jhno = "";											// 伝票番号
        if (!sv_jhno.equals(ol_jhno)) {
            chk_jhno = sv_jhno;
            // A new slip resets ol_sokcod. Because every row's sokcod is the chosen code, the
            // warehouse name appears on a slip's first row, unless that code is 0.
            ol_sokcod = 0;

        } else {
            chk_jhno = "";
        }

        String chk_kbn = sv_kbn;										// 区分
        String chk_soknam = "";										// 倉庫
        if (sv_sokcod != ol_sokcod) {
            chk_soknam = sv_soknam;

        } else {
            chk_soknam = "";
        }

        String chk_code = sv_code;										// 商品コード
        String chk_name = sv_name;										// 商品名
        String chk_ktban = sv_ktban;									// 型番・規格
        // Formats the remaining quantity with doubleToString using 8 and GyomCommon.pnt_su.
        String chk_suryo = edtRtn.doubleToString(sv_suryo, 8, GyomCommon.pnt_su);		// 数量

        // データ・セット
        model.addRow(new Object[] {			// データセット (表示部)
                chk_syuymd,					// 出庫日
                chk_jhno,					// 伝票番号
                chk_soknam,					// 倉庫
                chk_kbn,					// 区分
                chk_code,					// 商品コード
                chk_name,					// 商品名
                chk_ktban,					// 型番・規格
                chk_suryo});				// 数量

        row++;

        // Stores this row's values as the previous row for the next call.
        ol_syuymd = rsJhzan.getInt("syuymd");
        ol_jhno = rsJhzan.getString("jhno");
        ol_sokcod = rsJhzan.getInt("sokcod");
    }

    /**
     * ロウデータの削除
     */
    private void clearTable() {

        // ロウデータ全行削除
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            // Same backward removal as clearTableArea, used when Enter is pressed in the hidden
            // field.
            model.removeRow(i);
        }
    }

    // 列ごとの配置を設定し、交互に背景色を替える
    private static class MyRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {

            // One renderer instance draws every cell, so alignment is set again on each call
            // rather than kept from the previous cell.
            switch (column) {
                case 0 :	// 出庫日
                case 1 :	// 伝票番号
                case 3 :	// 区分
                    super.setHorizontalAlignment(CENTER);
                    break;
                case 7 :	// 数量
                    super.setHorizontalAlignment(RIGHT);
                    break;
                default :
                    super.setHorizontalAlignment(LEFT);
                    break;
            }

            // Even rows are white and odd rows take the dialog's background color; setBackground
            // before the super call sets the unselected color, so selected cells still use the
            // table's selection colors.
            if (row % 2 == 0) {
                super.setBackground(new Color(0xFF, 0xFF, 0xFF));

            } else {
                super.setBackground(new Color(0xFF, 0xFF, 0xF0));
            }

            return super.getTableCellRendererComponent(
                    table,
                    value,
                    isSelected,
                    hasFocus,
                    row,
                    column);
        }
    }
}
