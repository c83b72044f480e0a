/*
 * This is the first of two chained Twitter callbacks. The session it receives builds the API
 * client and is also handed to LoginTwitterUserCallback, which reads the handle from it again for
 * the server check.
 */
package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;
import android.util.Log;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import gj.fortentia.askit.R;

/**
 * Handles Twitter login on the login screen: stores the handle, then asks for the account details,
 * whose callback checks the handle with the server.
 */
class LoginTwitterCallback extends Callback<TwitterSession> {
    final Login login;

    LoginTwitterCallback(Login login) {
        this.login = login;
    }

    @Override
    public void success(Result<TwitterSession> loginResult) {
        TwitterSession session = loginResult.data;
        SharedPreferences.Editor editor = login.prefs.edit();
        // The login flag and handle are written before the server has checked the account. They
        // therefore stay in prefs even when the account-details call fails, because that failure
        // callback does nothing.
        editor.putBoolean(login.getString(R.string.loginCheck), true);
        editor.putString(login.getString(R.string.LoggedUserTw), session.getUserName());
        editor.apply();
        Twitter.getApiClient(session).getAccountService().verifyCredentials(true, false, new LoginTwitterUserCallback(login, session));
    }

    @Override
    public void failure(TwitterException exception) {
        // The failure is only logged, and this callback shows nothing to the user.
        Log.d("TwitterKit", "Login with Twitter failure", exception);
    }
}
