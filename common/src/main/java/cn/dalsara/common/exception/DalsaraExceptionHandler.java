/*
 * Contract for turning an exception of type E into a Result.
 */
package cn.dalsara.common.exception;

import cn.dalsara.common.result.Result;

public interface DalsaraExceptionHandler<E extends Throwable> {

    Result handler(E e);
}
