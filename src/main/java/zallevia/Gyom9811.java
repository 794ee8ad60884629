/*
 * A Swing panel where the user ticks any of ten data kinds and presses the clear button to delete
 * every row of the matching tables. getJp builds the panel once through setItem. setItem reads the
 * ini settings and places a message label, two buttons and ten check boxes. The clear button calls
 * clearData, which checks the boxes in index order and calls one delete method per ticked box.
 * Each delete method opens its own DaoDelete, runs an unconditional DELETE, reports the result and
 * closes the connection. The daoDelete and sqlQuery fields are overwritten by each of these calls
 * in turn.
 */
package zallevia;

import database.DaoDelete;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import subroutine.IniRead;
import subroutine.LogWrite;

/**
 * Created components are kept in fields, so the getters hand back the same objects on later calls
 * instead of building new ones.
 */
public class Gyom9811 {

	/** プログラム名 */
	private String prgname = "Gyom9811";
	/**
	 * The back button's listener reads this field when clicked, so it hides whichever dialog was
	 * last passed to getJp.
	 */
	protected JDialog jDialog;

	/** SQL文 */
	private String sqlQuery = null;

	/** 戻るボタン */
	private JButton end_btn = null;

	/** クリアボタン */
	private JButton prc_btn = null;

	/** データ種別 */
	private JCheckBox[] chk_data = new JCheckBox[10];

	/** メッセージ */
	private JLabel lbl_msg = null;

	/** DaoDelete */
	private DaoDelete daoDelete;

	/** データ種別名 */
	private String[] aryname = {
		"得意先マスタ", "仕入先マスタ", "商品マスタ", "担当者マスタ",
		"納入先マスタ", "倉庫マスタ", "単価マスタ", "名称マスタ",
		"条件マスタ", "ログインファイル"
	};

	/** ログ出力 */
	private LogWrite logWrite = new LogWrite();

	/**
	 * フレームに貼り付け
	 *
	 * @param jp
	 * @param jd
	 * @return JPanel
	 */
	public JPanel getJp(JPanel jp, JDialog jd) {

		// Stored even when an existing panel is passed in, so an earlier panel's back button then
		// hides this newer dialog.
		this.jDialog = jd;

		// A non-null panel comes back untouched, with no components added a second time.
		if(jp == null) {
			/** パネルの生成 */
			jp = new JPanel();
			// With no layout manager, the setBounds coordinates below are absolute pixel positions
			// inside the panel.
			jp.setLayout(null);

			/** パネルにボタンを貼り付け */
			setItem(jp);
		}

		return jp;
	}

	public void getJp() {
	}

	/**
	 * 戻るボタンの生成
	 *
	 * @return JButton
	 */
	private JButton getEnd_btn() {

		// Built only on the first call; later calls return the same button with its single
		// listener.
		if (end_btn == null) {
			end_btn = new JButton();
			end_btn.setBounds(185, 10, 100, 30);
			end_btn.setFont(new java.awt.Font("ＭＳ ゴシック", Font.BOLD, 12));
			end_btn.setFocusable(false);
			end_btn.setText("戻　る");
			end_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides rather than disposes, so the dialog can be shown again with the tick
					// states still set.
					jDialog.setVisible(false);
				}
			});
		}

		return end_btn;
	}

	/**
	 * クリアボタンの生成
	 *
	 * @return JButton
	 */
	private JButton getPrc_btn() {

		if (prc_btn == null) {
			prc_btn = new JButton();
			prc_btn.setBounds(185, 260, 100, 30);
			prc_btn.setFont(new java.awt.Font("ＭＳ ゴシック", Font.BOLD, 12));
			prc_btn.setFocusable(false);
			prc_btn.setText("クリア");
			prc_btn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Runs on the Swing event thread, so the window stays unresponsive until every
					// selected deletion and its message dialog have finished.
					clearData();
				}
			});
		}

		return prc_btn;
	}

	/**
	 * データ種別チェックボックスの生成
	 *
	 * @param ix1 データ種別の添字
	 * @param ix2 列
	 * @param ix3 行
	 * @return JCheckBox
	 */
	private JCheckBox getChk_data(int ix1, int ix2, int ix3) {

		if (chk_data[ix1] == null) {
			// ix2 picks the column and ix3 the row; for example, ix1 6 comes from column 1, row 1,
			// giving posx 150 and posy 85.
			int posx = ix2 * 140 + 10;
			int posy = ix3 * 30 + 55;
			chk_data[ix1] = new JCheckBox(aryname[ix1]);
			chk_data[ix1].setBounds(posx, posy, 140, 20);
			chk_data[ix1].setBackground(new Color(240, 240, 240));
		}
		return chk_data[ix1];
	}

	/**
	 * ボタンの生成
	 *
	 * @param jp
	 */
	private void setItem(JPanel jp) {

		// The ini file is looked up from the JVM's working directory, so the directory the program
		// is started from matters.
		String userPath = System.getProperty("user.dir");
		IniRead.readIni(userPath);

		/** パネルに部品を貼り付け */
		lbl_msg = new JLabel();
		// Placed at y 400, below the check boxes and the clear button, in red.
		lbl_msg.setBounds(20, 400, 430, 20);
		lbl_msg.setForeground(Color.red);
		lbl_msg.setText("");
		jp.add(lbl_msg);

		jp.add(getEnd_btn(), null);
		jp.add(getPrc_btn(), null);

		// The loops fill column by column: indexes 0 to 4 go into column 0, rows 0 to 4, and
		// indexes 5 to 9 go into column 1.
		int ix1 = 0;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 5; j++) {
				jp.add(getChk_data(ix1, i, j), null);
				ix1 += 1;
				if (ix1 == 11) {
					break;
				}
			}
		}

	}

	/**
	 * データ種別クリア処理
	 */
	private void clearData() {
		// Each ticked kind is cleared separately and shows its own confirmation. An SQLException
		// in one kind is caught inside its method, so the later kinds still run. Ticks are left as
		// they were afterwards.
		if (this.chk_data[0].isSelected()) {
			delete_toknam();
		}
		if (this.chk_data[1].isSelected()) {
			delete_sirnam();
		}
		if (this.chk_data[2].isSelected()) {
			delete_shonam();
		}
		if (this.chk_data[3].isSelected()) {
			delete_tantou();
		}
		if (this.chk_data[4].isSelected()) {
			delete_nonnam();
		}
		if (this.chk_data[5].isSelected()) {
			delete_soknam();
		}
		if (this.chk_data[6].isSelected()) {
			delete_tanka();
		}
		if (this.chk_data[7].isSelected()) {
			delete_meisyo();
		}
		if (this.chk_data[8].isSelected()) {
			delete_cntrol();
		}
		if (this.chk_data[9].isSelected()) {
			delete_user();
		}
	}

	/**
	 * 得意先マスタクリア
	 */
	private void delete_toknam() {

		// All the delete methods follow this pattern. Each call makes a new DaoDelete, and the
		// DELETE has no WHERE clause, so every row of the table is removed.
		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			sqlQuery += "DELETE FROM toknam_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			// Reached only when dataDelete returns without throwing. On failure the user sees no
			// dialog, only the log entry and the console trace.
			JOptionPane.showMessageDialog(null, "得意先マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			// Records the program name, a fixed message, the stack, the exception class and its
			// message. The last argument is passed empty.
			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			// Closes the connection after both success and a caught SQLException.
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 仕入先マスタクリア
	 */
	private void delete_sirnam() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Removes every supplier master row. It runs only when box 1 is ticked and after box
			// 0's deletion, if any, has finished.
			sqlQuery += "DELETE FROM sirnam_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "仕入先マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 商品マスタクリア
	 */
	private void delete_shonam() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Clears the product master for box 2, following the same open, delete, report and
			// close steps.
			sqlQuery += "DELETE FROM shonam_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "商品マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 担当者マスタクリア
	 */
	private void delete_tantou() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 3 empties the staff master table.
			sqlQuery += "DELETE FROM tantou_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "担当者マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 納入先マスタクリア
	 */
	private void delete_nonnam() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 4 empties the delivery destination master.
			sqlQuery += "DELETE FROM nonnam_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "納入先マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 倉庫マスタクリア
	 */
	private void delete_soknam() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 5 empties the warehouse master.
			sqlQuery += "DELETE FROM soknam_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "倉庫マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 単価マスタクリア
	 */
	private void delete_tanka() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 6 empties the unit price master.
			sqlQuery += "DELETE FROM tanka_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "単価マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 名称マスタクリア
	 */
	private void delete_meisyo() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 7 empties the name master.
			sqlQuery += "DELETE FROM meisyo_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "名称マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * 条件マスタクリア
	 */
	private void delete_cntrol() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 8 empties the condition master.
			sqlQuery += "DELETE FROM cntrol_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "条件マスタをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}

	/**
	 * ログインファイルクリア
	 */
	private void delete_user() {

		try {
			/** DaoDelete */
			daoDelete = new DaoDelete();

			sqlQuery = "";
			// Box 9 is checked last, so the login table is emptied only after every other selected
			// table has been handled.
			sqlQuery += "DELETE FROM user_m";

			/** ＳＱＬを実行する */
			daoDelete.dataDelete(sqlQuery, this.prgname);

			JOptionPane.showMessageDialog(null, "ログインファイルをクリアしました。", "確認", JOptionPane.INFORMATION_MESSAGE);

		} catch (SQLException e) {
			String msg = "データベース異常";

			logWrite.logWrite(prgname, msg, e.getStackTrace(), e.getClass().getName(), e.getMessage(), "");

			e.printStackTrace();
		}finally {
			daoDelete.closeDB(this.prgname);
		}
	}
}
