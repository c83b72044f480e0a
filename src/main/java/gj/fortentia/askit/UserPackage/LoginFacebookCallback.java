package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import gj.fortentia.askit.R;

/**
 * Handles Facebook login on the login screen: stores the profile locally, then checks the account
 * with the server, passing the profile picture's URL on.
 */
class LoginFacebookCallback implements FacebookCallback<LoginResult> {
    final Login login;

    LoginFacebookCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Profile profile = Profile.getCurrentProfile();
        // The profile may arrive after the token; the tracker hands the login back once it has.
        if (profile == null) {
            new FacebookProfileTracker(this, loginResult).startTracking();
            return;
        }
        SharedPreferences.Editor editor = login.prefs.edit();
        editor.putBoolean(login.getString(R.string.loginCheck), true);
        editor.putString(login.getString(R.string.LoggedUserFb), profile.getId());
        editor.putString(login.getString(R.string.LoggedUserName), profile.getName());
        editor.apply();
        login.checkUser("FB", profile.getId(), profile.getProfilePictureUri(150, 150).toString());
    }

    @Override
    public void onCancel() {
        Toast.makeText(login, "Login Cancelled ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(login, "Error Occurred", Toast.LENGTH_SHORT).show();
    }
}
