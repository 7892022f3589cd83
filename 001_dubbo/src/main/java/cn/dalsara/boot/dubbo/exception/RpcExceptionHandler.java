/*
 * Maps any Dubbo RpcException to the generic ResponseResult.error() result, and registers itself
 * in ExceptionHandlerFactory under its class name once Spring finishes initialising the bean.
 */
package cn.dalsara.boot.dubbo.exception;

import cn.dalsara.common.exception.ExceptionHandlerFactory;
import cn.dalsara.common.exception.DalsaraExceptionHandler;
import cn.dalsara.common.result.ResponseResult;
import cn.dalsara.common.result.Result;

import org.apache.dubbo.rpc.RpcException;
import org.springframework.beans.factory.InitializingBean;

public class RpcExceptionHandler implements DalsaraExceptionHandler<RpcException>, InitializingBean {

    @Override
    public Result handler(RpcException e) {
        // Nothing from the exception itself is carried into the returned result.
        return ResponseResult.error();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        ExceptionHandlerFactory.addHandler(this.getClass().getName(), this);
    }
}
