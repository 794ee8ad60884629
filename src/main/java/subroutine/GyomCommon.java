/*
 * Holds program-wide settings as public static fields shared by every class that references them:
 * database connection values, login and file-share credentials, file names, environment strings,
 * tax and rounding parameters, a list limit and the platform line separator. The final fields are
 * constants; the rest are mutable and read and written directly, so their values depend on
 * whatever code assigns them before use.
 */
package subroutine;

public class GyomCommon {

    ///////////////////////////////////////////////////////////////////
    //
    // データベースへの接続キーワード
    //
    public final static String key           = "YOUR_KEY_HERE";
    public final static String maxymd        = "31011231";
    public final static String font_name    = "ＭＳ ゴシック";
    /**
     * These login fields have no initializer and stay null until assigned.
     */
    public static String login_user ;
    public static String login_name ;
    public static String login_pass ;
    public static String user_path  ;
    public static String samba_user ;
    public static String samba_pass ;

    ///////////////////////////////////////////////////////////////////
    //
    // システムの状態変数
    //
    public static String host_name   = "localhost"     ;
    public static String user_name   = "" ;
    public static String pass_name   = "" ;
    public static String dtbs_name   = "gyom" ;
    public static String dump_name   ;          // ファイル名
    public static String restore_name;          // ファイル名
    public static String save_name   ;          // ファイル名
    public static String os_name     ;
    public static String look_feel   ;

    ///////////////////////////////////////////////////////////////////
    //
    // 環境変数
    //
    public static String  wsno_name  ;
    public static String  soko_name  ;
    public static String  soko_image ;
    public static String  pdf1_name  ;
    public static String  pdf2_name  ;
    public static String  pdf3_name  ;
    public static String  pdf4_name  ;
    public static String  pdf5_name  ;
    public static String  image_logu1;
    public static String  image_logu2;
    public static String  image_logs1;
    public static String  wsno_msg   ;
    public static double  tax_now    ;
    public static int     tax_ymd    ;
    public static double  tax_new    ;
    public static int     pnt_su     ;
    public static int     pnt_tan    ;
    public static int     rnd_tan    ;
    public static int     rnd_ukn    ;

    /**
     * Fixed at 500 and not changeable at run time.
     */
    public static final int listLimit = 500 ;

    ///////////////////////////////////////////////////////////////////
    //
    // 改行
    //
    public static String crlf = System.getProperty("line.separator") ;
}
