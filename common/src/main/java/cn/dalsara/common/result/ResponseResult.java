package cn.dalsara.common.result;

import cn.dalsara.common.code.CommonCode;

/**
 * 请求返回对象，web接口以JSON返回。
 */
public class ResponseResult<T> implements Result {

    private final String code;

    private final boolean success;

    private final String message;

    private T data;

    public ResponseResult(Result result) {
        this(result.code(), result.success(), result.message());
    }

    private ResponseResult(String code, boolean success, String message) {
        this.code = code;
        this.success = success;
        this.message = message;
    }

    public static <T> ResponseResult<T> fail(Result result) {
        return new ResponseResult<>(result.code(), false, result.message());
    }

    public static <T> ResponseResult<T> error() {
        return fail(CommonCode.ERROR);
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public boolean success() {
        return success;
    }

    @Override
    public String message() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
