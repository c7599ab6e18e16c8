package ec.com.cognoware.common.service.interfaces;

import ec.com.cognoware.common.dto.InfoDTO;

/**
 * InfoService.
 */
public interface InfoService {

	/**
	 * Return the info of the service.
	 *
	 * @return {@link InfoDTO}
	 */
	InfoDTO getInfo();

	/**
	 * Return the version of the service.
	 *
	 * @return {@link InfoDTO}
	 */
	InfoDTO getVersion();
}
