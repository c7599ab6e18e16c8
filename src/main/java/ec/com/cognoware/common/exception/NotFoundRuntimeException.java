/*
 * Unchecked counterpart of the checked not-found exception, carrying an optional GenericResponse
 * for the handler. Constructors given a response take its message and log nothing. Those given
 * only text or an exception leave the response null and log a warning.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotFoundRuntimeException extends RuntimeException {
    private static final Logger LOG = LoggerFactory.getLogger(NotFoundRuntimeException.class);

    @Getter
    private final GenericResponse<Object> response;

    /**
     * A null response throws NullPointerException here, since getMessage() is called before the
     * field is set.
     */
    public NotFoundRuntimeException(GenericResponse<Object> response) {
        super(response.getMessage());
        this.response = response;
    }

    public NotFoundRuntimeException(GenericResponse<Object> response, Throwable cause) {
        super(response.getMessage(), cause);
        this.response = response;
    }

    public NotFoundRuntimeException(GenericResponse<Object> response, String errorCause) {
        // Wrapping errorCause in a plain Throwable keeps the detail text apart from the response
        // message while exposing it through getCause().
        super(response.getMessage(), new Throwable (errorCause));
        this.response = response;
    }

    public NotFoundRuntimeException(String message) {
        super(message);
        this.response = null;
        LOG.warn("Error controller by service {} ", SanitizeUtils.sanitizeForInputText(message));
    }

    public NotFoundRuntimeException(Exception ex) {
        super(ex);
        this.response = null;
        LOG.warn("Error controller by NotFoundRuntimeException {0}", ex);
    }

    public NotFoundRuntimeException(String message, Throwable ex) {
        super(message, ex);
        this.response = null;
        // The message argument is not logged here; only the cause and its stack trace are.
        LOG.warn("Error controller by NotFoundRuntimeException {0}", ex);
    }

    public NotFoundRuntimeException(String message, String errorCause) {
        super(message, new Throwable (errorCause));
        this.response = null;
        LOG.warn("Error controller by NotFoundRuntimeException {} {}", SanitizeUtils.sanitizeForInputText(message),
                SanitizeUtils.sanitizeForInputText(errorCause));
    }
}
