package ec.com.cognoware.common.util;

/**
 * CommonParametersApp: estados de resultado propios del servicio.
 */
public enum CommonParametersApp {

	/**
	 * The numeric values are the status codes sent in responses, and tests assert them.
	 * Renumbering changes the API.
	 */
	SUCCESSFUL(1, "Proceso realizado con éxito"),
	PROCESS_NOT_COMPLETED(2, "El proceso no se completó"),
	EMPTY_RECORD(3, "No se encontraron registros"),
	SERVER_ERROR(4, "Error interno del servidor");

	private final int value;
	private final String reasonPhrase;

	CommonParametersApp(int value, String reasonPhrase) {
		this.value = value;
		this.reasonPhrase = reasonPhrase;
	}

	public int value() {
		return this.value;
	}

	public String getReasonPhrase() {
		return this.reasonPhrase;
	}

	/**
	 * Resuelve el estado por su código.
	 *
	 * @return el estado, o null si el código no existe
	 */
	public static CommonParametersApp resolve(int statusCode) {
		// A linear scan over four constants; an unknown code gives null, so callers must check for
		// it.
		for (CommonParametersApp status : values()) {
			if (status.value == statusCode) {
				return status;
			}
		}
		return null;
	}
}
