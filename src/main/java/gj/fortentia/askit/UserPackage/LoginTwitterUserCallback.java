package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import gj.fortentia.askit.R;

/**
 * Receives the Twitter account details on the login screen, stores name, email and bio, and checks
 * the handle with the server, passing the profile picture's URL on.
 */
class LoginTwitterUserCallback extends Callback<User> {
    final Login login;
    final TwitterSession session;

    LoginTwitterUserCallback(Login login, TwitterSession session) {
        this.login = login;
        this.session = session;
    }

    @Override
    public void success(Result<User> result) {
        User user = result.data;
        SharedPreferences.Editor editor = login.prefs.edit();
        editor.putString(login.getString(R.string.LoggedUserName), user.name);
        editor.putString(login.getString(R.string.LoggedUserEmail), user.email);
        editor.putString(login.getString(R.string.LoggedUserDescription), user.description);
        editor.apply();
        login.checkUser("TW", session.getUserName(), user.profileImageUrl);
    }

    @Override
    public void failure(TwitterException e) {
//Do Nothing
    }
}
