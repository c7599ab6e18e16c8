/*
 * Reads user-facing messages for exceptions from outside the service, keyed by exception class
 * name, from a UTF-8 classpath properties file. It hands them to CommonUtilsApi as a plain string
 * map, where the error-message lookup can find them by class name.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.util.CommonUtilsApi;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.stereotype.Component;

/**
 * CommonExceptionMessageLoader: mensajes para el usuario de las excepciones ajenas al servicio,
 * por nombre de clase, desde exception-messages.properties.
 */
@Component
public class CommonExceptionMessageLoader extends ExceptionMessageLoader {

    private static final String EXCEPTION_MESSAGES_FILE = "exception-messages.properties";

    @Override
    protected void loadExceptionMessages() {
        try {
            // Reading through an EncodedResource as UTF-8 keeps accented text intact, where plain
            // Properties loading from a stream would use ISO-8859-1.
            Properties properties = PropertiesLoaderUtils.loadProperties(
                    new EncodedResource(new ClassPathResource(EXCEPTION_MESSAGES_FILE), StandardCharsets.UTF_8));
            Map<String, String> messages = new HashMap<>();
            // stringPropertyNames returns only keys whose key and value are both strings, so every
            // entry copied is a String pair.
            properties.stringPropertyNames().forEach(name -> messages.put(name, properties.getProperty(name)));
            CommonUtilsApi.setStringStringConcurrentHashMap(messages);
        } catch (IOException e) {
            // A missing or unreadable file stops loading with an unchecked exception instead of
            // leaving the message map unset.
            throw new UncheckedIOException("No se pudo leer " + EXCEPTION_MESSAGES_FILE, e);
        }
    }
}
