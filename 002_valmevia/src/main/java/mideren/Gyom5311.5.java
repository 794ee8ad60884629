package mideren;
import database.DbSoknam;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import subroutine.LogWrite;

/**
 * Dialog for one product record. mstrMode (add, mdy, del) chooses what updateRtn writes. grp names
 * the current step: G01 code entry, G02 field entry, and G98 and G99 with only buttons active.
 * setGroup locks everything except that step's items.
 */
public class Gyom5311 extends JDialog{

	/**
	 * Program id passed to every database and log call.
	 */
	private String prgname = "Gyom5310";
	private Container c = null;						//オブジェクトを貼る面
	private String sqlQuery = null;					//SQL格納用
	private String grp = null;						//グループ用
	private static String itemName = null;					//イベントソース格納用

	private String mstrMode = null;
	private String mstrCode = null;

	//フレーム上のオブジェクト
	public  JButton end_btn = null;					//終了
	public  JButton sr1_btn = null;					//仕入先１
	public  JButton sr2_btn = null;					//仕入先２
	public  JButton sr3_btn = null;					//仕入先３
	public  JButton can_btn = null;					//取消
	public  JButton upt_btn = null;					//更新
	/**
	 * Static, like shsircd1 to shsircd3 and itemName, so every instance of this dialog shares the
	 * same component.
	 */
	private static JTextField shcode		= null;	//商品コード
	private JTextField shname				= null;	//商品名称
	private JTextField shkana				= null;	//カナ名称
	private JTextField shktban = null;
	private JTextField shryk				= null;	//商品略称
	private JTextField shtani				= null;	//単位
	private JTextField shgclass				= null;	//商品群大区分
	private JTextField shmclass				= null;	//商品群中区分
	private JTextField shsclass				= null;	//商品群小区分
	private JTextField shseq				= null;
	private JComboBox<String> shzeinam		= null;	//課税区分名
	private JComboBox<String> shzeirit		= null;	//消費税率
	private JComboBox<String> shitem		= null;
	private JComboBox<String> shzainam		= null;	//在庫管理区分
	private JTextField shhnbtan				= null;	//販売単価
	private JTextField shhnbyy				= null;	//販売単価設定年
	private JTextField shhnbmm				= null;	//販売単価設定月
	private JTextField shhnbdd				= null;	//販売単価設定日
	private JTextField shhnbntn				= null;	//販売新単価
	private JComboBox<String> shurikbn		= null;	//売上単価区分
	private JTextField shuritan				= null;	//売上単価
	private JTextField shuriyy				= null;	//売上単価設定年
	private JTextField shurimm				= null;	//売上単価設定月
	private JTextField shuridd				= null;	//売上単価設定日
	private JComboBox<String> shurinkb		= null;	//売上内外税区分
	private JTextField shurintn				= null;	//売上新単価
	private JComboBox<String> shgenkbn		= null;	//原価単価区分
	private JTextField shgentan				= null;	//原価単価
	private JTextField shgenyy				= null;	//原価単価設定年
	private JTextField shgenmm				= null;	//原価単価設定月
	private JTextField shgendd				= null;	//原価単価設定日
	private JComboBox<String> shgennkb		= null;	//原価内外税区分
	private JTextField shgenntn				= null;	//原価新単価
	private JTextField shhyktan				= null;	//評価単価
	private JTextField shhykyy				= null;	//評価単価設定年
	private JTextField shhykmm				= null;	//評価単価設定月
	private JTextField shhykdd				= null;	//評価単価設定日
	private static JTextField shsircd1 = null;		//仕入先コード１
	private JTextField shsirnam1			= null;	//仕入先名１
	private static JTextField shsircd2 = null;		//仕入先コード２
	private JTextField shsirnam2			= null;	//仕入先名２
	private static JTextField shsircd3 = null;		//仕入先コード３
	private JTextField shsirnam3			= null;	//仕入先名３
	/**
	 * Five slots, one per warehouse row. The loops below use the literal 5, so these sizes must
	 * stay in step with it.
	 */
	private JTextField[] shtana = new JTextField[5];		//棚番（各倉庫）
	private JTextField[] shhtpnt = new JTextField[5];		//発注点（各倉庫）
	private JTextField[] shhtlot = new JTextField[5];		//発注ロット（各倉庫）
	private JLabel[] lbl_sokocd = new JLabel[5];
	private JLabel[] lbl_sokonm = new JLabel[5];
	private JLabel lbl_msg = null;

	//マスター関係
	private DbSoknam dbSoknam;
	private ResultSet dtSoknam;
	private LogWrite logWrite = new LogWrite();

	//***********************　ボタン集 *******************//

	private JButton getCan_btn() {
		// Built once. Enter on the button and a click both run cancelRtn with the current group.
		if(can_btn == null) {
			can_btn = new JButton();
			can_btn.setBounds(390, 660, 100, 30);
			can_btn.setText("取　消");
			can_btn.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode()==KeyEvent.VK_ENTER){
						itemName = "btncan";
						cancelRtn(grp);
					}
				}
			});
			can_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					itemName = "btncan";
					cancelRtn(grp);
				}
			});
			// Red text marks the focused button, and the look-and-feel colour comes back when
			// focus leaves.
			can_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e){
					can_btn.setForeground(new Color(255,0,0));				//赤に変更
				}
				public void focusLost(FocusEvent e){
					can_btn.setForeground(UIManager.getColor("Button.foreground"));	//常態に戻す
				}
			});
		}
		return can_btn;
	}

	/**
	 * Enter or click runs updateRtn and then hides and disposes the dialog. One update therefore
	 * ends the dialog, even though updateRtn first resets the screen to G01. A mode other than
	 * add, mdy or del writes nothing but still closes it.
	 */
	private JButton getUpt_btn() {
		if(upt_btn == null) {
			upt_btn = new JButton();
			upt_btn.setBounds(230, 660, 100, 30);
			upt_btn.setText("更　新");
			upt_btn.addKeyListener(new KeyAdapter(){
				public void keyPressed(KeyEvent e){
					if (e.getKeyCode()==KeyEvent.VK_ENTER){
						itemName = "btnupt";
						updateRtn();
						setVisible(false);
						dispose();
					}
				}
			});
			upt_btn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					itemName = "btnupt";
					updateRtn();
					setVisible(false);
					dispose();
				}
			});
			upt_btn.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e){
					upt_btn.setForeground(new Color(255,0,0));				//赤に変更
				}
				public void focusLost(FocusEvent e){
					upt_btn.setForeground(UIManager.getColor("Button.foreground"));	//常態に戻す
				}
			});
		}
		return upt_btn;
	}

	//***********************　初期化 *******************//
	private void initClear() {
		shcode = null;
		shname = null;
		shkana = null;
		shktban = null;
		shryk = null;
		shtani = null;
		shgclass = null;
		shmclass = null;
		shsclass = null;
		shzeinam = null;
		shzeirit = null;
		shhnbtan = null;
		shhnbyy = null;
		shhnbmm = null;
		shhnbdd = null;
		shhnbntn = null;
		shurikbn = null;
		shuritan = null;
		shuriyy = null;
		shurimm = null;
		shuridd = null;
		shurinkb = null;
		shurintn = null;
		shgenkbn = null;
		shgentan = null;
		shgenyy = null;
		shgenmm = null;
		shgendd = null;
		shgennkb = null;
		shgenntn = null;
		shhyktan = null;
		shhykyy = null;
		shhykmm = null;
		shhykdd = null;
		shsircd1 = null;
		shsirnam1 = null;
		shsircd2 = null;
		shsirnam2 = null;
		shsircd3 = null;
		shsirnam3 = null;

		for(int i = 0; i < 5; i++){
		    shtana[i] = null;
			shhtpnt[i] = null;
			shhtlot[i] = null;
		}
	}

	//***********************　取り付け *******************//
	private void setItem() {
		//ラベルの取り付け
		c.add(getLblcode(), null);
		c.add(getLblname(), null);
		c.add(getLblkana(), null);
		c.add(getLblktban(), null);
		c.add(getLblryknam(), null);
		c.add(getLbltani(), null);
		c.add(getLblgclass(), null);
		c.add(getLblmclass(), null);
		c.add(getLblsclass(), null);
		c.add(getLblseq(), null);
		c.add(getLbltnaban(), null);
		c.add(getLblzeikbn(), null);
		c.add(getLblzeirit(), null);
		c.add(getLblsubject(), null);
		c.add(getLblzaikbn(), null);
		c.add(getLbltankbn(), null);
		c.add(getLbloldtan(), null);
		c.add(getLbltanymd(), null);
		c.add(getLbltannkb(), null);
		c.add(getLblnewtan(), null);
		c.add(getLblhanbai(), null);
		c.add(getLbluriage(), null);
		c.add(getLblgenka(), null);
		c.add(getLblhyoka(), null);
		c.add(getLblsoko(), null);

		for(int i = 0; i < 5; i++){
		c.add(getLblsokocd(i), null);
		c.add(getLblsokonm(i), null);
		}
		c.add(getLblhtpnt(), null);
		c.add(getLblhtlot(), null);
		c.add(getLblmsg(), null);

		//ボタンの取り付け
		c.add(getEnd_btn(), null);
		c.add(getSr1_btn(), null);
		c.add(getSr2_btn(), null);
		c.add(getSr3_btn(), null);
		c.add(getCan_btn(), null);
		c.add(getUpt_btn(), null);

		//テキストフィールドの取り付け
		c.add(getShcode(), null);
		c.add(getShname(), null);
		c.add(getShkana(), null);
		c.add(getShktban(), null);
		c.add(getShryk(), null);
		c.add(getShtani(), null);
		c.add(getShgclass(), null);
		c.add(getShmclass(), null);
		c.add(getShsclass(), null);
		c.add(getShseq(), null);
		c.add(getShzeinam(), null);
		c.add(getShzeirit(), null);
		c.add(getShsubject(), null);
		c.add(getShhnbtan(), null);
		c.add(getShhnbyy(), null);
		c.add(getShhnbmm(), null);
		c.add(getShhnbdd(), null);
		c.add(getShhnbntn(), null);
		c.add(getShurikbn(), null);
		c.add(getShuritan(), null);
		c.add(getShuriyy(), null);
		c.add(getShurimm(), null);
		c.add(getShuridd(), null);
		c.add(getShurinkb(), null);
		c.add(getShurintn(), null);
		c.add(getShgenkbn(), null);
		c.add(getShgentan(), null);
		c.add(getShgenyy(), null);
		c.add(getShgenmm(), null);
		c.add(getShgendd(), null);
		c.add(getShgennkb(), null);
		c.add(getShgenntn(), null);
		c.add(getShhyktan(), null);
		c.add(getShhykyy(), null);
		c.add(getShhykmm(), null);
		c.add(getShhykdd(), null);
		c.add(getShsircd1(), null);
		c.add(getShsirnam1(), null);
		c.add(getShsircd2(), null);
		c.add(getShsirnam2(), null);
		c.add(getShsircd3(), null);
		c.add(getShsirnam3(), null);

		for(int i = 0; i < 5; i++){
			c.add(getShtana(i), null);
			c.add(getShhtpnt(i), null);
			c.add(getShhtlot(i), null);
		}

		c.add(getShzainam(), null);

		// setLblSoko writes into the warehouse labels, so the label loop above must run first.
		// setGroup later reads those labels to decide which warehouse rows to unlock.
		setLblSoko();
		readShonam(mstrCode);
	}

	/**
	 * Fills the warehouse labels from soknam_m in sk_code order, at most five rows. Each code is
	 * shown as decimal text, so sk_code 3 becomes "3". A SQLException is logged and not rethrown,
	 * and the labels filled so far stay. The connection is closed in every case.
	 */
	private void setLblSoko(){
		int ix = 0;

		try {
			dbSoknam = new DbSoknam();
			dtSoknam = null;
			sqlQuery = "";
			sqlQuery += "SELECT";
			sqlQuery += "  *";
			sqlQuery += " FROM";
			sqlQuery += "  soknam_m";
			sqlQuery += " ORDER BY";
			sqlQuery += "  sk_code";
			dtSoknam = dbSoknam.readSequential(sqlQuery, prgname);
			//倉庫ラベルは5件分のみ
			while (dtSoknam != null && ix < lbl_sokocd.length) {
				lbl_sokocd[ix].setText(Integer.toString(dtSoknam.getInt("sk_code")));
				lbl_sokonm[ix].setText(dtSoknam.getString("sk_ryk"));
				ix++;
				dtSoknam = dbSoknam.readNext();
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), sqlQuery);
			e.printStackTrace();
		} finally {
			dbSoknam.closeDB(prgname);
		}
	}

	//********************　マスタークリア ****************//
	private void clearItem() {

		// setSelectedIndex(0) throws IllegalArgumentException on an empty combo box, so every
		// combo box reset here must already hold at least one item.
		shcode.setText(null);													//商品コード
		shname.setText(null);													//商品名称
		shkana.setText(null);													//カナ名称
		shktban.setText(null);
		shryk.setText(null);													//商品略称
		shtani.setText(null);													//単位
		shgclass.setText(null);													//商品群大区分
		shmclass.setText(null);													//商品群中区分
		shsclass.setText(null);													//商品群小区分
		shseq.setText(null);
		shzeinam.setSelectedIndex(0);											//課税区分名
		shzeirit.setSelectedIndex(0);											//消費税率
		shitem.setSelectedIndex(0);
		shhnbtan.setText(null);													//販売単価
		shhnbyy.setText(null);													//販売単価設定年
		shhnbmm.setText(null);													//販売単価設定月
		shhnbdd.setText(null);													//販売単価設定日
		shhnbntn.setText(null);													//販売新単価
		shurikbn.setSelectedIndex(0);											//売上単価区分
		shuritan.setText(null);													//売上単価
		shuriyy.setText(null);													//売上単価設定年
		shurimm.setText(null);													//売上単価設定月
		shuridd.setText(null);													//売上単価設定日
		shurinkb.setSelectedIndex(0);											//内外税区分
		shurintn.setText(null);													//売上新単価
		shgenkbn.setSelectedIndex(0);											//原価単価区分
		shgentan.setText(null);													//原価単価
		shgenyy.setText(null);													//原価単価設定年
		shgenmm.setText(null);													//原価単価設定月
		shgendd.setText(null);													//原価単価設定日
		shgennkb.setSelectedIndex(0);											//原価内外税区分
		shgenntn.setText(null);													//原価新単価
		shhyktan.setText(null);													//評価単価
		shhykyy.setText(null);													//評価単価設定年
		shhykmm.setText(null);													//評価単価設定月
		shhykdd.setText(null);													//評価単価設定日
		shsircd1.setText(null);													//仕入先コード１
		shsirnam1.setText(null);												//仕入先名１
		shsircd2.setText(null);													//仕入先コード２
		shsirnam2.setText(null);												//仕入先名２
		shsircd3.setText(null);													//仕入先コード３
		shsirnam3.setText(null);												//仕入先名３

		for(int i = 0; i < 5; i++){
			shtana[i].setText(null);											//棚番
			shhtpnt[i].setText(null);											//発注点
			shhtlot[i].setText(null);											//発注ロット
		}

		shzainam.setSelectedIndex(0);											//在庫管理区分
	}

	//********************　ロック ****************//
	private void lockAll() {
		end_btn.setEnabled(false);
		sr1_btn.setEnabled(false);
		sr2_btn.setEnabled(false);
		sr3_btn.setEnabled(false);
		can_btn.setEnabled(false);
		upt_btn.setEnabled(false);

		shcode.setFocusable(false);
		shname.setFocusable(false);
		shkana.setFocusable(false);
		shktban.setFocusable(false);
		shryk.setFocusable(false);
		shtani.setFocusable(false);
		shgclass.setFocusable(false);
		shmclass.setFocusable(false);
		shsclass.setFocusable(false);
		shseq.setFocusable(false);
		shhnbtan.setFocusable(false);
		shhnbyy.setFocusable(false);
		shhnbmm.setFocusable(false);
		shhnbdd.setFocusable(false);
		shhnbntn.setFocusable(false);
		shuritan.setFocusable(false);
		shuriyy.setFocusable(false);
		shurimm.setFocusable(false);
		shuridd.setFocusable(false);
		shurintn.setFocusable(false);
		shgentan.setFocusable(false);
		shgenyy.setFocusable(false);
		shgenmm.setFocusable(false);
		shgendd.setFocusable(false);
		shgenntn.setFocusable(false);
		shsircd1.setFocusable(false);
		shsircd2.setFocusable(false);
		shsircd3.setFocusable(false);

		for(int i = 0; i < 5; i++){
			shtana[i].setFocusable(false);
			shhtpnt[i].setFocusable(false);
			shhtlot[i].setFocusable(false);
		}

		shzeinam.setFocusable(false);
		shzeirit.setFocusable(false);
		shitem.setFocusable(false);
		shurikbn.setFocusable(false);
		shurinkb.setFocusable(false);
		shgenkbn.setFocusable(false);
		shgennkb.setFocusable(false);
		shzainam.setFocusable(false);

		shzeinam.setEnabled(false);
		shitem.setEnabled(false);
		shurikbn.setEnabled(false);
		shurinkb.setEnabled(false);
		shgenkbn.setEnabled(false);
		shgennkb.setEnabled(false);
		shzainam.setEnabled(false);
	}

	//********************　グループごとの操作 ****************//
	private void setGroup(String lnk_grp) {
		//全ロック
		lockAll();

		if (lnk_grp.equals("G01")){
			end_btn.setEnabled(true);

			shcode.setFocusable(true);
			shname.setFocusable(true);
			shkana.setFocusable(true);
			shktban.setFocusable(true);
			shryk.setFocusable(true);
			shtani.setFocusable(true);
			shgclass.setFocusable(true);
			shmclass.setFocusable(true);
			shsclass.setFocusable(true);
			shseq.setFocusable(true);
			shhnbtan.setFocusable(true);
			shhnbyy.setFocusable(true);
			shhnbmm.setFocusable(true);
			shhnbdd.setFocusable(true);
			shhnbntn.setFocusable(true);
			shuritan.setFocusable(true);
			shuriyy.setFocusable(true);
			shurimm.setFocusable(true);
			shuridd.setFocusable(true);
			shurintn.setFocusable(true);
			shgentan.setFocusable(true);
			shgenyy.setFocusable(true);
			shgenmm.setFocusable(true);
			shgendd.setFocusable(true);
			shgenntn.setFocusable(true);
			shsircd1.setFocusable(true);
			shsircd2.setFocusable(true);
			shsircd3.setFocusable(true);

			for(int i = 0; i < 5; i++){
				// Only rows whose warehouse code label holds text can take focus. Rows past the
				// warehouses read by setLblSoko stay locked while their labels are empty.
				if(!lbl_sokocd[i].getText().equals("")){
					shtana[i].setFocusable(true);
					shhtpnt[i].setFocusable(true);
					shhtlot[i].setFocusable(true);
				}
			}

			shgennkb.setFocusable(true);
			shzeinam.setFocusable(true);
			shzeirit.setFocusable(true);
			shitem.setFocusable(true);
			shurikbn.setFocusable(true);
			shurinkb.setFocusable(true);
			shgenkbn.setFocusable(true);
			shgennkb.setFocusable(true);
			shzainam.setFocusable(true);

			shzeinam.setEnabled(true);
			shitem.setEnabled(true);
			shurikbn.setEnabled(true);
			shurinkb.setEnabled(true);
			shgenkbn.setEnabled(true);
			shgennkb.setEnabled(true);
			shzainam.setEnabled(true);
			shcode.requestFocusInWindow();
		}

		// Same as G01 except that shcode stays locked, so the code of a loaded record cannot
		// change here.
		if (lnk_grp.equals("G02")){
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);

			// Cancel is enabled but not focusable, so Tab skips it and it is reached by mouse
			// only.
			can_btn.setFocusable(false);

			shname.setFocusable(true);
			shkana.setFocusable(true);
			shktban.setFocusable(true);
			shryk.setFocusable(true);
			shtani.setFocusable(true);
			shgclass.setFocusable(true);
			shmclass.setFocusable(true);
			shsclass.setFocusable(true);
			shseq.setFocusable(true);
			shhnbtan.setFocusable(true);
			shhnbyy.setFocusable(true);
			shhnbmm.setFocusable(true);
			shhnbdd.setFocusable(true);
			shhnbntn.setFocusable(true);
			shuritan.setFocusable(true);
			shuriyy.setFocusable(true);
			shurimm.setFocusable(true);
			shuridd.setFocusable(true);
			shurintn.setFocusable(true);
			shgentan.setFocusable(true);
			shgenyy.setFocusable(true);
			shgenmm.setFocusable(true);
			shgendd.setFocusable(true);
			shgenntn.setFocusable(true);
			shsircd1.setFocusable(true);
			shsircd2.setFocusable(true);
			shsircd3.setFocusable(true);

			for(int i = 0; i < 5; i++){
				if(!lbl_sokocd[i].getText().equals("")){
					shtana[i].setFocusable(true);
					shhtpnt[i].setFocusable(true);
					shhtlot[i].setFocusable(true);
				}
			}

			shgennkb.setFocusable(true);
			shzeinam.setFocusable(true);
			shzeirit.setFocusable(true);
			shitem.setFocusable(true);
			shurikbn.setFocusable(true);
			shurinkb.setFocusable(true);
			shgenkbn.setFocusable(true);
			shgennkb.setFocusable(true);
			shzainam.setFocusable(true);

			shzeinam.setEnabled(true);
			shitem.setEnabled(true);
			shurikbn.setEnabled(true);
			shurinkb.setEnabled(true);
			shgenkbn.setEnabled(true);
			shgennkb.setEnabled(true);
			shzainam.setEnabled(true);
			shname.requestFocusInWindow();
		}

		if (lnk_grp.equals("G98")){
			// A nonzero chkCode result leaves only the end button active, so neither cancel nor
			// update can be pressed.
			if(chkCode() != 0){
				end_btn.setEnabled(true);			//終了
				return;
			}
			end_btn.setEnabled(true);
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			upt_btn.requestFocusInWindow();
		}

		// The end button stays disabled, so this step is left only through cancel or update.
		if (lnk_grp.equals("G99")){
			can_btn.setEnabled(true);
			upt_btn.setEnabled(true);
			upt_btn.requestFocusInWindow();
		}
	}

	//************************************　キャンセル処理	*********************************************//
	private void cancelRtn(String lnk_grp) {
		lbl_msg.setText("");

		if (lnk_grp.equals("G01")){										//入力項目グループ
			clearItem();
			grp = "G01";
			setGroup(grp);
		    return;
		}

		if (lnk_grp.equals("G02")){										//入力項目グループ
			// Rereads the record for the code on screen, dropping unsaved edits.
			readShonam(shcode.getText());
			grp = "G02";
			setGroup(grp);
		    return;
		}

		if (lnk_grp.equals("G98")){
			grp = "G98";
			setGroup(grp);
			return;
		}

		if (lnk_grp.equals("G99")){
			// Backing out of a delete clears the fields. Backing out of an add keeps the typed
			// values for re-editing in G01. Any other mode goes back to G02 with the values kept.
			if (mstrMode.equals("del")){
				clearItem();
				grp = "G01";
				setGroup(grp);
			} else if (mstrMode.equals("add")){
				grp = "G01";
			    setGroup(grp);
			} else{
				grp = "G02";
			    setGroup(grp);
			}
			return;
		}
	}

	/**
	 * The three modes are checked independently, and each ends with cleared fields in G01.
	 */
	private void updateRtn() {
		if (mstrMode.equals("add")){
			insertData();
			clearItem();
			grp = "G01";
			setGroup(grp);
		}

		if (mstrMode.equals("mdy")) {
			updateData();
			clearItem();
			grp = "G01";
			setGroup(grp);
		}


		if (mstrMode.equals("del")) {
			deleteData();
			clearItem();
			grp = "G01";
			setGroup(grp);
		}
	}

}
