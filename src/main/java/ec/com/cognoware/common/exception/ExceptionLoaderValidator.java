/*
 * On every context refresh, checks that the context holds at least one ExceptionMessageLoader bean
 * and throws IllegalStateException otherwise, so a refresh without such a loader fails instead of
 * continuing without exception messages.
 */
package ec.com.cognoware.common.exception;

import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;

@Component
public class ExceptionLoaderValidator implements ApplicationListener<ContextRefreshedEvent> {

    private final ApplicationContext applicationContext;

    public ExceptionLoaderValidator(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void onApplicationEvent(@NonNull ContextRefreshedEvent event) {
        validateExceptionLoaderImplementation();
    }

    private void validateExceptionLoaderImplementation() {
        // getBeansOfType also returns subclasses, so any concrete loader satisfies the check; how
        // many there are beyond one is not examined.
        Map<String, ExceptionMessageLoader> implementations =
                applicationContext.getBeansOfType(ExceptionMessageLoader.class);

        if (implementations.isEmpty()) {
            throw new IllegalStateException(
                "ERROR: No se encontró ninguna implementación de ExceptionMessageLoader. " +
                "Debes proporcionar una implementación en tu proyecto."
            );
        }

    }
}
