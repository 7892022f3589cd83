/*
 * Provider-side Dubbo filter that restores the caller's user context from the userContext
 * attachment for the length of one call. It replaces any exception in the result with a
 * DubboException result: business exceptions keep their own Result, and any other throwable is
 * logged and mapped to CommonCode.ERROR. The context is cleared whatever the outcome.
 */
package cn.dalsara.boot.dubbo.filter;

import cn.dalsara.boot.dubbo.exception.DubboException;
import cn.dalsara.common.code.CommonCode;
import cn.dalsara.common.context.UserBO;
import cn.dalsara.common.context.UserContent;
import cn.dalsara.common.exception.BizException;

import com.alibaba.fastjson2.JSON;

import org.apache.dubbo.common.constants.CommonConstants;
import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.common.utils.StringUtils;
import org.apache.dubbo.rpc.AsyncRpcResult;
import org.apache.dubbo.rpc.Filter;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcContext;
import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dubbo拦截器「提供者」。
 *
 * <pre>
 * 拦截处理：
 * 1）接受调用方传入的userContext数据，放入到UserContent中，调用结束后清除。
 * 2）捕捉BizException异常，并包装为DubboException返回；其他异常返回CommonCode.ERROR。
 * </pre>
 *
 */
@Activate(group = CommonConstants.PROVIDER)
public class ProviderFilter implements Filter {

    private static final Logger log = LoggerFactory.getLogger(ProviderFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        try {
            String userInfo = RpcContext.getServiceContext().getAttachment("userContext");
            // A missing or blank attachment leaves UserContent untouched for this call.
            if (StringUtils.isNotBlank(userInfo)) {
                UserBO user = JSON.parseObject(userInfo, UserBO.class);
                UserContent.setUserContext(user);
            }

            Result result = invoker.invoke(invocation);
            // Successful results pass through unchanged.
            if (!result.hasException()) {
                return result;
            }

            Throwable exception = result.getException();

            if (exception instanceof BizException bizException) {
                // The exception is returned inside the result rather than thrown, which is where
                // ConsumerFilter looks for it before rethrowing it.
                return AsyncRpcResult.newDefaultAsyncResult(new DubboException(bizException.getResult()), invocation);
            } else {
                // Only non-business failures are logged, and their details are not returned to the
                // caller.
                log.error(exception.getMessage(), exception);
                return AsyncRpcResult.newDefaultAsyncResult(new DubboException(CommonCode.ERROR), invocation);
            }
        } finally {
            // This runs even if parsing or invocation throws, so the context set above never
            // outlives this call on the thread.
            UserContent.removeUserContext();
        }
    }
}
