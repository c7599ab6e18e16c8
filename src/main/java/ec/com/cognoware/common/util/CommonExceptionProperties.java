/*
 * Spring bean exposing technical.response.include-technical-message through a Lombok-generated
 * getter, set to false when the property is absent.
 */
package ec.com.cognoware.common.util;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@Data
public class CommonExceptionProperties {

    private final Boolean includeTechnicalMessage;

    public CommonExceptionProperties(@Value("${technical.response.include-technical-message:false}") Boolean includeTechnicalMessage) {
        this.includeTechnicalMessage = includeTechnicalMessage;
    }

}
