/*
 * Unchecked exception carrying an optional GenericResponse for whoever handles it. Constructors
 * given a response take their message from it and log nothing. Constructors given only text or an
 * exception leave the response null and log at error level when they are built.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenericRuntimeException extends RuntimeException {
    private static final Logger LOG = LoggerFactory.getLogger(GenericRuntimeException.class);

    /**
     * Null whenever a String- or Exception-only constructor was used, so handlers must check it
     * before reading it.
     */
    @Getter
    private final GenericResponse<Object> response;

    /**
     * The response must be non-null, because its getMessage() is read before anything else.
     */
    public GenericRuntimeException(GenericResponse<Object> response) {
        super(response.getMessage());
        this.response = response;
    }

    public GenericRuntimeException(GenericResponse<Object> response, Throwable cause) {
        super(response.getMessage(), cause);
        this.response = response;
    }

    public GenericRuntimeException(GenericResponse<Object> response, String errorCause) {
        // The errorCause text is wrapped in a bare Throwable, so it surfaces through
        // getCause().getMessage() and in stack traces.
        super(response.getMessage(), new Throwable (errorCause));
        this.response = response;
    }

    public GenericRuntimeException(String message) {
        super(message);
        this.response = null;
        LOG.error("Error controller by GenericRuntimeException {}", SanitizeUtils.sanitizeForInputText(message));
    }

    public GenericRuntimeException(Exception ex) {
        super(ex);
        this.response = null;
        LOG.error("Error controller by GenericRuntimeException {0}", ex);
    }

    public GenericRuntimeException(String message, Throwable ex) {
        super(message, ex);
        this.response = null;
        LOG.error("Error controller by GenericRuntimeException {0}", ex);
    }

    public GenericRuntimeException(String message, String errorCause) {
        super(message, new Throwable (errorCause));
        this.response = null;
        LOG.error("Error controller by GenericRuntimeException {} {}", SanitizeUtils.sanitizeForInputText(message),
                SanitizeUtils.sanitizeForInputText(errorCause));
    }
}
