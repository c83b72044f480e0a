// Stand-in for Twitter Kit's TwitterSession: the signed-in account's id and handle; not the real library.
package com.twitter.sdk.android.core;

public class TwitterSession {
    final long userId;
    final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
