package cn.dalsara.common.exception;

import cn.dalsara.common.result.Result;

/**
 * 异常处理器：将异常转换为请求返回对象。
 */
public interface DalsaraExceptionHandler<E extends Throwable> {

    Result handler(E e);
}
