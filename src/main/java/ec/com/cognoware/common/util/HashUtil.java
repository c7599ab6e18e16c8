/*
 * Tells whether the SHA-256 digest of a text's UTF-8 bytes, written as hex, equals a given hash
 * regardless of letter case.
 */
package ec.com.cognoware.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * HashUtil.
 */
public final class HashUtil {

	/**
	 * Throwing here stops instances even when the constructor is reached by reflection.
	 */
	private HashUtil() {
		throw new IllegalStateException("Utility class");
	}

	public static boolean validateSHA256(String text, String hash) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			// HexFormat.of() writes lowercase and equalsIgnoreCase also accepts uppercase; a null
			// hash gives false, a null text throws NullPointerException.
			return HexFormat.of().formatHex(digest).equalsIgnoreCase(hash);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("SHA-256 no disponible", e);
		}
	}
}
