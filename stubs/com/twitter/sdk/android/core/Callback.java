// Stand-in for Twitter Kit's Callback: receives a call's Result or its failure; not the real library.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
