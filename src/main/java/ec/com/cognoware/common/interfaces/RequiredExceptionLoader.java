/*
 * Runtime-retained, documented annotation for types, carrying a message attribute whose default
 * Spanish text can be read by reflection.
 */
package ec.com.cognoware.common.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RequiredExceptionLoader {

	String message() default "Se requiere implementación de ExceptionMessageLoader";
}
