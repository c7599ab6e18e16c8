/*
 * String helpers that turn blank input into null, test for blank strings, and replace tab and
 * line-break characters with underscores.
 */
package ec.com.cognoware.common.util;

/**
 * SanitizeUtils.
 *
 */
public class SanitizeUtils {

	private SanitizeUtils() {
	}

	public static String sanitizeField(String input) {
		if (input == null || input.isBlank()) {
			return null;
		}
		return input.strip();
	}

	public static boolean isNullOrEmpty(String field) {
		return field == null || field.trim().isEmpty();
	}

	/**
	 * Null or empty input gives an empty string, never null; "a\nb" becomes "a_b".
	 */
	public static String sanitizeForInputText(String message) {
		if (message == null || message.isEmpty()) {
			return "";
		}
		return message.replaceAll(CommonConstantsApp.REGEX_FORBIDDEN_CHARACTERS, "_");
	}
}
