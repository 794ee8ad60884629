/*
 * Sends one e-mail per sendData call through an authenticated SMTP server with STARTTLS. The
 * sender's server, login and signature details are fixed in the constructor, and each call
 * supplies the recipient, subject, text and an optional PDF. The plain-text body is built from the
 * recipient's name, an honorific, the message and an indented signature. A PDF is read from a
 * samba share with the credentials readIni stored in GyomCommon. The result is 0 on success and 1
 * on failure; mail errors also show a dialog.
 */
package subroutine;

import java.io.InputStream;
import java.util.Date;

import jcifs.context.SingletonContext;
import jcifs.smb.NtlmPasswordAuthenticator;
import jcifs.smb.SmbFile;

/**
 * The recipient fields hold the values of the latest sendData call only; the sender fields stay as
 * the constructor set them.
 */
public class SendMessage {

	private String smtpaddr  = null; //送信元アドレス
	private String smtphost = null; //送信元ホスト名
	private String smtpport = null; //送信元ホストポート
	private String smtpuser = null; //送信元ユーザー名
	private String smtppass = null; //送信元パスワード

	private String fromname = null; //送信元名前
	private String frompost = null; //送信元住所
	private String fromaddr1 = null; //送信元住所
	private String fromaddr2 = null; //送信元住所
	private String fromtel   = null; //送信元電話
	private String fromfax   = null; //送信元FAX
	private String frommail   = null; //送信元MAIL

	private String toaddr  = null; //送信先アドレス
	private String toname  = null; //送信先名前
	private String tokeisyo  = null; //送信先敬称
	private String tomail  = null; //送信先担当者名
	private String totitle = null; //送信先件名
	private String tomsg   = null; //送信先本文
	private String topdf   = null; //送信先PDFファイル

	/**
	 * コンストラクタ
	 */
	public SendMessage (String pstrSmtpAddr, String pstrSmtpHost, String pstrSmtpPort, String pstrSmtpUser, String pstrSmtpPass,
				String pstrName, String pstrPost, String pstrAddr1, String pstrAddr2, String pstrTel, String pstrFax, String pstrMail ) {

		this.smtpaddr  = pstrSmtpAddr;
		this.smtphost = pstrSmtpHost;
		this.smtpport = pstrSmtpPort;
		this.smtpuser = pstrSmtpUser;
		this.smtppass = pstrSmtpPass;

		this.fromname = pstrName;
		this.frompost = pstrPost;
		this.fromaddr1 = pstrAddr1;
		this.fromaddr2 = pstrAddr2;
		this.fromtel = pstrTel;
		this.fromfax = pstrFax;
		this.frommail = pstrMail;

	}

	/**
	 * メール送信
	 */
	public int sendData(String pstrToAddr, String pstrToName, String pstrToKeisyo, String pstrToMail
					, String pstrTitle, String pstrMsg, String pstrPdf, String pstrAttached) {
		this.toaddr  = pstrToAddr;
		this.toname  = pstrToName;
		this.tokeisyo  = pstrToKeisyo;
		this.tomail  = pstrToMail;
		this.totitle = pstrTitle;
		this.tomsg   = pstrMsg;
		this.topdf   = pstrPdf;

		// Every send waits two seconds first. An interrupt ends the wait early without any notice.
		sleep(2000);

		try {
			// SMTPサーバーへの接続情報を設定する
			java.util.Properties props = new java.util.Properties();
			props.put("mail.transport.protocol", "smtp");
			// STARTTLS and authentication are always requested; the Authenticator supplies the
			// same user and password that connect passes below.
			props.put("mail.smtp.starttls.enable", "true");
			props.put("mail.smtp.host", this.smtphost);            //smtpサーバ名
			props.put("mail.smtp.port", this.smtpport);                //smtpポート
			props.put("mail.smtp.auth", "true");      //smtpauth 使う


			// セッションを生成するための、認証クラスを設定する
			javax.mail.Session mailSession = javax.mail.Session.getInstance(props,
					new javax.mail.Authenticator() {
						protected javax.mail.PasswordAuthentication getPasswordAuthentication() {
							return new javax.mail.PasswordAuthentication(
									SendMessage.this.smtpuser, SendMessage.this.smtppass);
						}
					}
			);

			// メール送信の準備をする
			javax.mail.internet.MimeMessage mimeMessage = new javax.mail.internet.MimeMessage(mailSession);
			// Fromを設定
			javax.mail.Address fromAddress = new javax.mail.internet.InternetAddress(smtpaddr,fromname,"iso-2022-jp");
			// The sender's display name is encoded as iso-2022-jp, as are the subject and the body
			// text.
			mimeMessage.setFrom(fromAddress);
			// Toを設定
			mimeMessage.setRecipient(javax.mail.Message.RecipientType.TO, new javax.mail.internet.InternetAddress(this.toaddr));
			// 送信日時を指定
			mimeMessage.setSentDate(new Date());
			// 件名を設定
			mimeMessage.setSubject(this.totitle,"iso-2022-jp");
			// 本文を設定
			javax.mail.internet.MimeBodyPart mbp1 = new javax.mail.internet.MimeBodyPart(); //  インスタンス化
			// A non-empty tomail adds a full-width space, the contact name and a fixed honorific,
			// and tokeisyo is then ignored. Otherwise tokeisyo follows the name directly, or a
			// default honorific when tokeisyo is empty.
			String msgText = "";
			msgText += toname;
			if (tomail.length() != 0){
				msgText += "　"+tomail+"様"; //担当者があるとき
			} else {
				if(tokeisyo.length() != 0){
					msgText += tokeisyo;
				} else {
					msgText += "殿";
				}
			}
			msgText += "\n";
			msgText += this.tomsg;
			msgText += "\n";
			// Signature lines are indented by fifteen spaces, and the second address line is left
			// out when fromaddr2 is empty.
			msgText += "               "+frompost+"\n";
			msgText += "               "+fromaddr1+"\n";
			if(!fromaddr2.equals("")){
				msgText += "               "+fromaddr2+"\n";
			}
			msgText += "               "+fromname+"\n";
			msgText += "               TEL:"+fromtel+" FAX:"+fromfax+"\n";
			msgText += "               Email: "+frommail;
			mbp1.setText(msgText,"iso-2022-jp"); //  メッセージ本文セット
			// PDFファイルを添付
			javax.mail.Multipart mp = new javax.mail.internet.MimeMultipart(); // Multipartオブジェクトにパートを格納して一つのメッセージにする
			// With an empty topdf only the body is sent; otherwise the body part comes first and
			// the PDF part second.
			if(!topdf.equals("")){
				javax.mail.internet.MimeBodyPart mbp2 = new javax.mail.internet.MimeBodyPart(); //  インスタンス化
				// 日本語ファイル対応 : サーバヘの特殊文字対応
				String encodedFileName = javax.mail.internet.MimeUtility.encodeText(pstrAttached, "UTF-8", "B");
				// The PDF is an smb: URL on the samba share, read as the user gyoumu.ini names.
				try (SmbFile file = new SmbFile(topdf, SingletonContext.getInstance().withCredentials(
						new NtlmPasswordAuthenticator("", GyomCommon.samba_user, GyomCommon.samba_pass)));
						InputStream in = file.getInputStream()) {
					// ByteArrayDataSource reads the whole file into memory here, so the SMB stream
					// can close at the end of this block before the message is sent.
					mbp2.setDataHandler(new javax.activation.DataHandler(
							new javax.mail.util.ByteArrayDataSource(in, "application/pdf"))); //  添付ファイル指定
				}
				mbp2.setFileName(encodedFileName); //  日本語ファイル対応
				// 3. Multipart作成
				mp.addBodyPart(mbp1); //  Multipartに本文(MimeBodyPart)を加える
				mp.addBodyPart(mbp2);  //  Multipartに添付ファイル(MimeBodyPart)を加える
			}else{
				mp = new javax.mail.internet.MimeMultipart(); //  Multipart作成
				mp.addBodyPart(mbp1); //  Multipartに本文(MimeBodyPart)を加える
			}

			// 4. メッセージにContent(Multipart)を設定
			mimeMessage.setContent(mp);
			// 5. メール送信
			mimeMessage.setSentDate(new Date()); //  メッセージへのdate設定
			// connect without a port falls back to mail.smtp.port. The message goes only to
			// toaddr, and the transport is closed even when sending fails.
			javax.mail.Transport tp = mailSession.getTransport("smtp");
			try {
				tp.connect(smtphost, smtpuser, smtppass);
				tp.sendMessage(mimeMessage, new javax.mail.Address[] {new javax.mail.internet.InternetAddress(toaddr)});
			} finally {
				tp.close();
			}

		} catch(javax.mail.MessagingException e) {
			// Any MessagingException, including a malformed address, shows a dialog naming the
			// recipient and returns 1.
			e.printStackTrace();
			String wk_msg = "";
			wk_msg += "メールの送信処理でエラーが発生しました。\n";
			wk_msg += "通信機器等を確認後、再実行してください。\n";
			wk_msg += "送信先："+toname;
			javax.swing.JOptionPane.showMessageDialog(null,wk_msg,"確認",javax.swing.JOptionPane.ERROR_MESSAGE);
			return 1;	
		}catch(Exception e) {
			// Other failures, such as a failed SMB read, return 1 with only a stack trace and no
			// dialog.
			e.printStackTrace();
			return 1;
		}
		return 0;
	}

	/**
	 * Waits on this object's monitor, which is held for the call. A notify on the same object
	 * would also end the pause early.
	 */
	public synchronized void sleep(long msec) {
		try { wait(msec); } catch (InterruptedException e) {}
	}

}
