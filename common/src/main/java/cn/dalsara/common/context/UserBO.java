package cn.dalsara.common.context;

/**
 * 当前登录用户
 */
public class UserBO {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
