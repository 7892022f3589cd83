/*
 * Turns exceptions thrown from Spring web handlers into failure results built by
 * ResponseResult.fail, with one handler method per exception type. Spring picks the most specific
 * matching handler, so the Exception handler only receives what the narrower methods do not match.
 * Business exceptions pass their own result through without logging; the others are logged with
 * their stack trace first.
 */
package cn.dalsara.boot.web.handler;

import cn.dalsara.common.code.CommonCode;
import cn.dalsara.common.exception.BizException;
import cn.dalsara.common.exception.DalsaraExceptionHandler;
import cn.dalsara.common.result.ResponseResult;
import cn.dalsara.common.result.Result;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * dalsara
 * 全局异常处理器
 */
public abstract class AbstractGlobeExceptionHandler<E extends Throwable> implements DalsaraExceptionHandler<E> {

	private static final Logger log = LoggerFactory.getLogger(AbstractGlobeExceptionHandler.class);

	@ExceptionHandler({BizException.class})
	public Result bizException(BizException ex) {
		// The result carried by the business exception becomes the response, so its code and
		// message reach the caller unchanged.
		return ResponseResult.fail(ex.getResult());
	}

	@ExceptionHandler({HttpRequestMethodNotSupportedException.class})
	public ResponseResult<Object> httpRequestMethodNotSupportedException(HttpRequestMethodNotSupportedException ex)
			throws Exception {
		log.error(ex.getMessage(), ex);
		return ResponseResult.fail(CommonCode.REQUEST_METHOD_NOT_SUPPORTED);
	}


	@ExceptionHandler({MethodArgumentNotValidException.class})
	public Result methodArgumentNotValidException(MethodArgumentNotValidException exception) {
		// 获取校验不通过的第一个field
		String message = Objects.requireNonNull(exception.getFieldError()).getDefaultMessage();
		// Only the first field error's default message is reported, always with code "500"; if the
		// failure holds no field error, requireNonNull throws NullPointerException before this is
		// built.
		return ResponseResult.fail(new Result() {
			@Override
			public String code() {
				return "500";
			}

			@Override
			public boolean success() {
				return false;
			}

			@Override
			public String message() {
				return message;
			}
		});
	}

	@ExceptionHandler({HttpMessageNotReadableException.class})
	public Result httpMessageNotReadableException(HttpMessageNotReadableException ex) {
		log.error(ex.getMessage(), ex);
		return ResponseResult.fail(CommonCode.REQUIRED_REQUEST_BODY_IS_MISSING);
	}


	@ExceptionHandler({Exception.class})
	public final Result exception(Exception ex) {
		log.error(ex.getMessage(), ex);
		return ResponseResult.fail(CommonCode.ERROR);
	}


}
