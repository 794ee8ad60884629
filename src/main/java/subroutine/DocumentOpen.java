/*
 * Opens or prints PDF reports stored on an SMB share by first copying each one to a local
 * temporary file. Both methods authenticate with the credentials in GyomCommon and check that the
 * remote file exists. Each file is then copied to a temp file marked for deletion when the JVM
 * exits. The local copy goes either to the desktop's default viewer or to PDFBox and a PrinterJob.
 */
package subroutine;

import java.awt.Desktop;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import jcifs.CIFSContext;
import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

public class DocumentOpen {

	/**
	 * 帳票の表示
	 */
	public void viewDocument(String smbUrl) {

		// Samba認証
		NtlmPasswordAuthenticator auth = new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);
		CIFSContext baseContext = SingletonContext.getInstance();
		CIFSContext context = baseContext.withCredentials(auth);

		Desktop desktop = Desktop.getDesktop();

		//SmbFileを一時ファイルにコピーしてから開く
		try (SmbFile smbFile = new SmbFile(smbUrl, context)) {

			if (smbFile.exists() == false) {

				String msg = "指定した帳票が存在しません。(" + smbUrl + ")";
				JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);

			} else {
				// ファイル名
				String fileName = smbFile.getName(); 
				String prefix = "smb_temp_";
				// The extension is kept so the desktop chooses the matching viewer; "a.b.pdf"
				// gives ".pdf", and a name without a dot falls back to ".pdf".
				String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : ".pdf";

				// 一時ファイル作成
				File tempFile = File.createTempFile(prefix, suffix);
				tempFile.deleteOnExit(); // 終了時に削除

				try (InputStream in = smbFile.getInputStream()) {

					Files.copy(in, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}

				//デスクトップ用のアプリで開く
				desktop.open(tempFile);
			}
		} catch (Exception e) {
			// Any failure, such as a copy error or no viewer for the type, is only logged, and the
			// caller gets no signal.
			e.printStackTrace();
		}
	}

	/**
	 * 帳票のPDF印刷
	 * @param　smbUrl  印刷するファイルのパス（複数）
	 */
	public boolean printDocument(ArrayList<String> smbUrl) {

		// Samba認証
		NtlmPasswordAuthenticator auth = 
			new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass);        
		CIFSContext baseContext = SingletonContext.getInstance();
        CIFSContext context = baseContext.withCredentials(auth);        		
		
		// プリンタ選択ダイアログ
		PrinterJob job = PrinterJob.getPrinterJob();
		// Cancelling the printer dialog returns false before any file on the share is touched.
		if (job.printDialog() == false) {			
			return false;
		}
		
		// The one job and the settings chosen once in the dialog are reused for every file,
		// printed in list order.
		for(int i=0; i<smbUrl.size(); i++) {			

			try (SmbFile smbFile = new SmbFile(smbUrl.get(i), context)) {

				if (smbFile.exists() == false) {

					String msg = "指定した帳票が存在しません。(" + smbUrl.get(i) +")";
					JOptionPane.showMessageDialog(null, msg, "確認", JOptionPane.ERROR_MESSAGE);
					// Returns at the first missing file, so earlier files in the list have already
					// printed and later ones are skipped.
					return false;

				} else {
					// ファイル名
					String fileName = smbFile.getName(); 
					String prefix = "smb_temp_";
					String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")) : ".pdf";

					// 一時ファイル作成
					File tempFile = File.createTempFile(prefix, suffix);
					tempFile.deleteOnExit(); // 終了時に削除

					try (InputStream in = smbFile.getInputStream()) {
						
						Files.copy(in, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}

					// プリント処理
					try (PDDocument doc = Loader.loadPDF(tempFile)) {
						// Each document gets its own Pageable on the shared job, and
						// try-with-resources closes it once its print call returns.
						job.setPageable(new PDFPageable(doc));
						job.print();
					}
				}
			} catch (Exception e) {
				// Other errors are logged and the loop moves on, so true is returned even when
				// some files did not print.
				e.printStackTrace();
			}
		}
		return true;
	}
}
