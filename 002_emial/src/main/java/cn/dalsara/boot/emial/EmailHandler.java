package cn.dalsara.boot.emial;

/**
 * Abstraction for sending mail; the void method returns no delivery result to callers.
 */
public interface EmailHandler {

    /**
     * 发送邮件信息
     *
     * @param to      接收方邮箱地址
     * @param subject 主题
     * @param text    内容
     */
    void sendSimpleEmail(String to, String subject, String text);
}
