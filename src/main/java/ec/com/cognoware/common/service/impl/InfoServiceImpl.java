/*
 * Answers service information from three injected info.app properties. getInfo starts from
 * getVersion and adds name and description, so both answers always carry the same version value.
 */
package ec.com.cognoware.common.service.impl;

import ec.com.cognoware.common.dto.InfoDTO;
import ec.com.cognoware.common.service.interfaces.InfoService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * InfoServiceImpl: datos del servicio tomados de application.properties (llenados desde el pom).
 */
@Service
public class InfoServiceImpl implements InfoService {

	private final String name;
	private final String version;
	private final String description;

	/**
	 * The placeholders have no defaults, so the context fails to start if any of the three
	 * properties is undefined.
	 */
	public InfoServiceImpl(@Value("${info.app.name}") String name, @Value("${info.app.version}") String version,
			@Value("${info.app.description}") String description) {
		this.name = name;
		this.version = version;
		this.description = description;
	}

	@Override
	public InfoDTO getInfo() {
		InfoDTO info = getVersion();
		info.setName(name);
		info.setDescription(description);
		return info;
	}

	@Override
	public InfoDTO getVersion() {
		// A new DTO per call, so a caller can change the result without affecting later answers.
		InfoDTO info = new InfoDTO();
		info.setVersion(version);
		return info;
	}
}
