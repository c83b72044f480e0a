/*
 * Positive button of the Google logout dialog: calls logoutGoogle on the EditProfile reached
 * through the GoogleSignInClickListener that built the dialog.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;

class GoogleLogoutConfirmListener implements DialogInterface.OnClickListener {
    final GoogleSignInClickListener clickListener;

    GoogleLogoutConfirmListener(GoogleSignInClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.editProfile.logoutGoogle();
    }
}
