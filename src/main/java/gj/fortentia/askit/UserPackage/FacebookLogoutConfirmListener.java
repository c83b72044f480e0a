/*
 * Handles the Log-Out button of the dialog built by FacebookLogoutClickListener, reaching the
 * EditProfile through that listener to call logoutFacebook.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;

class FacebookLogoutConfirmListener implements DialogInterface.OnClickListener {
    final FacebookLogoutClickListener parent;

    FacebookLogoutConfirmListener(FacebookLogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.profile.logoutFacebook();
    }
}
