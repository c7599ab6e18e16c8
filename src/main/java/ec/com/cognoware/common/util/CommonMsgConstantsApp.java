/*
 * Holds a missing-message key and the Spanish fallback text that CommonUtilsApi returns when no
 * entry exists for an exception class.
 */
package ec.com.cognoware.common.util;

/**
 * CommonMsgConstantsApp.
 */
public final class CommonMsgConstantsApp {

	private CommonMsgConstantsApp() {
		throw new IllegalStateException("Utility class");
	}

	public static final String MSG_MESSAGE_NOT_FOUND = "MSG_MESSAGE_NOT_FOUND";
	public static final String MESSAGE_NOT_FOUND = "Mensaje de error no encontrado, intente nuevamente o reporte el problema";
}
