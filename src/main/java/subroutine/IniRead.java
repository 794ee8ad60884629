/*
 * Loads the application settings from gyoumu.ini in a given folder into static fields of
 * GyomCommon, and writes those fields back to the same file. readIni parses key=value lines,
 * decrypts the two password values through DoCrypto, and substitutes defaults for any key that is
 * missing, empty or unreadable. createIni writes every field under the same key names and encrypts
 * the passwords again. GyomCommon is the only shared state: code that reads those fields, such as
 * SendMessage with the samba user and password, sees file values only after readIni has run, and
 * createIni saves whatever the fields hold when it is called.
 */
package subroutine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

 // *********************************************************************
// IniRead.java - gyoumu.iniの読み込み・作成
// *********************************************************************

public class IniRead {
	/**
	 * Works in two passes: it first collects raw strings from the file into locals, then copies
	 * them into GyomCommon, choosing a default for each empty one and decrypting the passwords.
	 */
	public static int readIni( String userPath ) {

		// 1. フォルダ指定
		String pathName = userPath;
		// Only the ini file path has backslashes turned into slashes; the default folders below
		// are built from pathName exactly as passed in.
		String sv_ini;
		
		// 2. このフォルダから作成
		sv_ini = pathName.replace('\\','/') + "/gyoumu.ini";

		// An empty string stands for "not given"; each value still empty after reading is replaced
		// by its default in the block that fills GyomCommon.
		String strLOOK = "";

		String strWSNO = "";
		String strSOKO = "";
		String strSOKOIMAGE = "";
		String strSMBUSER = "";
		String strSMBPASS = "";

		String strHOST = "";
		String strUSER = "";
		String strPASS = "";
		String strPGDUMP = "";
		String strPGRESTORE = "";
		String strDBSAVE = "";

		String strPDFPATH1 ="";
		String strPDFPATH2 ="";
		String strPDFPATH3 ="";
		String strPDFPATH4 ="";
		String strPDFPATH5 ="";

		String strIMAGEU1 ="";
		String strIMAGEU2 ="";
		String strIMAGES1 ="";

		try
		{
			// 3. gyoumu.iniを読み込む
			FileInputStream fr = new FileInputStream(sv_ini);
			// Read as UTF-8, the same encoding createIni writes.
			InputStreamReader in = new InputStreamReader(fr, "UTF-8"); // UTF-8
			BufferedReader br = new BufferedReader(in);
			String str;
			while ( ( str = br.readLine() ) != null )
			{
				// The line is split at the first '=' only, so "PASS=ab=c" yields key "PASS" and
				// value "ab=c". Lines with no '=', such as the section headers createIni writes,
				// are skipped.
				int p = str.indexOf( "=" , 0 );
				if ( p == -1 )
				{ continue; }
				// Key and value are not trimmed, so "LOOK = 1" gives the key "LOOK ", which
				// matches nothing and is ignored like any unknown key.
				String item = str.substring( 0 , p );
				String value = str.substring( p + 1 );

				// Every value, passwords included, has its backslashes turned into slashes before
				// it is kept, so "C:\data\pdf" becomes "C:/data/pdf". A key that occurs twice
				// keeps its last value.
				if (item.equals("LOOK")) strLOOK = value.replace('\\','/');

				if (item.equals("WSNO")) strWSNO = value.replace('\\','/');
				if (item.equals("SOKO")) strSOKO = value.replace('\\','/');
				if (item.equals("SOKOIMAGE")) strSOKOIMAGE = value.replace('\\','/');
				if (item.equals("SMBUSER")) strSMBUSER = value.replace('\\','/');
				if (item.equals("SMBPASS")) strSMBPASS = value.replace('\\','/');

				if (item.equals("HOST")) strHOST = value.replace('\\','/');
				if (item.equals("USER")) strUSER = value.replace('\\','/');
				if (item.equals("PASS")) strPASS = value.replace('\\','/');
				if (item.equals("PGDUMP")) strPGDUMP = value.replace('\\','/');
				if (item.equals("PGRESTORE")) strPGRESTORE = value.replace('\\','/');
				if (item.equals("DBSAVE")) strDBSAVE = value.replace('\\','/');

				if (item.equals("PDFPATH1")) strPDFPATH1 = value.replace('\\','/');
				if (item.equals("PDFPATH2")) strPDFPATH2 = value.replace('\\','/');
				if (item.equals("PDFPATH3")) strPDFPATH3 = value.replace('\\','/');
				if (item.equals("PDFPATH4")) strPDFPATH4 = value.replace('\\','/');
				if (item.equals("PDFPATH5")) strPDFPATH5 = value.replace('\\','/');

				if (item.equals("IMAGEU1")) strIMAGEU1 = value.replace('\\','/');
				if (item.equals("IMAGEU2")) strIMAGEU2 = value.replace('\\','/');
				if (item.equals("IMAGES1")) strIMAGES1 = value.replace('\\','/');

			}
			br.close();

		}
		catch (IOException e)
		{
			// Reached when the file cannot be opened or a read fails part way. All twenty values
			// are reset here, so anything already read is discarded.
			strLOOK = "0";

			strWSNO = "001";
			strSOKO = "10";
			strSOKOIMAGE = pathName + "/image/imagesoko";
			strSMBUSER = "";
			strSMBPASS = "";

			strHOST = "localhost";
			// USER and PASS stay empty here; the fallback block below then turns them into "user"
			// and "pass".
			strUSER = "";
			strPASS = "";
			strPGDUMP = "";
			strPGRESTORE = "";
			strDBSAVE = "";

			strPDFPATH1 = pathName + "/datafolder/pdf1";
			strPDFPATH2 = pathName + "/datafolder/pdf2";
			strPDFPATH3 = pathName + "/datafolder/pdf3";
			strPDFPATH4 = pathName + "/datafolder/pdf4";
			strPDFPATH5 = pathName + "/datafolder/pdf5";

			strIMAGEU1 = pathName + "/image/imageu1";
			strIMAGEU2 = pathName + "/image/imageu2";
			strIMAGES1 = pathName + "/image/images1";
		}
		catch (Exception e)
		{
			// Any other exception keeps the values read so far, and the fallback block fills the
			// rest.
			e.printStackTrace();
		}

		if( strLOOK.equals("") ){
			GyomCommon.look_feel = "0";
		}else{
			GyomCommon.look_feel = strLOOK;
		}
		if( strWSNO.equals("") ){
			GyomCommon.wsno_name = "001";
		}else{
			GyomCommon.wsno_name = strWSNO;
		}
		if( strSOKO.equals("") ){
			GyomCommon.soko_name = "10";
		}else{
			GyomCommon.soko_name = strSOKO;
		}
		if( strSOKOIMAGE.equals("") ){
			GyomCommon.soko_image = pathName + "/image/imagesoko";
		}else{
			GyomCommon.soko_image = strSOKOIMAGE;
		}
		if( strSMBUSER.equals("") ){
			GyomCommon.samba_user = "";
		}else{
			GyomCommon.samba_user = strSMBUSER;
		}
		if( strSMBPASS.equals("") ){
			GyomCommon.samba_pass = "";
		}else{
			// The samba password goes through DoCrypto only when it is non-empty; an empty value
			// stays empty.
			GyomCommon.samba_pass = DoCrypto.doDecrypt( strSMBPASS );
		}
		if( strHOST.equals("") ){
			GyomCommon.host_name = "localhost";
		}else{
			GyomCommon.host_name = strHOST;
		}
		if( strUSER.equals("") ){
			GyomCommon.user_name = "user";
		}else{
			GyomCommon.user_name = strUSER;
		}
		// Unlike the samba password, an empty database password becomes the fixed default "pass",
		// which is stored as is without decryption.
		if( strPASS.equals("") ){
			GyomCommon.pass_name = "pass";
		}else{
			GyomCommon.pass_name = DoCrypto.doDecrypt( strPASS );
		}
		if( strPGDUMP.equals("") ){
			GyomCommon.dump_name = "";
		}else{
			GyomCommon.dump_name = strPGDUMP;
		}
		if( strPGRESTORE.equals("") ){
			GyomCommon.restore_name = "";
		}else{
			GyomCommon.restore_name = strPGRESTORE;
		}
		if( strDBSAVE.equals("") ){
			GyomCommon.save_name = "";
		}else{
			GyomCommon.save_name = strDBSAVE;
		}

		// Example: with userPath "/app" and no PDFPATH1 line, pdf1_name becomes
		// "/app/datafolder/pdf1". The other PDF and image paths follow the same pattern.
		if( strPDFPATH1.equals("") ){
			GyomCommon.pdf1_name = pathName + "/datafolder/pdf1";
		}else{
			GyomCommon.pdf1_name = strPDFPATH1;
		}
		if( strPDFPATH2.equals("") ){
			GyomCommon.pdf2_name = pathName + "/datafolder/pdf2";
		}else{
			GyomCommon.pdf2_name = strPDFPATH2;
		}
		if( strPDFPATH3.equals("") ){
			GyomCommon.pdf3_name = pathName + "/datafolder/pdf3";
		}else{
			GyomCommon.pdf3_name = strPDFPATH3;
		}
		if( strPDFPATH4.equals("") ){
			GyomCommon.pdf4_name = pathName + "/datafolder/pdf4";
		}else{
			GyomCommon.pdf4_name = strPDFPATH4;
		}
		if( strPDFPATH5.equals("") ){
			GyomCommon.pdf5_name = pathName + "/datafolder/pdf5";
		}else{
			GyomCommon.pdf5_name = strPDFPATH5;
		}
		if( strIMAGEU1.equals("") ){
			GyomCommon.image_logu1 = pathName + "/image/imageu1";
		}else{
			GyomCommon.image_logu1 = strIMAGEU1;
		}
		if( strIMAGEU2.equals("") ){
			GyomCommon.image_logu2 = pathName + "/image/imageu2";
		}else{
			GyomCommon.image_logu2 = strIMAGEU2;
		}
		if( strIMAGES1.equals("") ){
			GyomCommon.image_logs1 = pathName + "/image/images1";
		}else{
			GyomCommon.image_logs1 = strIMAGES1;
		}

		// 終了
		GyomCommon.wsno_msg = "";
		// Every path reaches this point, since all exceptions are caught above, so the result is
		// always 0 and says nothing about whether the file was found.
		return 0;
	}

	 // *********************************************************************
	// IniRead.java - gyoumu.iniの作成
	// *********************************************************************

	public static void createIni( String userPath ) {
		// Rewrites gyoumu.ini from the current GyomCommon values, replacing any existing file. Key
		// names must match those readIni looks for, or the value is lost on the next load. Errors
		// are only printed.
		String pathName = userPath;
		// Built the same way as in readIni, so both methods use the same file for a given
		// userPath.
		String file_name = pathName.replace('\\','/') + "/gyoumu.ini";
		// wk_line1 holds a section header and wk_line2 one key=value line; both are reused for
		// every section.
		String wk_line1 = "";
		String wk_line2 = "";

		try{
			// 上書きでファイルを作る
			// ファイル作成へ
			FileOutputStream    fos = new FileOutputStream(file_name);
			// 書き込み用文字コード変換
			OutputStreamWriter  osw = new OutputStreamWriter(fos, "UTF-8");
			// 書き込み作業
			PrintWriter pw = new PrintWriter(osw);

			// Header lines carry no '=', so readIni skips them. They only label the sections.
			wk_line1 = "［ルック＆フィール］\n";
			// Values are written as GyomCommon holds them. After readIni they carry slashes
			// instead of backslashes, so a save followed by a reload keeps paths in that form.
			wk_line2 = "LOOK=" + GyomCommon.look_feel + "\n";
			pw.write(wk_line1 + wk_line2);
			// Each write is flushed at once, so lines written before a later failure are already
			// in the file.
			pw.flush();

			wk_line1 = "［端末番号］\n";
			wk_line2 = "WSNO=" + GyomCommon.wsno_name + "\n";
			pw.write(wk_line1 + wk_line2);
			pw.flush();

			wk_line1 = "［出荷倉庫］\n";
			wk_line2 = "SOKO=" + GyomCommon.soko_name + "\n";
			pw.write(wk_line1 + wk_line2);
			pw.flush();
			wk_line2 = "SOKOIMAGE=" + GyomCommon.soko_image + "\n";
			pw.write(wk_line2);
			pw.flush();

			wk_line1 = "［サンバ］\n";
			wk_line2 = "SMBUSER=" + GyomCommon.samba_user + "\n";
			pw.write(wk_line1 + wk_line2);
			pw.flush();
			// Passwords go through DoCrypto.doEncrypt, the counterpart of doDecrypt in readIni.
			// All other values are written as they are.
			String smb_pass = DoCrypto.doEncrypt( GyomCommon.samba_pass );
			wk_line2 = "SMBPASS=" + smb_pass + "\n";
			pw.write(wk_line2);
			pw.flush();

			wk_line1 = "［データベース］\n";
			wk_line2 = "HOST=" + GyomCommon.host_name + "\n";
			pw.write(wk_line1 + wk_line2);
			pw.flush();
			wk_line2 = "USER=" + GyomCommon.user_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			// If pass_name still holds the default "pass", the file gets the doEncrypt output for
			// that default rather than an empty PASS value.
			String pass_name = DoCrypto.doEncrypt( GyomCommon.pass_name );
			wk_line2 = "PASS=" + pass_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "PGDUMP=" + GyomCommon.dump_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "PGRESTORE=" + GyomCommon.restore_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "DBSAVE=" + GyomCommon.save_name + "\n";
			pw.write(wk_line2);
			pw.flush();

			wk_line1 = "［ＰＤＦファイル］\n";
			wk_line2 = "PDFPATH1=" + GyomCommon.pdf1_name + "\n";
			pw.write(wk_line1 + wk_line2);
			pw.flush();
			wk_line2 = "PDFPATH2=" + GyomCommon.pdf2_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "PDFPATH3=" + GyomCommon.pdf3_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "PDFPATH4=" + GyomCommon.pdf4_name + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "PDFPATH5=" + GyomCommon.pdf5_name + "\n";
			pw.write(wk_line2);
			pw.flush();

			wk_line1 = "［ログファイル］\n";
			wk_line2 = "IMAGEU1=" + GyomCommon.image_logu1 + "\n";
			pw.write(wk_line1 + wk_line2);
			pw.flush();
			wk_line2 = "IMAGEU2=" + GyomCommon.image_logu2 + "\n";
			pw.write(wk_line2);
			pw.flush();
			wk_line2 = "IMAGES1=" + GyomCommon.image_logs1 + "\n";
			pw.write(wk_line2);
			pw.flush();
			pw.close();
			osw.close();
			fos.close();
		}
		catch (IOException e)
		{
			// The file was truncated when it was opened, so a failure here leaves only the lines
			// flushed so far.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
