/*
 * Spring Boot integration test that exports a Dubbo service on a local port with no registry and
 * calls it through a direct-URL reference. One test sets a user in the caller's thread-local
 * context and expects the provider to report that user, then expects null once the caller clears
 * it. The other test checks how provider exceptions reach the caller as DubboException. It also
 * checks how the handlers, looked up in ExceptionHandlerFactory by class name, turn those
 * exceptions into Result codes.
 */
package cn.dalsara.boot.dubbo.filter;

import static cn.dalsara.common.code.CommonCode.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.dalsara.boot.dubbo.exception.*;
import cn.dalsara.common.context.*;
import cn.dalsara.common.exception.*;
import cn.dalsara.common.result.Result;

import org.apache.dubbo.config.annotation.*;
import org.apache.dubbo.rpc.RpcException;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootApplication
@SpringBootTest(properties = {"dubbo.application.name=test",
        "dubbo.registry.address=N/A", "dubbo.protocol.port=20881", "dubbo.protocol.threads=1",
        "dubbo.scan.base-packages=cn.dalsara.boot.dubbo.filter"})
class DalsaraDubboTest {

    // The url attribute points the reference straight at the port set in the properties, so the
    // disabled registry is never needed.
    @DubboReference(url = "dubbo://127.0.0.1:20881")
    private UserService userService;

    @Test
    void carriesUser() {
        UserBO user = new UserBO();
        user.setUserId("u1");
        UserContent.setUserContext(user);
        assertEquals("u1", userService.currentUserId());
        // With only one provider thread configured, the same thread serves both calls, so the null
        // expected here means the previous call's user is not kept there.
        UserContent.removeUserContext();
        assertNull(userService.currentUserId());
    }

    @Test
    void turnsErrorsIntoResults() {
        // A BizException thrown by the provider is expected to arrive wrapped in a DubboException,
        // and the handler registered under DubboExceptionHandler's class name must map it back to
        // the original code and message.
        DubboException biz = assertThrows(DubboException.class, () -> userService.fail(true));
        Result result = ExceptionHandlerFactory.getHandler(DubboExceptionHandler.class.getName()).handler(biz);
        assertEquals(REQUEST_METHOD_NOT_SUPPORTED.code(), result.code());
        assertEquals(REQUEST_METHOD_NOT_SUPPORTED.message(), result.message());
        // A non-business exception is expected to arrive as a DubboException whose result carries
        // the generic ERROR code.
        DubboException other = assertThrows(DubboException.class, () -> userService.fail(false));
        assertEquals(ERROR.code(), other.getResult().code());
        // A bare RpcException has no business result of its own and is expected to map to ERROR.
        result = ExceptionHandlerFactory.getHandler(RpcExceptionHandler.class.getName()).handler(new RpcException());
        assertEquals(ERROR.code(), result.code());
    }

    public interface UserService {

        String currentUserId();

        String fail(boolean biz);
    }

    @DubboService
    static class UserServiceImpl implements UserService {

        @Override
        public String currentUserId() {
            return UserContent.getCurrentUserId();
        }

        @Override
        public String fail(boolean biz) {
            // The flag picks which failure the provider throws: a coded business error, or an
            // unchecked error with no code.
            throw biz ? new BizException(REQUEST_METHOD_NOT_SUPPORTED) : new IllegalStateException();
        }
    }
}
