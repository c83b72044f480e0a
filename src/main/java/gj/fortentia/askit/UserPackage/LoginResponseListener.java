/*
 * Acts on the server's reply to a login. A reply containing True counts as success: push
 * registration starts when Google Play services are present, the user id from the field and the
 * login flag are saved, the session is refreshed, and MainScreen replaces Login. Any other reply
 * is matched against keywords to pick an error toast.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.GCMPackage.RegistrationIntentService;
import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

class LoginResponseListener implements Response.Listener<String> {
    final Login login;

    LoginResponseListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        login.progressDialog.cancel();
        if (response.contains("True")) {
            Intent mainIntent = new Intent(login, MainScreen.class);
            // Missing Play services only cost the toast; the login still goes on.
            if (!login.checkGooglePlayServices())
                Toast.makeText(login,"Push Notification Won't Work",Toast.LENGTH_LONG).show();
            else{
                Intent registrationIntentService= new Intent(login,RegistrationIntentService.class);
                login.startService(registrationIntentService);
            }
            SharedPreferences.Editor editor = login.prefs.edit();
            editor.putString(login.getString(R.string.LoggedUserId), login.usernameField.getText().toString());
            editor.putBoolean(login.getString(R.string.loginCheck), true);
            editor.apply();
            UserSession.refreshUser(login);
            login.startActivity(mainIntent);
            login.finish();
        } else {
            // The checks run in order and are case-sensitive, so a reply naming both username and
            // password shows User Not Found.
            if (response.contains("username"))
                Toast.makeText(login.getApplicationContext(), "User Not Found", Toast.LENGTH_SHORT).show();
            else if (response.contains("password"))
                Toast.makeText(login.getApplicationContext(), "UserId-Password Combination not correct", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(login.getApplicationContext(), "Sign In with your Social Account", Toast.LENGTH_SHORT).show();

        }
    }
}
