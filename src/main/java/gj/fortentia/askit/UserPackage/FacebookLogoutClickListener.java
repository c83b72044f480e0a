/*
 * Handles taps on the Facebook control in EditProfile. If the Facebook tick image is visible, the
 * tap opens a confirmation dialog whose Log-Out button runs FacebookLogoutConfirmListener.
 * Otherwise it calls clickFacebookButton on the profile.
 */
package gj.fortentia.askit.UserPackage;

import android.support.v7.app.AlertDialog;
import android.view.View;

class FacebookLogoutClickListener implements View.OnClickListener {
    final EditProfile profile;

    FacebookLogoutClickListener(EditProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // The tick's visibility is the only state checked, so the view must reflect the current
        // link state.
        if (profile.fbTickImage.getVisibility() == View.VISIBLE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(profile);
            builder.setTitle("Logout From Facebook");
            builder.setMessage("Are you sure?");
            builder.setPositiveButton("Log-Out", new FacebookLogoutConfirmListener(this));
            builder.setNegativeButton("Cancel", null);
            builder.show();
        } else {
            profile.clickFacebookButton();
        }
    }
}
