/*
 * Fixed catalogue of failure results, each pairing a five-digit code with a user-facing message.
 * Every constant reports success as false, so any of them can be passed to BizException or
 * ResponseResult.fail.
 */
package cn.dalsara.common.code;

import cn.dalsara.common.result.Result;

public enum CommonCode implements Result {

    ERROR("99999", "系统错误"),
    REQUEST_METHOD_NOT_SUPPORTED("10001", "请求方式不支持"),
    REQUIRED_REQUEST_BODY_IS_MISSING("10002", "请求体错误");

    private final String code;

    private final String message;

    CommonCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public boolean success() {
        return false;
    }

    @Override
    public String message() {
        return message;
    }
}
