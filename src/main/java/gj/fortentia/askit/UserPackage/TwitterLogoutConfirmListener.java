/*
 * Positive button of the Twitter logout dialog: calls logoutTwitter on the EditProfile reached
 * through the click listener that built the dialog.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;

class TwitterLogoutConfirmListener implements DialogInterface.OnClickListener {
    final TwitterLogoutClickListener clickListener;

    TwitterLogoutConfirmListener(TwitterLogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.editProfile.logoutTwitter();
    }
}
