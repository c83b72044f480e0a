package gj.fortentia.askit.UserPackage;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

/**
 * Watches for the Facebook profile to appear, stores it as current, and stops after the first
 * change.
 */
class FacebookProfileTracker extends ProfileTracker {
    final FacebookLoginCallback facebookCallback;

    FacebookProfileTracker(FacebookLoginCallback facebookLoginCallback) {
        this.facebookCallback = facebookLoginCallback;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // Stopping first makes this a one-shot listener.
        stopTracking();
        Profile.setCurrentProfile(currentProfile);
    }
}
