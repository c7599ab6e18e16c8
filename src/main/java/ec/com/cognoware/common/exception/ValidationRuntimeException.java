/*
 * Unchecked exception carrying an optional GenericResponse, built like the checked validation
 * exception but needing no throws clause. Response-based constructors take the response's message
 * without logging. The rest leave the response null and log a warning.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationRuntimeException extends RuntimeException {
    private static final Logger LOG = LoggerFactory.getLogger(ValidationRuntimeException.class);

    /**
     * Null for the four constructors that take no response, so a handler building a reply from it
     * needs a fallback.
     */
    @Getter
    private final GenericResponse<Object> response;

    public ValidationRuntimeException(GenericResponse<Object> response) {
        super(response.getMessage());
        this.response = response;
    }

    public ValidationRuntimeException(GenericResponse<Object> response, Throwable cause) {
        super(response.getMessage(), cause);
        this.response = response;
    }

    public ValidationRuntimeException(GenericResponse<Object> response, String errorCause) {
        // errorCause becomes a Throwable cause, so it appears as a "Caused by" line in the stack
        // trace instead of in the message.
        super(response.getMessage(), new Throwable (errorCause));
        this.response = response;
    }

    public ValidationRuntimeException(String message) {
        super(message);
        this.response = null;
        LOG.warn("Error controller by service {} ", SanitizeUtils.sanitizeForInputText(message));
    }

    public ValidationRuntimeException(Exception ex) {
        super(ex);
        this.response = null;
        // SLF4J treats the lone exception argument as the throwable and logs its stack trace.
        LOG.warn("Error controller by ValidationRuntimeException {0}", ex);
    }

    public ValidationRuntimeException(String message, Throwable ex) {
        super(message, ex);
        this.response = null;
        LOG.warn("Error controller by ValidationRuntimeException {0}", ex);
    }

    public ValidationRuntimeException(String message, String errorCause) {
        super(message, new Throwable (errorCause));
        this.response = null;
        LOG.warn("Error controller by ValidationRuntimeException {} {}", SanitizeUtils.sanitizeForInputText(message),
                SanitizeUtils.sanitizeForInputText(errorCause));
    }
}
