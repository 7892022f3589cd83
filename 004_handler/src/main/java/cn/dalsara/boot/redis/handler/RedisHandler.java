/*
 * Wraps a Spring RedisTemplate with String keys and Object values in guarded helpers for key
 * management, plain values and hash fields. Each method first checks its arguments with
 * StringUtils.hasText or ObjectUtils.isEmpty. A null, empty or whitespace-only key makes it do
 * nothing, or return 0L, null or an empty list, without calling Redis. The injected template is
 * the only shared state, so instances must come from the container for the field to be set.
 */
package cn.dalsara.boot.redis.handler;

import jakarta.annotation.Resource;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * @description:    Redis Handler
 **/
public class RedisHandler {

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    public boolean hasKey(String key) {
        // The template's hasKey returns a Boolean object, so comparing it with TRUE turns a null
        // result into false instead of failing on unboxing.
        return StringUtils.hasText(key) && Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public Long getKeyExpire(String key) {
        if (StringUtils.hasText(key)) {
            return this.redisTemplate.getExpire(key);
        }
        // A blank key returns 0L without any call to Redis.
        return 0L;
    }

    public void expireKey(String key, long time) {
        // The one-unit overload treats time as seconds.
        this.expireKey(key, time, TimeUnit.SECONDS);
    }


    public void expireKey(String key, long time, TimeUnit timeUnit) {
        if (StringUtils.hasText(key)) {
            this.redisTemplate.expire(key, time, timeUnit);
        }
    }


    public void deleted(String... key) {
        if (!ObjectUtils.isEmpty(key)) {
            // List.of rejects null elements with a NullPointerException, so every key passed must
            // be non-null.
            this.redisTemplate.delete(List.of(key));
        }
    }


    public void renameKey(String oldKey, String newKey) {
        if (StringUtils.hasText(oldKey) && StringUtils.hasText(newKey)) {
            this.redisTemplate.rename(oldKey, newKey);
        }
    }

    public void valueSet(String key, Object data) {
        if (StringUtils.hasText(key)) {
            this.redisTemplate.opsForValue().set(key, data);
        }
    }

    public void valueSet(String key, Object value, long time) {
        this.valueSet(key, value, time, TimeUnit.SECONDS);
    }

    public void valueSet(String key, Object value, long time, TimeUnit timeUnit) {
        if (StringUtils.hasText(key)) {
            // A time of zero or less stores the value with no expiry; for example, time 0 goes to
            // the two-argument set.
            if (time > 0L) {
                this.redisTemplate.opsForValue().set(key, value, time, timeUnit);
            } else {
                this.valueSet(key, value);
            }
        }
    }

    public Object valueGetAndSet(String key, Object value) {
        if (StringUtils.hasText(key)) {
            // Returns the value held before the overwrite.
            return this.redisTemplate.opsForValue().getAndSet(key, value);
        }
        return null;
    }


    public void multiSet(Map<String, Object> valueMap) {
        if (!ObjectUtils.isEmpty(valueMap)) {
            this.redisTemplate.opsForValue().multiSet(valueMap);
        }
    }

    public Object valueGet(String key) {
        if (StringUtils.hasText(key)) {
            return this.redisTemplate.opsForValue().get(key);
        }
        return null;
    }


    public List<Object> multiGet(Collection<String> keys) {
        if (!ObjectUtils.isEmpty(keys)) {
            return this.redisTemplate.opsForValue().multiGet(keys);
        }
        return Collections.emptyList();
    }

    public void hashSet(String key, String hashKey, Object value) {
        if (StringUtils.hasText(key) && StringUtils.hasText(hashKey)) {
            this.redisTemplate.opsForHash().put(key, hashKey, value);
        }
    }

    public Object hashGet(String key, String hashKey) {
        if (StringUtils.hasText(key) && StringUtils.hasText(hashKey)) {
            return this.redisTemplate.opsForHash().get(key, hashKey);
        }
        return null;
    }

    public void hashDel(String key, Object... hashKey) {
        if (StringUtils.hasText(key) && !ObjectUtils.isEmpty(hashKey)) {
            // Deletion is skipped when no field names are given, whether the array is null or
            // empty.
            this.redisTemplate.opsForHash().delete(key, hashKey);
        }
    }

}
