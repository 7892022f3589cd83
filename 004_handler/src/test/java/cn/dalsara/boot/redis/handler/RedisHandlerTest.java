/*
 * Integration test for RedisHandler against the Redis server configured for the test context. It
 * uses three keys under a test prefix, shared by all tests. Each test covers one group of
 * operations: plain values with expiry and multi-key access, key existence, expiry and renaming,
 * hash fields, and the results for blank or empty input.
 */
package cn.dalsara.boot.redis.handler;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootApplication
@SpringBootTest
class RedisHandlerTest {

    private static final String A = "dalsara-test:a", B = "dalsara-test:b", C = "dalsara-test:c";

    @Autowired
    private RedisHandler redis;

    @AfterEach
    void clean() {
        // The three keys are shared, so deleting them after every test keeps one test's writes
        // from leaking into the next.
        redis.deleted(A, B, C);
    }

    @Test
    void values() {
        redis.valueSet(A, "1");
        // Get-and-set returns the old value and stores the new one.
        assertEquals("1", redis.valueGetAndSet(A, "2"));
        assertEquals("2", redis.valueGet(A));
        redis.valueSet(B, "3", 100);
        // The remaining time can tick down before it is read, so only a range is asserted.
        assertTrue(redis.getKeyExpire(B) > 0 && redis.getKeyExpire(B) <= 100);
        redis.multiSet(Map.of(A, "x", C, "z"));
        // Values come back in the order the keys were requested, C then A, not the order in which
        // they were stored.
        assertEquals(List.of("z", "x"), redis.multiGet(List.of(C, A)));
    }

    @Test
    void keys() {
        redis.valueSet(A, "1");
        assertTrue(redis.hasKey(A));
        redis.expireKey(A, 100);
        assertTrue(redis.getKeyExpire(A) > 0);
        // Renaming moves the value to B and leaves A absent.
        redis.renameKey(A, B);
        assertFalse(redis.hasKey(A));
        assertEquals("1", redis.valueGet(B));
        redis.valueSet(C, "3");
        redis.deleted(B, C);
        assertFalse(redis.hasKey(B) || redis.hasKey(C));
    }

    @Test
    void hashes() {
        redis.hashSet(A, "f", "1");
        redis.hashSet(A, "g", "2");
        assertEquals("1", redis.hashGet(A, "f"));
        redis.hashDel(A, "f");
        // Deleting one field leaves the hash's other fields intact, and a missing field reads as
        // null.
        assertNull(redis.hashGet(A, "f"));
        assertEquals("2", redis.hashGet(A, "g"));
    }

    @Test
    void blankInput() {
        // Blank keys and an empty key list are expected to give null, false, an empty list and 0
        // rather than an error.
        assertNull(redis.valueGet(""));
        assertFalse(redis.hasKey(""));
        assertTrue(redis.multiGet(List.of()).isEmpty());
        assertEquals(0L, redis.getKeyExpire(""));
    }
}
