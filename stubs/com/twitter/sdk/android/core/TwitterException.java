// Stand-in for Twitter Kit's TwitterException: a failed sign-in or call; not the real library.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
