package gj.fortentia.askit.UserPackage;

import android.support.v7.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final EditProfile profile;

    LogoutClickListener(EditProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // A visible Facebook tick means the account is linked, so a confirmation is asked for
        // before logging out; otherwise the tap starts linking.
        if (profile.fbTickImage.getVisibility() == View.VISIBLE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(profile);
            builder.a("Logout From Facebook");
            builder.b("Are you sure?");
            builder.a("Log-Out", new LogoutConfirmListener(this));
            builder.b("Cancel", null);
            builder.c();
        } else {
            profile.clickFacebookButton();
        }
    }
}
