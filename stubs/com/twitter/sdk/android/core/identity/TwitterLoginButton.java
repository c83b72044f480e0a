// Stand-in for Twitter Kit's TwitterLoginButton: a plain button holding the login callback; onActivityResult hands it the session given with setSession, if any; not the real library.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    Callback<TwitterSession> callback;
    TwitterSession session;

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    /** The session the next onActivityResult signs in with (what the sign-in screen would return). */
    public void setSession(TwitterSession session) {
        this.session = session;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (session != null) {
            TwitterSession s = session;
            session = null;
            callback.success(new Result<>(s, null));
        }
    }
}
