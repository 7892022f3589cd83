/*
 * Turns a DubboException into a ResponseResult built from the Result it carries, and registers
 * itself with ExceptionHandlerFactory once Spring has initialised the bean.
 */
package cn.dalsara.boot.dubbo.exception;

import cn.dalsara.common.exception.ExceptionHandlerFactory;
import cn.dalsara.common.exception.DalsaraExceptionHandler;
import cn.dalsara.common.result.ResponseResult;
import cn.dalsara.common.result.Result;

import org.springframework.beans.factory.InitializingBean;

public class DubboExceptionHandler implements DalsaraExceptionHandler<DubboException>, InitializingBean {

    @Override
    public Result handler(DubboException e) {
        return new ResponseResult(e.getResult());
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The registration key is this class's fully qualified name.
        ExceptionHandlerFactory.addHandler(this.getClass().getName(), this);
    }
}
