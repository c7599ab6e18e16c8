/*
 * Message keys for validation-error titles and a generic forbidden error; each constant's value
 * equals its own name.
 */
package ec.com.cognoware.common.util;

/**
 * CommonVALMsgConstants.
 */
public final class CommonVALMsgConstants {

	private CommonVALMsgConstants() {
		throw new IllegalStateException("Utility class");
	}

	public static final String VALIDATION_ERRORS_TITLE = "VALIDATION_ERRORS_TITLE";
	public static final String VALIDATION_CONSTRAINT_ERRORS_TITLE = "VALIDATION_CONSTRAINT_ERRORS_TITLE";
	public static final String GENERIC_FORBIDDEN_ERROR = "GENERIC_FORBIDDEN_ERROR";
}
