/*
 * Static registry of exception handlers keyed by name, backed by a ConcurrentHashMap; the tests
 * look handlers up by handler class name.
 */
package cn.dalsara.common.exception;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExceptionHandlerFactory {

    private static final Map<String, DalsaraExceptionHandler<?>> HANDLERS = new ConcurrentHashMap<>();

    public static void addHandler(String name, DalsaraExceptionHandler<?> handler) {
        // A later registration under the same name replaces the earlier one.
        HANDLERS.put(name, handler);
    }

    @SuppressWarnings("unchecked")
    public static <E extends Throwable> DalsaraExceptionHandler<E> getHandler(String name) {
        // Returns null for an unknown name. The cast is unchecked, so a mismatched E only fails
        // when handler is called.
        return (DalsaraExceptionHandler<E>) HANDLERS.get(name);
    }
}
