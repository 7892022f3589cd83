/*
 * Starts the example application; component scanning from this package finds the controller and
 * the exception advice.
 */
package cn.dalsara.boot.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DalsaraExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(DalsaraExampleApplication.class, args);
    }
}
