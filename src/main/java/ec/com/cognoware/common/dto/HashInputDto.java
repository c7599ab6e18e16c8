/*
 * Request body for POST /health/hash, holding the text and the expected hash to compare.
 */
package ec.com.cognoware.common.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class HashInputDto {
    private String text;
    private String hash;
}
