/*
 * Spring Boot auto-configuration that registers the Dubbo and RPC exception handler classes as
 * beans by importing them, with no conditions attached.
 */
package cn.dalsara.boot.dubbo;

import cn.dalsara.boot.dubbo.exception.DubboExceptionHandler;
import cn.dalsara.boot.dubbo.exception.RpcExceptionHandler;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Import;

@AutoConfiguration
@Import({DubboExceptionHandler.class, RpcExceptionHandler.class})
public class DalsaraDubboAutoConfiguration {
}
