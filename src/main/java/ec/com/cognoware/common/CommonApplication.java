/*
 * Boots the Spring application context; auto-configuration and component scanning start from this
 * package.
 */
package ec.com.cognoware.common;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CommonApplication {

	public static void main(String[] args) {
		SpringApplication.run(CommonApplication.class, args);
	}
}
