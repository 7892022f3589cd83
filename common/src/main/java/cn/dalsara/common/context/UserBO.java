/*
 * Mutable holder for a user's id, kept per thread by UserContent.
 */
package cn.dalsara.common.context;

public class UserBO {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
