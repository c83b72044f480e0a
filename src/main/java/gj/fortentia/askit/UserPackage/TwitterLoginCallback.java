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
 * Handles Twitter login: asks for full account details, which are saved
 * when that call returns.
 */
class TwitterLoginCallback extends Callback<TwitterSession> {
    final EditProfile editProfile;

    TwitterLoginCallback(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void success(Result<TwitterSession> loginResult) {
        final TwitterSession session = loginResult.data;
        SharedPreferences.Editor editor = editProfile.prefs.edit();
        editor.putBoolean(editProfile.getString(R.string.loginCheck), true);
        // The editor is passed on so the user callback can add name, email and bio to it.
        Twitter.getApiClient(session).getAccountService().verifyCredentials(true, false, new TwitterUserCallback(this, editor, session));
        // Applying here saves only the login flag; the user callback applies its own
        // fields later.
        editor.apply();
    }

    @Override
    public void failure(TwitterException exception) {
        Log.d("TwitterKit", "Login with Twitter failure", exception);
    }
}
