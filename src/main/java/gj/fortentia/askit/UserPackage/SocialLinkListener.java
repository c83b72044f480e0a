/*
 * Handles the server's answer on whether a linked account is already taken. A reply of false, in
 * any letter case, means it is free: the account id is stored under the preference key for its
 * provider. Any other reply shows an Already Used Account toast.
 */
package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.R;

class SocialLinkListener implements Response.Listener<String> {
    final EditProfile editProfile;
    final String provider;
    final String accountId;

    SocialLinkListener(EditProfile editProfile, String provider, String accountId) {
        this.editProfile = editProfile;
        this.provider = provider;
        this.accountId = accountId;
    }

    @Override
    public void onResponse(String response) {
        editProfile.progressDialog.cancel();
        if (response.equalsIgnoreCase("false")) {
            SharedPreferences.Editor editor = editProfile.prefs.edit();
            // Only FB, GP and TW have keys; another provider stores nothing, though apply still
            // runs.
            switch (provider) {
                case "FB":
                    editor.putString(editProfile.getString(R.string.LoggedUserFb), accountId);
                    break;
                case "GP":
                    editor.putString(editProfile.getString(R.string.LoggedUserGp), accountId);
                    break;
                case "TW":
                    editor.putString(editProfile.getString(R.string.LoggedUserTw), accountId);
                    break;
            }
            editor.apply();
        } else
            Toast.makeText(editProfile, "Already Used Account", Toast.LENGTH_SHORT).show();
    }
}
