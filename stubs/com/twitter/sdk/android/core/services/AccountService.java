// Stand-in for Twitter Kit's AccountService: verifyCredentials answers with the session's own account, no network; not the real library.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

public class AccountService {
    final TwitterSession session;

    public AccountService(TwitterSession session) {
        this.session = session;
    }

    /** Hands the session's account to the callback at once. */
    public void verifyCredentials(Boolean includeEntities, Boolean skipStatus, Callback<User> cb) {
        cb.success(new Result<>(new User(session.getUserId(), session.getUserName(), session.getUserName(), null, "", null), null));
    }
}
