/*
 * Toggles the Google link on the profile editor, using the visibility of the Google tick image as
 * the linked state. When it shows, a confirm dialog is built and logout happens only through
 * GoogleLogoutConfirmListener; otherwise the Google sign-in screen is launched with request code
 * 7.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.auth.api.Auth;

class GoogleSignInClickListener implements View.OnClickListener {
    final EditProfile editProfile;

    GoogleSignInClickListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void onClick(View v) {
        if (editProfile.gpTickImage.getVisibility() == View.VISIBLE) {
            AlertDialog.Builder dialogBuilder;
            //Logging out from google
            dialogBuilder = new AlertDialog.Builder(editProfile);
            dialogBuilder.setTitle("Logout From Google");
            dialogBuilder.setMessage("Are you sure?");
            dialogBuilder.setPositiveButton("Log-Out", new GoogleLogoutConfirmListener(this));
            // A null listener means Cancel just closes the dialog and leaves the account linked.
            dialogBuilder.setNegativeButton("Cancel", null);
            dialogBuilder.show();
        } else {
            //Login to google
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(editProfile.googleApiClient);
            editProfile.startActivityForResult(signInIntent, 7);
        }
    }
}
