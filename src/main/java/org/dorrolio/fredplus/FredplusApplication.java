/*
 * Starts the Spring Boot application, whose auto-configuration finds the controller and
 * repositories below this package.
 */
package org.dorrolio.fredplus;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class FredplusApplication {

	public static void main(String[] args) {
		SpringApplication.run(FredplusApplication.class, args);
	}
}
