/*
 * Unchecked exception carrying an optional GenericResponse. Response-based constructors derive the
 * message from the response and do no logging, so the code that throws them decides what gets
 * logged. The text- and exception-based constructors set the response to null and log a warning at
 * once, so each construction leaves a log entry even if the exception is never thrown.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistAndValidateRuntimeException extends RuntimeException {
    private static final Logger LOG = LoggerFactory.getLogger(PersistAndValidateRuntimeException.class);

    /**
     * Lombok generates getResponse(); it returns null unless a response-based constructor was
     * used.
     */
    @Getter
    private final GenericResponse<Object> response;

    public PersistAndValidateRuntimeException(GenericResponse<Object> response) {
        super(response.getMessage());
        this.response = response;
    }

    public PersistAndValidateRuntimeException(GenericResponse<Object> response, Throwable cause) {
        super(response.getMessage(), cause);
        this.response = response;
    }

    public PersistAndValidateRuntimeException(GenericResponse<Object> response, String errorCause) {
        super(response.getMessage(), new Throwable (errorCause));
        this.response = response;
    }

    public PersistAndValidateRuntimeException(String message) {
        super(message);
        this.response = null;
        LOG.warn("Error controller by service {} ", SanitizeUtils.sanitizeForInputText(message));
    }

    public PersistAndValidateRuntimeException(Exception ex) {
        super(ex);
        this.response = null;
        LOG.warn("Error controller by PersistAndValidateRuntimeException {0}", ex);
    }

    public PersistAndValidateRuntimeException(String message, Throwable ex) {
        super(message, ex);
        this.response = null;
        LOG.warn("Error controller by PersistAndValidateRuntimeException {0}", ex);
    }

    public PersistAndValidateRuntimeException(String message, String errorCause) {
        // The cause becomes a new Throwable holding errorCause, so getCause() is non-null on this
        // path.
        super(message, new Throwable (errorCause));
        this.response = null;
        // Each string is passed separately through the sanitizer before logging.
        LOG.warn("Error controller by PersistAndValidateRuntimeException {} {}",
                SanitizeUtils.sanitizeForInputText(message), SanitizeUtils.sanitizeForInputText(errorCause));
    }
}
