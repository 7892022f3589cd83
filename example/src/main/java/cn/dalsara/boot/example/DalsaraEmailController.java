/*
 * REST endpoint that accepts a JSON email, validates that all three fields are non-blank, and
 * hands them to the EmailHandler bean. It returns an empty body on success.
 */
package cn.dalsara.boot.example;

import cn.dalsara.boot.emial.EmailHandler;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DalsaraEmailController {

    @Resource
    private EmailHandler emailHandler;

    @PostMapping("/emails")
    public void send(@Valid @RequestBody Email email) {
        emailHandler.sendSimpleEmail(email.to(), email.subject(), email.text());
    }

    /**
     * The record components map directly to the JSON properties to, subject and text.
     */
    public record Email(@NotBlank(message = "to is blank") String to,
                        @NotBlank(message = "subject is blank") String subject,
                        @NotBlank(message = "text is blank") String text) {
    }
}
