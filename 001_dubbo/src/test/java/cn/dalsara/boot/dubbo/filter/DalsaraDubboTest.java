package cn.dalsara.boot.dubbo.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.dalsara.boot.dubbo.exception.DubboException;
import cn.dalsara.boot.dubbo.exception.DubboExceptionHandler;
import cn.dalsara.boot.dubbo.exception.RpcExceptionHandler;
import cn.dalsara.common.code.CommonCode;
import cn.dalsara.common.context.UserBO;
import cn.dalsara.common.context.UserContent;
import cn.dalsara.common.exception.BizException;
import cn.dalsara.common.exception.ExceptionHandlerFactory;
import cn.dalsara.common.result.Result;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.apache.dubbo.rpc.RpcException;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = DalsaraDubboTest.App.class, properties = {"dubbo.application.name=test", "dubbo.registry.address=N/A",
        "dubbo.protocol.port=20881", "dubbo.protocol.threads=1", "dubbo.scan.base-packages=cn.dalsara.boot.dubbo.filter"})
class DalsaraDubboTest {

    @DubboReference(url = "dubbo://127.0.0.1:20881")
    private UserService userService;

    @Test
    void carriesUser() {
        UserBO user = new UserBO();
        user.setUserId("u1");
        UserContent.setUserContext(user);
        assertEquals("u1", userService.currentUserId());
        UserContent.removeUserContext();
        assertNull(userService.currentUserId());
    }

    @Test
    void turnsErrorsIntoResults() {
        DubboException biz = assertThrows(DubboException.class, () -> userService.fail(true));
        Result result = ExceptionHandlerFactory.<DubboException>getHandler(DubboExceptionHandler.class.getName()).handler(biz);
        assertEquals(CommonCode.REQUEST_METHOD_NOT_SUPPORTED.code(), result.code());
        assertEquals(CommonCode.REQUEST_METHOD_NOT_SUPPORTED.message(), result.message());
        DubboException other = assertThrows(DubboException.class, () -> userService.fail(false));
        assertEquals(CommonCode.ERROR.code(), other.getResult().code());
        result = ExceptionHandlerFactory.<RpcException>getHandler(RpcExceptionHandler.class.getName()).handler(new RpcException());
        assertEquals(CommonCode.ERROR.code(), result.code());
    }

    @SpringBootApplication
    static class App {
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
            throw biz ? new BizException(CommonCode.REQUEST_METHOD_NOT_SUPPORTED) : new IllegalStateException();
        }
    }
}
