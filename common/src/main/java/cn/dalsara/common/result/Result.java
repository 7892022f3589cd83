/*
 * Common shape of an outcome: a code, a success flag and a message.
 */
package cn.dalsara.common.result;

public interface Result {

    String code();

    boolean success();

    String message();
}
