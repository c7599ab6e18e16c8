/*
 * Checked application exception that ApiExceptionHandler reports as 500 with
 * PROCESS_NOT_COMPLETED. As in ForbiddenRuntimeException, constructors taking a GenericResponse
 * keep it and log nothing. Constructors taking a message or a cause leave the response null and
 * log: the plain-message one at warn, the others at error.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.SanitizeUtils;

import lombok.Getter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Getter
public class GenericException extends Exception {

    private static final Logger LOG = LogManager.getLogger(GenericException.class);
    private final GenericResponse<Object> response;

    public GenericException(GenericResponse<Object> response) {
        super(response.getMessage());
        this.response = response;
    }

    public GenericException(GenericResponse<Object> response, Throwable cause) {
        super(response.getMessage(), cause);
        this.response = response;
    }

    public GenericException(GenericResponse<Object> response, String errorCause) {
        super(response.getMessage(), new Throwable(errorCause));
        this.response = response;
    }

    public GenericException(String message) {
        super(message);
        this.response = null;
        LOG.warn("Exception controller by service {} in {}" , SanitizeUtils.sanitizeForInputText(message) , this.getCause());
    }

    /**
     * Wrapping a ValidationException is refused: the constructor rethrows the original, so it
     * propagates unchanged and is answered with 422 instead of 500. Only other exceptions are
     * wrapped and logged.
     */
    public GenericException(Exception exception) throws ValidationException {
        super(exception);
        this.response = null;
        if (exception instanceof ValidationException validationException) {
            throw validationException;
        }
        LOG.error("Error in ", exception);
    }

    public GenericException(String message, Throwable ex) {
        super(message, ex);
        this.response = null;
        LOG.error("Error controller by GenericException {0}", ex);
    }

    public GenericException(String message, String errorCause) {
        // errorCause becomes the message of a plain Throwable cause, so the handler's cause lookup
        // can reach it.
        super(message, new Throwable(errorCause));
        this.response = null;
        LOG.error("Error in {} cause by {}", SanitizeUtils.sanitizeForInputText(message),SanitizeUtils.sanitizeForInputText(errorCause));
    }
}
