/*
 * Exposes two GET endpoints under /info that return InfoService's application info and version
 * DTOs unchanged, which Spring serializes with a default 200 status.
 */
package ec.com.cognoware.common.controller;

import ec.com.cognoware.common.dto.InfoDTO;
import ec.com.cognoware.common.service.interfaces.InfoService;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/info")
public class Info {

	private final InfoService infoService;

	public Info(InfoService infoService)  {
		this.infoService = infoService;
	}

	@GetMapping("/app-info")
	public InfoDTO getAppInfo() {
		return infoService.getInfo();
	}

	@GetMapping("/app-version")
	public InfoDTO getAppVersion() {
		return infoService.getVersion();
	}
}
