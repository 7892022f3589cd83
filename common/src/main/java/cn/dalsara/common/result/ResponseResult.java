/*
 * Response body built by copying the code, success flag and message from any Result. The getters
 * expose those fields as bean properties for JSON mapping. fail forces success to false whatever
 * the source reports, and error is fail applied to the generic ERROR code.
 */
package cn.dalsara.common.result;

import cn.dalsara.common.code.CommonCode;

public class ResponseResult<T> implements Result {

    private final String code;

    /**
     * Not final, because fail overwrites it after construction.
     */
    private boolean success;

    private final String message;

    private T data;

    public ResponseResult(Result result) {
        this.code = result.code();
        this.success = result.success();
        this.message = result.message();
    }

    public static <T> ResponseResult<T> fail(Result result) {
        ResponseResult<T> fail = new ResponseResult<>(result);
        // Forced to false because the Result passed in may itself report success.
        fail.success = false;
        return fail;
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
