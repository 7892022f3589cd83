/*
 * Auto-configuration that imports RedisHandler, ordered after Spring Boot's Redis
 * auto-configuration so the Redis beans it uses are defined first.
 */
package cn.dalsara.boot.redis;

import cn.dalsara.boot.redis.handler.RedisHandler;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Import;

@AutoConfiguration(after = RedisAutoConfiguration.class)
@Import(RedisHandler.class)
public class DalsaraRedisAutoConfiguration {
}
