package gj.fortentia.askit.UserPackage;

import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;

/**
 * Watches for the Facebook profile to appear, stores it as current, stops after the first change
 * and hands the login back to the callback that started it, which goes on with the profile.
 */
class FacebookProfileTracker extends ProfileTracker {
    final FacebookCallback<LoginResult> facebookCallback;
    final LoginResult loginResult;

    FacebookProfileTracker(FacebookCallback<LoginResult> facebookCallback, LoginResult loginResult) {
        this.facebookCallback = facebookCallback;
        this.loginResult = loginResult;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // Stopping first makes this a one-shot listener.
        stopTracking();
        Profile.setCurrentProfile(currentProfile);
        facebookCallback.onSuccess(loginResult);
    }
}
