/*
 * Builds the main menu window for sales, purchasing, inventory, reports, master data and database
 * jobs, and opens each business screen chosen from it. The constructor runs in a fixed order: read
 * settings, confirm the SMB share answers, apply look and feel, size the frame, open the database
 * connection, then setItem. setItem checks the licence limit, loads the login user's menu flag
 * strings through readUser, and attaches the tree and the exit button. getJTree builds the tree
 * once through setTreeView, which shows only items whose flag character is "1". Picking a leaf
 * maps its label through programname to a program id; chkGyom then enforces the closing and update
 * order from control rows, and callProgram constructs the matching screen.
 */
package zenrevan;

import connect.CnPostgres;

import database.DbCntrol;
import database.DbUser;

import branonor.Gyom0110;
import branonor.Gyom0210;
import branonor.Gyom0810;

import jalvatia.Gyom0910;
import jalvatia.Gyom0930;
import jalvatia.Gyom0940;
import jalvatia.Gyom0950;

import valmevia.Gyom1011;
import valmevia.Gyom1013;
import valmevia.Gyom1041;
import valmevia.Gyom1042;
import valmevia.Gyom1043;
import valmevia.Gyom1044;
import valmevia.Gyom1045;
import valmevia.Gyom1046;
import valmevia.Gyom1121;
import valmevia.Gyom1122;
import valmevia.Gyom1141;
import valmevia.Gyom1142;
import valmevia.Gyom1143;
import valmevia.Gyom1221;
import valmevia.Gyom1222;
import valmevia.Gyom1241;
import valmevia.Gyom1242;
import valmevia.Gyom1243;
import valmevia.Gyom1321;
import valmevia.Gyom1322;
import valmevia.Gyom1340;
import valmevia.Gyom1431;
import valmevia.Gyom1432;
import valmevia.Gyom1433;
import valmevia.Gyom1434;
import valmevia.Gyom1435;
import valmevia.Gyom1436;
import valmevia.Gyom1437;
import valmevia.Gyom1438;
import valmevia.Gyom1541;
import valmevia.Gyom1542;
import valmevia.Gyom1543;
import valmevia.Gyom1544;

import valrora.Gyom2011;
import valrora.Gyom2012;
import valrora.Gyom2013;
import valrora.Gyom2041;
import valrora.Gyom2042;
import valrora.Gyom2043;
import valrora.Gyom2044;
import valrora.Gyom2121;
import valrora.Gyom2122;
import valrora.Gyom2141;
import valrora.Gyom2142;
import valrora.Gyom2221;
import valrora.Gyom2222;
import valrora.Gyom2241;
import valrora.Gyom2242;
import valrora.Gyom2321;
import valrora.Gyom2322;
import valrora.Gyom2340;
import valrora.Gyom2431;
import valrora.Gyom2432;
import valrora.Gyom2433;
import valrora.Gyom2434;
import valrora.Gyom2435;
import valrora.Gyom2436;
import valrora.Gyom2541;
import valrora.Gyom2542;
import valrora.Gyom2543;

import daldario.Gyom3011;
import daldario.Gyom3012;
import daldario.Gyom3013;
import daldario.Gyom3041;
import daldario.Gyom3042;
import daldario.Gyom3043;
import daldario.Gyom3221;
import daldario.Gyom3222;
import daldario.Gyom3241;
import daldario.Gyom3261;
import daldario.Gyom3271;
import daldario.Gyom3281;
import daldario.Gyom3291;
import daldario.Gyom3292;
import daldario.Gyom3321;
import daldario.Gyom3322;
import daldario.Gyom3431;
import daldario.Gyom3432;
import daldario.Gyom3433;
import daldario.Gyom3434;
import daldario.Gyom3435;
import daldario.Gyom3541;
import daldario.Gyom3542;

import mideren.Gyom5110;
import mideren.Gyom5210;
import mideren.Gyom5310;
import mideren.Gyom5410;
import mideren.Gyom5510;
import mideren.Gyom5610;
import mideren.Gyom5710;
import mideren.Gyom5810;
import mideren.Gyom5A10;
import mideren.Gyom5B10;
import mideren.Gyom5C10;
import mideren.Gyom5Y10;
import mideren.Gyom5Z10;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import subroutine.ChkLimit;
import subroutine.GetWindowSize;
import subroutine.GyomCommon;
import subroutine.IniRead;
import subroutine.LogWrite;
import subroutine.SetLook;

/**
 * Much of the UI state is static. jTree and btn_end are built only while null, so any later
 * instance reuses the first ones. Each constructor run replaces gp, the labels and the menu flag
 * strings.
 */
public class Zenrevan extends javax.swing.JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Caller tag passed to LogWrite and to every DbUser and DbCntrol call in this class.
	 */
	private String prgname = "Gyom1000menu";
	private static javax.swing.JFrame frame = null;
	/**
	 * Owner argument handed to every screen in callProgram. Nothing in this class assigns it, so
	 * it is null here.
	 */
	private static javax.swing.JDialog dialog = null;

	private java.awt.Container c = null;
	/**
	 * Content panel with a null layout: every child is placed by setBounds, and its paintComponent
	 * draws the logo before the children paint over it.
	 */
	private static GraphicPanel gp = null;
	private static JTree jTree = null;
	/**
	 * Per instance, unlike jTree, so a later instance wraps a new scroll pane around the shared
	 * static tree.
	 */
	private JScrollPane jScrollPane = null;
	/**
	 * Static and built only once, by getBtn_end.
	 */
	private static JButton btn_end = null;
	/**
	 * Set from us_msgkbn by readUser. When it is 1, init and callProgram open the guide window
	 * through Gyomguide.
	 */
	private static int intMsgkbn = 0;

	/**
	 * Static labels that each setItem pass creates again. A user without a row never reaches that
	 * code, so they stay unset.
	 */
	private static JLabel lbl_username;
	private static JLabel lbl_developer;

	//	データベース関連
	private DbCntrol dbCntrol;
	/**
	 * Created in readUser and closed again in chkGyom's finally block, so chkGyom relies on
	 * readUser having run before it.
	 */
	private DbUser  dbUser;
	private ResultSet dtUser;
	/**
	 * Current control row. readCntrol overwrites it on every call, so chkGyom must read the values
	 * it needs before its next readCntrol.
	 */
	private ResultSet dtCntrol;

	//  メニュー関連
	private DefaultMutableTreeNode rootnode;
	/**
	 * Tree nodes are used only inside setTreeView, and each call replaces every one of them. The
	 * finished tree is reached through rootnode.
	 */
	private DefaultMutableTreeNode gyom1X00, gyoum1000, gyom1040;
	private DefaultMutableTreeNode gyom1100, gyom1200, gyom1300;
	private DefaultMutableTreeNode gyom1400, gyom1500;
	private DefaultMutableTreeNode gyom1011, gyom1013, gyom1041, gyom1042, gyom1043, gyom1044;
	private DefaultMutableTreeNode gyom1045, gyom1046;
	private DefaultMutableTreeNode gyom1121, gyom1122, gyom1141, gyom1142, gyom1143;
	private DefaultMutableTreeNode gyom1221, gyom1222, gyom1242;
	private DefaultMutableTreeNode gyom1241, gyom1243;
	private DefaultMutableTreeNode gyom1321, gyom1322, gyom1340;
	private DefaultMutableTreeNode gyom1431, gyom1432, gyom1433, gyom1434, gyom1435, gyom1436;
	private DefaultMutableTreeNode gyom1437, gyom1438;
	private DefaultMutableTreeNode gyom1541, gyom1542, gyom1543, gyom1544;
	private DefaultMutableTreeNode gyom2X00, gyoum2000, gyom2040;
	private DefaultMutableTreeNode gyom2100, gyom2200, gyom2300;
	private DefaultMutableTreeNode gyom2400, gyom2500;
	private DefaultMutableTreeNode gyom2011, gyom2012, gyom2013, gyom2041, gyom2042, gyom2043;
	private DefaultMutableTreeNode gyom2044;
	private DefaultMutableTreeNode gyom2121, gyom2122, gyom2141, gyom2142;
	private DefaultMutableTreeNode gyom2221, gyom2222, gyom2242;
	private DefaultMutableTreeNode gyom2241;
	private DefaultMutableTreeNode gyom2321, gyom2322, gyom2340;
	private DefaultMutableTreeNode gyom2431, gyom2432, gyom2433, gyom2434, gyom2435, gyom2436;
	private DefaultMutableTreeNode gyom2541, gyom2542, gyom2543;
	private DefaultMutableTreeNode gyom3X00, daldario, gyom3040;
	private DefaultMutableTreeNode gyom3200, gyom3250, gyom3300, gyom3400, gyom3500;
	private DefaultMutableTreeNode gyom3011, gyom3012, gyom3013, gyom3041;
	private DefaultMutableTreeNode gyom3042, gyom3043;
	private DefaultMutableTreeNode gyom3221, gyom3222, gyom3241, gyom3291, gyom3261, gyom3281;
	private DefaultMutableTreeNode gyom3271, gyom3292;
	private DefaultMutableTreeNode gyom3321, gyom3322;
	private DefaultMutableTreeNode gyom3431, gyom3432, gyom3433, gyom3434, gyom3435;
	private DefaultMutableTreeNode gyom3541, gyom3542;
	private DefaultMutableTreeNode gyom01X0, branonor, gyom0110;
	private DefaultMutableTreeNode gyom0200, gyom0210, gyom0211, gyom0212, gyom0213, gyom0214;
	private DefaultMutableTreeNode gyom0215, gyom0220, gyom0221, gyom0222, gyom0223, gyom0224;
	private DefaultMutableTreeNode gyom0230, gyom0231, gyom0232, gyom0233;
	private DefaultMutableTreeNode gyom0300, gyom0310, gyom0311, gyom0312, gyom0313, gyom0320;
	private DefaultMutableTreeNode gyom0321, gyom0322;
	private DefaultMutableTreeNode gyom0400, gyom0410, gyom0411, gyom0412, gyom0413, gyom0420;
	private DefaultMutableTreeNode gyom0421, gyom0422;
	private DefaultMutableTreeNode gyom0430, gyom0431, gyom0432, gyom0433;
	private DefaultMutableTreeNode gyom0500, gyom0510, gyom0511, gyom0520, gyom0521;
	private DefaultMutableTreeNode gyom0600, gyom0610, gyom0611, gyom0612, gyom0613, gyom0614;
	private DefaultMutableTreeNode gyom0620, gyom0621, gyom0622, gyom0623;
	private DefaultMutableTreeNode gyom0630, gyom0631, gyom0632;
	private DefaultMutableTreeNode gyom0800, gyom0810;
	private DefaultMutableTreeNode gyom5X00, gyom5110, gyom5210, gyom5310, gyom5410, gyom5510;
	private DefaultMutableTreeNode gyom5610, gyom5710, gyom5810, gyom5A10, gyom5B10, gyom5C10, gyom5Y10, gyom5Z10;
	private DefaultMutableTreeNode gyom09X0, gyom0910, gyom0930, gyom0940, gyom0950;
	/**
	 * Per-user menu flag strings loaded by readUser. Each character position stands for one menu
	 * item, and "1" shows it. setTreeView reads fixed positions, so a null or too-short string
	 * throws there. menu1000, menu1400 and menu3200 need 8 characters, menu5000 needs 35 and
	 * menupdf needs 38.
	 */
	private static String menu1000 = null;
	private static String menu1100 = null;
	private static String menu1200 = null;
	private static String menu1300 = null;
	private static String menu1400 = null;
	private static String menu1500 = null;
	private static String menu2000 = null;
	private static String menu2100 = null;
	private static String menu2200 = null;
	private static String menu2300 = null;
	private static String menu2400 = null;
	private static String menu2500 = null;
	private static String menu3000 = null;
	private static String menu3200 = null;
	private static String menu3300 = null;
	private static String menu3400 = null;
	private static String menu3500 = null;
	private static String menu5000 = null;
	private static String menupdf = null;
	private static String menudtbs = null;

	/**
	 * Maps each leaf label to the program id that callProgram dispatches on. The match is on the
	 * exact label text, so this table decides which class opens, not the tree node's field name. A
	 * label missing here leaves the id empty, and nothing opens.
	 */
	private String[][] programname = {
			{"受注・売上入力", "Gyom1011"},{"入金入力", "Gyom1013"},
			 {"売上一括出力", "Gyom1041"},{"受注チェックリスト作成", "Gyom1042"},
			 {"入金チェックリスト作成", "Gyom1043"},{"売上日計表作成", "Gyom1044"},
			 {"出荷報告書作成", "Gyom1046"},{"納品書（控）作成", "Gyom1045"},
			 {"請求準備処理", "Gyom1121"},{"請求締日更新", "Gyom1122"},
			 {"請求明細書作成", "Gyom1141"},{"請求一覧表作成", "Gyom1142"},
			 {"回収予定表作成", "Gyom1143"},{"売掛準備処理", "Gyom1221"},
			 {"売掛月次更新", "Gyom1222"}, {"得意先元帳作成", "Gyom1241"},
			 {"売掛残高一覧表作成", "Gyom1242"},{"担当者別得意先別売上表作成", "Gyom1243"},
			 {"売掛年次更新", "Gyom1321"},{"累積データ削除(売上)", "Gyom1322"},
			 {"受注残リスト作成", "Gyom1340"},
			 {"請求明細照会", "Gyom1431"},{"得意先元帳照会", "Gyom1432"},{"担当者別売上照会", "Gyom1434"},
			 {"得意先別受注残照会", "Gyom1433"},{"請求履歴照会", "Gyom1435"},{"売掛履歴照会", "Gyom1436"},
			 {"商品別受注残照会", "Gyom1437"},{"売上単価照会", "Gyom1438"},
			 {"得意先別売上月報作成", "Gyom1541"},{"得意先別商品別集計表作成", "Gyom1542"},{"得意先別売上順位表作成", "Gyom1543"},
			 {"売上インボイス集計表作成", "Gyom1544"},
			{"発注入力", "Gyom2011"}, {"仕入入力", "Gyom2012"},{"出金入力", "Gyom2013"},
			 {"発注書作成", "Gyom2041"},{"仕入チェックリスト作成", "Gyom2042"},{"出金チェックリスト作成", "Gyom2043"},
			 {"単価未定リスト作成", "Gyom2044"},{"支払準備処理", "Gyom2121"},{"支払締日更新", "Gyom2122"},
			 {"支払明細書作成", "Gyom2141"},{"支払一覧表作成", "Gyom2142"},{"買掛準備処理", "Gyom2221"},
			 {"買掛月次更新", "Gyom2222"}, {"仕入先元帳作成", "Gyom2241"},{"買掛残高一覧表作成", "Gyom2242"},
			 {"買掛年次更新", "Gyom2321"},{"累積データ削除(仕入)", "Gyom2322"},{"発注残リスト作成", "Gyom2340"},
			 {"支払明細照会", "Gyom2431"},{"仕入先元帳照会", "Gyom2432"},{"仕入先別発注残照会", "Gyom2433"},
			 {"支払履歴照会", "Gyom2434"},{"買掛履歴照会", "Gyom2435"},{"商品別発注残照会", "Gyom2436"},
			 {"仕入先別仕入月報作成", "Gyom2541"},{"仕入先別商品別集計表作成", "Gyom2542"},
			 {"仕入インボイス集計表作成", "Gyom2543"},
			{"在庫調整・廃棄", "Gyom3011"},{"出庫処理", "Gyom3012"},
			 {"入庫処理", "Gyom3013"},{"発注点割れリスト作成", "Gyom3041"},
			 {"出庫伝票作成", "Gyom3042"},{"入庫伝票作成", "Gyom3043"},{"在庫準備処理", "Gyom3221"},
			 {"在庫月次更新", "Gyom3222"}, {"在庫一覧表作成", "Gyom3241"},{"棚卸入力", "Gyom3261"},
			 {"棚卸データ更新", "Gyom3271"},{"棚卸未入力照会", "Gyom3281"},{"棚卸リスト作成", "Gyom3291"},
			 {"棚卸差異表作成", "Gyom3292"},
			 {"在庫年次更新", "Gyom3321"},{"累積データ削除(在庫)", "Gyom3322"},
			 {"在庫照会", "Gyom3431"},{"倉庫別在庫照会", "Gyom3434"},
			 {"商品別受払照会", "Gyom3432"},{"商品別受発注残照会", "Gyom3433"},{"移動中商品照会", "Gyom3435"},
			 {"倉庫別商品別統計表作成", "Gyom3541"}, {"商品別販売統計表作成", "Gyom3542"},
			{"納品書", "Gyom0110"},{"受注チェックリスト", "Gyom0211"},{"入金チェックリスト", "Gyom0212"},
			 {"売上日計表", "Gyom0213"},{"出荷報告書", "Gyom0214"},{"納品書（控）", "Gyom0215"},
			 {"発注書", "Gyom0221"},{"仕入チェックリスト", "Gyom0222"},{"出金チェックリスト", "Gyom0223"},
			 {"単価未定リスト", "Gyom0224"},{"出庫伝票", "Gyom0231"},{"入庫伝票", "Gyom0232"},
			 {"発注点割れリスト", "Gyom0233"},
			 {"請求明細書", "Gyom0311"},{"請求一覧表", "Gyom0312"},{"回収予定表", "Gyom0313"},
			 {"支払明細書", "Gyom0321"},{"支払一覧表", "Gyom0322"},
			 {"得意先元帳", "Gyom0411"},{"売掛残高一覧表", "Gyom0412"},{"担当・得意先別売上票", "Gyom0413"},
			 {"仕入先元帳", "Gyom0421"},{"買掛残高一覧表", "Gyom0422"},
			 {"棚卸リスト", "Gyom0431"},{"棚卸差異表", "Gyom0432"},{"在庫一覧表", "Gyom0433"},
			 {"受注残リスト", "Gyom0511"},{"発注残リスト", "Gyom0521"},
			 {"得意先別売上月報", "Gyom0611"},{"得意先別商品別集計表", "Gyom0612"},{"得意先別売上順位表", "Gyom0613"},
			 {"売上インボイス集計表", "Gyom0614"},{"仕入先別仕入月報", "Gyom0621"},{"仕入先別商品別集計表", "Gyom0622"},
			 {"仕入インボイス集計表", "Gyom0623"},
			 {"倉庫別商品別統計表", "Gyom0631"},{"商品別販売統計表", "Gyom0632"},
			 {"ＰＤＦデータ削除", "Gyom0810"},
			 {"得意先マスタ", "Gyom5110"},{"仕入先マスタ", "Gyom5210"},
			 {"商品マスタ", "Gyom5310"},{"担当者マスタ", "Gyom5410"},
			 {"納入先マスタ", "Gyom5510"},{"倉庫マスタ", "Gyom5610"},
			 {"セット商品マスタ", "Gyom5710"},
			 {"単価マスタ", "Gyom5810"},{"部門マスタ", "Gyom5A10"},
			 {"地区マスタ", "Gyom5B10"}, {"運送マスタ", "Gyom5C10"},
			 {"メールマスタ", "Gyom5Y10"}, {"条件マスタ", "Gyom5Z10"},
			 {"データベース退避", "Gyom0910"},{"退避データベース削除", "Gyom0930"},
			 {"データベース圧縮", "Gyom0940"},{"シーケンス更新", "Gyom0950"}};

	private GetWindowSize size = new GetWindowSize();
	/**
	 * Writes the class name, message, stack trace and exception details for database failures in
	 * the constructor, chkGyom and readUser.
	 */
	private LogWrite logWrite = new LogWrite();

	/**
	 * Runs the startup steps in order. The share check and setItem can end the JVM through
	 * System.exit before init ever shows the frame.
	 */
	private Zenrevan() {

		//***********************************************************************//
		//***********条件ファイル読込み***********************************************//
		//***********************************************************************//
		String userPath = System.getProperty("user.dir");
		// Loads the settings file from the working directory. The steps below take their values
		// from GyomCommon fields.
		IniRead.readIni(userPath);
		//***********************************************************************//
		//***********サンバ起動確認**************************************************//
		//***********************************************************************//
		boolean sw_chkSmb = true;
		// chkSmb returns false when the share path is malformed, missing or unreachable. The user
		// is then told to start the share, and the JVM exits with status 0.
		sw_chkSmb = chkSmb();
		if (!sw_chkSmb) {
			String msg = "SAMBA未接続！　SAMBAを起動してください。";
			javax.swing.JOptionPane.showMessageDialog(null, msg,
					"確認", javax.swing.JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		//***********************************************************************//
		//***********LF設定******************************************************//
		//***********************************************************************//
		SetLook setLook = new SetLook();
		setLook.setLook(GyomCommon.look_feel, GyomCommon.os_name);
		//***********************************************************************//
		//***********画面設定******************************************************//
		//***********************************************************************//
		size = new GetWindowSize();
		int dimension[] = new int[2];
		// calcSize gets the OS name with 350 and 500, and the two entries it returns become the
		// frame width and height.
		dimension = size.calcSize(GyomCommon.os_name, 350, 500);
		this.setSize(dimension[0], dimension[1]);
		// Placed at the top-left corner of the screen.
		this.setLocation(0, 0);

		this.setTitle("業務選択メニュー");
		this.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		c = this.getContentPane();
		c.setLayout(new java.awt.BorderLayout());

		gp = new GraphicPanel();
		// A null layout, so the setBounds values in setItem, getJScrollPane and getBtn_end place
		// every component.
		gp.setLayout(null);
		gp.setBackground(new Color(245, 245, 245));
		// BorderLayout with only the centre filled, so gp takes the whole content area.
		c.add(gp, java.awt.BorderLayout.CENTER);
		//***********************************************************************//
		//***********データベースConnect**************************************************//
		//***********************************************************************//
		try {

			// Opens the shared PostgreSQL connection used by the rest of the program.
			CnPostgres.openCN();

		} catch (SQLException e) {
			// A failed open is only logged and printed. Startup still continues into setItem,
			// whose own checks decide whether the menu appears.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		}
		// Adds the labels, tree and exit button to gp, or ends the JVM on an expired or broken
		// licence state.
		setItem();

	}
	//********************************************************************//
	//********SMB接続確認********************************************************************//
	//********************************************************************//
		private boolean chkSmb() {

			NtlmPasswordAuthenticator auth;
			// Empty domain, with the share user and password taken from GyomCommon.
			auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);

			CIFSContext baseContext = SingletonContext.getInstance();
			// The share is reached through a context that carries these credentials, derived from
			// the library's singleton context.
			CIFSContext context = baseContext.withCredentials(auth);
			String smbUrl;
			// The URL is smb: followed by GyomCommon.pdf1_name, so that setting must supply the
			// rest of an SMB URL, starting with //host.
			smbUrl = "smb:" + GyomCommon.pdf1_name;

			SmbFile file;
			file = null;
			boolean sw_err = false;

			try {
				file = new SmbFile(smbUrl,context);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return false;
			}

			try {
				// exists() asks the server. A missing path returns false, and a connection or
				// login failure throws SmbException; both count as not connected.
				if (!file.exists()) {
					return false;
				}
			} catch (SmbException e) {
				e.printStackTrace();
				sw_err = true;
			}

			// The flag carries the exception case out of the catch so that it also ends in false.
			if (sw_err) {
				return false;
			}

			return true;
		}
	//********************************************************************//
	//********樹形図オブジェクトを作成、メニューの木構造を生成*************************//
	//********************************************************************//
	private JTree getJTree() {
        // Built once. jTree is static, so the tree, and the menu rights it reflects, stay fixed
        // for the life of the JVM, and later Zenrevan instances reuse it. It must not be called
        // before readUser has loaded the menu strings that setTreeView reads.
        if (jTree == null) {
			setTreeView();
            // rootnode is the root that setTreeView has just rebuilt from the flag strings.
            jTree = new JTree(rootnode);
            jTree.setSize(new Dimension(100, 80));
            jTree.setEditable(false);
            // Single selection, so getLastSelectedPathComponent is the one node the user picked.
            jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            jTree.addTreeSelectionListener(new TreeSelectionListener() {
                public void valueChanged(TreeSelectionEvent e) {
              	  DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTree.
              	  getLastSelectedPathComponent();
              	  // Null arrives when the selection is emptied, which includes the clearSelection
              	  // calls in callProgram that fire this listener again.
              	  if (node == null)
              	    return;
              	  // Only leaves start a program; group nodes just expand. setTreeView adds a group
              	  // only when it has children, so every leaf is a program entry, except a root
              	  // left empty, whose label is not in programname and opens nothing.
              	  if (node.getChildCount() == 0) {
              	    try {
						// The user object is the label string given to the node in setTreeView,
						// and callProgram looks it up in programname.
						callProgram((String) node.getUserObject());
					} catch (HeadlessException e1) {
						// Failures from the screen or from chkGyom are only printed, and the menu
						// stays usable.
						e1.printStackTrace();
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
                  	}
                }
            });
        }

        return jTree;
    }

	private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            jScrollPane.getViewport().setView(getJTree());
            // Fixed bounds on the null-layout gp, just below the row that holds the user label and
            // the exit button.
            jScrollPane.setBounds(20,40,310,410);
        }
        return jScrollPane;
    }

	/**
	 * Built once. Its handler closes the shared database connection first, then ends the JVM.
	 */
	private JButton getBtn_end() {
		if (btn_end == null) {
			btn_end = new JButton();
			btn_end.setBounds(230, 5, 100, 30);
			btn_end.setText("終　了");
			btn_end.setFocusable((false));
			btn_end.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					CnPostgres.closeCN();
					System.exit(0);
				}
			});
		}
		return btn_end;
	}

	/**
	 * Entry point: it builds the window and then shows it, though the constructor may already have
	 * ended the JVM. intMsgkbn is tested only after construction, because readUser sets it during
	 * setItem.
	 */
	public static void init() {
		frame = new Zenrevan();
		frame.setVisible(true);
		if (intMsgkbn == 1) {
			Gyomguide.init();
		}
	}

	private void setItem() {

		String userPath = System.getProperty("user.dir");
		IniRead.readIni(userPath);

		int rtnCode = 0;
		ChkLimit chkLimit = new ChkLimit();
		// chkLimit returns a status code. 8 warns that expiry is less than a week away and
		// continues. 9 (expired) and 1 (database relation error) show an error and exit. Any other
		// value continues with no message.
		rtnCode = chkLimit.chkLimit();
		if (rtnCode == 8) {
			String msg = "有効期限まであと１週間以内になりました。";
			javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
					javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
		if (rtnCode == 9) {
			String msg = "有効期限が過ぎていますので、終了いたします。";
			javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
					javax.swing.JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		if (rtnCode == 1) {
			String msg = "データベースの関連が異常です、終了いたします。";
			javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
					javax.swing.JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		// A non-zero result means there is no user row or it could not be read. The frame then
		// stays up showing only the logo, with no tree and no exit button.
		int intreadUser = readUser();
		if (intreadUser != 0) {
			return;
		}

		// Reached only for a known user. gp already exists from the constructor, so these
		// components go onto the panel that is painting the logo.
		lbl_username = new JLabel();
		lbl_username.setBounds(20, 10, 199, 19);
		lbl_username.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_username.setText("Copyright hanako.sample");

		lbl_developer = new JLabel();
		lbl_developer.setBounds(350, 440, 199, 19);
		lbl_developer.setHorizontalAlignment(SwingConstants.RIGHT);
		lbl_developer.setText("Copyright hanako.sample");

		gp.add(lbl_username);
		gp.add(lbl_developer);
		// getJScrollPane calls getJTree, and so setTreeView, which reads the menu flags that
		// readUser has just loaded.
		gp.add(getJScrollPane(), null);
		gp.add(getBtn_end(), null);

		// The left label ends up showing the login name from GyomCommon, replacing the text set
		// above.
		lbl_username.setText(GyomCommon.login_name);

	}
	//********************************************************************//
	//********ツリービューを作成　 ****************************************************//
	//********************************************************************//
	public DefaultMutableTreeNode setTreeView() {
		//***********売上、仕入、在庫系*********************************************************//
		rootnode = new DefaultMutableTreeNode("売上・仕入・在庫");
		// Builds a new node tree from the flag strings. Each leaf is added to its group when its
		// flag character is "1". Each group is added to its parent only when it has children, so
		// empty headings never appear. Add order, not flag position, fixes display order. Example:
		// menu1000 = "11000010" adds 受注・売上入力 and 入金入力, and index 6 puts 納品書（控）作成 into 日次伝票・帳票,
		// which is then attached after them because it has one child.
		gyom1X00 = new DefaultMutableTreeNode("売上業務処理");
		gyoum1000 = new DefaultMutableTreeNode("売上日次処理");
		gyom1011 = new DefaultMutableTreeNode("受注・売上入力");
		gyom1013 = new DefaultMutableTreeNode("入金入力");
		gyom1040 = new DefaultMutableTreeNode("日次伝票・帳票");
		gyom1041 = new DefaultMutableTreeNode("売上一括出力");
		gyom1042 = new DefaultMutableTreeNode("受注チェックリスト作成");
		gyom1043 = new DefaultMutableTreeNode("入金チェックリスト作成");
		gyom1044 = new DefaultMutableTreeNode("売上日計表作成");
		gyom1046 = new DefaultMutableTreeNode("出荷報告書作成");
		gyom1045 = new DefaultMutableTreeNode("納品書（控）作成");

		// Positions 0 to 2 of menu1000 are leaves directly under 売上日次処理, and positions 3 to 7 go
		// into the 日次伝票・帳票 subgroup.
		if (menu1000.substring(0,1).equals("1")) {
					gyoum1000.add(gyom1011);
		}
		if (menu1000.substring(1,2).equals("1")) {
			gyoum1000.add(gyom1013);
		}
		if (menu1000.substring(2,3).equals("1")) {
			gyoum1000.add(gyom1041);
		}
		if (menu1000.substring(3,4).equals("1")) {
			gyom1040.add(gyom1042);
		}
		if (menu1000.substring(4,5).equals("1")) {
				gyom1040.add(gyom1043);
		}
		if (menu1000.substring(5,6).equals("1")) {
				gyom1040.add(gyom1044);
		}
		// Position 7 is tested before position 6, so 出荷報告書作成 is listed above 納品書（控）作成.
		if (menu1000.substring(7,8).equals("1")) {
				gyom1040.add(gyom1046);
		}
		if (menu1000.substring(6,7).equals("1")) {
				gyom1040.add(gyom1045);
		}

		// The subgroup is attached last, so it sits below the direct entries, and only when it is
		// not empty.
		if (gyom1040.getChildCount() != 0) {
				gyoum1000.add(gyom1040);
		}
		// The daily group joins the sales heading only if it has a direct entry or the subgroup.
		if (gyoum1000.getChildCount() != 0) {
				gyom1X00.add(gyoum1000);
		}

		gyom1100 = new DefaultMutableTreeNode("売上締日処理");
		gyom1121 = new DefaultMutableTreeNode("請求準備処理");
		gyom1122 = new DefaultMutableTreeNode("請求締日更新");
		gyom1141 = new DefaultMutableTreeNode("請求明細書作成");
		gyom1142 = new DefaultMutableTreeNode("請求一覧表作成");
		gyom1143 = new DefaultMutableTreeNode("回収予定表作成");

		if (menu1100.substring(0,1).equals("1")) {
				gyom1100.add(gyom1121);
		}
		if (menu1100.substring(2,3).equals("1")) {
				gyom1100.add(gyom1141);
		}
		if (menu1100.substring(3,4).equals("1")) {
				gyom1100.add(gyom1142);
		}
		// Position 1 (請求締日更新) is tested after positions 2 and 3, so the update item appears below
		// the two billing reports and above 回収予定表作成.
		if (menu1100.substring(1,2).equals("1")) {
				gyom1100.add(gyom1122);
		}
		if (menu1100.substring(4,5).equals("1")) {
			    gyom1100.add(gyom1143);
		}
		if (gyom1100.getChildCount() != 0) {
				gyom1X00.add(gyom1100);
		}

		gyom1200 = new DefaultMutableTreeNode("売上月次処理");
		gyom1221 = new DefaultMutableTreeNode("売掛準備処理");
		gyom1222 = new DefaultMutableTreeNode("売掛月次更新");
		gyom1241 = new DefaultMutableTreeNode("得意先元帳作成");
		gyom1242 = new DefaultMutableTreeNode("売掛残高一覧表作成");
		gyom1243 = new DefaultMutableTreeNode("担当者別得意先別売上表作成");

		if (menu1200.substring(0,1).equals("1")) {
			  gyom1200.add(gyom1221);
		}
		if (menu1200.substring(2,3).equals("1")) {
		      gyom1200.add(gyom1241);
		}
		if (menu1200.substring(3,4).equals("1")) {
		      gyom1200.add(gyom1242);
		}
		if (menu1200.substring(4,5).equals("1")) {
		      gyom1200.add(gyom1243);
		}
		// Position 1 (売掛月次更新) is added last, below the three report entries at positions 2 to 4.
		if (menu1200.substring(1,2).equals("1")) {
		      gyom1200.add(gyom1222);
		}

		if (gyom1200.getChildCount() != 0) {
		    gyom1X00.add(gyom1200);
		}

		gyom1300 = new DefaultMutableTreeNode("売上年次・随時処理");
		gyom1321 = new DefaultMutableTreeNode("売掛年次更新");
		gyom1322 = new DefaultMutableTreeNode("累積データ削除(売上)");
		gyom1340 = new DefaultMutableTreeNode("受注残リスト作成");

		// menu1300 positions 0 to 2 map in order to 売掛年次更新, 累積データ削除(売上) and 受注残リスト作成.
		if (menu1300.substring(0,1).equals("1")) {
							gyom1300.add(gyom1321);
		}
		if (menu1300.substring(1,2).equals("1")) {
							gyom1300.add(gyom1322);
		}
		if (menu1300.substring(2,3).equals("1")) {
							gyom1300.add(gyom1340);
		}
		if (gyom1300.getChildCount() != 0) {
				gyom1X00.add(gyom1300);
		}

		gyom1400 = new DefaultMutableTreeNode("売上照会処理");
		gyom1431 = new DefaultMutableTreeNode("請求明細照会");
		gyom1432 = new DefaultMutableTreeNode("得意先元帳照会");
		gyom1433 = new DefaultMutableTreeNode("担当者別売上照会");
		gyom1434 = new DefaultMutableTreeNode("得意先別受注残照会");
		gyom1435 = new DefaultMutableTreeNode("請求履歴照会");
		gyom1436 = new DefaultMutableTreeNode("売掛履歴照会");
		gyom1437 = new DefaultMutableTreeNode("商品別受注残照会");
		gyom1438 = new DefaultMutableTreeNode("売上単価照会");

		// menu1400 is read out of position order. Position 4 (請求履歴照会) is listed first, then
		// positions 0, 5, 1, 2, 3, 6 and 7.
		if (menu1400.substring(4,5).equals("1")) {
					gyom1400.add(gyom1435);
		}
		if (menu1400.substring(0,1).equals("1")) {
					gyom1400.add(gyom1431);
		}
		if (menu1400.substring(5,6).equals("1")) {
					gyom1400.add(gyom1436);
		}

		if (menu1400.substring(1,2).equals("1")) {
					gyom1400.add(gyom1432);
		}
		if (menu1400.substring(2,3).equals("1")) {
					gyom1400.add(gyom1433);
		}
		if (menu1400.substring(3,4).equals("1")) {
					gyom1400.add(gyom1434);
		}
		if (menu1400.substring(6,7).equals("1")) {
					gyom1400.add(gyom1437);
		}
		if (menu1400.substring(7,8).equals("1")) {
					gyom1400.add(gyom1438);
		}
		if (gyom1400.getChildCount() != 0) {
				gyom1X00.add(gyom1400);
		}

		gyom1500 = new DefaultMutableTreeNode("売上統計・インボイス処理");
		gyom1541 = new DefaultMutableTreeNode("得意先別売上月報作成");
		gyom1542 = new DefaultMutableTreeNode("得意先別商品別集計表作成");
		gyom1543 = new DefaultMutableTreeNode("得意先別売上順位表作成");
		gyom1544 = new DefaultMutableTreeNode("売上インボイス集計表作成");

		// menu1500 positions 0 to 3 map in order to the four statistics entries, ending with the
		// invoice summary.
		if (menu1500.substring(0,1).equals("1")) {
					gyom1500.add(gyom1541);
		}
		if (menu1500.substring(1,2).equals("1")) {
					gyom1500.add(gyom1542);
		}
		if (menu1500.substring(2,3).equals("1")) {
					gyom1500.add(gyom1543);
		}
		if (menu1500.substring(3,4).equals("1")) {
					gyom1500.add(gyom1544);
		}
		if (gyom1500.getChildCount() != 0) {
				gyom1X00.add(gyom1500);
		}

		// The sales heading joins the root only if at least one of its five groups was attached.
		if (gyom1X00.getChildCount() != 0) {
				rootnode.add(gyom1X00);
		}

		gyom2X00 = new DefaultMutableTreeNode("仕入業務処理");
		gyoum2000 = new DefaultMutableTreeNode("仕入日次処理");
		gyom2011 =  new DefaultMutableTreeNode("発注入力");
		gyom2012 = new DefaultMutableTreeNode("仕入入力");
		gyom2013 =  new DefaultMutableTreeNode("出金入力");
		gyom2040 = new DefaultMutableTreeNode("日次伝票・帳票");
		gyom2041 = new DefaultMutableTreeNode("発注書作成");
		gyom2042 = new DefaultMutableTreeNode("仕入チェックリスト作成");
		gyom2043 = new DefaultMutableTreeNode("出金チェックリスト作成");
		gyom2044 = new DefaultMutableTreeNode("単価未定リスト作成");

		// Here the 日次伝票・帳票 subgroup is filled first, from positions 3 to 6. It is still attached
		// after the direct entries at positions 0 to 2, so the screen order matches the sales
		// branch.
		if (menu2000.substring(3,4).equals("1")) {
					gyom2040.add(gyom2041);
		}
		if (menu2000.substring(4,5).equals("1")) {
			gyom2040.add(gyom2042);
		}
		if (menu2000.substring(5,6).equals("1")) {
			gyom2040.add(gyom2043);
		}
		if (menu2000.substring(6,7).equals("1")) {
				gyom2040.add(gyom2044);
		}

		if (menu2000.substring(0,1).equals("1")) {
			gyoum2000.add(gyom2011);
		}
		if (menu2000.substring(1,2).equals("1")) {
			gyoum2000.add(gyom2012);
		}
		if (menu2000.substring(2,3).equals("1")) {
			gyoum2000.add(gyom2013);
		}
		if (gyom2040.getChildCount() != 0) {
			gyoum2000.add(gyom2040);
		}

		if (gyoum2000.getChildCount() != 0) {
			gyom2X00.add(gyoum2000);
		}

		gyom2100 = new DefaultMutableTreeNode("仕入締日処理");
		gyom2121 = new DefaultMutableTreeNode("支払準備処理");
		gyom2122 = new DefaultMutableTreeNode("支払締日更新");
		gyom2141 = new DefaultMutableTreeNode("支払明細書作成");
		gyom2142 = new DefaultMutableTreeNode("支払一覧表作成");

		if (menu2100.substring(0,1).equals("1")) {
					gyom2100.add(gyom2121);
		}
		if (menu2100.substring(2,3).equals("1")) {
					gyom2100.add(gyom2141);
		}
		if (menu2100.substring(3,4).equals("1")) {
					gyom2100.add(gyom2142);
		}
		// Position 1 (支払締日更新) is added after the two payment reports.
		if (menu2100.substring(1,2).equals("1")) {
					gyom2100.add(gyom2122);
		}

		if (gyom2100.getChildCount() != 0) {
					gyom2X00.add(gyom2100);
		}

		gyom2200 = new DefaultMutableTreeNode("仕入月次処理");
		gyom2221 = new DefaultMutableTreeNode("買掛準備処理");
		gyom2222 = new DefaultMutableTreeNode("買掛月次更新");
		gyom2241 = new DefaultMutableTreeNode("仕入先元帳作成");
		gyom2242 = new DefaultMutableTreeNode("買掛残高一覧表作成");

		if (menu2200.substring(0,1).equals("1")) {
					gyom2200.add(gyom2221);
		}

		if (menu2200.substring(2,3).equals("1")) {
					gyom2200.add(gyom2241);
		}
		if (menu2200.substring(3,4).equals("1")) {
					gyom2200.add(gyom2242);
		}

		// Position 1 (買掛月次更新) is added after the ledger and balance reports at positions 2 and 3.
		if (menu2200.substring(1,2).equals("1")) {
					gyom2200.add(gyom2222);
		}
		if (gyom2200.getChildCount() != 0) {
					gyom2X00.add(gyom2200);
		}

		gyom2300 = new DefaultMutableTreeNode("仕入年次・随時処理");
		gyom2321 = new DefaultMutableTreeNode("買掛年次更新");
		gyom2322 = new DefaultMutableTreeNode("累積データ削除(仕入)");
		gyom2340 = new DefaultMutableTreeNode("発注残リスト作成");

		// menu2300 positions 0 to 2 map in order to the yearly update, the purchase data deletion
		// and the order backlog list.
		if (menu2300.substring(0,1).equals("1")) {
					gyom2300.add(gyom2321);
		}
		if (menu2300.substring(1,2).equals("1")) {
					gyom2300.add(gyom2322);
		}

		if (menu2300.substring(2,3).equals("1")) {
					gyom2300.add(gyom2340);
		}
		if (gyom2300.getChildCount() != 0) {
					gyom2X00.add(gyom2300);
		}

		gyom2400 = new DefaultMutableTreeNode("仕入照会処理");
		gyom2431 = new DefaultMutableTreeNode("支払明細照会");
		gyom2432 = new DefaultMutableTreeNode("仕入先元帳照会");
		gyom2433 = new DefaultMutableTreeNode("仕入先別発注残照会");
		gyom2434 = new DefaultMutableTreeNode("支払履歴照会");
		gyom2435 = new DefaultMutableTreeNode("買掛履歴照会");
		gyom2436 = new DefaultMutableTreeNode("商品別発注残照会");

		// menu2400 appears on screen in position order 3, 0, 4, 1, 2, 5.
		if (menu2400.substring(3,4).equals("1")) {
					gyom2400.add(gyom2434);
		}
		if (menu2400.substring(0,1).equals("1")) {
				gyom2400.add(gyom2431);
		}
		if (menu2400.substring(4,5).equals("1")) {
					gyom2400.add(gyom2435);
		}
		if (menu2400.substring(1,2).equals("1")) {
					gyom2400.add(gyom2432);
		}
		if (menu2400.substring(2,3).equals("1")) {
					gyom2400.add(gyom2433);
		}
		if (menu2400.substring(5,6).equals("1")) {
					gyom2400.add(gyom2436);
		}
		if (gyom2400.getChildCount() != 0) {
					gyom2X00.add(gyom2400);
		}

		gyom2500 = new DefaultMutableTreeNode("仕入統計・インボイス処理");
		gyom2541 = new DefaultMutableTreeNode("仕入先別仕入月報作成");
		gyom2542 = new DefaultMutableTreeNode("仕入先別商品別集計表作成");
		gyom2543 = new DefaultMutableTreeNode("仕入インボイス集計表作成");

		// menu2500 positions 0 to 2 map in order to its three statistics entries.
		if (menu2500.substring(0,1).equals("1")) {
					gyom2500.add(gyom2541);
		}
		if (menu2500.substring(1,2).equals("1")) {
					gyom2500.add(gyom2542);
		}
		if (menu2500.substring(2,3).equals("1")) {
					gyom2500.add(gyom2543);
		}
		if (gyom2500.getChildCount() != 0) {
					gyom2X00.add(gyom2500);
		}
		// The purchasing heading joins the root only if one of its groups was attached.
		if (gyom2X00.getChildCount() != 0) {
					rootnode.add(gyom2X00);
		}

		gyom3X00 = new DefaultMutableTreeNode("在庫業務処理");
		daldario = new DefaultMutableTreeNode("在庫日次処理");
		gyom3011 = new DefaultMutableTreeNode("在庫調整・廃棄");
		gyom3012 = new DefaultMutableTreeNode("出庫処理");
		gyom3013 = new DefaultMutableTreeNode("入庫処理");
		gyom3040 = new DefaultMutableTreeNode("日次伝票・帳票");
		gyom3041 = new DefaultMutableTreeNode("発注点割れリスト作成");
		gyom3042 = new DefaultMutableTreeNode("出庫伝票作成");
		gyom3043 = new DefaultMutableTreeNode("入庫伝票作成");

		// menu3000 positions 4, 5 and 3 fill the subgroup in that order (出庫伝票作成, 入庫伝票作成, then
		// 発注点割れリスト作成). Positions 0 to 2 are the direct entries.
		if (menu3000.substring(4,5).equals("1")) {
					gyom3040.add(gyom3042);
		}
		if (menu3000.substring(5,6).equals("1")) {
			gyom3040.add(gyom3043);
		}
		if (menu3000.substring(3,4).equals("1")) {
					gyom3040.add(gyom3041);
		}
		if (menu3000.substring(0,1).equals("1")) {
			daldario.add(gyom3011);
		}
		if (menu3000.substring(1,2).equals("1")) {
				daldario.add(gyom3012);
		}
		if (menu3000.substring(2,3).equals("1")) {
				daldario.add(gyom3013);
		}
		if (gyom3040.getChildCount() != 0) {
				daldario.add(gyom3040);
		}
		if (daldario.getChildCount() != 0) {
			gyom3X00.add(daldario);
		}

		gyom3200 = new DefaultMutableTreeNode("在庫月次処理");
		gyom3221 = new DefaultMutableTreeNode("在庫準備処理");
		gyom3222 = new DefaultMutableTreeNode("在庫月次更新");
		gyom3241 = new DefaultMutableTreeNode("在庫一覧表作成");
		gyom3250 = new DefaultMutableTreeNode("棚卸処理");
		gyom3261 = new DefaultMutableTreeNode("棚卸入力");
		gyom3271 = new DefaultMutableTreeNode("棚卸データ更新");
		gyom3281 = new DefaultMutableTreeNode("棚卸未入力照会");
		gyom3291 = new DefaultMutableTreeNode("棚卸リスト作成");
		gyom3292 = new DefaultMutableTreeNode("棚卸差異表作成");

		// menu3200 positions 3 to 7 belong to the 棚卸処理 subgroup, shown in position order 6, 3, 5,
		// 7, 4. Positions 0 to 2 are direct entries.
		if (menu3200.substring(6,7).equals("1")) {
				gyom3250.add(gyom3291);
		}
		if (menu3200.substring(3,4).equals("1")) {
				gyom3250.add(gyom3261);
		}
		if (menu3200.substring(5,6).equals("1")) {
				gyom3250.add(gyom3281);
		}
		if (menu3200.substring(7,8).equals("1")) {
				gyom3250.add(gyom3292);
		}
		if (menu3200.substring(4,5).equals("1")) {
				gyom3250.add(gyom3271);
		}
		// Unlike the other branches, this subgroup is attached before the direct entries, so 棚卸処理
		// is the first item under 在庫月次処理.
		if (gyom3250.getChildCount() != 0) {
				gyom3200.add(gyom3250);
		}

		// Direct entries follow in position order 0, 2, 1, which puts 在庫月次更新 last.
		if (menu3200.substring(0,1).equals("1")) {
				gyom3200.add(gyom3221);
		}

		if (menu3200.substring(2,3).equals("1")) {
				gyom3200.add(gyom3241);
		}
		if (menu3200.substring(1,2).equals("1")) {
				gyom3200.add(gyom3222);
		}
		if (gyom3200.getChildCount() != 0) {
			gyom3X00.add(gyom3200);
		}

		gyom3300 = new DefaultMutableTreeNode("在庫年次・随時処理");
		gyom3321 = new DefaultMutableTreeNode("在庫年次更新");
		gyom3322 = new DefaultMutableTreeNode("累積データ削除(在庫)");

		// menu3300 needs 2 characters: position 0 is the yearly update and position 1 the data
		// deletion.
		if (menu3300.substring(0,1).equals("1")) {
				gyom3300.add(gyom3321);
		}

		if (menu3300.substring(1,2).equals("1")) {
				gyom3300.add(gyom3322);
		}
		if (gyom3300.getChildCount() != 0) {
			gyom3X00.add(gyom3300);
		}

		gyom3400 = new DefaultMutableTreeNode("在庫照会処理");
		gyom3431 = new DefaultMutableTreeNode("在庫照会");
		gyom3434 = new DefaultMutableTreeNode("倉庫別在庫照会");
		gyom3432 = new DefaultMutableTreeNode("商品別受払照会");
		gyom3433 = new DefaultMutableTreeNode("商品別受発注残照会");
		gyom3435 = new DefaultMutableTreeNode("移動中商品照会");

		// menu3400 appears in position order 0, 3, 1, 2, 4, so 倉庫別在庫照会 comes second.
		if (menu3400.substring(0,1).equals("1")) {
				gyom3400.add(gyom3431);
		}
		if (menu3400.substring(3,4).equals("1")) {
				gyom3400.add(gyom3434);
		}
		if (menu3400.substring(1,2).equals("1")) {
				gyom3400.add(gyom3432);
		}

		if (menu3400.substring(2,3).equals("1")) {
				gyom3400.add(gyom3433);
		}
		if (menu3400.substring(4,5).equals("1")) {
				gyom3400.add(gyom3435);
		}
		if (gyom3400.getChildCount() != 0) {
			gyom3X00.add(gyom3400);
		}

		gyom3500 = new DefaultMutableTreeNode("在庫統計処理");
		gyom3541 = new DefaultMutableTreeNode("倉庫別商品別統計表作成");
		gyom3542 = new DefaultMutableTreeNode("商品別販売統計表作成");

		// menu3500 needs 2 characters, one for each statistics entry.
		if (menu3500.substring(0,1).equals("1")) {
				gyom3500.add(gyom3541);
		}
		if (menu3500.substring(1,2).equals("1")) {
			gyom3500.add(gyom3542);
		}

		if (gyom3500.getChildCount() != 0) {
			gyom3X00.add(gyom3500);
		}

		if (gyom3X00.getChildCount() != 0) {
			rootnode.add(gyom3X00);
		}
		//***********伝票、帳票*********************************************************//
		gyom01X0 = new DefaultMutableTreeNode("伝票・帳票");

		// The group and its leaf share the label 納品書. Only the leaf can start a program, because
		// the group is shown only when it has that child.
		branonor = new DefaultMutableTreeNode("納品書");
		gyom0110 = new DefaultMutableTreeNode("納品書");

		// menupdf is one run of flags covering every report entry, read in ascending position
		// order across the groups: 0 delivery note, 1 to 5 sales daily, 6 to 9 purchasing daily,
		// 10 to 12 inventory daily, 13 to 17 closing, 18 to 25 monthly, 26 and 27 yearly, 28 to 36
		// statistics, and 37 PDF deletion.
		if (menupdf.substring(0,1).equals("1")){
			branonor.add(gyom0110);
		}
		if (branonor.getChildCount() != 0) {
			gyom01X0.add(branonor);
		}

		gyom0200 = new DefaultMutableTreeNode("日次関係帳票");
		gyom0210 = new DefaultMutableTreeNode("売上日次帳票");
		gyom0211 = new DefaultMutableTreeNode("受注チェックリスト");
		gyom0212 = new DefaultMutableTreeNode("入金チェックリスト");
		gyom0213 = new DefaultMutableTreeNode("売上日計表");
		gyom0214 = new DefaultMutableTreeNode("出荷報告書");
		gyom0215 = new DefaultMutableTreeNode("納品書（控）");

		if (menupdf.substring(1,2).equals("1")){
			gyom0210.add(gyom0211);
		}
		if (menupdf.substring(2,3).equals("1")){
			gyom0210.add(gyom0212);
		}
		if (menupdf.substring(3,4).equals("1")){
			gyom0210.add(gyom0213);
		}
		if (menupdf.substring(4,5).equals("1")){
			gyom0210.add(gyom0214);
		}
		if (menupdf.substring(5,6).equals("1")){
			gyom0210.add(gyom0215);
		}
		if (gyom0210.getChildCount() != 0) {

			gyom0200.add(gyom0210);
		}
		gyom0220 = new DefaultMutableTreeNode("仕入日次帳票");
		gyom0221 = new DefaultMutableTreeNode("発注書");
		gyom0222 = new DefaultMutableTreeNode("仕入チェックリスト");
		gyom0223 = new DefaultMutableTreeNode("出金チェックリスト");
		gyom0224 = new DefaultMutableTreeNode("単価未定リスト");

		if (menupdf.substring(6,7).equals("1")){
			gyom0220.add(gyom0221);
		}
		if (menupdf.substring(7,8).equals("1")){
			gyom0220.add(gyom0222);
		}
		if (menupdf.substring(8,9).equals("1")){
			gyom0220.add(gyom0223);
		}

		if (menupdf.substring(9,10).equals("1")){
			gyom0220.add(gyom0224);
		}
		if (gyom0220.getChildCount() != 0) {
			gyom0200.add(gyom0220);
		}
		gyom0230 = new DefaultMutableTreeNode("在庫日次帳票");
		gyom0231 = new DefaultMutableTreeNode("出庫伝票");
		gyom0232 = new DefaultMutableTreeNode("入庫伝票");
		gyom0233 = new DefaultMutableTreeNode("発注点割れリスト");

		if (menupdf.substring(10,11).equals("1")){
			gyom0230.add(gyom0231);
		}
		if (menupdf.substring(11,12).equals("1")){
			gyom0230.add(gyom0232);
		}
		if (menupdf.substring(12,13).equals("1")){
			gyom0230.add(gyom0233);
		}
		if (gyom0230.getChildCount() != 0) {
			gyom0200.add(gyom0230);
		}

		// The daily report group is attached once any of its three subgroups has an item.
		if (gyom0200.getChildCount() != 0) {
			gyom01X0.add(gyom0200);
		}

		gyom0300 = new DefaultMutableTreeNode("締日関係帳票");
		gyom0310 = new DefaultMutableTreeNode("売上締日帳票");
		gyom0311 = new DefaultMutableTreeNode("請求明細書");
		gyom0312 = new DefaultMutableTreeNode("請求一覧表");
		gyom0313 = new DefaultMutableTreeNode("回収予定表");

		if (menupdf.substring(13,14).equals("1")){
			gyom0310.add(gyom0311);
		}
		if (menupdf.substring(14,15).equals("1")){
			gyom0310.add(gyom0312);
		}
		if (menupdf.substring(15,16).equals("1")){
			gyom0310.add(gyom0313);
		}
		if (gyom0310.getChildCount() != 0) {
			gyom0300.add(gyom0310);
		}
		gyom0320 = new DefaultMutableTreeNode("仕入締日帳票");
		gyom0321 = new DefaultMutableTreeNode("支払明細書");
		gyom0322 = new DefaultMutableTreeNode("支払一覧表");
		if (menupdf.substring(16,17).equals("1")){
			gyom0320.add(gyom0321);
		}
		if (menupdf.substring(17,18).equals("1")){
			gyom0320.add(gyom0322);
		}
		if (gyom0320.getChildCount() != 0) {
			gyom0300.add(gyom0320);
		}
		if (gyom0300.getChildCount() != 0) {
			gyom01X0.add(gyom0300);
		}

		gyom0400 = new DefaultMutableTreeNode("月次関係帳票");
		gyom0410 = new DefaultMutableTreeNode("売上月次帳票");
		gyom0411 = new DefaultMutableTreeNode("得意先元帳");
		gyom0412 = new DefaultMutableTreeNode("売掛残高一覧表");
		gyom0413 = new DefaultMutableTreeNode("担当・得意先別売上票");
		if (menupdf.substring(18,19).equals("1")){
			gyom0410.add(gyom0411);
		}
		if (menupdf.substring(19,20).equals("1")){
			gyom0410.add(gyom0412);
		}
		if (menupdf.substring(20,21).equals("1")){
			gyom0410.add(gyom0413);
		}
		if (gyom0410.getChildCount() != 0) {
			gyom0400.add(gyom0410);
		}

		gyom0420 = new DefaultMutableTreeNode("仕入月次帳票");
		gyom0421 = new DefaultMutableTreeNode("仕入先元帳");
		gyom0422 = new DefaultMutableTreeNode("買掛残高一覧表");
		if (menupdf.substring(21,22).equals("1")){
			gyom0420.add(gyom0421);
		}
		if (menupdf.substring(22,23).equals("1")){
			gyom0420.add(gyom0422);
		}
		if (gyom0420.getChildCount() != 0) {
			gyom0400.add(gyom0420);
		}

		gyom0430 = new DefaultMutableTreeNode("在庫月次帳票");
		gyom0431 = new DefaultMutableTreeNode("棚卸リスト");
		gyom0432 = new DefaultMutableTreeNode("棚卸差異表");
		gyom0433 = new DefaultMutableTreeNode("在庫一覧表");

		if (menupdf.substring(23,24).equals("1")){
			gyom0430.add(gyom0431);
		}
		if (menupdf.substring(24,25).equals("1")){
			gyom0430.add(gyom0432);
		}
		if (menupdf.substring(25,26).equals("1")){
			gyom0430.add(gyom0433);
		}

		if (gyom0430.getChildCount() != 0) {
			gyom0400.add(gyom0430);
		}

		if (gyom0400.getChildCount() != 0) {
			gyom01X0.add(gyom0400);
		}

		gyom0500 = new DefaultMutableTreeNode("年次・随時関係帳票");
		gyom0510 = new DefaultMutableTreeNode("売上年次・随時帳票");
		gyom0511 = new DefaultMutableTreeNode("受注残リスト");
		if (menupdf.substring(26,27).equals("1")){
			gyom0510.add(gyom0511);
		}

		if (gyom0510.getChildCount() != 0) {
			gyom0500.add(gyom0510);
		}

		gyom0520 = new DefaultMutableTreeNode("仕入年次・随時帳票");
		gyom0521 = new DefaultMutableTreeNode("発注残リスト");
		if (menupdf.substring(27,28).equals("1")){
			gyom0520.add(gyom0521);
		}

		if (gyom0520.getChildCount() != 0) {
			gyom0500.add(gyom0520);
		}

		if (gyom0500.getChildCount() != 0) {
			gyom01X0.add(gyom0500);
		}

		gyom0600 = new DefaultMutableTreeNode("統計関係帳票");
		gyom0610 = new DefaultMutableTreeNode("売上統計帳票");
		gyom0611 = new DefaultMutableTreeNode("得意先別売上月報");
		gyom0612 = new DefaultMutableTreeNode("得意先別商品別集計表");
		gyom0613 = new DefaultMutableTreeNode("得意先別売上順位表");
		gyom0614 = new DefaultMutableTreeNode("売上インボイス集計表");

		if (menupdf.substring(28,29).equals("1")){
			gyom0610.add(gyom0611);
		}
		if (menupdf.substring(29,30).equals("1")){
			gyom0610.add(gyom0612);
		}
		if (menupdf.substring(30,31).equals("1")){
			gyom0610.add(gyom0613);
		}
		if (menupdf.substring(31,32).equals("1")){
			gyom0610.add(gyom0614);
		}

		if (gyom0610.getChildCount() != 0) {
			gyom0600.add(gyom0610);
		}

		gyom0620 = new DefaultMutableTreeNode("仕入統計帳票");
		gyom0621 = new DefaultMutableTreeNode("仕入先別仕入月報");
		gyom0622 = new DefaultMutableTreeNode("仕入先別商品別集計表");
		gyom0623 = new DefaultMutableTreeNode("仕入インボイス集計表");

		if (menupdf.substring(32,33).equals("1")){
			gyom0620.add(gyom0621);
		}
		if (menupdf.substring(33,34).equals("1")){
			gyom0620.add(gyom0622);
		}
		if (menupdf.substring(34,35).equals("1")){
			gyom0620.add(gyom0623);
		}
		if (gyom0620.getChildCount() != 0) {
			gyom0600.add(gyom0620);
		}
		gyom0630 = new DefaultMutableTreeNode("在庫統計帳票");
		gyom0631 = new DefaultMutableTreeNode("倉庫別商品別統計表");
		gyom0632 = new DefaultMutableTreeNode("商品別販売統計表");

		if (menupdf.substring(35,36).equals("1")){
			gyom0630.add(gyom0631);
		}
		if (menupdf.substring(36,37).equals("1")){
			gyom0630.add(gyom0632);
		}
		if (gyom0630.getChildCount() != 0) {
			gyom0600.add(gyom0630);
		}

		if (gyom0600.getChildCount() != 0) {
				gyom01X0.add(gyom0600);
		}

		gyom0800 = new DefaultMutableTreeNode("ＰＤＦデータ削除");
		gyom0810 = new DefaultMutableTreeNode("ＰＤＦデータ削除");
		// Group and leaf share one label. As with 納品書, only the leaf starts Gyom0810.
		if (menupdf.substring(37,38).equals("1")){
			gyom0800.add(gyom0810);
		}

		if (gyom0800.getChildCount() != 0) {
			gyom01X0.add(gyom0800);
		}

		// The report heading joins the root only if some report group was attached.
		if (gyom01X0.getChildCount() != 0) {
			rootnode.add(gyom01X0);
		}
		//***********マスタ保守*********************************************************//
		gyom5X00 = new DefaultMutableTreeNode("マスタ保守");

		gyom5Z10 = new DefaultMutableTreeNode("条件マスタ");
		gyom5A10 = new DefaultMutableTreeNode("部門マスタ");
		gyom5410 = new DefaultMutableTreeNode("担当者マスタ");
		gyom5B10 = new DefaultMutableTreeNode("地区マスタ");
		gyom5C10 = new DefaultMutableTreeNode("運送マスタ");

		gyom5110 = new DefaultMutableTreeNode("得意先マスタ");
		gyom5210 = new DefaultMutableTreeNode("仕入先マスタ");
		gyom5610 = new DefaultMutableTreeNode("倉庫マスタ");
		gyom5310 = new DefaultMutableTreeNode("商品マスタ");
		gyom5710 = new DefaultMutableTreeNode("セット商品マスタ");
		gyom5510 = new DefaultMutableTreeNode("納入先マスタ");
		gyom5810 = new DefaultMutableTreeNode("単価マスタ");
		gyom5Y10 = new DefaultMutableTreeNode("メールマスタ");

		// This method reads menu5000 only at positions 0, 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33 and
		// 34. The add order, not the position, fixes the display order, which starts with 条件マスタ.
		if (menu5000.substring(33,34).equals("1")){
			gyom5X00.add(gyom5Z10);
		}
		if (menu5000.substring(24,25).equals("1")){
			gyom5X00.add(gyom5A10);
		}
		if (menu5000.substring(9,10).equals("1")){
			gyom5X00.add(gyom5410);
		}
		if (menu5000.substring(27,28).equals("1")){
			gyom5X00.add(gyom5B10);
		}
		if (menu5000.substring(30,31).equals("1")){
			gyom5X00.add(gyom5C10);
		}
		if (menu5000.substring(0,1).equals("1")){
			gyom5X00.add(gyom5110);
		}
		if (menu5000.substring(3,4).equals("1")){
			gyom5X00.add(gyom5210);
		}
		if (menu5000.substring(15,16).equals("1")){
			gyom5X00.add(gyom5610);
		}
		if (menu5000.substring(6,7).equals("1")){
			gyom5X00.add(gyom5310);
		}
		if (menu5000.substring(18,19).equals("1")){
			gyom5X00.add(gyom5710);
		}
		if (menu5000.substring(12,13).equals("1")){
			gyom5X00.add(gyom5510);
		}
		if (menu5000.substring(21,22).equals("1")){
			gyom5X00.add(gyom5810);
		}
		if (menu5000.substring(34,35).equals("1")){
			gyom5X00.add(gyom5Y10);
		}
		// The master heading is added only if at least one master entry passed its flag.
		if (gyom5X00.getChildCount() != 0) {
					rootnode.add(gyom5X00);
		}

		gyom09X0 = new DefaultMutableTreeNode("データベース");
		gyom0910 = new DefaultMutableTreeNode("データベース退避");
		gyom0930 = new DefaultMutableTreeNode("退避データベース削除");
		gyom0940 = new DefaultMutableTreeNode("データベース圧縮");
		gyom0950 = new DefaultMutableTreeNode("シーケンス更新");

		// menudtbs position 0 shows データベース退避, and position 1 shows 退避データベース削除.
		if (menudtbs.substring(0,1).equals("1")){
			gyom09X0.add(gyom0910);
		}
		if (menudtbs.substring(1,2).equals("1")){
			gyom09X0.add(gyom0930);
		}
		// Position 2 controls two entries at once, データベース圧縮 and シーケンス更新.
		if (menudtbs.substring(2,3).equals("1")){
			gyom09X0.add(gyom0940);
			gyom09X0.add(gyom0950);
		}
		if (gyom09X0.getChildCount() != 0) {
			rootnode.add(gyom09X0);
		}
		// The root is stored in rootnode and also returned. getJTree uses the field.
		return rootnode;
	}
	//********************************************************************//
	//****プログラムを実行*************************************************************//
	//********************************************************************//
	private void callProgram(String lnk_prg) throws HeadlessException, SQLException {

		// Runs a selected leaf. It turns the label into a program id, asks chkGyom whether the run
		// order allows it, then constructs the screen for that id. Each id matches only one of the
		// if blocks below, so one selection opens at most one screen.
		int intReturn = 0;
		String strProgram = "";

		// The loop has no break, so if two rows shared a label, the last matching row would win.
		for (int i = 0; i < programname.length; i++) {
			if (programname[i][0].equals(lnk_prg)) {
				strProgram = programname[i][1];
			}
		}

		// A non-zero result means an order check failed or the user answered No. The selection is
		// cleared so the same leaf can be picked again.
		intReturn = chkGyom(strProgram);
		if (intReturn != 0) {
			jTree.clearSelection();
			return;
		}

		if (strProgram.equals("Gyom1041")) {
			new Gyom1041(dialog, "売上一括出力(Gyom1041)", true);
		}
		if (strProgram.equals("Gyom1011")) {
			new Gyom1011(dialog, "受注・売上入力(Gyom1011)", true);
		}
		if (strProgram.equals("Gyom1013")) {
			new Gyom1013(dialog, "入金入力(Gyom1013)", true);
		}
		if (strProgram.equals("Gyom1042")) {
			new Gyom1042(dialog, "受注チェックリスト作成(Gyom1042)", true);
		}
		if (strProgram.equals("Gyom1043")) {
			new Gyom1043(dialog, "入金チェックリスト作成(Gyom1043)", true);
		}
		if (strProgram.equals("Gyom1044")) {
			new Gyom1044(dialog, "売上日計表作成(Gyom1044)", true);
		}
		if (strProgram.equals("Gyom1046")) {
			new Gyom1046(dialog, "出荷報告書作成(Gyom1046)", true);
		}
		if (strProgram.equals("Gyom1045")) {
			new Gyom1045(dialog, "納品書（控）作成(Gyom1045)", true);
		}
		if (strProgram.equals("Gyom1121")) {
			new Gyom1121(dialog, "請求準備処理(Gyom1121)", true);
		}
		if (strProgram.equals("Gyom1141")) {
			new Gyom1141(dialog, "請求明細書作成(Gyom1141)", true);
		}
		if (strProgram.equals("Gyom1142")) {
			new Gyom1142(dialog, "請求一覧表作成(Gyom1142)", true);
		}
		if (strProgram.equals("Gyom1122")) {
			new Gyom1122(dialog, "請求締日更新(Gyom1122)", true);
		}
		if (strProgram.equals("Gyom1143")) {
			new Gyom1143(dialog, "回収予定表作成(Gyom1143)", true);
		}
		if (strProgram.equals("Gyom1221")) {
			new Gyom1221(dialog, "売掛準備処理(Gyom1221)", true);
		}
		if (strProgram.equals("Gyom1241")) {
			new Gyom1241(dialog, "得意先元帳作成(Gyom1241)", true);
		}
		if (strProgram.equals("Gyom1242")) {
			new Gyom1242(dialog, "売掛残高一覧表作成(Gyom1242)", true);
		}
		if (strProgram.equals("Gyom1243")) {
			new Gyom1243(dialog, "担当･得意先別売上表作成(Gyom1243)", true);
		}
		if (strProgram.equals("Gyom1222")) {
			new Gyom1222(dialog, "売掛月次更新(Gyom1222)", true);
		}
		if (strProgram.equals("Gyom1321")) {
			new Gyom1321(dialog, "売掛年次更新(Gyom1321)", true);
		}
		if (strProgram.equals("Gyom1322")) {
			new Gyom1322(dialog, "累積データ削除(Gyom1322)", true);
		}
		if (strProgram.equals("Gyom1340")) {
			new Gyom1340(dialog, "受注残リスト作成(Gyom1340)", true);
		}
		if (strProgram.equals("Gyom1435")) {
			new Gyom1435(dialog, "請求履歴照会(Gyom1435)", true);
		}
		if (strProgram.equals("Gyom1431")) {
			// Some inquiry screens take extra constructor arguments. From the menu they get the
			// string Gyom0001 followed by zeros or empty strings.
			new Gyom1431(dialog, "請求明細照会(Gyom1431)", true, "Gyom0001", 0,0,0,0);
		}
		if (strProgram.equals("Gyom1436")) {
			new Gyom1436(dialog, "売掛履歴照会(Gyom1436)", true);
		}
		if (strProgram.equals("Gyom1432")) {
			new Gyom1432(dialog, "得意先元帳照会(Gyom1432)", true, "Gyom0001", 0,0,0,0);
		}
		if (strProgram.equals("Gyom1434")) {
			new Gyom1434(dialog, "担当別売上照会(Gyom1434)", true);
		}
		if (strProgram.equals("Gyom1433")) {
			new Gyom1433(dialog, "得意先受注残照会(Gyom1433)", true);
		}
		if (strProgram.equals("Gyom1437")) {
			new Gyom1437(dialog, "商品受注残照会(Gyom1437)", true);
		}
		if (strProgram.equals("Gyom1438")) {
			new Gyom1438(dialog, "売上単価照会(Gyom1438)", true, "Gyom0001", "", "");
		}
		if (strProgram.equals("Gyom1541")) {
			new Gyom1541(dialog, "得意先別売上月報作成(Gyom1541)", true);
		}
		if (strProgram.equals("Gyom1542")) {
			new Gyom1542(dialog, "得意先別商品別集計表作成(Gyom1542)", true);
		}
		if (strProgram.equals("Gyom1543")) {
			new Gyom1543(dialog, "得意先別売上順位表作成(Gyom1543)", true);
		}
		if (strProgram.equals("Gyom1544")) {
			new Gyom1544(dialog, "インボイス集計表作成(Gyom1544)", true);
		}
		if (strProgram.equals("Gyom2011")) {
			new Gyom2011(dialog, "発注入力(Gyom2011)", true);
		}
		if (strProgram.equals("Gyom2012")) {
			new Gyom2012(dialog, "仕入入力(Gyom2012)", true);
		}
		if (strProgram.equals("Gyom2013")) {
			new Gyom2013(dialog, "出金入力(Gyom2013)", true);
		}
		if (strProgram.equals("Gyom2041")) {
			new Gyom2041(dialog, "発注書作成(Gyom2041)", true);
		}
		if (strProgram.equals("Gyom2042")) {
			new Gyom2042(dialog, "仕入チェックリスト作成(Gyom2042)", true);
		}
		if (strProgram.equals("Gyom2043")) {
			new Gyom2043(dialog, "出金チェックリスト作成(Gyom2043)", true);
		}
		if (strProgram.equals("Gyom2044")) {
			new Gyom2044(dialog, "単価未定リスト作成(Gyom2044)", true);
		}
		if (strProgram.equals("Gyom2121")) {
			new Gyom2121(dialog, "支払準備処理(Gyom2121)", true);
		}
		if (strProgram.equals("Gyom2141")) {
			new Gyom2141(dialog, "支払明細書作成(Gyom2141)", true);
		}
		if (strProgram.equals("Gyom2142")) {
			new Gyom2142(dialog, "支払一覧表作成(Gyom2142)", true);
		}
		if (strProgram.equals("Gyom2122")) {
			new Gyom2122(dialog, "支払締日更新(Gyom2122)", true);
		}
		if (strProgram.equals("Gyom2221")) {
			new Gyom2221(dialog, "買掛準備処理(Gyom2221)", true);
		}
		if (strProgram.equals("Gyom2241")) {
			new Gyom2241(dialog, "仕入先元帳作成(Gyom2241)", true);
		}
		if (strProgram.equals("Gyom2242")) {
			new Gyom2242(dialog, "買掛残高一覧表作成(Gyom2242)", true);
		}
		if (strProgram.equals("Gyom2222")) {
			new Gyom2222(dialog, "買掛月次更新(Gyom2222)", true);
		}
		if (strProgram.equals("Gyom2321")) {
			new Gyom2321(dialog, "買掛年次更新(Gyom2321)", true);
		}
		if (strProgram.equals("Gyom2322")) {
			new Gyom2322(dialog, "累積データ削除(Gyom2322)", true);
		}
		if (strProgram.equals("Gyom2340")) {
			new Gyom2340(dialog, "発注残リスト作成(Gyom2340)", true);
		}
		if (strProgram.equals("Gyom2434")) {
			new Gyom2434(dialog, "支払履歴照会(Gyom2434)", true);
		}
		if (strProgram.equals("Gyom2431")) {
			new Gyom2431(dialog, "支払明細照会(Gyom2431)", true, "Gyom0001", 0,0,0,0);
		}
		if (strProgram.equals("Gyom2435")) {
			new Gyom2435(dialog, "買掛履歴照会(Gyom2435)", true);
		}
		if (strProgram.equals("Gyom2432")) {
			new Gyom2432(dialog, "仕入先元帳照会(Gyom2432)", true, "Gyom0001", 0,0,0,0);
		}
		if (strProgram.equals("Gyom2433")) {
			new Gyom2433(dialog, "発注残照会(Gyom2433)", true);
		}
		if (strProgram.equals("Gyom2436")) {
			new Gyom2436(dialog, "商品別発注残照会(Gyom2436)", true);
		}
		if (strProgram.equals("Gyom2541")) {
			new Gyom2541(dialog, "仕入先別仕入月報作成(Gyom2541)", true);
		}
		if (strProgram.equals("Gyom2542")) {
			new Gyom2542(dialog, "仕入先別商品別集計表作成(Gyom2542)", true);
		}
		if (strProgram.equals("Gyom2543")) {
			new Gyom2543(dialog, "仕入インボイス集計表作成(Gyom2543)", true);
		}
		if (strProgram.equals("Gyom3011")) {
			new Gyom3011(dialog, "在庫調整・廃棄(Gyom3011)", true);
		}
		if (strProgram.equals("Gyom3012")) {
			new Gyom3012(dialog, "出庫入力(Gyom3012)", true);
		}
		if (strProgram.equals("Gyom3013")) {
			new Gyom3013(dialog, "入庫入力(Gyom3013)", true);
		}
		if (strProgram.equals("Gyom3042")) {
			new Gyom3042(dialog, "出庫伝票作成(Gyom3042)", true);
		}
		if (strProgram.equals("Gyom3043")) {
			new Gyom3043(dialog, "入庫伝票作成(Gyom3043)", true);
		}
		if (strProgram.equals("Gyom3041")) {
			new Gyom3041(dialog, "発注点割れリスト作成(Gyom3041)", true);
		}
		if (strProgram.equals("Gyom3291")) {
			new Gyom3291(dialog, "棚卸リスト作成(Gyom3291)", true);
		}
		if (strProgram.equals("Gyom3261")) {
			new Gyom3261(dialog, "棚卸入力(Gyom3261)", true, "Gyom0001", 0,"","");
		}
		if (strProgram.equals("Gyom3281")) {
			new Gyom3281(dialog, "棚卸未入力照会(Gyom3281)", true);
		}
		if (strProgram.equals("Gyom3292")) {
			new Gyom3292(dialog, "棚卸差異表作成(Gyom3292)", true);
		}
		if (strProgram.equals("Gyom3271")) {
			new Gyom3271(dialog, "棚卸データ更新(Gyom3271)", true);
		}
		if (strProgram.equals("Gyom3221")) {
			new Gyom3221(dialog, "在庫準備処理(Gyom3221)", true);
		}
		if (strProgram.equals("Gyom3241")) {
			new Gyom3241(dialog, "在庫一覧表作成(Gyom3241)", true);
		}
		if (strProgram.equals("Gyom3222")) {
			new Gyom3222(dialog, "在庫月次更新(Gyom3222)", true);
		}
		if (strProgram.equals("Gyom3321")) {
			new Gyom3321(dialog, "在庫年次更新(Gyom3321)", true);
		}
		if (strProgram.equals("Gyom3322")) {
			new Gyom3322(dialog, "累積データ削除(Gyom3322)", true);
		}
		if (strProgram.equals("Gyom3431")) {
			new Gyom3431(dialog, "在庫照会(Gyom3431)", true, "Gyom0001", 0,"");
		}
		if (strProgram.equals("Gyom3434")) {
			new Gyom3434(dialog, "倉庫別在庫照会(Gyom3434)", true, "Gyom0001", "");
		}
		if (strProgram.equals("Gyom3432")) {
			new Gyom3432(dialog, "商品別受払照会(Gyom3432)", true);
		}
		if (strProgram.equals("Gyom3433")) {
			new Gyom3433(dialog, "商品別受発注残照会(Gyom3433)", true);
		}
		if (strProgram.equals("Gyom3435")) {
			new Gyom3435(dialog, "移動中商品照会(Gyom3435)", true);
		}
		if (strProgram.equals("Gyom3541")) {
			new Gyom3541(dialog, "倉庫別商品別統計表作成(Gyom3541)", true);
		}
		if (strProgram.equals("Gyom3542")) {
			new Gyom3542(dialog, "商品別販売統計表作成(Gyom3542)", true);
		}
		if (strProgram.equals("Gyom0110")) {
			// Report entries open one of two shared classes, Gyom0110 or Gyom0210. Each call is
			// told apart only by its title and the program id passed as the last argument.
			new Gyom0110(dialog, "納品書(Gyom0110)", true, "Gyom1011");
		}
		if (strProgram.equals("Gyom0211")) {
			// The id from programname (Gyom0211) is not the class constructed (Gyom0210). The
			// fourth argument, Gyom1042, is the id that programname gives 受注チェックリスト作成.
			new Gyom0210(dialog, "受注チェックリスト(Gyom0210)", true, "Gyom1042");
		}
		if (strProgram.equals("Gyom0212")) {
			new Gyom0210(dialog, "入金チェックリスト(Gyom0210)", true, "Gyom1043");
		}
		if (strProgram.equals("Gyom0213")) {
			new Gyom0210(dialog, "売上日計表(Gyom0210)", true, "Gyom1044");
		}
		if (strProgram.equals("Gyom0214")) {
			new Gyom0210(dialog, "出荷報告書(Gyom0210)", true, "Gyom1046");
		}
		if (strProgram.equals("Gyom0215")) {
			new Gyom0210(dialog, "納品書（控）(Gyom0210)", true, "Gyom1045");
		}
		if (strProgram.equals("Gyom0221")) {
			new Gyom0210(dialog, "発注書(Gyom0210)", true, "Gyom2041");
		}
		if (strProgram.equals("Gyom0222")) {
			new Gyom0210(dialog, "仕入チェックリスト(Gyom0210)", true, "Gyom2042");
		}
		if (strProgram.equals("Gyom0223")) {
			new Gyom0210(dialog, "出金チェックリスト(Gyom0210)", true, "Gyom2043");
		}
		if (strProgram.equals("Gyom0224")) {
			new Gyom0210(dialog, "単価未定リスト(Gyom0210)", true, "Gyom2044");
		}
		if (strProgram.equals("Gyom0231")) {
			// 出庫伝票 and 入庫伝票 open Gyom0110, like 納品書, rather than Gyom0210.
			new Gyom0110(dialog, "出庫伝票(Gyom0110)", true, "Gyom3042");
		}
		if (strProgram.equals("Gyom0232")) {
			new Gyom0110(dialog, "入庫伝票(Gyom0110)", true, "Gyom3043");
		}
		if (strProgram.equals("Gyom0233")) {
			new Gyom0210(dialog, "発注点割れリスト(Gyom0210)", true, "Gyom3041");
		}
		if (strProgram.equals("Gyom0311")) {
			new Gyom0210(dialog, "請求明細書(Gyom0210)", true, "Gyom1141");
		}
		if (strProgram.equals("Gyom0312")) {
			new Gyom0210(dialog, "請求一覧表(Gyom0210)", true, "Gyom1142");
		}
		if (strProgram.equals("Gyom0313")) {
			new Gyom0210(dialog, "回収予定表(Gyom0210)", true, "Gyom1143");
		}
		if (strProgram.equals("Gyom0321")) {
			new Gyom0210(dialog, "支払明細書(Gyom0210)", true, "Gyom2141");
		}
		if (strProgram.equals("Gyom0322")) {
			new Gyom0210(dialog, "支払一覧表(Gyom0210)", true, "Gyom2142");
		}
		if (strProgram.equals("Gyom0411")) {
			new Gyom0210(dialog, "得意先元帳(Gyom0210)", true, "Gyom1241");
		}
		if (strProgram.equals("Gyom0412")) {
			new Gyom0210(dialog, "売掛残高一覧表(Gyom0210)", true, "Gyom1242");
		}
		if (strProgram.equals("Gyom0413")) {
			new Gyom0210(dialog, "担当者別得意先別売上票(Gyom0210)", true, "Gyom1243");
		}
		if (strProgram.equals("Gyom0421")) {
			new Gyom0210(dialog, "仕入先元帳(Gyom0210)", true, "Gyom2241");
		}
		if (strProgram.equals("Gyom0422")) {
			new Gyom0210(dialog, "買掛残高一覧表(Gyom0210)", true, "Gyom2242");
		}
		if (strProgram.equals("Gyom0431")) {
			new Gyom0210(dialog, "棚卸リスト(Gyom0210)", true, "Gyom3291");
		}
		if (strProgram.equals("Gyom0432")) {
			new Gyom0210(dialog, "棚卸差異表(Gyom0210)", true, "Gyom3292");
		}
		if (strProgram.equals("Gyom0433")) {
			new Gyom0210(dialog, "在庫一覧表(Gyom0210)", true, "Gyom3241");
		}
		if (strProgram.equals("Gyom0511")) {
			new Gyom0210(dialog, "受注残リスト(Gyom0210)", true, "Gyom1341");
		}
		if (strProgram.equals("Gyom0521")) {
			new Gyom0210(dialog, "発注残リスト(Gyom0210)", true, "Gyom2341");
		}
		if (strProgram.equals("Gyom0611")) {
			new Gyom0210(dialog, "得意先別売上月報(Gyom0210)", true, "Gyom1541");
		}
		if (strProgram.equals("Gyom0612")) {
			new Gyom0210(dialog, "得意先別商品別集計表(Gyom0210)", true, "Gyom1542");
		}
		if (strProgram.equals("Gyom0613")) {
			new Gyom0210(dialog, "得意先別売上順位表(Gyom0210)", true, "Gyom1543");
		}
		if (strProgram.equals("Gyom0614")) {
			new Gyom0210(dialog, "売上インボイス集計表(Gyom0210)", true, "Gyom1544");
		}
		if (strProgram.equals("Gyom0621")) {
			new Gyom0210(dialog, "仕入先別仕入月報(Gyom0210)", true, "Gyom2541");
		}
		if (strProgram.equals("Gyom0622")) {
			new Gyom0210(dialog, "仕入先別商品別集計表(Gyom0210)", true, "Gyom2542");
		}
		if (strProgram.equals("Gyom0623")) {
			new Gyom0210(dialog, "仕入インボイス集計表(Gyom0210)", true, "Gyom2543");
		}
		if (strProgram.equals("Gyom0631")) {
			new Gyom0210(dialog, "倉庫別商品別統計表(Gyom0210)", true, "Gyom3541");
		}
		if (strProgram.equals("Gyom0632")) {
			new Gyom0210(dialog, "商品別販売統計表(Gyom0210)", true, "Gyom3542");
		}
		if (strProgram.equals("Gyom0810")) {
			new Gyom0810(dialog, "ＰＤＦデータ削除(Gyom0810)", true);
		}
		if (strProgram.equals("Gyom5110")) {
			new Gyom5110(dialog, "得意先マスタ保守(Gyom5110)", true);
		}
		if (strProgram.equals("Gyom5210")) {
			new Gyom5210(dialog, "仕入先マスタ保守(Gyom5210)", true);
		}
		if (strProgram.equals("Gyom5310")) {
			new Gyom5310(dialog, "商品マスタ保守(Gyom5310)", true);
		}
		if (strProgram.equals("Gyom5410")) {
			new Gyom5410(dialog, "担当者マスタ保守(Gyom5410)", true);
		}
		if (strProgram.equals("Gyom5510")) {
			new Gyom5510(dialog, "納入先マスタ保守(Gyom5510)", true);
		}
		if (strProgram.equals("Gyom5610")) {
			new Gyom5610(dialog, "倉庫マスタ保守(Gyom5610)", true);
		}
		if (strProgram.equals("Gyom5710")) {
			new Gyom5710(dialog, "セット商品マスタ(Gyom5710)", true);
		}
		if (strProgram.equals("Gyom5810")) {
			new Gyom5810(dialog, "単価マスタ保守(Gyom5810)", true);
		}
		if (strProgram.equals("Gyom5A10")) {
			new Gyom5A10(dialog, "部門マスタ保守(Gyom5A10)", true);
		}
		if (strProgram.equals("Gyom5B10")) {
			new Gyom5B10(dialog, "地区マスタ保守(Gyom5B10)", true);
		}
		if (strProgram.equals("Gyom5C10")) {
			new Gyom5C10(dialog, "運送マスタ保守(Gyom5C10)", true);
		}
		if (strProgram.equals("Gyom5Y10")) {
			new Gyom5Y10(dialog, "メール保守(Gyom5Y10)", true);
		}
		if (strProgram.equals("Gyom5Z10")) {
			new Gyom5Z10(dialog, "条件マスタ保守(Gyom5Z10)", true);
		}
		if (strProgram.equals("Gyom0910")) {
			new Gyom0910(dialog, "データベース退避(Gyom0910)", true);
		}
		if (strProgram.equals("Gyom0930")) {
			new Gyom0930(dialog, "退避データベース削除(Gyom0930)", true);
		}
		if (strProgram.equals("Gyom0940")) {
			new Gyom0940(dialog, "データベース圧縮(Gyom0940)", true);
		}
		if (strProgram.equals("Gyom0950")) {
			new Gyom0950(dialog, "シーケンス更新(Gyom0950)", true);
		}

		// Cleared after the screen's constructor returns. Selecting the same leaf again then
		// counts as a change and fires the listener.
		jTree.clearSelection();

		// With the guide enabled, the guide window is disposed and opened again after each
		// program.
		if (intMsgkbn == 1) {
			Gyomguide.frame.dispose();
			Gyomguide.init();
		}
	}
	//********************************************************************//
	//****業務実行順序チェック*************************************************************//
	//********************************************************************//
	private int chkGyom(String strProgram)
			throws HeadlessException, SQLException {

		// Enforces the run order of the closing, monthly and yearly jobs by reading control rows
		// through readCntrol. It returns 0 to let the program open and 1 to stop it. An id with no
		// check, a missing control row and a database error all lead to 0. Only the block naming
		// strProgram does anything, because each id appears in one condition.
		long sw_date = 0;

		try {

			// A new DbCntrol for each check. It is closed in the finally block together with the
			// dbUser that readUser created.
			dbCntrol = new DbCntrol();
			dtUser = null;

			if (strProgram.equals("Gyom1121")) {
				dtCntrol = readCntrol("SIMEU");
				int seisime = 0;
				if (dtCntrol != null) {
					seisime = dtCntrol.getInt("ct_nsimecd");
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					// Either value still set means the previous 請求締日更新 has not cleared them. The
					// user may still continue: Yes returns 0, No or closing the box returns 1.
					if (seisime != 0 || sw_date != 0) {
						String msg = "請求締日更新が実行されていません。\n　続行しますか？。";
						int rtn = javax.swing.JOptionPane.showConfirmDialog(null, msg, "確認",
						javax.swing.JOptionPane.YES_NO_OPTION);
						if (rtn == javax.swing.JOptionPane.YES_OPTION) {
							return 0;
						} else {
							return 1;
						}
					}
				}
			}

			// The reverse of the check above. 請求締日更新 and the two billing reports need both SIMEU
			// values non-zero, that is, 請求準備処理 has run. Example: ct_nsimecd 5 with ct_nsimeymd 0
			// blocks them.
			if (strProgram.equals("Gyom1122") || strProgram.equals("Gyom1141")
					|| strProgram.equals("Gyom1142")) {
				dtCntrol = readCntrol("SIMEU");
				int seisime = 0;
				if (dtCntrol != null) {
					seisime = dtCntrol.getInt("ct_nsimecd");
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (seisime == 0 || sw_date == 0) {
						String msg = "請求準備処理が実行されていません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// Gyom1221 compares the ct_tsimeymd values of two control rows. With no SIMEU row it
			// is allowed at once.
			if (strProgram.equals("Gyom1221")) {
				dtCntrol = readCntrol("SIMEU");
				if (dtCntrol == null) {
					return 0;
				}
				int sesime = 0;
				int setsime = 0;
				// Read before the next readCntrol call, which replaces dtCntrol with the GETUU
				// row.
				sesime = dtCntrol.getInt("ct_tsimeymd");
				dtCntrol = readCntrol("GETUU");
				if (dtCntrol != null) {
					setsime = dtCntrol.getInt("ct_tsimeymd");
					// The SIMEU value must be strictly greater than the GETUU value. Example: 7
					// and 7 blocks. 8 and 7 passes to the ct_nsimeymd test, where 0 allows and any
					// other value asks Yes or No.
					if (sesime <= setsime) {
						String msg = "請求締日処理がすんでいません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					} else {
						sw_date = dtCntrol.getInt("ct_nsimeymd");
						if (sw_date != 0) {
							String msg = "売掛月次更新が実行されていません。\n　続行しますか？。";
							int rtn = javax.swing.JOptionPane.showConfirmDialog(null, msg, "確認",
							javax.swing.JOptionPane.YES_NO_OPTION);
							if (rtn == javax.swing.JOptionPane.YES_OPTION) {
								return 0;
							} else {
								return 1;
							}
						}
					}
				}
			}

			// The monthly receivable update and its three reports need the GETUU ct_nsimeymd to be
			// non-zero.
			if (strProgram.equals("Gyom1222") || strProgram.equals("Gyom1241")
					|| strProgram.equals("Gyom1242")
					|| strProgram.equals("Gyom1243")) {
				dtCntrol = readCntrol("GETUU");
				if (dtCntrol != null) {
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (sw_date == 0) {
						String msg = "売掛準備処理が実行されていません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// The yearly update needs the GETUU ct_tsimeymd strictly above ct_tnenji. Example: 4
			// and 4 blocks, 5 and 4 allows.
			if (strProgram.equals("Gyom1321")) {
				dtCntrol = readCntrol("GETUU");
				if (dtCntrol != null) {
					int setsimu = dtCntrol.getInt("ct_tsimeymd");
					int setnenji = dtCntrol.getInt("ct_tnenji");
					if (setsimu <= setnenji) {
						String msg = "売掛月次処理がすんでいません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// The purchasing side repeats the sales checks, with SIMES in place of SIMEU and GETUS
			// in place of GETUU. The 1243 report has no counterpart here.
			if (strProgram.equals("Gyom2121")) {
				dtCntrol = readCntrol("SIMES");
				int seisime = 0;
				if (dtCntrol != null) {
					seisime = dtCntrol.getInt("ct_nsimecd");
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (seisime != 0 || sw_date != 0) {
						String msg = "支払締日更新が実行されていません。\n　続行しますか？。";
						int rtn = javax.swing.JOptionPane.showConfirmDialog(null, msg, "確認",
						javax.swing.JOptionPane.YES_NO_OPTION);
						if (rtn == javax.swing.JOptionPane.YES_OPTION) {
							return 0;
						} else {
							return 1;
						}
					}
				}
			}

			// Payment closing update and payment reports need both SIMES values non-zero.
			if (strProgram.equals("Gyom2122") || strProgram.equals("Gyom2141")
					|| strProgram.equals("Gyom2142")) {
				dtCntrol = readCntrol("SIMES");
				int seisime = 0;
				if (dtCntrol != null) {
					seisime = dtCntrol.getInt("ct_nsimecd");
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (seisime == 0 || sw_date == 0) {
						String msg = "支払準備処理が実行されていません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// Same comparison as Gyom1221: the SIMES ct_tsimeymd must exceed the GETUS one, and a
			// non-zero GETUS ct_nsimeymd asks Yes or No.
			if (strProgram.equals("Gyom2221")) {
				dtCntrol = readCntrol("SIMES");
				if (dtCntrol == null) {
					return 0;
				}
				int sesime = 0;
				int setsime = 0;
				sesime = dtCntrol.getInt("ct_tsimeymd");
				dtCntrol = readCntrol("GETUS");
				if (dtCntrol != null) {
					setsime = dtCntrol.getInt("ct_tsimeymd");
					if (sesime <= setsime) {
						String msg = "支払締日処理がすんでいません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					} else {
						sw_date = dtCntrol.getInt("ct_nsimeymd");
						if (sw_date != 0) {
							String msg = "買掛月次更新が実行されていません。\n　続行しますか？。";
							int rtn = javax.swing.JOptionPane.showConfirmDialog(null, msg, "確認",
							javax.swing.JOptionPane.YES_NO_OPTION);
							if (rtn == javax.swing.JOptionPane.YES_OPTION) {
								return 0;
							} else {
								return 1;
							}
						}
					}
				}
			}

			// The monthly payable update and its two reports need the GETUS ct_nsimeymd to be
			// non-zero.
			if (strProgram.equals("Gyom2222") || strProgram.equals("Gyom2241")
					|| strProgram.equals("Gyom2242")) {
				dtCntrol = readCntrol("GETUS");
				if (dtCntrol != null) {
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (sw_date == 0) {
						String msg = "買掛準備処理が実行されていません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// Same strict ct_tsimeymd above ct_tnenji rule as the receivable yearly check, on the
			// GETUS row.
			if (strProgram.equals("Gyom2321")) {
				dtCntrol = readCntrol("GETUS");
				if (dtCntrol != null) {
					int setsimu = dtCntrol.getInt("ct_tsimeymd");
					int setnenji = dtCntrol.getInt("ct_tnenji");
					if (setsimu <= setnenji) {
						String msg = "買掛月次処理がすんでいません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// Inventory preparation gets no Yes or No choice. A non-zero GETUZ ct_nsimeymd blocks
			// it outright.
			if (strProgram.equals("Gyom3221")) {
				dtCntrol = readCntrol("GETUZ");
				if (dtCntrol != null) {
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (sw_date != 0) {
						String msg = "在庫月次更新が実行されていません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					} else {
						// With ct_nsimeymd at 0, a ct_suji20 of 1 also blocks it, under the
						// stocktake data update message.
						int suji20 = dtCntrol.getInt("ct_suji20");
						if (suji20 == 1) {
							String msg = "棚卸データ更新が実行されていません。";
							javax.swing.JOptionPane.showMessageDialog(null,
									msg, "",
									javax.swing.JOptionPane.ERROR_MESSAGE);
							return 1;
						}
					}
				}
			}

			// The monthly inventory update and the inventory list need the GETUZ ct_nsimeymd to be
			// non-zero.
			if (strProgram.equals("Gyom3222") || strProgram.equals("Gyom3241")) {
				dtCntrol = readCntrol("GETUZ");
				if (dtCntrol != null) {
					sw_date = dtCntrol.getInt("ct_nsimeymd");
					if (sw_date == 0) {
						String msg = "在庫準備処理が実行されていません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}

			// Same strict comparison as the other yearly checks, on the GETUZ row.
			if (strProgram.equals("Gyom3321")) {
				dtCntrol = readCntrol("GETUZ");
				if (dtCntrol != null) {
					int setsimu = dtCntrol.getInt("ct_tsimeymd");
					int setnenji = dtCntrol.getInt("ct_tnenji");
					if (setsimu <= setnenji) {
						String msg = "在庫月次処理がすんでいません。";
						javax.swing.JOptionPane.showMessageDialog(null, msg, "確認",
								javax.swing.JOptionPane.ERROR_MESSAGE);
						return 1;
					}
				}
			}
		} catch (SQLException e) {
			// The error is logged, and the method then falls through to return 0.
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early returns inside the checks.
			dbUser.closeDB(prgname);
			dbCntrol.closeDB(prgname);
		}
		return 0;
	}

	/**
	 * Loads the login user's row: the guide flag and the menu flag strings. Returns 1 when
	 * GyomCommon.login_user has no row or the read fails, otherwise 0. The values go into static
	 * fields that setTreeView and init read.
	 */
	private int readUser() {
		try {
			// dbUser stays in the field after this call, and chkGyom closes it again later.
			dbUser = new DbUser();
			dtUser = null;
			// Looks up the row by the login user id held in GyomCommon.
			dtUser = dbUser.readRandom_code(GyomCommon.login_user, prgname);

			if (dtUser == null) {
				return 1;
			}

			//メッセージ区分（1ならガイド画面を表示）
			intMsgkbn = dtUser.getInt("us_msgkbn");

			//メニュー権限（各桁が"1"の項目をツリーに表示）
			menu1000 = dtUser.getString("us_menu1000");
			// Each string is copied into its static field, so the values outlive the closeDB in
			// the finally block.
			menu1100 = dtUser.getString("us_menu1100");
			menu1200 = dtUser.getString("us_menu1200");
			menu1300 = dtUser.getString("us_menu1300");
			menu1400 = dtUser.getString("us_menu1400");
			menu1500 = dtUser.getString("us_menu1500");
			menu2000 = dtUser.getString("us_menu2000");
			menu2100 = dtUser.getString("us_menu2100");
			menu2200 = dtUser.getString("us_menu2200");
			menu2300 = dtUser.getString("us_menu2300");
			menu2400 = dtUser.getString("us_menu2400");
			menu2500 = dtUser.getString("us_menu2500");
			menu3000 = dtUser.getString("us_menu3000");
			menu3200 = dtUser.getString("us_menu3200");
			menu3300 = dtUser.getString("us_menu3300");
			menu3400 = dtUser.getString("us_menu3400");
			menu3500 = dtUser.getString("us_menu3500");
			menu5000 = dtUser.getString("us_menu5000");
			menupdf  = dtUser.getString("us_menupdf");
			menudtbs = dtUser.getString("us_menudtbs");

		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(),
					e.getClass().getName(), e.getMessage(), "");
			e.printStackTrace();
			return 1;
		}finally {
			// Closed whether the read succeeded or failed, after the values above were copied out.
			dbUser.closeDB(prgname);
		}
		return 0;
	}

	/**
	 * Returns the control row for the given kind, or null when there is none or the read throws.
	 * The SQLException is printed but not logged, so callers see only the null.
	 */
	private ResultSet readCntrol(String pstrCntkbn) {

		// Reset first, so a failed read cannot hand back the row from an earlier call.
		dtCntrol = null;
		try {
			// Uses the dbCntrol that chkGyom created just before, which it closes afterward.
			dtCntrol = dbCntrol.readRandom_kbn(pstrCntkbn, prgname);
		} catch (SQLException e) {

			e.printStackTrace();
		}
		return dtCntrol;
	}

	/**
	 * Panel that paints logo1.jpg from the working directory at its top-left, beneath its child
	 * components.
	 */
	public static class GraphicPanel extends javax.swing.JPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * super.paintComponent fills the background first, so the logo is drawn over the panel
		 * colour.
		 */
		public void paintComponent(Graphics g) {
			super.paintComponent(g);

			// The file is read again on every repaint, so replacing logo1.jpg shows up on the next
			// repaint.
			String userPath = System.getProperty("user.dir");
			File file = new File(userPath, "logo1.jpg");
			BufferedImage logoimage = null;
			try {
				// An IOException is ignored and leaves logoimage null.
				logoimage = ImageIO.read(file);
			} catch (IOException e) {
				;
			}
			g.drawImage(logoimage, 10, 0, this);
		}
	}
}
