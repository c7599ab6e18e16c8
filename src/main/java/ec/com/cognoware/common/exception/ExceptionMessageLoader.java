/*
 * Base for beans that load exception messages: each concrete subclass implements
 * loadExceptionMessages, which runs on every context refresh.
 */
package ec.com.cognoware.common.exception;

import ec.com.cognoware.common.interfaces.RequiredExceptionLoader;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.lang.NonNull;
import org.springframework.stereotype.Component;

@Component
@RequiredExceptionLoader
public abstract class ExceptionMessageLoader implements ApplicationListener<ContextRefreshedEvent> {

    protected abstract void loadExceptionMessages();

    /**
     * Declared final so subclasses cannot replace the trigger and must put their loading work in
     * loadExceptionMessages.
     */
    @Override
    public final void onApplicationEvent(@NonNull ContextRefreshedEvent event) {
        loadExceptionMessages();
    }
}
