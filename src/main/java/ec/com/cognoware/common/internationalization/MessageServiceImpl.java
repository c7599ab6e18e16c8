/*
 * Resolves message codes through Spring's MessageSource in the locale of the current thread and
 * wraps them in GenericResponse objects together with a matching solution text.
 * getMessageWithSolution does the work; both getMessageHandler overloads delegate to it, and the
 * longer one also stamps a status and a technical note.
 */
package ec.com.cognoware.common.internationalization;

import ec.com.cognoware.common.util.GenericResponse;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;

/**
 * MessageServiceImpl: mensajes de messages.properties. La solución de un código está en CODIGO_SOLUTION.
 */
@Service
public class MessageServiceImpl implements MessageService {

    private static final String SOLUTION_SUFFIX = "_SOLUTION";

    private final MessageSource messageSource;

    public MessageServiceImpl(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    @Override
    public String getMessage(String code) {
        // With null args no placeholders are filled; an unknown code makes MessageSource throw
        // NoSuchMessageException.
        return messageSource.getMessage(code, null, LocaleContextHolder.getLocale());
    }

    @Override
    public String getMessage(String code, Object... args) {
        return messageSource.getMessage(code, args, LocaleContextHolder.getLocale());
    }

    @Override
    public GenericResponse<Object> getMessageWithSolution(String code, Object... args) {
        GenericResponse<Object> response = GenericResponse.of(getMessage(code, args));
        // The solution key is the code plus _SOLUTION, so CODE looks up CODE_SOLUTION; the null
        // default makes a missing solution yield null instead of throwing, while the main message
        // must exist.
        response.setMessageSolution(messageSource.getMessage(code + SOLUTION_SUFFIX, args, null,
                LocaleContextHolder.getLocale()));
        return response;
    }

    @Override
    public GenericResponse<Object> getMessageHandler(String nameExc, Object... args) {
        return getMessageWithSolution(nameExc, args);
    }

    @Override
    public GenericResponse<Object> getMessageHandler(Integer status, String note, String nameExc, Object... args) {
        GenericResponse<Object> response = getMessageWithSolution(nameExc, args);
        // Status and note are set after the messages are resolved, overwriting whatever those
        // fields held in the built response.
        response.setStatus(status);
        response.setTechnicalMessage(note);
        return response;
    }
}
