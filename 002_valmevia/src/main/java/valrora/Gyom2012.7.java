package valrora;
import database.DbJhzanb;
import database.DbRuiskb;
import database.DbRuiskh;
import database.DbShonam;
import database.DbSirnam;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import subroutine.EdtItem;
import subroutine.GetKubun;
import subroutine.GyomCommon;
import subroutine.ItemCheck;
import subroutine.LogWrite;

/**
 * Dialog for correcting purchase slips. The checks here load a registered slip, header and up to
 * five lines, into the form fields.
 */
public class Gyom2012 extends JDialog
{
    /**
     * プログラム名
     */
    private String prgname = "Gyom2012";

    /**
     * SQL文
     */
    private String    sqlQuery = null;
    /**
     * Internal slip number of the loaded header, used to fetch its detail rows.
     */
    private String sv_denno="";
    
    /**
     * 伝票区分
     */
    private JTextField  txt_denkb = null;
    private JComboBox<String>  cmb_denkb = null;
    /**
     * 仕入先コード
     */
    private static JTextField  txt_srcode = null;
    /**
     * 仕入先名
     */
    private JTextField  txt_srname = null;
    /**
     * 発注No
     */
    private static JTextField  txt_hcuno = null;
    /**
     * 伝票日付
     * 年
     * 月
     * 日
     */
    private JTextField  txt_denyy = null;
    private JTextField  txt_denmm = null;
    private JTextField  txt_dendd = null;
    /**
     * 伝票番号
     */
    private static JTextField  txt_denno = null;
    /**
     * 摘要
     */
    private JTextField  txt_tekiyo = null;
    /**
     * 明細一覧
     */
    private static JTextField[]  txt_shcode = new JTextField[5];
    /**
     * Screen fields for the five detail lines. Each array is indexed by line, 0 to 4.
     */
    private JTextField[]  txt_shname = new JTextField[5];
    private JTextField[]  txt_suryo = new JTextField[5];
    private JTextField[]  txt_tani = new JTextField[5];
    private JTextField[]  txt_hcutan = new JTextField[5];
    private JTextField[]  txt_tanka = new JTextField[5];
    private JTextField[]  txt_kingak = new JTextField[5];
    private JTextField[]  txt_zaikbn = new JTextField[5];
    private JTextField[]  txt_gyo = new JTextField[5];
    private JTextField[]  txt_taxnam = new JTextField[5];
    private JTextField[]  txt_ktban = new JTextField[5];
    private JTextField[]  txt_hcusu = new JTextField[5];
    private JTextField[]  txt_sirsu = new JTextField[5];
    private JTextField[]  txt_bikou = new JTextField[5];
    private JTextField[]  txt_shzeikbn = new JTextField[5];
    private JTextField[]  txt_shzeiritkbn = new JTextField[5];
    private JTextField[]  txt_zeirit = new JTextField[5];
    private JTextField[]  txt_taxout = new JTextField[5];
    private JTextField[]  txt_tax = new JTextField[5];
    private JTextField[]  txt_outtan = new JTextField[5];
    /**
     * 小計
     */
    private JTextField  txt_syokei = null;
    /**
     * 消費税
     */
    private JTextField  txt_zeigak = null;
    /**
     * 伝票合計金額
     */
    private JTextField  txt_gokei = null;

    /**
     * 明細テーブルデータ
     */
    private String[]  tb_shcode = new String[5];
    /**
     * Parallel arrays holding the five loaded detail lines. The same index refers to the same line
     * in every array.
     */
    private String[]  tb_shname = new String[5];
    private double[]  tb_suryo = new double[5];
    private String[]  tb_tani = new String[5];
    private double[]  tb_hcutan = new double[5];
    private double[]  tb_tanka = new double[5];
    private int[]  tb_kingak = new int[5];
    private int[]  tb_dtgno = new int[5];
    private int[]  tb_zaikbn = new int[5];
    private int[]  tb_gyo = new int[5];
    private String[]  tb_taxnam = new String[5];
    private String[]  tb_ktban = new String[5];
    private double[]  tb_hcusu = new double[5];
    private double[]  tb_sirsu = new double[5];
    private String[]  tb_bikou = new String[5];
    private int[]  tb_shzeikbn = new int[5];
    private int[]  tb_shzeiritkbn = new int[5];
    private int[]  tb_zeirit = new int[5];
    private int[]  tb_taxout = new int[5];
    private int[]  tb_tax = new int[5];
    private double[]  tb_outtan = new double[5];
    
    /**
     * 商品項目
     */
    private int[]  tb_item = new int[5];
    /**
     * 退避用 仕入先コード・商品コード
     */
    private int       ol_srcode = 0;
    /**
     * Product codes as first loaded, one per line slot.
     */
    private String[]  ol_shcode = new String[5];

    /**
     * 分解・伝票日付用変数
     * 年
     * 月
     * 日
     */
    private int    wk_yy = 0;
    private int    wk_mm = 0;
    private int    wk_dd = 0;

    /**
     * 仕入先取得情報
     */
    private String sir_jhkbn = null;
    private String sir_tan = null;
    
    /**
     * DB接続用オブジェクト
     */
    private DbSirnam dbSirnam;
    private DbShonam dbShonam;
    private DbRuiskh dbRuiskh;
    private DbRuiskb dbRuiskb;
    private DbJhzanb dbJhzanb;
    
    /**
     * DBデータ取得用
     */
    private ResultSet dtSirnam;
    private ResultSet dtShonam;
    private ResultSet dtJhzanb;
    private ResultSet dtRuiskh;
    private ResultSet dtRuiskb;
    
    /**
     * 消費税関連
     * 標準税率
     * 軽減税率
     */
    private int sav_zeirit;
    private int sav_zeirit1;
    
    /**
     * 編集・区分取得・チェック・ログ出力
     * 伝票区分コード
     */
    private EdtItem    edtRtn = new EdtItem();
    private GetKubun   getKubun = new GetKubun();
    private ItemCheck  itemCheck = new ItemCheck();
    private LogWrite   logWrite = new LogWrite();
    /**
     * Maps a slip type code to the text shown in the slip type combo box.
     */
    private Hashtable<Integer, String>  hasCmbDenkCode = new Hashtable<Integer, String>();

    /**
    * チェック処理:同一伝票番号のデータが有るかチェック（新規追加）<br>
    * <br>
    */
    private int chkRuiskAdd(int pintSircd, String pstrDenno) {

        try {
            dbRuiskh  = new DbRuiskh();
            dtRuiskh  = null;

            //SQL文作成
            sqlQuery = "";
            sqlQuery = sqlQuery + "SELECT * FROM ruisk_h ";
            sqlQuery = sqlQuery + "WHERE ";
            sqlQuery = sqlQuery + "rh_trisyu = 'S' AND ";
            sqlQuery = sqlQuery + "rh_torcod =" + pintSircd + " AND ";
            // Single quotes are doubled so the slip number stays inside the SQL literal. The
            // supplier code is an int and is appended as is.
            sqlQuery = sqlQuery + "rh_sirden = '"  + String.valueOf(pstrDenno).replace("'", "''") + "'";
            dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);

            // A null result means no row matched. Any row means the slip number is already used
            // for this supplier.
            if (dtRuiskh == null) {
                return 0;
            } else {
                itemCheck = new ItemCheck(1, "同一伝票番号のデータが存在します。");
                this.setRtnCode(itemCheck);
                return 1;
            }

        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), this.sqlQuery);
            e.printStackTrace();
            return 0;

        } finally {
            // The connection is closed on every path, including the early returns above.
            dbRuiskh.closeDB(prgname);
        }
    }

    /**
    * チェック処理:伝票番号のチェック（修正）<br>
    * <br>
    */
    private int chkMdyno() {

        //伝票番号の必須チェック
        if (txt_denno.getText().length() != 0) {
             
              //伝票番号の文字長チェック
              if (setRtnCode(itemCheck.checkStrHlf15(txt_denno.getText(), "伝票番号")) != 0)  return 1;           
              
              //仕入先コードの文字長チェック
              if (txt_srcode.getText().length() != 0) {
                  // Non-empty input must pass the nine-digit positive integer check. A nonzero
                  // result from setRtnCode counts as failure.
                  if (setRtnCode(itemCheck.checkIntPls9(txt_srcode.getText(), "仕入先コード")) != 0)  return 1;
              }
              
              //伝票番号、仕入先コードの存在チェック
              if (chkRuiskMdy(Integer.parseInt(txt_srcode.getText()), txt_denno.getText()) != 0)  return 1;

              // All checks passed, so any earlier error message is replaced with a success state.
              itemCheck = new ItemCheck(0,"");
              this.setRtnCode(itemCheck);

        } else {

            itemCheck = new ItemCheck(1, "伝票番号は必須入力です。");
            this.setRtnCode(itemCheck);
            return 1;
        }
       
        return 0;
    }

    /**
    * チェック処理:伝票番号、仕入先コードの存在チェック（修正）<br>
    * <br>
    */
    private int chkRuiskMdy(int pintSircd, String pstrDenno) {

        try {
            dbRuiskh  = new DbRuiskh();
            dbRuiskb = new DbRuiskb();
            dbJhzanb = new DbJhzanb();
            dbSirnam = new DbSirnam();
            dbShonam = new DbShonam();
            dtRuiskh = null;
            dtSirnam = null;
            dtRuiskb = null;
            dtJhzanb = null;
            dtShonam = null;
            
            //SQL文作成
            sqlQuery = "";
            sqlQuery = sqlQuery + " SELECT";
            sqlQuery = sqlQuery + " *";
            sqlQuery = sqlQuery + " FROM";
            sqlQuery = sqlQuery + " ruisk_h";
            sqlQuery = sqlQuery + " WHERE";
            sqlQuery = sqlQuery + "     rh_trisyu = 'S'";
            sqlQuery = sqlQuery + " AND rh_taino = ''";
            sqlQuery = sqlQuery + " AND rh_torcod = " + pintSircd;
            sqlQuery = sqlQuery + " AND rh_sirden = '"  + String.valueOf(pstrDenno).replace("'", "''") + "'";
            dtRuiskh = dbRuiskh.readSequential(sqlQuery, prgname);
            
            //検索データ有チェック
            if (dtRuiskh == null) { 
                //データ：未登録
                itemCheck = new ItemCheck(1, "取引データ未登録。");
                // Header not found. The method still returns 1 after the finally block runs.
                this.setRtnCode(itemCheck);

            } else {
                //処理NO：修正済み再更新不可
                if (!dtRuiskh.getString("rh_taino").equals("")) {
                    itemCheck = new ItemCheck(1, "修正済みデータを指定しています。");
                    this.setRtnCode(itemCheck);
                    return 1;                    	
                }
                
                //取引区分
                txt_denkb.setText(Integer.toString(dtRuiskh.getInt("rh_trikbn")));
                // The map turns the stored type code into the display string the combo box holds.
                cmb_denkb.setSelectedItem(hasCmbDenkCode.get(dtRuiskh.getInt("rh_trikbn")));
                
                //仕入先コード
                txt_srcode.setText(Integer.toString(dtRuiskh.getInt("rh_torcod")));
                
                //発注No
                txt_hcuno.setText(dtRuiskh.getString("rh_jhno"));
                
                //伝票日付年
                wk_yy = dtRuiskh.getInt("rh_nohymd")%1000000/10000;
                //伝票日付月
                wk_mm = dtRuiskh.getInt("rh_nohymd")%10000/100;
                //伝票日付日
                wk_dd = dtRuiskh.getInt("rh_nohymd")%100;
                txt_denyy.setText(Integer.toString(wk_yy));
                txt_denmm.setText(Integer.toString(wk_mm));
                txt_dendd.setText(Integer.toString(wk_dd));
                
                //摘要
                txt_tekiyo.setText(dtRuiskh.getString("rh_tekiyo"));
                
                // Keeps the supplier code as loaded, separate from the editable text field.
                ol_srcode = dtRuiskh.getInt("rh_torcod");
                
                //仕入先名
                dtSirnam = dbSirnam.readRandom_code(dtRuiskh.getInt("rh_torcod"), prgname);
                if (dtSirnam != null) {
                    txt_srname.setText(dtSirnam.getString("sr_name"));
                } else {
                    txt_srname.setText("");
                }

                //明細行インデックス
                int ix = 0;

                //内部伝票番号
                sv_denno = dtRuiskh.getString("rh_denno");

                //明細取得
                sqlQuery = "";
                sqlQuery = sqlQuery + "SELECT * FROM ruisk_b";
                sqlQuery = sqlQuery + " WHERE ";
                sqlQuery = sqlQuery + "  rb_trisyu = 'S' AND ";
                // Detail rows are keyed by the internal slip number from the header (rh_denno),
                // not by the slip number the user typed.
                sqlQuery = sqlQuery + "  rb_denno = '" + String.valueOf(sv_denno).replace("'", "''") + "' ";
                // Ordering by line number keeps the array slots in the same order as the slip
                // lines.
                sqlQuery = sqlQuery + " ORDER BY rb_dengno";
                dtRuiskb = dbRuiskb.readSequential(sqlQuery, prgname);
                // Every row is either a goods line or the totals row.
                while (dtRuiskb != null) {
                    // Rows with line number 99 carry the slip totals (subtotal, tax, grand total),
                    // not goods. Only other rows use a slot and advance ix, so the slip must have
                    // at most five goods rows to fit the five-element arrays.
                    if(dtRuiskb.getInt("rb_dengno") != 99){
                          //商品コード
                          tb_shcode[ix] = dtRuiskb.getString("rb_shocod");
                          // Keeps the product code as loaded, separate from the working copy in
                          // tb_shcode.
                          ol_shcode[ix] = dtRuiskb.getString("rb_shocod");

                          //商品名
                          tb_shname[ix] = dtRuiskb.getString("rb_shonam");

                          //数量
                          tb_suryo[ix] = dtRuiskb.getDouble("rb_suryo");

                          //単位
                          tb_tani[ix] = dtRuiskb.getString("rb_tani");

                          //原価
                          tb_hcutan[ix] = dtRuiskb.getDouble("rb_genka");

                          //単価
                          tb_tanka[ix] = dtRuiskb.getDouble("rb_tanka");

                          //金額
                          tb_kingak[ix] = dtRuiskb.getInt("rb_kingak");

                          //行番号
                          tb_dtgno[ix] = dtRuiskb.getInt("rb_dengno");

                          //税区分名称・税率
                          switch(dtRuiskb.getInt("rb_shzeikbn")){
                            case 0:
                              // A rate class of 0 takes the standard rate, and any other value
                              // takes the reduced rate. Tax-exempt rows always get 0.
                              if(dtRuiskb.getInt("rb_shzeiritkbn")==0){
                                tb_taxnam[ix] = "税抜";
                                tb_zeirit[ix] = sav_zeirit;
                              }else{
                                tb_taxnam[ix] = "税抜-軽減";
                                tb_zeirit[ix] = sav_zeirit1;
                              }
                              break;
                            case 1:
                              if(dtRuiskb.getInt("rb_shzeiritkbn")==0){
                                tb_taxnam[ix] = "税込";
                                tb_zeirit[ix] = sav_zeirit;
                              }else{
                                tb_taxnam[ix] = "税込-軽減";
                                tb_zeirit[ix] = sav_zeirit1;
                              }
                              break;
                            case 2:
                              tb_taxnam[ix] = "非課税";
                              tb_zeirit[ix] = 0;
                              break;
                          }

                          tb_ktban[ix] = dtRuiskb.getString("rb_ktban");

                          // Ordered quantity is not read from the row. It always starts at zero
                          // here, as does the purchased quantity below.
                          tb_hcusu[ix]= 0;

                          //仕入数量
                          tb_sirsu[ix]= 0;

                          //備考
                          tb_bikou[ix] = dtRuiskb.getString("rb_bikou");
                      
                          //税区分
                          tb_shzeikbn[ix] = dtRuiskb.getInt("rb_shzeikbn");
                      
                          //税率区分
                          tb_shzeiritkbn[ix] = dtRuiskb.getInt("rb_shzeiritkbn");
                      
                          //消費税率
                          tb_zeirit[ix] = dtRuiskb.getInt("rb_zeirit");
                      
                          // Amount excluding tax for the line.
                          tb_taxout[ix] = dtRuiskb.getInt("rb_taxout");
                      
                          //消費税
                          tb_tax[ix] = dtRuiskb.getInt("rb_tax");

                          //外税単価
                          tb_outtan[ix] = dtRuiskb.getDouble("rb_outtan");
                      
                          //商品マスタ
                          dtShonam = dbShonam.readRandom_code(dtRuiskb.getString("rb_shocod"), prgname);
                          if (dtShonam != null) {
                              tb_item[ix] = dtShonam.getInt("sh_item");
                              
                              //税区分
                              tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");

                              //在庫区分
                              tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
                          } else {
                              tb_item[ix] = 0;
                              tb_shzeikbn[ix] = 0;
                              tb_zaikbn[ix] = 0;
                          }
                          
                          ix++;
                          
                      } else {
                          //小計
                          txt_syokei.setText(edtRtn.intToString(dtRuiskb.getInt("rb_taxout"), 8));

                          //消費税
                          txt_zeigak.setText(edtRtn.intToString(dtRuiskb.getInt("rb_tax"), 8));

                          //合計金額
                          txt_gokei.setText(edtRtn.intToString(dtRuiskb.getInt("rb_kingak"), 8));
                      }
                  // The loop ends when readNext gives null, so an empty detail result leaves every
                  // slot untouched.
                  dtRuiskb = dbRuiskb.readNext();
              }

              // Only slots with a product code are copied to the screen. The rest keep whatever
              // the fields already held.
              for (int i=0;i<5;i++) {
                if(tb_shcode[i].length() != 0){
                  //商品コード
                  txt_shcode[i].setText(tb_shcode[i]);

                  //商品名
                  txt_shname[i].setText(tb_shname[i]);

                  //数量
                  txt_suryo[i].setText(edtRtn.doubleToString((double)tb_suryo[i], 7, GyomCommon.pnt_su));

                  //単位
                  txt_tani[i].setText(tb_tani[i]);

                  //原価
                  txt_hcutan[i].setText(edtRtn.doubleToString((double)tb_hcutan[i], 8, GyomCommon.pnt_tan));

                  //単価
                  txt_tanka[i].setText(edtRtn.doubleToString((double)tb_tanka[i], 8, GyomCommon.pnt_tan));
                  
                  //外税単価
                  txt_outtan[i].setText(edtRtn.doubleToString((double)tb_outtan[i], 8, GyomCommon.pnt_tan));

                  //金額
                  txt_kingak[i].setText(edtRtn.intToString(tb_kingak[i], 9));

                  //行番号
                  tb_dtgno[ix] = 0;
                      
                  //在庫区分
                  txt_zaikbn[i].setText(Integer.toString(tb_zaikbn[i]));

                  //行
                  txt_gyo[i].setText(Integer.toString(tb_gyo[i]));

                  //伝票税区分名称
                  txt_taxnam[i].setText(tb_taxnam[i]);

                  // Line value from rb_ktban, shown as read.
                  txt_ktban[i].setText(tb_ktban[i]);

                  // Ordered quantity, always shown as zero for a loaded slip.
                  txt_hcusu[i].setText(edtRtn.doubleToString((double)tb_hcusu[i], 7, GyomCommon.pnt_su));

                  //仕入数量
                  txt_sirsu[i].setText(edtRtn.doubleToString((double)tb_sirsu[i], 7, GyomCommon.pnt_su));

                  //備考
                  txt_bikou[i].setText(tb_bikou[i]);

                  //税区分
                  txt_shzeikbn[i].setText(Integer.toString(tb_shzeikbn[i]));
                      
                  //税率区分
                  txt_shzeiritkbn[i].setText(Integer.toString(tb_shzeiritkbn[i]));
                      
                  //消費税率
                  txt_zeirit[i].setText(Integer.toString(tb_zeirit[i]));
                      
                  // Amount excluding tax for the line.
                  txt_taxout[i].setText(Integer.toString(tb_taxout[i]));
                      
                  //消費税
                  txt_tax[i].setText(Integer.toString(tb_tax[i]));

                  //外税単価
                  txt_outtan[i].setText(Double.toString(tb_outtan[i]));
                  }
              }

              //仕入先情報・担当者取得
              int wk_kbn = Integer.parseInt(txt_denkb.getText());
              // Index 2 of the returned array holds the person in charge and index 3 the supplier
              // class. The slip type parsed here is the one just loaded from rh_trikbn.
              String[] prog_array = getKubun.getInputGyom2012(wk_kbn);
              sir_tan     = prog_array[2];
              sir_jhkbn   = prog_array[3];              
              return 0;
            }

        } catch (SQLException e) {
            String msg = "データベース異常";
            this.logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), this.sqlQuery);
            e.printStackTrace();
            return 0;

        } finally {
            dbRuiskh.closeDB(prgname);
            dbRuiskb.closeDB(prgname);
            dbJhzanb.closeDB(prgname);
            dbSirnam.closeDB(prgname);
            dbShonam.closeDB(prgname);
                
        }
      
        // Reached only when no header row matched. The "not registered" message was already set
        // above, and the finally block has closed every connection before this return.
        return 1;
    }

    /**
    * チェック処理:摘要のチェック<br>
    * <br>
    */
    private int chkTekiyo() {
    
        //摘要の文字長チェック
        if (txt_tekiyo.getText().length() != 0) {
            // Remarks are optional. Only non-empty text goes through the 60-character check.
            if (setRtnCode(itemCheck.checkStr60(txt_tekiyo.getText(), "摘要")) != 0)  return 1;

        }
        
         // A passing check clears any earlier error message.
         itemCheck = new ItemCheck(0,"");
         this.setRtnCode(itemCheck);
        
        return 0;
    }

    /**
    * チェック処理:商品コードのチェック<br>
    * <br>
    */
    private int chkShcode(int ix) {   

        //商品コードの文字長チェック
        if (txt_shcode[ix].getText().length() != 0) {
            if (setRtnCode(itemCheck.checkStrHlf20(txt_shcode[ix].getText(), "商品コード")) != 0)  return 1;
            // Lines must be filled from the top with no gaps. A code on row ix is refused while
            // row ix-1 is empty.
            if (ix != 0){
                if (txt_shcode[ix-1].getText().length() == 0) {
                    itemCheck = new ItemCheck(1, "前行が未入力です。");
                    this.setRtnCode(itemCheck);
                    return 1;
                }
            }
            
            //商品コードより商品名
            if (!checkShonam(txt_shcode[ix].getText(), ix)) return 1;

            itemCheck = new ItemCheck(0,"");
            this.setRtnCode(itemCheck);
            return 0;
        }

         // An empty product code is accepted, and the current message is left as it is.
         return 0;
    }

}
