/*
 * Builds SMB URLs for PDF output files on a share and creates the dated folder first when it is
 * missing. Every overload authenticates with the credentials from GyomCommon and composes a
 * directory URL of the form "smb:" + folder + "/" + date + "-" + timing + "/". The last two
 * overloads add a place level to that URL. Each overload checks for that directory, creates it if
 * needed, then appends a file name. Only the directory is created here; the returned path names a
 * file for the caller to write, and folder errors are reported by dialog and stack trace while a
 * path is still returned.
 */
package subroutine;

import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class CreateRtn {
	
	/**
	 * Pads year, month and day to at least two digits, so 3 becomes "03" while 2024 stays "2024".
	 */
	private DecimalFormat fmt2 = new DecimalFormat("00");
	/**
	 * Supplies numToString, which formats the sequence number in the first overload's file names.
	 */
	private EdtItem edtRtn = new EdtItem();
	
	/**
     * PDFファイルパスの生成（フォルダが無ければ作成）
     * @param lnk_fold １階層フォルダ名
     * @param lnk_timing ２階層フォルダ名
     * @param lnk_file ファイル名
     * @param lnk_yy フォルダ名に使う年
     * @param lnk_mm フォルダ名に使う月
     * @param lnk_dd フォルダ名に使う日
     * @return　作成したファイルパス
     */
	public String createPdf(String lnk_fold, String lnk_timing, String lnk_file, int lnk_yy, int lnk_mm, int lnk_dd) {
				
		// Samba認証
		NtlmPasswordAuthenticator auth = 
			new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        // Each call layers a credentialed context over the process-wide singleton, so no login
        // state is kept in this object between calls.
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);        
		
		String fil_name;
		String file_name;				
		
		String chr_yy;
		String chr_mm;
		String chr_dd;
		String dir_name;
		
		//フォルダとファイル名の生成
		chr_yy = fmt2.format(lnk_yy);
		chr_mm = fmt2.format(lnk_mm);
		chr_dd = fmt2.format(lnk_dd);
		dir_name = "smb:" + lnk_fold + "/" + chr_yy + chr_mm + chr_dd + "-" + lnk_timing + "/";
		
		//フォルダの存在チェック
		//無ければ作成
		try (SmbFile  newDir = new SmbFile(dir_name, context)){

			// mkdir creates only the last level, so the folder above the dated one must already
			// exist on the share.
			if(newDir.exists() == false) {
				newDir.mkdir();
			}
		} catch (MalformedURLException e) {
			//MalformedURLException : フォルダパスが不正な場合
			String msg = "フォルダの作成に失敗しました。";
			// After this dialog the method carries on and still returns a path inside the folder
			// it could not create.
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (SmbException e) {
			//SmbException : SMBアクセスに失敗した場合
			String msg = "フォルダの作成に失敗しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}		
		
		//ファイル名を重複しないように3桁のインデックス番号をつけて生成		
		int idx;	
		int sw_loop;
		
		sw_loop = 0;
		file_name = "";
		idx = 0;
		// Tries numbers 1, 2, 3 and so on until a name is not found; if "-001" and "-002" exist,
		// the third pass yields name + "-003.pdf" and ends the loop.
		while(sw_loop == 0) {			
			idx ++;
			fil_name = "-" + edtRtn.numToString(idx, 3) + ".pdf"; 
			file_name = dir_name + lnk_file + fil_name;

			//ファイルの存在チェック
			try (SmbFile  newDir = new SmbFile(file_name, context)){

				if(newDir.exists() == true) {								
					sw_loop = 0;
				} else {
					sw_loop = 1;
				}
			} catch (MalformedURLException e) {
				//MalformedURLException : ファイルパスが不正な場合
				String msg = "フォルダの作成に失敗しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				
				// An error also ends the loop, so an unreachable share cannot keep it running, and
				// the current candidate is returned without a successful check.
				sw_loop = 1;				
			} catch (SmbException e) {
				//SmbException : SMBアクセスに失敗した場合
				String msg = "フォルダの作成に失敗しました。";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				
				sw_loop = 1;				
			}
		}
		// The returned URL names a file that was absent at the time of the check; nothing is
		// written here.
		return file_name;
	}
	
	/**
     * PDFファイルパスの生成（フォルダが無ければ作成）
     * @param lnk_fold １階層フォルダ名
     * @param lnk_timing ２階層フォルダ名
     * @param lnk_file ファイル名
     * @return　作成したファイルパス
     */
	public String createPdf(String lnk_fold, String lnk_timing, String lnk_file) {
				
		// Samba認証
		NtlmPasswordAuthenticator auth = 
			new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);        		
		
		String file_name;		
		
		String nowDate;
		String nowTime;
			
		String dir_name;
		
		//フォルダとファイル名の生成		
		Date date = new Date();
		// Date and time come from the same Date instance, so folder and file name agree even
		// across midnight.
		SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd");
		nowDate = fmt.format(date);
		
		fmt = new SimpleDateFormat("HHmm");
		// For example 14:05 gives "1405"; unlike the first overload, no existence check is made on
		// the resulting file name.
		nowTime = fmt.format(date);
		
		dir_name = "smb:" + lnk_fold + "/" + nowDate + "-" + lnk_timing + "/";
		
		//フォルダの存在チェック
		//無ければ作成
		try (SmbFile  newDir = new SmbFile(dir_name, context)){

			if(newDir.exists() == false) {
				newDir.mkdir();
			}
		} catch (MalformedURLException e) {
			//MalformedURLException : フォルダパスが不正な場合
			String msg = "フォルダの作成に失敗しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		} catch (SmbException e) {
			//SmbException : SMBアクセスに失敗した場合
			String msg = "フォルダの作成に失敗しました。";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}		
		

		file_name = "";		
		file_name = dir_name + lnk_file + "-" + nowTime + ".pdf";
		
		return file_name;
	}

	/**
     * PDFファイルパスの生成（フォルダが無ければ作成）
     * @param lnk_fold １階層フォルダ名
     * @param lnk_timing ２階層フォルダ名
     * @param lnk_place ３階層フォルダ名
     * @param lnk_file ファイル名
     * @param lnk_nowdate フォルダ名に使う日付
     * @param lnk_nowtime ファイル名に使う時刻
     * @return　作成したファイルパス
     */
	public String createPdf(String lnk_fold, String lnk_timing, String lnk_place, String lnk_file, String lnk_nowdate, String lnk_nowtime) {
				
		// Samba認証
		NtlmPasswordAuthenticator auth = 
			new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);        		
		
		String file_name;		
		String dir_name;
		
		//フォルダとファイル名の生成
		dir_name = "smb:" + lnk_fold + "/" + lnk_nowdate + "-" + lnk_timing + "/" + lnk_place + "/";
		
		//フォルダの存在チェック
		//無ければ作成
		try (SmbFile  newDir = new SmbFile(dir_name, context)){

			if(newDir.exists() == false) {
				// mkdirs creates the place folder and any missing dated parent in one call, which
				// plain mkdir would not.
				newDir.mkdirs();
			}
		} catch (MalformedURLException e) {
			//MalformedURLException : フォルダパスが不正な場合
			String msg = "フォルダの作成に失敗しました。1";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			
		} catch (SmbException e) {
			//SmbException : SMBアクセスに失敗した場合
			String msg = "フォルダの作成に失敗しました。2";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();			
		}

		file_name = "";
		// For example file "list" and time "0930" give ".../list-0930.pdf".
		file_name = dir_name + lnk_file + "-" + lnk_nowtime + ".pdf";
		
		return file_name;
	}
	
	/**
     * PDFファイルパスの生成（フォルダが無ければ作成）
     * @param lnk_fold １階層フォルダ名
     * @param lnk_timing ２階層フォルダ名
     * @param lnk_place ３階層フォルダ名
     * @param lnk_file ファイル名
     * @param lnk_user ファイル名に使うユーザ名
     * @param lnk_nowdate フォルダ名に使う日付
     * @param lnk_nowtime ファイル名に使う時刻
     * @return　作成したファイルパス
     */
	public String createPdf(String lnk_fold, String lnk_timing, String lnk_place, String lnk_file, String lnk_user, String lnk_nowdate, String lnk_nowtime) {
				
		// Samba認証
		NtlmPasswordAuthenticator auth = 
			new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
        CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);        		
		
		String file_name;		

		String dir_name;
				
		//フォルダとファイル名の生成		
		dir_name = "smb:" + lnk_fold + "/" + lnk_nowdate + "-" + lnk_timing + "/" + lnk_place + "/";
		
		//フォルダの存在チェック
		//無ければ作成
		try (SmbFile  newDir = new SmbFile(dir_name, context)){

			if(newDir.exists() == false) {				
				// mkdirs is needed here too because both the dated and the place level may be new.
				newDir.mkdirs();
			}
		} catch (MalformedURLException e) {
			//MalformedURLException : フォルダパスが不正な場合
			String msg = "フォルダの作成に失敗しました。3";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			
		} catch (SmbException e) {
			//SmbException : SMBアクセスに失敗した場合
			String msg = "フォルダの作成に失敗しました。3";
			JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

		file_name = "";
		// For example file "list", user "abc" and time "0930" give ".../list-abc-0930.pdf", so two
		// users printing in the same minute get different names.
		file_name = dir_name + lnk_file + "-" + lnk_user + "-" + lnk_nowtime + ".pdf";
				
		return file_name;
	}
}
