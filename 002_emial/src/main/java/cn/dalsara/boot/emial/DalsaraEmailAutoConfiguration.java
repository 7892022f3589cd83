/*
 * Auto-configuration that registers DalsaraEmailHandler only when a JavaMailSender bean exists.
 * Running after Spring Boot's mail sender auto-configuration lets that bean be defined before the
 * condition is checked.
 */
package cn.dalsara.boot.emial;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.mail.MailSenderAutoConfiguration;
import org.springframework.context.annotation.Import;
import org.springframework.mail.javamail.JavaMailSender;

@AutoConfiguration(after = MailSenderAutoConfiguration.class)
@ConditionalOnBean(JavaMailSender.class)
@Import(DalsaraEmailHandler.class)
public class DalsaraEmailAutoConfiguration {
}
