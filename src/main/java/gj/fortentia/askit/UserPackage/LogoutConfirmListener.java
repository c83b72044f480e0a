package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;

/**
 * Runs the Facebook logout only after the dialog is confirmed.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.profile.logoutFacebook();
    }
}
