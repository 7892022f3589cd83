/*
 * Sends plain-text mail through the Spring JavaMailSender bean, using the configured mail username
 * as the sender address.
 */
package cn.dalsara.boot.emial;

import jakarta.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;

public class DalsaraEmailHandler implements EmailHandler {

    @Resource
    private JavaMailSender mailSender;

    /**
     * The placeholder has no default, so the bean cannot be created if spring.mail.username is
     * unset.
     */
    @Value("${spring.mail.username}")
    private String from;

    @Override
    public void sendSimpleEmail(String to, String subject, String text) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom(from);
        message.setTo(to);
        message.setSubject(subject);
        message.setText(text);
        // The message has a single recipient, and mail exceptions from send are not caught here,
        // so they reach the caller.
        mailSender.send(message);
    }
}
