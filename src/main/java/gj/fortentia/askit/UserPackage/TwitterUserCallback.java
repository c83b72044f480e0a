/*
 * Receives the Twitter account details after login and completes the profile: name, email and
 * description go into the editor that TwitterLoginCallback created, then the screen name is
 * checked with the server as provider TW.
 */
package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import gj.fortentia.askit.R;

class TwitterUserCallback extends Callback<User> {
    final TwitterLoginCallback twitterCallback;
    /**
     * Shared with TwitterLoginCallback, which has already applied the login flag; the fields added
     * here are written by the apply below.
     */
    final SharedPreferences.Editor editor;
    final TwitterSession session;

    TwitterUserCallback(TwitterLoginCallback twitterLoginCallback, SharedPreferences.Editor editor, TwitterSession session) {
        this.twitterCallback = twitterLoginCallback;
        this.editor = editor;
        this.session = session;
    }

    @Override
    public void success(Result<User> result) {
        User user = result.data;
        editor.putString(twitterCallback.editProfile.getString(R.string.LoggedUserName), user.name);
        editor.putString(twitterCallback.editProfile.getString(R.string.LoggedUserEmail), user.email);
        editor.putString(twitterCallback.editProfile.getString(R.string.LoggedUserDescription), user.description);
        twitterCallback.editProfile.checkUser("TW",session.getUserName());
        editor.apply();
    }

    @Override
    public void failure(TwitterException e) {
//Do Nothing
    }
}
