package cn.dalsara.common.result;

/**
 * 请求返回结果：编码、是否成功、信息。
 */
public interface Result {

    String code();

    boolean success();

    String message();
}
