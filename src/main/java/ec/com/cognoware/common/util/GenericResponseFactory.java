package ec.com.cognoware.common.util;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Factory genérica para crear instancias de GenericResponse
 * con la configuración de Spring inyectada.
 */
@Component
public class GenericResponseFactory {

    // Variable estática para almacenar el valor global
    private static Boolean globalIncludeTechnicalMessage = false;
    private final Boolean includeTechnicalMessage;

    /**
     * Each construction overwrites the static value, so the last factory built wins. Responses
     * created before any factory exists keep false.
     */
    public GenericResponseFactory(@Value("${technical.response.include-technical-message:false}") Boolean includeTechnicalMessage) {
        this.includeTechnicalMessage = includeTechnicalMessage;
        // Inicializamos el valor global cuando se crea la factory
        globalIncludeTechnicalMessage = includeTechnicalMessage;
    }

    /**
     * Crea una nueva instancia de GenericResponse,
     * inyectando automáticamente la configuración de Spring.
     *
     * @param <T> el tipo de dato que contendrá la respuesta
     * @return nueva instancia de GenericResponse con configuración inyectada
     */
    public <T> GenericResponse<T> createResponse() {
        // Uses this instance's value, which differs from the global only if another factory later
        // overwrote it.
        return new GenericResponse<>(this.includeTechnicalMessage);
    }

    /**
     * Obtiene el valor de configuración global de mensajes técnicos.
     * Este método es útil para clases que no reciben la configuración por inyección.
     *
     * @return el valor de includeTechnicalMessage desde la configuración de Spring
     */
    public static Boolean getGlobalIncludeTechnicalMessage() {
        return globalIncludeTechnicalMessage;
    }
}
