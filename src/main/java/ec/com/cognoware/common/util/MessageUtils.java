/*
 * Static access to the injected MessageService: the Spring-managed instance stores itself in a
 * static field after construction, so static callers can resolve codes without injection.
 */
package ec.com.cognoware.common.util;

import ec.com.cognoware.common.internationalization.MessageService;

import jakarta.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class MessageUtils {

    private final MessageService messageService;
    private static MessageUtils instance;

    public MessageUtils(MessageService messageService) {
        this.messageService = messageService;
    }

    @PostConstruct
    public void init() {
        // Until this runs, or outside a Spring context, both getMessage methods return the code
        // unchanged instead of a resolved message.
        instance = this;
    }

    public static String getMessage(String code) {
        if (instance != null && instance.messageService != null) {
            return instance.messageService.getMessage(code);
        }
        return code;
    }

    public static String getMessage(String code, Object... args) {
        if (instance != null && instance.messageService != null) {
            return instance.messageService.getMessage(code, args);
        }
        return code;
    }
}
