package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.GCMPackage.RegistrationIntentService;
import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

/**
 * Handles the server check of a social account on the login screen. "false" means no account
 * holds it yet, so the profile editor opens to choose a user ID; any other reply is the ID of the
 * account that holds it, which is then logged in.
 */
class SocialLoginResponseListener implements Response.Listener<String> {
    final Login login;
    /**
     * Picture URL of the social profile, handed to EditProfile as "DPUpload".
     */
    final String pictureUrl;

    SocialLoginResponseListener(Login login, String pictureUrl) {
        this.login = login;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public void onResponse(String response) {
        login.progressDialog.cancel();
        if (response.equalsIgnoreCase("false")) {
            Intent editIntent = new Intent(login, EditProfile.class);
            editIntent.putExtra("DPUpload", pictureUrl);
            login.startActivity(editIntent);
        } else {
            // Logs in as LoginResponseListener does, with the returned ID as the user ID.
            if (!login.checkGooglePlayServices())
                Toast.makeText(login, "Push Notification Won't Work", Toast.LENGTH_LONG).show();
            else
                login.startService(new Intent(login, RegistrationIntentService.class));
            SharedPreferences.Editor editor = login.prefs.edit();
            editor.putString(login.getString(R.string.LoggedUserId), response);
            editor.putBoolean(login.getString(R.string.loginCheck), true);
            editor.apply();
            UserSession.refreshUser(login);
            login.startActivity(new Intent(login, MainScreen.class));
        }
        login.finish();
    }
}
