package valrora;
import database.DaoSelect;
import database.DbCntrol;
import database.DbShonam;
import database.DbSirnam;
import database.DbTanka;
import java.sql.SQLException;

public class Gyom2012 extends javax.swing.JDialog {
	private String prgname = "Gyom2012";
	private String itemName = null;
	private javax.swing.JRadioButton btn_add = null;
	private javax.swing.JTextField txt_inyy = null;
	private javax.swing.JTextField txt_inmm = null;
	private javax.swing.JTextField txt_indd = null;
	private javax.swing.JComboBox<String> cmb_soko = null;
	private javax.swing.JTextField txt_denkb = null;
	private javax.swing.JComboBox<String> cmb_denkb = null;
	private static javax.swing.JTextField txt_srcode = null;
	private static javax.swing.JTextField txt_hcuno = null;
	private javax.swing.JTextField txt_denyy = null;
	private javax.swing.JTextField txt_denmm = null;
	private javax.swing.JTextField txt_dendd = null;
	private static javax.swing.JTextField txt_denno = null;

	private static javax.swing.JTextField[] txt_shcode = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_shname = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_suryo = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_tani = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_hcutan = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_tanka = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_zaikbn = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_gyo = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_taxnam = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_ktban = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_hcusu = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_sirsu = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_bikou = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_shzeikbn = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_shzeiritkbn = new javax.swing.JTextField[5];
	private javax.swing.JTextField[] txt_zeirit  = new javax.swing.JTextField[5];
	private int sav_zeikbn = 0;
	private int sav_chkgyo = 0;
	private int sav_chklne = 0;
	private String tb_shcode[] = new String[5];
	private double tb_hcutan[] = new double[5];
	private int tb_zaikbn[] = new int[5];
	private double tb_hcusu[] = new double[5];
	private double tb_sirsu[] = new double[5];
	private int tb_shzeikbn[] = new int[5];
	private int tb_shzeiritkbn[] = new int[5];
	private int tb_item[] = new int[5];
	private boolean swShonam[] = new boolean[5];
	private String ol_shcode[] = new String[5];

	private int wk_ymd = 0;
	private int wk_yy = 0;
	private int wk_mm = 0;
	private int wk_dd = 0;
	private String sir_tan = null;
	private DbCntrol dbCntrol;
	private DbSirnam dbSirnam;
	private database.DbShonam dbShonam;
	private DbTanka dbTanka;
	private database.DaoSelect daoSelect;
	private java.sql.ResultSet dtShonam;
	private int sav_tzeirit;
	private int sav_tzeirit1;
	private int sav_nzeiymd;
	private int sav_nzeirit;
	private int sav_nzeirit1;
	private int sav_zeirit;
	private int sav_zeirit1;
	private subroutine.EdtItem edtRtn = new subroutine.EdtItem();
	private subroutine.ItemCheck itemCheck = new subroutine.ItemCheck();
	private subroutine.LogWrite logWrite = new subroutine.LogWrite();

	/**
	 * Looks up the product master and fills the line's name, unit price and tax fields.
	 * @param pstrShocd product code
	 * @param ix line index
	 */
	private boolean checkShonam(String pstrShocd, int ix) {
		// The line number from txt_gyo must be numeric, or parseInt throws.
		int wkgyo = Integer.parseInt(txt_gyo[ix].getText());
		// The assignment records whether this line's code equals the code last looked up for it,
		// and an unchanged code skips the lookup. Both arrays are indexed by the line number in
		// txt_gyo, not by ix.
		if (swShonam[wkgyo] = pstrShocd.equals(ol_shcode[wkgyo])) {
			return true;
		}
		wk_yy = Integer.parseInt(txt_inyy.getText());
		wk_mm = Integer.parseInt(txt_inmm.getText());
		wk_dd = Integer.parseInt(txt_indd.getText());
		// This packs a two-digit year, month and day as yyyymmdd on a base of 2000. The numbers
		// then compare in calendar order.
		int wk_inymd = ((2000 + wk_yy) * 10000) + (wk_mm * 100) + wk_dd;
		String wk_shcode = txt_shcode[ix].getText();
		int wk_srcode = Integer.parseInt(txt_srcode.getText());
		try {
			dbCntrol = new DbCntrol();
			dbSirnam = new DbSirnam();
			dbShonam = new DbShonam();
			dbTanka = new DbTanka();
			daoSelect = new DaoSelect();
			dtShonam = null;
			dtShonam = dbShonam.readRandom_code(pstrShocd, prgname);
			if (dtShonam != null) {
				txt_shname[ix].setText(dtShonam.getString("sh_name"));
				txt_ktban[ix].setText(dtShonam.getString("sh_ktban"));
				txt_tani[ix].setText(dtShonam.getString("sh_tani"));
				txt_zaikbn[ix].setText(dtShonam.getString("sh_zaikbn"));

				subroutine.GetTanka dtTanka = new subroutine.GetTanka();
				subroutine.GetTanka data = dtTanka.calcKaiTanka(daoSelect, wk_srcode, wk_shcode, wk_inymd);
				int wk_denkb = Integer.parseInt(txt_denkb.getText());
				double wk_gentan = 0;
				// Slip type 32 always gets a cost price of zero.
				if (wk_denkb == 32) {
					wk_gentan = 0;
				} else {
					wk_gentan = data.getGentan();
				}
				// With no order number, the price comes from the unit price lookup only when
				// sir_tan is "1", and stays blank otherwise. With an order number, the order's
				// price and quantities are copied instead.
				if (txt_hcuno.getText().length() == 0) {
					if (sir_tan.equals("1")) {
						txt_tanka[ix].setText(edtRtn.doubleToString(wk_gentan, 8, subroutine.GyomCommon.pnt_tan));
					} else {
						txt_tanka[ix].setText("");
					}
				} else {
					// The tb_ order arrays are zero-based by line number, so line 1 reads index 0.
					int idx = Integer.parseInt(txt_gyo[ix].getText()) - 1;
					txt_hcutan[ix].setText(edtRtn.doubleToString(tb_hcutan[idx], 8, subroutine.GyomCommon.pnt_tan));
					txt_hcusu[ix].setText(edtRtn.doubleToString(tb_hcusu[idx], 7, subroutine.GyomCommon.pnt_su));
					txt_sirsu[ix].setText(edtRtn.doubleToString(tb_sirsu[idx], 7, subroutine.GyomCommon.pnt_su));
				}
				// Tax class 0 takes the product's own tax setting. Rate class 0 uses the normal
				// rate and any other value uses the reduced rate. Tax-exempt products get a rate
				// of 0.
				if (sav_zeikbn == 0) {
					txt_shzeikbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeikbn")));
					txt_shzeiritkbn[ix].setText(Integer.toString(dtShonam.getInt("sh_zeiritkbn")));
					switch (dtShonam.getInt("sh_zeikbn")) {
					case 0:
						if (dtShonam.getInt("sh_zeiritkbn") == 0) {
							txt_taxnam[ix].setText("税抜");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						} else {
							txt_taxnam[ix].setText("税抜-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 1:
						if (dtShonam.getInt("sh_zeiritkbn") == 0) {
							txt_taxnam[ix].setText("税込");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit));
						} else {
							txt_taxnam[ix].setText("税込-軽減");
							txt_zeirit[ix].setText(Integer.toString(sav_zeirit1));
						}
						break;
					case 2:
						txt_taxnam[ix].setText("非課税");
						txt_zeirit[ix].setText("0");
						break;
					}
				}
				// Tax class 1 forces every line to tax-exempt, whatever the product master says.
				if (sav_zeikbn == 1) {
					txt_shzeikbn[ix].setText("2");
					txt_shzeiritkbn[ix].setText("0");
					txt_taxnam[ix].setText("非課税");
				}
				tb_item[ix] = dtShonam.getInt("sh_item");
				tb_shzeikbn[ix] = dtShonam.getInt("sh_zeikbn");
				tb_shzeiritkbn[ix] = dtShonam.getInt("sh_zeiritkbn");
				tb_zaikbn[ix] = dtShonam.getInt("sh_zaikbn");
				// The amount is recalculated only after the tax and price fields are filled,
				// because the calculation reads them.
				calcKingak(ix);
				swShonam[wkgyo] = true;
				ol_shcode[wkgyo] = pstrShocd;
				return true;
			} else {
				itemCheck = new subroutine.ItemCheck(1, "商品コード未登録。");
				setRtnCode(itemCheck);
			}
		} catch (SQLException e) {
			String msg = "データベース異常";
			logWrite.logWrite(prgname,msg,e.getStackTrace(),e.getClass().getName(),e.getMessage(),"");
			e.printStackTrace();
			// A database error is logged and returns true, so the caller treats the line as
			// passing.
			return true;
		} finally {
			// Every handle opened above is closed on every path out of the try block. The
			// unchanged-code return happens before any handle is opened.
			dbCntrol.closeDB(prgname);
			dbSirnam.closeDB(prgname);
			dbShonam.closeDB(prgname);
			dbTanka.closeDB(prgname);
			daoSelect.closeDB(prgname);
		}
		// False is reached only when the product code is not registered.
		return false;
	}

	/**
	 * 型番・規格 Check Method
	 */
	private int chkKtban(int ix) {
		if (txt_ktban[ix].getText().length() == 0) {
			itemCheck = new subroutine.ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		Object obj = itemCheck.checkStr40(txt_ktban[ix].getText(), "型番･規格");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
			return 1;
		}
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 数量 Check Method
	 */
	private int chkSuryo(int ix) {
		double wk_suryo = 0;
		double wk_zansu = 0;
		// A blank quantity is allowed only on a line with no product code.
		if (txt_suryo[ix].getText().length() == 0) {
			if (txt_shcode[ix].getText().length() == 0) {
				return 0;
			}
			itemCheck = new subroutine.ItemCheck(1, "数量は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		Object obj = itemCheck.checkDbl8Suryo(txt_suryo[ix].getText(), "数量");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
				return 1;
		}
		try {
			wk_suryo = Double.parseDouble((edtRtn.toNoFormat(txt_suryo[ix].getText())));
		} catch (NumberFormatException e) {
			// Text that cannot be parsed counts as zero and is rejected below.
			wk_suryo = 0;
		}
		if (wk_suryo == 0) {
			itemCheck = new subroutine.ItemCheck(1, "数量は0以外を入力してください。");
			setRtnCode(itemCheck);
			return 1;
		}
		wk_suryo = Double.parseDouble((edtRtn.toNoFormat(txt_suryo[ix].getText())));
		wk_zansu = Double.parseDouble((edtRtn.toNoFormat(txt_hcusu[ix].getText())));
		// When an order number is present in add mode, the quantity may not exceed the remaining
		// order quantity.
		if (txt_hcuno.getText().length() != 0 && btn_add.isSelected()) {
			if (wk_suryo > wk_zansu) {
				itemCheck = new subroutine.ItemCheck(1, "数量は発注数量より大きい。");
				setRtnCode(itemCheck);
				return 1;
			}
		}
		txt_suryo[ix].setText(edtRtn.doubleToString(wk_suryo, 8, subroutine.GyomCommon.pnt_su));
		calcKingak(ix);
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 単価 Check Method
	 */
	private int chkTanka(int ix) {
		if (txt_tanka[ix].getText().length() == 0) {
			if (txt_shcode[ix].getText().length() == 0) {
				return 0;
			}
			itemCheck = new subroutine.ItemCheck(1, "単価は必須入力です。");
			setRtnCode(itemCheck);
			return 1;
		}
		Object obj = itemCheck.checkDbl8Tanka(txt_tanka[ix].getText(), "単価");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
			return 1;
		}
		double sv_tanka = Double.parseDouble((edtRtn.toNoFormat(txt_tanka[ix].getText())));
		txt_tanka[ix].setText(edtRtn.doubleToString(sv_tanka, 8, subroutine.GyomCommon.pnt_tan));
		calcKingak(ix);
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	/**
	 * 備考 Check Method
	 */
	private int chkBikou(int ix) {
		if (txt_bikou[ix].getText().length() == 0) {
			itemCheck = new subroutine.ItemCheck(0, "");
			setRtnCode(itemCheck);
			return 0;
		}
		Object obj = itemCheck.checkStr60(txt_bikou[ix].getText(), "備考");
		if ((setRtnCode((subroutine.ItemCheck) obj)) != 0) {
			return 1;
		}
		// A remark requires a product code on the same line.
		if (txt_shcode[ix].getText().length() == 0) {
			itemCheck = new subroutine.ItemCheck(1, "商品コードが入力されていません。");
			setRtnCode(itemCheck);
			return 1;
		}
		itemCheck = new subroutine.ItemCheck(0, "");
		setRtnCode(itemCheck);
		return 0;
	}

	//*****************************************************  大項目チェック Method  *************************************************************//
	private int checkG01() {
		itemName = "enter";
		if (chkInyy() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}
		if (chkInmm() != 0) {
			txt_inmm.requestFocusInWindow();
			return 1;
		}
		if (chkIndd() != 0) {
			txt_indd.requestFocusInWindow();
			return 1;
		}
		// A combined date error sends focus back to the year field.
		if (chkInymd() != 0) {
			txt_inyy.requestFocusInWindow();
			return 1;
		}
		if (chkSoko() != 0) {
			cmb_soko.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private int checkG02() {
		itemName = "enter";
		if (chkDenkb() != 0) {
			cmb_denkb.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private int checkG03() {
		itemName = "enter";
		// Re-entering the header clears all stored lines before the supplier and slip number are
		// checked.
		clearTable();	//項目再入力
		if (chkSrcode() != 0) {
			txt_srcode.requestFocusInWindow();
			return 1;
		}
		if (chkMdyno() != 0) {
			txt_denno.requestFocusInWindow();
			return 1;
		}
		return 0;
	}

	private int checkG11() {
		itemName = "enter";
		// The table is cleared only in add mode, so other modes keep their loaded lines.
		if (btn_add.isSelected()) {
			clearTable();	//項目再入力
		}
		if (chkSrcode() != 0) {
			txt_srcode.requestFocusInWindow();
			return 1;
		}
		// The remaining-order check runs only for slip type 30.
		if (txt_denkb.getText().equals("30")) {
			if (chkHcuzan() != 0) {
				txt_hcuno.requestFocusInWindow();
				return 1;
			}
		}

		if (chkDenyy() != 0) {
			txt_denyy.requestFocusInWindow();
			return 1;
		}
		if (chkDenmm() != 0) {
			txt_denmm.requestFocusInWindow();
			return 1;
		}
		if (chkDendd() != 0) {
			txt_dendd.requestFocusInWindow();
			return 1;
		}
		if (chkDenymd() != 0) {
			txt_denyy.requestFocusInWindow();
			return 1;
		}
		if (chkAddno() != 0) {
			txt_denno.requestFocusInWindow();
			return 1;
		}
		if (chkTekiyo() != 0) {
			return 1;
		}
		wk_yy = Integer.parseInt(txt_denyy.getText());
		wk_mm = Integer.parseInt(txt_denmm.getText());
		wk_dd = Integer.parseInt(txt_dendd.getText());
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		// The slip date picks the tax rates. When no new-rate date is set (0), or the slip is
		// dated before it, the current rates apply. Otherwise the new rates apply.
		if (sav_nzeiymd == 0 | wk_ymd < sav_nzeiymd) {
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		} else {
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		return 0;
	}

	private int checkG12() {
		itemName = "enter";
		if (chkDenyy() != 0) {
			return 1;
		}
		if (chkDenmm() != 0) {
			return 1;
		}
		if (chkDendd() != 0) {
			return 1;
		}
		if (chkDenymd() != 0) {
			return 1;
		}
		if (chkTekiyo() != 0) {
			return 1;
		}
		wk_yy = Integer.parseInt(txt_denyy.getText());
		wk_mm = Integer.parseInt(txt_denmm.getText());
		wk_dd = Integer.parseInt(txt_dendd.getText());
		wk_ymd = ((wk_yy + 2000) * 10000) + (wk_mm * 100) + wk_dd;
		if (sav_nzeiymd == 0 | wk_ymd < sav_nzeiymd) {
			sav_zeirit = sav_tzeirit;
			sav_zeirit1 = sav_tzeirit1;
		} else {
			sav_zeirit = sav_nzeirit;
			sav_zeirit1 = sav_nzeirit1;
		}
		return 0;
	}

	//*****************************************************  明細関連チェック/セット Method  *************************************************************//
	//	********  明細チェック Method  **************************************************************************************************//
	private int checkGyo(int ix) {
		itemName = "enter";
		if (txt_shcode[ix].getText().length() != 0) {
			if (chkShcode(ix) != 0) {
				txt_shcode[ix].requestFocusInWindow();
				return 1;
			}
			if (chkSuryo(ix) != 0) {
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}
			if (chkTanka(ix) != 0) {
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}
			// Model/spec is checked only when it has been entered.
			if (txt_ktban[ix].getText().length() != 0) {
				if (chkKtban(ix) != 0) {
					return 1;
				}
			}
			if (chkBikou(ix) != 0) {
				return 1;
			}
		} else {
			// A line without a product code must have every other field blank.
			if (txt_suryo[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "数量が入力されています。");
				setRtnCode(itemCheck);
				txt_suryo[ix].requestFocusInWindow();
				return 1;
			}
			if (txt_tanka[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "単価が入力されています。");
				setRtnCode(itemCheck);
				txt_tanka[ix].requestFocusInWindow();
				return 1;
			}
			if (txt_ktban[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "型番・規格が入力されています。");
				setRtnCode(itemCheck);
				txt_ktban[ix].requestFocusInWindow();
				return 1;
			}
			if (txt_bikou[ix].getText().length() != 0) {
				itemCheck = new subroutine.ItemCheck(1, "備考が入力されています。");
				setRtnCode(itemCheck);
				txt_bikou[ix].requestFocusInWindow();
				return 1;
			}
		}
		return 0;
	}

	//	********  明細セット（前明細セット） Method  ***********************************************************************************//
	private int setGyo_1(int ix) {
		int gyo = Integer.parseInt(txt_gyo[ix].getText());
		int chkgyo = sav_chkgyo;
		int chklne = sav_chklne;
		// When focus moves to another line, the previously edited line is validated and stored
		// first. On failure the tracked line does not change.
		if (chkgyo != gyo) {
			if (checkGyo(chklne) != 0) {
				return 1;
			}
			setTable(chklne);
			sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
			sav_chklne = ix;
		}
		return 0;
	}

	//	********  明細セット（後明細セット） Method  ***********************************************************************************//
	private int setGyo_2(int ix) {
		// The current line becomes the tracked line before it is validated.
		sav_chkgyo = Integer.parseInt(txt_gyo[ix].getText());
		sav_chklne = ix;
		if (!txt_shcode[ix].getText().equals("")) {
			if (checkGyo(ix) != 0) {
				return 1;
			}
			setTable(ix);
		}
		// This returns 1 when the first stored line has no product code, so a slip with no details
		// fails.
		if (tb_shcode[0].length() == 0) {
			return 1;
		}
		return 0;
	}
}
