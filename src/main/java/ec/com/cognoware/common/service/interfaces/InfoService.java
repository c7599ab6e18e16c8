package ec.com.cognoware.common.service.interfaces;

import ec.com.cognoware.common.dto.InfoDTO;

/**
 * InfoService.
 */
public interface InfoService {

	/**
	 * Return de info of services.
	 *
	 * @return {@link InfoDTO}
	 */
	InfoDTO getInfo();

	/**
	 * Return de version of services.
	 *
	 * @return {@link InfoDTO}
	 */
	InfoDTO getVersion();
}
