/*
 * Unchecked exception carrying a Result whose message also becomes the exception message. The
 * Result is transient, so Java serialization leaves it out.
 */
package cn.dalsara.common.exception;

import cn.dalsara.common.result.Result;

public class BizException extends RuntimeException {

    private final transient Result result;

    public BizException(Result result) {
        super(result.message());
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
