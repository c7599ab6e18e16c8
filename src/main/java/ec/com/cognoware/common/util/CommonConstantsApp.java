/*
 * Shared constants: a control-character regex, two date-time formatters and length limits for
 * client IP and user-agent text.
 */
package ec.com.cognoware.common.util;

import java.time.format.DateTimeFormatter;

/**
 * CommonConstantsApp.
 */
public final class CommonConstantsApp {

	private CommonConstantsApp() {
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Matches newline, carriage return or tab; SanitizeUtils replaces each match with an
	 * underscore.
	 */
	public static final String REGEX_FORBIDDEN_CHARACTERS = "[\\n\\r\\t]";

	/**
	 * DATE_FORMATTER_HUMAN.
	 */
	public static final DateTimeFormatter DATE_FORMATTER_HUMAN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS Z");

	/**
	 * HEALTH_FORMATTER_HUMAN.
	 */
	public static final DateTimeFormatter HEALTH_FORMATTER_HUMAN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");

	/**
	 * 39 fits the longest IPv6 text form: eight groups of four hex digits plus seven colons.
	 */
	public static final int MAX_IP_LENGTH = 39; // Incluye IPv6
	public static final int MAX_USER_AGENT_LENGTH = 256;
}
