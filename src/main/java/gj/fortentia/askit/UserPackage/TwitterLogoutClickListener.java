/*
 * Toggles the Twitter link on the profile editor: a visible Twitter tick image means linked, so a
 * confirm dialog offers logout through TwitterLogoutConfirmListener; otherwise
 * EditProfile.clickTwitterButton starts the login.
 */
package gj.fortentia.askit.UserPackage;

import android.support.v7.app.AlertDialog;
import android.view.View;

class TwitterLogoutClickListener implements View.OnClickListener {
    final EditProfile editProfile;

    TwitterLogoutClickListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void onClick(View v) {
        if (editProfile.twTickImage.getVisibility() == View.VISIBLE) {
            AlertDialog.Builder dialogBuilder;
            //Logging out from Twitter
            dialogBuilder = new AlertDialog.Builder(editProfile);
            dialogBuilder.setTitle("Logout From Twitter");
            dialogBuilder.setMessage("Are you sure?");
            dialogBuilder.setPositiveButton("Log-Out", new TwitterLogoutConfirmListener(this));
            // With a null listener Cancel only closes the dialog; the account stays linked.
            dialogBuilder.setNegativeButton("Cancel", null);
            dialogBuilder.show();
        } else {
            //Login to Twitter
            editProfile.clickTwitterButton();
        }
    }
}
