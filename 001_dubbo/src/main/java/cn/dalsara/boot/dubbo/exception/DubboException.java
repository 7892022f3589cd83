/*
 * Defines an RpcException subclass that carries a Result, so a business error result can travel
 * through Dubbo's exception path.
 */
package cn.dalsara.boot.dubbo.exception;

import cn.dalsara.common.result.Result;

import org.apache.dubbo.rpc.RpcException;

/**
 * dubbo自定义异常，携带请求返回对象。
 *
 */
public class DubboException extends RpcException {

    /**
     * 请求返回对象
     */
    private final Result result;

    public DubboException(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
