/*
 * Saves the profile editor's form: after validateInputs passes, bio, email, name and user id are
 * written to preferences and then sent to the server through updateProfile.
 */
package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;
import android.view.View;

import gj.fortentia.askit.R;

class SaveProfileClickListener implements View.OnClickListener {
    final EditProfile editProfile;

    SaveProfileClickListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void onClick(View v) {
        if (editProfile.validateInputs()) {
            SharedPreferences.Editor editor = editProfile.prefs.edit();
            editor.putString(editProfile.getString(R.string.LoggedUserDescription), editProfile.bioField.getText().toString());
            editor.putString(editProfile.getString(R.string.LoggedUserEmail), editProfile.emailField.getText().toString());
            editor.putString(editProfile.getString(R.string.LoggedUserName), editProfile.userNameField.getText().toString());
            editor.putString(editProfile.getString(R.string.LoggedUserId), editProfile.userIdField.getText().toString());
            // The preferences change here, before the server replies, whatever it answers.
            editor.apply();
            // The new id is passed only when it differs from the id the editor started with;
            // otherwise null, which ProfileUpdateListener reads as an unchanged id.
            if (!editProfile.userIdField.getText().toString().equals(editProfile.userId))
                editProfile.updateProfile(editProfile.userIdField.getText().toString());
            else
                editProfile.updateProfile(null);
        }
    }
}
