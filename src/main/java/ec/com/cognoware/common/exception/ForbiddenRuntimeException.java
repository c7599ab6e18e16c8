/*
 * Unchecked exception for denied access, which ApiExceptionHandler answers with 403. Constructors
 * that take a GenericResponse use its message, keep it for the handler to copy and log nothing.
 * The others store a null response, which leaves the handler to derive messages from the exception
 * itself, and they log a warning with caller-supplied text passed through SanitizeUtils.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter
public class ForbiddenRuntimeException extends RuntimeException {

	private static final Logger LOG = LoggerFactory.getLogger(ForbiddenRuntimeException.class);

	private final GenericResponse<Object> response;

	public ForbiddenRuntimeException(GenericResponse<Object> response){
		// The response must not be null, because its message is read before the field is assigned.
		super(response.getMessage());
		this.response = response;
	}

	public ForbiddenRuntimeException(GenericResponse<Object> response, Throwable cause){
		super(response.getMessage(), cause);
		this.response = response;
	}

	public ForbiddenRuntimeException(GenericResponse<Object> response, String errorCause) {
		// A string cause is wrapped in a plain Throwable so it becomes the exception's cause,
		// where getTechnicalMessage can find it.
		super(response.getMessage(), new Throwable(errorCause));
		this.response = response;
	}

	public ForbiddenRuntimeException(String message) {
		super(message);
		this.response = null;
		LOG.warn("Acceso denegado: {}",SanitizeUtils.sanitizeForInputText(message));
	}

	public ForbiddenRuntimeException(Exception ex) {
		super(ex);
		this.response = null;
		LOG.warn("Acceso denegado: {0}",ex);
	}

	public ForbiddenRuntimeException(String message, Throwable ex) {
		super(message,ex);
		this.response = null;
		LOG.warn("Acceso denegado: {0}",ex);
	}

	public ForbiddenRuntimeException(String message, String errorCause) {
		super(message, new Throwable(errorCause));
		this.response = null;
		LOG.warn("Acceso denegado: {} {}", SanitizeUtils.sanitizeForInputText(message),SanitizeUtils.sanitizeForInputText(errorCause));
	}
}
