/*
 * Encrypts and decrypts UTF-8 text with AES, carrying the ciphertext as Base64. Both directions
 * build a fresh cipher from the same key derivation, so doDecrypt reverses doEncrypt only while
 * GyomCommon.key stays unchanged.
 */
package subroutine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 暗号化クラス
 * 機能説明：GyomCommon.key から作る AES 鍵で暗号化し、Base64 文字列で返す。
 * 結果は SQL 文・gyoumu.ini にそのまま書ける（' \ 改行を含まない）。
 */
public class DoCrypto {

	private static Cipher getCipher(int mode) throws Exception {
		byte[] key = MessageDigest.getInstance("SHA-256").digest(GyomCommon.key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Only the first 16 of the 32 SHA-256 digest bytes are used, giving a 128-bit AES key.
		cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
		return cipher;
	}

	public static String doEncrypt(String text) {
		try {
			return Base64.getEncoder().encodeToString(
					getCipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			// Any failure, including null text, is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static String doDecrypt(String text) {
		try {
			return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Null, malformed Base64 or bad padding ends here as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
