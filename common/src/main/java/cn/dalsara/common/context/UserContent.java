/*
 * Per-thread store of the current user; getCurrentUserId returns null when no user is set.
 */
package cn.dalsara.common.context;

public final class UserContent {

    private static final ThreadLocal<UserBO> USER_CONTEXT = new ThreadLocal<>();

    public static UserBO getUserContext() {
        return USER_CONTEXT.get();
    }

    public static void setUserContext(UserBO user) {
        USER_CONTEXT.set(user);
    }

    public static void removeUserContext() {
        // Call this when work on a pooled thread ends, or the next task run on that thread sees
        // the same user.
        USER_CONTEXT.remove();
    }

    public static String getCurrentUserId() {
        UserBO user = USER_CONTEXT.get();
        return null == user ? null : user.getUserId();
    }
}
