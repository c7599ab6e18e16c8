/*
 * Translates exceptions thrown by controllers into a GenericResponse body, with an HTTP status
 * chosen by exception type. For application exceptions that carry their own GenericResponse, the
 * message, technical message and solution are copied onto a factory-built response. For other
 * exceptions, those fields are derived through getTechnicalMessage. Bean validation failures are
 * flattened into a comma-separated list of "field: message" entries resolved through MessageUtils.
 * The Throwable handler sends known types back to their dedicated handlers, keeps the status of a
 * ResponseStatusException and answers 500 for anything else.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.CommonMsgConstantsApp;
import ec.com.cognoware.common.util.CommonParametersApp;
import ec.com.cognoware.common.util.CommonUtilsApi;
import ec.com.cognoware.common.util.CommonVALMsgConstants;
import ec.com.cognoware.common.util.GenericResponse;
import ec.com.cognoware.common.util.GenericResponseFactory;
import ec.com.cognoware.common.util.MessageUtils;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.ConstraintViolationException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.servlet.resource.NoResourceFoundException;

@ControllerAdvice
public class ApiExceptionHandler {

    private static final Logger LOG = LoggerFactory.getLogger(ApiExceptionHandler.class);

    /**
     * Supplies the base response that getGenericResponse fills; the two validation handlers build
     * theirs with new instead.
     */
    @Autowired
    private GenericResponseFactory genericResponseFactory;

    /* ===================== EXCEPCIONES GENERICAS ===================== */

    @ExceptionHandler(GenericException.class)
    public ResponseEntity<GenericResponse<String>> handleGenericException(GenericException ex) {
        // The checked GenericException is reported as 500 but with PROCESS_NOT_COMPLETED, whereas
        // GenericRuntimeException below uses SERVER_ERROR.
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.PROCESS_NOT_COMPLETED, ex);
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(genericResponse);
    }

    @ExceptionHandler(ValidationException.class)
    public ResponseEntity<GenericResponse<String>> handleValidationAccessException(ValidationException ex) {
        // Checked and runtime validation exceptions both map to 422, so callers can tell a
        // rejected request from a server fault.
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.PROCESS_NOT_COMPLETED, ex);
        return ResponseEntity.status(HttpStatus.UNPROCESSABLE_ENTITY).body(genericResponse);
    }

    @ExceptionHandler(ValidationRuntimeException.class)
    public ResponseEntity<GenericResponse<String>> handleValidationRuntime(ValidationRuntimeException ex) {
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.PROCESS_NOT_COMPLETED, ex);
        return ResponseEntity.status(HttpStatus.UNPROCESSABLE_ENTITY).body(genericResponse);
    }

    /* ===================== NOT FOUND ===================== */

    @ExceptionHandler(NotFoundException.class)
    public ResponseEntity<GenericResponse<String>> handleNotFoundException(NotFoundException ex) {
        // Both not-found exceptions use the EMPTY_RECORD status with 404.
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.EMPTY_RECORD, ex);
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(genericResponse);
    }

    @ExceptionHandler(NotFoundRuntimeException.class)
    public ResponseEntity<GenericResponse<String>> handleNotFoundRuntime(NotFoundRuntimeException ex) {
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.EMPTY_RECORD, ex);
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(genericResponse);
    }

    /* ===================== EXCEPCIONES RUNTIME ===================== */

    @ExceptionHandler(GenericRuntimeException.class)
    public ResponseEntity<GenericResponse<String>> handleGenericRuntimeException(GenericRuntimeException ex) {
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.SERVER_ERROR, ex);
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(genericResponse);
    }

    @ExceptionHandler(NoResourceFoundException.class)
    public ResponseEntity<GenericResponse<String>> handleNoResourceFoundException(NoResourceFoundException ex) {
        // An unmatched path or resource is answered with 403 rather than 404; because this
        // exception carries no GenericResponse, the solution text has to be set here explicitly.
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.SERVER_ERROR, ex);
        genericResponse.setMessageSolution("Recurso temporalmente no disponible");
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body(genericResponse);
    }

    @ExceptionHandler(PersistAndValidateRuntimeException.class)
    public ResponseEntity<GenericResponse<String>> handlePersistAndValidateRuntime(PersistAndValidateRuntimeException ex) {
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.PROCESS_NOT_COMPLETED, ex);
        return ResponseEntity.status(HttpStatus.UNPROCESSABLE_ENTITY).body(genericResponse);
    }

    /* ===================== VALIDACIONES ===================== */

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseEntity<GenericResponse<String>> handleValidationExceptions(MethodArgumentNotValidException ex) {
        GenericResponse<String> response = new GenericResponse<>();
        List<String> errors = new ArrayList<>();

        // Iterar sobre todos los errores de campo
        for (FieldError error : ex.getBindingResult().getFieldErrors()) {
            // The constraint's default message is treated as a message code; a field whose code is
            // empty, or resolves to an empty text, is left out. For example, field email with a
            // code resolving to "invalid format" contributes "email: invalid format".
            String messageCode = error.getDefaultMessage();
            String fieldName = error.getField();

            if (messageCode != null && !messageCode.isEmpty()) {
                String message = resolveMessage(messageCode);
                if (message != null && !message.isEmpty()) {
                    errors.add(fieldName + ": " + message);
                }
            }
        }

        response.setStatus(CommonParametersApp.PROCESS_NOT_COMPLETED);
        response.setMessage(resolveMessage(CommonVALMsgConstants.VALIDATION_ERRORS_TITLE));
        // With no usable errors the list joins to an empty string, so the technical message is
        // empty while the title is still set; the reply is 400 either way.
        response.setTechnicalMessage(convertListToString(errors));

        return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<GenericResponse<String>> handleConstraintViolationException(ConstraintViolationException ex) {
        GenericResponse<String> response = new GenericResponse<>();
        List<String> errors = new ArrayList<>();

        for (ConstraintViolation<?> violation : ex.getConstraintViolations()) {
            // Same flattening as for body validation, but keyed by the violation's property path,
            // and a violation is skipped when that path is null.
            String messageCode = violation.getMessage();
            if (messageCode != null && !messageCode.isEmpty()) {
                String message = resolveMessage(messageCode);
                if (message != null && !message.isEmpty() && violation.getPropertyPath() != null) {
                    errors.add(violation.getPropertyPath().toString() + ": " + message);
                }
            }
        }

        response.setStatus(CommonParametersApp.PROCESS_NOT_COMPLETED);
        response.setMessage(resolveMessage(CommonVALMsgConstants.VALIDATION_CONSTRAINT_ERRORS_TITLE));
        response.setTechnicalMessage(convertListToString(errors));

        return new ResponseEntity<>(response, HttpStatus.BAD_REQUEST);
    }

    /* ===================== SEGURIDAD ===================== */

    @ExceptionHandler(ForbiddenRuntimeException.class)
    public ResponseEntity<GenericResponse<String>> handleForbiddenException(ForbiddenRuntimeException ex) {
        // Forbidden cases reuse PROCESS_NOT_COMPLETED but with 403.
        GenericResponse<String> genericResponse = this.getGenericResponse(CommonParametersApp.PROCESS_NOT_COMPLETED, ex);
        return ResponseEntity.status(HttpStatus.FORBIDDEN).body(genericResponse);
    }

    /* ===================== FALLBACKS ===================== */

    @ExceptionHandler(Throwable.class)
    public ResponseEntity<GenericResponse<String>> throwableException(Throwable ex) {
        int codeHttpStatusCode;
        GenericResponse<String> genericResponse;

        // Cases test the runtime type. Application types are forwarded to their own handlers, so
        // the response is the same however the exception arrives here. Those branches return early
        // and skip the error log below.
        switch (ex) {
            case GenericRuntimeException err -> {
                return this.handleGenericRuntimeException(err);
            }
            case ValidationException err -> {
                return this.handleValidationAccessException(err);
            }
            case NotFoundException err -> {
                return this.handleNotFoundException(err);
            }
            case NotFoundRuntimeException err -> {
                return this.handleNotFoundRuntime(err);
            }
            case ValidationRuntimeException err -> {
                return this.handleValidationRuntime(err);
            }
            case ForbiddenRuntimeException err -> {
                return this.handleForbiddenException(err);
            }
            case GenericException err -> {
                return this.handleGenericException(err);
            }
            case PersistAndValidateRuntimeException err -> {
                return this.handlePersistAndValidateRuntime(err);
            }
            // A ResponseStatusException keeps its declared status code (a 404 stays 404), while
            // its body still uses SERVER_ERROR like any unexpected error.
            case ResponseStatusException err -> codeHttpStatusCode = err.getStatusCode().value();
            default -> {
                codeHttpStatusCode = HttpStatus.INTERNAL_SERVER_ERROR.value();
            }

        }
        // Only the ResponseStatusException and default branches reach this point.
        genericResponse = this.getGenericResponse(CommonParametersApp.SERVER_ERROR, ex);
        LOG.error("Error throwableException {0}", ex);
        return ResponseEntity.status(codeHttpStatusCode).body(genericResponse);
    }

    /* ===================== AUXILIARES ===================== */

    private String getTechnicalMessage(String originalMessage, Throwable ex) {
        // Picks the first usable text in this order: the utility's technical message, then the
        // localized message, then the original, then MESSAGE_NOT_FOUND. When the technical message
        // equals the original, the nested cause's message is tried instead. For example, if the
        // original, technical and localized texts are all "Save failed" and the cause says
        // "timeout", the result is "timeout". Without a cause, the localized text is returned as
        // is, which may be null.
        String technicalMessage = CommonUtilsApi.getTechnicalMessage(ex);
        String cause = ex.getLocalizedMessage();

        // Si el mensaje técnico y el mensaje original son iguales, buscamos un mensaje alternativo
        if (technicalMessage != null && technicalMessage.equals(originalMessage)) {
            // verificación solo si `getLocalizedMessage` es igual al `originalMessage`
            if (cause != null && cause.equals(originalMessage)) {
                // buscamos en la causa original (si es posible) o retornamos el mensaje localizado
                String causeMessage = ex.getCause() != null ? ex.getCause().getMessage() : null;
                if (causeMessage != null && !causeMessage.equals(originalMessage)) {
                    return causeMessage;
                }
            }
            return cause;
        }
        // Si el mensaje técnico es válido y diferente al mensaje original, lo retornamos
        if (technicalMessage != null && !technicalMessage.isBlank()) {
            return technicalMessage;
        }

        // Si no hay mensaje técnico, retornamos el mensaje de excepción alternativo
        if (cause != null && !cause.isBlank()) {
            return cause;
        }

        // Si todo lo anterior falla, retornamos el mensaje original
        if (originalMessage != null && !originalMessage.isBlank()) {
            return originalMessage;
        }

        // Fallback si todos los mensajes son nulos o vacíos
        return CommonMsgConstantsApp.MESSAGE_NOT_FOUND;
    }


    private GenericResponse<String> getGenericResponse(CommonParametersApp status, Throwable ex) {
        // The status comes from the caller. The message fields come from the response the
        // exception carries, if it has one, and are otherwise computed. The technical text is
        // computed from the message set just before it, so getTechnicalMessage can avoid repeating
        // that message.
        GenericResponse<String> genericResponse = genericResponseFactory.createResponse();
        genericResponse.setStatus(status);
        GenericResponse<Object> response = getObjectGenericResponse(ex);

        if (response != null) {
            genericResponse.setMessage(response.getMessage());
            genericResponse.setTechnicalMessage(response.getTechnicalMessage());
            genericResponse.setMessageSolution(response.getMessageSolution());
        } else {
            genericResponse.setMessage(CommonUtilsApi.getErrorMessage(ex));
            genericResponse.setTechnicalMessage(this.getTechnicalMessage(genericResponse.getMessage(), ex));
        }
        return genericResponse;
    }

    private static GenericResponse<Object> getObjectGenericResponse(Throwable ex) {
        // Returns the GenericResponse carried by the application exceptions. It is null for other
        // types, for a null argument, and for instances built with constructors that store no
        // response.
        return switch (ex) {
            case GenericException err -> err.getResponse();
            case GenericRuntimeException err -> err.getResponse();
            case NotFoundException err -> err.getResponse();
            case ValidationException err -> err.getResponse();
            case ValidationRuntimeException err -> err.getResponse();
            case NotFoundRuntimeException err -> err.getResponse();
            case ForbiddenRuntimeException err -> err.getResponse();
            case PersistAndValidateRuntimeException err -> err.getResponse();
            case null, default -> null;
        };
    }

    private String resolveMessage(String code) {
        try {
            // If the lookup throws, for example for an unknown code, the code itself is shown, so
            // a validation entry is never dropped for lack of a translation.
            return MessageUtils.getMessage(code);
        } catch (Exception e) {
            return code;
        }
    }

    private String convertListToString(List<String> list) {
        // An empty list yields an empty string rather than null.
        return String.join(", ", list);
    }
}
