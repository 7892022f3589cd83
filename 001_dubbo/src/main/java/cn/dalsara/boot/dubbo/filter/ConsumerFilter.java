/*
 * Consumer-side Dubbo filter that sends the current thread's user context to the provider as a
 * JSON attachment. When the call's result holds a DubboException, the filter throws that exception
 * instead of returning the result. It works with ProviderFilter, which reads the same attachment
 * and wraps failures as DubboException.
 */
package cn.dalsara.boot.dubbo.filter;

import cn.dalsara.boot.dubbo.exception.DubboException;
import cn.dalsara.common.context.UserBO;
import cn.dalsara.common.context.UserContent;

import com.alibaba.fastjson2.JSON;

import org.apache.dubbo.common.constants.CommonConstants;
import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.rpc.Filter;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Activate(group = CommonConstants.CONSUMER)
public class ConsumerFilter implements Filter {

    private static final Logger log = LoggerFactory.getLogger(ConsumerFilter.class);

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        UserBO userContext = UserContent.getUserContext();
        if (null != userContext) {
            // The key must match the one ProviderFilter reads; with no user set, no attachment is
            // sent.
            invocation.getAttachments().put("userContext", JSON.toJSONString(userContext));
        }
        Result result = invoker.invoke(invocation);
        if (result.getException() instanceof DubboException exception) {
            // The exception gets the business exception code so it can be told apart from
            // framework RPC failures.
            exception.setCode(RpcException.BIZ_EXCEPTION);
            throw exception;
        }
        return result;
    }
}
