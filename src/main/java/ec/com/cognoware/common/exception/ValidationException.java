/*
 * Checked exception carrying an optional GenericResponse, so it must be declared or caught.
 * Response-based constructors copy the response message and do not log. Message- or
 * exception-based ones set the response to null and write a warning on creation.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationException extends Exception {
    private static final Logger LOG = LoggerFactory.getLogger(ValidationException.class);

    @Getter
    private final GenericResponse<Object> response;

    public ValidationException(GenericResponse<Object> response) {
        // The response must not be null, since its message becomes this exception's message; for
        // example, a response whose getMessage() returns "invalid" yields getMessage() equal to
        // "invalid".
        super(response.getMessage());
        this.response = response;
    }

    public ValidationException(GenericResponse<Object> response, Throwable cause) {
        super(response.getMessage(), cause);
        this.response = response;
    }

    public ValidationException(GenericResponse<Object> response, String errorCause) {
        super(response.getMessage(), new Throwable (errorCause));
        this.response = response;
    }

    public ValidationException(String message) {
        super(message);
        this.response = null;
        LOG.warn("Error controller by service {} ", SanitizeUtils.sanitizeForInputText(message));
    }

    public ValidationException(Exception ex) {
        // The response is null here, and super(ex) makes the detail message the cause's
        // toString().
        super(ex);
        this.response = null;
        LOG.warn("Error controller by ValidationException {0}", ex);
    }

    public ValidationException(String message, Throwable ex) {
        super(message, ex);
        this.response = null;
        // Only the cause is logged, not the message argument.
        LOG.warn("Error controller by ValidationException {0}", ex);
    }

    public ValidationException(String message, String errorCause) {
        super(message, new Throwable (errorCause));
        this.response = null;
        LOG.warn("Error controller by ValidationException {} {}", SanitizeUtils.sanitizeForInputText(message),
                SanitizeUtils.sanitizeForInputText(errorCause));
    }
}
