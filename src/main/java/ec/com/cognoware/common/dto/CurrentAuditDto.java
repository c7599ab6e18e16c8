/*
 * Serializable carrier for audit details (user id, date, client IP and user agent) that Jackson
 * handles leniently: null fields are left out of the JSON and unknown incoming properties are
 * ignored.
 */
package ec.com.cognoware.common.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentAuditDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private String idUser;
	/**
	 * The date is written and parsed as year/month/day hour:minute:second in the America/Guayaquil
	 * zone, whatever the server's own zone is.
	 */
	@JsonFormat(pattern = "yyyy/MM/dd HH:mm:ss", timezone = "America/Guayaquil")
	private Date date;
	private String ip;
	private String userAgent;
}
