/*
 * Controller advice that turns any Exception into a Result by delegating to the base class's
 * exception method.
 */
package cn.dalsara.boot.example;

import cn.dalsara.boot.web.handler.AbstractGlobeExceptionHandler;
import cn.dalsara.common.result.Result;

import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class DalsaraGlobeExceptionHandler extends AbstractGlobeExceptionHandler<Exception> {

    @Override
    public Result handler(Exception e) {
        return exception(e);
    }
}
