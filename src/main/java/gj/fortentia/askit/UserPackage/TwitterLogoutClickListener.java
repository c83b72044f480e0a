package gj.fortentia.askit.UserPackage;

import android.support.v7.app.t;
import android.view.View;

/**
 * Toggles Twitter linking: a visible tick means linked, so the click asks to log out; otherwise it
 * starts the Twitter login.
 */
class TwitterLogoutClickListener implements View.OnClickListener {
    final EditProfile editProfile;

    TwitterLogoutClickListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void onClick(View v) {
        // The tick image's visibility is the only link state checked here.
        if (editProfile.twTickImage.getVisibility() == View.VISIBLE) {
            t dialogBuilder;
            //Logging out from Twitter
            dialogBuilder = new t(editProfile);
            dialogBuilder.a("Logout From Twitter");
            dialogBuilder.b("Are you sure?");
            dialogBuilder.a("Log-Out", new TwitterLogoutConfirmListener(this));
            dialogBuilder.b("Cancel", null);
        } else {
            //Login to Twitter
            editProfile.clickTwitterButton();
        }
    }
}
