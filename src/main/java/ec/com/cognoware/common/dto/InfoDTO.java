/*
 * Carries the service name, version and description as JSON; null fields are left out, so a
 * version-only answer contains just the version.
 */
package ec.com.cognoware.common.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InfoDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String version;
	private String description;
}
