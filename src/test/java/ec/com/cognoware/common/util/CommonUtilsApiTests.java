/*
 * Unit tests of CommonUtilsApi's two message helpers. getTechnicalMessage digs through wrapped
 * exceptions for a usable message; getErrorMessage takes the message from the service's own
 * exception, then from the class-name map, then from a default.
 */
package ec.com.cognoware.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import ec.com.cognoware.common.exception.ValidationRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.junit.jupiter.api.Test;

class CommonUtilsApiTests {

    @Test
    void technicalMessageSearchesTheCauseChain() {
        // Both outer exceptions have null messages, so the answer comes from the cause two levels
        // down.
        Throwable chain = new RuntimeException(null, new RuntimeException(null, new IllegalStateException("raíz")));

        assertThat(CommonUtilsApi.getTechnicalMessage(chain)).isEqualTo("raíz");
    }

    @Test
    void technicalMessageUnwrapsInvocationTarget() {
        // The wrapper built from a target alone has a null message, so the target's text is
        // returned.
        Throwable wrapped = new InvocationTargetException(new IllegalArgumentException("objetivo"));

        assertThat(CommonUtilsApi.getTechnicalMessage(wrapped)).isEqualTo("objetivo");
    }

    @Test
    void technicalMessagePrefersSqlNextException() {
        SQLException sqlException = new SQLException("lote fallido");
        // The chained next exception's text wins over the outer SQLException's own message.
        sqlException.setNextException(new SQLException("clave duplicada"));

        assertThat(CommonUtilsApi.getTechnicalMessage(sqlException)).isEqualTo("clave duplicada");
    }

    @Test
    void errorMessageComesFromOwnExceptionLoadedMapOrDefault() {
        // The map is static shared state, so this setting stays visible to later tests in the same
        // JVM.
        CommonUtilsApi.setStringStringConcurrentHashMap(Map.of(CancellationException.class.getName(), "Operación cancelada"));

        // Three paths: the service's own exception keeps its message, CancellationException is
        // found by class name in the map, and IllegalStateException, absent from the map, falls
        // back to the not-found constant.
        assertThat(CommonUtilsApi.getErrorMessage(new ValidationRuntimeException("propio"))).isEqualTo("propio");
        assertThat(CommonUtilsApi.getErrorMessage(new CancellationException("x"))).isEqualTo("Operación cancelada");
        assertThat(CommonUtilsApi.getErrorMessage(new IllegalStateException("x")))
                .isEqualTo(CommonMsgConstantsApp.MESSAGE_NOT_FOUND);
    }
}
