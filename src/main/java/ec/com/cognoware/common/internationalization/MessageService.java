/*
 * Contract for resolving message codes to text, with optional arguments, and for wrapping resolved
 * messages in GenericResponse objects, including handler responses keyed by exception name.
 */
package ec.com.cognoware.common.internationalization;

import ec.com.cognoware.common.util.GenericResponse;

public interface MessageService {

    String getMessage(String code);
    String getMessage(String code, Object... args);
    GenericResponse<Object> getMessageWithSolution(String code, Object... args);
    GenericResponse<Object> getMessageHandler(String nameExc, Object... args);
    GenericResponse<Object> getMessageHandler(Integer status, String note, String nameExc, Object... args);
}
